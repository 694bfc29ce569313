/*
 * Runs a government supervision task from the task list to a saved inspection record. The path
 * goes through the task detail and the record list to the record form, which takes an object
 * class, an inspection object, enforcement, survey answers and one check-item screen per item.
 * recordInspectionWithSurveyAndHazard fills the form in the order it validates, then reads the
 * stored record, survey answers and item records. photosAfterLocationGrantedInSettings builds the
 * record screen directly to follow the location-permission path. answers and shown are local
 * helpers for reading survey results and for finding text in the popup picker.
 */
package com.ky.luancheng.dualcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.jianchajilu.JianchaJiluInfoActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.jianchajilu.JianchaxiangYinhuanActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.jianchajilu.JiandujianchaJiluActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.jiandujiancharenwu.JiandujianchaRenwuActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.jiandujiancharenwu.JiandujianchaRenwuInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.Store;

/** Run a supervision task (menu 104): object class, inspection object, survey answers and a hazard per check item. */
public class SupervisionTaskTest extends DualControlSteps {

    @Test
    public void recordInspectionWithSurveyAndHazard() {
        loginEmployee();
        JiandujianchaRenwuActivity tasks = open(JiandujianchaRenwuActivity.class);
        View list = answered(tasks.getWindow().getDecorView());
        // The task list has no tabs, so its rows are read from the window once answered() returns.
        assertEquals(list("未开始", "进行中"), rows(list, R.id.tv_type));
        tapRow(list, "2024年燃气安全专项检查");
        JiandujianchaRenwuInfoActivity task = child(tasks, JiandujianchaRenwuInfoActivity.class).activity;
        assertEquals("专项检查", text(task, R.id.tv_table2_name));
        // The task detail shows 18 check rows, while the record form later offers only 2 check
        // items.
        assertEquals(18, ((LinearLayout) task.findViewById(R.id.check_list_ll)).getChildCount());
        click(task, R.id.tv_submit);
        JiandujianchaJiluActivity records = child(task, JiandujianchaJiluActivity.class).activity;
        assertEquals(2, rows(answered(records.getWindow().getDecorView()), R.id.tv_table1_name).size());
        click(records, R.id.tv_submit);
        Child<JianchaJiluInfoActivity> add = child(records, JianchaJiluInfoActivity.class);
        JianchaJiluInfoActivity a = add.activity;
        assertEquals("2024年燃气安全专项检查", text(a, R.id.tv_guanlianrenwu));

        click(a, R.id.tv_jianchaduixiangfenlei);
        // The object-class picker is a popup window allowing several picks; tvSure confirms them,
        // and they come back joined by a comma.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(shown(picker, "燃气经营企业"));
        click(shown(picker, "管道燃气企业"));
        click(picker.findViewById(R.id.tvSure));
        assertEquals("燃气经营企业,管道燃气企业", text(a, R.id.tv_jianchaduixiangfenlei));
        pick(a, R.id.tv_jianchaduixiang, "示例县燃气有限公司");
        pick(a, R.id.tv_jshifouzhifa, "是");

        LinearLayout survey = a.findViewById(R.id.check_list_info_ll);
        // The survey has three questions, each answered in its own dialog: a single choice, a
        // multiple choice and a text input.
        assertEquals(3, survey.getChildCount());
        click(survey.getChildAt(0));
        choose("过期");
        click(survey.getChildAt(1));
        AlertDialog multi = (AlertDialog) ShadowDialog.getLatestDialog();
        // Items 0 and 2 of the multiple-choice dialog are later stored together as 灭火器,防爆对讲机.
        shadowOf(multi).clickOnItem(0);
        shadowOf(multi).clickOnItem(2);
        click(multi.getButton(DialogInterface.BUTTON_POSITIVE));
        click(survey.getChildAt(2));
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_et)).setText("张站长");
        click(input.getButton(DialogInterface.BUTTON_POSITIVE));

        LinearLayout items = a.findViewById(R.id.check_list_ll);
        assertEquals(2, items.getChildCount());
        click(a, R.id.tv_submit);
        // The record cannot be submitted until every check item has been answered.
        assertEquals("请填写检查项", lastToast());
        click(items.getChildAt(0));
        JianchaxiangYinhuanActivity first = child(a, JianchaxiangYinhuanActivity.class).activity;
        assertEquals("调压设施未定期维护", text(first, R.id.tv_title));
        assertEquals("示例县燃气有限公司", text(first, R.id.tv_zerenzhenggairen));
        click(first, R.id.yinhuan_yes);
        click(first, R.id.tv_submit);
        // Once a hazard is marked, its photo becomes required.
        assertEquals("请上传隐患图片", lastToast());
        addPhotos(first, R.id.pic_list_view, 1);
        click(first, R.id.tv_submit);
        click(items.getChildAt(1));
        JianchaxiangYinhuanActivity second = child(a, JianchaxiangYinhuanActivity.class).activity;
        click(second, R.id.yinhuan_no);
        click(second, R.id.tv_submit);
        // Each item row then shows its answer: 是 for the hazard, 否 for the clean item.
        assertTrue(findText(items.getChildAt(0), "是") != null && findText(items.getChildAt(1), "否") != null);
        click(a, R.id.tv_submit);
        add.back();

        JsonObject record = row("inspectionRecords", "jdInspectionRecordId", "3");
        // The new record is id 3 and stores isEnforcement 1 for the 是 picked earlier; the survey
        // answers come back in question order.
        assertEquals("1", Store.str(record, "inspectorId"));
        assertEquals("11", Store.str(record, "childId"));
        assertEquals("1", Store.str(record, "isEnforcement"));
        assertEquals(list("过期", "灭火器,防爆对讲机", "张站长"), answers("3"));
        List<JsonObject> hazards = store().filter("itemRecords", i -> "3".equals(Store.str(i, "jdInspectionRecordId"))
                && "1".equals(Store.str(i, "existsHazard")));
        // Only the item marked yinhuan_yes is saved with existsHazard 1; it carries the photo,
        // rectificationStatus 2 and isEnforcement 2.
        assertEquals(1, hazards.size());
        assertTrue(Store.str(hazards.get(0), "hazardPhoto").contains("/profile/upload/"));
        assertEquals("2", Store.str(hazards.get(0), "rectificationStatus"));
        assertEquals("2", Store.str(hazards.get(0), "isEnforcement"));
        // The record list grows from the 2 rows seen earlier to 3.
        assertRows(list("是", "否", "是"), records, null, R.id.tv_table3_name);
    }

    /** Opened without location permission, the record screen takes photos once the user grants it in settings and comes back. */
    @Test
    public void photosAfterLocationGrantedInSettings() {
        loginEmployee();
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Location is denied before the screen is built, so creating it sends the user to this
        // app's settings page.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JianchaJiluInfoActivity.class)
                .putExtra("jdiTaskId", "1").putExtra("taskName", "2024年燃气安全专项检查").putExtra("jdInspectionRecordId", "");
        ActivityController<JianchaJiluInfoActivity> screen = Robolectric.buildActivity(JianchaJiluInfoActivity.class, intent).setup();
        settle();
        JianchaJiluInfoActivity a = screen.get();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        // The pause, stop, restart and resume cycle plays the return from settings, now with the
        // permission granted.
        screen.pause().stop().restart().resume();
        settle();
        addPhotos(a, R.id.pic_list_view, 1);
        // Adding one photo raises the picture list to two items.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.pic_list_view)).getAdapter().getItemCount());
        screen.pause().stop().destroy();
    }

    /**
     * Collects fillResult from every survey record of the given inspection record, in the order
     * the store filter returns them.
     */
    private List<String> answers(String recordId) {
        List<String> out = new java.util.ArrayList<>();
        for (JsonObject s : store().filter("surveyRecords", s -> recordId.equals(Store.str(s, "jdInspectionRecordId")))) {
            out.add(Store.str(s, "fillResult"));
        }
        return out;
    }

    /** A text in the popup picker, after laying its list out. */
    private static View shown(View picker, String text) {
        // The measure and layout run inside waitUntil because the popup's list has rows only after
        // it is laid out; the fixed 1080 by 2000 bounds give it room.
        waitUntil(text, () -> {
            picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            picker.layout(0, 0, 1080, 2000);
            return findText(picker, text) != null;
        });
        // The lookup is repeated to return the view now that it is known to be there.
        return findText(picker, text);
    }
}
