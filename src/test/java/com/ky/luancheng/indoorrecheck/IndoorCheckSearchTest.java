/*
 * Finds recheck records through the list's scan button and through the search screen, then checks
 * a finished recheck's read-only detail and the hazard-level filter. One search screen is reused
 * throughout: each submit opens a new results screen from it. Fields typed earlier stay set until
 * they are cleared, which is why the name is emptied before filtering by level.
 */
package com.ky.luancheng.indoorrecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.SousuoActivity;
import com.ky.luancheng.activity.indoor.indoorcheck.IndoorCheckListActivity;
import com.ky.luancheng.activity.indoor.indoorcheck.IndoorCheckListsousuoActivity;
import com.ky.luancheng.activity.indoor.indoorcheck.IndoorChenckListEditDetailActivity;
import com.ky.luancheng.activity.indoor.indoorcheck.IndoorProjectItemInfoActivity;

import org.junit.Test;

/** Find recheck records by the household's QR plate and by search (SousuoActivity type "1"): client, hazard level. */
public class IndoorCheckSearchTest extends RecheckSteps {

    @Test
    public void searchRechecksByClientThenByHazardLevel() {
        loginEmployee();
        IndoorCheckListActivity list = open(IndoorCheckListActivity.class);
        click(list, R.id.msg_iv);
        // This plate URL uses the qrcodeId parameter. The scan filters the list in place instead
        // of opening another screen.
        scan(list, "http://qr.example/plate?qrcodeId=QR3003&type=1");
        RecyclerView scanned = list(list, R.id.recyclerView);
        assertEquals(1, rows(scanned));
        assertTrue(rowText(scanned, 0).contains("孙志强"));

        click(list, R.id.search_rt);
        SousuoActivity search = nextForResult(list, SousuoActivity.class).activity;

        // Submitting the empty form is refused, because at least one filter must be set.
        click(search, R.id.submit_tv);
        assertEquals("请至少填写一项筛选内容", lastToast());

        type(search, R.id.ed_name, "孙志强");
        click(search, R.id.submit_tv);
        IndoorCheckListsousuoActivity results = next(search, IndoorCheckListsousuoActivity.class);
        RecyclerView found = list(results, R.id.recyclerView);
        assertEquals(1, rows(found));
        assertTrue(rowText(found, 0).contains("孙志强"));
        // The row also names the recheck's type, 二维码张贴核查.
        assertTrue(rowText(found, 0).contains("二维码张贴核查"));

        // a finished recheck opens read-only; its items show their results
        tapRow(found, 0);
        IndoorChenckListEditDetailActivity detail = next(results, IndoorChenckListEditDetailActivity.class);
        pass(1500);
        // The sign button is hidden for a finished recheck, so it cannot be signed again.
        assertEquals(View.GONE, detail.findViewById(R.id.next_sign_tv).getVisibility());
        assertEquals("是", text(detail, R.id.is_binding_qrcode));
        click(checkItem(detail.findViewById(R.id.check_list_ll), "是否存在燃气泄漏（检测仪报警）"));
        IndoorProjectItemInfoActivity info = next(detail, IndoorProjectItemInfoActivity.class);
        assertEquals("是", text(info, R.id.question_state_tv));
        assertEquals("接口处漏气", text(info, R.id.remark_et));

        // a keyword narrows the results further: 陈桂芳's phone number matches no recheck of 孙志强
        results.searchBykeyword("13700000012");
        settle();
        assertEquals(0, rows(list(results, R.id.recyclerView)));

        // the level picked is the one the rows show: 正常 finds the recheck without hazards, 一级 the one with
        type(search, R.id.ed_name, "");
        click(search, R.id.tv_jieguo);
        choose("正常");
        click(search, R.id.submit_tv);
        found = list(next(search, IndoorCheckListsousuoActivity.class), R.id.recyclerView);
        assertEquals(1, rows(found));
        assertTrue(rowText(found, 0).contains("陈桂芳"));
        assertTrue(rowText(found, 0).contains("故障等级：正常"));

        click(search, R.id.tv_jieguo);
        choose("一级");
        click(search, R.id.submit_tv);
        found = list(next(search, IndoorCheckListsousuoActivity.class), R.id.recyclerView);
        assertEquals(1, rows(found));
        assertTrue(rowText(found, 0).contains("故障等级：一级"));

        click(search, R.id.tv_jieguo);
        choose("二级");
        click(search, R.id.submit_tv);
        found = list(next(search, IndoorCheckListsousuoActivity.class), R.id.recyclerView);
        // No recheck has level 二级, so this filter returns no rows.
        assertEquals(0, rows(found));
    }
}
