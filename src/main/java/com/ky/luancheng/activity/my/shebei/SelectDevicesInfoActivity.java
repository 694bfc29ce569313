/*
 * Shows one device's details, loaded by the id passed in the launching intent, and lets the user
 * send two commands to the device or open its log screen. initData reads the id and calls getdata.
 * A successful reply is stored in resp and passed to setdata, which fills the views. The click
 * handlers for the two switch icons and the log link all read that shared resp, so they do nothing
 * until a load succeeds. Switch posts a command; for the "baojing" name, a 200 reply hides the
 * alarm image, stops its animation and reloads the details.
 */
package com.ky.luancheng.activity.my.shebei;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.model.BaseBean;
import com.ky.luancheng.model.shebei.SelectDevicesInfoBean;
import com.ky.luancheng.ui.DrawableTextView;
import com.ky.luancheng.utils.ImageLoader.ImageLoaderUtils;
import com.ky.luancheng.utils.http.AsyncHttpUtils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.ky.luancheng.utils.https.TextHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * 显示 设备详情
 */
public class SelectDevicesInfoActivity extends BaseActivity {
    private TextView tvName;
    private TextView tvtype;
    private ImageView imvImg;
    private ImageView baojingOpen;
    private ImageView imJingbao;
    private ImageView ranqiOpen;
    private DrawableTextView tvRizhi;
    /**
     * Id from the launching intent, sent with every details request; command requests use resp's
     * ctwingDeviceId instead.
     */
    private String deviceId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectdevicesinfo;
    }

    @Override
    protected void initView() {
        findTextView(R.id.page_title_tv,"我的设备");
        findView(R.id.back_iv,v->finish());

        tvName=findView(R.id.tv_name);
        tvtype=findView(R.id.tv_type);
        imvImg=findView(R.id.imv_img);

        // Sends command "01" only while the loaded status is "2"; setdata also disables this view
        // for every other status.
        baojingOpen=findViewById(R.id.baojing_open,v->{
            RequestParams httpParams = new RequestParams();
            if(resp!=null&&resp.data!=null&&"2".equals(resp.data.deviceStatus)){
                httpParams.put("deviceId",resp.data.ctwingDeviceId);
                httpParams.put("typeOfCommandIssued", "01");
                Switch(httpParams,"baojing");
            }
        });
        // Sends command "06" for any loaded status other than "0", so online, fault and alarm
        // devices all qualify.
        ranqiOpen=findViewById(R.id.ranqi_open,v->{
            RequestParams httpParams = new RequestParams();
            if(resp!=null&&resp.data!=null&&resp.data.deviceStatus!=null&&!resp.data.deviceStatus.equals("0")){
                Log.e("initView: ",resp.data.ctwingDeviceId );
                httpParams.put("deviceId",resp.data.ctwingDeviceId);
                httpParams.put("typeOfCommandIssued", "06");
                Switch(httpParams,"ranqi");
            }
        });

        imJingbao=findView(R.id.imv_jingbao);
        // The cast throws unless this view's background is an AnimationDrawable; setdata starts
        // it, and Switch and onDestroy stop it.
        frameAnimation= (AnimationDrawable) imJingbao.getBackground();
        // Opens the log screen with resp's deviceId field rather than the id read from the intent.
        tvRizhi=findView(R.id.tv_rizhi,v->{
            if(resp!=null&&resp.data!=null){
                Intent intent=new Intent(this, QueryLogActivity.class);
                intent.putExtra("deviceId",resp.data.deviceId);
                toActivity(intent);
            }
        });

    }
    private AnimationDrawable frameAnimation;
    /**
     * Created during construction, so it posts the delayed animation start to the main thread's
     * looper.
     */
    private Handler handler = new Handler();
    @Override
    protected void initData() {
        // Read once here; every later reload in getdata reuses this value.
        deviceId=getIntent().getStringExtra("deviceId");
        Log.e("deviceId: ",deviceId );
        getdata();
    }
    /**
     * name only chooses extra work after a 200 reply; codes 401 or 502 start an automatic password
     * login, and network failures are only logged.
     */
    private void Switch(RequestParams httpParams,String name) {
        AsyncHttpUtils.getInstance().post(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/equipmentSwitch", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + responseString);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getProduct onSuccess responseString = " + responseString);
                // Parsed into a local BaseBean that shadows the field, so the stored device
                // details stay unchanged until getdata replaces them.
                BaseBean resp = new Gson().fromJson(responseString, BaseBean.class);
                if (resp != null) {
                    ToastUtils.show(resp.msg);
                    if (resp.code == 200) {
                        ToastUtils.show("发送成功");
                        // Only "baojing" has follow-up work: hiding the image and stopping the
                        // animation clear the alarm at once, and the reload lets setdata redraw
                        // the status from the server.
                        switch (name){
                            case "baojing":
                                imJingbao.setVisibility(View.GONE);
                                frameAnimation.stop();
                                getdata();
                                break;
                        }
                    } else if (resp.code == 401 || resp.code == 502) {
                        //尝试登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show(resp.msg);
                    }
                }
            }
        });
    }
    /**
     * Called from initData and again after a successful alarm command; the resp field changes only
     * inside onSuccess, so a failed request keeps the previous data.
     */
    private void getdata(){
        RequestParams httpParams = new RequestParams();
        httpParams.put("deviceId",deviceId);
        AsyncHttpUtils.getInstance().get(BusinessHttpReqUtils.SERVICE_DOMAIN + "/appApi/device/selectDevicesInfo", httpParams, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.d("lhm", "getProduct onFailure responseString = " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("lhm", "getProduct onSuccess responseString = " + responseString);
                // Assigned before the code is checked, so a non-200 reply also replaces the
                // earlier response, and the click handlers then read whatever this reply holds.
                resp = new Gson().fromJson(responseString, SelectDevicesInfoBean.class);
                if (resp != null) {
                    if (resp.code == 200) {
                        if(resp.data!=null){
                            setdata(resp.data);
                        }
                    } else if (resp.code == 401 || resp.code == 502) {
                        //尝试登录
                        BusinessHttpReqUtils.getInstance().autoPwdLogin(mCurActivity);
                    } else {
                        ToastUtils.show("获取消息列表数据失败: " + resp.msg);
                    }
                } else {
                    ToastUtils.show("获取消息列表数据失败");
                }
            }
        });
    }
    private SelectDevicesInfoBean resp;
    /**
     * Disables the alarm switch and hides the alarm image first, so a reload after the alarm ends
     * leaves them off. The status then picks the label and colour: "0" offline in gray, "3" and
     * "999" fault, "2" alarm with the switch and animation enabled, "1" online. Any other code
     * keeps the previous label.
     */
    private void setdata(SelectDevicesInfoBean.DataDTO data) {
        tvName.setText(data.deviceName);
        baojingOpen.setEnabled(false);
        imJingbao.setVisibility(View.GONE);
        switch (data.deviceStatus){
            case "0":
                tvtype.setText("离线");
                tvtype.setTextColor(ContextCompat.getColor(this,R.color.gray));
                break;
            case "999":
            case "3":
                tvtype.setText("故障");
                tvtype.setTextColor(ContextCompat.getColor(this,R.color.guzhang));
                break;
            case "2":
                tvtype.setText("报警");
                tvtype.setTextColor(ContextCompat.getColor(this,R.color.red));
                baojingOpen.setEnabled(true);
                imJingbao.setVisibility(View.VISIBLE);
                // 稍作延迟再启动报警动画
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frameAnimation.start();
                    }
                }, 50);
                break;
            case "1":
                tvtype.setText("在线");
                tvtype.setTextColor(ContextCompat.getColor(this,R.color.main));
                break;
        }
        // Concatenating with an empty string turns a null devicePicture into the text "null"
        // instead of passing null; 20f is the corner radius.
        ImageLoaderUtils.loadRoundCircleImage(this,""+data.devicePicture,imvImg,20f);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the alarm animation if it is still running when the activity goes away.
        if(frameAnimation.isRunning()){
            frameAnimation.stop();
        }
    }
}
