/*
 * A two-level picker view: one tab per level, with a single list under the tabs. The caller
 * supplies the first-level rows. Picking a row switches to the second tab, which fetches that
 * row's children over HTTP by its value. mRvData is the list the adapter shows, and it is cleared
 * and refilled on every tab selection, while listData keeps the first-level rows so tab 0 can be
 * restored. The confirm button reports both labels and values to the listener, but only after
 * initData has been called and both levels have been chosen.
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
import com.ky.luancheng.ui.recyclerview.MaxHeightRecyclerView;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AddressTwoAddressPickerView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private int defaultSelectedColor = Color.parseColor("#50AA00"); // 选中颜色 绿色
    private int defaultUnSelectedColor = Color.parseColor("#262626"); // 非选中颜色 黑色
    private int defaultSureUnClickColor = Color.parseColor("#7F7F7F"); // 确认 禁用色
    private int defaultSureCanClickColor = Color.parseColor("#50AA00"); // 确认 可用色
    private int defaultTabCount = 2; // 默认 tabLayout count
    /**
     * Placeholder tab labels, shown until a row is picked and replaced by that row's label.
     */
    private String defaultProvince = "一级";
    private String defaultCity = "二级";

    private TabLayout mTabLayout;
    private MaxHeightRecyclerView mRvList;
    private TextView mTvSure;
    private FiveAddressBean mYwpAddressBean;
    /**
     * Backing list of the adapter; it holds first-level rows while tab 0 is selected and
     * second-level rows while tab 1 is selected.
     */
    public List<FiveAddressBean.DataDTO> mRvData;
    private List<FiveAddressBean.DataDTO> listData = new ArrayList<>();
    /**
     * Current choices; picking a new first-level row resets mSelectCity to null.
     */
    private FiveAddressBean.DataDTO mSelectProvice, mSelectCity;

    private AddressAdapter mAdapter;

    /**
     * Adapter positions of the last choices, used to scroll back to them when a tab is shown
     * again.
     */
    private int mSelectProvicePosition = 0;
    private int mSelectCityPosition = 0;
    /**
     * Incremented for each second-level request. A response compares it with the number it
     * captured, so only the newest request fills the list. For example, tapping A then B sends
     * requests 1 and 2, and a late reply to 1 sees 1 != 2 and is dropped.
     */
    private int mCityRequestSeq = 0;

    public AddressTwoAddressPickerView(Context context) {
        super(context);
        init(context);
    }

    public AddressTwoAddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddressTwoAddressPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        mRvData = new ArrayList<>();
        View view = inflate(mContext, R.layout.address_picker_view, this);
        mTvSure = view.findViewById(R.id.tvSure);
        mTvSure.setTextColor(defaultSureUnClickColor);
        mTvSure.setOnClickListener(this);
        mTabLayout = view.findViewById(R.id.tlTabLayout);
        // The listener is added after both tabs, so TabLayout's automatic selection of the first
        // added tab does not fire it.
        mTabLayout.addTab(mTabLayout.newTab().setText(defaultProvince));
        mTabLayout.addTab(mTabLayout.newTab().setText(defaultCity));
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);

        mRvList = view.findViewById(R.id.rvList);
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new AddressAdapter();
        mRvList.setAdapter(mAdapter);
        mRvList.post(new Runnable() {
            @Override
            public void run() {
            }
        });


    }

    /**
     * A null list is ignored and keeps the current state.
     */
    public void initData(List<FiveAddressBean.DataDTO> list) {
        if (list != null) {
            mSelectProvice = null;
            mSelectCity = null;
            // If tab 1 was selected, this fires onTabSelected, which copies the old listData into
            // mRvData. That is why mRvData is cleared again below. If tab 0 is already selected,
            // only onTabReselected runs, and it does nothing.
            mTabLayout.getTabAt(0).select();
            listData.clear();
            listData.addAll(list);
            mRvData.clear();
            mRvData.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Clearing first keeps rows of the other level off screen while the second-level
            // request is pending.
            mRvData.clear();
            mAdapter.notifyDataSetChanged();
            switch (tab.getPosition()) {
                case 0:
                    mRvData.addAll(listData);
                    mAdapter.notifyDataSetChanged();
                    mRvList.smoothScrollToPosition(mSelectProvicePosition);
                    break;
                case 1: {
                    if(mSelectProvice!=null){
                        RequestParams params = new RequestParams();
                        // parentCode is the chosen first-level value; its children become the
                        // second-level rows.
                        params.put("parentCode", mSelectProvice.value);
                        final int requestSeq = ++mCityRequestSeq;


                        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/qualifications/cnarea/list", params, new TextHttpResponseHandler() {

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                // On failure the list stays empty and only a toast is shown;
                                // selecting the tab again retries.
                                ZyUtils.getInstance().insertLog("createNewCheckLog", "onFailure statusCode = " + statusCode +", responseString = " + responseString);
                                ZyUtils.getInstance().hideLoadingDialog();
                                ToastUtils.showRoundRectToast("接口异常，请重试");
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                ZyUtils.getInstance().insertLog("createNewCheckLog", "onSuccess statusCode = " + statusCode +", responseString = " + responseString);
                                ZyUtils.getInstance().hideLoadingDialog();
                                FiveAddressBean cityListBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString,FiveAddressBean.class);
                                // A reply that arrives after a newer request, or after the user
                                // has left tab 1, is discarded so it cannot append to the wrong
                                // list.
                                if (cityListBean == null) return;
                                if (requestSeq != mCityRequestSeq || mTabLayout.getSelectedTabPosition() != 1) return;
                                if(cityListBean.code == 200){
                                    if (cityListBean != null && cityListBean.data!= null) {
                                        if(cityListBean.data.size()!=0){
                                            List<FiveAddressBean.DataDTO> list = cityListBean.data;
                                            // Appending is correct here because mRvData was
                                            // cleared when the tab was selected.
                                            mRvData.addAll(list);
                                            mAdapter.notifyDataSetChanged();
                                            mRvList.smoothScrollToPosition(mSelectCityPosition);
                                        }else{
                                            // no sub-level: the first level itself is offered as the second level
                                            List<FiveAddressBean.DataDTO> list = new ArrayList<>();
                                            // The copy carries only value and label. Confirming it
                                            // reports the same value for both levels; for example,
                                            // a first-level row "X" with no children shows a
                                            // single second-level row "X".
                                            FiveAddressBean.DataDTO dto = new FiveAddressBean.DataDTO();
                                            dto.value = mSelectProvice.value;
                                            dto.label = mSelectProvice.label;
                                            list.add(dto);
                                            mRvData.addAll(list);
                                            mAdapter.notifyDataSetChanged();
                                            mRvList.smoothScrollToPosition(mSelectCityPosition);
                                        }
                                    }
                                }else if(cityListBean.code == 401 ||cityListBean.code == 502){
                                    // On these codes nothing is shown; the list stays empty while
                                    // a re-login is attempted with this view's context.
                                    BusinessHttpReqUtils.getInstance().autoPwdLogin(getContext());
                                }
                            }
                        });
                    }else{
                        // Without a first-level choice, tab 1 stays selected but shows an empty
                        // list and a toast.
                        mRvData.clear();
                        mAdapter.notifyDataSetChanged();
                        Toast.makeText(mContext, "请您先选择第一级", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Rows are drawn from mRvData, and highlighting depends on which tab is selected at bind time.
     */
    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address_text, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Captured once per bind and reused by the click listener below. This stays valid
            // because every tab switch calls notifyDataSetChanged, which rebinds the rows.
            int tabSelectPosition = mTabLayout.getSelectedTabPosition();
            holder.mTitle.setText(mRvData.get(position).label);
            // Reset on every bind, since a recycled holder may still carry the green from an
            // earlier row.
            holder.mTitle.setTextColor(defaultUnSelectedColor);
            switch (tabSelectPosition) {
                case 0: {
                    // The selected row is found by value, not by position, so the highlight still
                    // matches after the list is refilled.
                    if (mRvData.get(position) != null && mSelectProvice != null) {
                        if(mRvData.get(position).value.equals(mSelectProvice.value)){
                            holder.mTitle.setTextColor(defaultSelectedColor);
                        }
                    }
                }
                break;
                case 1: {
                    if (mRvData.get(position) != null && mSelectCity != null) {
                        if(mRvData.get(position).value.equals(mSelectCity.value)){
                            holder.mTitle.setTextColor(defaultSelectedColor);
                        }
                    }
                }
                break;
            }
            holder.mTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (tabSelectPosition) {
                        case 0:
                            // Picking a first-level row clears the second-level choice and
                            // restores the tab 1 placeholder. It also greys the confirm button,
                            // then selects tab 1, which starts the child fetch.
                            mSelectProvice = mRvData.get(position);
                            mSelectCity = null;
                            mSelectCityPosition = 0;
                            mTabLayout.getTabAt(1).setText(defaultCity);
                            mTabLayout.getTabAt(0).setText(mSelectProvice.label);
                            mTabLayout.getTabAt(1).select();
                            mTvSure.setTextColor(defaultSureUnClickColor);

                            mSelectProvicePosition = position;
                            break;
                        case 1:
                            if (mRvData != null && mRvData.size() > 0) {
                                mSelectCity = mRvData.get(position);
                                mTabLayout.getTabAt(1).setText(mSelectCity.label);
                                // Confirm turns green only after a second-level row is picked.
                                mTvSure.setTextColor(defaultSureCanClickColor);
                                mSelectCityPosition = position;
                            }
                            break;
                    }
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
        // Only the confirm view has this class as its click listener.
        if (v.getId() == R.id.tvSure) {
            sure();
        }
    }

    private void sure() {
        // Both levels must be chosen; otherwise only a toast is shown.
        if (mSelectProvice == null || mSelectCity == null) {
            Toast.makeText(mContext, "分类还没选完", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnAddressPickerSureListener != null) {
            // The address is the two labels joined by a space; for example, "A" and "B" give "A
            // B". The values are turned into strings by concatenating them with an empty string.
            mOnAddressPickerSureListener.onSureClick(mSelectProvice.label+" "+mSelectCity.label,mSelectProvice.value+"",mSelectCity.value+"", mSelectProvice.label,mSelectCity.label);
        }
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String proviceTxt, String cityTxt);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mYwpAddressBean = null;
    }

    private OnAddressPickerSureListener mOnAddressPickerSureListener;

    /**
     * Optional; with no listener, confirming validates the choices and then does nothing.
     */
    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.mOnAddressPickerSureListener = listener;
    }
}
