/*
 * Base for the app's screens. onCreate locks portrait, registers with EventBus, prepares the alarm
 * sound and vibration, sets the layout, registers a local broadcast receiver, then calls initView
 * and initData in that order. The receiver parses push extras. For openType "3", it shows an alarm
 * dialog when the screen is on top, resumed and not the splash screen. The dialog loops vibration,
 * a frame animation and sound until its button stops them and opens the device screen for the
 * pushed id. onDestroy undoes the registrations and releases the player.
 */
package com.ky.luancheng.base;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hjq.toast.ToastUtils;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activity.SplashActivity;
import com.ky.luancheng.activity.classification.MenuManageActivity;
import com.ky.luancheng.activity.fuwu.EditFuwuDanActivity;
import com.ky.luancheng.activity.my.shebei.SelectDevicesInfoActivity;
import com.ky.luancheng.constant.OverallData;
import com.ky.luancheng.model.BaseEvent;
import com.ky.luancheng.model.NotificationExtrasBean;
import com.ky.luancheng.ui.dialog.CommonDialog;
import com.ky.luancheng.utils.ReClickHelper;
import com.ky.luancheng.utils.ScreenUtils;
import com.ky.luancheng.utils.Utils;
import com.ky.luancheng.utils.http.BusinessHttpReqUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends FragmentActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Set to this in onCreate and cleared in onDestroy; the status-bar tint and the receiver pick
     * their case with instanceof on it.
     */
    public BaseActivity mCurActivity = null;
    protected LayoutInflater mLayoutInflater = null;
    protected FragmentManager mFragmentManager = null;
    public Intent intent = null;
    /**
     * Read by finish() for the closing transition; finishWithError sets both to null_anim.
     */
    protected int enterAnim = R.anim.fade;
    protected int exitAnim = R.anim.right_push_out;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity; it is
     * used for the 50 ms alarm start delay.
     */
    private Handler handler = new Handler();

    private CommonDialog mJingbaoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置屏幕竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A window feature must be requested before content is set, so this has to stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must be assigned before setContentView below, because the override reads it to choose
        // the tint.
        mCurActivity = (BaseActivity)getCurActivity();
        mFragmentManager = getSupportFragmentManager();
        mLayoutInflater = getLayoutInflater();
        //注册监听事件
        EventBus.getDefault().register(this);
        // MediaPlayer.create returns an already prepared player, or null if creation fails;
        // onDestroy releases it only when it is non-null.
        mediaPlayer = MediaPlayer.create(this, R.raw.baojing);
        vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);//获取系统震动服务
        // In Vibrator pattern terms this means wait 1000 ms, vibrate 1000 ms, pause 2000 ms, then
        // vibrate 50 ms.
        patter = new long[] { 1000, 1000, 2000, 50 };//震动间隔
        // The layout is set before initView so subclasses can find their views there.
        setContentView(getLayoutId());
        registeringbaoReceiver();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubscribe(BaseEvent event) {
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);    //透明状态栏   自己遇到上边会有一段空白的状态栏这样处理的
        tintManager.setStatusBarTintEnabled(true);  //设置颜色跟布局一样就看不出来了
        if(mCurActivity instanceof SplashActivity){
            tintManager.setStatusBarTintResource(R.color.white);
        }else if(mCurActivity instanceof EditFuwuDanActivity){
            tintManager.setStatusBarTintResource(R.color.main);

        }else if(mCurActivity instanceof MenuManageActivity){
            tintManager.setStatusBarTintResource(R.color.main);
        }else if(mCurActivity instanceof MainActivity){
            Log.e("setContentView: ", "MainActivity");
        }else {
            tintManager.setStatusBarTintResource(R.color.white);
        }
    }

    public <V extends TextView> V findTextView(int resId, String text, View.OnClickListener l) {
        TextView v = findView(resId);
        v.setText(text);
        v.setOnClickListener(l);
        return (V)v;
    }

    public <V extends TextView> V findTextView(int resId, String text) {
        return findTextView(resId, text, null);
    }

    public <V extends View> V findView(int resId) {
        return (V)findViewById(resId);
    }

    /**
     * The wrapper asks ReClickHelper.clickEnable() before each tap, so rapid repeat taps are
     * dropped. A null l still installs a wrapper that does nothing.
     */
    public <V extends View> V findView(int resId, final View.OnClickListener l) {
        View v = findView(resId);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ReClickHelper.clickEnable() && l != null) {
                    l.onClick(v);
                }
            }
        });
        return (V)v;
    }

    public <V extends View> V findViewById(int resId, View.OnClickListener l) {
        return findView(resId, l);
    }

    public void toActivity(Intent intent) {
        toActivity(intent, true);
    }

    public void toActivity(Intent intent, boolean showAnimation) {
        toActivity(intent, -1, showAnimation);
    }

    public void toActivity(Intent intent, int requestCode) {
        toActivity(intent, requestCode, true);
    }

    /**
     * Runs later on OverallData.hd. A negative code means no result is wanted: toActivity(intent)
     * becomes requestCode -1 and uses startActivity with the slide-in animation. A null intent is
     * only logged.
     */
    public void toActivity(final Intent intent, final int requestCode, final boolean showAnimation) {
        OverallData.hd.post(() -> {
            if (intent == null) {
                Log.w(TAG, "toActivity  intent == null >> return;");
                return;
            }
            if (requestCode < 0) {
                startActivity(intent);
            } else {
                startActivityForResult(intent, requestCode);
            }

            if (showAnimation)
                overridePendingTransition(R.anim.right_push_in, R.anim.hold);
            else
                overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        });
    }

    public Activity getCurActivity() {
        return BaseActivity.this;
    }

    public void finishWithError(String tip) {
        ToastUtils.show(tip);
        exitAnim = R.anim.null_anim;
        enterAnim = R.anim.null_anim;
        finish();
    }

    /**
     * The transition is posted after finish. It is skipped when either resource id is not
     * positive, and any exception from it is swallowed.
     */
    @Override
    public void finish() {
        super.finish();
        OverallData.hd.post(() -> {
            if (enterAnim > 0 && exitAnim > 0) {
                try{
                    overridePendingTransition(enterAnim, exitAnim);
                }catch (Exception e){

                }
            }
        });
    }


    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    /**
     * Extra key for the JSON payload that MessageReceiver parses.
     */
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_NOTIFICATIONEXTRAS = "NOTIFICATIONEXTRAS";

    public static boolean isForeground = false;

    /**
     * Vibration cancel and animation stop run only when the player existed; exceptions from them
     * are printed, not thrown. The receiver is nulled so it is never unregistered twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLayoutInflater = null;
        mFragmentManager = null;
        intent = null;
        mCurActivity = null;
        EventBus.getDefault().unregister(this);
        if(mMessageReceiver!=null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        if(mediaPlayer!=null){
            mediaPlayer.release();
            try {
                vibrator.cancel();
                if(mJingbaoDialog!=null && mJingbaoDialog.isVisible()){
                    frameAnimation.stop();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * dismissAllowingStateLoss lets this work even after the state has been saved. Clearing the
     * field makes the next alarm build a new dialog.
     */
    private void hideEditDialog(){
        if(mJingbaoDialog!=null){
            mJingbaoDialog.dismissAllowingStateLoss();
            mJingbaoDialog = null;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        KeyguardManager keyguardManager=(KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * These are filled in by the dialog's view listener, so they stay null until the alarm dialog
     * has been shown once.
     */
    AnimationDrawable frameAnimation;
    private TextView tvSubmit;
    MediaPlayer mediaPlayer;
    long[] patter ;
    Vibrator vibrator ;
    /**
     * The dialog is built only while the field is null, and its dismiss listener resets the field.
     * A second alarm while one is showing does nothing; one that arrives after a dismissal builds
     * the dialog again.
     */
    public void showJingbaoDialog(BaseActivity mActivity, String id) {

        if(mJingbaoDialog==null){
            WeakReference<Activity> reference = new WeakReference<>(mActivity);
            mJingbaoDialog =
                    CommonDialog.create(((FragmentActivity)reference.get()).getSupportFragmentManager())
                            .setLayoutRes(R.layout.dialog_jingbao)
                            .setViewListener((viewJingbaoDialog, baseDialog) -> {
                                // If the activity is gone or finishing, the view is left bare and
                                // no sound, vibration or animation starts.
                                if(reference==null || reference.get()==null
                                        || reference.get().isFinishing()){
                                    return;
                                }
                                //初始化报警动画：
                                ImageView imageView = viewJingbaoDialog.findViewById(R.id.imv_jingbao);
                                // The cast requires imv_jingbao's background to be an
                                // AnimationDrawable.
                                AnimationDrawable background = (AnimationDrawable) imageView.getBackground();
                                frameAnimation = background;
                                tvSubmit = viewJingbaoDialog.findViewById(R.id.tv_submit);
                                // A stopped MediaPlayer must be prepared again before start, so
                                // prepare() readies it for the next alarm. The device screen then
                                // opens with the pushed id as "deviceId".
                                tvSubmit.setOnClickListener(v -> {
                                    hideEditDialog();
                                    try {
                                        vibrator.cancel();
                                        frameAnimation.stop();
                                        mediaPlayer.stop();
                                        mediaPlayer.prepare();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    intent = new Intent(getCurActivity(), SelectDevicesInfoActivity.class);
                                    intent.putExtra("deviceId", id);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // setFlags replaces the earlier value, so the combined flags
                                    // are what apply. CLEAR_TOP closes any screens above an
                                    // existing device screen in the task.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                });
                                // The 50 ms delay lets the dialog show before the effects start.
                                // Repeat index 0 loops the vibration pattern from its start, and
                                // the completion listener replays the sound, so both run until the
                                // button is tapped.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        vibrator.vibrate(patter,0); //从下标0开始循环震动
                                        frameAnimation.start();
                                        mediaPlayer.start();
                                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                mediaPlayer.start();
                                            }
                                        });
                                    }
                                },50);




                            })
                            .setOnDismissListener(dialog -> mJingbaoDialog=null)
                            .setDialogAnimationRes(R.style.Center_Zoom_Dialog)
                            .setDialogWidth(ScreenUtils.dp2px(300))
                            .setGravity(Gravity.CENTER)
                            .setCancelOutside(false)
                            .setKeyBackDismiss(false)
                            .setDimAmount(0.2f)
                            .setTag("ShowDialog");




        }
        // show() is called only when the dialog is not already on screen.
        if(mJingbaoDialog!=null &&  mJingbaoDialog.isShowing()){

        }
        else{
            mJingbaoDialog.show();
        }
    }

    /**
     * Called from onCreate; a LocalBroadcastManager only delivers broadcasts sent within this app.
     */
    public void registeringbaoReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public static final String MESSAGE_RECEIVED_ACTION = "cn.jiguang.demo.jpush.MESSAGE_RECEIVED_ACTION";
    private MessageReceiver mMessageReceiver;

    public class MessageReceiver extends BroadcastReceiver {
        String imageUrl;
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is handled; the extras JSON is parsed into NotificationExtrasBean.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String extras = intent.getStringExtra(KEY_EXTRAS);
                Log.e("接受从广播中传过来的自定义消息内容是:",extras + "/");
                NotificationExtrasBean notificationExtrasBean = BusinessHttpReqUtils.getInstance().parseJsonObj(extras, NotificationExtrasBean.class);
                // Only openType "3" raises the alarm; any other type is ignored.
                if(notificationExtrasBean.openType.equals("3")){
                    boolean topActivity = Utils.isTopActivity(context);
                    Log.e("onReceive: ",topActivity+"");
                    // All three must hold: the app is on top, this is not the splash screen, and
                    // this activity is resumed, so only the visible screen shows the dialog.
                    if(topActivity && !(mCurActivity instanceof SplashActivity)
                            && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)){//应用在前台且当前不是启动页时弹出报警框
                        showJingbaoDialog( BaseActivity.this,notificationExtrasBean.id);
                    }

                }

            }
        }
    }

}
