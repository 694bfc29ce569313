package com.ky.luancheng.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.equipmentInstallation.check.zhenggai.CheckShebeiInfoZhenggaiActivity;
import com.ky.luancheng.activity.equipmentInstallation.check.zhenggai.CheckShebeiZhenggaiSubmitanzhuangActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import standin.server.Store;

/** The installer rectifies an installation that failed its verification (menu 84, message unqualified_verification). */
public class RectificationTest extends DeviceHarness {

    @Test
    public void installerRectifiesAFailedVerification() {
        loginEmployee();
        Activity records = open(CheckShebeiInfoZhenggaiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckShebeiInfoZhenggaiActivity.class).putExtra("type", ""));
        click(row(page(records, 0).getView(), "杨明"));
        Activity info = openForResult(records);
        assertEquals("燃气立管未固定", text(info, R.id.ed_wenti));
        click(info, R.id.tv_submit);
        Activity fix = openForResult(info);
        assertEquals(CheckShebeiZhenggaiSubmitanzhuangActivity.class, fix.getClass());
        type(fix, R.id.ed_wenti, "立管已加装两处管卡固定");
        click(fix, R.id.tv_submit);
        assertEquals("请上传图片", lastToast());
        tapAddPhoto((RecyclerView) fix.findViewById(R.id.recyclerView));
        pickPhotos(fix, 1, true);
        click(fix, R.id.tv_submit);
        assertEquals("整改已提交", lastToast());
        returnResult(info, fix);
        returnResult(records, info);

        JsonObject v = store().find("installVerifications", "gasMeterNumber", "LC20240006");
        assertEquals("2", Store.str(v, "checkStatus"));
        assertEquals("立管已加装两处管卡固定", Store.str(v, "checkTheRemarks"));
        assertTrue(Store.str(v, "checkSitephotosRectification").contains(server.url() + "/profile/upload/"));
        assertFalse(texts(page(records, 0).getView()).contains("杨明"));
        assertTrue(texts(page(records, 2).getView()).contains("杨明"));
    }
}
