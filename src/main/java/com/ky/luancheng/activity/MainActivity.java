/*
 * Hosts the app's four-tab home screen and handles startup work around it. initView builds the
 * Home, service, message and profile fragments into a ViewPager tied to the tab bar, shows a login
 * overlay when no valid login exists, and starts the update flow through getVersion. The update
 * flow passes through up to two settings screens for the unknown-sources install permission before
 * performUpdate asks the server for a newer version. EventBus events on the main thread drive the
 * login overlay, the post-login location and notification prompts, and the message-count badge on
 * tab 2. A double back press within two seconds closes the activity.
 */
package com.ky.luancheng.activity;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.jpeng.jptabbar.BadgeDismissListener;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.OnTabSelectListener;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.loginnew.LoginNewActivity;
import com.ky.luancheng.adapter.FragmentTabAdapter;
import com.ky.luancheng.base.BaseActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.fragment.FuwuNewFragment;
import com.ky.luancheng.fragment.HomeNewFragment;
import com.ky.luancheng.fragment.MineNewFragment;
import com.ky.luancheng.fragment.MsgCenterFragment;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.model.MsgCntChangeEvent;
import com.ky.luancheng.permission.AndPermissionUtils;
import com.ky.luancheng.utils.FileUtil;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.PermissionDescription;
import com.ky.luancheng.utils.PermissionInterceptor;
import com.ky.luancheng.utils.StatusBar;
import com.ky.luancheng.utils.SystemUtil;
import com.ky.luancheng.utils.UpdateUtil;
import com.ky.luancheng.utils.address.BdLocationUtil;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements BadgeDismissListener, OnTabSelectListener {

    // 标签的标题和图标通过注解提供给标签栏
    @Titles
    private static final int[] mTitles = {R.string.home_tab_title_1, R.string.home_tab_title_3, R.string.home_tab_title_2, R.string.home_tab_title_4};
    @SeleIcons
    private static final int[] mSeleIcons = {R.mipmap.home_selected, R.mipmap.fuwu_selected, R.mipmap.msg_selected, R.mipmap.mine_selected};
    @NorIcons
    private static final int[] mNormalIcons = {R.mipmap.home_unselected, R.mipmap.fuwu_unselected, R.mipmap.msg_unselected, R.mipmap.mine_unselected};

    private HomeNewFragment mHomeFragment;
    private MsgCenterFragment mMsgCenterFragment;
    private FuwuNewFragment mFuwuNewFragment;
    private MineNewFragment mMineFragment;
    private JPTabBar mTabbar;
    private ViewPager mPager;
    /**
     * Indexed by tab position: 0 home, 1 service, 2 message center, 3 profile; onTabSelect and
     * onInterruptSelect rely on this order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Overlay covering the content while logged out; its visibility is set in initView and again
     * on each login event.
     */
    private View mUnloginView;
    private StatusBar statusBar;
    @Override
    protected int getLayoutId() {
        // Created here rather than in initView because getLayoutId runs first, and onTabSelect
        // needs statusBar as soon as the first tab is selected.
        statusBar = new StatusBar(this);
        return R.layout.activity_main;
    }

    private EditText msgText;

    /**
     * Set only when the user leaves for the install-permission screen from
     * showInstallPermissionDialog; onResume consumes it to retry the update once.
     */
    private boolean isWaitingForInstallPermission = false;

    @Override
    protected void initView() {
        /**
         * 删除缓存
         */
        FileUtil.deleteSingleFileAndFolderContents("/storage/emulated/0/Android/data/com.ky.luancheng/files/Pictures/");
        // 标签栏
        mTabbar = findView(R.id.tabbar);
        // 页面容器
        mPager = findView(R.id.view_pager);
        mUnloginView = findView(R.id.un_login_rl);
        // Initial overlay state; later changes arrive through onLoginStateChange.
        if(BaseApplication.isValidLogin()){
            mUnloginView.setVisibility(View.GONE);
        }else {
            mUnloginView.setVisibility(View.VISIBLE);
        }
        findView(R.id.go_to_login_tv,(view -> {
            goToLogin();
        }));
        // 添加页面
        mHomeFragment = new HomeNewFragment();
        mFuwuNewFragment = new FuwuNewFragment();
        mMsgCenterFragment = new MsgCenterFragment();
        mMineFragment = new MineNewFragment();
        /**
         * 设置是否启用图片的颜色渐变
         */
        mTabbar.setGradientEnable(true);
        mTabbar.setPageAnimateEnable(true);


        // 应用到Fragment
        mFragmentList.add(mHomeFragment);
        mFragmentList.add(mFuwuNewFragment);
        mFragmentList.add(mMsgCenterFragment);
        mFragmentList.add(mMineFragment);
        mPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), mFragmentList));
        /**
         * 设置 ViewPager 缓存界面数
         */
        mPager.setOffscreenPageLimit(3);
        /**
         * 关联 ViewPager
         */
        mTabbar.setContainer(mPager);
        mTabbar.setDismissListener(this);
        mTabbar.setTabListener(this);

        // Selecting a tab triggers onTabSelect, which touches the status bar and pager; skipping
        // it on a finishing activity avoids that work on a dying window.
        if (this.isFinishing() || this.isDestroyed()) return;
        //选中第一个标签
        mTabbar.setSelectTab(0);

        /**
         * 中间按键的响应事件
         */
        if (null != mTabbar.getMiddleView()) {
            mTabbar.getMiddleView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Toast.makeText(MainActivity.this,"中间点击",Toast.LENGTH_SHORT).show();
                }
            });
        }
        Log.e("登录: ", BaseApplication.isValidLogin() + "");
        // Starts the version check at startup, which may leave the app for the install-permission
        // settings screen before any update request is made.
        getVersion();
        // Only logs whether usage-stats access is granted for this app; nothing else reads the
        // result.
        Log.e("initView: ",
                "" + (((AppOpsManager) mCurActivity.getSystemService(Context.APP_OPS_SERVICE))
                        .checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                                mCurActivity.getPackageName()) == AppOpsManager.MODE_ALLOWED));

    }
    /**
     * Stays null until the notification dialog has been built once, so on Android 8.0 and above
     * gotoSet shows that dialog at most once per activity instance.
     */
    private AlertDialog.Builder builder;

    /**
     * Any exception from the notification manager is counted as disabled, so the caller errs
     * toward prompting the user.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean enabled;
        try {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            enabled = manager.areNotificationsEnabled();
        } catch (Exception e) {
            enabled = false;
            e.printStackTrace();
        }
        return enabled;
    }

    /**
     * Picks the route to notification settings by API level: 8.0+ shows an explanatory dialog
     * first, 5.0 to 7.x opens the app notification page directly with the package and uid extras,
     * and older versions open the general app details page.
     */
    private void gotoSet(){
        Intent mIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            if (builder == null){
                showNotificationPermissionDialog();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0-7.0
            mIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            mIntent.putExtra("app_package", getPackageName());
            mIntent.putExtra("app_uid", getApplicationInfo().uid);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        } else {
            // 其他-跳转到该应用管理页面
            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            mIntent.setData(Uri.fromParts("package", getPackageName(), null));
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        }
    }


    private void showNotificationPermissionDialog() {

        // Assigning the field before anything else is what makes the builder == null check in
        // gotoSet block a second dialog.
        builder = new AlertDialog.Builder(this);
        builder.setTitle("开启推送权限");
        builder.setMessage("请开启推送权限以接收通知例如：报警消息，安装消息等");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    // On 8.0+ the notification settings screen reads the package from this extra
                    // key rather than the app_package extra used for older versions.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getApplicationContext().getPackageName());
                    startActivity(intent);
                    dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

    }

    /**
     * Requests one location result; only network or GPS fixes are treated as usable, and any other
     * location type is taken to mean location is off. A null result is ignored without a message.
     */
    private void myLocation() {
        try {
            BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
                @Override
                public void myLocation(BDLocation bdLocation) {
                    if (bdLocation == null) {
                        return;
                    }
                    if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation || bdLocation.getLocType() == BDLocation.TypeGpsLocation) {
                        // The address and coordinates are only logged here and not stored.
                        String address = bdLocation.getAddress().address;//地址信息
                        String lat = "" + bdLocation.getLatitude();
                        String lng = "" + bdLocation.getLongitude();
                        Log.e("myLocation: ",  lat + ","+lng+","+address);
                    } else {
                        ToastUtils.show("请打开定位功能");
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * On 8.0+ the update can only install the APK if this app may request package installs, so
     * without that permission the user is sent to the settings screen first with request code
     * 1010, and onActivityResult continues from there.
     */
    private void getVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 检查是否有安装未知来源应用的权限
            boolean canInstall = getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 1010);
            } else {
                // 已有权限，可以直接进行更新
                performUpdate();
            }
        } else {
            // 在 Android 8.0 以下，不需要请求权限，可以直接进行更新
            performUpdate();
        }
    }

    /**
     * Second chance after the 1010 round trip failed; its result is handled in onResume through
     * isWaitingForInstallPermission, not in onActivityResult, because request code 1001 has no
     * branch there.
     */
    private void showInstallPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("需要安装权限")
                .setMessage("应用需要安装未知应用权限来完成更新，请前往设置中开启权限")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isWaitingForInstallPermission = true;
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 1001);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 检查从设置页面返回后是否需要重新更新
        if (isWaitingForInstallPermission) {
            // Cleared before the check so one return from settings retries at most once, even if
            // permission is still missing.
            isWaitingForInstallPermission = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    performUpdate();
                }
            }
        }
    }

    @Override
    protected void initData() {
    }

    private void goToLogin() {
        Intent intent = new Intent(this, LoginNewActivity.class);
        toActivity(intent);
    }
    /**
     * Fired when the login state changes; a login hides the overlay, clears the launcher badge,
     * asks for location permission, prompts for notifications if they are off and stores the
     * JURISDICTION flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginUserInfo loginUserInfo) {
        if (null == loginUserInfo) return;
        mUnloginView.setVisibility(loginUserInfo.isLogin ? View.GONE : View.VISIBLE);
        if(loginUserInfo.isLogin){
            JPushInterface.setBadgeNumber(this, 0);
            requestLocationPermission();

            if (!isNotificationEnabled(this)){
                gotoSet();
            }
            MMKVUtil.getInstance().saveBooleanToMMKV("JURISDICTION",true);
        }
    }

    /**
     * The badge count comes from the shared OverallData.sMsgCnt, not from the event; the event
     * only signals that the count may have changed. Index 2 is the message-center tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCntChangeEvent(MsgCntChangeEvent msgCntChangeEvent) {
        Log.e("onMsgCntChangeEvent: ", msgCntChangeEvent.toString()+"dsakjfkl"+OverallData.sMsgCnt );
        if (null == msgCntChangeEvent) return;
        if (OverallData.sMsgCnt > 0) {
            mTabbar.showBadge(2, String.valueOf(OverallData.sMsgCnt));
        }else {
            mTabbar.hideBadge(2);
        }
    }


    private void showPermissionExplanationDialog() {
            new AlertDialog.Builder(this)
                    .setTitle("定位权限说明")
                    .setMessage("我们需要定位权限来为您提供当前位置服务，例如查找附近的燃气设施。")
                    .setPositiveButton("好的，请授权", (dialog, which) -> {
                        // 在用户同意解释后，再次请求权限
                        requestLocationPermission();
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        // 关闭当前Activity
                        finish();
                    })
                    .setCancelable(false) // 防止用户通过点击外部关闭对话框
                    .show();
    }

    /**
     * Only a full grant (all true) starts locating; a partial grant does nothing. A permanent
     * denial offers a jump to the system permission page, and a plain denial only shows a toast.
     */
    private void requestLocationPermission() {
        // 调用 XXPermissions 库请求权限
        XXPermissions.with(this)
                // 申请定位权限
                .permission(AndPermissionUtils.getInstance().LOCATIONOley)
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // 权限被授予，开始定位
                            myLocation();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            // 权限被永久拒绝
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("权限被永久拒绝")
                                    .setMessage("请前往设置中手动开启定位权限")
                                    .setPositiveButton("去设置", (dialog1, which) -> {
                                        // 跳转到应用设置页面
                                        XXPermissions.startPermissionActivity(MainActivity.this, permissions);
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        } else {
                            // 用户拒绝了权限
                            ToastUtils.show("您已拒绝定位权限");
                        }
                    }
                });
    }


    /**
     * Chooses the status bar color by fragment type rather than by index, then refreshes the
     * message badge when tab 2 is shown and finally moves the pager. For example, selecting index
     * 3 (profile) sets a transparent bar, and selecting index 2 with sMsgCnt = 5 shows the badge
     * "5".
     */
    @Override
    public void onTabSelect(final int index) {
        Fragment fragment = mFragmentList.get(index);
        if (fragment instanceof MineNewFragment){
            //我的
            statusBar.setColor(R.color.transparent);
            Log.e("onTabSelect: ", "MsgCenterNewFragment");

        }else if(fragment instanceof HomeNewFragment){
            //首页
            statusBar.setColor(R.color.main);
            Log.e("onTabSelect: ", index+"index");

        }else if (fragment instanceof FuwuNewFragment){

            statusBar.setColor(R.color.white);
            statusBar.setTextColor(false);


        }else {

            statusBar.setColor(R.color.white);
            statusBar.setTextColor(false);
        }
        if (index == 2){
            if (OverallData.sMsgCnt > 0) {
                mTabbar.showBadge(index, String.valueOf(OverallData.sMsgCnt));
            } else {
                mTabbar.hideBadge(2);
            }
        }
        mPager.setCurrentItem(index);



    }


    /**
     * Returning true blocks the tab switch. Only the service tab (1) and the message tab (2)
     * require login; for example, tapping tab 2 while logged out returns true and the tab stays
     * unchanged.
     */
    @Override
    public boolean onInterruptSelect(int index) {
        if(index == 1 || index ==2) {
            boolean loginState = BaseApplication.isValidLogin(this, true);
            return !loginState; // 未登录时拦截
        }else {
            return false; // 不拦截
        }
    }
    public JPTabBar getTabbar() {
        return mTabbar;
    }

    private void setCostomMsg(String msg) {
        if (msgText != null) {
            msgText.setText(msg);
            msgText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDismiss(int index) {

    }
    /**
     * Only 1010 is acted on; code 100 is accepted and ignored, and 1001 falls through to
     * onResume's retry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100){
        }else if (requestCode == 1010) {
            // 这是从系统设置页面返回后的回调
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    // 权限授予成功，重新进行更新检查
                    performUpdate();
                } else {
                    ToastUtils.show("需要允许安装未知应用权限才能进行更新");
                    // 提示用户前往设置
                    showInstallPermissionDialog();
                }
            }
        }
    }

    /**
     * Sends a GET version query with fixed type, area and package parameters and stores the
     * downloaded APK under the app's external Downloads directory.
     */
    private void performUpdate() {
        XUpdate.newBuild(getCurActivity())
                .isWifiOnly(false)  // 不限于wifi下检查版本更新
                .isGet(true)  // 使用get请求检查版本
                .param("type","1")
                .param("area","130322000000")
                .param("packageName","com.ky.luancheng")
                .updateUrl(BusinessHttpReqUtils.SERVICE_DOMAIN + "/updateVersion")
                .apkCacheDir(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath())
                .updateParser(new IUpdateParser() {
                    @Override
                    public boolean isAsyncParser() {
                        return false;
                    }

                    @Override
                    public void parseJson(String json, IUpdateParseCallback callback) throws Exception {

                    }

                    @Override
                    public UpdateEntity parseJson(String json) throws Exception {

                        JSONObject jsonObject = new JSONObject(json);
                        // Any response code other than 200 is thrown as a parse failure, so no
                        // update entity is produced.
                        if (jsonObject.getInt("code") != 200) {
                            throw new Exception("解析失败");
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        String versionName = data.getString("version");

                        // Only a result of 1 counts as a newer server version; every other result,
                        // including equal versions, reports no update. For example, if the
                        // comparison returns 1, the entity is filled from the server's data with
                        // isForce 1 marking a forced update.
                        int versionCode = UpdateUtil.versionComparison(versionName, SystemUtil.getAppVersion());
                        UpdateEntity updateEntity = new UpdateEntity();

                        if(versionCode == 1) {
                            updateEntity.setHasUpdate(true);
                            updateEntity.setVersionCode(data.getInt("versionCode"));
                            updateEntity.setVersionName(versionName);
                            // The server sends line breaks as HTML <br> tags, which are turned
                            // into newlines for the plain-text update dialog.
                            updateEntity.setUpdateContent(data.getString("desc").replace("<br>", "\n"));
                            updateEntity.setDownloadUrl(data.getString("url"));
                            updateEntity.setForce(data.getInt("isForce") == 1 ? true : false);
                        }
                        else {
                            updateEntity.setHasUpdate(false);
                        }
                        return updateEntity;
                    }
                })
                .update();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled only by exit(), and super.onKeyDown is not called for it, so a
        // single press does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private long exitTime = 0;

    /**
     * Closes only if the previous press was within 2000 ms. For example, a first press at t=10000
     * shows the toast and stores 10000; a second press at t=11500 gives 1500, which is not above
     * 2000, so the activity finishes. A press at t=12500 gives 2500, so it only restarts the
     * window.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.show("再按一次退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    int type = 0;

}
