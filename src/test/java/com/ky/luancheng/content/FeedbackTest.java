/*
 * Checks the resident feedback screen: an empty submit is refused, keeps the screen open and
 * stores nothing, while text with two pictures is stored under the resident's id and closes the
 * screen.
 */
package com.ky.luancheng.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.yijianfankui.YijianfankuiActivity;

import org.junit.Test;

import standin.server.Store;

/** Feedback with pictures (menu 32). */
public class FeedbackTest extends ContentSteps {

    @Test
    public void sendFeedbackWithPictures() {
        loginResident();
        Activity page = open(YijianfankuiActivity.class);
        click(page, R.id.tv_submit);
        assertEquals("请填写您宝贵也意见", lastToast());
        assertFalse(page.isFinishing());
        assertEquals(0, store().all("feedback").size());

        // The text has leading and trailing spaces; the stored feedbackContent is asserted without
        // them.
        type(page, R.id.remark_et, "  缴费页面希望增加电子发票下载  ");
        addPhotos(page, R.id.pic_list_view, 2);
        click(page, R.id.tv_submit);
        assertEquals("感谢您的反馈", lastToast());
        assertTrue(page.isFinishing());

        JsonObject saved = store().all("feedback").get(0);
        assertEquals("缴费页面希望增加电子发票下载", Store.str(saved, "feedbackContent"));
        assertEquals("101", Store.str(saved, "userId"));
        JsonArray images = saved.getAsJsonArray("imageUrl");
        assertEquals(2, images.size());
        // The second picture is checked, so both uploads must have produced a docUrl under the
        // server's upload path.
        assertTrue(Store.str(images.get(1).getAsJsonObject(), "docUrl").startsWith(server.url() + "/profile/upload/"));
    }
}
