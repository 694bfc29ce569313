/*
 * Tests the verifier's screens. On the submit screen a stove QR scan loads the household. A
 * flagged check with a description and photo sends the installation back, setting check status 0
 * and binding status 2. Clearing every flag passes it, setting status 3 on both, after an
 * unconfirmed installation has been refused. On the records screen a rectification is rejected
 * with a reason, moving the household from the third tab to the second. A last test checks that an
 * unknown code clears the loaded household.
 */
package com.ky.luancheng.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.check.CheckShebeiInfoNewActivity;
import com.ky.luancheng.activity.equipmentInstallation.check.CheckShebeiZhenggaiSubmitActivity;
import com.ky.luancheng.activity.equipmentInstallation.check.CheckShebeisubmitActivity;

import org.junit.Test;

import standin.server.Store;

/** The verifier checks an installation (menu 79): it passes and is tagged, or goes back to the installer. */
public class VerificationTest extends DeviceHarness {

    @Test
    public void verifierFindsAProblemAndSendsTheInstallationBack() {
        loginEmployee();
        Activity a = open(CheckShebeisubmitActivity.class);
        // The screen resolves the scanned stove code to its household and gas meter number.
        scanStove(a, "XJ240005");
        assertEquals("陈桂兰", text(a, R.id.tv_name));
        assertEquals("LC20240005", text(a, R.id.tv_ranqi_code));
        // Tapping a check item flags it as failed, which makes the problem description typed next
        // required.
        click(a, R.id.img_ranqi_xianlu);
        type(a, R.id.ed_wenti, "燃气立管未加装管卡");
        tapAddPhoto((RecyclerView) a.findViewById(R.id.recyclerView));
        pickPhotos(a, 1, true);
        click(a, R.id.tv_submit);

        assertEquals("核查不合格，已通知安装人员整改", lastToast());
        // After the send-back the form is cleared, ready for the next scan.
        assertEquals("", text(a, R.id.tv_name));
        JsonObject v = store().find("installVerifications", "gasMeterNumber", "LC20240005");
        assertEquals("0", Store.str(v, "checkStatus"));
        // The flagged item is stored as 1 in checkButton2, and the photos as upload URLs.
        assertEquals("1", Store.str(v, "checkButton2"));
        assertTrue(Store.str(v, "checkSitephotos").contains(server.url() + "/profile/upload/"));
        assertEquals("2", Store.str(binding("LC20240005"), "bindingStatus"));
        // The title's right button leads to the records, whose first tab now lists the household.
        click(a, R.id.name_right);
        Activity records = follow(a);
        assertTrue(texts(page(records, 0).getView()).contains("陈桂兰"));
    }

    @Test
    public void onlyAConfirmedInstallationIsVerifiedAndItPassesWhenAllChecksAreOk() {
        loginEmployee();
        Activity a = open(CheckShebeisubmitActivity.class);
        // XJ240004 belongs to an installation not yet confirmed, so submitting is refused even
        // with a photo attached.
        scanStove(a, "XJ240004");
        tapAddPhoto((RecyclerView) a.findViewById(R.id.recyclerView));
        pickPhotos(a, 1, true);
        click(a, R.id.tv_submit);
        assertEquals("安装信息尚未确认，不能核查", lastToast());

        scanStove(a, "XJ240005");
        // img_user_info toggles. The first tap flags a failure, and submit is refused without a
        // description. The second tap clears it, so all checks are OK and the installation passes
        // and is tagged.
        click(a, R.id.img_user_info);
        click(a, R.id.tv_submit);
        assertEquals("核查不合格时请填写问题描述", lastToast());
        click(a, R.id.img_user_info);
        click(a, R.id.tv_submit);
        assertEquals("核查合格，已挂牌", lastToast());
        assertEquals("3", Store.str(store().find("installVerifications", "gasMeterNumber", "LC20240005"), "checkStatus"));
        assertEquals("3", Store.str(binding("LC20240005"), "bindingStatus"));
    }

    @Test
    public void verifierReviewsARectificationAndSendsItBackWithAReason() {
        loginEmployee();
        Activity records = open(CheckShebeiInfoNewActivity.class);
        click(row(page(records, 2).getView(), "孙强"));
        Activity info = openForResult(records);
        click(info, R.id.tv_submit);
        Activity review = openForResult(info);
        assertEquals(CheckShebeiZhenggaiSubmitActivity.class, review.getClass());
        assertEquals("报警器已下移至距地面30厘米", text(review, R.id.ed_wenti));
        // Choosing no rejects the rectification, and an opinion must then be typed before submit
        // is accepted.
        click(review, R.id.no_rb);
        click(review, R.id.tv_submit);
        assertEquals("请填写整改意见", lastToast());
        type(review, R.id.remark_et, "报警器仍高于灶具，请再下移");
        click(review, R.id.tv_submit);
        returnResult(info, review);
        returnResult(records, info);

        JsonObject v = store().find("installVerifications", "gasMeterNumber", "LC20240008");
        // Rejection sets check status 1, stores the typed reason, and puts the binding back to
        // status 2.
        assertEquals("1", Store.str(v, "checkStatus"));
        assertEquals("报警器仍高于灶具，请再下移", Store.str(v, "checkReasonsForRectification"));
        assertEquals("2", Store.str(binding("LC20240008"), "bindingStatus"));
        assertFalse(texts(page(records, 2).getView()).contains("孙强"));
        assertTrue(texts(page(records, 1).getView()).contains("孙强"));
    }

    @Test
    public void afterAnUnknownCodeTheInfoLinkAsksForAScan() {
        loginEmployee();
        Activity a = open(CheckShebeisubmitActivity.class);
        scanStove(a, "XJ240005");
        // An unknown code after a valid one clears the loaded name, so the info link falls back to
        // asking for a scan.
        scanStove(a, "XJ249999");
        assertEquals("", text(a, R.id.tv_name));
        click(a, R.id.info_tv);
        assertEquals("请扫描燃气表号二维码", lastToast());
    }

    /**
     * Codes are wrapped as parameter a of a link, with b fixed at 1.
     */
    private static void scanStove(Activity a, String code) {
        click(a, R.id.img_numberid);
        scan(a, "https://qr.example/t?a=" + code + "&b=1");
    }
}
