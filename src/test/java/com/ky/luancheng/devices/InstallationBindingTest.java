/*
 * Drives the installer's binding form, which is filled step by step. A gas meter number is looked
 * up in a screen opened for a result, and the ticked household is returned to the form. The form
 * then needs a town and a village chosen from popup lists, a device brand, QR codes scanned for
 * the stove and the wall boiler, an NFC tag read for the stove, and dates. The final submit opens
 * the customer's SMS dialog, and the store's "householdBindings" record for the gas meter is
 * checked after confirmation. The other tests check two refusals: a code of the wrong kind, and a
 * submit with no row ticked.
 */
package com.ky.luancheng.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentInstallationActivity;
import com.ky.luancheng.activity.equipmentInstallation.EquipmentInstallationRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import standin.server.Store;

/** The installer binds a household's devices (menus 19/39). */
public class InstallationBindingTest extends DeviceHarness {

    @Test
    public void installerBindsHouseholdDevicesConfirmedByCustomerSms() {
        // Confirming by SMS saves the binding, and the form then moves on to the installation
        // records screen.
        Activity a = bindingForm("LC20240001", "XJ250001");
        confirmBySms(a, "13811110001");

        assertEquals(EquipmentInstallationRecordActivity.class.getName(), started(a).getComponent().getClassName());
        JsonObject b = binding("LC20240001");
        assertEquals("0", Store.str(b, "bindingStatus"));
        assertEquals("XJ250001", Store.str(b, "stoveQrCode"));
        assertEquals("NFC-ZJ-0001", Store.str(b, "stoveNfc"));
        assertEquals("WB250001", Store.str(b, "wallBoilerQrCode"));
        // The brand chosen by name is stored as the id "1", not as the text.
        assertEquals("1", Store.str(b, "wallBoilerBrand"));
        // Five levels joined by commas, province to village; the town and village come from the
        // two popups, and the codes below follow the same order.
        assertEquals("河北省,石家庄市,栾城区,城北镇,前进村", Store.str(b, "region"));
        assertEquals("130000000000,130100000000,130111000000,130111102000,130111102002", Store.str(b, "areaAddressCode"));
        // The binding is tied to the logged-in employee, user id 201.
        assertEquals("201", Store.str(b, "employeeId"));
    }

    @Test
    public void stoveScanRefusesAnotherKindOfCode() {
        loginEmployee();
        Activity a = build(EquipmentInstallationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EquipmentInstallationActivity.class)).get();
        click(a, R.id.img_zaojv_number);
        // The parameter b=3 marks a wall-boiler code (the form scans one that way below), so the
        // stove button rejects it with a toast and leaves the stove code empty.
        scan(a, "https://qr.example/t?a=WB250009&b=3");
        assertEquals("扫描的不是巡检码，请确认后扫描", lastToast());
        assertEquals("", text(a, R.id.tv_zaojv_code));
    }

    @Test
    public void aNewLookupForgetsTheRowTickedInTheEarlierOne() {
        loginEmployee();
        Activity a = build(EquipmentInstallationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EquipmentInstallationActivity.class)).get();
        type(a, R.id.ed_ranqi_code, "LC20240001");
        click(a, R.id.tv_chaxun);
        Activity lookup = openForResult(a);
        click(lookup.findViewById(R.id.checkbox));
        type(lookup, R.id.ed_numberid, "LC20249999");
        click(lookup, R.id.tv_chaxun);
        click(lookup, R.id.tv_submit);
        assertEquals("请选中所要查询的信息", lastToast());
        assertFalse(lookup.isFinishing());
    }

    /** The binding screen filled in for a household, up to the customer's SMS dialog. */
    private Activity bindingForm(String gasMeter, String stoveCode) {
        loginEmployee();
        // The NFC tag is delivered through the controller's newIntent, which is why the controller
        // is kept alongside its activity.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        ActivityController<? extends Activity> c = build(EquipmentInstallationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EquipmentInstallationActivity.class));
        Activity a = c.get();
        type(a, R.id.ed_ranqi_code, gasMeter);
        click(a, R.id.tv_chaxun);
        Activity lookup = openForResult(a);
        // The looked-up household must show the status 未安装 before it can be ticked and returned.
        assertNotNull(findText(lookup, "未安装"));
        click(lookup.findViewById(R.id.checkbox));
        click(lookup, R.id.tv_submit);
        // Handing the lookup's result back fills the form from the ticked household.
        returnResult(a, lookup);

        click(a, R.id.ed_address);
        pickInPopup("城北镇");
        click(a, R.id.tv_cun);
        pickInPopup("前进村");
        type(a, R.id.detail_address_et, "前进村南街18号");
        click(a, R.id.tv_biguanlu_name);
        choose("威能");
        click(a, R.id.img_zaojv_number);
        scan(a, "https://qr.example/t?a=" + stoveCode + "&b=1");
        click(a, R.id.img_nfc_zaojv);
        touchNfcTag(c, "NFC-ZJ-0001");
        click(a, R.id.img_bigualu_number);
        scan(a, "https://qr.example/t?a=WB250001&b=3");
        // Checked after the later wall-boiler scan, so that scan must not overwrite the stove's
        // NFC value.
        assertEquals("NFC-ZJ-0001", text(a, R.id.tv_nfc_numben_zaojv));
        type(a, R.id.zaojv_name, "方太");
        click(a, R.id.tv_zaojv_xihuo);
        choose("有");
        click(a, R.id.tv_zaojv_time);
        pickToday();
        type(a, R.id.bigualu_gonglv_et, "26");
        click(a, R.id.tv_bigualu_time);
        pickToday();
        click(a, R.id.tv_submit);
        // The submit opens the SMS dialog with its phone field prefilled from the form's phone
        // field, and confirmBySms sends the code to that number.
        assertEquals(text(a, R.id.ed_phone), ((android.widget.TextView) dialogView(a, R.id.phone_et)).getText().toString());
        return a;
    }
}
