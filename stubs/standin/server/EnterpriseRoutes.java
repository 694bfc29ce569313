/* Stand-in server for the app's own backend (not reachable here): Enterprise installation, alarm work order, IoT device and device replacement endpoints. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Enterprise (station / valve-well) installation records, gas-alarm work orders, IoT devices (list, bind, status,
 * remote commands, log) and device replacement, over the seed collections of seed/enterprise.json:
 * enterprises, enterpriseStations, enterpriseAcceptors, enterpriseDeviceTypes, eqInstallationRecords, iotDevices,
 * deviceLogs, alarmWorkOrders, deviceReplacements.
 * <p>
 * Installation record states (bindingStatus): "0" awaiting confirmation, "1" confirmed, "2" to rectify, "3"
 * qualified; the installer may change a record only while it is "0" or "2", and a rectified one goes back to "0".
 * Device states (deviceStatus): "0" offline, "1" online, "2" alarm, "3"/"999" fault. Remote commands
 * (typeOfCommandIssued): "01" clears an alarm (only a device in alarm), "06" opens the gas valve (gasValveSwitch
 * 1), which an alarm closes; no command reaches an offline device, and the valve stays shut while the alarm lasts.
 * Work orders (statuss): "0" to handle, "1" handled; only the assigned employee closes one, once.
 * The on-site check before a replacement (POST /getDistance) is served by IndoorRoutes.
 */
public final class EnterpriseRoutes implements Routes {

    private Store store;

    @Override
    public void register(StandInServer server) {
        this.store = server.store();

        server.route("GET", "/appApi/EnterpriseDeviceController/queryEnterpriseList", req ->
                Store.page(store.all("enterprises"), 1, Integer.MAX_VALUE));
        server.route("GET", "/appApi/EnterpriseDeviceController/queryEnterpriseStationInformation", req ->
                Store.page(ofEnterprise("enterpriseStations", req), 1, Integer.MAX_VALUE));
        server.route("GET", "/appApi/EnterpriseDeviceController/queryEnterpriseAcceptancePersonnel", req ->
                Store.page(ofEnterprise("enterpriseAcceptors", req), 1, Integer.MAX_VALUE));
        server.route("GET", "/appApi/EnterpriseDeviceController/queryEnterpriseDeviceTypes", req ->
                Store.page(store.all("enterpriseDeviceTypes"), 1, Integer.MAX_VALUE));
        server.route("POST", "/appApi/eqInstallationRecord/enterpriseDeviceBinding", this::installEnterpriseDevice);
        server.route("GET", "/appApi/eqInstallationRecord/queryList", this::installationRecords);
        server.route("GET", "/appApi/eqInstallationRecord/{workOrderId}", this::installationRecord);
        server.route("PUT", "/appApi/eqInstallationRecord", this::updateInstallationRecord);

        server.route("GET", "/appApi/alarmWorkOrder/queryAlarmWorkOrders", this::alarmWorkOrders);
        server.route("POST", "/appApi/alarmWorkOrder/modifyAlarmWorkOrder", this::closeAlarmWorkOrder);

        server.route("GET", "/appApi/device/selectDevicesList", this::myDevices);
        server.route("GET", "/appApi/device/selectDevicesInfo", this::deviceInfo);
        server.route("POST", "/appApi/device/bindDevice", this::bindDevice);
        server.route("POST", "/appApi/device/equipmentSwitch", this::deviceCommand);
        server.route("GET", "/appApi/device/queryLog", this::deviceLog);
        server.route("GET", "/appApi/device/queryDeviceInformation", this::boundDevice);
        server.route("GET", "/appApi/device/queryDeviceDetails", this::boundDevice);
        server.route("POST", "/appApi/device/replaceEquipment", this::replaceDevice);
        server.route("GET", "/appApi/device/queryDeviceReplacementRecords", this::replacements);
    }

    // ---- enterprise installation ----

    private List<JsonObject> ofEnterprise(String coll, Request req) {
        String baseId = req.param("baseId", "");
        return store.filter(coll, o -> Store.str(o, "baseId").equals(baseId));
    }

    /** POST-json enterpriseDeviceBinding: a station (category 3) or valve-well (category 2) device of an enterprise. */
    private Object installEnterpriseDevice(Request req) {
        JsonObject body = req.jsonObject();
        String category = text(body, "deviceCategoryId");
        String companyId = text(body, "companyId");
        JsonObject company = store.find("enterprises", "baseId", companyId);
        if (company == null) {
            return Reply.fail("请选择企业");
        }
        JsonObject acceptor = store.find("enterpriseAcceptors", "yanshouseId", text(body, "yanshouseId"));
        if (acceptor == null || !Store.str(acceptor, "baseId").equals(companyId)) {
            return Reply.fail("验收人不属于所选企业");
        }
        if (text(body, "areaAddressCode").isEmpty() || text(body, "longitude").isEmpty()) {
            return Reply.fail("请选择地址");
        }
        List<String> numbers = new ArrayList<>();
        if ("3".equals(category)) {
            JsonObject station = store.find("enterpriseStations", "stationId", text(body, "stationId"));
            if (station == null || !Store.str(station, "baseId").equals(companyId)) {
                return Reply.fail("场站不属于所选企业");
            }
            for (String f : new String[]{"controllerDeviceNumber", "alarmEquipment1", "alarmEquipment2", "alarmEquipment3"}) {
                numbers.add(text(body, f));
            }
        } else if ("2".equals(category)) {
            numbers.add(text(body, "deviceSerialNumber"));
            if (text(body, "valveWellNumber").isEmpty()) {
                return Reply.fail("请输入阀门井编号");
            }
        } else {
            return Reply.fail("设备类别不正确");
        }
        for (String number : numbers) {
            if (number.isEmpty()) {
                return Reply.fail("请输入设备编号");
            }
            if (numbers.indexOf(number) != numbers.lastIndexOf(number) || installedNumber(number)) {
                return Reply.fail("设备编号" + number + "已安装");
            }
        }
        JsonObject record = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                record.add(e.getKey(), e.getValue());
            }
        }
        String now = now();
        String day = now.substring(0, 10).replace("-", "");
        int seq = store.count("eqInstallationRecords", r -> Store.str(r, "workOrderId").startsWith("QY" + day)) + 1;
        record.addProperty("workOrderId", String.format(Locale.ROOT, "QY%s%03d", day, seq));
        record.addProperty("deviceCategoryId", Integer.parseInt(category));
        record.addProperty("companyId", Integer.parseInt(companyId));
        record.addProperty("companyName", Store.str(company, "companyName"));
        record.add("yanshouseId", acceptor.get("yanshouseId"));
        record.addProperty("yanshouseName", Store.str(acceptor, "yanshouseName"));
        record.addProperty("yanshousePhone", Store.str(acceptor, "yanshousePhone"));
        record.addProperty("bindingStatus", "0");
        record.addProperty("deviceStatus", "1");
        record.addProperty("operatorId", Integer.parseInt(req.userId()));
        record.addProperty("createdAt", now);
        store.insert("eqInstallationRecords", "workOrderId", record);
        return Reply.ok("安装信息提交成功，等待企业验收");
    }

    private boolean installedNumber(String number) {
        for (JsonObject r : store.all("eqInstallationRecords")) {
            for (String f : new String[]{"deviceSerialNumber", "controllerDeviceNumber", "alarmEquipment1", "alarmEquipment2", "alarmEquipment3"}) {
                if (number.equals(Store.str(r, f))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** GET queryList (bindingStatus, deviceCategoryId, workOrderId search): my records, newest first, grouped by day. */
    private Object installationRecords(Request req) {
        String status = req.param("bindingStatus", "");
        String category = req.param("deviceCategoryId", "");
        String search = req.param("workOrderId", "");
        List<JsonObject> rows = store.filter("eqInstallationRecords", r ->
                Store.str(r, "operatorId").equals(req.userId())
                        && (status.isEmpty() || Store.str(r, "bindingStatus").equals(status))
                        && (category.isEmpty() || Store.str(r, "deviceCategoryId").equals(category))
                        && (search.isEmpty() || Store.str(r, "workOrderId").contains(search)));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "createdAt")).reversed());
        return grouped(Store.page(rows, req), "createdAt");
    }

    private Object installationRecord(Request req) {
        JsonObject r = store.find("eqInstallationRecords", "workOrderId", req.pathParam("workOrderId"));
        return r == null ? Reply.fail("安装记录不存在") : Reply.data(Store.copy(r));
    }

    /** PUT eqInstallationRecord (JSON workOrderId, location, remarks, photos): completes or rectifies my record. */
    private Object updateInstallationRecord(Request req) {
        JsonObject body = req.jsonObject();
        JsonObject r = store.find("eqInstallationRecords", "workOrderId", text(body, "workOrderId"));
        if (r == null || !Store.str(r, "operatorId").equals(req.userId())) {
            return Reply.fail("安装记录不存在");
        }
        String state = Store.str(r, "bindingStatus");
        if (!"0".equals(state) && !"2".equals(state)) {
            return Reply.fail("已确认的安装记录不能修改");
        }
        JsonObject changes = new JsonObject();
        for (String f : new String[]{"region", "areaAddressCode", "longitude", "latitude", "deviceSerialNumber", "remarks",
                "beforeShootingAtWellhead", "afterShootingInTheWell", "afterShootingAtWellhead", "afterSurroundingEnvironment",
                "valveWellPhoto"}) {
            if (body.has(f) && !body.get(f).isJsonNull()) {
                changes.add(f, body.get(f));
            }
        }
        changes.addProperty("bindingStatus", "0");
        changes.addProperty("updatedAt", now());
        store.update("eqInstallationRecords", "workOrderId", Store.str(r, "workOrderId"), changes);
        return Reply.ok("2".equals(state) ? "整改已提交，等待企业验收" : "修改成功");
    }

    // ---- alarm work orders ----

    /** GET queryAlarmWorkOrders (statuss "0"/"1"): the work orders assigned to me, newest first. */
    private Object alarmWorkOrders(Request req) {
        String status = req.param("statuss", "");
        List<JsonObject> rows = store.filter("alarmWorkOrders", o ->
                Store.str(o, "employeeId").equals(req.userId()) && (status.isEmpty() || Store.str(o, "statuss").equals(status)));
        rows.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "time")).reversed());
        return Store.page(rows, req);
    }

    /** POST-json modifyAlarmWorkOrder (workId, problemHandlingResults, potoUrl): closes one of my open work orders. */
    private Object closeAlarmWorkOrder(Request req) {
        JsonObject order = store.find("alarmWorkOrders", "workId", req.param("workId", ""));
        if (order == null || !Store.str(order, "employeeId").equals(req.userId())) {
            return Reply.fail("工单不存在");
        }
        if (!"0".equals(Store.str(order, "statuss"))) {
            return Reply.fail("该工单已处理");
        }
        String result = req.param("problemHandlingResults", "").trim();
        if (result.isEmpty()) {
            return Reply.fail("请填写处理结果");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("problemHandlingResults", result);
        changes.addProperty("potoUrl", req.param("potoUrl", ""));
        changes.addProperty("statuss", "1");
        changes.addProperty("handledTime", now());
        store.update("alarmWorkOrders", "workId", Store.str(order, "workId"), changes);
        return Reply.ok("处理成功");
    }

    // ---- IoT devices ----

    /** GET selectDevicesList: the devices bound to me. */
    private Object myDevices(Request req) {
        List<JsonObject> rows = store.filter("iotDevices", d -> Store.str(d, "userId").equals(req.userId()));
        rows.sort(Comparator.comparing((JsonObject d) -> Store.str(d, "bindingTime")).reversed());
        return Store.page(rows, req);
    }

    private Object deviceInfo(Request req) {
        JsonObject d = store.find("iotDevices", "deviceId", req.param("deviceId", ""));
        if (d == null) {
            return Reply.fail("设备不存在");
        }
        JsonObject data = Store.copy(d);
        data.add("userTel", d.get("phoneNumber"));
        return Reply.data(data);
    }

    /** POST bindDevice (deviceId, name): binds a registered, unbound device to me. */
    private Object bindDevice(Request req) {
        String deviceId = req.param("deviceId", "").trim();
        JsonObject d = store.find("iotDevices", "deviceId", deviceId);
        if (d == null) {
            return Reply.fail("设备号不存在，请核对后重新输入");
        }
        if (!Store.str(d, "userId").isEmpty()) {
            return Reply.fail(Store.str(d, "userId").equals(req.userId()) ? "您已绑定该设备" : "该设备已被其他用户绑定");
        }
        JsonObject user = req.user();
        JsonObject changes = new JsonObject();
        changes.addProperty("userId", Integer.parseInt(req.userId()));
        changes.addProperty("userName", Store.str(user, "nickName"));
        changes.addProperty("phoneNumber", Store.str(user, "phonenumber"));
        changes.addProperty("region", Store.str(user, "areaName"));
        changes.addProperty("address", Store.str(user, "detailAddress"));
        changes.addProperty("deviceName", req.param("name", Store.str(d, "deviceName")));
        changes.addProperty("bindingTime", now());
        store.update("iotDevices", "deviceId", deviceId, changes);
        log(deviceId, "用户绑定设备");
        return Reply.ok("绑定成功");
    }

    /** POST equipmentSwitch (deviceId = the platform id ctwingDeviceId, typeOfCommandIssued). */
    private Object deviceCommand(Request req) {
        JsonObject d = store.find("iotDevices", "ctwingDeviceId", req.param("deviceId", ""));
        if (d == null) {
            return Reply.fail("设备不存在");
        }
        String state = Store.str(d, "deviceStatus");
        if ("0".equals(state)) {
            return Reply.fail("设备离线，指令无法下发");
        }
        String command = req.param("typeOfCommandIssued", "");
        JsonObject changes = new JsonObject();
        String done;
        if ("01".equals(command)) {
            if (!"2".equals(state)) {
                return Reply.fail("设备未报警");
            }
            changes.addProperty("deviceStatus", "1");
            changes.addProperty("gasFireAlarmSwitch", 0);
            done = "远程消警";
        } else if ("06".equals(command)) {
            if ("2".equals(state)) {
                return Reply.fail("设备报警中，请先排除险情并消警");
            }
            changes.addProperty("gasValveSwitch", 1);
            done = "远程开启燃气阀门";
        } else {
            return Reply.fail("不支持的指令");
        }
        store.update("iotDevices", "deviceId", Store.str(d, "deviceId"), changes);
        log(Store.str(d, "deviceId"), done);
        return Reply.ok("指令已下发");
    }

    /** GET queryLog (deviceId): the device's log, newest first, grouped by day. */
    private Object deviceLog(Request req) {
        String deviceId = req.param("deviceId", "");
        List<JsonObject> rows = store.filter("deviceLogs", l -> Store.str(l, "deviceId").equals(deviceId));
        rows.sort(Comparator.comparing((JsonObject l) -> Store.str(l, "logTime")).reversed());
        return grouped(Store.page(rows, 1, Integer.MAX_VALUE), "logTime");
    }

    private void log(String deviceId, String info) {
        JsonObject entry = new JsonObject();
        entry.addProperty("deviceId", deviceId);
        entry.addProperty("alarmInfo", info);
        entry.addProperty("logTime", now());
        store.insert("deviceLogs", entry);
    }

    // ---- device replacement ----

    /** GET queryDeviceInformation / queryDeviceDetails (deviceId): a device bound to a household. */
    private Object boundDevice(Request req) {
        JsonObject d = store.find("iotDevices", "deviceId", req.param("deviceId", "").trim());
        if (d == null || Store.str(d, "userId").isEmpty()) {
            return Reply.fail("未查询到该设备的绑定信息");
        }
        return Reply.data(Store.copy(d));
    }

    /** POST-json replaceEquipment (oldDeviceId, newDeviceId, household data): the new device takes the old one's place. */
    private Object replaceDevice(Request req) {
        String oldId = req.param("oldDeviceId", "");
        String newId = req.param("newDeviceId", "").trim();
        JsonObject old = store.find("iotDevices", "deviceId", oldId);
        if (old == null || Store.str(old, "userId").isEmpty()) {
            return Reply.fail("原设备未绑定用户");
        }
        JsonObject fresh = store.find("iotDevices", "deviceId", newId);
        if (fresh == null) {
            return Reply.fail("新设备号不存在，请核对后重新输入");
        }
        if (newId.equals(oldId) || !Store.str(fresh, "userId").isEmpty()) {
            return Reply.fail("新设备已被绑定");
        }
        String now = now();
        JsonObject moved = new JsonObject();
        for (String f : new String[]{"userId", "userName", "phoneNumber", "idCard", "gasMeterNumber", "region", "address",
                "areaAddressCode", "latitude", "longitude"}) {
            if (old.has(f)) {
                moved.add(f, old.get(f));
            }
        }
        moved.addProperty("bindingTime", now);
        store.update("iotDevices", "deviceId", newId, moved);
        JsonObject released = new JsonObject();
        for (String f : moved.keySet()) {
            released.add(f, JsonNull.INSTANCE);
        }
        released.addProperty("deviceStatus", "0");
        released.addProperty("replacedBy", newId);
        store.update("iotDevices", "deviceId", oldId, released);
        log(newId, "更换设备，替换原设备" + oldId);
        JsonObject record = new JsonObject();
        record.addProperty("deviceId", newId);
        record.addProperty("oldDeviceId", oldId);
        record.addProperty("operatorId", req.userId());
        record.add("userName", moved.get("userName"));
        record.add("phoneNumber", moved.get("phoneNumber"));
        record.add("gasMeterNumber", moved.get("gasMeterNumber"));
        record.add("devicePicture", fresh.get("devicePicture"));
        record.add("deviceStatus", fresh.get("deviceStatus"));
        record.addProperty("bindingTime", now);
        store.insert("deviceReplacements", record);
        return Reply.ok("设备更换成功");
    }

    /** GET queryDeviceReplacementRecords: the replacements I made, newest first. */
    private Object replacements(Request req) {
        List<JsonObject> rows = store.filter("deviceReplacements", r -> Store.str(r, "operatorId").equals(req.userId()));
        rows.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "bindingTime")).reversed());
        return Store.page(rows, req);
    }

    // ---- helpers ----

    /** A page {code, msg, total, rows} whose rows are regrouped as [{title: day of dateField, rows: [...]}]. */
    private static JsonObject grouped(JsonObject page, String dateField) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : page.getAsJsonArray("rows")) {
            String when = Store.str(e.getAsJsonObject(), dateField);
            String day = when.length() >= 10 ? when.substring(0, 10) : when;
            groups.computeIfAbsent(day, k -> new JsonArray()).add(e);
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("title", g.getKey());
            group.add("rows", g.getValue());
            rows.add(group);
        }
        page.add("rows", rows);
        return page;
    }

    private static String text(JsonObject o, String field) {
        return Store.str(o, field).trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
