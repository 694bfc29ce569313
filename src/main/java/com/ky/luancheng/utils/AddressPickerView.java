/*
 * Drives a five-tab region picker in which each tab is one level and a single RecyclerView shows
 * the rows of the selected tab. Selecting a tab calls showLevel, which either restores the
 * first-level rows or asks the server for the children of the choice on the tab before it. Tapping
 * a row stores it in mSelected and mSelectedPosition, clears every deeper level and selects the
 * next tab, which starts that cycle again. The adapter reads the selected tab when it binds rows.
 * Confirm checks all five slots before calling the listener.
 */
package com.ky.luancheng.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.model.FiveAddressBean;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Five-level region picker (province, city, district, town, village). The first level comes from
 * initData; each further level is loaded from the server with the level above's value as
 * parentCode. The confirm button reports all five choices.
 */
public class AddressPickerView extends RelativeLayout implements View.OnClickListener {
    /**
     * Must equal the length of DEFAULT_TITLES: init adds one tab per title, and clearFrom and the
     * adapter index tabs from 0 to LEVELS - 1.
     */
    private static final int LEVELS = 5;
    private static final String[] DEFAULT_TITLES = {"省", "市", "区县", "乡镇", "村"};

    private Context mContext;
    private int defaultSelectedColor = Color.parseColor("#50AA00"); // 选中颜色 绿色
    private int defaultUnSelectedColor = Color.parseColor("#262626"); // 非选中颜色 黑色
    private int defaultSureUnClickColor = Color.parseColor("#7F7F7F"); // 确认 禁用色
    private int defaultSureCanClickColor = Color.parseColor("#50AA00"); // 确认 可用色

    private TabLayout mTabLayout;
    private RecyclerView mRvList;
    private TextView mTvSure;

    /**
     * Rows currently shown; listData keeps the first level.
     */
    private final List<FiveAddressBean.DataDTO> mRvData = new ArrayList<>();
    /**
     * Kept apart from mRvData because every accepted server answer overwrites mRvData, while tab 0
     * must get these rows back.
     */
    private final List<FiveAddressBean.DataDTO> listData = new ArrayList<>();
    /**
     * Slot i holds the row chosen on tab i, or null until one is chosen. sure requires all five
     * slots to be filled.
     */
    private final FiveAddressBean.DataDTO[] mSelected = new FiveAddressBean.DataDTO[LEVELS];
    /**
     * Row index of each choice, used only to scroll back to it when its tab is shown again. It is
     * 0 when nothing is chosen, which means the top.
     */
    private final int[] mSelectedPosition = new int[LEVELS];

    private AddressAdapter mAdapter;
    private OnAddressPickerSureListener mOnAddressPickerSureListener;

    public AddressPickerView(Context context) {
        super(context);
        init(context);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddressPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Tabs are added before the listener is attached. The automatic selection of the first
        // added tab therefore fires no showLevel call.
        View view = inflate(mContext, R.layout.address_picker_view, this);
        mTvSure = view.findViewById(R.id.tvSure);
        mTvSure.setTextColor(defaultSureUnClickColor);
        mTvSure.setOnClickListener(this);
        mTabLayout = view.findViewById(R.id.tlTabLayout);
        for (String title : DEFAULT_TITLES) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        mRvList = view.findViewById(R.id.rvList);
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new AddressAdapter();
        mRvList.setAdapter(mAdapter);
    }

    /**
     * Sets the first level and clears every choice. A null list is ignored.
     */
    public void initData(List<FiveAddressBean.DataDTO> list) {
        if (list == null) {
            return;
        }
        clearFrom(0);
        listData.clear();
        listData.addAll(list);
        // listData is filled first, so if this moves selection away from another tab, showLevel(0)
        // already sees the new rows. If tab 0 is already selected, no callback fires, so mRvData
        // is refilled directly below.
        mTabLayout.getTabAt(0).select();
        mRvData.clear();
        mRvData.addAll(listData);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Forgets the choices of level and the levels below it.
     */
    private void clearFrom(int level) {
        for (int i = level; i < LEVELS; i++) {
            mSelected[i] = null;
            mSelectedPosition[i] = 0;
            mTabLayout.getTabAt(i).setText(DEFAULT_TITLES[i]);
        }
        // Any cleared level leaves the picker incomplete, so confirm goes back to its disabled
        // colour.
        mTvSure.setTextColor(defaultSureUnClickColor);
    }

    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            showLevel(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    private void showLevel(int level) {
        // The list is emptied before any branch. The previous tab's rows therefore vanish even
        // when the parent is missing or the request fails.
        mRvData.clear();
        mAdapter.notifyDataSetChanged();
        if (level == 0) {
            mRvData.addAll(listData);
            mAdapter.notifyDataSetChanged();
            mRvList.scrollToPosition(mSelectedPosition[0]);
            return;
        }
        // Tab k lists the children of the choice on tab k - 1. For example, tab 2 sends
        // mSelected[1].value as the parent code.
        final FiveAddressBean.DataDTO parent = mSelected[level - 1];
        if (parent == null) {
            Toast.makeText(mContext, "请您先选择上一级", Toast.LENGTH_SHORT).show();
            return;
        }
        BusinessHttpReqUtils.getInstance().getaddress(parent.value, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.showRoundRectToast("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // A late answer for a level or parent no longer shown is dropped.
                if (mTabLayout.getSelectedTabPosition() != level || mSelected[level - 1] != parent) {
                    // Example: the user picks city A, goes back and picks city B before A's answer
                    // arrives. mSelected[1] is now B, so A's districts are discarded. Parents are
                    // compared by reference.
                    return;
                }
                FiveAddressBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, FiveAddressBean.class);
                // An answer that cannot be parsed leaves the list empty, as cleared at the start
                // of showLevel.
                if (bean == null) {
                    return;
                }
                if (bean.code == 200) {
                    mRvData.clear();
                    if (bean.data != null && bean.data.size() != 0) {
                        mRvData.addAll(bean.data);
                    } else {
                        // no sub-level: the level above itself is offered
                        FiveAddressBean.DataDTO dto = new FiveAddressBean.DataDTO();
                        // Only value and label are set on the copy. Choosing it gives this level
                        // the same code as the level above, so a town with no villages reports the
                        // town's code twice.
                        dto.value = parent.value;
                        dto.label = parent.label;
                        mRvData.add(dto);
                    }
                    mAdapter.notifyDataSetChanged();
                    // After clearFrom this position is 0, so a freshly loaded level opens at the
                    // top. A revisited level scrolls back to its earlier pick.
                    mRvList.scrollToPosition(mSelectedPosition[level]);
                } else if (bean.code == 401 || bean.code == 502) {
                    // Codes 401 and 502 start the automatic password login. The list stays empty,
                    // and nothing here retries the request.
                    BusinessHttpReqUtils.getInstance().autoPwdLogin(getContext());
                }
            }
        });
    }

    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address_text, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The level is read at bind time and captured by the click lambda, so each row acts on
            // the tab that was selected when it was bound. getSelectedTabPosition gives -1 when no
            // tab is selected, hence the level >= 0 guards.
            final int level = mTabLayout.getSelectedTabPosition();
            final FiveAddressBean.DataDTO item = mRvData.get(position);
            holder.mTitle.setText(item.label);
            // The highlight compares value strings, not positions, so it still marks the right row
            // after the list is reloaded.
            boolean selected = level >= 0 && mSelected[level] != null && item.value != null
                    && item.value.equals(mSelected[level].value);
            holder.mTitle.setTextColor(selected ? defaultSelectedColor : defaultUnSelectedColor);
            holder.mTitle.setOnClickListener(v -> {
                if (level < 0) {
                    return;
                }
                // A new choice invalidates the levels below it.
                if (level + 1 < LEVELS) {
                    clearFrom(level + 1);
                }
                mSelected[level] = item;
                mSelectedPosition[level] = position;
                mTabLayout.getTabAt(level).setText(item.label);
                if (level + 1 < LEVELS) {
                    // Selecting the next tab fires showLevel, which replaces the list with the
                    // children of item.
                    mTabLayout.getTabAt(level + 1).select();
                } else {
                    mTvSure.setTextColor(defaultSureCanClickColor);
                    // On the last level no tab changes, so the list is rebound here to move the
                    // highlight to the tapped row.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRvData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView mTitle;

            ViewHolder(View itemView) {
                super(itemView);
                mTitle = itemView.findViewById(R.id.itemTvTitle);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSure) {
            sure();
        }
    }

    private void sure() {
        // Every level must be chosen. Otherwise the listener is not called.
        for (FiveAddressBean.DataDTO dto : mSelected) {
            if (dto == null) {
                Toast.makeText(mContext, "地址还没选完", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (mOnAddressPickerSureListener != null) {
            FiveAddressBean.DataDTO[] s = mSelected;
            // The labels are joined by single spaces, so labels A to E give "A B C D E".
            String address = s[0].label + " " + s[1].label + " " + s[2].label + " " + s[3].label + " " + s[4].label;
            // The five codes go in level order, then the five names. The fourth and fifth codes
            // arrive as cunCode and huCode.
            mOnAddressPickerSureListener.onSureClick(address,
                    s[0].value, s[1].value, s[2].value, s[3].value, s[4].value,
                    s[0].label, s[1].label, s[2].label, s[3].label, s[4].label);
        }
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode,
                         String cunCode, String huCode, String provinceName, String cityName,
                         String districtName, String cunName, String huName);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        // Only one listener is kept: a later call replaces it, and null stops the callback.
        this.mOnAddressPickerSureListener = listener;
    }
}
