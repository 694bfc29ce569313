/*
 * Drives the account screens through the app's activities against the records in store(). Each
 * test logs in as an employee or a resident, reaches its screen from the Mine tab through
 * mineRow() and follow(), then types and clicks as a user would. It then checks toasts, login
 * state and, where a save happens, the server record. Refused inputs are tried before the accepted
 * one on the same screen, so each later attempt reuses field values left by the earlier ones.
 * server.lastSmsCode() supplies the codes the app asked the server to send.
 */
package com.ky.luancheng.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ky.luancheng.BaseApplication;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.AboutUsActivity;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activity.PersonalInfoActivity;
import com.ky.luancheng.activity.YinsizhongxinActivity;
import com.ky.luancheng.activity.ZhuxiaoActivity;
import com.ky.luancheng.activity.ZhuxiaoXieyiActivity;
import com.ky.luancheng.activity.fuwu.gongjiao.BusAddressActivity;
import com.ky.luancheng.activity.my.change.ChangePhoneActivity;
import com.ky.luancheng.activity.udatepwd.UpdatePwdActivity;
import com.ky.luancheng.model.LoginUserInfo;
import com.ky.luancheng.utils.MMKVUtil;
import com.ky.luancheng.utils.PasswordCheckUtil;
import com.ky.luancheng.x5Webview.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Store;

/** The Mine tab's account screens: password, bound phone, personal info and avatar, the settings pages. */
public class AccountSettingsTest extends AccountSteps {

    /** The main screen on the Mine tab with the given row tapped. */
    private static Activity mineRow(int row) {
        // A fresh MainActivity is opened on every call, and the main screen is returned rather
        // than the page the row opens; callers pass it to follow() to reach that page.
        Activity main = open(MainActivity.class);
        tab(main, 3);
        click(main, row);
        return main;
    }

    @Test
    public void employeeChangesPasswordAndIsLoggedOut() {
        loginEmployee();
        // The token is read before the change so that the end of the test can show the server no
        // longer maps it to any user.
        String token = MMKVUtil.getInstance().readStringFromMMKV("token", "");
        Activity settings = follow(mineRow(R.id.re_setting));
        assertEquals(View.GONE, settings.findViewById(R.id.ll_shoujihao).getVisibility());
        assertFalse("no login toggles", settings.findViewById(R.id.fingerprintImg).isShown() || settings.findViewById(R.id.gestureImg).isShown());
        click(settings, R.id.re_updatepwd);
        // The settings screen starts the password screen for a result, and openForResult builds it
        // from that recorded request.
        Activity pwd = openForResult(settings);
        assertEquals(UpdatePwdActivity.class, pwd.getClass());
        // Each field is a compound view, so typeIn reaches the et_pwd inside the given one.
        View old = pwd.findViewById(R.id.old_pwd), fresh = pwd.findViewById(R.id.new_pwd), again = pwd.findViewById(R.id.age_new_pwd);

        typeIn(old, R.id.et_pwd, "Anjian@2024");
        typeIn(fresh, R.id.et_pwd, "Gas#Safe2025");
        // The confirmation differs from the new password by one digit, which gives the first
        // refusal toast.
        typeIn(again, R.id.et_pwd, "Gas#Safe2026");
        click(pwd, R.id.submit_tv);
        assertEquals("请填写完整信息并核对输入密码是否正确", lastToast());
        // Only the new pair changes; old keeps its correct value, so the refusal here comes from
        // PasswordCheckUtil's rule, not from the old password.
        typeIn(fresh, R.id.et_pwd, "gassafe");
        typeIn(again, R.id.et_pwd, "gassafe");
        click(pwd, R.id.submit_tv);
        assertEquals(PasswordCheckUtil.RULE_TIP, lastToast());
        // The new pair is now valid and matching, but the old password does not match the stored
        // one, so the change is refused and the login stays valid.
        typeIn(old, R.id.et_pwd, "Anjian@2023");
        typeIn(fresh, R.id.et_pwd, "Gas#Safe2025");
        typeIn(again, R.id.et_pwd, "Gas#Safe2025");
        click(pwd, R.id.submit_tv);
        assertEquals("修改密码失败，旧密码错误", lastToast());
        assertTrue(BaseApplication.isValidLogin());

        // Only the old field is corrected; the valid new pair typed earlier is submitted again.
        typeIn(old, R.id.et_pwd, "Anjian@2024");
        click(pwd, R.id.submit_tv);
        assertEquals("修改成功，请重新登录", lastToast());
        assertTrue(pwd.isFinishing());
        assertEquals("Gas#Safe2025", Store.str(store().find("users", "userId", 201), "password"));
        assertFalse(BaseApplication.isValidLogin());
        // A null here shows the old token was revoked on the server, not only cleared from MMKV.
        assertNull(store().userIdForToken(token));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void residentChangesBoundPhone() {
        loginResident();
        Activity settings = follow(mineRow(R.id.re_setting));
        click(settings, R.id.ll_shoujihao);
        Activity change = follow(settings);
        assertEquals(ChangePhoneActivity.class, change.getClass());
        assertEquals("13800000001", text(change, R.id.tv_phone));
        click(change, R.id.get_submit_tv);
        assertEquals("请填写完整内容", lastToast());

        // The code for the old number is requested before the new number is typed; the first
        // new-number request with seven digits is refused without sending a code.
        click(change, R.id.tv_yanzhengma);
        type(change, R.id.ed_phone, "1381234");
        click(change, R.id.tv_new_yanzhengma);
        assertEquals("请输入有效手机号", lastToast());
        type(change, R.id.ed_phone, "13812345678");
        click(change, R.id.tv_new_yanzhengma);
        type(change, R.id.code_et, server.lastSmsCode("13800000001"));
        type(change, R.id.code_new_et, "000000");
        click(change, R.id.get_submit_tv);
        assertEquals("新手机验证码错误", lastToast());
        // A fresh code is requested for the old number and read right after, so the submit pairs
        // the latest code of each number.
        click(change, R.id.tv_yanzhengma);
        type(change, R.id.code_et, server.lastSmsCode("13800000001"));
        type(change, R.id.code_new_et, server.lastSmsCode("13812345678"));
        click(change, R.id.get_submit_tv);
        assertEquals("手机号更换成功，请重新登录", lastToast());
        // userId 101 is the record behind loginResident(); it now holds the new number, and the
        // local login has ended.
        assertEquals("13812345678", Store.str(store().find("users", "userId", 101), "phonenumber"));
        assertFalse(BaseApplication.isValidLogin());
    }

    @Test
    public void personalInfoAndAvatarAreSaved() {
        loginResident();
        Activity main = mineRow(R.id.user_header_iv);
        Activity info = follow(main);
        assertEquals(PersonalInfoActivity.class, info.getClass());
        assertEquals("13800000001", text(info, R.id.phone_value_tv));
        assertEquals("无", text(info, R.id.ew_code_tv));

        click(info, R.id.user_name_tv);
        ((EditText) dialogView(info, R.id.edit_et)).setText("张小居");
        click(dialogView(info, R.id.ok_tv));
        click(info, R.id.sex_value_tv);
        // clickOnItem(1) picks the second list item, which the store later holds as sex 1;
        // settle() then runs what the click posted.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        settle();
        click(info, R.id.user_head_rl);
        pickPhotos(info, 1);
        click(info, R.id.tv_submit);
        assertEquals("修改成功", lastToast());
        assertTrue(info.isFinishing());

        JsonObject user = store().find("users", "userId", 101);
        assertEquals("张小居", Store.str(user, "nickName"));
        assertEquals("1", Store.str(user, "sex"));
        // The uploaded avatar becomes a URL under the server's /profile/upload/ path, and the same
        // URL is written into the stored login.
        assertTrue(Store.str(user, "avatar").startsWith(server.url() + "/profile/upload/"));
        assertEquals(Store.str(user, "avatar"), BaseApplication.getLoginUserInfo().userHeadUrl);
        // main is the screen that opened the info page, and it must already show the new nickname
        // once info finishes.
        assertEquals("张小居", text(main, R.id.nick_name_tv));
    }

    /** A resident whose sex is not on record changes the nickname only: no sex is saved in its place. */
    @Test
    public void personalInfoLeavesAnUnrecordedSexAlone() {
        // Sex 2 is written both to the server record and to the stored login before the page
        // opens, and the page shows it as an empty field.
        JsonObject unrecorded = new JsonObject();
        unrecorded.addProperty("sex", "2");
        store().update("users", "userId", 101, unrecorded);
        LoginUserInfo login = loginResident();
        login.sex = "2";
        BaseApplication.updateLoginUserInfo(login);
        Activity info = follow(mineRow(R.id.user_header_iv));
        assertEquals("", text(info, R.id.sex_value_tv));

        click(info, R.id.user_name_tv);
        ((EditText) dialogView(info, R.id.edit_et)).setText("张小居");
        click(dialogView(info, R.id.ok_tv));
        // Submits without touching the sex list; the check below proves 2 survives the save
        // instead of being replaced by a list value.
        click(info, R.id.tv_submit);
        assertEquals("修改成功", lastToast());
        JsonObject user = store().find("users", "userId", 101);
        assertEquals("张小居", Store.str(user, "nickName"));
        assertEquals("2", Store.str(user, "sex"));
    }

    /**
     * Every step starts from the same settings screen. Sub-pages are either opened with follow()
     * or checked only through the intent returned by started(). The last steps refuse account
     * cancellation until the agreement checkbox is ticked, then end the login and finish settings.
     */
    @Test
    public void settingsPagesHotlineAndAccountCancellation() {
        loginResident();
        Activity settings = follow(mineRow(R.id.re_setting));
        click(settings, R.id.privacy_arrow_rl);
        Activity privacy = follow(settings);
        assertEquals(YinsizhongxinActivity.class, privacy.getClass());
        click(privacy, R.id.yinsi_rl);
        // started() returns the intent without opening WebActivity, so the title extra alone tells
        // which page would load.
        Intent page = started(privacy);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私条款", page.getStringExtra("title"));

        click(settings, R.id.about_us_arrow_rl);
        Activity about = follow(settings);
        assertEquals(AboutUsActivity.class, about.getClass());
        click(about, R.id.tv_beian);
        assertEquals("备案查询", started(about).getStringExtra("title"));

        click(settings, R.id.re_help);
        Intent help = started(settings);
        assertEquals(BusAddressActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("help", help.getStringExtra("appMenuId"));

        click(settings, R.id.group_3_ll);
        Intent call = started(settings);
        // ACTION_DIAL only fills in the dialer, so the hotline row needs no call permission.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        click(settings, R.id.rt_exit);
        Activity cancel = follow(settings);
        assertEquals(ZhuxiaoActivity.class, cancel.getClass());
        click(cancel, R.id.tv_xieyi);
        assertEquals(ZhuxiaoXieyiActivity.class.getName(), started(cancel).getComponent().getClassName());
        click(cancel, R.id.tv_submit);
        assertEquals("请勾选账号注销协议", lastToast());
        // The refused submit must leave the login untouched.
        assertTrue(BaseApplication.isValidLogin());
        click(cancel, R.id.checkbox);
        click(cancel, R.id.tv_submit);
        assertFalse(BaseApplication.isValidLogin());
        assertTrue(settings.isFinishing());
    }
}
