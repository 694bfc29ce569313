/*
 * Covers the enterprise risk assessment screens: grade tabs, an add/edit form with a map-picked
 * place, a responsible person and photos, deletion, and the map picker used on its own. Most tests
 * open the grade list and reach AddFengxianActivity through the add button or a row. After back()
 * they check the store and the reloaded tab. fillRisk completes every field the form asks for,
 * including a round trip through BaiduMapActivity whose confirmed place fills tv_address.
 */
package com.ky.luancheng.dualcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.BaiduMapActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.fengtxian.AddFengxianActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.fengtxian.FengxianPingguActivity;
import com.ky.luancheng.model.address.AddressBaiduBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.server.Store;

/** Risk assessment by grade (menu 99): add a risk with a map-picked place, a responsible person and photos; edit; delete. */
public class RiskAssessmentTest extends DualControlSteps {

    @Test
    public void addRiskWithMapPlacePersonAndPhotos() {
        loginEmployee();
        FengxianPingguActivity grades = open(FengxianPingguActivity.class);
        click(grades, R.id.tv_submit);
        Child<AddFengxianActivity> add = child(grades, AddFengxianActivity.class);
        AddFengxianActivity a = add.activity;
        fillRisk(a, "燃气表间通风不良", "重大风险", "表间无通风口", 2);
        click(a, R.id.tv_submit);
        // A successful submit finishes the form itself; back() then returns control to the list.
        assertTrue(a.isFinishing());
        add.back();

        JsonObject risk = row("risks", "riskName", "燃气表间通风不良");
        // 重大风险 is saved as riskLevel 4 (label i is level i+1), and responsiblePerson holds 202,
        // the id behind 王责任.
        assertEquals("4", Store.str(risk, "riskLevel"));
        assertEquals("202", Store.str(risk, "responsiblePerson"));
        // The saved location is the text shown in tv_address and must not be empty, which shows
        // the map round trip filled it.
        assertEquals(text(a, R.id.tv_address), Store.str(risk, "location"));
        assertTrue(Store.str(risk, "location").length() > 0);
        assertEquals(2, Store.str(risk, "image").split(",").length);
        assertTrue(Store.str(risk, "image").contains("/profile/upload/"));
        assertEquals("1", Store.str(risk, "controlStatus"));
        // The 重大 tab lists the new risk before the existing one.
        assertRows(list("燃气表间通风不良", "城关调压站超压风险"), grades, "重大", R.id.tv_fengxiandian);
    }

    @Test
    public void editThenDeleteRisk() {
        loginEmployee();
        FengxianPingguActivity grades = open(FengxianPingguActivity.class);
        tapRow(tab(grades, "一般"), "阀门井积水");
        Child<AddFengxianActivity> edit = child(grades, AddFengxianActivity.class);
        assertEquals("示例县建设路阀门井", text(edit.activity, R.id.tv_address));
        assertEquals("赵管控", text(edit.activity, R.id.tv_zerenren));
        click(edit.activity, R.id.tv_submit);
        // Resubmitting an edit with nothing changed is refused with a toast.
        assertEquals("未修改任何内容，请勿重新提交", lastToast());
        type(edit.activity, R.id.ed_title, "阀门井积水锈蚀");
        pick(edit.activity, R.id.tv_dengji, "较大风险");
        click(edit.activity, R.id.tv_submit);
        edit.back();
        // Risk id 5 now has riskLevel 3 for 较大风险 and the new name.
        assertEquals("3", Store.str(row("risks", "id", "5"), "riskLevel"));
        assertEquals("阀门井积水锈蚀", Store.str(row("risks", "id", "5"), "riskName"));
        assertRows(list("阀门井积水锈蚀", "中压管线第三方施工破坏"), grades, "较大", R.id.tv_fengxiandian);

        tapRow(tab(grades, "较大"), "阀门井积水锈蚀");
        Child<AddFengxianActivity> delete = child(grades, AddFengxianActivity.class);
        // On the edit screen name_right deletes the record; the removal happens only after ok_tv
        // is clicked in the confirmation dialog.
        click(delete.activity, R.id.name_right);
        click(dialogView(delete.activity, R.id.ok_tv));
        delete.back();
        assertNull(store().find("risks", "id", "5"));
        assertRows(list("中压管线第三方施工破坏"), grades, "较大", R.id.tv_fengxiandian);
    }

    /** A risk deleted elsewhere while the list still shows it: its edit screen gets no details, and a filled-in submit is refused, not a crash. */
    @Test
    public void editRiskDeletedElsewhere() {
        loginEmployee();
        FengxianPingguActivity grades = open(FengxianPingguActivity.class);
        android.view.View page = tab(grades, "一般");
        // The row is removed from the store after the tab page was built, so the list still shows
        // it and opens an edit screen for an id that no longer exists.
        store().remove("risks", "id", "5");
        tapRow(page, "阀门井积水");
        Child<AddFengxianActivity> edit = child(grades, AddFengxianActivity.class);
        AddFengxianActivity a = edit.activity;
        fillRisk(a, "阀门井积水锈蚀", "较大风险", "井内积水", 1);
        click(a, R.id.tv_submit);
        // The submit is refused with 风险点不存在, and the record is not recreated.
        assertEquals("风险点不存在", lastToast());
        assertNull(store().find("risks", "id", "5"));
    }

    /** The grade tabs and the grade picker: tab i and label i both stand for riskLevel i+1. */
    @Test
    public void gradeTabsAndPickerFollowTheLevelArrays() {
        loginEmployee();
        FengxianPingguActivity grades = open(FengxianPingguActivity.class);
        String[] tabs = {"较低", "一般", "较大", "重大"};
        for (int i = 0; i < 4; i++) {
            String level = String.valueOf(i + 1);
            java.util.List<String> badges = rows(tab(grades, tabs[i]), R.id.tv_type);
            // Each grade tab must show as many rows as the store holds risks of that level, each
            // badged with its tab name plus 风险.
            assertEquals(store().count("risks", r -> level.equals(Store.str(r, "riskLevel"))), badges.size());
            for (String b : badges) {
                assertEquals(tabs[i] + "风险", b);
            }
        }
        click(grades, R.id.tv_submit);
        AddFengxianActivity add = child(grades, AddFengxianActivity.class).activity;
        click(add, R.id.tv_dengji);
        assertEquals(list("较低风险", "一般风险", "较大风险", "重大风险"), choices());
        // The empty add form is refused with 请完善信息.
        click(add, R.id.tv_submit);
        assertEquals("请完善信息", lastToast());
    }

    /** A place picked before the device's fix arrives is the one confirmed. */
    @Test
    public void mapKeepsThePlacePickedBeforeTheFix() {
        ActivityController<BaiduMapActivity> map = Robolectric.buildActivity(BaiduMapActivity.class).create();
        map.get().findViewById(R.id.bmapView).performClick(); // the map's centre, 37.9003
        System.setProperty("baidu.location.lat", "37.95");
        // settle gives the 37.95 fix time to arrive; the property is cleared right after so it
        // cannot affect later tests.
        settle();
        System.clearProperty("baidu.location.lat");
        click(map.get(), R.id.name_right);
        Intent result = shadowOf(map.get()).getResultIntent();
        // The confirmed marker must still be the earlier 37.9003 pick, not the later fix; it comes
        // back as an AddressBaiduBean under the extra address.
        assertEquals("37.9003", ((AddressBaiduBean) result.getSerializableExtra("address")).markerLatitude);
        map.destroy();
    }

    /** Fills the whole risk form: title, grade, a map-picked place, the responsible person, a date, a remark and photos. */
    private void fillRisk(AddFengxianActivity a, String title, String grade, String remark, int photos) {
        type(a, R.id.ed_title, title);
        pick(a, R.id.tv_dengji, grade);
        // img_address opens the map; tapping bmapView picks a place, and name_right confirms it
        // back to the form.
        click(a, R.id.img_address);
        Child<BaiduMapActivity> map = child(a, BaiduMapActivity.class);
        click(map.activity, R.id.bmapView);
        click(map.activity, R.id.name_right);
        map.back();
        pick(a, R.id.tv_zerenren, "王责任");
        pickDate(a, R.id.tv_guankong_time);
        type(a, R.id.remark_et, remark);
        addPhotos(a, R.id.pic_list_view, photos);
    }
}
