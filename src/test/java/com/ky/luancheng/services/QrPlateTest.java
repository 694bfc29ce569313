/*
 * Picks from the store the plated household with the most indoor check records, binds it to the
 * resident by scanning its plate, checks that a second bind through a meter lookup is refused, and
 * then counts that household's checks in the service records. checksOf links the chosen household
 * to the records tab, so the final count follows whatever data the store holds.
 */
package com.ky.luancheng.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ky.luancheng.R;
import com.ky.luancheng.activity.fuwu.FuWuJiLuActivity;
import com.ky.luancheng.activity.my.zhusuma.ZhuisumaActivity;

import org.junit.Test;

import java.util.Comparator;
import java.util.List;

import standin.server.Store;

/** My QR plates: scan a household's plate and bind it; its indoor checks then show among my service records. */
public class QrPlateTest extends ServicesHarness {

    /**
     * Indexed by the household's userType, giving the label the type chooser shows. Only indexes
     * 1, 2, 5 and 6 have labels, the same types the filter below accepts.
     */
    private static final String[] TYPES = {"", "农村天然气用户", "城镇天然气用户", "", "", "商业用户", "工业用户"};

    @Test
    public void scanPlateAndBindMyHousehold() {
        // a household with a plate (customers of the indoor area), the one with most safety checks
        List<JsonObject> plated = store().filter("customers", c -> !Store.str(c, "qrcodeId").isEmpty()
                && "1256".contains(Store.str(c, "userType")));
        // Sorting by the negated check count puts the household with the most checks first.
        plated.sort(Comparator.comparingInt((JsonObject c) -> -checksOf(c)));
        JsonObject home = plated.get(0);
        assertTrue("a plated household with safety checks", checksOf(home) > 0);

        smsLogin("13800000001");
        Activity plates = open(ZhuisumaActivity.class);
        pass(1500);
        RecyclerView list = plates.findViewById(R.id.recyclerView);
        assertEquals(0, rowCount(list));
        click(plates, R.id.tv_submit);
        choose(TYPES[Integer.parseInt(Store.str(home, "userType"))]);
        click(dialogView(plates, R.id.img_erweima));
        // The scanned text is a JSON object with the plate id and plate type, built from the
        // household's own fields.
        scan(plates, "{\"id\":\"" + Store.str(home, "qrcodeId") + "\",\"type\":\"" + Store.str(home, "qrcodeType") + "\"}");
        assertEquals(Store.str(home, "userName"), ((android.widget.TextView) dialogView(plates, R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, dialogView(plates, R.id.ll_info).getVisibility());
        click(dialogView(plates, R.id.ok_tv));
        assertEquals("绑定成功", lastToast());
        assertNotNull(store().find("selfBindings", "gasMeterNoId", Store.str(home, "gasMeterNoId")));
        // After binding, the plate list shows a row labelled with the bound meter number.
        assertNotNull(listRow(list, "燃气表号：" + Store.str(home, "gasMeterNo")));

        // the same household again, looked up by its meter number: refused
        click(plates, R.id.tv_submit);
        choose(TYPES[Integer.parseInt(Store.str(home, "userType"))]);
        ((android.widget.EditText) dialogView(plates, R.id.et_code)).setText(Store.str(home, "gasMeterNo"));
        click(dialogView(plates, R.id.tv_cahxun));
        // The meter lookup opens a popup list, and picking its first row fills the dialog before
        // OK is pressed.
        click(rowAt(popup().findViewById(R.id.recyclerView), 0));
        click(dialogView(plates, R.id.ok_tv));
        assertEquals("您已绑定该燃气表", lastToast());

        Activity records = open(FuWuJiLuActivity.class);
        assertEquals(checksOf(home), rowCount(tabList(records, "安检记录")));
    }

    @Test
    public void confirmBeforeAnyLookupAsksForTheMeter() {
        smsLogin("13800000001");
        Activity plates = open(ZhuisumaActivity.class);
        pass(1500);
        click(plates, R.id.tv_submit);
        choose("城镇天然气用户");
        click(dialogView(plates, R.id.ok_tv));
        assertEquals("请先查询燃气表号", lastToast());
        // Pressing OK before any lookup binds nothing.
        assertEquals(0, store().count("selfBindings", b -> true));
    }

    private int checksOf(JsonObject customer) {
        // Matches indoor records to the customer by meter number only.
        return store().count("indoorRecords", r -> Store.str(r, "gasMeterNo").equals(Store.str(customer, "gasMeterNo")));
    }
}
