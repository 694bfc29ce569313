/*
 * Tests the resident's confirmation of an installation, opened as a message link opens it: by gas
 * meter number in the deviceId extra. The resident signs and must rate the service before
 * confirming. On success the screen finishes with RESULT_OK, the binding moves to status 1, and an
 * acceptance with the rating and a signature URL is stored. Other tests cover a meter not at the
 * resident's phone, a null photo list, and the signature pad's layout.
 */
package com.ky.luancheng.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.yonghushebei.ShebeiAnzhuangActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

/** The resident confirms the installation information (message link yj_devices_installationRecord). */
public class ResidentConfirmationTest extends DeviceHarness {

    @Test
    public void residentConfirmsTheInstallationWithSignatureAndRating() {
        loginResident();
        Activity a = openLink("LC20240003");
        assertEquals("张居民", text(a, R.id.tv_name));
        assertEquals("河北省,石家庄市,栾城区,城北镇,北关村", text(a, R.id.address_region_tv));
        click(a, R.id.tv_qianzi);
        signOn(a);
        click(a, R.id.tv_con_qianzi);
        // Confirming with a signature but no rating is refused. Five stars are then set directly
        // on the RatingBar, and the same tap succeeds.
        assertEquals("请评价等级", lastToast());
        ((RatingBar) a.findViewById(R.id.ratingBar)).setRating(5);
        click(a, R.id.tv_con_qianzi);

        assertEquals("确认成功", lastToast());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject b = binding("LC20240003");
        assertEquals("1", Store.str(b, "bindingStatus"));
        // The acceptance is looked up by the binding's id, which also checks that it is linked to
        // the confirmed binding.
        JsonObject acc = store().find("installAcceptances", "bindingId", Store.str(b, "id"));
        assertEquals("5", Store.str(acc, "serviceStarRating"));
        assertTrue(Store.str(acc, "customerSignature").startsWith(server.url() + "/profile/upload/"));
    }

    @Test
    public void aResidentSeesOnlyTheInstallationAtTheirOwnPhone() {
        loginResident();
        Activity a = openLink("LC20240004");
        // Meter LC20240004 is not at the logged-in resident's phone, so the name stays empty and
        // the submit block is hidden.
        assertEquals("", text(a, R.id.tv_name));
        assertEquals(android.view.View.GONE, a.findViewById(R.id.ll_sub).getVisibility());
    }

    @Test
    public void anInstallationWithoutPhotosStillShows() {
        loginResident();
        JsonObject noPhotos = new JsonObject();
        // An explicit JsonNull, not a missing field, is written for the photos. The screen still
        // loads the household and shows zero photo cells.
        noPhotos.add("installationAndDebuggingPhotos", JsonNull.INSTANCE);
        store().update("installAcceptances", "gasMeterNumber", "LC20240003", noPhotos);
        Activity a = openLink("LC20240003");
        assertEquals("张居民", text(a, R.id.tv_name));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.pic_list_view)).getAdapter().getItemCount());
    }

    @Test
    public void theSignaturePadAsksForTheSignatureOnly() {
        loginResident();
        Activity a = openLink("LC20240003");
        click(a, R.id.tv_qianzi);
        Activity pad = openForResult(a);
        // The pad opened from the signature button hides its question block, leaving only the
        // signature to give.
        assertEquals(android.view.View.GONE, pad.findViewById(R.id.question_state_rl).getVisibility());
    }

    /** The installation screen as the message link opens it (canshu: the gas meter number). */
    private static Activity openLink(String canshu) {
        return open(ShebeiAnzhuangActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShebeiAnzhuangActivity.class).putExtra("deviceId", canshu));
    }
}
