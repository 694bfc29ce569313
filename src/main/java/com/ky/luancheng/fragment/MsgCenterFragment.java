package com.ky.luancheng.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ky.luancheng.R;
import com.ky.luancheng.adapter.NewsPagerAdapter;
import com.ky.luancheng.base.BaseFragment;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.GetNoticeCountListBean;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.MsgCntChangeEvent;
import com.ky.luancheng.utils.ToastUtils;
import com.ky.luancheng.utils.ZyUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgCenterFragment extends BaseFragment {

    private TextView title;

    @Override
    protected int layoutId() {
        return R.layout.a_tablayout;
    }

    private ViewPager viewPager;
    private TabLayout titleTabLayout;
    private ViewGroup rootView1;
    private View mStatusBarView;
    private List<String> nameList = new ArrayList<>();
    private boolean mIsReqListData = false;

    private void addStatusBar(ViewGroup decorView) {
        if (mStatusBarView == null) {
            mStatusBarView = new View(getContext());
            int width = getResources().getDisplayMetrics().widthPixels;
            int statusBarHeight = getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(width, statusBarHeight);
            mStatusBarView.setLayoutParams(layoutParam);
            mStatusBarView.requestLayout();
            if (decorView != null) decorView.addView(mStatusBarView, 0);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        if (null != activity) {
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void initView(View view) {
        rootView1 = (ViewGroup) view;
        ViewGroup parent = (ViewGroup) rootView1.getParent();
        if (parent != null) {
            parent.removeView(rootView1);
        }
        addStatusBar(rootView1);
        findTextView(R.id.page_title_tv, "消息");
        findView(R.id.back_iv).setVisibility(View.GONE);
        findView(R.id.yijian_iv,  v -> {
            putyijianyidu();
        }).setVisibility(View.VISIBLE);
        nameList.add("系统通知");
        nameList.add("系统公告");
        viewPager = (ViewPager) findView(R.id.view_pager);
        titleTabLayout = (TabLayout) findView(R.id.title_tab_layout);
    }

    private void putyijianyidu() {

        JSONObject params = new JSONObject();
        try {
            params.put("id", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AsyncHttpUtils.getInstance().put(mContext, BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/updateReadingStatus", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("reqMsgListInfoData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("reqMsgListInfoData", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                BaseBean rsp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, BaseBean.class);
                if (rsp != null) {
                    if (rsp.code == 200) {
                        reqMsgListInfoData();
                    } else if (rsp.code == 401) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        ToastUtils.showRoundRectToast(rsp.msg);
                    }
                } else {
                    ToastUtils.showRoundRectToast(responseString);
                }
            }
        });
    }

    @Override
    protected void initData() {
        getlayout();
        reqMsgListInfoData();
    }

    private void getlayout() {
        NewsPagerAdapter newsPagerAdapter = new NewsPagerAdapter(getChildFragmentManager(), nameList);
        viewPager.setAdapter(newsPagerAdapter);
        viewPager.setOffscreenPageLimit(nameList.size());
        titleTabLayout.setupWithViewPager(viewPager);
        titleTabLayout.addOnTabSelectedListener(talayout);
        for (int i = 0; i < nameList.size(); i++) {
            titleTabLayout.getTabAt(i).setCustomView(addTabLayout(i, nameList.get(i)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reqMsgListInfoData();
    }

    private void reqMsgListInfoData() {
        if (mIsReqListData) return;
        mIsReqListData = true;
        RequestParams params = new RequestParams();
        params.put("isRead", 1);
        params.put("status", 0);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/getNoticeCount", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                ZyUtils.getInstance().insertLog("reqMsgListInfoData", "onFailure statusCode = " + statusCode + ", errorResponse = " + errorResponse + ", throwable = " + throwable.getMessage());
                ToastUtils.showRoundRectToast("获取消息列表数据失败：" + throwable.getMessage());
                mIsReqListData = false;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ZyUtils.getInstance().insertLog("reqMsgListInfoData", "onSuccess statusCode = " + statusCode + ", responseString = " + responseString);
                GetNoticeCountListBean rsp = BusinessHttpReqUtils.getInstance().parseJsonObj(responseString, GetNoticeCountListBean.class);
                if (rsp != null) {
                    if (rsp.code == 200) {
                        parseMsgList2MstModel(rsp.data);
                    } else if (rsp.code == 401) {
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mContext);
                    } else {
                        ToastUtils.showRoundRectToast("获取消息列表数据失败: " + rsp.msg);
                    }
                } else {
                    ToastUtils.showRoundRectToast("获取消息列表数据失败");
                }
                mIsReqListData = false;
            }
        });
    }

    private void parseMsgList2MstModel(List<GetNoticeCountListBean.DataDTO> rows) {

        OverallData.sMsgCnt = rows.get(0).noticeCount;
        EventBus.getDefault().post(new MsgCntChangeEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginUserInfo info) {
        Log.e("onLoginStateChange: ", "djakjfkajk");
        if (info == null) return;
        // 登录状态变化，刷新消息列表
        reqMsgListInfoData();
    }

    private View addTabLayout(int position, String tag) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tablayout_view, null);
        title = (TextView) view.findViewById(R.id.text_view);
        title.setText(tag);
        if (position == 0) {
            // 在这里修改第一个标题
            view.setScaleY(1.1f);
            view.setScaleX(1.1f);

            title.setTextColor(ContextCompat.getColor(mContext, R.color.main));

        } else {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        }
        return view;
    }

    private TabLayout.OnTabSelectedListener talayout = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeSelect(tab, true);
            View customView = tab.getCustomView();
            title = customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(mContext, R.color.main));

            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            changeSelect(tab, false);
            View customView = tab.getCustomView();
            title = customView.findViewById(R.id.text_view);
            if (customView != null && title instanceof TextView) {
                title.setTextColor(ContextCompat.getColor(mContext, R.color.gray_slate));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private void changeSelect(TabLayout.Tab tab, boolean isSelect) {
        View customView = tab.getCustomView();
        if (isSelect && customView != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scaleValue = (float) animation.getAnimatedValue();
                    customView.setScaleX(scaleValue);
                    customView.setScaleY(scaleValue);
                }
            });
            animator.setDuration(200);
            animator.start();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(1.1f, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scaleValue = (float) animation.getAnimatedValue();
                    customView.setScaleX(scaleValue);
                    customView.setScaleY(scaleValue);
                }
            });
            animator.setDuration(200);
            animator.start();
        }
    }
}
