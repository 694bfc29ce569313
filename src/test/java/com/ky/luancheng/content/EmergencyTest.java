/*
 * Exercises the emergency record screens, where one list, one detail and one publish activity
 * serve several record kinds picked by the integer "type" extra. records(type) opens the list for
 * a kind and lets time pass so its rows are loaded; the tests then follow taps into the detail or
 * publish screens and compare the on-screen text with what the test server's store holds.
 * Publishing is refused without a cover or without pictures, and the stored content is the typed
 * text followed by one <img> tag per uploaded picture.
 */
package com.ky.luancheng.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.emergency.EmergencyDetailActivity;
import com.ky.luancheng.activity.emergency.EmergencyListActivity;
import com.ky.luancheng.activity.emergency.EmergencyPublishActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import standin.server.Store;

/** Emergency records (menus 5–8, 22): the list of a kind, a record's detail, publishing one with a cover and pictures. */
public class EmergencyTest extends ContentSteps {

    private static Activity records(int type) {
        // Opens the list for one kind; pass(600) gives its data time to arrive before callers read
        // rows.
        Activity list = open(EmergencyListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmergencyListActivity.class).putExtra("type", type));
        pass(600);
        return list;
    }

    @Test
    public void publishAccidentRecordWithCoverAndPicturesThenReadIt() {
        loginEmployee();
        // Kind 4 is the accident record list; the publish screen opened from it must carry the
        // accident title and time label.
        Activity list = records(4);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertNotNull(row(rows, "用户报告厨房有燃气味"));

        click(list, R.id.publish_iv);
        Activity publish = follow(list);
        assertEquals(EmergencyPublishActivity.class, publish.getClass());
        assertEquals("事故处理记录", text(publish, R.id.page_title_tv));
        assertEquals("事故时间", text(publish, R.id.time_tv));
        type(publish, R.id.title_et, "调压箱法兰渗漏处置");
        click(publish, R.id.time_select_tv);
        confirmDateTime();
        click(publish, R.id.region_select_tv);
        pickRegion("示例省", "示例市", "示例县", "城关镇", "东关村");
        assertEquals("示例省,示例市,示例县,城关镇,东关村", text(publish, R.id.region_select_tv));
        type(publish, R.id.detail_address_et, "建设路12号调压箱");
        type(publish, R.id.desc_et, "巡检发现调压箱法兰渗漏");
        type(publish, R.id.content_et, "关闭进口阀，更换垫片后检漏合格");
        // Cover and pictures live in separate strips, each with its own add tile; one cover and
        // two pictures are added.
        addPhotos(publish, R.id.cover_list_view, 1);
        addPhotos(publish, R.id.pic_list_view, 2);
        click(publish, R.id.publish_tv);
        // The result toast is read only after pass(400); toast() also handles the app's toast with
        // its own view.
        pass(400);
        assertEquals("发布完成", toast());
        assertTrue(publish.isFinishing());

        JsonObject saved = store().find("emergencyFaults", "title", "调压箱法兰渗漏处置");
        assertNotNull(saved);
        assertEquals("巡检发现调压箱法兰渗漏", Store.str(saved, "faultDesc"));
        assertEquals("建设路12号调压箱", Store.str(saved, "detailAddress"));
        assertTrue(Store.str(saved, "coverUrl").startsWith(server.url() + "/profile/upload/"));
        String content = Store.str(saved, "faultDescInfo");
        // The stored content is the typed text, a newline, then one img tag per picture; splitting
        // on "<img " yields one more piece than tags, so two pictures give three pieces and the
        // difference is 2.
        assertTrue(content.startsWith("关闭进口阀，更换垫片后检漏合格\n<img src=\"" + server.url() + "/profile/upload/"));
        assertEquals(2, content.split("<img ").length - 1);
        // createBy holds the logged-in employee's name.
        assertEquals("李安检", Store.str(saved, "createBy"));

        // Hands the list the publish screen's RESULT_OK for the activity it started for result;
        // after settle() the new record's row is expected in the list.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        settle();
        // The row is matched on the description typed on the publish screen.
        clickRow(rows, "巡检发现调压箱法兰渗漏");
        Activity detail = follow(list);
        pass(600);
        assertEquals(EmergencyDetailActivity.class, detail.getClass());
        assertEquals("事故处理详情", text(detail, R.id.page_title_tv));
        assertEquals("调压箱法兰渗漏处置", text(detail, R.id.title_tv));
        // The detail shows the stored content, which goes on with img tags, so only its start is
        // compared.
        assertTrue(text(detail, R.id.desc_tv).startsWith("关闭进口阀，更换垫片后检漏合格"));
    }

    /** Record type → list, detail and publish endpoints and titles; a publish without a cover is refused. */
    @Test
    public void eachRecordTypeUsesItsOwnEndpoints() {
        loginEmployee();
        // Each entry: type extra, list title, detail title, store collection, field holding the
        // record's title, and a text identifying one record's row. Kinds 3 and 5 keep the title
        // under publicizeTitle, and kind 5 reuses its list title on the detail screen.
        String[][] kinds = {
                {"1", "应急培训", "应急培训详情", "emergencyTrainings", "title", "全体安检员参加燃气泄漏处置培训"},
                {"2", "应急演练", "应急演练详情", "emergencyDrills", "title", "模拟第三方施工挖断中压管道"},
                {"3", "应急宣传", "应急宣传详情", "emergencyPublicity", "publicizeTitle", "发放燃气安全手册300份"},
                {"4", "事故处理记录", "事故处理详情", "emergencyFaults", "title", "用户报告厨房有燃气味"},
                {"5", "安全培训", "安全培训", "safetyTrainings", "publicizeTitle", "安全规程与劳保用品使用"}};
        for (String[] k : kinds) {
            Activity list = records(Integer.parseInt(k[0]));
            assertEquals(k[1], text(list, R.id.page_title_tv));
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            // The kind's list title is the failure message; the row count must equal every record
            // in that kind's collection.
            assertEquals(k[1], store().all(k[3]).size(), rows.getAdapter().getItemCount());
            clickRow(rows, k[5]);
            Activity detail = follow(list);
            pass(600);
            assertEquals(k[2], text(detail, R.id.page_title_tv));
            // The row text is looked up under simpleDesc first, then under faultDesc for accident
            // records, since the kinds store it under different field names.
            JsonObject shown = store().find(k[3], "simpleDesc", k[5]);
            if (shown == null) shown = store().find(k[3], "faultDesc", k[5]);
            assertEquals(Store.str(shown, k[4]), text(detail, R.id.title_tv));
        }

        // Publishing kind 5 with pictures but no cover must be refused with 请完善信息后再提交.
        Activity publish = open(EmergencyPublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmergencyPublishActivity.class).putExtra("type", 5));
        assertEquals("安全培训", text(publish, R.id.page_title_tv));
        type(publish, R.id.title_et, "班组安全例会");
        click(publish, R.id.time_select_tv);
        confirmDateTime();
        click(publish, R.id.region_select_tv);
        pickRegion("示例省", "示例市", "示例县", "东关镇", "南街村");
        type(publish, R.id.detail_address_et, "会议室");
        type(publish, R.id.desc_et, "例会");
        type(publish, R.id.content_et, "学习事故通报");
        addPhotos(publish, R.id.pic_list_view, 1);
        click(publish, R.id.publish_tv);
        assertEquals("请完善信息后再提交", toast());
        // Once a cover is added the same screen publishes; the record must land only in
        // safetyTrainings, with publicizeDesc built like the accident content, and not in
        // emergencyPublicity, though both collections use publicizeTitle.
        addPhotos(publish, R.id.cover_list_view, 1);
        click(publish, R.id.publish_tv);
        pass(400);
        List<JsonObject> safety = store().filter("safetyTrainings", r -> Store.str(r, "publicizeTitle").equals("班组安全例会"));
        assertEquals(1, safety.size());
        assertTrue(Store.str(safety.get(0), "publicizeDesc").startsWith("学习事故通报\n<img "));
        assertEquals(0, store().count("emergencyPublicity", r -> Store.str(r, "publicizeTitle").equals("班组安全例会")));
    }

    /** The camera refused on the publish screen: a publish with every text filled asks for the missing pictures. */
    @Test
    public void publishWithCameraRefusedAsksForPictures() {
        loginEmployee();
        // Denies the camera in the shadow application, then answers the screen's own permission
        // request by hand: camera denied, every other requested permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity publish = open(EmergencyPublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmergencyPublishActivity.class).putExtra("type", 1));
        ShadowActivity.PermissionsRequest asked = shadowOf(publish).getLastRequestedPermission();
        int[] answers = new int[asked.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.CAMERA.equals(asked.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        // Delivers the mixed answers straight to the activity so its permission callback runs as
        // it would on a device.
        publish.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        settle();

        type(publish, R.id.title_et, "燃气泄漏处置培训");
        click(publish, R.id.time_select_tv);
        confirmDateTime();
        click(publish, R.id.region_select_tv);
        pickRegion("示例省", "示例市", "示例县", "城关镇", "东关村");
        type(publish, R.id.detail_address_et, "公司会议室");
        type(publish, R.id.desc_et, "全员培训");
        type(publish, R.id.content_et, "关阀、通风、报警");
        // Every text, the time and the region are set but no picture, so the publish is refused
        // and nothing reaches emergencyTrainings.
        click(publish, R.id.publish_tv);
        assertEquals("请完善信息后再提交", toast());
        assertTrue(store().filter("emergencyTrainings", r -> Store.str(r, "title").equals("燃气泄漏处置培训")).isEmpty());
    }
}
