/*
 * Tests the replacement of a household's QR codes and NFC tag. The first test finds the household
 * through a lookup screen opened for a result, scans new codes, touches a tag, and adds a photo
 * and a signature. It then checks the stored replacement, the updated binding, and the review list
 * the submit leads to. The second test resubmits a sent-back replacement from that list's third
 * page. The third seeds extra sent-back records and checks that pulling up loads rows beyond the
 * first page.
 */
package com.ky.luancheng.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.zhusumachange.ZhuisumaCheckListActivity;
import com.ky.luancheng.activity.equipmentInstallation.zhusumachange.ZhuisumahangeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.Store;

/** The installer replaces a household's QR codes / NFC tags (menu 83). */
public class QrReplacementTest extends DeviceHarness {

    @Test
    public void installerReplacesTheCodesOfAnAcceptedHouseholdWithPhotoAndSignature() {
        loginEmployee();
        // The screen is built through its controller rather than opened, because touchNfcTag needs
        // that controller to deliver the tag later. The id extra is empty for this fresh
        // replacement.
        ActivityController<? extends Activity> c = build(ZhuisumahangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhuisumahangeActivity.class).putExtra("id", ""));
        Activity a = c.get();
        type(a, R.id.ed_ranqi_code, "LC20240005");
        click(a, R.id.tv_chaxun);
        Activity lookup = openForResult(a);
        // The household is chosen by its row checkbox in the lookup list and returned. The main
        // screen then shows its name and the acceptance-signature block.
        click(row(lookup.findViewById(R.id.recyclerView), "陈桂兰").findViewById(R.id.checkbox));
        click(lookup, R.id.tv_submit);
        returnResult(a, lookup);
        assertEquals("陈桂兰", text(a, R.id.tv_name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_yanshouqianzi).getVisibility());

        click(a, R.id.img_zaojv_number);
        // Each scanned link carries the code in parameter a. The stored stoveQrCode asserted below
        // equals that value.
        scan(a, "https://qr.example/t?a=XJ250105&b=1");
        click(a, R.id.img_bigualu_number);
        scan(a, "https://qr.example/t?a=WB250105&b=3");
        click(a, R.id.img_nfc_bigualu);
        touchNfcTag(c, "NFC-WB-0105");
        tapAddPhoto((RecyclerView) a.findViewById(R.id.pic_list_view));
        pickPhotos(a, 1, true);
        click(a, R.id.tv_qianzi);
        signOn(a);
        click(a, R.id.tv_submit);
        assertEquals("更换已提交，等待审核", lastToast());

        // The stored record keeps the old stove code beside the new one and the NFC id as touched,
        // and sits in review state 1. Photo and signature are stored as URLs under the server's
        // upload path, and the binding already carries the new stove code.
        JsonObject r = store().find("qrReplacements", "gasMeterNumber", "LC20240005");
        assertEquals("XJ240005", Store.str(r, "oldStoveQrCode"));
        assertEquals("XJ250105", Store.str(r, "stoveQrCode"));
        assertEquals("NFC-WB-0105", Store.str(r, "wallBoilerNfc"));
        assertEquals("1", Store.str(r, "reviewState"));
        assertTrue(Store.str(r, "equipmentReplacementPicBefore").startsWith(server.url() + "/profile/upload/"));
        assertTrue(Store.str(r, "customerSignature").startsWith(server.url() + "/profile/upload/"));
        assertEquals("XJ250105", Store.str(binding("LC20240005"), "stoveQrCode"));
        // Submitting starts the review list, whose second page lists the household.
        Activity list = follow(a);
        assertEquals(ZhuisumaCheckListActivity.class, list.getClass());
        assertTrue(texts(page(list, 1).getView()).contains("陈桂兰"));
    }

    @Test
    public void aSentBackReplacementIsResubmittedWithAfterPhotosAndANewSignature() {
        loginEmployee();
        Activity list = open(ZhuisumaCheckListActivity.class);
        // The third page holds sent-back replacements. Opening one shows its rejection reason.
        click(row(page(list, 2).getView(), "杨明"));
        Activity a = openForResult(list);
        assertEquals("更换后照片不清晰，请重新拍摄", text(a, R.id.tv_bohui));
        tapAddPhoto((RecyclerView) a.findViewById(R.id.pic_list_view));
        pickPhotos(a, 1, true);
        click(a, R.id.tv_submit);
        // A fresh signature is required. Submitting with only the new after-photo is refused with
        // the request to let the user sign.
        assertEquals("请让用户签字", lastToast());
        click(a, R.id.tv_qianzi);
        signOn(a);
        click(a, R.id.tv_submit);
        assertEquals("更换已提交，等待审核", lastToast());

        JsonObject r = store().find("qrReplacements", "id", "2");
        assertEquals("1", Store.str(r, "reviewState"));
        assertTrue(Store.str(r, "equipmentReplacementPicAfter").contains(server.url() + "/profile/upload/"));
        // Resubmission returns record 2 to review state 1 and leaves finalRejection empty.
        assertEquals("", Store.str(r, "finalRejection"));
    }

    @Test
    public void pullingUpShowsTheSentBackReplacementsAfterTheFirstPage() {
        loginEmployee();
        // Sixteen copies of sent-back record 2 get ids 10 to 25. With record 2 itself the page
        // holds 17 rows, the count asserted after loading more.
        for (int i = 10; i < 26; i++) {
            JsonObject r = Store.copy(store().find("qrReplacements", "id", "2"));
            r.addProperty("id", String.valueOf(i));
            // Minutes 10 to 25 give each copy a distinct two-digit creation time.
            r.addProperty("createdAt", "2024-05-27 08:" + i + ":00");
            store().insert("qrReplacements", r);
        }
        Activity list = open(ZhuisumaCheckListActivity.class);
        View sentBack = page(list, 2).getView();
        ((SmartRefreshLayout) sentBack.findViewById(R.id.refreshLayout)).autoLoadMore();
        pass(1000);
        // Waiting for more than 15 rows means waiting until a page after the first has been
        // appended.
        waitUntil("the next page", () -> ((RecyclerView) sentBack.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 15);
        assertEquals(17, ((RecyclerView) sentBack.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
