/* Stand-in server for the app's own backend (not reachable here): Indoor recheck and indoor spot-check endpoints. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Rechecks (核查) of the indoor records IndoorRoutes keeps, and the indoor spot check (抽检), over seed/indoor-recheck.json.
 * <p>
 * Records rechecked (IndoorRoutes' collections, read and updated here): indoorRecords (finished safety checks, by
 * indoorId) with their indoorCheckItems, indoorMends (rectifications, by recordId) with their indoorMendItems,
 * indoorUnseens (not-at-home visits, by unseenId), the customers (by gasMeterNoId, with their QR plate qrcodeId +
 * qrcodeType) and the check-item catalogue indoorProjects.
 * Kept here: the three kinds of recheck (indoorRechecks, mendRechecks, unseenRechecks), their per-item results
 * (recheckItems: the items of the record rechecked, or the catalogue's), the remark choices (recheckRemarks) and the
 * spot-check plans with their sampled households (samplingPlans, samplingHouseholds).
 * <p>
 * A recheck's hazard level follows from its items: an item answered with a problem (isQuestion "0") counts with the
 * level of its project, level "1" (一级) outranking "2" (二级); no problem item means "0" (正常). The inspector may set
 * another with the site photos (hiddenDangerLevel on the update).
 */
public final class IndoorRecheckRoutes implements Routes {

    private static final String RECORDS = "indoorRecords";
    private static final String RECORD_ITEMS = "indoorCheckItems";
    private static final String MENDS = "indoorMends";
    private static final String MEND_ITEMS = "indoorMendItems";
    private static final String UNSEENS = "indoorUnseens";
    private static final String CUSTOMERS = "customers";
    private static final String PROJECTS = "indoorProjects";

    private static final String CHECKS = "indoorRechecks";
    private static final String MEND_CHECKS = "mendRechecks";
    private static final String UNSEEN_CHECKS = "unseenRechecks";
    private static final String ITEMS = "recheckItems";
    private static final String REMARKS = "recheckRemarks";
    private static final String PLANS = "samplingPlans";
    private static final String HOUSEHOLDS = "samplingHouseholds";

    /** Client fields a recheck copies from the record or household it rechecks. */
    private static final String[] CLIENT_FIELDS = {"userId", "clientName", "clientTel", "address", "addressList",
            "detailedAddress", "brandName", "furnaceCode", "email", "userIdNumber", "gasMeterNo", "deptId", "deptName"};

    private Store store;

    @Override
    public void register(StandInServer server) {
        this.store = server.store();

        server.route("GET", "/appApi/check/recheckIndoorList", req -> Store.page(checkRows(req), req));
        server.route("GET", "/appApi/check/checkIndoorList", this::recordsToRecheck);
        server.route("GET", "/appApi/check/getIndoorInfo", this::openCheck);
        server.route("GET", "/appApi/check/recheckIndoorInfo", req -> detail(CHECKS, "indoorRecheckId", req.param("indoorRecheckId")));
        server.route("GET", "/appApi/check/getProjectRecheckList", req -> items("check", req.param("indoorRecheckId")));
        server.route("GET", "/appApi/check/getProjectRecheckInfo", this::itemInfo);
        server.route("GET", "/appApi/check/getRemarkList", this::remarks);
        server.route("POST", "/appApi/check/projectRecheckAdd", this::saveItem);
        server.route("PUT", "/appApi/check/indoorRecheckUpdate", req -> update(CHECKS, "indoorRecheckId", req));
        server.route("POST", "/appApi/check/submitIndoorRecheck", req -> submit(CHECKS, "indoorRecheckId", req));

        server.route("GET", "/appApi/check_mend/recheckIndoorMendList", req -> Store.page(mendCheckRows(req), req));
        server.route("GET", "/appApi/check_mend/checkIndoorMendList", this::mendsToRecheck);
        server.route("GET", "/appApi/check_mend/getIndoorMendInfo", this::openMendCheck);
        server.route("GET", "/appApi/check_mend/getProjectMendRecheckList", req -> items("mend", req.param("recordRecheckId")));
        server.route("GET", "/appApi/check_mend/getProjectMendRecheckInfo", this::itemInfo);
        server.route("POST", "/appApi/check_mend/projectMendRecheckAdd", this::saveItem);
        server.route("PUT", "/appApi/check_mend/indoorMendRecheckUpdate", req -> update(MEND_CHECKS, "recordRecheckId", req));
        server.route("POST", "/appApi/check_mend/submitIndoorMendRecheck", req -> submit(MEND_CHECKS, "recordRecheckId", req));

        server.route("GET", "/appApi/unseen_recheck/recheckIndoorUnseenList", this::unseenCheckRows);
        server.route("GET", "/appApi/unseen_recheck/checkIndoorUnseenList", this::unseensToRecheck);
        server.route("GET", "/appApi/unseen_recheck/getIndoorUnseenInfo", this::openUnseenCheck);
        server.route("GET", "/appApi/unseen_recheck/getProjectRecheckUnseenList", req -> items("unseen", req.param("unseenRecheckId")));
        server.route("GET", "/appApi/unseen_recheck/getRemarkList", this::remarks);
        server.route("POST", "/appApi/unseen_recheck/projectRecheckUnseenAdd", this::saveItem);
        server.route("PUT", "/appApi/unseen_recheck/indooUnseenrRecheckUpdate", req -> update(UNSEEN_CHECKS, "unseenRecheckId", req));
        server.route("POST", "/appApi/unseen_recheck/submitIndoorUnseenRecheck", req -> submit(UNSEEN_CHECKS, "unseenRecheckId", req));
        server.route("POST", "/appApi/unseen_recheck/submitUnseenRecheck", this::stillNotHome);
        server.route("GET", "/appApi/unseen_recheck/getIndoorUnseen", this::unseenInfo);

        server.route("GET", "/appApi/samplingInspection/selectList", this::plans);
        server.route("GET", "/appApi/samplingInspection/selectIndoorAppInspectionNum", this::planCounts);
        server.route("GET", "/appApi/samplingInspection/selectIndoorAppInspectionInfo", this::planHouseholds);
    }

    // ---- households and their QR plates ----

    /** The household a record belongs to (by its userId, the customer's gasMeterNoId), or null. */
    private JsonObject customer(String userId) {
        return userId == null || userId.isEmpty() ? null : store.find(CUSTOMERS, "gasMeterNoId", userId);
    }

    /** The household of a record: by its userId, else by its gas-meter number; or null. */
    private JsonObject customerOf(JsonObject record) {
        JsonObject c = customer(Store.str(record, "userId"));
        String meter = Store.str(record, "gasMeterNo");
        return c != null || meter.isEmpty() ? c : store.find(CUSTOMERS, "gasMeterNo", meter);
    }

    /** True when no plate was scanned, or the row's household carries the scanned plate (id, and type when given). */
    private boolean onPlate(JsonObject row, Request req) {
        String id = req.param("qrcodeId", "");
        if (id.isEmpty()) {
            return true;
        }
        String type = req.param("type", "");
        return id.equals(Store.str(row, "qrcodeId"))
                && (type.isEmpty() || Store.str(row, "qrcodeType").isEmpty() || type.equals(Store.str(row, "qrcodeType")));
    }

    /** The search screen's filters (SousuoActivity → *SousuoActivity) and the list's meter-number / phone search. */
    private static boolean searched(JsonObject row, Request req) {
        String name = req.param("clientName", "");
        String meter = req.param("gasMeterNo", "");
        String tel = req.param("clientTel", "");
        String level = req.param("hiddenDangerLevel", "");
        String dept = req.param("deptId", "");
        String day = req.param("finishTime", "");
        String area = lastCode(req.param("address", ""));
        return (name.isEmpty() || Store.str(row, "clientName").contains(name))
                && (meter.isEmpty() || Store.str(row, "gasMeterNo").contains(meter))
                && (tel.isEmpty() || Store.str(row, "clientTel").contains(tel))
                && (level.isEmpty() || level.equals(Store.str(row, "hiddenDangerLevel")))
                && (dept.isEmpty() || dept.equals(Store.str(row, "deptId")))
                && (day.isEmpty() || Store.str(row, "finishTime").startsWith(day.length() > 10 ? day.substring(0, 10) : day))
                && (area.isEmpty() || ("," + Store.str(row, "address") + ",").contains("," + area + ","));
    }

    /** The most precise region code picked in the address picker ("province,city,county,town,village"). */
    private static String lastCode(String codes) {
        String last = "";
        for (String c : codes.split(",")) {
            if (!c.trim().isEmpty() && !"null".equals(c.trim())) {
                last = c.trim();
            }
        }
        return last;
    }

    // ---- indoor safety-check rechecks ----

    private List<JsonObject> checkRows(Request req) {
        return newestFirst(store.filter(CHECKS, r -> onPlate(r, req) && searched(r, req)), "indoorRecheckId");
    }

    /** The finished safety checks of the scanned household, each with the recheck already open on it. */
    private Object recordsToRecheck(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.filter(RECORDS, r -> !Store.str(r, "finishTime").isEmpty())) {
            JsonObject row = clientOf(r);
            row.addProperty("indoorId", Store.str(r, "indoorId"));
            row.addProperty("recordId", Store.str(r, "recordId"));
            row.addProperty("checkType", "1");
            row.addProperty("finishTime", Store.str(r, "finishTime"));
            row.addProperty("hiddenDangerLevel", level(Store.str(r, "hiddenDangerLevel")));
            row.addProperty("status", Store.str(r, "status"));
            JsonObject open = openOf(CHECKS, c -> "1".equals(Store.str(c, "checkType"))
                    && Store.str(c, "indoorId").equals(Store.str(r, "indoorId")));
            row.addProperty("indoorRecheckId", open == null ? "" : Store.str(open, "indoorRecheckId"));
            if (onPlate(row, req) && searched(row, req)) {
                rows.add(row);
            }
        }
        return Store.page(newestFirst(rows, "indoorId"), req);
    }

    /**
     * GET getIndoorInfo (indoorId, checkType, userId): the recheck open on a safety check (checkType "1"), or on a
     * household by its QR plate (checkType "2") or without any safety-check record (checkType "3"); a new one with
     * the catalogue's items when none is open.
     */
    private Object openCheck(Request req) {
        String type = req.param("checkType", "1");
        String indoorId = req.param("indoorId", "");
        String userId = req.param("userId", "");
        JsonObject source;
        JsonObject open;
        if ("1".equals(type)) {
            source = store.find(RECORDS, "indoorId", indoorId);
            if (source == null || indoorId.isEmpty()) {
                return Reply.fail("安检记录不存在");
            }
            open = openOf(CHECKS, c -> "1".equals(Store.str(c, "checkType")) && indoorId.equals(Store.str(c, "indoorId")));
        } else {
            source = customer(userId);
            if (source == null) {
                return Reply.fail("未找到该用户");
            }
            open = openOf(CHECKS, c -> type.equals(Store.str(c, "checkType")) && userId.equals(Store.str(c, "userId")));
        }
        if (open == null) {
            open = "1".equals(type) ? clientOf(source) : clientOfCustomer(source);
            open.addProperty("checkType", type);
            open.addProperty("indoorId", "1".equals(type) ? indoorId : "");
            open.addProperty("recordId", "1".equals(type) ? Store.str(source, "recordId") : "");
            open.addProperty("initLevel", "1".equals(type) ? level(Store.str(source, "hiddenDangerLevel")) : "");
            startRecheck(open, req);
            store.insert(CHECKS, "indoorRecheckId", open);
            addItems("check", Store.str(open, "indoorRecheckId"), "1".equals(type)
                    ? store.filter(RECORD_ITEMS, i -> indoorId.equals(Store.str(i, "indoorId"))) : store.all(PROJECTS));
        }
        return Reply.data(detailOf(open));
    }

    // ---- rectification rechecks ----

    private List<JsonObject> mendCheckRows(Request req) {
        return newestFirst(store.filter(MEND_CHECKS, r -> onPlate(r, req) && searched(r, req)), "recordRecheckId");
    }

    /** The scanned household's rectifications reported done (status "2") that no recheck has passed or failed yet. */
    private Object mendsToRecheck(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.filter(MENDS, m -> "2".equals(Store.str(m, "status")))) {
            String recordId = Store.str(m, "recordId");
            if (store.count(MEND_CHECKS, c -> recordId.equals(Store.str(c, "recordId")) && finished(c)) > 0) {
                continue;
            }
            JsonObject row = clientOf(m);
            row.addProperty("recordId", recordId);
            row.addProperty("indoorId", Store.str(m, "indoorId"));
            row.addProperty("finishTime", Store.str(m, "finishTime"));
            row.addProperty("hiddenDangerLevel", level(Store.str(m, "initLevel")));
            row.addProperty("status", "2");
            if (onPlate(row, req) && searched(row, req)) {
                rows.add(row);
            }
        }
        return Store.page(newestFirst(rows, "recordId"), req);
    }

    /** GET getIndoorMendInfo (recordId): the open recheck of a rectification, else its last one, else a new one. */
    private Object openMendCheck(Request req) {
        String recordId = req.param("recordId", "");
        JsonObject check = openOf(MEND_CHECKS, c -> recordId.equals(Store.str(c, "recordId")));
        if (check == null) {
            List<JsonObject> done = newestFirst(store.filter(MEND_CHECKS, c -> recordId.equals(Store.str(c, "recordId"))), "recordRecheckId");
            check = done.isEmpty() ? null : done.get(0);
        }
        if (check == null) {
            JsonObject mend = store.find(MENDS, "recordId", recordId);
            if (mend == null || recordId.isEmpty()) {
                return Reply.fail("整改记录不存在");
            }
            check = clientOf(mend);
            check.addProperty("recordId", recordId);
            check.addProperty("indoorId", Store.str(mend, "indoorId"));
            check.addProperty("initLevel", level(Store.str(mend, Store.str(mend, "initLevel").isEmpty() ? "hiddenDangerLevel" : "initLevel")));
            startRecheck(check, req);
            store.insert(MEND_CHECKS, "recordRecheckId", check);
            addItems("mend", Store.str(check, "recordRecheckId"), store.filter(MEND_ITEMS, i -> recordId.equals(Store.str(i, "recordId"))));
        }
        return Reply.data(detailOf(check));
    }

    // ---- not-at-home rechecks ----

    /** Finished rechecks of not-at-home cases: isType "1" registered again as not at home, "2" rechecked at home. */
    private Object unseenCheckRows(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newestFirst(store.filter(UNSEEN_CHECKS, c -> finished(c) && onPlate(c, req) && searched(c, req)), "unseenRecheckId")) {
            rows.add(unseenCheckRow(c));
        }
        return Store.page(rows, req);
    }

    /** The not-at-home cases not rechecked yet, of the scanned household (all of them without a scan). */
    private Object unseensToRecheck(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : newestFirst(store.filter(UNSEENS, u -> !"1".equals(Store.str(u, "isRecheck")) && !"2".equals(Store.str(u, "status"))), "unseenId")) {
            JsonObject client = clientOf(u);
            if (!onPlate(client, req) || !searched(client, req)) {
                continue;
            }
            JsonObject row = unseenCheckRow(client);
            row.addProperty("unseenId", Store.str(u, "unseenId"));
            row.addProperty("createTime", Store.str(u, "createTime"));
            row.addProperty("reason", Store.str(u, "reason"));
            rows.add(row);
        }
        return Store.page(rows, req);
    }

    /** GET getIndoorUnseenInfo (unseenId): the recheck open on a not-at-home case, else its last one, else a new one. */
    private Object openUnseenCheck(Request req) {
        String unseenId = req.param("unseenId", "");
        JsonObject check = openOf(UNSEEN_CHECKS, c -> unseenId.equals(Store.str(c, "unseenId")));
        if (check == null) {
            List<JsonObject> done = newestFirst(store.filter(UNSEEN_CHECKS, c -> "2".equals(Store.str(c, "isType"))
                    && unseenId.equals(Store.str(c, "unseenId"))), "unseenRecheckId");
            check = done.isEmpty() ? null : done.get(0);
        }
        if (check == null) {
            JsonObject unseen = store.find(UNSEENS, "unseenId", unseenId);
            if (unseen == null || unseenId.isEmpty()) {
                return Reply.fail("入户不遇记录不存在");
            }
            check = clientOf(unseen);
            check.addProperty("unseenId", Store.number(unseenId));
            check.addProperty("isType", "2");
            check.addProperty("initLevel", "0");
            startRecheck(check, req);
            store.insert(UNSEEN_CHECKS, "unseenRecheckId", check);
            addItems("unseen", Store.str(check, "unseenRecheckId"), store.all(PROJECTS));
        }
        JsonObject data = detailOf(check);
        for (String f : new String[]{"unseenId", "checkPersonId", "deptId"}) {
            data.addProperty(f, Store.number(Store.str(check, f)));
        }
        data.addProperty("status", finished(check) ? 1 : 0);
        data.addProperty("createTime", Store.str(check, "createTime"));
        return Reply.data(data);
    }

    /**
     * POST submitUnseenRecheck (unseenRecheckId = the case's unseenId, reason, measures, docList, jValue, wValue):
     * nobody home again. The case is closed as rechecked and registered anew as not at home.
     */
    private Object stillNotHome(Request req) {
        String unseenId = req.param("unseenRecheckId", "");
        JsonObject unseen = store.find(UNSEENS, "unseenId", unseenId);
        if (unseen == null || unseenId.isEmpty()) {
            return Reply.fail("入户不遇记录不存在");
        }
        if ("1".equals(Store.str(unseen, "isRecheck"))) {
            return Reply.fail("该入户不遇已核查");
        }
        String reason = req.param("reason", "").trim();
        String measures = req.param("measures", "").trim();
        if (reason.isEmpty() || measures.isEmpty()) {
            return Reply.fail("请填写不遇原因和处理措施");
        }
        JsonObject again = Store.copy(unseen);
        again.remove("unseenId");
        again.addProperty("reason", reason);
        again.addProperty("measures", measures);
        again.add("docList", docs(req.param("docList")));
        again.addProperty("jValue", req.param("jValue", ""));
        again.addProperty("wValue", req.param("wValue", ""));
        again.addProperty("isRecheck", 0);
        again.addProperty("status", 1);
        again.addProperty("isStep", Store.number(Store.str(unseen, "isStep")) + 1);
        again.addProperty("createTime", now());
        again.addProperty("checkPersonId", Store.number(req.userId()));
        again.addProperty("checkPersonName", Store.str(req.user(), "nickName"));
        store.insert(UNSEENS, "unseenId", again);

        JsonObject check = clientOf(again);
        check.addProperty("unseenId", again.get("unseenId").getAsLong());
        check.addProperty("isType", "1");
        check.addProperty("initLevel", "0");
        check.addProperty("reason", reason);
        check.addProperty("measures", measures);
        startRecheck(check, req);
        check.addProperty("finishTime", now());
        check.add("docList", again.get("docList").deepCopy());
        store.insert(UNSEEN_CHECKS, "unseenRecheckId", check);
        closeUnseen(unseenId, check, req);
        return Reply.ok("提交成功");
    }

    /** GET getIndoorUnseen (unseenId): one not-at-home registration. */
    private Object unseenInfo(Request req) {
        JsonObject u = store.find(UNSEENS, "unseenId", req.param("unseenId", ""));
        if (u == null) {
            return Reply.fail("入户不遇记录不存在");
        }
        JsonObject data = Store.copy(u);
        for (String f : new String[]{"isRecheck", "isDelete", "checkPersonId", "status", "unseenId", "createId", "deptId", "isStep"}) {
            data.addProperty(f, Store.number(Store.str(u, f)));
        }
        data.add("docList", docsOf(u));
        return Reply.data(data);
    }

    private void closeUnseen(String unseenId, JsonObject check, Request req) {
        JsonObject changes = new JsonObject();
        changes.addProperty("isRecheck", 1);
        changes.addProperty("recheckId", Store.str(check, "unseenRecheckId"));
        changes.addProperty("recheckName", Store.str(req.user(), "nickName"));
        store.update(UNSEENS, "unseenId", unseenId, changes);
    }

    private static JsonObject unseenCheckRow(JsonObject c) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"unseenRecheckId", "isType", "clientName", "clientTel", "address", "addressList",
                "detailedAddress", "checkPersonName", "deptName", "finishTime", "createTime", "reason", "measures", "signPic"}) {
            row.addProperty(f, Store.str(c, f));
        }
        row.addProperty("unseenId", Store.str(c, "unseenId"));
        for (String f : new String[]{"checkPersonId", "deptId", "initLevel", "hiddenDangerLevel"}) {
            row.addProperty(f, Store.number(Store.str(c, f)));
        }
        row.addProperty("status", finished(c) ? 1 : 0);
        row.add("docList", docsOf(c));
        return row;
    }

    // ---- common to the three kinds of recheck ----

    /** The creator, time and blank results every new recheck starts with. */
    private void startRecheck(JsonObject check, Request req) {
        check.addProperty("hiddenDangerLevel", "0");
        check.addProperty("status", "");
        check.addProperty("finishTime", "");
        check.addProperty("signPic", "");
        check.add("docList", new JsonArray());
        check.addProperty("checkPersonId", Store.str(req.user(), "userId"));
        check.addProperty("checkPersonName", Store.str(req.user(), "nickName"));
        check.addProperty("createTime", now());
    }

    /** A new recheck's items, one per project of the record rechecked (the catalogue's when it has none), unanswered. */
    private void addItems(String kind, String recheckId, List<JsonObject> projects) {
        for (JsonObject p : projects.isEmpty() ? store.all(PROJECTS) : projects) {
            JsonObject item = new JsonObject();
            item.addProperty("kind", kind);
            item.addProperty("recheckId", recheckId);
            item.addProperty("projectId", Store.str(p, "projectId"));
            item.addProperty("projectName", Store.str(p, "projectName"));
            item.addProperty("level", Store.str(p, "level"));
            item.addProperty("isQuestion", "1");
            item.addProperty("remark", "");
            item.addProperty("checkResult", "");
            item.add("docList", new JsonArray());
            store.insert(ITEMS, "reportedId", item);
        }
    }

    private Object items(String kind, String recheckId) {
        JsonArray rows = new JsonArray();
        for (JsonObject item : store.filter(ITEMS, i -> kind.equals(Store.str(i, "kind")) && Store.str(i, "recheckId").equals(recheckId))) {
            rows.add(Store.copy(item));
        }
        JsonObject o = Reply.ok("查询成功");
        o.addProperty("total", rows.size());
        o.add("rows", rows);
        return o;
    }

    /** GET getProjectRecheckInfo / getProjectMendRecheckInfo (reportedId) → ProjectInfoResp. */
    private Object itemInfo(Request req) {
        JsonObject item = store.find(ITEMS, "reportedId", req.param("reportedId", ""));
        if (item == null) {
            return Reply.fail("检查项不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("isQuestion", Store.number(Store.str(item, "isQuestion")));
        data.addProperty("remark", Store.str(item, "remark"));
        data.addProperty("checkResult", Store.str(item, "checkResult"));
        data.add("docList", docsOf(item));
        return Reply.data(data);
    }

    /**
     * POST projectRecheckAdd / projectMendRecheckAdd / projectRecheckUnseenAdd (reportedId, isQuestion, remark, docList):
     * one item's result. A problem needs a remark saying what it is. The recheck's hazard level follows.
     */
    private Object saveItem(Request req) {
        JsonObject item = store.find(ITEMS, "reportedId", req.param("reportedId", ""));
        if (item == null) {
            return Reply.fail("检查项不存在");
        }
        JsonObject check = recheckOf(item);
        if (check == null || finished(check)) {
            return Reply.fail("该核查已提交，不能修改");
        }
        String question = "0".equals(req.param("isQuestion")) ? "0" : "1";
        String remark = req.param("remark", "").trim();
        if ("0".equals(question) && remark.isEmpty()) {
            return Reply.fail("存在隐患时请选择隐患描述");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("isQuestion", question);
        changes.addProperty("remark", remark);
        changes.add("docList", docs(req.param("docList")));
        store.update(ITEMS, "reportedId", Store.str(item, "reportedId"), changes);

        String kind = Store.str(item, "kind");
        String recheckId = Store.str(item, "recheckId");
        String worst = "0";
        for (JsonObject i : store.filter(ITEMS, i -> kind.equals(Store.str(i, "kind")) && recheckId.equals(Store.str(i, "recheckId")))) {
            if ("0".equals(Store.str(i, "isQuestion"))) {
                String l = "1".equals(Store.str(i, "level")) ? "1" : "2";
                worst = "0".equals(worst) || "1".equals(l) ? l : worst;
            }
        }
        JsonObject level = new JsonObject();
        level.addProperty("hiddenDangerLevel", worst);
        store.update(collectionOf(kind), idOf(kind), recheckId, level);
        return Reply.ok("保存成功");
    }

    /** PUT indoorRecheckUpdate / indoorMendRecheckUpdate / indooUnseenrRecheckUpdate: site photos (and levels). */
    private Object update(String coll, String idField, Request req) {
        JsonObject check = store.find(coll, idField, req.param(idField, ""));
        if (check == null) {
            return Reply.fail("核查记录不存在");
        }
        if (finished(check)) {
            return Reply.fail("该核查已提交，不能修改");
        }
        JsonArray docList = docs(req.param("docList"));
        if (docList.size() == 0) {
            return Reply.fail("请添加现场图片");
        }
        JsonObject changes = new JsonObject();
        changes.add("docList", docList);
        if ("2".equals(Store.str(check, "checkType")) && req.param("isBindingQrcode", "").isEmpty()) {
            return Reply.fail("请选择是否已张贴二维码");
        }
        for (String f : new String[]{"isBindingQrcode", "initLevel", "hiddenDangerLevel"}) {
            if (!req.param(f, "").isEmpty()) {
                changes.addProperty(f, req.param(f));
            }
        }
        store.update(coll, idField, req.param(idField), changes);
        return Reply.ok("修改成功");
    }

    /**
     * POST submitIndoorRecheck / submitIndoorMendRecheck / submitIndoorUnseenRecheck (id, signPic, jValue, wValue,
     * noSign "1" signed / "0" the client declined): the recheck is finished. A recheck with a hazard is left "to be
     * rectified"; a rectification whose recheck still finds one is marked failed.
     */
    private Object submit(String coll, String idField, Request req) {
        String id = req.param(idField, "");
        JsonObject check = store.find(coll, idField, id);
        if (check == null) {
            return Reply.fail("核查记录不存在");
        }
        if (finished(check)) {
            return Reply.fail("该核查已提交");
        }
        String signPic = req.param("signPic", "");
        String noSign = req.param("noSign", "1");
        if (!"0".equals(noSign) && signPic.isEmpty()) {
            return Reply.fail("请客户签字");
        }
        boolean hazard = !"0".equals(level(Store.str(check, "hiddenDangerLevel")));
        JsonObject changes = new JsonObject();
        changes.addProperty("signPic", signPic);
        changes.addProperty("noSign", noSign);
        changes.addProperty("jValue", req.param("jValue", ""));
        changes.addProperty("wValue", req.param("wValue", ""));
        changes.addProperty("finishTime", now());
        if (MEND_CHECKS.equals(coll)) {
            changes.addProperty("status", hazard ? "3" : "2");
            JsonObject mend = new JsonObject();
            mend.addProperty("status", hazard ? "3" : "2");
            mend.addProperty("recheckResult", hazard ? "整改不合格" : "整改合格");
            store.update(MENDS, "recordId", Store.str(check, "recordId"), mend);
        } else {
            changes.addProperty("status", hazard ? "1" : "0");
        }
        store.update(coll, idField, id, changes);
        if (UNSEEN_CHECKS.equals(coll)) {
            closeUnseen(Store.str(check, "unseenId"), check, req);
        }
        return Reply.ok("提交成功");
    }

    /** GET recheckIndoorInfo (indoorRecheckId): one recheck. */
    private Object detail(String coll, String idField, String id) {
        JsonObject check = store.find(coll, idField, id == null ? "" : id);
        return check == null ? Reply.fail("核查记录不存在") : Reply.data(detailOf(check));
    }

    private JsonObject detailOf(JsonObject check) {
        JsonObject data = Store.copy(check);
        data.add("docList", docsOf(check));
        for (String f : new String[]{"email", "initLevel", "isBindingQrcode"}) {
            data.addProperty(f, Store.str(check, f));
        }
        return data;
    }

    private Object remarks(Request req) {
        return Store.page(store.all(REMARKS), 1, Math.max(1, store.all(REMARKS).size()));
    }

    private JsonObject recheckOf(JsonObject item) {
        String kind = Store.str(item, "kind");
        return store.find(collectionOf(kind), idOf(kind), Store.str(item, "recheckId"));
    }

    private static String collectionOf(String kind) {
        return "check".equals(kind) ? CHECKS : "mend".equals(kind) ? MEND_CHECKS : UNSEEN_CHECKS;
    }

    private static String idOf(String kind) {
        return "check".equals(kind) ? "indoorRecheckId" : "mend".equals(kind) ? "recordRecheckId" : "unseenRecheckId";
    }

    /** The unfinished recheck passing the test, or null. */
    private JsonObject openOf(String coll, Predicate<JsonObject> test) {
        for (JsonObject c : store.filter(coll, test)) {
            if (!finished(c)) {
                return c;
            }
        }
        return null;
    }

    private static boolean finished(JsonObject check) {
        return !Store.str(check, "finishTime").isEmpty();
    }

    /** The client fields of an indoor record (safety check, rectification, not-at-home case). */
    private JsonObject clientOf(JsonObject record) {
        JsonObject o = new JsonObject();
        for (String f : CLIENT_FIELDS) {
            o.addProperty(f, Store.str(record, f));
        }
        JsonObject c = customerOf(record);
        if (c != null) {
            o.addProperty("userId", Store.str(c, "gasMeterNoId"));
            o.addProperty("qrcodeId", Store.str(c, "qrcodeId"));
            o.addProperty("qrcodeType", Store.str(c, "qrcodeType"));
            if (Store.str(record, "gasMeterNo").isEmpty()) {
                o.addProperty("gasMeterNo", Store.str(c, "gasMeterNo"));
            }
        }
        return o;
    }

    /** The client fields of a household (SelectUserInfoBean's names). */
    private static JsonObject clientOfCustomer(JsonObject c) {
        JsonObject o = new JsonObject();
        String[][] map = {{"userId", "gasMeterNoId"}, {"clientName", "userName"}, {"clientTel", "userTel"},
                {"address", "areaAddressCode"}, {"addressList", "areaAddress"}, {"detailedAddress", "detailAddress"},
                {"brandName", "brandName"}, {"furnaceCode", "furnaceCode"}, {"email", "userEmail"},
                {"userIdNumber", "userIdNumber"}, {"gasMeterNo", "gasMeterNo"}, {"deptId", "deptId"},
                {"deptName", "deptName"}, {"qrcodeId", "qrcodeId"}, {"qrcodeType", "qrcodeType"}};
        for (String[] m : map) {
            o.addProperty(m[0], Store.str(c, m[1]));
        }
        return o;
    }

    // ---- indoor spot check ----

    private Object plans(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : newestFirst(store.all(PLANS), "id")) {
            JsonObject row = Store.copy(p);
            List<JsonObject> sampled = households(p, null);
            int done = 0;
            for (JsonObject h : sampled) {
                done += checked(h, p) ? 1 : 0;
            }
            row.addProperty("checkHouseholds", String.valueOf(sampled.size()));
            row.addProperty("completionStatus", done == sampled.size() ? "已完成" : "进行中 " + done + "/" + sampled.size());
            rows.add(row);
        }
        return Store.page(rows, req);
    }

    /**
     * GET selectIndoorAppInspectionNum (id[, countrysideCode]): a plan's sampled households counted by township,
     * or, for one township, by village: all / checked / not checked.
     */
    private Object planCounts(Request req) {
        JsonObject plan = store.find(PLANS, "id", req.param("id", ""));
        if (plan == null) {
            return Reply.fail("抽检计划不存在");
        }
        String township = req.param("countrysideCode", "");
        String by = township.isEmpty() ? "countryside" : "village";
        Map<String, int[]> counts = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        int all = 0;
        int done = 0;
        for (JsonObject h : households(plan, h -> township.isEmpty() || township.equals(Store.str(h, "countrysideCode")))) {
            String code = Store.str(h, by + "Code");
            int[] c = counts.computeIfAbsent(code, k -> new int[2]);
            names.put(code, Store.str(h, by));
            boolean ok = checked(h, plan);
            c[0]++;
            c[1] += ok ? 1 : 0;
            all++;
            done += ok ? 1 : 0;
        }
        JsonArray vos = new JsonArray();
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            JsonObject vo = new JsonObject();
            vo.addProperty(by + "Code", e.getKey());
            vo.addProperty(by, names.get(e.getKey()));
            if (!township.isEmpty()) {
                vo.addProperty("countrysideCode", township);
            }
            vo.addProperty("totalSpotCheckNumber", String.valueOf(e.getValue()[0]));
            vo.addProperty("checkedNumber", String.valueOf(e.getValue()[1]));
            vo.addProperty("notCheckedNumber", String.valueOf(e.getValue()[0] - e.getValue()[1]));
            vos.add(vo);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", Store.str(plan, "id"));
        data.addProperty("totalNumber", String.valueOf(all));
        data.addProperty("totalCheckedNumber", String.valueOf(done));
        data.addProperty("totalNotCheckedNumber", String.valueOf(all - done));
        data.add("dataStatisticsVos", vos);
        return Reply.data(data);
    }

    /** GET selectIndoorAppInspectionInfo (id, villageCode, complete "0" not checked / "1" checked / absent all). */
    private Object planHouseholds(Request req) {
        JsonObject plan = store.find(PLANS, "id", req.param("id", ""));
        if (plan == null) {
            return Reply.fail("抽检计划不存在");
        }
        String village = req.param("villageCode", "");
        String complete = req.param("complete", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : households(plan, h -> village.equals(Store.str(h, "villageCode")))) {
            String state = checked(h, plan) ? "1" : "0";
            if (!complete.isEmpty() && !complete.equals(state)) {
                continue;
            }
            JsonObject row = Store.copy(h);
            row.addProperty("complete", state);
            rows.add(row);
        }
        return Store.page(rows, req);
    }

    private List<JsonObject> households(JsonObject plan, Predicate<JsonObject> test) {
        String planId = Store.str(plan, "id");
        return store.filter(HOUSEHOLDS, h -> planId.equals(Store.str(h, "planId")) && (test == null || test.test(h)));
    }

    /** A sampled household counts as checked once one of its safety checks was finished within the plan's period. */
    private boolean checked(JsonObject household, JsonObject plan) {
        String user = Store.str(household, "userId");
        String from = Store.str(plan, "startTime");
        String to = Store.str(plan, "endTime");
        return store.count(RECORDS, r -> user.equals(Store.str(r, "userId"))
                && !Store.str(r, "finishTime").isEmpty()
                && Store.str(r, "finishTime").compareTo(from) >= 0
                && Store.str(r, "finishTime").substring(0, Math.min(10, Store.str(r, "finishTime").length())).compareTo(to) <= 0) > 0;
    }

    // ---- helpers ----

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String idField) {
        rows.sort(Comparator.comparingLong((JsonObject r) -> Store.number(Store.str(r, idField))).reversed());
        return rows;
    }

    /** A level code as the app shows it: "1" or "2", anything else "0". */
    private static String level(String l) {
        return "1".equals(l) || "2".equals(l) ? l : "0";
    }


    /** The docList the app sends: a JSON array text of {docUrl, docName}; anything else is none. */
    private static JsonArray docs(String text) {
        try {
            JsonElement e = JsonParser.parseString(text == null ? "" : text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (Exception notJson) {
            return new JsonArray();
        }
    }

    private static JsonArray docsOf(JsonObject o) {
        JsonElement e = o.get("docList");
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
