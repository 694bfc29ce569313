/*
 * Shows the device replacement records as a pull-to-refresh list, and tapping a row opens
 * SelectDevicesInfoActivity with that row's deviceId. reqQueryLogData fetches the records.
 * mIsReqListData keeps two requests from running at once. mCurPageIndex and mCurListCnt track
 * paging, and a pull-down refresh resets the index to 1. Each successful response either replaces
 * the list (page 1) or adds to it. It then tells the refresh layout whether more data remains by
 * comparing the rows loaded so far with the server's total.
 */
package com.ky.luancheng.activity.equipmentInstallation.shebeichange;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.my.shebei.SelectDevicesInfoActivity;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.shebei.QueryDeviceReplacementRecordsBean;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class ShebeiCheckGenghuanListActivity extends BaseActivity {

	private RefreshLayout refreshLayout;
	private ShebeiCheckGenghuanListAdapter adapter;
	private String deviceId;
	/**
	 * True while a request is running. reqQueryLogData sets it and both callbacks clear it, so the
	 * refresh and load-more listeners ignore triggers until the current request ends.
	 */
	private boolean mIsReqListData = false;
	/**
	 * Running count of rows loaded across all pages, compared with resp.total to decide when no
	 * more data is left.
	 */
	private int mCurListCnt;
	private ImageView mToTopIv;// 回到顶部的布局
	/**
	 * Page 1 means the next response replaces the list, and any higher page means it is added to
	 * the end. Only a response that leaves rows still to load moves the index forward.
	 */
	private int mCurPageIndex = 1;// 当前的分页

	@Override
	protected int getLayoutId() {
		return R.layout.activity_rec;
	}

	@Override
	protected void initView() {
		findTextView(R.id.page_title_tv, "设备更换记录");
		findView(R.id.back_iv, v -> finish());


		RecyclerView recyclerView = findView(R.id.recyclerView);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addItemDecoration(new RecycleViewDivider(mCurActivity, LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(3), ContextCompat.getColor(this, R.color.gray_light)));
		// The adapter starts with an empty list, and rows reach it only through setList or addData
		// in the response handler.
		adapter = new ShebeiCheckGenghuanListAdapter(R.layout.item_shebei_hecha_genghuan_adapter, new ArrayList<>());
		adapter.setEmptyView(R.layout.layout_empty_data);
		adapter.setOnItemClickListener((quickAdapter, view, position) -> {

			QueryDeviceReplacementRecordsBean.RowsDTO item = adapter.getItem(position);
			Intent intent = new Intent(getCurActivity(), SelectDevicesInfoActivity.class);
			intent.putExtra("deviceId", item.deviceId);
			startActivity(intent);

		});
		recyclerView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		refreshLayout = findView(R.id.refreshLayout);
		refreshLayout.setRefreshHeader(new ClassicsHeader(this));
		refreshLayout.setRefreshFooter(new ClassicsFooter(this));
		refreshLayout.autoRefresh();
		// Refresh goes back to page 1 so the response replaces the current rows instead of adding
		// to them.
		refreshLayout.setOnRefreshListener(refreshlayout -> {

			if (mIsReqListData) {
				return;
			}

			mCurPageIndex = 1;
			reqQueryLogData();

		});

		// Load-more is switched off here, so the listener below only runs if it is switched on
		// again.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnLoadMoreListener(refreshlayout -> {
			if (mIsReqListData) {
				refreshlayout.finishLoadMore();
				return;
			}

			// The back-to-top button shows once paging is past page 2: an index of 3 shows it and
			// an index of 2 hides it.
			if (mCurPageIndex > 2) {
				mToTopIv.setVisibility(View.VISIBLE);
			} else {
				mToTopIv.setVisibility(View.GONE);
			}

			reqQueryLogData();
		});

		// Tapping scrolls smoothly to the first row and hides the button again.
		mToTopIv = findView(R.id.to_top_iv, v -> {
			recyclerView.smoothScrollToPosition(0);
			mToTopIv.setVisibility(View.GONE);
		});
	}

	@Override
	protected void initData() {

	}

	/**
	 * Holds the last parsed response, replaced by each successful callback.
	 */
	private QueryDeviceReplacementRecordsBean resp;

	// 查询设备更换记录
	private void reqQueryLogData() {

		// Checked again here because this method can be called from either listener.
		if (mIsReqListData) {
			return;
		}

		mIsReqListData = true;

		AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/queryDeviceReplacementRecords", new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.d("lhm", "getProduct onFailure responseString = " + responseString);
				// 数据获取失败

				refreshLayout.finishRefreshWithNoMoreData();

				// On failure the refresh ends in the no-more-data state, and the flag is released
				// so a later pull can retry.
				mIsReqListData = false;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				Log.d("lhm", "getProduct onSuccess responseString = " + responseString);

				resp = (new Gson()).fromJson(responseString, QueryDeviceReplacementRecordsBean.class);
				if (resp.code == 200) {
					// Null rows are counted as zero, so an empty response goes down the no-data
					// branch.
					int curListCnt = resp.rows == null ? 0 : resp.rows.size();

					if (mCurPageIndex == 1) {

						adapter.setList(curListCnt == 0 ? new ArrayList<>() : resp.rows);
						mCurListCnt = curListCnt;
						// Example: with total 25, a first page of 10 rows gives 10 < 25, so the
						// refresh ends normally and the index moves to 2. A first page of 0 rows,
						// or of 25 rows, marks no more data, and 0 rows also shows the empty view.
						if (mCurListCnt == 0 || mCurListCnt >= resp.total) {
							//当没有值了，当分页超级啦。
							refreshLayout.finishRefreshWithNoMoreData();
							if (mCurListCnt == 0) {
								showEmptyView();
							}
						} else {
							refreshLayout.finishRefresh();
							++mCurPageIndex;
						}

					} else {

						// Later pages are added to the end and the count grows. For example, 10 +
						// 10 = 20 is still below a total of 25, so loading continues. Then 20 + 5
						// = 25 reaches the total and load-more ends.
						if (curListCnt > 0) {
							adapter.addData(resp.rows);
						}
						mCurListCnt += curListCnt;
						if (curListCnt == 0 || mCurListCnt >= resp.total) {
							refreshLayout.finishLoadMoreWithNoMoreData();

							ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");

						} else {
							refreshLayout.finishLoadMore();
							++mCurPageIndex;

							ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
						}
					}

				} else {
					// 数据获取失败
					if (resp.code == 401 || resp.code == 502) {
						refreshLayout.finishRefresh();
						refreshLayout.finishLoadMore();
						BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
					} else {
						refreshLayout.finishRefresh();
						refreshLayout.finishLoadMore();
						ToastUtils.show("获取列表数据失败: " + resp.msg);
					}
				}

				// The flag is cleared for every response code, so the next refresh can run.
				mIsReqListData = false;
			}

		});
	}

	/**
	 * Clears the adapter's rows and applies the empty layout again so the placeholder shows.
	 */
	private void showEmptyView() {
		adapter.getData().clear();
		adapter.setEmptyView(R.layout.layout_empty_data);
		adapter.notifyDataSetChanged();
	}
}
