/* Stand-in server for the app's own backend (not reachable here): Indoor check, rectification and not-at-home endpoints. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Indoor safety check, rectification and not-at-home endpoints, and the customer look-ups they use
 * (QR plate binding, gas-meter accounts, distance, companies). Seed: seed/indoor.json.
 *
 * <p>Collections kept in the store (the recheck routes read and update them; field names are those of the app's beans):
 * <ul>
 * <li>"customers" — gas customers, one per gas-meter account, keyed by gasMeterNoId (userId is the same number):
 *     the fields of SelectUserInfoBean.DataDTO (userName, userTel, userType "1" rural / "2" town / "5" commercial /
 *     "6" industrial, areaAddress, areaAddressCode, detailAddress, wValue = latitude, jValue = longitude, deptId,
 *     deptName, brandName, furnaceCode, userIdNumber, isType, companyName, ...) and the QR plate bound to it:
 *     qrcodeId and qrcodeType.</li>
 * <li>"indoorProjects" — the check-item templates: projectId, projectName, level ("1" or "2": the hazard level an
 *     item answered "是" brings).</li>
 * <li>"indoorRecords" — indoor safety checks, keyed by indoorId: userId (the customer's gasMeterNoId), the customer
 *     fields of IndoorSecureAddReq (clientName, clientTel, address = region codes, addressList, detailedAddress,
 *     gasMeterNo, gasMeterNoId, userType, qrcodeId, type, deptId, deptName, ...), checkPersonId, checkPersonName,
 *     createTime, status ("0" in progress, "1" submitted), finishTime (set on submission), hiddenDangerLevel and
 *     initLevel ("0" normal, "1" level one, "2" level two; from the answers; hiddenDangerLevel as the inspector set
 *     it, if so), docList [{docUrl, docName}], signPic, noSign, recordId (its rectification, when hazards were found).</li>
 * <li>"indoorCheckItems" — the answers of a check, one per indoorId and projectId: reportedId, indoorId, projectId,
 *     projectName, level, isQuestion ("0" = 是, a hazard; "1" = 否), remark, docList.</li>
 * <li>"indoorMends" — rectifications, created when a check with hazards is submitted, keyed by recordId: indoorId,
 *     userId and the check's customer fields, initLevel (level found), hiddenDangerLevel (level still open, or as the
 *     inspector set it), status ("1" to rectify, "2" rectified; the recheck sets "3" failed), createTime, finishTime,
 *     docList, signPic, checkPersonId.</li>
 * <li>"indoorMendItems" — the hazard items of a rectification: reportedMendId, recordId, indoorId, projectId,
 *     projectName, level, isQuestion ("0" still a hazard, "1" rectified).</li>
 * <li>"indoorUnseens" — not-at-home visits, keyed by unseenId (numbers as the beans' ints): userId (when the gas meter
 *     is a customer's), clientName, clientTel, address, addressList, detailedAddress, gasMeterNo, userType,
 *     companyName, reason, measures, docList, jValue, wValue, deptId, deptName, checkPersonId, checkPersonName,
 *     createTime, isStep (the visit's number for that gas meter), isRecheck, status (1 open, 2 the household has
 *     since been checked).</li>
 * <li>"depts" — gas companies: id, label, parentId ("0" for the root).</li>
 * </ul>
 * The lists answer whatever rows these collections hold, the rows of seed/indoor-recheck.json included.
 */
public final class IndoorRoutes implements Routes {

    /** Farthest distance (metres) between the device and the customer's registered place for a check. */
    static final double CHECK_RANGE_METRES = 500;

    private Store store;

    @Override
    public void register(StandInServer server) {
        this.store = server.store();

        server.route("POST", "/appApi/checkUserBinding", this::checkUserBinding);
        server.route("POST", "/appApi/bindingUser", this::bindingUser);
        server.route("POST", "/appApi/selectUserGasMeterNo", this::selectGasMeters);
        server.route("POST", "/appApi/selectUserInfo", this::selectUserInfo);
        server.route("POST", "/getDistance", this::distance);
        server.route("GET", "/system/dept/treeselect", this::deptTree);
        server.route("GET", "/appApi/deptSelect", this::deptSelect);

        server.route("GET", "/appApi/getIndoorList", this::indoorList);
        server.route("POST", "/appApi/indoorAdd", this::indoorAdd);
        server.route("GET", "/appApi/getIndoorInfo/{id}", this::indoorInfo);
        server.route("GET", "/appApi/getProjectList", this::projectList);
        server.route("POST", "/appApi/projectAdd", this::projectAdd);
        server.route("PUT", "/appApi/indoorUpdate", this::indoorUpdate);
        server.route("POST", "/appApi/submitIndoor", this::submitIndoor);

        server.route("GET", "/appApi/getIndoorMendList", this::mendList);
        server.route("GET", "/appApi/getIndoorMendInfo/{id}", this::mendInfo);
        server.route("GET", "/appApi/getProjectMendList", this::mendItems);
        server.route("POST", "/appApi/projectMendAdd", this::mendItemAdd);
        server.route("PUT", "/appApi/indoorMendUpdate/{id}", this::mendUpdate);
        server.route("POST", "/appApi/submitIndoorMend", this::submitMend);

        server.route("GET", "/appApi/unseen/getIndoorUnseenList", this::unseenList);
        server.route("GET", "/appApi/unseen/getIndoorUnseenInfo", this::unseenInfo);
        server.route("POST", "/appApi/unseen/indoorUnseenAdd", this::unseenAdd);
    }

    // ---- customers, QR plates, look-ups ----

    /** POST checkUserBinding?qrcodeId&type: the customer the QR plate is bound to (SelectUserInfoBean). */
    private Object checkUserBinding(Request req) {
        String qr = req.param("qrcodeId", "");
        if (qr.isEmpty()) {
            return Reply.fail("二维码错误");
        }
        JsonObject customer = customerByQr(qr, req.param("type", ""));
        if (customer == null) {
            return Reply.fail("该二维码未绑定用户，请选择用户类型");
        }
        return Reply.data(Store.copy(customer));
    }

    /** POST-json bindingUser (IndoorSecureAddReq): binds the QR plate to the customer and keeps the data typed in. */
    private Object bindingUser(Request req) {
        JsonObject body = req.jsonObject();
        String refused = refuseCustomer(body);
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonObject customer = saveCustomer(body);
        JsonObject o = Reply.ok("绑定成功");
        o.addProperty("data", Store.str(customer, "gasMeterNoId"));
        return o;
    }

    /** POST selectUserGasMeterNo?gasMeterNo&userType: the gas-meter accounts of that user type whose number holds the text. */
    private Object selectGasMeters(Request req) {
        String no = req.param("gasMeterNo", "").trim();
        String userType = req.param("userType", "");
        JsonArray data = new JsonArray();
        if (!no.isEmpty()) {
            for (JsonObject c : store.filter("customers", c -> Store.str(c, "gasMeterNo").contains(no)
                    && (userType.isEmpty() || userType.equals(Store.str(c, "userType"))))) {
                JsonObject m = new JsonObject();
                m.addProperty("gasMeterNoId", Store.str(c, "gasMeterNoId"));
                m.addProperty("gasMeterNo", Store.str(c, "gasMeterNo"));
                m.addProperty("userName", Store.str(c, "userName"));
                m.addProperty("address", Store.str(c, "areaAddress").replace(",", "") + Store.str(c, "detailAddress"));
                data.add(m);
            }
        }
        JsonObject o = Reply.ok(data.size() == 0 ? "未查询到该燃气表号的用户" : "查询成功");
        o.add("data", data);
        return o;
    }

    /** POST selectUserInfo?gasMeterNoId&userType: one customer (SelectUserInfoBean); a customer of another type is refused. */
    private Object selectUserInfo(Request req) {
        JsonObject c = store.find("customers", "gasMeterNoId", req.param("gasMeterNoId", ""));
        if (c == null) {
            return Reply.fail("未查询到用户信息");
        }
        String userType = req.param("userType", "");
        if (!userType.isEmpty() && !userType.equals(Store.str(c, "userType"))) {
            return Reply.fail("该燃气表号不属于所选用户类型");
        }
        return Reply.data(Store.copy(c));
    }

    /**
     * POST getDistance (latitude1/longitude1 = the device, latitude2/longitude2 = the registered place): the
     * great-circle distance in metres; state 1 when within {@link #CHECK_RANGE_METRES}, else 0 with the reason in msg.
     */
    private Object distance(Request req) {
        double lat1;
        double lng1;
        double lat2;
        double lng2;
        try {
            lat1 = Double.parseDouble(req.param("latitude1", "").trim());
            lng1 = Double.parseDouble(req.param("longitude1", "").trim());
            lat2 = Double.parseDouble(req.param("latitude2", "").trim());
            lng2 = Double.parseDouble(req.param("longitude2", "").trim());
        } catch (NumberFormatException e) {
            return Reply.fail("经纬度不能为空");
        }
        double metres = metres(lat1, lng1, lat2, lng2);
        boolean near = metres <= CHECK_RANGE_METRES;
        JsonObject data = new JsonObject();
        data.addProperty("distance", Math.round(metres * 10) / 10.0);
        data.addProperty("state", near ? 1 : 0);
        JsonObject o = near ? Reply.ok("在安检范围内")
                : Reply.ok("当前位置距离用户登记位置" + Math.round(metres) + "米，超出" + (int) CHECK_RANGE_METRES
                        + "米安检范围");
        o.add("data", data);
        return o;
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** GET /system/dept/treeselect: the companies as a tree {id, label, children} (children absent on leaves). */
    private Object deptTree(Request req) {
        return Reply.data(deptChildren("0"));
    }

    private JsonArray deptChildren(String parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject d : store.filter("depts", d -> Store.str(d, "parentId").equals(parentId))) {
            JsonObject node = new JsonObject();
            node.addProperty("id", Store.str(d, "id"));
            node.addProperty("label", Store.str(d, "label"));
            JsonArray children = deptChildren(Store.str(d, "id"));
            if (children.size() > 0) {
                node.add("children", children);
            }
            list.add(node);
        }
        return list;
    }

    /** GET deptSelect: the gas supply companies (the depts below the root) as {id, label}. */
    private Object deptSelect(Request req) {
        JsonArray data = new JsonArray();
        for (JsonObject d : store.filter("depts", d -> !Store.str(d, "parentId").equals("0"))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.str(d, "id"));
            o.addProperty("label", Store.str(d, "label"));
            data.add(o);
        }
        return Reply.data(data);
    }

    private JsonObject customerByQr(String qrcodeId, String type) {
        for (JsonObject c : store.filter("customers", c -> qrcodeId.equals(Store.str(c, "qrcodeId")))) {
            if (type.isEmpty() || Store.str(c, "qrcodeType").isEmpty() || type.equals(Store.str(c, "qrcodeType"))) {
                return c;
            }
        }
        return null;
    }

    /** The customer a request names by gas-meter account (gasMeterNoId, else gasMeterNo and userType), or null. */
    private JsonObject customerOf(JsonObject body) {
        String id = Store.str(body, "gasMeterNoId");
        if (!id.isEmpty()) {
            JsonObject c = store.find("customers", "gasMeterNoId", id);
            if (c != null) {
                return c;
            }
        }
        String no = Store.str(body, "gasMeterNo");
        String userType = Store.str(body, "userType");
        for (JsonObject c : store.filter("customers", c -> Store.str(c, "gasMeterNo").equals(no))) {
            if (userType.isEmpty() || userType.equals(Store.str(c, "userType"))) {
                return c;
            }
        }
        return null;
    }

    /** Why the customer data of an indoorAdd / bindingUser cannot be kept, or null. */
    private String refuseCustomer(JsonObject body) {
        if (Store.str(body, "clientName").isEmpty() || Store.str(body, "gasMeterNo").isEmpty()) {
            return "客户姓名和燃气表号不能为空";
        }
        String qr = Store.str(body, "qrcodeId");
        if (!qr.isEmpty()) {
            JsonObject bound = customerByQr(qr, Store.str(body, "type"));
            JsonObject self = customerOf(body);
            if (bound != null && (self == null || !Store.str(bound, "gasMeterNoId").equals(Store.str(self, "gasMeterNoId")))) {
                return "该二维码已绑定其他用户";
            }
        }
        return null;
    }

    /** Keeps the customer data typed in (a new customer when the gas-meter account is unknown) and binds the QR plate. */
    private JsonObject saveCustomer(JsonObject body) {
        JsonObject changes = new JsonObject();
        changes.addProperty("userName", Store.str(body, "clientName"));
        changes.addProperty("userTel", Store.str(body, "clientTel"));
        changes.addProperty("gasMeterNo", Store.str(body, "gasMeterNo"));
        changes.addProperty("areaAddressCode", Store.str(body, "address"));
        changes.addProperty("areaAddress", Store.str(body, "addressList"));
        changes.addProperty("detailAddress", Store.str(body, "detailedAddress"));
        String[] same = {"userType", "deptId", "deptName", "brandName", "furnaceCode", "userIdNumber", "isType",
                "transformationTime", "companyName", "flowmeterBrand", "flowmeterModel", "meteringEquipmentNo", "purpose",
                "gasSupplyMode", "equipment", "useDate"};
        for (String f : same) {
            if (!Store.str(body, f).isEmpty()) {
                changes.addProperty(f, Store.str(body, f));
            }
        }
        if (!Store.str(body, "qrcodeId").isEmpty()) {
            changes.addProperty("qrcodeId", Store.str(body, "qrcodeId"));
            changes.addProperty("qrcodeType", Store.str(body, "type"));
        }
        JsonObject c = customerOf(body);
        if (c == null) {
            if (!Store.str(body, "wValue").isEmpty()) {
                changes.addProperty("wValue", Store.str(body, "wValue"));
                changes.addProperty("jValue", Store.str(body, "jValue"));
            }
            store.insert("customers", "gasMeterNoId", changes);
            changes.addProperty("userId", changes.get("gasMeterNoId").getAsLong());
            return changes;
        }
        return store.update("customers", "gasMeterNoId", Store.str(c, "gasMeterNoId"), changes);
    }

    // ---- indoor safety checks ----

    /**
     * GET getIndoorList: the checks, newest first; tab hiddenDangerLevel, scanned qrcodeId/type, clientTel (phone or
     * name), and the search screen's fields (see {@link #searched}).
     */
    private Object indoorList(Request req) {
        String level = req.param("hiddenDangerLevel", "");
        String word = req.param("clientTel", "").trim();
        String qr = req.param("qrcodeId", "");
        String type = req.param("type", "");
        List<JsonObject> rows = store.filter("indoorRecords", r -> (level.isEmpty() || level.equals(levelOf(r)))
                && (word.isEmpty() || Store.str(r, "clientTel").contains(word) || Store.str(r, "clientName").contains(word))
                && (qr.isEmpty() || qrMatches(r, qr, type)) && searched(r, req));
        return Store.page(newestFirst(rows, "indoorId"), req);
    }

    /**
     * The search screen's fields (SousuoActivity): clientName and gasMeterNo (part of), deptId, finishTime (that day),
     * address (the most precise region code picked).
     */
    private static boolean searched(JsonObject row, Request req) {
        String name = req.param("clientName", "").trim();
        String meter = req.param("gasMeterNo", "").trim();
        String dept = req.param("deptId", "");
        String day = req.param("finishTime", "");
        String area = "";
        for (String code : req.param("address", "").split(",")) {
            if (!code.trim().isEmpty() && !"null".equals(code.trim())) {
                area = code.trim();
            }
        }
        return (name.isEmpty() || Store.str(row, "clientName").contains(name))
                && (meter.isEmpty() || Store.str(row, "gasMeterNo").contains(meter))
                && (dept.isEmpty() || dept.equals(Store.str(row, "deptId")))
                && (day.isEmpty() || Store.str(row, "finishTime").startsWith(day.length() > 10 ? day.substring(0, 10) : day))
                && (area.isEmpty() || ("," + Store.str(row, "address") + ",").contains("," + area + ","));
    }

    private static String levelOf(JsonObject r) {
        String l = Store.str(r, "hiddenDangerLevel");
        return l.isEmpty() ? "0" : l;
    }

    private boolean qrMatches(JsonObject record, String qr, String type) {
        if (qr.equals(Store.str(record, "qrcodeId")) && (type.isEmpty() || type.equals(Store.str(record, "type")))) {
            return true;
        }
        JsonObject c = customerByQr(qr, type);
        return c != null && Store.str(c, "gasMeterNoId").equals(Store.str(record, "gasMeterNoId"));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String idField) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.comparingLong((JsonObject r) -> Store.number(Store.str(r, idField))).reversed());
        return sorted;
    }

    /** POST-json indoorAdd (IndoorSecureAddReq): keeps the customer, opens a check with every check item unanswered ("否"). */
    private Object indoorAdd(Request req) {
        JsonObject body = req.jsonObject();
        String refused = refuseCustomer(body);
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonObject customer = saveCustomer(body);
        JsonObject check = new JsonObject();
        String[] fields = {"clientName", "clientTel", "brandName", "address", "addressList", "detailedAddress", "email",
                "furnaceCode", "qrcodeId", "type", "userType", "userIdNumber", "gasMeterNo", "deptId", "deptName",
                "companyName", "jValue", "wValue"};
        for (String f : fields) {
            check.addProperty(f, Store.str(body, f));
        }
        check.addProperty("gasMeterNoId", Store.str(customer, "gasMeterNoId"));
        check.addProperty("userId", Store.str(customer, "gasMeterNoId"));
        check.addProperty("checkPersonId", req.userId());
        check.addProperty("checkPersonName", Store.str(req.user(), "nickName"));
        check.addProperty("createTime", now());
        check.addProperty("status", "0");
        check.addProperty("hiddenDangerLevel", "0");
        check.addProperty("initLevel", "0");
        check.add("docList", new JsonArray());
        store.insert("indoorRecords", "indoorId", check);
        String indoorId = Store.str(check, "indoorId");
        for (JsonObject p : store.all("indoorProjects")) {
            JsonObject item = new JsonObject();
            item.addProperty("indoorId", indoorId);
            item.addProperty("projectId", Store.str(p, "projectId"));
            item.addProperty("projectName", Store.str(p, "projectName"));
            item.addProperty("level", Store.str(p, "level"));
            item.addProperty("isQuestion", "1");
            store.insert("indoorCheckItems", "reportedId", item);
        }
        JsonObject o = Reply.ok("新增成功");
        o.addProperty("data", indoorId);
        return o;
    }

    /** GET getIndoorInfo/{indoorId}: one check (IndoorMendSecurityDetailResp.DetailInfo). */
    private Object indoorInfo(Request req) {
        JsonObject r = store.find("indoorRecords", "indoorId", req.pathParam("id"));
        if (r == null) {
            return Reply.fail("安检记录不存在");
        }
        JsonObject d = Store.copy(r);
        JsonObject c = store.find("customers", "gasMeterNoId", Store.str(r, "gasMeterNoId"));
        d.addProperty("isBindingQrcode", c != null && !Store.str(c, "qrcodeId").isEmpty() ? "1" : "0");
        return Reply.data(d);
    }

    /** GET getProjectList?indoorId: the check's items with their answers (IndoorCheckItemListResp.rows). */
    private Object projectList(Request req) {
        String indoorId = req.param("indoorId", "");
        if (store.find("indoorRecords", "indoorId", indoorId) == null) {
            return Reply.fail("安检记录不存在");
        }
        JsonObject o = Reply.ok("查询成功");
        o.add("rows", Store.array(byProject(store.filter("indoorCheckItems", i -> indoorId.equals(Store.str(i, "indoorId"))))));
        return o;
    }

    private static List<JsonObject> byProject(List<JsonObject> items) {
        List<JsonObject> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingLong(i -> Store.number(Store.str(i, "projectId"))));
        return sorted;
    }

    /** POST-json projectAdd (CheckItemInfo): one answer of an open check; the check's hazard level follows the answers. */
    private Object projectAdd(Request req) {
        JsonObject body = req.jsonObject();
        String indoorId = Store.str(body, "indoorId");
        JsonObject check = store.find("indoorRecords", "indoorId", indoorId);
        if (check == null) {
            return Reply.fail("安检记录不存在");
        }
        if ("1".equals(Store.str(check, "status"))) {
            return Reply.fail("该安检已提交，不能修改");
        }
        String projectId = Store.str(body, "projectId");
        List<JsonObject> items = store.filter("indoorCheckItems",
                i -> indoorId.equals(Store.str(i, "indoorId")) && projectId.equals(Store.str(i, "projectId")));
        if (items.isEmpty()) {
            return Reply.fail("检查项不存在");
        }
        String answer = Store.str(body, "isQuestion");
        if (!"0".equals(answer) && !"1".equals(answer)) {
            return Reply.fail("检查结果只能为是或否");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("isQuestion", answer);
        changes.addProperty("remark", Store.str(body, "remark"));
        if (body.has("docList") && body.get("docList").isJsonArray()) {
            changes.add("docList", body.get("docList"));
        }
        store.update("indoorCheckItems", "reportedId", Store.str(items.get(0), "reportedId"), changes);
        JsonObject level = new JsonObject();
        level.addProperty("hiddenDangerLevel",
                hazardLevel(store.filter("indoorCheckItems", i -> indoorId.equals(Store.str(i, "indoorId")))));
        store.update("indoorRecords", "indoorId", indoorId, level);
        return Reply.ok("保存成功");
    }

    /**
     * The hazard level of a set of answered items: "1" when an item of level one is answered "是" (isQuestion "0"),
     * else "2" when an item of level two is, else "0" (normal).
     */
    static String hazardLevel(List<JsonObject> items) {
        String level = "0";
        for (JsonObject i : items) {
            if ("0".equals(Store.str(i, "isQuestion"))) {
                if ("1".equals(Store.str(i, "level"))) {
                    return "1";
                }
                level = "2";
            }
        }
        return level;
    }

    /** PUT indoorUpdate (indoorId, docList JSON, hiddenDangerLevel if the inspector set one): the site photos of an open check. */
    private Object indoorUpdate(Request req) {
        JsonObject check = store.find("indoorRecords", "indoorId", req.param("indoorId", ""));
        if (check == null) {
            return Reply.fail("安检记录不存在");
        }
        if ("1".equals(Store.str(check, "status"))) {
            return Reply.fail("该安检已提交，不能修改");
        }
        JsonArray docs = docList(req.param("docList"));
        if (docs.size() == 0) {
            return Reply.fail("请上传现场照片");
        }
        JsonObject changes = new JsonObject();
        changes.add("docList", docs);
        if (!req.param("hiddenDangerLevel", "").isEmpty()) {
            changes.addProperty("hiddenDangerLevel", req.param("hiddenDangerLevel"));
        }
        store.update("indoorRecords", "indoorId", Store.str(check, "indoorId"), changes);
        return Reply.ok("保存成功");
    }

    /**
     * POST submitIndoor?indoorId&signPic&jValue&wValue&noSign: closes the check. Its initial level is fixed from the
     * answers, its hazard level is the one it holds (the answers', or the one the inspector set); a check with hazards
     * opens a rectification holding its hazard items; the customer's open not-at-home visits count as checked.
     */
    private Object submitIndoor(Request req) {
        JsonObject check = store.find("indoorRecords", "indoorId", req.param("indoorId", ""));
        if (check == null) {
            return Reply.fail("安检记录不存在");
        }
        if ("1".equals(Store.str(check, "status"))) {
            return Reply.fail("该安检已提交");
        }
        String noSign = req.param("noSign", "1");
        if ("1".equals(noSign) && req.param("signPic", "").isEmpty()) {
            return Reply.fail("请客户签字");
        }
        String indoorId = Store.str(check, "indoorId");
        List<JsonObject> items = store.filter("indoorCheckItems", i -> indoorId.equals(Store.str(i, "indoorId")));
        String level = hazardLevel(items);
        String time = now();
        JsonObject changes = new JsonObject();
        changes.addProperty("status", "1");
        changes.addProperty("finishTime", time);
        changes.addProperty("signPic", req.param("signPic", ""));
        changes.addProperty("noSign", noSign);
        changes.addProperty("hiddenDangerLevel", levelOf(check));
        changes.addProperty("initLevel", level);
        changes.addProperty("submitJValue", req.param("jValue", ""));
        changes.addProperty("submitWValue", req.param("wValue", ""));
        if (!"0".equals(level)) {
            JsonObject mend = new JsonObject();
            String[] fields = {"indoorId", "userId", "clientName", "clientTel", "brandName", "address", "addressList",
                    "detailedAddress", "email", "furnaceCode", "userIdNumber", "gasMeterNo", "gasMeterNoId", "qrcodeId", "type", "userType",
                    "deptId", "deptName", "checkPersonId", "checkPersonName"};
            for (String f : fields) {
                mend.addProperty(f, Store.str(check, f));
            }
            mend.addProperty("initLevel", level);
            mend.addProperty("hiddenDangerLevel", level);
            mend.addProperty("status", "1");
            mend.addProperty("createTime", time);
            mend.add("docList", new JsonArray());
            store.insert("indoorMends", "recordId", mend);
            String recordId = Store.str(mend, "recordId");
            for (JsonObject i : byProject(items)) {
                if ("0".equals(Store.str(i, "isQuestion"))) {
                    JsonObject mi = new JsonObject();
                    mi.addProperty("recordId", recordId);
                    mi.addProperty("indoorId", indoorId);
                    mi.addProperty("projectId", Store.str(i, "projectId"));
                    mi.addProperty("projectName", Store.str(i, "projectName"));
                    mi.addProperty("level", Store.str(i, "level"));
                    mi.addProperty("isQuestion", "0");
                    store.insert("indoorMendItems", "reportedMendId", mi);
                }
            }
            changes.addProperty("recordId", recordId);
        }
        store.update("indoorRecords", "indoorId", indoorId, changes);
        String meter = Store.str(check, "gasMeterNo");
        for (JsonObject u : store.filter("indoorUnseens",
                u -> meter.equals(Store.str(u, "gasMeterNo")) && "1".equals(Store.str(u, "status")))) {
            JsonObject done = new JsonObject();
            done.addProperty("status", 2);
            done.addProperty("updateTime", time);
            store.update("indoorUnseens", "unseenId", Store.str(u, "unseenId"), done);
        }
        return Reply.ok("提交成功");
    }

    // ---- rectification ----

    /**
     * GET getIndoorMendList: rectifications, newest first; tab status, scanned qrcodeId/type, clientTel (phone or name),
     * and the search screen's fields (see {@link #searched}).
     */
    private Object mendList(Request req) {
        String status = req.param("status", "");
        String word = req.param("clientTel", "").trim();
        String qr = req.param("qrcodeId", "");
        String type = req.param("type", "");
        List<JsonObject> rows = store.filter("indoorMends", r -> (status.isEmpty() || status.equals(Store.str(r, "status")))
                && (word.isEmpty() || Store.str(r, "clientTel").contains(word) || Store.str(r, "clientName").contains(word))
                && (qr.isEmpty() || qrMatches(r, qr, type)) && searched(r, req));
        return Store.page(newestFirst(rows, "recordId"), req);
    }

    /** GET getIndoorMendInfo/{recordId}: one rectification (DetailInfo). */
    private Object mendInfo(Request req) {
        JsonObject r = store.find("indoorMends", "recordId", req.pathParam("id"));
        return r == null ? Reply.fail("整改记录不存在") : Reply.data(Store.copy(r));
    }

    /** GET getProjectMendList?recordId: the hazard items of a rectification. */
    private Object mendItems(Request req) {
        String recordId = req.param("recordId", "");
        if (store.find("indoorMends", "recordId", recordId) == null) {
            return Reply.fail("整改记录不存在");
        }
        JsonObject o = Reply.ok("查询成功");
        o.add("rows", Store.array(byProject(store.filter("indoorMendItems", i -> recordId.equals(Store.str(i, "recordId"))))));
        return o;
    }

    /** POST-json projectMendAdd (CheckItemInfo with recordId): one item rectified or not; the open level follows. */
    private Object mendItemAdd(Request req) {
        JsonObject body = req.jsonObject();
        String recordId = Store.str(body, "recordId");
        JsonObject mend = store.find("indoorMends", "recordId", recordId);
        if (mend == null) {
            return Reply.fail("整改记录不存在");
        }
        if (!"1".equals(Store.str(mend, "status"))) {
            return Reply.fail("该整改已提交，不能修改");
        }
        String projectId = Store.str(body, "projectId");
        List<JsonObject> items = store.filter("indoorMendItems",
                i -> recordId.equals(Store.str(i, "recordId")) && projectId.equals(Store.str(i, "projectId")));
        String answer = Store.str(body, "isQuestion");
        if (items.isEmpty()) {
            return Reply.fail("整改项不存在");
        }
        if (!"0".equals(answer) && !"1".equals(answer)) {
            return Reply.fail("检查结果只能为是或否");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("isQuestion", answer);
        store.update("indoorMendItems", "reportedMendId", Store.str(items.get(0), "reportedMendId"), changes);
        JsonObject level = new JsonObject();
        level.addProperty("hiddenDangerLevel",
                hazardLevel(store.filter("indoorMendItems", i -> recordId.equals(Store.str(i, "recordId")))));
        store.update("indoorMends", "recordId", recordId, level);
        return Reply.ok("保存成功");
    }

    /** PUT indoorMendUpdate/ (recordId, docList JSON, hiddenDangerLevel if the inspector set one): the photos of the rectified site. */
    private Object mendUpdate(Request req) {
        String recordId = req.param("recordId", req.pathParam("id"));
        JsonObject mend = store.find("indoorMends", "recordId", recordId);
        if (mend == null) {
            return Reply.fail("整改记录不存在");
        }
        if (!"1".equals(Store.str(mend, "status"))) {
            return Reply.fail("该整改已提交，不能修改");
        }
        JsonArray docs = docList(req.param("docList"));
        if (docs.size() == 0) {
            return Reply.fail("请上传整改照片");
        }
        JsonObject changes = new JsonObject();
        changes.add("docList", docs);
        if (!req.param("hiddenDangerLevel", "").isEmpty()) {
            changes.addProperty("hiddenDangerLevel", req.param("hiddenDangerLevel"));
        }
        store.update("indoorMends", "recordId", recordId, changes);
        return Reply.ok("保存成功");
    }

    /**
     * POST submitIndoorMend?recordId&signPic&jValue&wValue&noSign: closes a rectification once no hazard item is left;
     * its hazard level is the one it holds (the items', or the one the inspector set).
     */
    private Object submitMend(Request req) {
        String recordId = req.param("recordId", "");
        JsonObject mend = store.find("indoorMends", "recordId", recordId);
        if (mend == null) {
            return Reply.fail("整改记录不存在");
        }
        if (!"1".equals(Store.str(mend, "status"))) {
            return Reply.fail("该整改已提交");
        }
        String noSign = req.param("noSign", "1");
        if ("1".equals(noSign) && req.param("signPic", "").isEmpty()) {
            return Reply.fail("请客户签字");
        }
        if (!"0".equals(hazardLevel(store.filter("indoorMendItems", i -> recordId.equals(Store.str(i, "recordId")))))) {
            return Reply.fail("仍有未整改的隐患，不能提交");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("status", "2");
        changes.addProperty("hiddenDangerLevel", levelOf(mend));
        changes.addProperty("finishTime", now());
        changes.addProperty("signPic", req.param("signPic", ""));
        changes.addProperty("noSign", noSign);
        changes.addProperty("mendPersonId", req.userId());
        store.update("indoorMends", "recordId", recordId, changes);
        return Reply.ok("提交成功");
    }

    // ---- not at home ----

    /**
     * GET unseen/getIndoorUnseenList: isStep is the tab (1 all, 2 still open, 3 checked since); scanned qrcodeId/type
     * (the plate's gas meter), clientTel (phone or name).
     */
    private Object unseenList(Request req) {
        String step = req.param("isStep", "1");
        String word = req.param("clientTel", "").trim();
        String qr = req.param("qrcodeId", "");
        JsonObject plate = qr.isEmpty() ? null : customerByQr(qr, req.param("type", ""));
        List<JsonObject> rows = store.filter("indoorUnseens", u -> ("2".equals(step) ? "1".equals(Store.str(u, "status"))
                : !"3".equals(step) || "2".equals(Store.str(u, "status")))
                && (word.isEmpty() || Store.str(u, "clientTel").contains(word) || Store.str(u, "clientName").contains(word))
                && (qr.isEmpty() || plate != null && Store.str(plate, "gasMeterNo").equals(Store.str(u, "gasMeterNo"))));
        // the list screen asks for no page: it gets them all
        return Store.page(newestFirst(rows, "unseenId"), req.intParam("pageNum", 1),
                req.intParam("pageSize", Math.max(1, rows.size())));
    }

    /** GET unseen/getIndoorUnseenInfo?unseenId: one visit (GetIndoorUnseenInfoBean.data). */
    private Object unseenInfo(Request req) {
        JsonObject u = store.find("indoorUnseens", "unseenId", req.param("unseenId", ""));
        return u == null ? Reply.fail("入户不遇记录不存在") : Reply.data(Store.copy(u));
    }

    /** POST unseen/indoorUnseenAdd (form): a not-at-home visit with its photos; isStep counts the visits to that gas meter. */
    private Object unseenAdd(Request req) {
        String meter = req.param("gasMeterNo", "").trim();
        if (req.param("clientName", "").isEmpty() || meter.isEmpty()) {
            return Reply.fail("客户姓名和燃气表号不能为空");
        }
        JsonArray docs = docList(req.param("docList"));
        if (docs.size() == 0) {
            return Reply.fail("请上传现场照片");
        }
        JsonObject u = new JsonObject();
        String[] fields = {"clientName", "clientTel", "address", "addressList", "detailedAddress", "reason", "measures",
                "userType", "companyName", "jValue", "wValue"};
        for (String f : fields) {
            u.addProperty(f, req.param(f, ""));
        }
        u.addProperty("gasMeterNo", meter);
        JsonObject c = null;
        for (JsonObject x : store.filter("customers", x -> meter.equals(Store.str(x, "gasMeterNo")))) {
            c = x;
        }
        if (c != null) {
            u.addProperty("userId", Store.str(c, "gasMeterNoId"));
        }
        u.addProperty("deptId", c == null ? 0 : Store.number(Store.str(c, "deptId")));
        u.addProperty("deptName", c == null ? "" : Store.str(c, "deptName"));
        u.add("docList", docs);
        u.addProperty("checkPersonId", Store.number(req.userId()));
        u.addProperty("checkPersonName", Store.str(req.user(), "nickName"));
        u.addProperty("createId", Store.number(req.userId()));
        u.addProperty("createTime", now());
        u.addProperty("status", 1);
        u.addProperty("isRecheck", 0);
        u.addProperty("isDelete", 0);
        u.addProperty("isStep", store.count("indoorUnseens", x -> meter.equals(Store.str(x, "gasMeterNo"))) + 1);
        store.insert("indoorUnseens", "unseenId", u);
        return Reply.ok("提交成功");
    }

    // ---- helpers ----

    /** The docList the app sends as JSON text ([{docUrl, docName}]); entries without a URL are dropped. */
    private static JsonArray docList(String json) {
        JsonArray out = new JsonArray();
        if (json == null || json.trim().isEmpty()) {
            return out;
        }
        try {
            JsonElement e = JsonParser.parseString(json);
            if (e.isJsonArray()) {
                for (JsonElement d : e.getAsJsonArray()) {
                    if (d.isJsonObject() && !Store.str(d.getAsJsonObject(), "docUrl").isEmpty()) {
                        out.add(d);
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // not a list: no photos
        }
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
