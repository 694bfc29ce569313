/*
 * Checks that the second page of the main screen's pager shows the nine dual-control entries and
 * that each one starts its own activity. Each entry is found by its exact label and climbed to the
 * AdapterView item holding it. It is then clicked through performItemClick as a tap would be. The
 * class of the last started intent is compared with the expected activity.
 */
package com.ky.luancheng.dualcontrol;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.MainActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.fengtxian.FengxianPingguActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.guankong.FengxianguankongActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.jiandujiancha.JiandujianchaActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanpaicha.YinhuanpaichaListActivity;
import com.ky.luancheng.activity.shuangkong.qiyeguanli.yinhuanzhili.YinhuanzhiliActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.fengxianguankong.FengxianGuankongActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.jiandujianchajieguo.JiandujianchaJieguoActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.jiandujiancharenwu.JiandujianchaRenwuActivity;
import com.ky.luancheng.activity.shuangkong.zhengfuguanli.yinhuanzhilijiandu.YinhuanZhiliJianduActivity;

import org.junit.Test;

/** The service tab offers the enterprise and government dual-control groups, and each entry opens its screen. */
public class DualControlMenuTest extends DualControlSteps {

    @Test
    public void serviceTabOpensTheNineDualControlScreens() {
        loginEmployee();
        MainActivity main = open(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        settle();
        // Pairs of exact label and the activity it must start. FengxianguankongActivity and
        // FengxianGuankongActivity differ only in case, so full class names are compared.
        Object[][] entries = {{"风险评估", FengxianPingguActivity.class}, {"风险管控", FengxianguankongActivity.class},
                {"隐患排查", YinhuanpaichaListActivity.class}, {"隐患治理", YinhuanzhiliActivity.class},
                {"监督检查", JiandujianchaActivity.class}, {"监督检查任务", JiandujianchaRenwuActivity.class},
                {"监督检查结果", JiandujianchaJieguoActivity.class}, {"风险管控审核", FengxianGuankongActivity.class},
                {"隐患治理审核", YinhuanZhiliJianduActivity.class}};
        View root = main.getWindow().getDecorView();
        // The waitUntil checks for the last label, which only appears once the menus have loaded.
        waitUntil("menus", () -> exact(root, "隐患治理审核") != null);
        for (Object[] e : entries) {
            View item = exact(root, (String) e[0]);
            // The label is a view inside the grid item, not the item itself. The loop climbs until
            // the parent is the AdapterView, because performItemClick needs that child and its
            // position.
            while (!(item.getParent() instanceof AdapterView)) {
                item = (View) item.getParent();
            }
            AdapterView<?> grid = (AdapterView<?>) item.getParent();
            int position = grid.getPositionForView(item);
            grid.performItemClick(item, position, grid.getItemIdAtPosition(position));
            settle();
            // The label is the assertion message, so a failure names the entry whose screen was
            // wrong.
            assertEquals((String) e[0], ((Class<?>) e[1]).getName(), started(main).getComponent().getClassName());
        }
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the label, or null
     * if there is none. Exact matching keeps 风险管控 from matching 风险管控审核.
     */
    private static View exact(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = exact(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
