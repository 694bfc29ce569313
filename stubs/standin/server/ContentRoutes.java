/* Stand-in server for the app's own backend (not reachable here): Content, field records and statistics endpoints. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Emergency records, coordination records, feedback and the statistics screens, over the collections of
 * seed/content.json (the news rows there join the "news" collection AccountRoutes serves).
 * <ul>
 * <li>Emergency records, one collection per kind: what EmergencyPublishActivity posts is kept as sent, with its id,
 * author and time; lists are newest first.</li>
 * <li>Coordination records (coordinationTypes, coordinationRecords): a user sees the records he uploaded.</li>
 * <li>Feedback (feedback): content and the uploaded pictures.</li>
 * <li>Statistics over a date range (startingTime..stopingTime, yyyy-MM-dd, both included): installations
 * (installWork: one row per installed household, codes 1 or 2, rectification "1" when it needs one) by the requester's
 * installation team (staff.groupName) or by one person; completed services (serviceWork: one row per finished dispatch,
 * score ≤ 2 is a bad review) by the requester's outlet (users.businessOutletsId = staff.outletId) or by one person.
 * A row's day is its "date", or today minus its "daysAgo" (the seed rows, so they stay recent). Ranges up to a month
 * are split by day ("yyyy年MM月dd日"), longer ones by month ("yyyy年MM月").</li>
 * </ul>
 */
public final class ContentRoutes implements Routes {

    /** Emergency record kinds: list path, detail path, add path, collection, id field, title field, text field. */
    private static final String[][] EMERGENCY = {
            {"/appApi/trainingList", "/appApi/getTrainingInfo/{id}", "/appApi/trainingAdd", "emergencyTrainings", "recordId", "title", "recordDesc"},
            {"/appApi/dirllList", "/appApi/getDirllInfo/{id}", "/appApi/dirllAdd", "emergencyDrills", "recordId", "title", "recordDesc"},
            {"/appApi/publicizeList", "/appApi/getPublicizeInfo/{id}", "/appApi/publicizeAdd", "emergencyPublicity", "publicizeId", "publicizeTitle", "publicizeDesc"},
            {"/appApi/getFaultList", "/appApi/getFaultInfo/{id}", "/appApi/faultAdd", "emergencyFaults", "faultId", "title", "faultDescInfo"},
            {"/appApi/safetyTrainingList", "/appApi/getSafetyTrainingInfo/{id}", "/appApi/safetyTrainingAdd", "safetyTrainings", "recordId", "publicizeTitle", "publicizeDesc"},
    };

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DAY_LABEL = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
    private static final DateTimeFormatter MONTH_LABEL = DateTimeFormatter.ofPattern("yyyy年MM月");

    private Store store;

    @Override
    public void register(StandInServer server) {
        this.store = server.store();

        for (String[] kind : EMERGENCY) {
            server.route("GET", kind[0], req -> emergencyList(req, kind));
            server.route("GET", kind[1], req -> emergencyInfo(req, kind));
            server.route("POST", kind[2], req -> emergencyAdd(req, kind));
        }

        server.route("GET", "/appApi/coordinationRecord/type", this::coordinationTypes);
        server.route("GET", "/appApi/coordinationRecord/list", this::coordinationList);
        server.route("GET", "/appApi/coordinationRecord/getInfo/{id}", this::coordinationInfo);
        server.route("POST", "/appApi/coordinationRecord/add", this::coordinationAdd);

        server.route("POST", "/appApi/problemFeedback", this::feedback);

        server.route("GET", "/appApi/device/constructionTeamStatistics", this::teamInstallations);
        server.route("GET", "/appApi/device/personalInstallationStatistics", this::personalInstallations);
        server.route("GET", "/appApi/maintenanceEndDataStatistics", this::outletServices);
        server.route("GET", "/appApi/personalDataStatistics", this::personalServices);
        server.route("GET", "/appApi/serviceStatistics", req -> serviceChart(req, false));
        server.route("GET", "/appApi/serviceStatisticsyear", req -> serviceChart(req, true));
    }

    // ---- emergency records ----

    /** GET list (pageNum, pageSize) → EmergencyInfoListResp, newest first; title and simpleDesc filled for every kind. */
    private Object emergencyList(Request req, String[] kind) {
        List<JsonObject> rows = store.all(kind[3]);
        rows.sort((a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime")));
        JsonObject page = Store.page(rows, req);
        for (JsonElement e : page.getAsJsonArray("rows")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("title", Store.str(r, kind[5]));
            if (Store.str(r, "simpleDesc").isEmpty()) {
                r.addProperty("simpleDesc", Store.str(r, "faultDesc"));
            }
        }
        return page;
    }

    /** GET info/{id} → EmergencyDetailInfoResp {data}. */
    private Object emergencyInfo(Request req, String[] kind) {
        JsonObject r = store.find(kind[3], kind[4], req.pathParam("id"));
        return r == null ? Reply.fail("记录不存在") : Reply.data(Store.copy(r));
    }

    /** POST-json add (the Emergency*PublishReq fields): kept as sent, with id, author and time. */
    private Object emergencyAdd(Request req, String[] kind) {
        JsonObject body = req.jsonObject();
        if (Store.str(body, kind[5]).trim().isEmpty() || Store.str(body, kind[6]).trim().isEmpty()) {
            return Reply.fail("请完善信息后再提交");
        }
        JsonObject r = Store.copy(body);
        r.remove(kind[4]);
        r.addProperty("createId", req.userId());
        r.addProperty("createBy", Store.str(req.user(), "nickName"));
        r.addProperty("deptName", Store.str(req.user(), "businessOutletsName"));
        r.addProperty("createTime", now());
        r.addProperty("isDelete", 0);
        store.insert(kind[3], kind[4], r);
        return Reply.ok("发布成功");
    }

    // ---- coordination records ----

    /** GET type → CoordinationRecordTypeBean {total, rows:[{id, typeName}]}. */
    private Object coordinationTypes(Request req) {
        List<JsonObject> types = store.all("coordinationTypes");
        return Store.page(types, 1, Math.max(1, types.size()));
    }

    /** GET list (pageNum, pageSize) → XietiaoListBean: the requester's records, newest first. */
    private Object coordinationList(Request req) {
        List<JsonObject> rows = store.filter("coordinationRecords", r -> Store.str(r, "createId").equals(req.userId()));
        rows.sort((a, b) -> Store.str(b, "dateTime").compareTo(Store.str(a, "dateTime")));
        JsonObject page = Store.page(rows, req);
        for (JsonElement e : page.getAsJsonArray("rows")) {
            JsonObject r = e.getAsJsonObject();
            r.addProperty("typeName", typeName(r));
        }
        return page;
    }

    /** GET getInfo/{id} → CoordinationRecordGetInfoBean {data} (one of the requester's records). */
    private Object coordinationInfo(Request req) {
        JsonObject r = store.find("coordinationRecords", "id", req.pathParam("id"));
        if (r == null || !Store.str(r, "createId").equals(req.userId())) {
            return Reply.fail("记录不存在");
        }
        JsonObject data = Store.copy(r);
        data.addProperty("typeName", typeName(r));
        return Reply.data(data);
    }

    /** POST add (typeId, dateTime, address, addressList, detailedAddress, mode, hiddenDanger, remark, processingResults, docList). */
    private Object coordinationAdd(Request req) {
        String typeId = req.param("typeId", "");
        if (store.find("coordinationTypes", "id", typeId) == null) {
            return Reply.fail("协调类型不存在");
        }
        if (req.param("dateTime", "").trim().isEmpty() || req.param("addressList", "").trim().isEmpty()) {
            return Reply.fail("请完善信息");
        }
        JsonObject r = new JsonObject();
        r.addProperty("typeId", Integer.parseInt(typeId));
        for (String f : new String[]{"dateTime", "address", "addressList", "detailedAddress", "mode", "hiddenDanger", "remark"}) {
            r.addProperty(f, req.param(f, ""));
        }
        r.addProperty("processingResults", "1".equals(req.param("processingResults")) ? "1" : "0");
        r.add("docList", docs(req.param("docList")));
        r.addProperty("createId", req.userId());
        r.addProperty("createBy", Store.str(req.user(), "nickName"));
        r.addProperty("createTime", now());
        r.addProperty("isDelete", 0);
        store.insert("coordinationRecords", r);
        return Reply.ok("新增成功");
    }

    private String typeName(JsonObject record) {
        JsonObject type = store.find("coordinationTypes", "id", Store.str(record, "typeId"));
        return type == null ? "" : Store.str(type, "typeName");
    }

    /** A docList / imageUrl parameter (JSON text of [{docUrl, docName}]) as an array; [] when absent or not a list. */
    private static JsonArray docs(String json) {
        try {
            JsonElement e = JsonParser.parseString(json == null ? "" : json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    // ---- feedback ----

    /** POST problemFeedback (feedbackContent, imageUrl). */
    private Object feedback(Request req) {
        String content = req.param("feedbackContent", "").trim();
        if (content.isEmpty()) {
            return Reply.fail("请填写反馈内容");
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", req.userId());
        r.addProperty("userName", Store.str(req.user(), "nickName"));
        r.addProperty("feedbackContent", content);
        r.add("imageUrl", docs(req.param("imageUrl")));
        r.addProperty("createTime", now());
        store.insert("feedback", r);
        return Reply.ok("感谢您的反馈");
    }

    // ---- statistics ----

    /** A requested range; null when either end is not a yyyy-MM-dd date or the end lies before the start. */
    private static LocalDate[] range(Request req) {
        try {
            LocalDate from = LocalDate.parse(req.param("startingTime", ""), DAY);
            LocalDate to = LocalDate.parse(req.param("stopingTime", ""), DAY);
            return to.isBefore(from) ? null : new LocalDate[]{from, to};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDate day(JsonObject row) {
        String date = Store.str(row, "date");
        if (!date.isEmpty()) {
            return LocalDate.parse(date.substring(0, 10), DAY);
        }
        return LocalDate.now().minusDays(row.has("daysAgo") ? row.get("daysAgo").getAsLong() : 0);
    }

    private static boolean within(JsonObject row, LocalDate[] range) {
        LocalDate d = day(row);
        return !d.isBefore(range[0]) && !d.isAfter(range[1]);
    }

    private static boolean byMonth(LocalDate[] range) {
        return ChronoUnit.DAYS.between(range[0], range[1]) > 31;
    }

    /** The label of the day or month a row falls in. */
    private static String bucket(LocalDate d, boolean byMonth) {
        return byMonth ? d.format(MONTH_LABEL) : d.format(DAY_LABEL);
    }

    /** Every day or month label of the range, in order, each with no rows yet. */
    private static Map<String, List<JsonObject>> buckets(LocalDate[] range, boolean byMonth) {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (LocalDate d = range[0]; !d.isAfter(range[1]); d = d.plusDays(1)) {
            out.putIfAbsent(bucket(d, byMonth), new ArrayList<>());
        }
        return out;
    }

    private static Map<String, List<JsonObject>> split(List<JsonObject> rows, LocalDate[] range, boolean byMonth) {
        Map<String, List<JsonObject>> out = buckets(range, byMonth);
        for (JsonObject r : rows) {
            out.get(bucket(day(r), byMonth)).add(r);
        }
        return out;
    }

    private JsonObject staff(String userId) {
        return store.find("staff", "userId", userId);
    }

    /** Installation figures of some rows, under the field names of ConstructionTeamStatisticsBean. */
    private static JsonObject installFigures(List<JsonObject> rows, boolean totals) {
        int two = 0;
        int one = 0;
        int fix = 0;
        for (JsonObject r : rows) {
            if (r.get("codes").getAsInt() == 2) {
                two++;
            } else {
                one++;
            }
            if ("1".equals(Store.str(r, "rectification"))) {
                fix++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty(totals ? "twoCodeTotalNumber" : "twoCodeNumber", two);
        o.addProperty(totals ? "oneCodeTotalNumber" : "oneCodeNumber", one);
        o.addProperty(totals ? "totalRectificationRequired" : "rectificationRequired", fix);
        o.addProperty(totals ? "totalInstallationQuantity" : "installationQuantity", rows.size());
        return o;
    }

    /**
     * GET constructionTeamStatistics (range): one row per member of the requester's installation team, with totals; no
     * rows at all (not in a team) leave dataStatisticsVos out, which the screen reads as nothing to export.
     */
    private Object teamInstallations(Request req) {
        LocalDate[] range = range(req);
        if (range == null) {
            return Reply.fail("统计时间不正确");
        }
        JsonObject me = staff(req.userId());
        String team = me == null ? "" : Store.str(me, "groupName");
        JsonArray rows = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject member : store.filter("staff", s -> !team.isEmpty() && Store.str(s, "groupName").equals(team))) {
            String uid = Store.str(member, "userId");
            List<JsonObject> done = store.filter("installWork", w -> Store.str(w, "userId").equals(uid) && within(w, range));
            all.addAll(done);
            JsonObject row = installFigures(done, false);
            row.addProperty("userId", uid);
            row.addProperty("fullName", Store.str(member, "name"));
            row.addProperty("groupName", team);
            rows.add(row);
        }
        JsonObject data = installFigures(all, true);
        data.addProperty("groupName", team);
        if (rows.size() > 0) {
            data.add("dataStatisticsVos", rows);
        }
        return Reply.data(data);
    }

    /** GET personalInstallationStatistics (range, userId): that person's installations by day (or month), with totals. */
    private Object personalInstallations(Request req) {
        LocalDate[] range = range(req);
        JsonObject person = staff(req.param("userId", ""));
        if (range == null) {
            return Reply.fail("统计时间不正确");
        }
        if (person == null) {
            return Reply.fail("人员不存在");
        }
        String uid = Store.str(person, "userId");
        List<JsonObject> done = store.filter("installWork", w -> Store.str(w, "userId").equals(uid) && within(w, range));
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> b : split(done, range, byMonth(range)).entrySet()) {
            if (!b.getValue().isEmpty()) {
                JsonObject row = installFigures(b.getValue(), false);
                row.addProperty("displayDate", b.getKey());
                row.addProperty("userId", uid);
                row.addProperty("fullName", Store.str(person, "name"));
                rows.add(row);
            }
        }
        JsonObject data = installFigures(done, true);
        data.addProperty("userId", uid);
        data.add("dataStatisticsVos", rows);
        return Reply.data(data);
    }

    private static int bad(List<JsonObject> services) {
        int n = 0;
        for (JsonObject s : services) {
            if (s.has("score") && s.get("score").getAsInt() <= 2) {
                n++;
            }
        }
        return n;
    }

    /** Completed and badly reviewed services of some rows, under the field names of MaintenanceEndDataStatisticsBean. */
    private static JsonObject serviceFigures(List<JsonObject> rows, boolean totals) {
        JsonObject o = new JsonObject();
        o.addProperty(totals ? "totalDispatch" : "dispatchCompletionQuantity", rows.size());
        o.addProperty(totals ? "totalNegativeReviews" : "description", bad(rows));
        return o;
    }

    private List<JsonObject> outletWork(Request req, LocalDate[] range) {
        String outlet = Store.str(req.user(), "businessOutletsId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : store.filter("serviceWork", w -> within(w, range))) {
            JsonObject worker = staff(Store.str(s, "userId"));
            if (worker != null && Store.str(worker, "outletId").equals(outlet)) {
                out.add(s);
            }
        }
        return out;
    }

    /** GET maintenanceEndDataStatistics (range): one row per worker of the requester's outlet, with totals (no workers: no wsVoList). */
    private Object outletServices(Request req) {
        LocalDate[] range = range(req);
        if (range == null) {
            return Reply.fail("统计时间不正确");
        }
        String outlet = Store.str(req.user(), "businessOutletsId");
        List<JsonObject> work = outletWork(req, range);
        JsonArray rows = new JsonArray();
        for (JsonObject worker : store.filter("staff", s -> Store.str(s, "outletId").equals(outlet))) {
            String uid = Store.str(worker, "userId");
            List<JsonObject> his = new ArrayList<>();
            for (JsonObject s : work) {
                if (Store.str(s, "userId").equals(uid)) {
                    his.add(s);
                }
            }
            JsonObject row = serviceFigures(his, false);
            row.addProperty("userId", uid);
            row.addProperty("name", Store.str(worker, "name"));
            rows.add(row);
        }
        JsonObject data = serviceFigures(work, true);
        if (rows.size() > 0) {
            data.add("wsVoList", rows);
        }
        return Reply.data(data);
    }

    /** GET personalDataStatistics (range, userId): that worker's completed services by day (or month), with totals. */
    private Object personalServices(Request req) {
        LocalDate[] range = range(req);
        JsonObject worker = staff(req.param("userId", ""));
        if (range == null) {
            return Reply.fail("统计时间不正确");
        }
        if (worker == null) {
            return Reply.fail("人员不存在");
        }
        String uid = Store.str(worker, "userId");
        List<JsonObject> his = store.filter("serviceWork", w -> Store.str(w, "userId").equals(uid) && within(w, range));
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> b : split(his, range, byMonth(range)).entrySet()) {
            if (!b.getValue().isEmpty()) {
                JsonObject row = serviceFigures(b.getValue(), false);
                row.addProperty("time", b.getKey());
                row.addProperty("userId", uid);
                row.addProperty("name", Store.str(worker, "name"));
                rows.add(row);
            }
        }
        JsonObject data = serviceFigures(his, true);
        data.addProperty("userId", uid);
        data.addProperty("name", Store.str(worker, "name"));
        data.add("wsVoList", rows);
        return Reply.data(data);
    }

    /**
     * GET serviceStatistics / serviceStatisticsyear (range): the requester's outlet's completed services for every day
     * (year: every month) of the range, with the total, bad reviews, average per day (month, rounded), highest and lowest.
     */
    private Object serviceChart(Request req, boolean year) {
        LocalDate[] range = range(req);
        if (range == null) {
            return Reply.fail("统计时间不正确");
        }
        List<JsonObject> work = outletWork(req, range);
        Map<String, List<JsonObject>> split = split(work, range, year);
        JsonArray rows = new JsonArray();
        int max = 0;
        int min = Integer.MAX_VALUE;
        for (Map.Entry<String, List<JsonObject>> b : split.entrySet()) {
            JsonObject row = serviceFigures(b.getValue(), false);
            row.addProperty(year ? "month" : "time", b.getKey());
            rows.add(row);
            max = Math.max(max, b.getValue().size());
            min = Math.min(min, b.getValue().size());
        }
        JsonObject data = serviceFigures(work, true);
        data.addProperty("averageServiceVolumePerSession", Math.round((double) work.size() / split.size()));
        data.addProperty("dailyMaximumServiceVolume", max);
        data.addProperty("dailyMinimumServiceVolume", min);
        data.addProperty("startingTime", range[0].format(DAY));
        data.addProperty("stopingTime", range[1].format(DAY));
        data.add("wsVoList", rows);
        return Reply.data(data);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
