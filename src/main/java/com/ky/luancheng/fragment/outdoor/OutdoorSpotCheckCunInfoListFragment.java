/*
 * Shows a paged, pull-to-refresh list of outdoor inspection records fetched from the server for
 * one line and data ID, optionally filtered by completion state taken from the fragment arguments.
 * initView reads the arguments and wires up the list, the refresh header and footer, and the
 * scroll-to-top button. initData, pull-to-refresh and a returning detail screen all reset to page
 * 1 before calling requestListData, while load-more reuses the current page index. The listeners
 * and the response handler share mCurPageIndex, mCurListCnt and mIsReqListData: a page advances
 * the index only when rows remain, and the busy flag blocks overlapping requests. Tapping a row
 * opens the detail screen once the host activity has a location fix, and the adapter's listener
 * callback starts map navigation to the row's coordinates.
 */
package com.ky.luancheng.fragment.outdoor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.outdoor.outdoorspotcheck.OutdoorChouchaCheckDetailActivity;
import com.ky.luancheng.activity.outdoor.outdoorspotcheck.OutdoorSpotCheckCunInfoListActivity;
import com.ky.luancheng.activity.web.WebXitongUtil;
import com.ky.luancheng.adapter.outdoorspotcheck.OutdoorSpotCheckCunInfoAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.model.fuwu.outdoor.SelectOutdoorAppInspectionInfoBean;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.log.ObjectUtil;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class OutdoorSpotCheckCunInfoListFragment extends BaseFragment implements OutdoorSpotCheckCunInfoAdapter.DeleteListner {
	private RecyclerView recyclerView;
	private OutdoorSpotCheckCunInfoAdapter mOutdoorSpotCheckCunInfoAdapter;
	/**
	 * Next page to request. It starts at 1 and is incremented only after a successful page that
	 * leaves rows unloaded, so load-more always asks for the page after the last one received.
	 */
	private int mCurPageIndex = 1;
	/**
	 * Running count of rows received, compared against the server's total to decide whether
	 * another page exists.
	 */
	private int mCurListCnt;
	/**
	 * True while a request is in flight. Refresh and load-more return early when it is set, and
	 * every branch of both response callbacks clears it.
	 */
	private boolean mIsReqListData = false;
	private RefreshLayout refreshLayout;
	private ImageView mToTopIv;
	private SelectOutdoorAppInspectionInfoBean selectOutdoorAppInspectionInfoBean;
	private String typetype = "线路";
	private String name;
	private String tagId;
	private String id;
	private String lineId;

	@Override
	protected int layoutId() {
		return R.layout.fragment_rec;
	}

	@Override
	protected void initView(View view) {
		// The fragment must be created with arguments. The "id" argument becomes tagId, the
		// completion filter, while "idposition" is what gets sent as the request's id.
		Bundle bundle = getArguments();
		name = bundle.getString("name");
		tagId = bundle.getString("id");
		id= bundle.getString("idposition");
		lineId = bundle.getString("lineId");
		// The button is hidden after scrolling to the top and stays hidden until load-more shows
		// it again.
		mToTopIv = (ImageView) findView(R.id.to_top_iv, (view1) -> {
			recyclerView.smoothScrollToPosition(0);
			mToTopIv.setVisibility(View.GONE);
		});
		recyclerView = (RecyclerView) findView(R.id.recyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
				ScreenUtils.dp2px(10.0F), ContextCompat.getColor(mContext, R.color.gray_light)));
		mOutdoorSpotCheckCunInfoAdapter = new OutdoorSpotCheckCunInfoAdapter(R.layout.item_indoor_spot_check_cun_info, new ArrayList<>(),this);
		recyclerView.setAdapter(mOutdoorSpotCheckCunInfoAdapter);
		mOutdoorSpotCheckCunInfoAdapter.notifyDataSetChanged();

		mOutdoorSpotCheckCunInfoAdapter.setOnItemClickListener((adapter, view1, position) -> {
			SelectOutdoorAppInspectionInfoBean.RowsDTO rowsDTO = mOutdoorSpotCheckCunInfoAdapter.getItem(position);
			// The cast requires the host to be OutdoorSpotCheckCunInfoListActivity, since opening
			// details depends on its location state.
			OutdoorSpotCheckCunInfoListActivity activity = (OutdoorSpotCheckCunInfoListActivity) getActivity();
			if (!activity.isLocationSuccess()) {
				// 定位尚未成功，提示用户并重试定位
				ToastUtils.show("正在获取定位信息，请稍后重试");
				activity.retryLocation(); // 重新开始定位
				return;
			}

			Intent intent = new Intent(getActivity(), OutdoorChouchaCheckDetailActivity.class);
			intent.putExtra("rowsDTO",rowsDTO);

			// Request code 100 is matched in onActivityResult to reload the list.
			startActivityForResult(intent, 100);
		});
		refreshLayout = (RefreshLayout) findView(R.id.refreshLayout);
		refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
		refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
		refreshLayout.setOnRefreshListener((refreshlayout) -> {
			if (mIsReqListData) {
				return;
			}
			mCurPageIndex = 1;
			requestListData();
		});
		refreshLayout.setOnLoadMoreListener((refreshlayout) -> {
			if (mIsReqListData) {
				refreshlayout.finishLoadMore();
				return;
			}
			// The index exceeds 2 only after two pages have loaded with more remaining. For
			// example, after pages 1 and 2 succeed the index is 3, so the button shows.
			mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
			requestListData();
		});
	}

	@Override
	protected void initData() {
		mCurPageIndex = 1;
		requestListData();

	}

	private void requestListData() {
		// When offline, both indicators are stopped and no request is sent. The busy flag is not
		// set, so a later pull can try again.
		if (!ZyUtils.getInstance().isNetConnected()) {
			refreshLayout.finishRefresh();
			refreshLayout.finishLoadMore();
			return;
		}

		mIsReqListData = true;
		RequestParams httpParams = new RequestParams();
		httpParams.put("pageNum", mCurPageIndex);
		httpParams.put("pageSize", 15);
		httpParams.put("id", id); // 数据ID
		httpParams.put("lineId", lineId); // 线路ID

		// A tagId of "1" requests uninspected rows and "2" requests inspected ones. "0" or any
		// other value sends no complete filter.
		if (!tagId.equals("0")) {
			if (tagId.equals("1")) {
				httpParams.put("complete", "0"); // 未巡检状态
			} else if (tagId.equals("2")) {
				httpParams.put("complete", "1"); // 已巡检状态
			}
		}

		Log.e("tagId: ", tagId);

		ZyUtils.getInstance().insertLog("requestListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
		AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/outdoorSamplingInspection/selectOutdoorAppInspectionInfo", httpParams, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
				ZyUtils.getInstance().insertLog("requestListData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
				ToastUtils.show("获取列表数据失败：" + throwable.getMessage());
				// 刷新失败
				if (mCurPageIndex == 1) {
					refreshLayout.finishRefresh(); // 第一页刷新失败
					refreshLayout.finishLoadMore();
				} else {
					refreshLayout.finishLoadMore(); // 分页加载失败
				}
				mIsReqListData = false; // 重置加载标志
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				Log.d("devtag", "requestListData onSuccess rsp = " + responseString);

				selectOutdoorAppInspectionInfoBean = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, SelectOutdoorAppInspectionInfoBean.class);
				if (selectOutdoorAppInspectionInfoBean != null) {
					if (selectOutdoorAppInspectionInfoBean.code == 200) {
						// 请求成功
						int curPageDataCnt = selectOutdoorAppInspectionInfoBean.rows == null ? 0 : selectOutdoorAppInspectionInfoBean.rows.size();
						ZyUtils.getInstance().insertLog("requestListData", "onSuccess mCurPageIndex = " + mCurPageIndex + ", curPageDataCnt = " + curPageDataCnt);


						// Page 1 replaces the list. For example, with total 40 and 15 rows back,
						// the count 15 is below 40, so refresh finishes normally and the index
						// becomes 2.
						if (mCurPageIndex == 1) {
							//设置数据
							mOutdoorSpotCheckCunInfoAdapter.setList(curPageDataCnt == 0 ? new ArrayList<>() : selectOutdoorAppInspectionInfoBean.rows);
							mCurListCnt = curPageDataCnt;
							// No rows, or a first page that already covers the total, ends paging.
							// An empty first page also shows the empty layout.
							if (mCurListCnt == 0 || mCurListCnt >= selectOutdoorAppInspectionInfoBean.total) {
								refreshLayout.finishRefreshWithNoMoreData();
								if (mCurListCnt == 0) {
									showEmptyView();
								}
							} else {
								refreshLayout.finishRefresh();
								mCurPageIndex++;
							}
						} else {
							//添加列表数据
							if (curPageDataCnt > 0) {
								mOutdoorSpotCheckCunInfoAdapter.addData(selectOutdoorAppInspectionInfoBean.rows);
							}
							mCurListCnt += curPageDataCnt;
							if (curPageDataCnt == 0 || mCurListCnt >= selectOutdoorAppInspectionInfoBean.total) {
								refreshLayout.finishLoadMoreWithNoMoreData();
								ZyUtils.getInstance().insertLog("requestListData", "没有更多数据");
							} else {
								refreshLayout.finishLoadMore();
								mCurPageIndex++;
								ZyUtils.getInstance().insertLog("requestListData", "有更多数据");
							}
						}
					} else if (selectOutdoorAppInspectionInfoBean.code == 401 || selectOutdoorAppInspectionInfoBean.code == 502) {
						refreshLayout.finishRefresh();
						refreshLayout.finishLoadMore();
						BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
					} else {
						refreshLayout.finishRefresh();
						refreshLayout.finishLoadMore();
						ToastUtils.show("获取列表数据失败: " + selectOutdoorAppInspectionInfoBean.msg);
					}
				} else {
					refreshLayout.finishRefresh();
					refreshLayout.finishLoadMore();
					ToastUtils.show("获取列表数据失败");
				}
				// Cleared after every parsed or unparsed response so the next refresh or load-more
				// can run.
				mIsReqListData = false;
			}
		});
	}

	/**
	 * 显示空数据页
	 */
	private void showEmptyView() {
		// The backing list is emptied before the empty layout is attached, so the adapter shows
		// the placeholder instead of stale rows.
		mOutdoorSpotCheckCunInfoAdapter.getData().clear();
		mOutdoorSpotCheckCunInfoAdapter.setEmptyView(R.layout.layout_empty_data);
		mOutdoorSpotCheckCunInfoAdapter.notifyDataSetChanged();
	}


	@Override
	public void onClick(SelectOutdoorAppInspectionInfoBean.RowsDTO rowsDTO) {

		// Both coordinate strings must parse as doubles. Double.valueOf throws on null or
		// non-numeric text.
		WebXitongUtil.navigateToBaiduMaps(
				getContext(),
				Double.valueOf(rowsDTO.wvalue),
				Double.valueOf(rowsDTO.jvalue)
		);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 检查请求码和返回的结果
		if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
			// 刷新列表
			mCurPageIndex = 1;
			requestListData();
		}
	}
}
