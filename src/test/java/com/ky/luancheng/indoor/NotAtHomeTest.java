/*
 * Registers a not-at-home visit for meter RQ2024005 through the add screen, covering the form's
 * validation and photo handling. It then reopens the visit list and the visit's detail screen. The
 * count under the 未安检 tab is compared with the stored visits whose status is "1". The number of
 * visits stored before the test is used twice: to check that exactly one visit is added, and that
 * its isStep equals the new count.
 */
package com.ky.luancheng.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.house.IndoorUnseenAddActivity;
import com.ky.luancheng.activity.house.IndoorUnseenDelActivity;
import com.ky.luancheng.activity.house.NotFindHouseActivity;
import com.ky.luancheng.model.GetIndoorUnseenListBean.RowsDTO;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

import java.io.File;
import java.util.List;

import standin.server.Store;

/** A not-at-home visit (入户不遇) registered with a photo, listed by tab and opened. */
public class NotAtHomeTest extends IndoorSteps {

    @Test
    public void visitRegisteredListedAndOpened() {
        loginEmployee();
        // Visits already stored for this meter. The new visit must raise the count by one and
        // carry that count as isStep, so with two earlier visits it gets isStep 3.
        int earlier = stored("indoorUnseens", "gasMeterNo", "RQ2024005").size();
        Activity list = open(NotFindHouseActivity.class);
        click(findText(list.findViewById(R.id.tab_rg), "未安检"));
        List<RowsDTO> open = loaded(pageList(list));
        assertEquals(store().count("indoorUnseens", u -> "1".equals(Store.str(u, "status"))), open.size());

        click(list, R.id.tv_add);
        // Choosing the rural customer type in the add dialog starts IndoorUnseenAddActivity, which
        // follow then picks up.
        choose("农村天然气用户");
        Activity add = follow(list);
        assertEquals(IndoorUnseenAddActivity.class, add.getClass());
        type(add, R.id.gasmeterno_et, "2024005");
        click(add, R.id.img_phone);
        // Typing part of the meter number and tapping the lookup offers matching meters. Choosing
        // RQ2024005 fills in the customer's name and phone.
        choose("RQ2024005");
        shows(add, R.id.user_name_et, "周桂芝");
        assertEquals("13712340005", text(add, R.id.user_phone_et));
        type(add, R.id.reason_et, "敲门无人应答，电话关机");
        type(add, R.id.measures_et, "门上张贴安检通知单");
        click(add, R.id.tv_submit);
        // Submitting with every text field filled but no photo is refused, so at least one photo
        // is required.
        assertEquals("请填写完整信息", lastToast());          // no photo yet
        RecyclerView pics = add.findViewById(R.id.pic_list_view);
        tapRow(pics, 0);
        pickPhotos(add, 1);
        tapRow(pics, 0);
        pickPhotos(add, 1);
        // After two picks the list has three rows, and row 2 is the second photo. Its compressed
        // path is kept so it can be matched against the broadcast Uris.
        String second = IndoorSteps.<LocalMedia>rows(pics).get(2).getCompressPath();
        shown(pics, 2);                                     // the new photo shows, with its stamp
        // Deleting the first photo moves the second into the last row and binds it again. The
        // count below checks that this rebinding does not save the file a second time.
        click(shown(pics, 1).findViewById(R.id.iv_del));    // the first goes: the second is bound again, as the last row
        assertEquals(1, shadowOf(add.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Uri.fromFile(new File(second)).equals(i.getData())).count());  // saved once (each save tells the media scanner)
        click(add, R.id.tv_submit);
        toast("提交成功");
        assertTrue(add.isFinishing());

        List<JsonObject> visits = stored("indoorUnseens", "gasMeterNo", "RQ2024005");
        JsonObject visit = visits.get(visits.size() - 1);
        assertEquals(earlier + 1, visits.size());
        // isStep is the number of visits to this meter including this one. For example, with two
        // visits stored before, it is 3.
        assertEquals(earlier + 1, visit.get("isStep").getAsInt());
        assertEquals("敲门无人应答，电话关机", Store.str(visit, "reason"));
        assertEquals(1, visit.getAsJsonArray("docList").size());

        Activity again = open(NotFindHouseActivity.class);
        RecyclerView rows = pageList(again);
        RowsDTO first = IndoorSteps.<RowsDTO>loaded(rows).get(0);
        // The reloaded list shows the new visit first. Tapping it opens the detail screen, which
        // must show the stored measures and exactly one photo.
        assertEquals(visit.get("unseenId").getAsInt(), first.unseenId);
        tapRow(rows, 0);
        Activity detail = follow(again);
        assertEquals(IndoorUnseenDelActivity.class, detail.getClass());
        shows(detail, R.id.measures_et, "门上张贴安检通知单");
        assertEquals(1, rows((RecyclerView) detail.findViewById(R.id.pic_list_view)).size());
    }
}
