/*
 * Tests the installer's side of a failed verification. From the rectification records the
 * installer opens a household's problem and submits a rectification with a description and a
 * photo. The stored verification then moves to check status 2, and the household moves from the
 * first tab to the third. Two further tests open the installation screen directly with a
 * hand-built row extra. They check that a binding in status 2 opens editable and one in status 1
 * opens read-only.
 */
package com.ky.luancheng.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.check.zhenggai.CheckShebeiAnzhuanginfoActivity;
import com.ky.luancheng.activity.equipmentInstallation.check.zhenggai.CheckShebeiInfoZhenggaiActivity;
import com.ky.luancheng.activity.equipmentInstallation.check.zhenggai.CheckShebeiZhenggaiSubmitanzhuangActivity;
import com.ky.luancheng.model.VerificationRecordDetailsBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

/** The installer rectifies an installation that failed its verification (menu 84, message unqualified_verification). */
public class RectificationTest extends DeviceHarness {

    @Test
    public void installerRectifiesAFailedVerification() {
        loginEmployee();
        // The records screen is opened with an empty type extra, and its first tab lists the
        // household awaiting rectification.
        Activity records = open(CheckShebeiInfoZhenggaiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckShebeiInfoZhenggaiActivity.class).putExtra("type", ""));
        click(row(page(records, 0).getView(), "杨明"));
        Activity info = openForResult(records);
        // The info screen shows the problem the verifier recorded. Its submit button opens the
        // rectification form for a result.
        assertEquals("燃气立管未固定", text(info, R.id.ed_wenti));
        click(info, R.id.tv_submit);
        Activity fix = openForResult(info);
        assertEquals(CheckShebeiZhenggaiSubmitanzhuangActivity.class, fix.getClass());
        type(fix, R.id.ed_wenti, "立管已加装两处管卡固定");
        click(fix, R.id.tv_submit);
        // A description alone is refused; at least one photo must be added before the
        // rectification is accepted.
        assertEquals("请上传图片", lastToast());
        tapAddPhoto((RecyclerView) fix.findViewById(R.id.recyclerView));
        pickPhotos(fix, 1, true);
        click(fix, R.id.tv_submit);
        assertEquals("整改已提交", lastToast());
        // Results go back innermost first, form to info and then info to records, so each screen
        // gets its child's answer before handing its own back.
        returnResult(info, fix);
        returnResult(records, info);

        JsonObject v = store().find("installVerifications", "gasMeterNumber", "LC20240006");
        // Check status becomes 2, the remarks hold the typed text, and the rectification photos
        // are stored as upload URLs.
        assertEquals("2", Store.str(v, "checkStatus"));
        assertEquals("立管已加装两处管卡固定", Store.str(v, "checkTheRemarks"));
        assertTrue(Store.str(v, "checkSitephotosRectification").contains(server.url() + "/profile/upload/"));
        assertFalse(texts(page(records, 0).getView()).contains("杨明"));
        assertTrue(texts(page(records, 2).getView()).contains("杨明"));
    }

    @Test
    public void theInstallationOfARecordSentBackOpensWithItsAnswersToEdit() {
        loginEmployee();
        Activity a = installationOf("YJ100004", "2");
        // With binding status 2 the checkbox comes back checked and the submit block is visible,
        // so the answers can be edited and sent again.
        assertTrue(((CheckBox) a.findViewById(R.id.checkbox)).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_sub).getVisibility());
    }

    @Test
    public void theInstallationOfAConfirmedRecordOpensReadOnly() {
        loginEmployee();
        Activity a = installationOf("YJ100003", "1");
        // With binding status 1 the remarks show the stored value and the input fields are
        // disabled.
        assertEquals("无", text(a, R.id.ed_beizhu));
        assertFalse(a.findViewById(R.id.ed_beizhu).isEnabled());
        assertFalse(a.findViewById(R.id.ed_dianlu).isEnabled());
    }

    /** The installation screen of a household's binding, opened with the binding as its row extra. */
    private static Activity installationOf(String deviceId, String bindingStatus) {
        // Only deviceId and bindingStatus are filled in on the row, which is passed as the rowsDTO
        // extra.
        VerificationRecordDetailsBean.DataDTO row = new VerificationRecordDetailsBean.DataDTO();
        row.deviceId = deviceId;
        row.bindingStatus = bindingStatus;
        return open(CheckShebeiAnzhuanginfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckShebeiAnzhuanginfoActivity.class).putExtra("rowsDTO", row));
    }
}
