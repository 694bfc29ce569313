/*
 * Runs a two-tab picker over one RecyclerView: tab 0 shows the rows given to initData, and tab 1
 * shows the children of the tab-0 choice, fetched by loadSecondLevel. Every tab switch empties the
 * list first. The adapter reads the selected tab at bind time to decide what a tap does and which
 * row to highlight. Tapping a tab-0 row records it, resets the second choice and selects tab 1,
 * whose listener starts the request. Tapping a tab-1 row completes the pair and turns confirm to
 * its enabled colour.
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
import com.ky.luancheng.model.shuangkong.CheckObjectClassificationBean;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level picker of check-object classes: the first level comes from initData, the second is
 * loaded from the server with the chosen class id as parentId. A class without sub-classes offers
 * itself as the second level, so both reported ids are then equal.
 */
public class AddressTwoPickerView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    private int defaultSelectedColor = Color.parseColor("#50AA00"); // 选中颜色 绿色
    private int defaultUnSelectedColor = Color.parseColor("#262626"); // 非选中颜色 黑色
    private int defaultSureUnClickColor = Color.parseColor("#7F7F7F"); // 确认 禁用色
    private int defaultSureCanClickColor = Color.parseColor("#50AA00"); // 确认 可用色
    private String defaultFirst = "一级";
    private String defaultSecond = "二级";

    private TabLayout mTabLayout;
    private RecyclerView mRvList;
    private TextView mTvSure;

    /**
     * Rows on screen for the selected tab. They are replaced on every tab switch and every
     * accepted server answer, while listData keeps the tab-0 rows.
     */
    private final List<CheckObjectClassificationBean.RowsDTO> mRvData = new ArrayList<>();
    private final List<CheckObjectClassificationBean.RowsDTO> listData = new ArrayList<>();
    /**
     * Both are null until chosen. mSelectSecond is reset to null whenever mSelectFirst changes, in
     * initData or on a tab-0 tap.
     */
    private CheckObjectClassificationBean.RowsDTO mSelectFirst, mSelectSecond;
    /**
     * Row indexes used only to scroll back to a choice when its tab is shown again.
     */
    private int mSelectFirstPosition = 0;
    private int mSelectSecondPosition = 0;

    private AddressAdapter mAdapter;
    private OnAddressPickerSureListener mOnAddressPickerSureListener;

    public AddressTwoPickerView(Context context) {
        super(context);
        init(context);
    }

    public AddressTwoPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddressTwoPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Tabs are added before the listener is attached, so the automatic selection of the first
        // tab fires no callback.
        View view = inflate(mContext, R.layout.address_picker_view, this);
        mTvSure = view.findViewById(R.id.tvSure);
        mTvSure.setTextColor(defaultSureUnClickColor);
        mTvSure.setOnClickListener(this);
        mTabLayout = view.findViewById(R.id.tlTabLayout);
        mTabLayout.addTab(mTabLayout.newTab().setText(defaultFirst));
        mTabLayout.addTab(mTabLayout.newTab().setText(defaultSecond));
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
        mRvList = view.findViewById(R.id.rvList);
        mRvList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new AddressAdapter();
        mRvList.setAdapter(mAdapter);
    }

    /**
     * Sets the first level and clears both choices. A null list is ignored.
     */
    public void initData(List<CheckObjectClassificationBean.RowsDTO> list) {
        if (list == null) {
            return;
        }
        mSelectFirst = null;
        mSelectSecond = null;
        mTabLayout.getTabAt(0).setText(defaultFirst);
        mTabLayout.getTabAt(1).setText(defaultSecond);
        mTvSure.setTextColor(defaultSureUnClickColor);
        listData.clear();
        listData.addAll(list);
        // listData is refilled before this select, so a switch back from tab 1 lets the listener
        // show the new rows. If tab 0 is already selected, nothing fires, hence the direct refill
        // below.
        mTabLayout.getTabAt(0).select();
        mRvData.clear();
        mRvData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            mRvData.clear();
            // Clearing first means tab 1 never shows tab-0 rows while the request runs, or when no
            // first choice exists.
            mAdapter.notifyDataSetChanged();
            if (tab.getPosition() == 0) {
                mRvData.addAll(listData);
                mAdapter.notifyDataSetChanged();
                mRvList.scrollToPosition(mSelectFirstPosition);
            } else if (mSelectFirst != null) {
                // The request is tied to this first-choice object, and the answer is checked
                // against it later.
                loadSecondLevel(mSelectFirst);
            } else {
                Toast.makeText(mContext, "请您先选择第一级", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    private void loadSecondLevel(final CheckObjectClassificationBean.RowsDTO parent) {
        RequestParams params = new RequestParams();
        // The tab-0 row's id is sent as the parentId query parameter.
        params.put("parentId", parent.id);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.CHECKOBJECTCLASSIFICATION, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtils.showRoundRectToast("接口异常，请重试");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // A late answer for a parent no longer shown is dropped.
                if (mTabLayout.getSelectedTabPosition() != 1 || mSelectFirst != parent) {
                    // Example: the user picks class A, goes back and picks class B before A's
                    // answer arrives. mSelectFirst is now B, so A's rows are ignored. Parents are
                    // compared by reference.
                    return;
                }
                CheckObjectClassificationBean bean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, CheckObjectClassificationBean.class);
                // code is a reference type, so the null check keeps the == 200 and == 401
                // comparisons below from unboxing null.
                if (bean == null || bean.code == null) {
                    return;
                }
                if (bean.code == 200) {
                    mRvData.clear();
                    if (bean.rows != null && bean.rows.size() != 0) {
                        mRvData.addAll(bean.rows);
                    } else {
                        // The parent object itself, not a copy, becomes the only second-level row.
                        // It stays unhighlighted until tapped, because mSelectSecond is null.
                        mRvData.add(parent);
                    }
                    mAdapter.notifyDataSetChanged();
                    // mSelectSecondPosition is 0 after a new first choice, so a fresh list opens
                    // at the top. Returning to tab 1 with an unchanged first choice scrolls back
                    // to the earlier pick.
                    mRvList.scrollToPosition(mSelectSecondPosition);
                } else if (bean.code == 401 || bean.code == 502) {
                    // A 401 or 502 answer starts the automatic password login. The list stays
                    // empty, and nothing here retries the request.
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
            // tab is captured at bind time, so each row's tap acts on the tab that was selected
            // when it was bound. A value of -1, meaning no tab is selected, matches neither branch
            // of the click.
            final int tab = mTabLayout.getSelectedTabPosition();
            final CheckObjectClassificationBean.RowsDTO item = mRvData.get(position);
            holder.mTitle.setText(item.name);
            CheckObjectClassificationBean.RowsDTO chosen = tab == 0 ? mSelectFirst : mSelectSecond;
            // Matching by id rather than by position keeps the highlight right after the list is
            // reloaded.
            boolean selected = chosen != null && item.id != null && item.id.equals(chosen.id);
            holder.mTitle.setTextColor(selected ? defaultSelectedColor : defaultUnSelectedColor);
            holder.mTitle.setOnClickListener(v -> {
                if (tab == 0) {
                    mSelectFirst = item;
                    mSelectFirstPosition = position;
                    // A new first-level choice invalidates the second.
                    mSelectSecond = null;
                    mSelectSecondPosition = 0;
                    mTabLayout.getTabAt(0).setText(item.name);
                    mTabLayout.getTabAt(1).setText(defaultSecond);
                    // Confirm goes back to its disabled colour, because the second choice was just
                    // cleared.
                    mTvSure.setTextColor(defaultSureUnClickColor);
                    // Selecting tab 1 fires the listener, which empties the list and calls
                    // loadSecondLevel with this item.
                    mTabLayout.getTabAt(1).select();
                } else if (tab == 1) {
                    mSelectSecond = item;
                    mSelectSecondPosition = position;
                    mTabLayout.getTabAt(1).setText(item.name);
                    mTvSure.setTextColor(defaultSureCanClickColor);
                    // Tab 1 stays selected, so the list is rebound here to move the highlight to
                    // the tapped row.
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
        // Confirm's colour only signals readiness. This check is what blocks a report with a
        // missing choice.
        if (mSelectFirst == null || mSelectSecond == null) {
            Toast.makeText(mContext, "分类还没选完", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnAddressPickerSureListener != null) {
            // The address is the two names joined by one space, followed by both ids and then both
            // names in tab order.
            mOnAddressPickerSureListener.onSureClick(mSelectFirst.name + " " + mSelectSecond.name,
                    mSelectFirst.id, mSelectSecond.id, mSelectFirst.name, mSelectSecond.name);
        }
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String firstId, String secondId, String firstName, String secondName);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        // One listener is kept: a later call replaces it, and null stops the callback.
        this.mOnAddressPickerSureListener = listener;
    }
}
