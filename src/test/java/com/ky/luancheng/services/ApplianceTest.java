/*
 * Drives the appliance list through adding, editing and deleting one appliance, checking the store
 * record after each step, then checks that deleting an appliance tied to an unserved order is
 * refused. Each phase reopens the list with myAppliances so its rows reflect the latest store
 * state. The edit and delete phases reuse the id read from the added record, so they depend on the
 * add succeeding first.
 */
package com.ky.luancheng.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.my.myshebei.AddShebeiActivity;
import com.ky.luancheng.activity.my.myshebei.MyShebeiActivity;

import org.junit.Test;

/** My gas appliances: add, edit, delete (refused while an unfinished order is about it). */
public class ApplianceTest extends ServicesHarness {

    /**
     * Opens the appliance list and calls pass(1500) before handing it back, the same pause the
     * other list screens get before their rows are counted.
     */
    private Activity myAppliances() {
        Activity list = open(MyShebeiActivity.class);
        pass(1500);
        return list;
    }

    @Test
    public void addEditAndDeleteAppliances() {
        smsLogin("13800000001");
        Activity list = myAppliances();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The account starts with two appliances, and the store record with id 2, model JSQ24-12,
        // is the one used for the refused delete at the end.
        assertEquals(2, rowCount(rows));

        click(list, R.id.tv_add_new_address);
        Activity add = follow(list);
        assertEquals(AddShebeiActivity.class, add.getClass());
        click(add, R.id.etv_name);
        choose("燃气报警器");
        type(add, R.id.etv_shebei_xinghao, "JT-AEC2363");
        type(add, R.id.etv_shebei_pinpai, "安之盾");
        click(add, R.id.etv_time);
        confirmDateTime();
        click(add, R.id.tv_shuangdai);
        choose("否");
        click(add, R.id.tv_save);
        assertTrue(add.isFinishing());
        // The record is found by the typed model number, and its id drives the edit and delete
        // checks below.
        JsonObject added = store().find("appDevices", "deviceModel", "JT-AEC2363");
        assertNotNull(added);
        assertEquals("燃气报警器", added.get("deviceType").getAsString());
        // Choosing the type by its label stores both the label and a type id, 4 for this one, and
        // the chosen answer to the dual-device question is stored as 0.
        assertEquals("4", added.get("deviceTypeid").getAsString());
        assertEquals("0", added.get("dualDevice").getAsString());
        // The confirmed date is stored as text with a four-digit year and two-digit month and day,
        // each followed by its Chinese unit character.
        assertTrue(added.get("installationTime").getAsString().matches("\\d{4}年\\d{2}月\\d{2}日"));

        list = myAppliances();
        rows = list.findViewById(R.id.recyclerView);
        click(listRow(rows, "JT-AEC2363"));
        Activity edit = follow(list);
        assertEquals("修改设备", text(edit, R.id.page_title_tv));
        type(edit, R.id.etv_shebei_xinghao, "JT-AEC2363B");
        click(edit, R.id.tv_save);
        assertTrue(edit.isFinishing());
        // The edit saves onto the same record rather than adding one, so the id taken from the add
        // now carries the new model.
        String id = added.get("id").getAsString();
        assertEquals("JT-AEC2363B", field("appDevices", "id", id, "deviceModel"));

        list = myAppliances();
        rows = list.findViewById(R.id.recyclerView);
        click(listRow(rows, "JT-AEC2363B"));
        Activity delete = follow(list);
        click(delete, R.id.del_right);
        // Deleting needs both the delete button and the OK button of its confirmation dialog.
        click(dialogView(delete, R.id.ok_tv));
        assertTrue(delete.isFinishing());
        assertNull(store().find("appDevices", "id", id));

        // the water heater has an order not yet served
        click(listRow(rows, "JSQ24-12"));
        // Row JSQ24-12 is clicked on the list opened before the delete, and its record must
        // survive the refused delete.
        Activity busy = follow(list);
        click(busy, R.id.del_right);
        click(dialogView(busy, R.id.ok_tv));
        assertEquals("该设备有未完成的服务单，不能删除", lastToast());
        assertNotNull(store().find("appDevices", "id", "2"));
    }
}
