/*
 * Drives the coordination-record screens against the test server's store. A logged-in employee
 * goes from the record list through the type screen to the edit screen, fills and submits a
 * record, and the test then checks the stored fields and how the list and view screens show them.
 * The row counts and the createId of "201" rely on the employee login done first. The second test
 * opens the edit screen directly with a type bean in its intent, skipping the list and type
 * screens, and runs with location permissions denied.
 */
package com.ky.luancheng.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.xietiao.XietiaoActivity;
import com.ky.luancheng.activity.xietiao.XietiaoEditActivity;
import com.ky.luancheng.activity.xietiao.XietiaoListActivity;
import com.ky.luancheng.activity.xietiao.XietiaodelActivity;
import com.ky.luancheng.model.CoordinationRecordTypeBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

/** Coordination records (menu 13): my records, adding one of a type with photos and the place, viewing it. */
public class CoordinationRecordTest extends ContentSteps {

    @Test
    public void addRecordOfTypeWithPhotosAndViewIt() {
        loginEmployee();
        Activity list = open(XietiaoListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list shows only this employee's two records; the store's record at 东关镇南街 belongs to
        // another user and is checked absent at the end.
        assertEquals("only my records", 2, rows.getAdapter().getItemCount());

        click(list, R.id.submit_check_log);
        Activity types = follow(list);
        assertEquals(XietiaoActivity.class, types.getClass());
        LinearLayout typeRows = types.findViewById(R.id.check_list_ll);
        assertEquals(3, typeRows.getChildCount());
        // Every type row is scanned rather than stopping at a match; the row labelled 第三方施工协调 is
        // the type the store later shows with typeId "2".
        for (int i = 0; i < typeRows.getChildCount(); i++) {
            if (findText(typeRows.getChildAt(i), "第三方施工协调") != null) click(typeRows.getChildAt(i));
        }
        Activity edit = follow(types);
        assertEquals(XietiaoEditActivity.class, edit.getClass());

        // Submitting before any input is refused with 请完善信息, so this click must come before the
        // fields are filled.
        click(edit, R.id.submit_tv);
        assertEquals("请完善信息", lastToast());
        click(edit, R.id.time_select_tv);
        confirmDateTime();
        click(edit, R.id.address_select_tv);
        // Five levels are picked in order; the stored record keeps both the comma-joined names and
        // a comma-joined code list in the same order.
        pickRegion("示例省", "示例市", "示例县", "城关镇", "西关村");
        type(edit, R.id.detail_address_et, "和平街东口");
        type(edit, R.id.fangshi_et, "现场协调");
        type(edit, R.id.hiddenDanger_et, "顶管施工靠近庭院管");
        type(edit, R.id.remark_et, "施工方已停工");
        // Choosing 已处理 is what makes processingResults come back as "1" in the stored record.
        click(radio(edit, "已处理"));
        // Adds two photos through the strip's add tile and the album choice; the store later holds
        // two docList entries under the server's upload path.
        addPhotos(edit, R.id.pic_list_view, 2);
        click(edit, R.id.submit_tv);
        assertEquals("新增成功", lastToast());
        assertTrue(edit.isFinishing());

        // The record is found by the detailed address typed above, which is unique, so the check
        // does not depend on store order.
        JsonObject saved = store().find("coordinationRecords", "detailedAddress", "和平街东口");
        assertEquals("2", Store.str(saved, "typeId"));
        assertEquals("201", Store.str(saved, "createId"));
        assertEquals("示例省,示例市,示例县,城关镇,西关村", Store.str(saved, "addressList"));
        assertEquals("130000000000,130300000000,130322000000,130322100000,130322100002", Store.str(saved, "address"));
        assertEquals("1", Store.str(saved, "processingResults"));
        JsonArray docs = saved.getAsJsonArray("docList");
        assertEquals(2, docs.size());
        assertTrue(Store.str(docs.get(0).getAsJsonObject(), "docUrl").startsWith(server.url() + "/profile/upload/"));

        // A fresh list shows three rows: the two from before plus the new record.
        Activity again = open(XietiaoListActivity.class);
        RecyclerView newRows = again.findViewById(R.id.recyclerView);
        assertEquals(3, newRows.getAdapter().getItemCount());
        clickRow(newRows, "和平街东口");
        Activity view = follow(again);
        assertEquals(XietiaodelActivity.class, view.getClass());
        // The shown time must equal the stored dateTime, so the expected value is read back from
        // the store rather than fixed in the test.
        assertEquals(Store.str(saved, "dateTime"), text(view, R.id.time_select_tv));
        assertEquals("示例省,示例市,示例县,城关镇,西关村", text(view, R.id.address_select_tv));
        assertEquals("顶管施工靠近庭院管", text(view, R.id.hiddenDanger_et));
        assertEquals("施工方已停工", text(view, R.id.remark_et));
        assertTrue(radio(view, "已处理").isChecked());
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.pic_list_view)).getAdapter().getItemCount());
        // row() lays the refreshed list out again, so this confirms the other user's record is
        // still not shown.
        assertNull("another user's record", row(newRows, "东关镇南街"));
    }

    /** Location refused: the record is still saved, without photos. */
    @Test
    public void addRecordWithoutLocation() {
        loginEmployee();
        // With both location permissions denied, the edit screen still submits; the saved docList
        // is expected to be empty.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Builds the type choice the edit screen reads from its checkItemInfo extra, with id 2, so
        // the screen can be opened without going through the type list.
        CoordinationRecordTypeBean.RowsDTO kind = new CoordinationRecordTypeBean.RowsDTO();
        kind.id = 2;
        Activity edit = open(XietiaoEditActivity.class, new Intent(RuntimeEnvironment.getApplication(), XietiaoEditActivity.class)
                .putExtra("checkItemInfo", kind));
        click(edit, R.id.time_select_tv);
        confirmDateTime();
        click(edit, R.id.address_select_tv);
        pickRegion("示例省", "示例市", "示例县", "城关镇", "西关村");
        type(edit, R.id.detail_address_et, "和平街西口");
        // The method, danger, remark and result fields are left empty, yet the submit succeeds, so
        // only the time, region and address are needed here.
        click(edit, R.id.submit_tv);
        assertEquals("新增成功", lastToast());
        assertTrue(edit.isFinishing());
        assertEquals(0, store().find("coordinationRecords", "detailedAddress", "和平街西口").getAsJsonArray("docList").size());
    }
}
