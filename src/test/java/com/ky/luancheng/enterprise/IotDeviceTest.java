/*
 * Drives the resident's IoT device screens end to end and checks each step against the store. The
 * first test binds a scanned device from the list, clears an alarm, opens the gas valve and reads
 * the device log. The second shows the valve command refused while the device is alarming, and
 * shows that an offline device records no command. Both tests log in as the resident, open the
 * device list, and pick devices by the status text on their rows.
 */
package com.ky.luancheng.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.ky.luancheng.R;
import com.ky.luancheng.activity.my.shebei.BinddeviceActivity;
import com.ky.luancheng.activity.my.shebei.QueryLogActivity;
import com.ky.luancheng.activity.my.shebei.SelectDevicesInfoActivity;
import com.ky.luancheng.activity.my.shebei.ShebeiListActivity;

import org.junit.Test;

import standin.server.Store;

/** My IoT devices (menu 37): list, bind by scan, status, remote commands, log. */
public class IotDeviceTest extends EnterpriseSteps {

    @Test
    public void bindDeviceThenClearAlarmOpenValveAndReadLog() {
        loginResident();
        ShebeiListActivity list = open(ShebeiListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The resident starts with three devices, and the bind below must raise this to four.
        assertEquals(3, rows.getAdapter().getItemCount());

        click(list, R.id.name_right);
        // The bind screen is opened for a result, and the fourth row is expected only after
        // returnResult hands that result back to the list.
        Opened<BinddeviceActivity> bind = openForResult(list, BinddeviceActivity.class);
        click(bind.activity, R.id.img_zixing);
        scan(bind.activity, "861234567890010");
        click(bind.activity, R.id.tv_name);
        choose("燃气报警器");
        click(bind.activity, R.id.tv_submit);
        assertEquals("绑定成功", lastToast());
        // The scanned number is looked up in the store, and the new device must be stored under
        // userId 101.
        assertEquals("101", Store.str(store().find("iotDevices", "deviceId", "861234567890010"), "userId"));
        returnResult(list, bind);
        assertEquals(4, rows.getAdapter().getItemCount());

        tapRow(list, "报警");
        SelectDevicesInfoActivity device = (SelectDevicesInfoActivity) follow(list);
        assertEquals("报警", text(device, R.id.tv_type));
        click(device, R.id.baojing_open);
        // Clearing the alarm turns the status to 在线, which lets the valve command below go
        // through.
        assertEquals("在线", text(device, R.id.tv_type));
        click(device, R.id.ranqi_open);
        assertEquals("发送成功", lastToast());
        // The row tapped as 报警 is the device ending 002, and its gasValveSwitch must read 1 once
        // the open command is sent.
        assertEquals("1", Store.str(store().find("iotDevices", "deviceId", "861234567890002"), "gasValveSwitch"));

        click(device, R.id.tv_rizhi);
        QueryLogActivity log = (QueryLogActivity) follow(device);
        // A second passes so the log list can load before its entries are searched.
        pass(1000);
        // Both commands just sent must appear in the log, along with the alarm entry.
        for (String entry : new String[]{"远程开启燃气阀门", "远程消警", "燃气浓度超标报警，阀门已自动关闭"}) {
            assertNotNull(entry, findText(log, entry));
        }
    }

    /** The valve stays shut while the alarm lasts, and an offline device gets no command at all. */
    @Test
    public void valveOpensOnlyOnlineAndOutOfAlarm() {
        loginResident();
        ShebeiListActivity list = open(ShebeiListActivity.class);
        tapRow(list, "报警");
        SelectDevicesInfoActivity alarming = (SelectDevicesInfoActivity) follow(list);
        click(alarming, R.id.ranqi_open);
        assertEquals("设备报警中，请先排除险情并消警", lastToast());
        // The refused command leaves the valve switch at 0.
        assertEquals("0", Store.str(store().find("iotDevices", "deviceId", "861234567890002"), "gasValveSwitch"));

        tapRow(list, "离线");
        SelectDevicesInfoActivity offline = (SelectDevicesInfoActivity) follow(list);
        assertEquals("离线", text(offline, R.id.tv_type));
        // The log count is taken before the taps, so the check below proves that neither command
        // on the offline device added an entry.
        int logs = store().all("deviceLogs").size();
        click(offline, R.id.ranqi_open);
        click(offline, R.id.baojing_open);
        assertEquals(logs, store().all("deviceLogs").size());
        // The offline device's switch still reads 1, so the open command changed nothing.
        assertEquals("1", Store.str(store().find("iotDevices", "deviceId", "861234567890004"), "gasValveSwitch"));
    }
}
