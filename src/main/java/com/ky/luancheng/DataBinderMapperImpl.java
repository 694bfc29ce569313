/*
 * Maps layout resource IDs to generated data-binding classes. Two lookups are built in static
 * blocks. INTERNAL_LAYOUT_ID_LOOKUP turns a resource ID into a small local number that selects a
 * switch branch, and InnerLayoutIdLookup turns a root view's tag back into a resource ID.
 * getDataBinder checks that the view's tag names the same layout before it constructs that
 * layout's binding, and returns null for layouts not listed here. collectDependencies supplies two
 * further mappers from libraries, and convertBrIdToString resolves binding variable IDs, of which
 * only _all exists.
 */
package com.ky.luancheng;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ky.luancheng.databinding.ActivityAddshebeiBindingImpl;
import com.ky.luancheng.databinding.ActivityBaojingYuangongBindingImpl;
import com.ky.luancheng.databinding.BaojingInfoActivityBindingImpl;
import com.ky.luancheng.databinding.BaojingYuangongAdapterBindingImpl;
import com.ky.luancheng.databinding.BaojingyuangongFragmentBindingImpl;
import com.ky.luancheng.databinding.ItemShebeiAdapterBindingImpl;
import com.ky.luancheng.databinding.LayoutTitleBarWhiteBindingImpl;
import com.ky.luancheng.databinding.ZhuxiaoActivityBindingImpl;
import com.ky.luancheng.databinding.ZhuxiaoXieyiActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as not found.
   */
  private static final int LAYOUT_ACTIVITYADDSHEBEI = 1;

  private static final int LAYOUT_ACTIVITYBAOJINGYUANGONG = 2;

  private static final int LAYOUT_BAOJINGINFOACTIVITY = 3;

  private static final int LAYOUT_BAOJINGYUANGONGADAPTER = 4;

  private static final int LAYOUT_BAOJINGYUANGONGFRAGMENT = 5;

  private static final int LAYOUT_ITEMSHEBEIADAPTER = 6;

  private static final int LAYOUT_LAYOUTTITLEBARWHITE = 7;

  private static final int LAYOUT_ZHUXIAOACTIVITY = 8;

  private static final int LAYOUT_ZHUXIAOXIEYIACTIVITY = 9;

  /**
   * Sized for the nine layouts; the keys are resource IDs and the values are the local numbers
   * above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_addshebei, LAYOUT_ACTIVITYADDSHEBEI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baojing_yuangong, LAYOUT_ACTIVITYBAOJINGYUANGONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baojing_info_activity, LAYOUT_BAOJINGINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baojing_yuangong_adapter, LAYOUT_BAOJINGYUANGONGADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baojingyuangong_fragment, LAYOUT_BAOJINGYUANGONGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shebei_adapter, LAYOUT_ITEMSHEBEIADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_bar_white, LAYOUT_LAYOUTTITLEBARWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zhuxiao_activity, LAYOUT_ZHUXIAOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zhuxiao_xieyi_activity, LAYOUT_ZHUXIAOXIEYIACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_shebei_adapter maps to 6, which selects the branch expecting the tag
    // "layout/item_shebei_adapter_0". An ID that is not in the table gives 0 and falls through to
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag must be present and match exactly. A missing tag throws RuntimeException and
      // a tag from another layout throws IllegalArgumentException, so no binding is built over a
      // view inflated from a different layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDSHEBEI: {
          if ("layout/activity_addshebei_0".equals(tag)) {
            return new ActivityAddshebeiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addshebei is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBAOJINGYUANGONG: {
          if ("layout/activity_baojing_yuangong_0".equals(tag)) {
            return new ActivityBaojingYuangongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_baojing_yuangong is invalid. Received: " + tag);
        }
        case  LAYOUT_BAOJINGINFOACTIVITY: {
          if ("layout/baojing_info_activity_0".equals(tag)) {
            return new BaojingInfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baojing_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BAOJINGYUANGONGADAPTER: {
          if ("layout/baojing_yuangong_adapter_0".equals(tag)) {
            return new BaojingYuangongAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baojing_yuangong_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_BAOJINGYUANGONGFRAGMENT: {
          if ("layout/baojingyuangong_fragment_0".equals(tag)) {
            return new BaojingyuangongFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for baojingyuangong_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHEBEIADAPTER: {
          if ("layout/item_shebei_adapter_0".equals(tag)) {
            return new ItemShebeiAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shebei_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBARWHITE: {
          if ("layout/layout_title_bar_white_0".equals(tag)) {
            return new LayoutTitleBarWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar_white is invalid. Received: " + tag);
        }
        case  LAYOUT_ZHUXIAOACTIVITY: {
          if ("layout/zhuxiao_activity_0".equals(tag)) {
            return new ZhuxiaoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zhuxiao_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ZHUXIAOXIEYIACTIVITY: {
          if ("layout/zhuxiao_xieyi_activity_0".equals(tag)) {
            return new ZhuxiaoXieyiActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zhuxiao_xieyi_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root form: a null or empty array returns null, and only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout a tagged first view still ends in null,
      // while an untagged one throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check in getDataBinder: a tag such as "layout/zhuxiao_activity_0" yields
    // R.layout.zhuxiao_activity, and a null or unknown tag yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 maps to "_all"; any other ID gets null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new instances of both library mappers, the base-adapters one and the
    // com.chad.library one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class, so the map is filled by its static block only when convertBrIdToString
   * first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Its keys must stay the same strings that the getDataBinder branches compare, or getLayoutId
     * and the tag checks will disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_addshebei_0", com.ky.luancheng.R.layout.activity_addshebei);
      sKeys.put("layout/activity_baojing_yuangong_0", com.ky.luancheng.R.layout.activity_baojing_yuangong);
      sKeys.put("layout/baojing_info_activity_0", com.ky.luancheng.R.layout.baojing_info_activity);
      sKeys.put("layout/baojing_yuangong_adapter_0", com.ky.luancheng.R.layout.baojing_yuangong_adapter);
      sKeys.put("layout/baojingyuangong_fragment_0", com.ky.luancheng.R.layout.baojingyuangong_fragment);
      sKeys.put("layout/item_shebei_adapter_0", com.ky.luancheng.R.layout.item_shebei_adapter);
      sKeys.put("layout/layout_title_bar_white_0", com.ky.luancheng.R.layout.layout_title_bar_white);
      sKeys.put("layout/zhuxiao_activity_0", com.ky.luancheng.R.layout.zhuxiao_activity);
      sKeys.put("layout/zhuxiao_xieyi_activity_0", com.ky.luancheng.R.layout.zhuxiao_xieyi_activity);
    }
  }
}
