package com.ky.luancheng.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.my.share.ShareActivity;

import org.junit.Test;

import standin.server.Store;

/** Share the app to WeChat; the share card comes from the stand-in, and without the WeChat app the SDK says so. */
public class ShareTest extends ServicesHarness {

    @Test
    public void shareToWechatWithoutTheApp() {
        smsLogin("13800000001");
        Activity share = open(ShareActivity.class);
        assertEquals("分享", text(share, R.id.page_title_tv));
        click(share, R.id.im_weixin);
        waitUntil("the share to reach the WeChat SDK", () -> "您还未安装微信客户端".equals(lastToast()));
    }

    @Test
    public void shareWithoutShareContentStaysOpen() {
        smsLogin("13800000001");
        store().remove("shareInfo", "title", Store.str(store().all("shareInfo").get(0), "title"));
        Activity share = open(ShareActivity.class);
        click(share, R.id.im_weixin);
        assertFalse(share.isFinishing());
    }
}
