/*
 * Opens the bill screen with different appMenuId extras and checks that the menu id alone picks
 * its title and field labels, that preset rows fill the amount, and that submit checks its inputs
 * locally in a fixed order. In the gas case, complete input is submitted and the test expects no
 * new toast and a screen that stays open.
 */
package com.ky.luancheng.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.fuwu.jiaofei.JiaofeiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The bill screen of each menu, its preset amounts and its own input checks (it sends nothing). */
public class BillPaymentTest extends ServicesHarness {

    /**
     * The appMenuId extra selects the screen's variant: 41 gives gas, 43 electricity and 40 phone,
     * as the asserted titles show.
     */
    private static Activity bill(String appMenuId) {
        return open(JiaofeiActivity.class, new Intent(RuntimeEnvironment.getApplication(), JiaofeiActivity.class)
                .putExtra("appMenuId", appMenuId));
    }

    @Test
    public void payGasBill() {
        smsLogin("13800000001");
        Activity bill = bill("41");
        assertEquals("燃气缴费", text(bill, R.id.page_title_tv));
        RecyclerView presets = bill.findViewById(R.id.recyclerView);
        assertEquals(6, rowCount(presets));
        click(listRow(presets, "200元"));
        assertEquals("200", text(bill, R.id.et_jiner));
        type(bill, R.id.et_gas_meter_namber, "RQ2024000101");
        click(bill, R.id.ll_pay_wx);
        // The toast count is taken just before submit, so only a message raised by the submit
        // itself would change it.
        int toasts = ShadowToast.shownToastCount();
        click(bill, R.id.tv_submit);
        assertEquals("complete input is accepted without a message", toasts, ShadowToast.shownToastCount());
        assertFalse(bill.isFinishing());
    }

    @Test
    public void billInputChecks() {
        loginResident();
        Activity power = bill("43");
        assertEquals("用电缴费", text(power, R.id.page_title_tv));
        assertEquals("电表表号", text(power, R.id.tv_gas_meter_namber));
        assertEquals("请输入电表表号", ((android.widget.TextView) power.findViewById(R.id.et_gas_meter_namber)).getHint().toString());
        // An empty submit reports the amount first, and the meter number message appears only once
        // an amount is typed, so the amount is checked before the meter.
        click(power, R.id.tv_submit);
        assertEquals("请输入金额", lastToast());
        type(power, R.id.et_jiner, "35");
        click(power, R.id.tv_submit);
        assertEquals("请输入电表表号", lastToast());

        Activity phone = bill("40");
        assertEquals("话费缴费", text(phone, R.id.page_title_tv));
        RecyclerView presets = phone.findViewById(R.id.recyclerView);
        click(listRow(presets, "50元"));
        // A second preset replaces the amount rather than adding to it: 50 followed by 500 leaves
        // 500.
        click(listRow(presets, "500元"));
        assertEquals("500", text(phone, R.id.et_jiner));
    }
}
