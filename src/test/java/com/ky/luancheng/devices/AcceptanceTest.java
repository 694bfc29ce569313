/*
 * Drives the installer's acceptance screen, which is opened for a result from the installation
 * records screen, and then checks what the server stored under "householdBindings" and
 * "installAcceptances". The acceptanceOf helper opens a record from the first tab and takes the
 * five required photos. After that a test chooses whether the gas is fine, ticks issues,
 * optionally collects the customer's signature with SMS confirmation, and submits. The results
 * travel back from the success screen to the acceptance screen and then to the records screen. A
 * separate test stores an unknown issue on an acceptance and checks that the screen still ticks
 * the issue it knows.
 */
package com.ky.luancheng.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.SuccessActivity;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentAnjianYanshouActivity;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentInstallationRecordActivity;

import org.junit.Test;

import standin.server.Store;

/** The installer's safety acceptance of an installation (安检验收), from the installation records. */
public class AcceptanceTest extends DeviceHarness {

    /**
     * With a signature and SMS confirmation the binding becomes status "1" and the record moves to
     * the second tab.
     */
    @Test
    public void installerAcceptsAnInstallationWithPhotosAndTheCustomersSignature() {
        loginEmployee();
        Activity records = open(EquipmentInstallationRecordActivity.class);
        Activity a = acceptanceOf(records, "刘志强");
        click(a, R.id.ranqi_yes);
        layout(a.findViewById(R.id.recyclerView));
        click(row(a.findViewById(R.id.recyclerView), "灶前阀老化").findViewById(R.id.checkbox));
        click(findText(a, "客户现场签字"));
        // Choosing an on-site signature shows the signature button, which stays hidden otherwise.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_qianzi).getVisibility());
        click(a, R.id.tv_qianzi);
        signOn(a);
        click(a, R.id.tv_con_qianzi);
        // The code goes to the phone number of the household behind gas meter LC20240004; the
        // submission toast follows the dialog's submit.
        confirmBySms(a, "13811110004");
        assertEquals("验收提交成功", lastToast());
        // After a successful submit the acceptance screen starts the success screen for a result;
        // its button returns RESULT_OK, which the acceptance screen in turn hands back to the
        // records list.
        Activity done = openForResult(a);
        assertEquals(SuccessActivity.class, done.getClass());
        click(done, R.id.submit_tv);
        returnResult(a, done);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        returnResult(records, a);

        JsonObject b = binding("LC20240004");
        assertEquals("1", Store.str(b, "bindingStatus"));
        JsonObject acc = store().find("installAcceptances", "bindingId", Store.str(b, "id"));
        for (String photo : new String[]{"cookerPhotos", "wallHangingPhotos", "panoramicImage", "gasMeterNumberPhotos",
                "installationAndDebuggingPhotos", "customerSignature"}) {
            // Each photo field, and the signature, is stored as a URL under the server's
            // /profile/upload/ path.
            assertTrue(photo, Store.str(acc, photo).startsWith(server.url() + "/profile/upload/"));
        }
        // The cooker photo file name carries the IMG_CMP_ prefix.
        assertTrue(Store.str(acc, "cookerPhotos").contains("IMG_CMP_"));
        assertEquals("0", Store.str(acc, "gasIsNormal"));
        // "2" is the project id of the ticked issue 灶前阀老化, the same id the rectification test
        // looks up.
        assertEquals("2", Store.str(acc, "projectOption"));
        // "0" here pairs with the signed, SMS-confirmed submission; the unsigned case below stores
        // "1".
        assertEquals("0", Store.str(acc, "isItAMobilePhone"));
        assertTrue(texts(page(records, 1).getView()).contains("刘志强"));
    }

    @Test
    public void aGasProblemNeedsAnIssueAndWithoutTheCustomerTheInstallationStaysUnconfirmed() {
        loginEmployee();
        Activity records = open(EquipmentInstallationRecordActivity.class);
        Activity a = acceptanceOf(records, "刘志强");
        click(a, R.id.ranqi_yes);
        click(a, R.id.tv_con_qianzi);
        assertEquals("至少选择一项问题选项", lastToast());
        click(a, R.id.ranqi_no);
        click(a, R.id.tv_con_qianzi);
        assertEquals("验收提交成功", lastToast());

        // Without the customer's signature the binding stays at status "0" and the stored
        // signature is an empty string.
        JsonObject b = binding("LC20240004");
        assertEquals("0", Store.str(b, "bindingStatus"));
        JsonObject acc = store().find("installAcceptances", "bindingId", Store.str(b, "id"));
        assertEquals("1", Store.str(acc, "isItAMobilePhone"));
        assertEquals("", Store.str(acc, "customerSignature"));
    }

    @Test
    public void aRectificationOpensWhenAStoredIssueIsNoLongerInTheIssueList() {
        loginEmployee();
        // An issue with project id "9" is not in the current issue list, while the copied issue
        // with id "2" is.
        JsonObject retired = new JsonObject();
        retired.addProperty("equipmentProjectId", "9");
        retired.addProperty("equipmentProject", "旧版问题");
        JsonArray issues = new JsonArray();
        issues.add(retired);
        issues.add(Store.copy(store().find("installSecurityIssues", "equipmentProjectId", "2")));
        JsonObject changes = new JsonObject();
        changes.add("projectIssues", issues);
        store().update("installAcceptances", "gasMeterNumber", "LC20240006", changes);

        Activity records = open(EquipmentInstallationRecordActivity.class);
        // The record for gas meter LC20240006 sits on the third tab; opening it must still reach
        // the acceptance screen despite the unknown stored issue.
        tapItem(row(page(records, 2).getView(), "杨明"));
        Activity a = openForResult(records);
        assertEquals(EquipmentAnjianYanshouActivity.class, a.getClass());
        View issue = row(a.findViewById(R.id.recyclerView), "灶前阀老化");
        assertTrue(((CheckBox) issue.findViewById(R.id.checkbox)).isChecked());
    }

    /** Opens the acceptance of a 待确认 record and takes its five photos. */
    private Activity acceptanceOf(Activity records, String name) {
        // The first tab lists records awaiting confirmation; four fixed image buttons take one
        // photo each, and the grid's add cell takes the fifth.
        tapItem(row(page(records, 0).getView(), name));
        Activity a = openForResult(records);
        assertEquals(EquipmentAnjianYanshouActivity.class, a.getClass());
        for (int photo : new int[]{R.id.img_zaojv, R.id.img_bigualu, R.id.img_quanjing, R.id.img_ranqibiao}) {
            click(a, photo);
            pickPhotos(a, 1, true);
        }
        tapAddPhoto((RecyclerView) a.findViewById(R.id.pic_list_view));
        pickPhotos(a, 1, true);
        return a;
    }
}
