/*
 * Checks each way into an account and one way out. Residents log in with an SMS code, and
 * employees with a password that here ends in an authorization-ended dialog. Fingerprint and
 * gesture logins work only after enrolment in Settings, which stores the device's ANDROID_ID on
 * the user. A request with a rejected token logs the app out. Each test checks three places: the
 * screen (toasts, view visibility), the user record in the server store, and the app's own login
 * state in BaseApplication and the MMKV token.
 */
package com.ky.luancheng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.provider.Settings;
import android.widget.TextView;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activity.PwdLoginActivity;
import com.ky.luancheng.activity.loginnew.LoginNewActivity;
import com.ky.luancheng.activity.my.zhusuma.ZhuisumaActivity;
import com.ky.luancheng.utils.MMKVUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import standin.server.Store;

/** Logging in: resident by SMS code, employee by password (licence check), fingerprint and gesture. */
public class LoginTest extends AccountSteps {

    @Test
    public void residentLogsInWithSmsCodeAndMineShowsUser() {
        Activity main = startToMain();
        click(main, R.id.go_to_login_tv);
        Activity login = follow(main);
        assertEquals(LoginNewActivity.class, login.getClass());

        // The phone number is validated before any code is sent: both an empty number and the
        // 7-digit "1380000" give the same toast, and only the 11-digit number gets a code.
        click(login, R.id.tv_yanzhengma);
        assertEquals("请输入有效手机号", lastToast());
        type(login, R.id.phone_et, "1380000");
        click(login, R.id.tv_yanzhengma);
        assertEquals("请输入有效手机号", lastToast());
        type(login, R.id.phone_et, "13800000001");
        click(login, R.id.tv_yanzhengma);
        assertEquals("验证码发送成功", lastToast());
        // The server keeps the last code sent to each number, which the test reads back and types
        // in.
        String code = server.lastSmsCode("13800000001");
        assertNotNull(code);

        // Submitting checks the agreement box before the code: unchecked gives the agreement
        // toast, and checked with an empty code gives the code toast.
        click(login, R.id.get_submit_tv);
        assertEquals("请勾选用户服务协议和隐私政策", lastToast());
        click(login, R.id.checkbox);
        click(login, R.id.get_submit_tv);
        assertEquals("请正确填写登录验证码。", lastToast());
        type(login, R.id.code_et, code);
        click(login, R.id.get_submit_tv);
        assertEquals("登陆成功", lastToast());
        // A successful login finishes the login screen, so the main screen underneath hides its
        // logged-out panel.
        assertTrue(login.isFinishing());

        assertEquals(View.GONE, main.findViewById(R.id.un_login_rl).getVisibility());
        tab(main, 3);
        assertEquals("张居民", text(main, R.id.nick_name_tv));
        assertEquals("居民用户", text(main, R.id.user_type_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_user_info).getVisibility());
        JsonObject user = store().find("users", "phonenumber", "13800000001");
        // The server stamps loginDate on the user record when the login succeeds.
        assertFalse(Store.str(user, "loginDate").isEmpty());
        assertEquals(101, BaseApplication.getLoginUserInfo().userId);
        // Advancing 3000 ms lets the push alias be set; the alias is "user" plus the userId, so
        // 101 gives "user101".
        pass(3000);
        assertEquals("push alias", "user101", JPushInterface.alias);
        click(main, R.id.img_zixing);
        assertEquals(ZhuisumaActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void employeePasswordLoginEndsInAuthorizationEndedDialog() {
        Activity main = startToMain();
        click(main, R.id.go_to_login_tv);
        Activity login = follow(main);
        click(login, R.id.tv_yuangong);
        Activity pwd = follow(login);
        assertEquals(PwdLoginActivity.class, pwd.getClass());
        View pwdField = pwd.findViewById(R.id.pwd_et);
        type(pwd, R.id.phone_et, "anjian01");
        // The password field is a compound view, so typing goes into its inner et_pwd.
        typeIn(pwdField, R.id.et_pwd, "Anjian@2024");
        click(pwd, R.id.get_submit_tv);
        // The agreement box is checked before the credentials, even though they are correct here.
        assertEquals("请勾选协议", lastToast());
        click(pwd, R.id.checkbox);
        typeIn(pwdField, R.id.et_pwd, "anjian");
        click(pwd, R.id.get_submit_tv);
        // A wrong password only toasts and must not bring up the authorization dialog.
        assertEquals("用户不存在/密码错误", lastToast());
        assertNull(dialogView(pwd, R.id.tv_infor));

        typeIn(pwdField, R.id.et_pwd, "Anjian@2024");
        click(pwd, R.id.get_submit_tv);
        TextView info = (TextView) dialogView(pwd, R.id.tv_infor);
        assertNotNull("authorization-ended dialog", info);
        assertTrue(info.getText().toString().contains("授权"));
        // Confirming the dialog closes it and leaves no login behind: isValidLogin is false and
        // the stored token is empty.
        click(dialogView(pwd, R.id.tv_submit));
        assertNull(dialogView(pwd, R.id.tv_infor));
        assertFalse(BaseApplication.isValidLogin());
        assertEquals("", MMKVUtil.getInstance().readStringFromMMKV("token", ""));
    }

    @Test
    public void fingerprintLoginAfterEnrolmentInSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // The ANDROID_ID set here is what enrolment writes to the user's devicesId, as checked
        // after enrolment.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a7e21d04b68");
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        Activity main = residentSettings();
        Activity settings = follow(main);
        click(settings, R.id.fingerprintImg);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        settle();
        assertEquals("设置成功", lastToast());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.fingerprintTV).getVisibility());
        assertEquals("5f3c9a7e21d04b68", Store.str(store().find("users", "userId", 101), "devicesId"));

        // Logging out finishes Settings and clears the login, so the fingerprint login below
        // starts from a logged-out main screen.
        click(settings, R.id.logout_tv);
        assertTrue(settings.isFinishing());
        assertFalse(BaseApplication.isValidLogin());
        click(main, R.id.go_to_login_tv);
        Activity login = follow(main);
        // The first tap on the fingerprint option shows an alert; only after its positive button
        // does a second tap start the biometric prompt.
        click(login, R.id.tv_zhiwen);
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        click(login, R.id.tv_zhiwen);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        settle();
        assertEquals("登陆成功", lastToast());
        assertEquals(101, BaseApplication.getLoginUserInfo().userId);
    }

    @Test
    public void gestureLoginAfterEnrolmentInSettings() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "77aa0c3e9b1d5f20");
        Activity main = residentSettings();
        Activity settings = follow(main);
        click(settings, R.id.gestureImg);
        Activity set = openForResult(settings);
        View pad = set.findViewById(R.id.gesture_view);
        // A three-dot pattern is refused with the at-least-four hint.
        drawPattern(pad, 1, 2, 3);
        assertEquals("至少连接4个点，请重新绘制", text(set, R.id.hinttV));
        drawPattern(pad, 1, 2, 3, 6, 9);
        // A second drawing that differs from the first (1-2-3-6-9) gives the mismatch hint; two
        // equal drawings in a row then finish the screen.
        drawPattern(pad, 1, 5, 9, 6);
        assertEquals("与上次绘制不一致，请重新绘制", text(set, R.id.hinttV));
        drawPattern(pad, 1, 2, 3, 6, 9);
        drawPattern(pad, 1, 2, 3, 6, 9);
        assertTrue(set.isFinishing());
        deliver(settings, set);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.changeGesture).getVisibility());
        assertEquals("77aa0c3e9b1d5f20", Store.str(store().find("users", "userId", 101), "devicesId"));

        click(settings, R.id.logout_tv);
        click(main, R.id.go_to_login_tv);
        Activity login = follow(main);
        click(login, R.id.tv_shoushi);
        answerAlert(DialogInterface.BUTTON_POSITIVE);
        click(login, R.id.tv_shoushi);
        // The lock screen is opened for a result: a wrong pattern leaves 4 tries, and the right
        // one logs in once its result is delivered.
        Activity lock = openForResult(login);
        drawPattern(lock.findViewById(R.id.gestureLock), 1, 5, 9);
        assertEquals("手势密码错误，还可以输入4次", text(lock, R.id.hintTV));
        drawPattern(lock.findViewById(R.id.gestureLock), 1, 2, 3, 6, 9);
        deliver(login, lock);
        assertEquals("登陆成功", lastToast());
        assertEquals(101, BaseApplication.getLoginUserInfo().userId);
    }

    @Test
    public void requestWithBadTokenGets401AndAppLogsOut() {
        loginResident();
        // The token is overwritten after login, so the first request from the main screen carries
        // a token the server rejects.
        MMKVUtil.getInstance().saveStringToMMKV("token", "tok-expired");
        Activity main = open(MainActivity.class);
        // After the rejection the app drops the user info and token, shows the logged-out panel
        // and starts MainActivity again.
        assertNull(BaseApplication.getLoginUserInfo());
        assertEquals("", MMKVUtil.getInstance().readStringFromMMKV("token", "x"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.un_login_rl).getVisibility());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    /** A resident's stored login, the main screen on the Mine tab, Settings tapped. */
    private Activity residentSettings() {
        // Callers follow the main screen to get Settings, which the tap on re_setting starts.
        loginResident();
        Activity main = open(MainActivity.class);
        tab(main, 3);
        click(main, R.id.re_setting);
        return main;
    }
}
