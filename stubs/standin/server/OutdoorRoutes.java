/* Stand-in server for the app's own backend (not reachable here): Outdoor check, lines and points endpoints. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Outdoor patrol, rectification, rechecks, lines/points, stations and spot check, over the
 * collections of seed/outdoor.json:
 * <ul>
 * <li>outdoorProjects: check-item groups {projectId, projectName, isType (1 pipeline, 2 CNG station, 3 LPG
 * station, 0 special points), items:[names]};</li>
 * <li>outdoorLines {lineId, repairArea, isType, isEmphasis (0 key line), repairNum, repairTime, projectList, docList}
 * and outdoorPoints {pointId, lineId, pointName, qrcodeId, type, jValue, wValue, pointLocation, principal, phoneNum,
 * projectList (station points)};</li>
 * <li>point records, one collection per kind, each {reportedId, pointId, pointName, isitspecial, status (1 not
 * reported, 0 reported, 2 rejected), isNormal, finishTime, wValue, jValue, docList}: outdoorCheckPoints (by
 * outdoorId), outdoorMendPoints (by recordId), outdoorRecheckPoints (by outdoorRecheckId), outdoorMendRecheckPoints
 * (by recordRecheckId); outdoorSamplingPoints (spot check: by planId, keyed by id, complete "0"/"1") likewise;</li>
 * <li>their check items in outdoorItems {relationId, kind, reportedId, projectId, projectName, isNormal (0 normal,
 * 1 abnormal, 2 not applicable), remark, docList};</li>
 * <li>the records: outdoorChecks (outdoorId), outdoorMends (recordId; status 1 to rectify, 2 rectified, 3 failed
 * recheck), outdoorRechecks (outdoorRecheckId), outdoorMendRechecks (recordRecheckId), outdoorSamplingPlans (id);
 * outdoorRemarks for the recheck remark picker.</li>
 * </ul>
 * A regular point (isitspecial "0") is reported only after its QR plate was scanned; a special point ("1") is one
 * reported on the spot without a plate and is checked against the special-point items. The distance check
 * before a point opens (POST /getDistance) is IndoorRoutes' one.
 */
public final class OutdoorRoutes implements Routes {

    private static final String CHECK = "check";
    private static final String MEND = "mend";
    private static final String RECHECK = "recheck";
    private static final String MEND_RECHECK = "mendRecheck";
    private static final String SAMPLING = "sampling";

    /** Point-record collection of each kind. */
    private static final Map<String, String> POINTS = new LinkedHashMap<>();

    static {
        POINTS.put(CHECK, "outdoorCheckPoints");
        POINTS.put(MEND, "outdoorMendPoints");
        POINTS.put(RECHECK, "outdoorRecheckPoints");
        POINTS.put(MEND_RECHECK, "outdoorMendRecheckPoints");
        POINTS.put(SAMPLING, "outdoorSamplingPoints");
    }

    private Store store;

    @Override
    public void register(StandInServer server) {
        this.store = server.store();

        // patrol check (menu 3)
        server.route("GET", "/appApi/getOutdoorList", this::checkList);
        server.route("POST", "/appApi/checkOutdoorBinding", this::binding);
        server.route("GET", "/appApi/lineApp/select_list", req -> lines("", req));
        server.route("POST", "/appApi/outdoorAdd", this::checkAdd);
        server.route("GET", "/appApi/getPointList", req -> pointList(CHECK, "outdoorId", req.param("outdoorId", ""), req));
        server.route("POST", "/appApi/reportSpecialPoints", req -> reportSpecial(CHECK, "outdoorId", req.param("outdoorId", ""), req));
        server.route("GET", "/appApi/getPointInfo", req -> pointInfo(CHECK, req));
        server.route("POST", "/appApi/pointEdit", req -> editItem(CHECK, req));
        server.route("POST", "/appApi/pointAdd", req -> reportPoint(CHECK, req));
        server.route("POST", "/appApi/submitOutdoor/{id}", this::submitCheck);

        // rectification (menu 4)
        server.route("GET", "/appApi/getOutdoorMendList", this::mendList);
        server.route("GET", "/appApi/getPointMendList", req -> pointList(MEND, "recordId", req.param("recordId", ""), req));
        server.route("GET", "/appApi/getPointMendInfo", req -> pointInfo(MEND, req));
        server.route("POST", "/appApi/pointMendEdit", req -> editItem(MEND, req));
        server.route("POST", "/appApi/pointMendAdd", req -> reportPoint(MEND, req));
        server.route("POST", "/appApi/submitOutdoorMend/{id}", this::submitMend);

        // recheck of checks (menu 12)
        server.route("GET", "/appApi/checkOutdoor/outdoorRecheckList", this::recheckList);
        server.route("GET", "/appApi/checkOutdoor/checkOutdoorList", this::checksOfPlate);
        server.route("GET", "/appApi/checkOutdoor/getPointList", this::recheckPoints);
        server.route("GET", "/appApi/checkOutdoor/getPointInfo", req -> pointInfo(RECHECK, req));
        server.route("GET", "/appApi/checkOutdoor/getRemarkList", req -> Store.page(store.all("outdoorRemarks"), 1, 100));
        server.route("POST", "/appApi/checkOutdoor/reportSpecialPoints",
                req -> reportSpecial(RECHECK, "outdoorRecheckId", req.param("outdoorRecheckId", ""), req));
        server.route("POST", "/appApi/checkOutdoor/pointProjectEdit", req -> editItem(RECHECK, req));
        server.route("PUT", "/appApi/checkOutdoor/pointRecheckAdd",
                req -> reportPoint(req.param("id", "").isEmpty() ? RECHECK : SAMPLING, req));
        server.route("POST", "/appApi/checkOutdoor/submitOutdoorRecheck", this::submitRecheck);

        // recheck of rectifications (menu 18)
        server.route("GET", "/appApi/checkOutdoorMend/outdoorMendRecheckList", this::mendRecheckList);
        server.route("GET", "/appApi/checkOutdoorMend/checkOutdoorMendList", this::mendsOfPlate);
        server.route("GET", "/appApi/checkOutdoorMend/getPointMendList", this::mendRecheckPoints);
        server.route("GET", "/appApi/checkOutdoorMend/getPointMendInfo", req -> pointInfo(MEND_RECHECK, req));
        server.route("POST", "/appApi/checkOutdoorMend/pointProjectMendEdit", req -> editItem(MEND_RECHECK, req));
        server.route("PUT", "/appApi/checkOutdoorMend/pointMendRecheckAdd", req -> reportPoint(MEND_RECHECK, req));
        server.route("POST", "/appApi/checkOutdoorMend/submitOutdoorMendRecheck", this::submitMendRecheck);

        // lines and points, pipelines and stations (menus 9, 20, 21)
        server.route("GET", "/appApi/lineApp/list", req -> lines(req.param("isType", "").trim(), req));
        server.route("GET", "/appApi/lineApp/outdoorProjeclist", this::projects);
        server.route("POST", "/appApi/lineApp/add", this::lineAdd);
        server.route("GET", "/appApi/lineApp/pointList", this::linePoints);
        server.route("POST", "/appApi/lineApp/addPoint", this::pointAdd);

        // spot check (menu 93)
        server.route("GET", "/appApi/outdoorSamplingInspection/selectOutdoorList", this::plans);
        server.route("GET", "/appApi/outdoorSamplingInspection/selectOutdoorAppInspectionNum", this::planCounts);
        server.route("GET", "/appApi/outdoorSamplingInspection/selectOutdoorAppInspectionInfo", this::planPoints);
        server.route("GET", "/appApi/checkOutdoor/queryPointInfo", req -> pointInfo(SAMPLING, req));
    }

    // ---- lines, points, projects ----

    /** Lines as OutdoorCheckLineResp rows, of one isType ("" = all), by lineId; the page asked for (pageNum, pageSize), else all. */
    private Object lines(String isType, Request req) {
        List<JsonObject> list = store.filter("outdoorLines", l -> isType.isEmpty() || Store.str(l, "isType").equals(isType));
        list.sort(Comparator.comparingLong(l -> l.get("lineId").getAsLong()));
        return Store.page(list, req.intParam("pageNum", 1), req.intParam("pageSize", Math.max(1, list.size())));
    }

    /** GET outdoorProjeclist (isType) → the check-item groups of that kind of line. */
    private Object projects(Request req) {
        String isType = req.param("isType", "").trim();
        return Store.page(store.filter("outdoorProjects", p -> Store.str(p, "isType").equals(isType)), 1, 100);
    }

    /** POST lineApp/add (form docList, projectList, isEmphasis, repairNum, repairArea, repairTime, isType). */
    private Object lineAdd(Request req) {
        String isType = req.param("isType", "").trim();
        if (!isType.matches("[123]")) {
            return Reply.fail("线路类型不正确，只有管线、加气站和液化气站人员可新增线路");
        }
        String area = req.param("repairArea", "").trim();
        if (area.isEmpty()) {
            return Reply.fail("线路名称不能为空");
        }
        if (!req.param("repairNum", "").trim().matches("\\d+")) {
            return Reply.fail("巡检频次须为数字");
        }
        JsonObject line = new JsonObject();
        line.addProperty("repairArea", area);
        line.addProperty("isType", isType);
        line.addProperty("isEmphasis", Integer.parseInt(req.param("isEmphasis", "1").trim()));
        line.addProperty("repairNum", Integer.parseInt(req.param("repairNum").trim()));
        line.addProperty("repairTime", req.param("repairTime", ""));
        JsonArray projects = array(req.param("projectList"));
        line.add("projectList", projects);
        line.addProperty("projectNames", names(projects));
        line.add("docList", array(req.param("docList")));
        line.addProperty("createBy", Store.str(req.user(), "nickName"));
        line.addProperty("createTime", now());
        store.insert("outdoorLines", "lineId", line);
        return Reply.ok("新增成功");
    }

    /** GET lineApp/pointList (lineId) → the line's points with their last check time and open rectification. */
    private Object linePoints(Request req) {
        String lineId = req.param("lineId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.filter("outdoorPoints", p -> Store.str(p, "lineId").equals(lineId))) {
            JsonObject row = Store.copy(p);
            String last = "";
            for (JsonObject r : store.filter("outdoorCheckPoints", r -> Store.str(r, "pointId").equals(Store.str(p, "pointId")))) {
                if (Store.str(r, "finishTime").compareTo(last) > 0) {
                    last = Store.str(r, "finishTime");
                }
            }
            row.addProperty("finishTime", last);
            boolean open = store.count("outdoorMendPoints", m -> Store.str(m, "pointId").equals(Store.str(p, "pointId"))
                    && !"0".equals(Store.str(m, "status"))) > 0;
            row.addProperty("isMend", open ? 0 : 1);
            rows.add(row);
        }
        return Store.page(rows, req);
    }

    /** POST-json lineApp/addPoint (pointName, lineId, principal, phoneNum, jValue, wValue, type, qrcodeId[, projectList]). */
    private Object pointAdd(Request req) {
        JsonObject line = store.find("outdoorLines", "lineId", req.param("lineId", ""));
        if (line == null) {
            return Reply.fail("线路不存在");
        }
        String qr = req.param("qrcodeId", "");
        if (qr.isEmpty()) {
            return Reply.fail("请先扫描点位二维码");
        }
        JsonObject bound = store.find("outdoorPoints", "qrcodeId", qr);
        if (bound != null) {
            return Reply.fail("该二维码已绑定点位：" + Store.str(bound, "pointName"));
        }
        if (req.param("jValue", "").isEmpty() || req.param("wValue", "").isEmpty()) {
            return Reply.fail("缺少点位坐标");
        }
        JsonArray projects = array(req.param("projectList"));
        if (!"1".equals(Store.str(line, "isType")) && projects.size() == 0) {
            return Reply.fail("请选择点位的巡检项目");
        }
        JsonObject p = new JsonObject();
        p.add("lineId", line.get("lineId"));
        p.addProperty("pointName", req.param("pointName", ""));
        p.addProperty("principal", req.param("principal", ""));
        p.addProperty("phoneNum", req.param("phoneNum", ""));
        p.addProperty("qrcodeId", qr);
        p.addProperty("type", req.param("type", ""));
        p.addProperty("jValue", req.param("jValue"));
        p.addProperty("wValue", req.param("wValue"));
        p.addProperty("pointLocation", Store.str(line, "repairArea") + "（" + req.param("jValue") + "," + req.param("wValue") + "）");
        p.addProperty("isitspecial", "0");
        if (projects.size() > 0) {
            p.add("projectList", projects);
        }
        p.addProperty("createTime", now());
        store.insert("outdoorPoints", "pointId", p);
        return Reply.ok("点位添加成功");
    }

    /** POST checkOutdoorBinding (qrcodeId, type) → SelectUserOutdoorBean: the line of the point that wears this plate. */
    private Object binding(Request req) {
        JsonObject p = store.find("outdoorPoints", "qrcodeId", req.param("qrcodeId", ""));
        JsonObject line = p == null ? null : store.find("outdoorLines", "lineId", Store.str(p, "lineId"));
        if (line == null) {
            return Reply.fail("该二维码未绑定巡检点位");
        }
        JsonObject data = Store.copy(line);
        data.addProperty("pointId", Store.str(p, "pointId"));
        data.addProperty("principal", Store.str(p, "principal"));
        data.addProperty("phoneNum", Store.str(p, "phoneNum"));
        data.addProperty("gasMeterNoId", "");
        data.addProperty("lineStatus", 0);
        data.remove("projectList");
        data.remove("docList");
        return Reply.data(data);
    }

    // ---- patrol checks ----

    /** GET getOutdoorList (qrcodeId, type, pageNum, pageSize) → the checks, newest first; with a plate only those of its line. */
    private Object checkList(Request req) {
        List<JsonObject> list = store.filter("outdoorChecks", c -> onPlateLine(c, req.param("qrcodeId", "")));
        list.sort((a, b) -> Long.compare(b.get("outdoorId").getAsLong(), a.get("outdoorId").getAsLong()));
        return Store.page(list, req);
    }

    private boolean onPlateLine(JsonObject record, String qr) {
        if (qr.isEmpty()) {
            return true;
        }
        JsonObject p = store.find("outdoorPoints", "qrcodeId", qr);
        return p != null && Store.str(p, "lineId").equals(Store.str(record, "lineId"));
    }

    /** POST-json outdoorAdd (lineId, checkPersonId, lineName, checkPersonTel, isEmphasis) → {data: outdoorId}; the line's points to report. */
    private Object checkAdd(Request req) {
        JsonObject line = store.find("outdoorLines", "lineId", req.param("lineId", ""));
        if (line == null) {
            return Reply.fail("请选择检查区域");
        }
        JsonObject user = req.user();
        JsonObject c = new JsonObject();
        c.add("lineId", line.get("lineId"));
        c.addProperty("lineName", Store.str(line, "repairArea"));
        c.addProperty("checkPersonId", Store.str(user, "userId"));
        c.addProperty("checkPersonName", Store.str(user, "nickName"));
        c.addProperty("checkPersonTel", req.param("checkPersonTel", Store.str(user, "phonenumber")));
        c.addProperty("isEmphasis", Store.str(line, "isEmphasis"));
        c.addProperty("isitspecial", "0");
        c.addProperty("status", "0");
        c.addProperty("createTime", now());
        c.addProperty("finishTime", "");
        store.insert("outdoorChecks", "outdoorId", c);
        for (JsonObject p : store.filter("outdoorPoints", p -> Store.str(p, "lineId").equals(Store.str(line, "lineId")))) {
            newPointRecord(CHECK, "outdoorId", c.get("outdoorId"), p);
        }
        JsonObject o = Reply.ok("新增成功");
        o.add("data", c.get("outdoorId"));
        return o;
    }

    /** POST submitOutdoor/{id}: every point reported; abnormal points go to a new rectification record. */
    private Object submitCheck(Request req) {
        JsonObject c = store.find("outdoorChecks", "outdoorId", req.pathParam("id"));
        if (c == null) {
            return Reply.fail("巡检记录不存在");
        }
        if (!Store.str(c, "finishTime").isEmpty()) {
            return Reply.fail("该巡检记录已提交");
        }
        List<JsonObject> points = children(CHECK, "outdoorId", Store.str(c, "outdoorId"));
        String refused = unfinished(points);
        if (refused != null) {
            return Reply.fail(refused);
        }
        List<JsonObject> abnormal = new ArrayList<>();
        for (JsonObject p : points) {
            if ("1".equals(Store.str(p, "isNormal"))) {
                abnormal.add(p);
            }
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("finishTime", now());
        changes.addProperty("status", abnormal.isEmpty() ? "2" : "1");
        changes.addProperty("checkResult", abnormal.isEmpty() ? "合格" : abnormal.size() + "个点位异常，待整改");
        store.update("outdoorChecks", "outdoorId", Store.str(c, "outdoorId"), changes);
        if (!abnormal.isEmpty()) {
            JsonObject m = new JsonObject();
            for (String f : new String[]{"outdoorId", "lineId", "lineName", "isEmphasis", "checkPersonName", "checkPersonTel"}) {
                m.add(f, c.get(f));
            }
            m.addProperty("status", "1");
            m.addProperty("createTime", now());
            m.addProperty("finishTime", "");
            store.insert("outdoorMends", "recordId", m);
            for (JsonObject p : abnormal) {
                JsonObject mp = newPointRecord(MEND, "recordId", m.get("recordId"), p);
                for (JsonObject item : items(CHECK, p)) {
                    if ("1".equals(Store.str(item, "isNormal"))) {
                        newItem(MEND, mp, item.get("projectId"), Store.str(item, "projectName"), "1", Store.str(item, "remark"));
                    }
                }
            }
        }
        return Reply.ok("提交成功");
    }

    // ---- rectification ----

    /** GET getOutdoorMendList (status, qrcodeId, type, pageNum, pageSize) → rectification records, newest first. */
    private Object mendList(Request req) {
        String status = req.param("status", "");
        List<JsonObject> list = store.filter("outdoorMends", m -> (status.isEmpty() || Store.str(m, "status").equals(status))
                && onPlateLine(m, req.param("qrcodeId", "")));
        list.sort((a, b) -> Long.compare(b.get("recordId").getAsLong(), a.get("recordId").getAsLong()));
        return Store.page(list, req);
    }

    /** POST submitOutdoorMend/{recordId}: every point rectified; the record then waits for its recheck. */
    private Object submitMend(Request req) {
        JsonObject m = store.find("outdoorMends", "recordId", req.pathParam("id"));
        if (m == null) {
            return Reply.fail("整改记录不存在");
        }
        if ("2".equals(Store.str(m, "status"))) {
            return Reply.fail("该整改记录已提交");
        }
        String refused = unfinished(children(MEND, "recordId", Store.str(m, "recordId")));
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("status", "2");
        changes.addProperty("finishTime", now());
        store.update("outdoorMends", "recordId", Store.str(m, "recordId"), changes);
        openMendRecheck(m);
        return Reply.ok("提交成功");
    }

    private JsonObject openMendRecheck(JsonObject mend) {
        for (JsonObject r : store.filter("outdoorMendRechecks", r -> Store.str(r, "recordId").equals(Store.str(mend, "recordId")))) {
            if (Store.str(r, "finishTime").isEmpty()) {
                return r;
            }
        }
        JsonObject r = new JsonObject();
        r.add("recordId", mend.get("recordId"));
        r.addProperty("status", "0");
        r.addProperty("createTime", now());
        r.addProperty("finishTime", "");
        return store.insert("outdoorMendRechecks", "recordRecheckId", r);
    }

    // ---- recheck of checks ----

    /** GET checkOutdoor/outdoorRecheckList (qrcodeId, type, pageNum, pageSize) → recheck records with their check's line. */
    private Object recheckList(Request req) {
        List<JsonObject> list = store.filter("outdoorRechecks", r -> onPlateLine(r, req.param("qrcodeId", "")));
        list.sort((a, b) -> Long.compare(b.get("outdoorRecheckId").getAsLong(), a.get("outdoorRecheckId").getAsLong()));
        return Store.page(list, req);
    }

    /** GET checkOutdoor/checkOutdoorList (qrcodeId, type) → the submitted checks of the plate's line, to recheck. */
    private Object checksOfPlate(Request req) {
        String qr = req.param("qrcodeId", "");
        if (store.find("outdoorPoints", "qrcodeId", qr) == null) {
            return Reply.fail("该二维码未绑定巡检点位");
        }
        List<JsonObject> list = store.filter("outdoorChecks", c -> !Store.str(c, "finishTime").isEmpty() && onPlateLine(c, qr));
        list.sort((a, b) -> Long.compare(b.get("outdoorId").getAsLong(), a.get("outdoorId").getAsLong()));
        return Store.page(list, req);
    }

    /**
     * GET checkOutdoor/getPointList (outdoorRecheckId | outdoorId, checkType, qrcodeId, type) → the recheck's points.
     * Without a recheck id it opens one: for a check (checkType 1) over its points, for a plate without a check
     * record (checkType 3, outdoorId 0) over the points of the plate's line.
     */
    private Object recheckPoints(Request req) {
        JsonObject r = store.find("outdoorRechecks", "outdoorRecheckId", req.param("outdoorRecheckId", "-"));
        if (r == null) {
            String outdoorId = req.param("outdoorId", "0");
            JsonObject check = store.find("outdoorChecks", "outdoorId", outdoorId);
            JsonObject plate = store.find("outdoorPoints", "qrcodeId", req.param("qrcodeId", ""));
            JsonObject line = check != null ? store.find("outdoorLines", "lineId", Store.str(check, "lineId"))
                    : plate != null ? store.find("outdoorLines", "lineId", Store.str(plate, "lineId")) : null;
            if (line == null) {
                return Reply.fail(check == null && !"0".equals(outdoorId) ? "巡检记录不存在" : "该二维码未绑定巡检点位");
            }
            r = check == null ? null : store.filter("outdoorRechecks", x -> Store.str(x, "outdoorId").equals(outdoorId)
                    && Store.str(x, "finishTime").isEmpty()).stream().findFirst().orElse(null);
            if (r == null) {
                r = new JsonObject();
                r.addProperty("outdoorId", check == null ? 0 : check.get("outdoorId").getAsLong());
                r.add("lineId", line.get("lineId"));
                r.addProperty("lineName", Store.str(line, "repairArea"));
                r.addProperty("isEmphasis", Store.str(line, "isEmphasis"));
                r.addProperty("checkType", req.param("checkType", check == null ? "3" : "1"));
                r.addProperty("status", "0");
                r.addProperty("createTime", now());
                r.addProperty("finishTime", "");
                store.insert("outdoorRechecks", "outdoorRecheckId", r);
            }
        }
        String rid = Store.str(r, "outdoorRecheckId");
        if (children(RECHECK, "outdoorRecheckId", rid).isEmpty()) {
            String lineId = Store.str(r, "lineId");
            List<JsonObject> from = "0".equals(Store.str(r, "outdoorId"))
                    ? store.filter("outdoorPoints", p -> Store.str(p, "lineId").equals(lineId))
                    : children(CHECK, "outdoorId", Store.str(r, "outdoorId"));
            for (JsonObject p : from) {
                newPointRecord(RECHECK, "outdoorRecheckId", r.get("outdoorRecheckId"), p);
            }
        }
        return pointList(RECHECK, "outdoorRecheckId", rid, req);
    }

    /** POST checkOutdoor/submitOutdoorRecheck (outdoorRecheckId): every point rechecked; the result from the items. */
    private Object submitRecheck(Request req) {
        JsonObject r = store.find("outdoorRechecks", "outdoorRecheckId", req.param("outdoorRecheckId", "-"));
        if (r == null) {
            return Reply.fail("核查记录不存在");
        }
        if (!Store.str(r, "finishTime").isEmpty()) {
            return Reply.fail("该核查记录已提交");
        }
        List<JsonObject> points = children(RECHECK, "outdoorRecheckId", Store.str(r, "outdoorRecheckId"));
        String refused = unfinished(points);
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("finishTime", now());
        changes.addProperty("status", anyAbnormal(points) ? "3" : "2");
        changes.addProperty("checkPersonName", Store.str(req.user(), "nickName"));
        changes.addProperty("checkPersonTel", Store.str(req.user(), "phonenumber"));
        store.update("outdoorRechecks", "outdoorRecheckId", Store.str(r, "outdoorRecheckId"), changes);
        return Reply.ok("提交成功");
    }

    // ---- recheck of rectifications ----

    /** The rectification fields a recheck row shows, with its recordRecheckId. */
    private JsonObject mendRecheckRow(JsonObject mend, JsonObject recheck) {
        JsonObject row = Store.copy(mend);
        row.add("recordRecheckId", recheck.get("recordRecheckId"));
        row.addProperty("finishTime", Store.str(recheck, "finishTime"));
        return row;
    }

    /** GET checkOutdoorMend/outdoorMendRecheckList (pageNum, pageSize) → the rectification rechecks, newest first. */
    private Object mendRecheckList(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> rechecks = store.all("outdoorMendRechecks");
        rechecks.sort((a, b) -> Long.compare(b.get("recordRecheckId").getAsLong(), a.get("recordRecheckId").getAsLong()));
        for (JsonObject r : rechecks) {
            JsonObject m = store.find("outdoorMends", "recordId", Store.str(r, "recordId"));
            if (m != null) {
                rows.add(mendRecheckRow(m, r));
            }
        }
        return Store.page(rows, req);
    }

    /** GET checkOutdoorMend/checkOutdoorMendList (qrcodeId, type) → rectified records of the plate's line, each with its open recheck. */
    private Object mendsOfPlate(Request req) {
        String qr = req.param("qrcodeId", "");
        if (store.find("outdoorPoints", "qrcodeId", qr) == null) {
            return Reply.fail("该二维码未绑定巡检点位");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.filter("outdoorMends", m -> "2".equals(Store.str(m, "status")) && onPlateLine(m, qr))) {
            rows.add(mendRecheckRow(m, openMendRecheck(m)));
        }
        return Store.page(rows, req);
    }

    /** GET checkOutdoorMend/getPointMendList (recordId, qrcodeId, type) → the points of the record's open (or last) recheck. */
    private Object mendRecheckPoints(Request req) {
        JsonObject m = store.find("outdoorMends", "recordId", req.param("recordId", "-"));
        if (m == null) {
            return Reply.fail("整改记录不存在");
        }
        JsonObject recheck = null;
        for (JsonObject r : store.filter("outdoorMendRechecks", r -> Store.str(r, "recordId").equals(Store.str(m, "recordId")))) {
            if (recheck == null || r.get("recordRecheckId").getAsLong() > recheck.get("recordRecheckId").getAsLong()) {
                recheck = r;
            }
        }
        if (recheck == null) {
            return Reply.fail("该整改记录尚未提交，无需核查");
        }
        String rid = Store.str(recheck, "recordRecheckId");
        if (children(MEND_RECHECK, "recordRecheckId", rid).isEmpty()) {
            for (JsonObject mp : children(MEND, "recordId", Store.str(m, "recordId"))) {
                JsonObject rp = newPointRecord(MEND_RECHECK, "recordRecheckId", recheck.get("recordRecheckId"), mp);
                for (JsonObject item : items(MEND, mp)) {
                    newItem(MEND_RECHECK, rp, item.get("projectId"), Store.str(item, "projectName"), "0", "");
                }
            }
        }
        return pointList(MEND_RECHECK, "recordRecheckId", rid, req);
    }

    /**
     * POST checkOutdoorMend/submitOutdoorMendRecheck (recordRecheckId): every point rechecked. An abnormal item
     * sends the rectification back (status 3) with those points rejected and their items to do again.
     */
    private Object submitMendRecheck(Request req) {
        JsonObject r = store.find("outdoorMendRechecks", "recordRecheckId", req.param("recordRecheckId", "-"));
        if (r == null) {
            return Reply.fail("整改核查记录不存在");
        }
        if (!Store.str(r, "finishTime").isEmpty()) {
            return Reply.fail("该整改核查已提交");
        }
        List<JsonObject> points = children(MEND_RECHECK, "recordRecheckId", Store.str(r, "recordRecheckId"));
        String refused = unfinished(points);
        if (refused != null) {
            return Reply.fail(refused);
        }
        boolean failed = anyAbnormal(points);
        JsonObject changes = new JsonObject();
        changes.addProperty("finishTime", now());
        changes.addProperty("status", failed ? "3" : "2");
        changes.addProperty("checkPersonName", Store.str(req.user(), "nickName"));
        store.update("outdoorMendRechecks", "recordRecheckId", Store.str(r, "recordRecheckId"), changes);
        if (failed) {
            JsonObject back = new JsonObject();
            back.addProperty("status", "3");
            store.update("outdoorMends", "recordId", Store.str(r, "recordId"), back);
            for (JsonObject rp : points) {
                if (!"1".equals(Store.str(rp, "isNormal"))) {
                    continue;
                }
                for (JsonObject mp : children(MEND, "recordId", Store.str(r, "recordId"))) {
                    if (Store.str(mp, "pointId").equals(Store.str(rp, "pointId"))) {
                        JsonObject rejected = new JsonObject();
                        rejected.addProperty("status", 2);
                        rejected.addProperty("isNormal", 1);
                        store.update("outdoorMendPoints", "reportedId", Store.str(mp, "reportedId"), rejected);
                        for (JsonObject item : items(MEND_RECHECK, rp)) {
                            for (JsonObject mi : items(MEND, mp)) {
                                if ("1".equals(Store.str(item, "isNormal")) && Store.str(mi, "projectName").equals(Store.str(item, "projectName"))) {
                                    JsonObject redo = new JsonObject();
                                    redo.addProperty("isNormal", "1");
                                    redo.addProperty("remark", Store.str(item, "remark"));
                                    store.update("outdoorItems", "relationId", Store.str(mi, "relationId"), redo);
                                }
                            }
                        }
                    }
                }
            }
        }
        return Reply.ok("提交成功");
    }

    // ---- spot check ----

    /** GET selectOutdoorList → the spot-check plans with their progress. */
    private Object plans(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject plan : store.all("outdoorSamplingPlans")) {
            List<JsonObject> points = store.filter("outdoorSamplingPoints", p -> Store.str(p, "planId").equals(Store.str(plan, "id")));
            int done = 0;
            for (JsonObject p : points) {
                if ("1".equals(Store.str(p, "complete"))) {
                    done++;
                }
            }
            JsonObject row = Store.copy(plan);
            row.addProperty("checkHouseholds", String.valueOf(points.size()));
            row.addProperty("completionStatus", (done == points.size() ? "已完成 " : "进行中 ") + done + "/" + points.size());
            rows.add(row);
        }
        return Store.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 100));
    }

    /** GET selectOutdoorAppInspectionNum (id) → the plan's counts in total and per line. */
    private Object planCounts(Request req) {
        String planId = req.param("id", "");
        if (store.find("outdoorSamplingPlans", "id", planId) == null) {
            return Reply.fail("抽检计划不存在");
        }
        Map<String, int[]> byLine = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        int total = 0;
        int checked = 0;
        for (JsonObject p : store.filter("outdoorSamplingPoints", p -> Store.str(p, "planId").equals(planId))) {
            String line = Store.str(p, "lineId");
            names.put(line, Store.str(p, "lineName"));
            int[] n = byLine.computeIfAbsent(line, k -> new int[2]);
            boolean done = "1".equals(Store.str(p, "complete"));
            n[0]++;
            total++;
            if (done) {
                n[1]++;
                checked++;
            }
        }
        JsonArray vos = new JsonArray();
        for (Map.Entry<String, int[]> e : byLine.entrySet()) {
            JsonObject vo = new JsonObject();
            vo.addProperty("lineId", e.getKey());
            vo.addProperty("lineName", names.get(e.getKey()));
            vo.addProperty("totalSpotCheckNumber", String.valueOf(e.getValue()[0]));
            vo.addProperty("checkedNumber", String.valueOf(e.getValue()[1]));
            vo.addProperty("notCheckedNumber", String.valueOf(e.getValue()[0] - e.getValue()[1]));
            vos.add(vo);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", planId);
        data.addProperty("totalNumber", String.valueOf(total));
        data.addProperty("totalCheckedNumber", String.valueOf(checked));
        data.addProperty("totalNotCheckedNumber", String.valueOf(total - checked));
        data.add("dataStatisticsVos", vos);
        return Reply.data(data);
    }

    /** GET selectOutdoorAppInspectionInfo (id, lineId, complete, pageNum, pageSize) → the plan's points on one line. */
    private Object planPoints(Request req) {
        String planId = req.param("id", "");
        String lineId = req.param("lineId", "");
        String complete = req.param("complete", "");
        return Store.page(store.filter("outdoorSamplingPoints", p -> Store.str(p, "planId").equals(planId)
                && (lineId.isEmpty() || Store.str(p, "lineId").equals(lineId))
                && (complete.isEmpty() || Store.str(p, "complete").equals(complete))), req);
    }

    // ---- point records of every kind ----

    /** A new point record of a kind under its parent (parentField = parentId), copied from a line point or another record. */
    private JsonObject newPointRecord(String kind, String parentField, JsonElement parentId, JsonObject from) {
        JsonObject r = new JsonObject();
        r.add(parentField, parentId);
        for (String f : new String[]{"pointName", "principal", "phoneNum", "pointLocation", "qrcodeId", "type", "lineId"}) {
            r.addProperty(f, Store.str(from, f));
        }
        r.addProperty("pointId", Store.str(from, "pointId").isEmpty() ? "0" : Store.str(from, "pointId"));
        r.addProperty("isitspecial", Store.str(from, "isitspecial").isEmpty() ? "0" : Store.str(from, "isitspecial"));
        r.addProperty("jValue", Store.str(from, "jValue"));
        r.addProperty("wValue", Store.str(from, "wValue"));
        r.addProperty("status", 1);
        r.addProperty("isNormal", 0);
        r.addProperty("isMend", 1);
        r.addProperty("finishTime", "");
        r.add("docList", new JsonArray());
        return store.insert(POINTS.get(kind), "reportedId", r);
    }

    private List<JsonObject> children(String kind, String parentField, String parentId) {
        List<JsonObject> list = store.filter(POINTS.get(kind), p -> Store.str(p, parentField).equals(parentId));
        list.sort(Comparator.comparingLong(p -> p.get("reportedId").getAsLong()));
        return list;
    }

    /** The refusal for a record that still has points not reported, or null. */
    private static String unfinished(List<JsonObject> points) {
        if (points.isEmpty()) {
            return "没有可提交的点位";
        }
        int open = 0;
        for (JsonObject p : points) {
            if (!"0".equals(Store.str(p, "status"))) {
                open++;
            }
        }
        return open == 0 ? null : "还有" + open + "个点位未上报，无法提交";
    }

    private static boolean anyAbnormal(List<JsonObject> points) {
        for (JsonObject p : points) {
            if ("1".equals(Store.str(p, "isNormal"))) {
                return true;
            }
        }
        return false;
    }

    /** A page of point records under a parent as PointListBean rows; a plate (qrcodeId) narrows it to that point. */
    private Object pointList(String kind, String parentField, String parentId, Request req) {
        String qr = RECHECK.equals(kind) ? "" : req.param("qrcodeId", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : children(kind, parentField, parentId)) {
            if (qr.isEmpty() || qr.equals(Store.str(p, "qrcodeId"))) {
                rows.add(p);
            }
        }
        return Store.page(rows, req);
    }

    /** POST-json reportSpecialPoints (outdoorId | outdoorRecheckId, lineId, pointName, jValue, wValue): a point without a plate. */
    private Object reportSpecial(String kind, String parentField, String parentId, Request req) {
        JsonObject parent = store.find(CHECK.equals(kind) ? "outdoorChecks" : "outdoorRechecks", parentField, parentId);
        if (parent == null) {
            return Reply.fail(CHECK.equals(kind) ? "巡检记录不存在" : "核查记录不存在");
        }
        if (!Store.str(parent, "finishTime").isEmpty()) {
            return Reply.fail("记录已提交，不能再上报点位");
        }
        String name = req.param("pointName", "").trim();
        String j = req.param("jValue", "");
        String w = req.param("wValue", "");
        if (name.isEmpty() || j.isEmpty() || w.isEmpty()) {
            return Reply.fail("特殊点位须有名称和定位");
        }
        JsonObject from = new JsonObject();
        from.addProperty("pointName", name);
        from.addProperty("jValue", j);
        from.addProperty("wValue", w);
        from.addProperty("isitspecial", "1");
        from.addProperty("lineId", Store.str(parent, "lineId"));
        from.addProperty("principal", Store.str(req.user(), "nickName"));
        from.addProperty("phoneNum", Store.str(req.user(), "phonenumber"));
        from.addProperty("pointLocation", "特殊点位（" + j + "," + w + "）");
        newPointRecord(kind, parentField, parent.get(parentField), from);
        return Reply.ok("特殊点位上报成功");
    }

    /** The point record a request names by reportedId (spot check: by id). */
    private JsonObject record(String kind, Request req) {
        String key = SAMPLING.equals(kind) ? req.param("id", "") : req.param("reportedId", "");
        return store.find(POINTS.get(kind), SAMPLING.equals(kind) ? "id" : "reportedId", key);
    }

    /**
     * GET getPointInfo / getPointMendInfo / checkOutdoor/getPointInfo / checkOutdoorMend/getPointMendInfo (reportedId[,
     * isitspecial]) and checkOutdoor/queryPointInfo (id) → OutdoorCheckPointItemListResp: the point with its items.
     */
    private Object pointInfo(String kind, Request req) {
        JsonObject p = record(kind, req);
        if (p == null) {
            return Reply.fail("点位记录不存在");
        }
        String special = req.param("isitspecial", Store.str(p, "isitspecial"));
        List<JsonObject> items = items(kind, p);
        if (items.isEmpty() && !MEND.equals(kind) && !MEND_RECHECK.equals(kind)) {
            for (JsonObject project : projectsOf(p, "1".equals(special))) {
                for (JsonElement name : project.getAsJsonArray("items")) {
                    newItem(kind, p, project.get("projectId"), name.getAsString(), "0", "");
                }
            }
            items = items(kind, p);
        }
        JsonObject data = new JsonObject();
        long id = SAMPLING.equals(kind) ? p.get("id").getAsLong() : p.get("reportedId").getAsLong();
        data.addProperty("id", id);
        data.addProperty("reportedId", id);
        data.addProperty("pointId", Long.parseLong(Store.str(p, "pointId").isEmpty() ? "0" : Store.str(p, "pointId")));
        for (String f : new String[]{"pointName", "principal", "phoneNum", "pointLocation", "finishTime", "checkPersonName", "checkPersonTel"}) {
            data.addProperty(f, Store.str(p, f));
        }
        data.add("wValue", number(Store.str(p, SAMPLING.equals(kind) ? "wvalue" : "wValue")));
        data.add("jValue", number(Store.str(p, SAMPLING.equals(kind) ? "jvalue" : "jValue")));
        data.addProperty("status", SAMPLING.equals(kind) ? ("1".equals(Store.str(p, "complete")) ? 0 : 1) : p.get("status").getAsInt());
        data.addProperty("isNormal", Store.str(p, "isNormal").isEmpty() ? 0 : p.get("isNormal").getAsInt());
        data.addProperty("isMend", Store.str(p, "isMend").isEmpty() ? 1 : p.get("isMend").getAsInt());
        JsonArray projectList = new JsonArray();
        for (JsonObject item : items) {
            JsonObject dto = new JsonObject();
            for (String f : new String[]{"relationId", "projectId", "projectName", "isNormal", "remark", "docList"}) {
                dto.add(f, item.get(f));
            }
            projectList.add(dto);
        }
        data.add("projectList", projectList);
        data.add("docList", p.has("docList") ? p.get("docList").deepCopy() : new JsonArray());
        return Reply.data(data);
    }

    /** The item groups a point is checked against: the special-point group, the station point's own, else its line's. */
    private List<JsonObject> projectsOf(JsonObject p, boolean special) {
        List<JsonObject> out = new ArrayList<>();
        if (special) {
            out.addAll(store.filter("outdoorProjects", g -> "0".equals(Store.str(g, "isType"))));
            return out;
        }
        JsonObject point = store.find("outdoorPoints", "pointId", Store.str(p, "pointId"));
        JsonObject line = store.find("outdoorLines", "lineId", Store.str(point == null ? p : point, "lineId"));
        JsonArray chosen = point != null && point.has("projectList") ? point.getAsJsonArray("projectList")
                : line != null && line.has("projectList") ? line.getAsJsonArray("projectList") : new JsonArray();
        for (JsonElement e : chosen) {
            JsonObject g = store.find("outdoorProjects", "projectId", Store.str(e.getAsJsonObject(), "projectId"));
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    private List<JsonObject> items(String kind, JsonObject record) {
        String id = SAMPLING.equals(kind) ? Store.str(record, "id") : Store.str(record, "reportedId");
        List<JsonObject> list = store.filter("outdoorItems", i -> Store.str(i, "kind").equals(kind) && Store.str(i, "reportedId").equals(id));
        list.sort(Comparator.comparingLong(i -> i.get("relationId").getAsLong()));
        return list;
    }

    private void newItem(String kind, JsonObject record, JsonElement projectId, String name, String isNormal, String remark) {
        JsonObject item = new JsonObject();
        item.addProperty("kind", kind);
        item.addProperty("reportedId", SAMPLING.equals(kind) ? Store.str(record, "id") : Store.str(record, "reportedId"));
        item.add("projectId", projectId);
        item.addProperty("projectName", name);
        item.addProperty("isNormal", isNormal);
        item.addProperty("remark", remark);
        item.add("docList", new JsonArray());
        store.insert("outdoorItems", "relationId", item);
    }

    /**
     * POST-json pointEdit / pointMendEdit (the item: relationId, isNormal, …) and POST pointProjectEdit /
     * pointProjectMendEdit (relationId, isNormal, remark, docList): one item's result, while its point is open.
     */
    private Object editItem(String kind, Request req) {
        String relationId = req.param("relationId", "-");
        JsonObject item = store.find("outdoorItems", "relationId", relationId);
        if (item == null || !(Store.str(item, "kind").equals(kind) || RECHECK.equals(kind) && SAMPLING.equals(Store.str(item, "kind")))) {
            return Reply.fail("检查项目不存在");
        }
        String itemKind = Store.str(item, "kind");
        JsonObject owner = store.find(POINTS.get(itemKind), SAMPLING.equals(itemKind) ? "id" : "reportedId", Store.str(item, "reportedId"));
        if (owner != null && (SAMPLING.equals(itemKind) ? "1".equals(Store.str(owner, "complete")) : "0".equals(Store.str(owner, "status")))) {
            return Reply.fail("该点位已上报，不能修改");
        }
        String isNormal = req.param("isNormal", "");
        if (!isNormal.matches("[012]")) {
            return Reply.fail("检查结果不正确");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("isNormal", isNormal);
        if (req.param("remark") != null) {
            changes.addProperty("remark", req.param("remark"));
        }
        JsonElement docs = req.jsonObject().has("docList") ? req.jsonObject().get("docList") : null;
        if (req.param("docList") != null || docs != null && docs.isJsonArray()) {
            changes.add("docList", docs != null && docs.isJsonArray() ? docs : array(req.param("docList")));
        }
        store.update("outdoorItems", "relationId", relationId, changes);
        return Reply.ok("修改成功");
    }

    /**
     * POST pointAdd / pointMendAdd and PUT pointRecheckAdd / pointMendRecheckAdd (reportedId | id, docList, jValue,
     * wValue[, qrcodeId, type, isitspecial]): the point reported with its photos and position. A regular patrol
     * point is reported the first time only with its own plate scanned; a rectified point only with every item normal.
     */
    private Object reportPoint(String kind, Request req) {
        JsonObject p = record(kind, req);
        if (p == null) {
            return Reply.fail("点位记录不存在");
        }
        if (SAMPLING.equals(kind) ? "1".equals(Store.str(p, "complete")) : "0".equals(Store.str(p, "status"))) {
            return Reply.fail("该点位已上报");
        }
        JsonArray docs = array(req.param("docList"));
        if (docs.size() == 0) {
            return Reply.fail("请添加现场图片");
        }
        if (req.param("jValue", "").isEmpty() || req.param("wValue", "").isEmpty()) {
            return Reply.fail("缺少定位坐标");
        }
        String qr = req.param("qrcodeId", "");
        if (CHECK.equals(kind) && "0".equals(Store.str(p, "isitspecial"))) {
            if (!qr.isEmpty() && !qr.equals(Store.str(p, "qrcodeId"))) {
                return Reply.fail("扫描的二维码与点位不符");
            }
            if (qr.isEmpty() && Store.str(p, "finishTime").isEmpty()) {
                return Reply.fail("请扫描点位二维码后上报");
            }
        }
        List<JsonObject> items = items(kind, p);
        boolean abnormal = false;
        for (JsonObject item : items) {
            abnormal |= "1".equals(Store.str(item, "isNormal"));
        }
        if (MEND.equals(kind) && abnormal) {
            return Reply.fail("还有未整改合格的项目");
        }
        JsonObject user = req.user();
        JsonObject changes = new JsonObject();
        changes.addProperty("status", 0);
        changes.addProperty("isNormal", abnormal ? 1 : 0);
        changes.addProperty("finishTime", now());
        changes.add("docList", docs);
        changes.addProperty("reportJValue", req.param("jValue"));
        changes.addProperty("reportWValue", req.param("wValue"));
        changes.addProperty("checkPersonName", Store.str(user, "nickName"));
        changes.addProperty("checkPersonTel", Store.str(user, "phonenumber"));
        if (SAMPLING.equals(kind)) {
            changes.addProperty("complete", "1");
            store.update(POINTS.get(kind), "id", Store.str(p, "id"), changes);
        } else {
            store.update(POINTS.get(kind), "reportedId", Store.str(p, "reportedId"), changes);
        }
        return Reply.ok("上报成功");
    }

    // ---- small helpers ----

    /** A JSON array from text as the app sends lists (a Gson-written array); empty for none. */
    private static JsonArray array(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonArray();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException notJson) {
            return new JsonArray();
        }
    }

    private static String names(JsonArray projects) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : projects) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(Store.str(e.getAsJsonObject(), "projectName"));
        }
        return sb.toString();
    }

    private static JsonPrimitive number(String text) {
        try {
            return new JsonPrimitive(Double.parseDouble(text));
        } catch (RuntimeException notNumber) {
            return new JsonPrimitive(0);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
