/*
 * Shows a paged list of indoor "not met at home" recheck records, filtered either by a scanned or
 * passed-in QR code or by a gas meter number keyword. Every list load goes through
 * requestIndoorUnseenListData, which reads the shared paging fields mCurPageIndex, mCurListCnt and
 * mIsReqListData and updates them when the response arrives. Pull-to-refresh, onResume, a new
 * search, a new scan and a returning child screen each reset to page 1 before loading, and
 * load-more only asks for the next page. Tapping a row opens either the edit screen or the submit
 * screen, chosen by the "youorWu" extra read in initData.
 */
package com.ky.luancheng.activity.ruhubuyucheck;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activityLifecycle.ActivityManagerUtil;
import com.ky.luancheng.adapter.RecheckIndoorUnseenListAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.ZiXingBean;
import com.ky.luancheng.model.unseen.RecheckIndoorUnseenListBean;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.ui.RecycleViewDivider;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.ToastUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.ky.luancheng.utils.log.ObjectUtil;
import com.loopj.android.http.RequestParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import cz.msebera.android.httpclient.Header;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RuhubuyuChecScankListActivity extends BaseActivity {
    /**
     * Back-to-top button; load-more shows it and tapping it hides it again.
     */
    private ImageView mToTopIv;
    private RecyclerView recyclerView;
    private RecheckIndoorUnseenListAdapter mAdapter;
    private RefreshLayout refreshLayout;
  private EditText          searchEt;
  /**
   * Next page to request, starting at 1; it only moves forward after a page loads and more rows
   * are still left on the server.
   */
  private int          mCurPageIndex = 1;
  /**
   * Running count of rows loaded so far, compared with the server's total to decide whether more
   * pages exist.
   */
  private int          mCurListCnt;
  /**
   * Set while a list request is in flight, so refresh, load-more and onResume do not start a
   * second, overlapping request.
   */
  private boolean      mIsReqListData = false;
  private CommonDialog mCheckConfirmDialog;
  /**
   * QR filter; it comes from the "zixing" intent extra or from a scan result, and may be null.
   */
  private ZiXingBean ziXingBean;
  /**
   * "1" means keyword search, which sends a blank QR filter; any other value sends the fields of
   * ziXingBean.
   */
  private String type="0";
  /**
   * Last keyword searched; it is also sent as gasMeterNo on every list request, even after a later
   * scan.
   */
  private String mLastSearchWord = "";
  /**
   * Drives the row-click branch; only the exact text "有人" opens the edit screen.
   */
  private String youorWu;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_indoor_check_scank_list;
  }

  @Override
  protected void initView() {
        findView(R.id.back_iv, v -> finish());
        findTextView(R.id.page_title_tv, "户内入户不遇核查");
        //右边扫二维码按钮
        //摄像头权限
        findView(R.id.msg_iv, v -> AndPermissionUtils.getInstance().cameraPermission(RuhubuyuChecScankListActivity.this,
                () -> doScan())).setVisibility(View.VISIBLE);

        mToTopIv = findView(R.id.to_top_iv, v -> {
            recyclerView.smoothScrollToPosition(0);
            mToTopIv.setVisibility(View.GONE);
        });

        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Puts a 10dp light-gray divider between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getCurActivity(), LinearLayoutManager.VERTICAL, ScreenUtils.dp2px(10),
                getCurActivity().getColor(R.color.gray_light)));

        mAdapter = new RecheckIndoorUnseenListAdapter(getCurActivity(), R.layout.layout_zheng_gai_log_item, new ArrayList<>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecheckIndoorUnseenListBean.RowsDTO info = mAdapter.getItem(position);
            // "有人" opens the existing record for editing; any other value opens the screen that
            // submits a new recheck for the row's unseenId.
            if (youorWu.equals("有人")) {
                IndoorUnseenInfoEditDetailActivity.togetIndoorUnseenInfo(this, info.unseenId, "编辑");
            } else {
                SubmitUnseenRecheckActivity.toAddActivity(this, info.unseenId);
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getCurActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getCurActivity()));
        // Starts the first pull-to-refresh animation when the screen opens.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (mIsReqListData) {
                return;
            }
            // A refresh always starts again from page 1, and the success handler then replaces the
            // adapter list instead of adding to it.
            mCurPageIndex = 1;

            requestIndoorUnseenListData(type);
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (mIsReqListData) {
                // Ends the footer animation right away, because the running request will update
                // the list when it finishes.
                refreshlayout.finishLoadMore();
                return;
            }
            // mCurPageIndex has already moved past every page that loaded, so a value above 2
            // means at least two pages are on screen. For example, after pages 1 and 2 it is 3 and
            // the button shows.
            mToTopIv.setVisibility(mCurPageIndex > 2 ? View.VISIBLE : View.GONE);
            // The page number isn't reset here, so this fetches the page after the last one that
            // loaded.
            requestIndoorUnseenListData(type);
        });
    }

  //选择
  private void selec(RecheckIndoorUnseenListBean.RowsDTO item) {
    // Does nothing if the activity is already destroyed, so no dialog is attached to a dead
    // fragment manager.
    if (ActivityManagerUtil.getInstance().isActivityDestroy(RuhubuyuChecScankListActivity.this)) {
      return;
    }
    // The dialog is built once and kept; its buttons capture the item passed on this first call.
    if (mCheckConfirmDialog == null) {
      WeakReference<FragmentActivity> weakReferenceActivity = new WeakReference<>(this);
      mCheckConfirmDialog = CommonDialog.create(weakReferenceActivity.get().getSupportFragmentManager())
              .setLayoutRes(R.layout.dialog_check_confirm)       //设置dialog布局文件
              .setViewListener((v, baseDialog) -> {            //进行相关View操作的回调
                // Skips wiring the buttons if the activity is gone or finishing by the time the
                // dialog inflates its view.
                if (weakReferenceActivity == null || weakReferenceActivity.get() == null || weakReferenceActivity.get().isFinishing()) {
                  return;
                }
                TextView someone_tv = v.findViewById(R.id.someone_tv);
                TextView nothing_tv = v.findViewById(R.id.nothing_tv);
                TextView cancel_tv = v.findViewById(R.id.cancel_tv);
                someone_tv.setOnClickListener(v1 -> {
                  IndoorUnseenInfoEditDetailActivity.togetIndoorUnseenInfo(RuhubuyuChecScankListActivity.this, item.unseenId, "编辑");
                  hideCheckConfirmDialog();
                });
                nothing_tv.setOnClickListener(v1 -> {
                  SubmitUnseenRecheckActivity.toAddActivity(RuhubuyuChecScankListActivity.this, item.unseenId);
                  hideCheckConfirmDialog();
                });
                cancel_tv.setOnClickListener(v1 -> {
                  hideCheckConfirmDialog();
                });
              })
              .setDialogAnimationRes(R.style.Center_Zoom_Dialog) // 设置dialog动画
              .setGravity(Gravity.CENTER)                        //设置dialog显示位置
              .setOnDismissListener(dialog -> hideCheckConfirmDialog())
              .setDialogWidth(ScreenUtils.dp2px(300))            //设置dialog宽度
              .setDimAmount(0.2f)                                //设置遮罩透明度（0~1）
              .setCancelOutside(false)                           //点击dialog外部不消失
              .setKeyBackDismiss(false)                          //点击返回键dialog不消失
              .setTag("AddPicDialog");                        //设置Tag
    }
    // Guards against showing the same dialog twice.
    if (mCheckConfirmDialog.isShowing()) {
      return;
    }
    mCheckConfirmDialog.show();
  }

  private void hideCheckConfirmDialog() {
    if (mCheckConfirmDialog != null) {
      // dismissAllowingStateLoss lets the dismiss go through even after the activity state has
      // been saved. Setting the field to null makes the next call to selec build a fresh dialog
      // for the new item. It also stops the dismiss listener, which calls back here, from
      // dismissing twice.
      mCheckConfirmDialog.dismissAllowingStateLoss();
      mCheckConfirmDialog = null;
    }
  }

  private void doScan() {
    //打开扫码页面
    Intent intent = new Intent(this, CaptureActivity.class);
    // Request code 101 is matched in onActivityResult to read the scan result.
    startActivityForResult(intent, 101);
  }

  private void showEmptyView() {
    // Clears the adapter data first so the empty layout shows and no old rows stay behind.
    mAdapter.getData().clear();
    mAdapter.setEmptyView(R.layout.layout_empty_data);
    mAdapter.notifyDataSetChanged();
  }


  /**
   * 根据关键字搜索
   *
   * @param searchStr 搜索字符串
   */
  public void searchBykeyword(String searchStr) {
    ZyUtils.getInstance().insertLog("searchBykeyword", "searchStr = " + searchStr);
    // Repeating the same keyword does nothing. Because the field starts as "", an empty first
    // search also does nothing.
    if (mLastSearchWord.equals(searchStr)) {
      return;
    }
    mLastSearchWord = searchStr;
    mCurPageIndex = 1;
    // Switches to keyword mode, so the request sends blank qrcodeId and type and filters only by
    // gasMeterNo.
    type = "1";
    requestIndoorUnseenListData(type);
  }

  private void requestIndoorUnseenListData(String type) {
    // Without a logged-in user or a network connection, this only stops both animations and
    // returns, leaving the in-flight flag unset.
    if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        // Set before sending and cleared in both callbacks, so callers skip their own requests
        // until a response or failure comes back.
        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        // The page size of 15 sets how far mCurListCnt moves per full page when it is compared
        // with the total.
        httpParams.put("pageSize", 15);
        //扫二维码条件
        if (!type.equals("1")) {
            if (ziXingBean != null) {
                httpParams.put("qrcodeId", ziXingBean.id);
                httpParams.put("type", ziXingBean.type);
            } else {
                httpParams.put("qrcodeId", "");
                httpParams.put("type", "");
            }
        } else {
            httpParams.put("qrcodeId", "");
            httpParams.put("type", "");
        }
//查询条件
        if (!TextUtils.isEmpty(mLastSearchWord)) {
            httpParams.put("gasMeterNo", mLastSearchWord);

        } else {
            httpParams.put("gasMeterNo", "");
        }
        Log.e("requestIndoorMendList: ", httpParams.toString());
        // The asynchronous GET returns at once, and one of the two callbacks below later updates
        // the list and the paging fields.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/unseen_recheck/checkIndoorUnseenList", httpParams, new TextHttpResponseHandler() {
      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ZyUtils.getInstance().insertLog("requestIndoorMendListData", "onFailure statusCode = " + statusCode
                + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
        ToastUtils.showRoundRectToast("获取列表数据失败：" + throwable.getMessage());
        // On page 1 both the header and the footer may be animating, so both are stopped; later
        // pages only had load-more running.
        if (mCurPageIndex == 1) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMore();
        } else {
          refreshLayout.finishLoadMore();
        }
        mIsReqListData = false;
      }

      @Override
      public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Log.d("lhm", "requestIndoorMendListData responseString = " + responseString);

        RecheckIndoorUnseenListBean dataObj = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, RecheckIndoorUnseenListBean.class);
        if (dataObj != null) {
          if (dataObj.code == 200) {
            // A missing rows array counts as zero rows, so the null case follows the "no more
            // data" path.
            int curReqListCnt = dataObj.rows == null ? 0 : dataObj.rows.size();

            // Worked example with total = 40. Page 1 gives 15 rows (count 15 < 40), so the index
            // goes to 2. Page 2 gives 15 more (count 30), so it goes to 3. Page 3 gives 10 (count
            // 40 ≥ 40), so the footer is marked as having no more data.
            if (mCurPageIndex == 1) {
              // 第一页
              mAdapter.setList(curReqListCnt == 0 ? new ArrayList<>() : dataObj.rows);
              mCurListCnt = curReqListCnt;
              if (mCurListCnt == 0 || mCurListCnt >= dataObj.total) {
                // 第一页无数据，或者 已请求列表数据量 >= 总条数, 表示无更多了
                refreshLayout.finishRefreshWithNoMoreData();
                if (mCurListCnt == 0) {
                  showEmptyView();
                }
              } else {
                refreshLayout.finishRefresh();
                // The index only moves on when more rows remain, so a repeated load-more after "no
                // more" asks for the same page again.
                mCurPageIndex++;
              }
            } else {
              // 第N页
              if (curReqListCnt > 0) {
                // Later pages add to the end of the list, and an empty page leaves the adapter as
                // it is.
                mAdapter.addData(dataObj.rows);
              }
              mCurListCnt += curReqListCnt;
              // A page with no rows also ends paging, even if the server's total says more rows
              // exist.
              if (curReqListCnt == 0 || mCurListCnt >= dataObj.total) {
                // 无数据，或者 已请求列表数据量 >= 总条数, 表示无更多了
                refreshLayout.finishLoadMoreWithNoMoreData();
                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
              } else {
                refreshLayout.finishLoadMore();
                mCurPageIndex++;
                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
              }
            }
          } else if (dataObj.code == 401 || dataObj.code == 502) {
            //自动登录
            BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
          } else {
            ToastUtils.showRoundRectToast("获取列表数据失败: " + dataObj.msg);
          }
        } else {
          ToastUtils.showRoundRectToast("获取列表数据失败");
        }
        // Any failed or unparsed response still stops both animations here, because the branches
        // above only finish them for code 200.
        if (dataObj == null || dataObj.code != 200) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMore();
        }
        mIsReqListData = false;
      }
    });

  }

  @Override
  protected void initData() {
        // Both extras may be missing, which leaves the QR filter null and youorWu null.
        ziXingBean = (ZiXingBean) getIntent().getSerializableExtra("zixing");
        youorWu = getIntent().getStringExtra("youorWu");

    }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the scanner's request code. Other codes come from child screens and are handled
        // in the branches below.
        if (requestCode == 101) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString("result_string");
                    // Text without "http" is parsed as a JSON ZiXingBean; a parse result of null
                    // is reported as a bad QR code.
                    if (!result.contains("http")) {
                        ziXingBean = BusinessHttpReqUtils.getInstance().parseJsonObj(result, ZiXingBean.class);
                        if (ziXingBean == null) {
                            ToastUtils.showRoundRectToast("二维码错误");
                        } else {
                            mCurPageIndex = 1;
                            // Type "0" switches back to QR mode, so the scanned filter is used.
                            // The last keyword is still sent as gasMeterNo.
                            type = "0";
                            requestIndoorUnseenListData(type);
                        }
                    } else {
                        ziXingBean = new ZiXingBean();
                        try {
                            // Reads only the first two query parameters of a URL, by position and
                            // not by name. For example, "…?a=12&b=3" gives split[0] = "?a=12" and
                            // split[1] = "b=3", so the id is "12" and the type is "3".
                            String[] split = result.substring(result.indexOf("?")).split("&");
                            String qrcodeId = split[0].substring(split[0].indexOf("=") + 1);
                            String Type = split[1].substring(split[1].indexOf("=") + 1);
                            ziXingBean.id = qrcodeId;
                            ziXingBean.type = Type;
                            Log.e("onActivityResult: ",qrcodeId+";"+Type);
                            mCurPageIndex = 1;
                            type = "0";
                            requestIndoorUnseenListData(type);
                        } catch (Exception e) {

                            ToastUtils.showRoundRectToast("二维码错误");
                        }
                    }

                }

            } else {
                Toast.makeText(this, "数据为空", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode != 99 && resultCode == RESULT_OK) {
            mCurPageIndex = 1;
            requestIndoorUnseenListData(type);
        } else if (requestCode == 99 && resultCode==RESULT_OK) {
            // Request code 99 with RESULT_OK passes the OK result up to the caller and closes this
            // list.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload if a request is already running, for example the one started when the
        // screen opens.
        if (mIsReqListData) {
            return;
        }
        // Each return to this screen reloads from page 1, which replaces the list and resets the
        // row count.
        mCurPageIndex = 1;
        requestIndoorUnseenListData(type);

    }


  /**
   * 根据关键字搜索手机号
   */
  private void requestIndoorMendListDatalist(String id, String type) {
    // Uses the same paging fields and in-flight flag as requestIndoorUnseenListData, so the two
    // requests cannot run at the same time.
    if (BaseApplication.getLoginUserInfo() == null || !ZyUtils.getInstance().isNetConnected()) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        mIsReqListData = true;
        RequestParams httpParams = new RequestParams();
        httpParams.put("pageNum", mCurPageIndex);
        httpParams.put("pageSize", 15);


        // The QR id and type are sent exactly as passed in, and no empty-string fallback is added
        // here.
        httpParams.put("qrcodeId", id);
        httpParams.put("type", type);
//        查询
        if (!TextUtils.isEmpty(mLastSearchWord)) {
            // The keyword is sent as clientTel, and only when it is non-empty; otherwise the
            // parameter is left out.
            httpParams.put("clientTel", mLastSearchWord);
        }

        ZyUtils.getInstance().insertLog("requestIndoorMendListData", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        Log.d("lhm", "req mCurPageIndex = " + mCurPageIndex + ", httpParams = " + ObjectUtil.objectToString(httpParams));
        // Queries a different endpoint from requestIndoorUnseenListData but parses the reply into
        // the same bean and follows the same paging rules.
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/check/checkIndoorList", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "onFailure statusCode = " + statusCode
                        + ", errorResponse = " + responseString + ", throwable = " + throwable.getMessage());
                ToastUtils.showRoundRectToast("获取列表数据失败：" + throwable.getMessage());
                if (mCurPageIndex == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "requestIndoorMendListData responseString = " + responseString);

                RecheckIndoorUnseenListBean dataObj = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, RecheckIndoorUnseenListBean.class);
                if (dataObj != null) {
                    if (dataObj.code == 200) {
                        int curReqListCnt = dataObj.rows == null ? 0 : dataObj.rows.size();
                        // Page 1 replaces the list and later pages append; the paging arithmetic
                        // matches the worked example in requestIndoorUnseenListData.
                        if (mCurPageIndex == 1) {
                            // 第一页
                            mAdapter.setList(curReqListCnt == 0 ? new ArrayList<>() : dataObj.rows);
                            mCurListCnt = curReqListCnt;
                            if (mCurListCnt == 0 || mCurListCnt >= dataObj.total) {
                                // 第一页无数据，或者 已请求列表数据量 >= 总条数, 表示无更多了
                                refreshLayout.finishRefreshWithNoMoreData();
                                if (mCurListCnt == 0) {
                                    showEmptyView();
                                }
                            } else {
                                refreshLayout.finishRefresh();
                                mCurPageIndex++;
                            }
                        } else {
                            // 第N页
                            if (curReqListCnt > 0) {
                                mAdapter.addData(dataObj.rows);
                            }
                            mCurListCnt += curReqListCnt;
                            if (curReqListCnt == 0 || mCurListCnt >= dataObj.total) {
                                // 无数据，或者 已请求列表数据量 >= 总条数, 表示无更多了
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "没有更多数据");
                            } else {
                                refreshLayout.finishLoadMore();
                                mCurPageIndex++;
                                ZyUtils.getInstance().insertLog("requestIndoorMendListData", "有更多数据");
                            }
                        }
                    } else if (dataObj.code == 401 || dataObj.code == 502) {
                        //自动登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(getCurActivity());
                    } else {
                        // Unlike requestIndoorUnseenListData, any other error code clears the list
                        // shown on screen before the toast.
                        mAdapter.setList(null);
                        ToastUtils.showRoundRectToast("获取列表数据失败: " + dataObj.msg);
                    }
                } else {
                    ToastUtils.showRoundRectToast("获取列表数据失败");
                }
                // As in the other request, failure paths stop both the refresh and the load-more
                // animations here.
                if (dataObj == null || dataObj.code != 200) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Cleared last, after the list and animations are updated, so a waiting refresh or
                // load-more can run.
                mIsReqListData = false;
            }
        });

    }
}
