/*
 * Exercises three resident screens against the store: the repair report, the appointment booking
 * and the installation progress. The report and booking tests check accepted input by finding the
 * new row in the store, and refused input by its toast and by the screen staying open. A second
 * booking for the same meter is refused while the first is pending, and the progress counts follow
 * the store's installHouseholds rows.
 */
package com.ky.luancheng.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.fuwu.xiangmujindu.XiangmujinduActivity;
import com.ky.luancheng.activity.fuwu.yuyue.YuyueActivity;
import com.ky.luancheng.activity.shangbao.ShangbaoActivity;

import org.junit.Test;

import java.util.List;

import standin.server.Store;

/** Report a repair, book an appointment (with its refused inputs), see the installation project's progress. */
public class ResidentRequestsTest extends ServicesHarness {

    @Test
    public void reportRepair() {
        smsLogin("13800000001");
        Activity report = open(ShangbaoActivity.class);
        assertEquals("报修", text(report, R.id.page_title_tv));
        type(report, R.id.user_name_et, "张居民");
        type(report, R.id.user_phone_et, "13800000001");
        type(report, R.id.detail_address_et, "幸福路8号2单元301 厨房有燃气味");
        pickEastVillage(report);
        // The picked levels are joined with commas into the region text, and the order stores the
        // matching codes in the same order.
        assertEquals("示例省,示例市,示例县,城关镇,东关村", text(report, R.id.region_tv));
        click(report, R.id.create_check_log);
        assertEquals("订单创建成功", lastToast());
        assertTrue(report.isFinishing());

        // The description typed into the address field is unique, so it finds the new order.
        List<JsonObject> made = store().filter("serviceOrders", o -> Store.str(o, "addressList").contains("厨房有燃气味"));
        assertEquals(1, made.size());
        JsonObject order = made.get(0);
        assertEquals("5", Store.str(order, "orderStatus"));
        assertEquals("燃气报修", Store.str(order, "serviceName"));
        // There are five codes, one for each picked level from province to village.
        assertEquals("130000000000,130300000000,130322000000,130322100000,130322100001", Store.str(order, "addressCode"));
        assertEquals("城关服务网点", Store.str(order, "netPointName"));
    }

    @Test
    public void refusedRepairReportStaysOpen() {
        smsLogin("13800000001");
        Activity report = open(ShangbaoActivity.class);
        type(report, R.id.user_name_et, "张居民");
        // A seven-digit phone number fails the format check, so the report is refused and the
        // screen stays open.
        type(report, R.id.user_phone_et, "1380000");
        type(report, R.id.detail_address_et, "幸福路8号2单元301");
        pickEastVillage(report);
        click(report, R.id.create_check_log);
        assertEquals("联系电话格式不正确", lastToast());
        assertFalse(report.isFinishing());
    }

    /** Picks 东关村 (城关镇) in the report's region picker. */
    private static void pickEastVillage(Activity report) {
        // Each level's text is found and clicked in turn in the same popup view, province first,
        // and tvSure then confirms.
        click(report, R.id.region_tv);
        View picker = popup();
        for (String level : new String[]{"示例省", "示例市", "示例县", "城关镇", "东关村"}) {
            click(findText(picker, level));
        }
        click(picker.findViewById(R.id.tvSure));
    }

    @Test
    public void bookAppointmentAndItsRefusedInputs() {
        smsLogin("13800000001");
        Activity book = open(YuyueActivity.class);
        // An empty submit fails on the time first, before the phone is checked.
        click(book, R.id.tv_submit);
        assertEquals("请选择预约时间", lastToast());
        click(book, R.id.tv_time);
        confirmDateTime();
        type(book, R.id.et_address, "东关村幸福路8号");
        type(book, R.id.et_gas_meter_namber, "RQ2024000101");
        type(book, R.id.et_name, "张居民");
        type(book, R.id.et_phone, "1380000");
        // The chaigai option is the choice stored below as appointmentType 2.
        click(book, R.id.chaigai);
        click(book, R.id.tv_submit);
        // For the same seven-digit number, the booking shows a different message from the
        // report's.
        assertEquals("请输入正确的手机号码", lastToast());
        assertFalse(book.isFinishing());

        type(book, R.id.et_phone, "13800000001");
        click(book, R.id.tv_submit);
        assertEquals("预约成功，工作人员将与您联系", lastToast());
        assertTrue(book.isFinishing());
        JsonObject r = row("reservations", "gasMeterNumber", "RQ2024000101");
        assertEquals("2", Store.str(r, "appointmentType"));
        // The stored time is exactly the text shown in the time field.
        assertEquals(text(book, R.id.tv_time), Store.str(r, "appointmentTime"));

        Activity again = open(YuyueActivity.class);
        click(again, R.id.tv_time);
        confirmDateTime();
        type(again, R.id.et_address, "东关村幸福路8号");
        type(again, R.id.et_gas_meter_namber, "RQ2024000101");
        type(again, R.id.et_name, "张居民");
        type(again, R.id.et_phone, "13800000001");
        click(again, R.id.tv_submit);
        // A second booking for the same meter is refused while the first is pending, and the store
        // still holds one reservation.
        assertEquals("该燃气表已有待处理的预约", lastToast());
        assertEquals(1, store().count("reservations", x -> true));
    }

    @Test
    public void projectProgressOfMyArea() {
        smsLogin("13800000001");
        Activity progress = open(XiangmujinduActivity.class);
        // The area starts with 5 households to install and 3 installed.
        assertEquals("5", text(progress, R.id.tv_yinganzhuang));
        assertEquals("3", text(progress, R.id.tv_yianzhuang));

        JsonObject done = new JsonObject();
        done.addProperty("installed", "1");
        // Marking one more meter installed and then reopening the screen raises the installed
        // count from 3 to 4.
        store().update("installHouseholds", "gasMeterNo", "RQ2024000103", done);
        progress = open(XiangmujinduActivity.class);
        assertEquals("4", text(progress, R.id.tv_yianzhuang));
    }
}
