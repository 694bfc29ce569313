/* Stand-in server for the app's own backend (not reachable here): Dual-control risk management endpoints. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Dual-control risk management endpoints, over the collections of seed/dualcontrol.json:
 * dcPersons (the enterprise's responsible persons), risks (assessment + control + its audit), hazardPlans,
 * hazards (investigation + governance + its audit), supervisionTasks, objectClasses, inspectionObjects,
 * checkItems / surveyItems (the checklist of each object class), inspectionRecords with their surveyRecords
 * and itemRecords (an item record with a hazard is a supervision result the enterprise answers).
 * Codes as the screens read them: riskLevel 1-4 (较低..重大); controlStatus 1 未管控, 2 部分管控, 3 已管控;
 * a risk's supervisionStatus 0 驳回, 1 通过, 2 待审核; hazardStatus 0 无隐患, 1-3 一般, 4 重大;
 * a hazard's rectificationStatus 1 未整改, 2 部分整改, 3 已整改 and supervisionStatus 0 待审核, 1 通过, 2 驳回;
 * a result's rectificationStatus 1 无需整改, 2 未整改, 3 部分整改, 4 已整改 and isEnforcement 0 否, 1 是, 2 待执法.
 */
public final class DualControlRoutes implements Routes {

    private static final String RISK = "/appApi/riskAssessment/";
    private static final String PLAN = "/appApi/hazardInspectionPlan/";
    private static final String SUP = "/appApi/SupervisionAPPController/";

    private Store store;

    @Override
    public void register(StandInServer server) {
        this.store = server.store();

        server.route("GET", RISK + "riskAssessmentList", this::riskList);
        server.route("GET", RISK + "riskAssessmentDetails", this::riskDetails);
        server.route("GET", RISK + "chooseAResponsiblePerson", req -> Store.page(store.all("dcPersons"), 1, 100));
        server.route("POST", RISK + "newRisks", this::newRisk);
        server.route("PUT", RISK + "editRisk", this::editRisk);
        server.route("DELETE", RISK + "deleteRisk", this::deleteRisk);
        server.route("GET", RISK + "riskControlData", this::riskControlData);
        server.route("GET", RISK + "riskControlList", req -> controlList(req, "controlStatus", r -> true));
        server.route("GET", RISK + "riskManagementDetails", this::riskDetails);
        server.route("POST", RISK + "riskControlSubmission", this::submitControl);
        server.route("GET", RISK + "riskControlListzhengwu",
                req -> controlList(req, "supervisionStatus", r -> !Store.str(r, "supervisionStatus").isEmpty()));
        server.route("GET", RISK + "riskManagementDetailszhengwu", this::riskDetails);
        server.route("POST", RISK + "riskControlAuditzhengwu", this::auditControl);

        server.route("GET", PLAN + "listOfHazardInvestigationPlans", this::planList);
        server.route("GET", PLAN + "hazardInvestigationList", this::hazardList);
        server.route("GET", PLAN + "detailsOfHazardInvestigation", this::hazardDetails);
        server.route("POST", PLAN + "newHiddenDangerInvestigation", this::newHazard);
        server.route("POST", PLAN + "editHiddenDangerInvestigation", this::editHazard);
        server.route("GET", PLAN + "obtainHazardManagementData", this::hazardData);
        server.route("GET", PLAN + "listOfHiddenDangerManagement", req -> governanceList(req, "rectificationStatus", h -> true));
        server.route("GET", PLAN + "detailsOfHiddenDangerManagement", this::hazardDetails);
        server.route("POST", PLAN + "submitHazardManagement", this::submitGovernance);
        server.route("GET", PLAN + "listOfHiddenDangerManagementzhengwu",
                req -> governanceList(req, "supervisionStatus", h -> !Store.str(h, "supervisionStatus").isEmpty()));
        server.route("GET", PLAN + "detailsOfHiddenDangerManagementzhengwu", this::hazardDetails);
        server.route("POST", PLAN + "supervisionAndAudit", this::auditGovernance);

        server.route("GET", SUP + "supervisionTaskList", req -> Store.page(sorted(store.all("supervisionTasks"), "jdiStartTime"), req));
        server.route("GET", SUP + "checkTaskDetails", this::taskDetails);
        server.route("GET", SUP + "queryChecklist", this::recordList);
        server.route("GET", SUP + "getTheInspectionObject", req -> Store.page(store.all("inspectionObjects"), 1, 100));
        server.route("GET", SUP + "checkObjectClassification", this::classes);
        server.route("GET", SUP + "checkObjectClassificationToObtain", this::checklist);
        server.route("GET", SUP + "checkRecordDetails", this::recordDetails);
        server.route("POST", SUP + "addInspectionRecords", req -> saveRecord(req, true));
        server.route("POST", SUP + "modifyTheInspectionObject", req -> saveRecord(req, false));
        server.route("GET", SUP + "enterpriseResults", req -> resultList(req, companyOf(req)));
        server.route("GET", SUP + "enterpriseSupervisionDetails", this::resultDetails);
        server.route("POST", SUP + "modificationOfEnterpriseInspectionResults", this::answerResult);
        server.route("GET", SUP + "listOfSupervisionAndInspectionResults", req -> resultList(req, null));
        server.route("GET", SUP + "detailsOfSupervisionAndInspectionResults", this::resultDetails);
        server.route("POST", SUP + "modifySupervisionAndInspection", this::reviewResult);
    }

    // ---- risk assessment ----

    private Object riskList(Request req) {
        String level = req.param("riskLevel", "");
        return Store.page(sorted(store.filter("risks", r -> level.isEmpty() || level.equals(Store.str(r, "riskLevel"))),
                "uploadTime"), req);
    }

    /** riskAssessmentDetails / riskManagementDetails(zhengwu) (riskAssessmentId): the risk with its person's name. */
    private Object riskDetails(Request req) {
        JsonObject risk = store.find("risks", "id", req.param("riskAssessmentId", ""));
        if (risk == null) {
            return Reply.fail("风险点不存在");
        }
        JsonObject data = Store.copy(risk);
        data.addProperty("responsiblePersonName", personName(Store.str(risk, "responsiblePerson")));
        return Reply.data(data);
    }

    private static final String[] RISK_FIELDS = {"riskName", "riskLevel", "longitude", "latitude", "location", "reason",
            "image", "controlDate", "responsiblePerson"};

    /** The risk fields of the request, or a refusal text. */
    private String riskInput(Request req, JsonObject into) {
        for (String f : RISK_FIELDS) {
            into.addProperty(f, req.param(f, ""));
        }
        if (Store.str(into, "riskName").trim().isEmpty()) {
            return "风险点名称不能为空";
        }
        if (!Arrays.asList("1", "2", "3", "4").contains(Store.str(into, "riskLevel"))) {
            return "风险等级不正确";
        }
        if (store.find("dcPersons", "userId", Store.str(into, "responsiblePerson")) == null) {
            return "请选择责任人";
        }
        return null;
    }

    private Object newRisk(Request req) {
        JsonObject risk = new JsonObject();
        String refused = riskInput(req, risk);
        if (refused != null) {
            return Reply.fail(refused);
        }
        risk.addProperty("belongingCompany", companyOf(req));
        risk.addProperty("uploadTime", now());
        risk.addProperty("uploader", Long.parseLong(req.userId()));
        for (String f : new String[]{"controlMeasures", "controlTime", "shouldItBePostponed", "extensionDate",
                "supervisionStatus", "reasonForRejection"}) {
            risk.addProperty(f, "");
        }
        risk.addProperty("controlStatus", "1");
        store.insert("risks", "id", risk);
        return Reply.ok("新增成功");
    }

    private Object editRisk(Request req) {
        String id = req.param("id", "");
        if (store.find("risks", "id", id) == null) {
            return Reply.fail("风险点不存在");
        }
        JsonObject changes = new JsonObject();
        String refused = riskInput(req, changes);
        if (refused != null) {
            return Reply.fail(refused);
        }
        store.update("risks", "id", id, changes);
        return Reply.ok("修改成功");
    }

    private Object deleteRisk(Request req) {
        return store.remove("risks", "id", req.param("riskAssessmentId", "")) ? Reply.ok("删除成功") : Reply.fail("风险点不存在");
    }

    // ---- risk control and its audit ----

    private Object riskControlData(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("controlQuantity", String.valueOf(store.count("risks", r -> "3".equals(Store.str(r, "controlStatus")))));
        data.addProperty("uncontrolledQuantity", String.valueOf(store.count("risks", r -> "1".equals(Store.str(r, "controlStatus")))));
        return Reply.data(data);
    }

    /** A risk list filtered by one status field; "" or "0" for controlStatus means every risk. */
    private Object controlList(Request req, String field, Predicate<JsonObject> shown) {
        String want = req.param(field, "");
        boolean all = want.isEmpty() || ("controlStatus".equals(field) && "0".equals(want));
        return Store.page(sorted(store.filter("risks", r -> shown.test(r) && (all || want.equals(Store.str(r, field)))),
                "uploadTime"), req);
    }

    /** riskControlSubmission (id, shouldItBePostponed, controlStatus, extensionDate | controlMeasures): now awaits audit. */
    private Object submitControl(Request req) {
        String id = req.param("id", "");
        if (store.find("risks", "id", id) == null) {
            return Reply.fail("风险点不存在");
        }
        String postponed = req.param("shouldItBePostponed", "");
        String status = req.param("controlStatus", "");
        JsonObject changes = new JsonObject();
        if ("1".equals(postponed) && "1".equals(status)) {
            if (req.param("extensionDate", "").isEmpty()) {
                return Reply.fail("请选择延期时间");
            }
            changes.addProperty("extensionDate", req.param("extensionDate"));
        } else if ("0".equals(postponed) || "1".equals(postponed)) {
            if (!"2".equals(status) && !"3".equals(status)) {
                return Reply.fail("请选择管控状态");
            }
            if (req.param("controlMeasures", "").trim().isEmpty()) {
                return Reply.fail("请填写管控措施");
            }
            changes.addProperty("controlMeasures", req.param("controlMeasures"));
        } else {
            return Reply.fail("请选择是否延期");
        }
        changes.addProperty("shouldItBePostponed", postponed);
        changes.addProperty("controlStatus", status);
        changes.addProperty("controlTime", now());
        changes.addProperty("supervisionStatus", "2");
        changes.addProperty("reasonForRejection", "");
        store.update("risks", "id", id, changes);
        return Reply.ok("提交成功");
    }

    /** riskControlAuditzhengwu (id, supervisionStatus 1 pass / 0 reject, reasonForRejection). */
    private Object auditControl(Request req) {
        String id = req.param("id", "");
        String status = req.param("supervisionStatus", "");
        String reason = req.param("reasonForRejection", "").trim();
        if (store.find("risks", "id", id) == null) {
            return Reply.fail("风险点不存在");
        }
        if (!"1".equals(status) && !"0".equals(status)) {
            return Reply.fail("请选择监督状态");
        }
        if ("0".equals(status) && reason.isEmpty()) {
            return Reply.fail("请输入驳回原因");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("supervisionStatus", status);
        changes.addProperty("reasonForRejection", "0".equals(status) ? reason : "");
        store.update("risks", "id", id, changes);
        return Reply.ok("审核成功");
    }

    // ---- hazard investigation ----

    private Object planList(Request req) {
        String cycle = req.param("taskCycle", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.filter("hazardPlans", p -> cycle.isEmpty() || cycle.equals(Store.str(p, "taskCycle")))) {
            JsonObject row = Store.copy(p);
            JsonObject risk = store.find("risks", "id", Store.str(p, "riskId"));
            row.addProperty("riskName", risk == null ? "" : Store.str(risk, "riskName"));
            rows.add(row);
        }
        return Store.page(rows, req);
    }

    /** A hazard with the fields of its risk point and its responsible person's name. */
    private JsonObject hazardView(JsonObject h) {
        JsonObject o = Store.copy(h);
        JsonObject risk = store.find("risks", "id", Store.str(h, "riskId"));
        for (String f : new String[]{"riskName", "riskLevel", "location", "belongingCompany"}) {
            o.addProperty(f, risk == null ? "" : Store.str(risk, f));
        }
        o.addProperty("responsiblePersonName", personName(Store.str(h, "responsiblePerson")));
        return o;
    }

    private List<JsonObject> hazardViews(Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : sorted(store.filter("hazards", test), "updatedAt")) {
            rows.add(hazardView(h));
        }
        return rows;
    }

    private Object hazardList(Request req) {
        String plan = req.param("hazardInspectionPlanId", "");
        return Store.page(hazardViews(h -> plan.equals(Store.str(h, "inspectionPlanId"))), req);
    }

    private Object hazardDetails(Request req) {
        JsonObject h = store.find("hazards", "hiddenId", req.param("hiddenId", ""));
        return h == null ? Reply.fail("隐患不存在") : Reply.data(hazardView(h));
    }

    private static final String[] HAZARD_FIELDS = {"hazardName", "hazardReason", "hazardImage", "rectificationDate", "responsiblePerson"};

    /** The investigation fields of the request (only hazardStatus for 无隐患), or a refusal text. */
    private String hazardInput(Request req, JsonObject into) {
        String status = req.param("hazardStatus", "");
        if (!Arrays.asList("0", "1", "2", "3", "4").contains(status)) {
            return "请选择隐患等级";
        }
        into.addProperty("hazardStatus", status);
        if ("0".equals(status)) {
            return null;
        }
        for (String f : HAZARD_FIELDS) {
            into.addProperty(f, req.param(f, ""));
        }
        if (Store.str(into, "hazardName").trim().isEmpty() || Store.str(into, "hazardImage").isEmpty()
                || Store.str(into, "rectificationDate").isEmpty()) {
            return "请完善隐患信息";
        }
        if (store.find("dcPersons", "userId", Store.str(into, "responsiblePerson")) == null) {
            return "请选择责任人";
        }
        return null;
    }

    private Object newHazard(Request req) {
        JsonObject plan = store.find("hazardPlans", "hazardInspectionPlanId", req.param("inspectionPlanId", ""));
        if (plan == null) {
            return Reply.fail("排查计划不存在");
        }
        JsonObject h = new JsonObject();
        String refused = hazardInput(req, h);
        if (refused != null) {
            return Reply.fail(refused);
        }
        h.addProperty("inspectionPlanId", Store.str(plan, "hazardInspectionPlanId"));
        h.addProperty("riskId", Store.str(plan, "riskId"));
        for (String f : new String[]{"isDelayed", "delayDate", "rectificationMeasures", "rectificationImage", "supervisionStatus", "remarks"}) {
            h.addProperty(f, "");
        }
        h.addProperty("rectificationStatus", "0".equals(Store.str(h, "hazardStatus")) ? "" : "1");
        h.addProperty("updatedAt", now());
        store.insert("hazards", "hiddenId", h);
        return Reply.ok("新增成功");
    }

    private Object editHazard(Request req) {
        String id = req.param("hiddenId", "");
        JsonObject old = store.find("hazards", "hiddenId", id);
        if (old == null) {
            return Reply.fail("隐患不存在");
        }
        JsonObject changes = new JsonObject();
        String refused = hazardInput(req, changes);
        if (refused != null) {
            return Reply.fail(refused);
        }
        if (!"0".equals(Store.str(changes, "hazardStatus")) && Store.str(old, "rectificationStatus").isEmpty()) {
            changes.addProperty("rectificationStatus", "1");
        }
        changes.addProperty("updatedAt", now());
        store.update("hazards", "hiddenId", id, changes);
        return Reply.ok("修改成功");
    }

    // ---- hazard governance and its audit ----

    private static boolean isHazard(JsonObject h) {
        return Arrays.asList("1", "2", "3", "4").contains(Store.str(h, "hazardStatus"));
    }

    private Object hazardData(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("numberOfUnresolvedIssues", String.valueOf(store.count("hazards",
                h -> isHazard(h) && "1".equals(Store.str(h, "rectificationStatus")))));
        data.addProperty("numberOfRectifiedItems", String.valueOf(store.count("hazards",
                h -> isHazard(h) && "3".equals(Store.str(h, "rectificationStatus")))));
        return Reply.data(data);
    }

    private Object governanceList(Request req, String field, Predicate<JsonObject> shown) {
        String want = req.param(field, "");
        return Store.page(hazardViews(h -> isHazard(h) && shown.test(h) && (want.isEmpty() || want.equals(Store.str(h, field)))), req);
    }

    /** submitHazardManagement (hiddenId, isDelayed, rectificationStatus, delayDate | measures + image): awaits audit. */
    private Object submitGovernance(Request req) {
        String id = req.param("hiddenId", "");
        JsonObject h = store.find("hazards", "hiddenId", id);
        if (h == null || !isHazard(h)) {
            return Reply.fail("隐患不存在");
        }
        String delayed = req.param("isDelayed", "");
        String status = req.param("rectificationStatus", "");
        JsonObject changes = new JsonObject();
        if ("1".equals(delayed) && "1".equals(status)) {
            if (req.param("delayDate", "").isEmpty()) {
                return Reply.fail("请选择延期时间");
            }
            changes.addProperty("delayDate", req.param("delayDate"));
        } else if ("0".equals(delayed) || "1".equals(delayed)) {
            if (!"2".equals(status) && !"3".equals(status)) {
                return Reply.fail("请选择整改状态");
            }
            if (req.param("rectificationMeasures", "").trim().isEmpty() || req.param("rectificationImage", "").isEmpty()) {
                return Reply.fail("请填写整改措施并上传整改照片");
            }
            changes.addProperty("rectificationMeasures", req.param("rectificationMeasures"));
            changes.addProperty("rectificationImage", req.param("rectificationImage"));
        } else {
            return Reply.fail("请选择是否延期");
        }
        changes.addProperty("isDelayed", delayed);
        changes.addProperty("rectificationStatus", status);
        changes.addProperty("supervisionStatus", "0");
        changes.addProperty("remarks", "");
        changes.addProperty("updatedAt", now());
        store.update("hazards", "hiddenId", id, changes);
        return Reply.ok("提交成功");
    }

    /** supervisionAndAudit (hiddenId, supervisionStatus 1 pass / 2 reject, remarks). */
    private Object auditGovernance(Request req) {
        String id = req.param("hiddenId", "");
        String status = req.param("supervisionStatus", "");
        String remarks = req.param("remarks", "").trim();
        if (store.find("hazards", "hiddenId", id) == null) {
            return Reply.fail("隐患不存在");
        }
        if (!"1".equals(status) && !"2".equals(status)) {
            return Reply.fail("请选择监督状态");
        }
        if ("2".equals(status) && remarks.isEmpty()) {
            return Reply.fail("请输入不合格原因");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("supervisionStatus", status);
        changes.addProperty("remarks", "2".equals(status) ? remarks : "");
        store.update("hazards", "hiddenId", id, changes);
        return Reply.ok("审核成功");
    }

    // ---- supervision tasks and inspection records ----

    private Object taskDetails(Request req) {
        JsonObject task = store.find("supervisionTasks", "jdiTaskId", req.param("jdiTaskId", ""));
        return task == null ? Reply.fail("任务不存在") : Reply.data(Store.copy(task));
    }

    private Object recordList(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : sorted(store.all("inspectionRecords"), "updatedAt")) {
            JsonObject row = Store.copy(r);
            row.addProperty("taskName", taskName(Store.str(r, "taskId")));
            String id = Store.str(r, "jdInspectionRecordId");
            row.addProperty("numberOfHiddenDangers", String.valueOf(store.count("itemRecords",
                    i -> id.equals(Store.str(i, "jdInspectionRecordId")) && "1".equals(Store.str(i, "existsHazard")))));
            rows.add(row);
        }
        return Store.page(rows, req);
    }

    /** checkObjectClassification: the top classes, or (parentId) the sub-classes of one. */
    private Object classes(Request req) {
        String parent = req.param("parentId", "0");
        return Store.page(store.filter("objectClasses", c -> parent.equals(Store.str(c, "parentId"))), 1, 100);
    }

    /** The classification fields of a record or checklist: ids and names of the class and its sub-class. */
    private void classFields(JsonObject into, String parentId, String childId) {
        JsonObject parent = store.find("objectClasses", "id", parentId);
        JsonObject child = store.find("objectClasses", "id", childId);
        into.addProperty("parentId", parentId);
        into.addProperty("parentName", parent == null ? "" : Store.str(parent, "name"));
        into.addProperty("childId", childId);
        into.addProperty("childName", child == null ? "" : Store.str(child, "name"));
    }

    /** A check item of the template as the app reads it, with the task and class fields. */
    private JsonObject itemView(JsonObject template, JsonObject head) {
        JsonObject o = Store.copy(template);
        for (String f : new String[]{"taskId", "taskName", "parentId", "parentName", "childId", "childName"}) {
            o.add(f, head.get(f));
        }
        return o;
    }

    private List<JsonObject> templates(String coll, String classId) {
        List<JsonObject> list = store.filter(coll, t -> classId.equals(Store.str(t, "classId")));
        list.sort(Comparator.comparingInt(t -> t.get("orderNumber").getAsInt()));
        return list;
    }

    /** checkObjectClassificationToObtain (jdiTaskId, parentId[, childId]): the empty checklist of that class. */
    private Object checklist(Request req) {
        JsonObject task = store.find("supervisionTasks", "jdiTaskId", req.param("jdiTaskId", ""));
        String parentId = req.param("parentId", "");
        String childId = req.param("childId", parentId);
        if (task == null || store.find("objectClasses", "id", childId) == null) {
            return Reply.fail("检查对象分类不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("taskId", Store.str(task, "jdiTaskId"));
        data.addProperty("taskName", Store.str(task, "taskName"));
        classFields(data, parentId, childId);
        JsonArray items = new JsonArray();
        for (JsonObject t : templates("checkItems", childId)) {
            JsonObject o = itemView(t, data);
            o.addProperty("existsHazard", "");
            o.addProperty("hazardPhoto", "");
            items.add(o);
        }
        JsonArray survey = new JsonArray();
        for (JsonObject t : templates("surveyItems", childId)) {
            JsonObject o = itemView(t, data);
            o.addProperty("fillResult", "");
            survey.add(o);
        }
        data.add("jdInspectionItemsAPPocVO", items);
        data.add("jdSurveyItemsocVO", survey);
        return Reply.data(data);
    }

    /** checkRecordDetails (jdInspectionRecordId): a record with its filled checklist. */
    private Object recordDetails(Request req) {
        JsonObject r = store.find("inspectionRecords", "jdInspectionRecordId", req.param("jdInspectionRecordId", ""));
        if (r == null) {
            return Reply.fail("检查记录不存在");
        }
        String id = Store.str(r, "jdInspectionRecordId");
        JsonObject data = Store.copy(r);
        data.addProperty("taskName", taskName(Store.str(r, "taskId")));
        inspectorFields(data, Store.str(r, "inspectorId"));
        classFields(data, Store.str(r, "parentId"), Store.str(r, "childId"));
        JsonArray items = new JsonArray();
        for (JsonObject i : store.filter("itemRecords", i -> id.equals(Store.str(i, "jdInspectionRecordId")))) {
            JsonObject o = itemView(store.find("checkItems", "jdInspectionItemsId", Store.str(i, "jdInspectionItemsId")), data);
            for (String f : new String[]{"jdInspectionItemsRecordId", "jdInspectionRecordId", "existsHazard", "hazardPhoto"}) {
                o.add(f, i.get(f));
            }
            items.add(o);
        }
        JsonArray survey = new JsonArray();
        for (JsonObject s : store.filter("surveyRecords", s -> id.equals(Store.str(s, "jdInspectionRecordId")))) {
            JsonObject o = itemView(store.find("surveyItems", "surveyItemsId", Store.str(s, "surveyItemsId")), data);
            for (String f : new String[]{"jdSurveyItemsRecordId", "jdInspectionRecordId", "fillResult"}) {
                o.add(f, s.get(f));
            }
            survey.add(o);
        }
        data.add("jdInspectionItemsAPPocVO", items);
        data.add("jdSurveyItemsocVO", survey);
        return Reply.data(data);
    }

    /**
     * addInspectionRecords / modifyTheInspectionObject: the record, its survey answers and its check items. An item
     * with a hazard becomes a result to rectify (未整改; 待执法 when the record is an enforcement one).
     */
    private Object saveRecord(Request req, boolean isNew) {
        JsonObject body = req.jsonObject();
        String enforcement = req.param("isEnforcement", "");
        if (!"0".equals(enforcement) && !"1".equals(enforcement)) {
            return Reply.fail("请选择是否执法");
        }
        JsonObject record;
        if (isNew) {
            JsonObject task = store.find("supervisionTasks", "jdiTaskId", req.param("taskId", ""));
            if (task == null) {
                return Reply.fail("检查任务不存在");
            }
            if (store.find("inspectionObjects", "inspectorId", req.param("inspectorId", "")) == null) {
                return Reply.fail("请选择检查对象");
            }
            if (store.find("objectClasses", "id", req.param("childId", "")) == null) {
                return Reply.fail("请选择检查对象分类");
            }
            record = new JsonObject();
            for (String f : new String[]{"taskId", "inspectorId", "parentId", "childId"}) {
                record.addProperty(f, req.param(f, ""));
            }
            record.addProperty("createdBy", Long.parseLong(req.userId()));
        } else {
            record = store.find("inspectionRecords", "jdInspectionRecordId", req.param("jdInspectionRecordId", ""));
            if (record == null) {
                return Reply.fail("检查记录不存在");
            }
        }
        JsonArray survey = body.has("jdSurveyItemsocVO") ? body.getAsJsonArray("jdSurveyItemsocVO") : new JsonArray();
        JsonArray items = body.has("jdInspectionItemsAPPocVO") ? body.getAsJsonArray("jdInspectionItemsAPPocVO") : new JsonArray();
        for (JsonElement e : survey) {
            if (Store.str(e.getAsJsonObject(), "fillResult").trim().isEmpty()) {
                return Reply.fail("请填写调查项");
            }
        }
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            String exists = Store.str(i, "existsHazard");
            if (!"0".equals(exists) && !"1".equals(exists)) {
                return Reply.fail("请填写检查项");
            }
            if ("1".equals(exists) && Store.str(i, "hazardPhoto").isEmpty()) {
                return Reply.fail("请上传隐患图片");
            }
        }
        JsonObject head = new JsonObject();
        head.addProperty("isEnforcement", enforcement);
        head.addProperty("attachmentAddress", req.param("attachmentAddress", ""));
        head.addProperty("updatedAt", now());
        String recordId;
        if (isNew) {
            for (java.util.Map.Entry<String, JsonElement> f : head.entrySet()) {
                record.add(f.getKey(), f.getValue());
            }
            recordId = Store.str(store.insert("inspectionRecords", "jdInspectionRecordId", record), "jdInspectionRecordId");
            JsonObject started = new JsonObject();
            started.addProperty("taskStatus", "1");
            store.update("supervisionTasks", "jdiTaskId", Store.str(record, "taskId"), started);
        } else {
            recordId = Store.str(record, "jdInspectionRecordId");
            store.update("inspectionRecords", "jdInspectionRecordId", recordId, head);
        }
        for (JsonElement e : survey) {
            JsonObject s = e.getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("fillResult", Store.str(s, "fillResult"));
            if (isNew) {
                answer.addProperty("jdInspectionRecordId", recordId);
                answer.addProperty("surveyItemsId", Store.str(s, "surveyItemsId"));
                store.insert("surveyRecords", "jdSurveyItemsRecordId", answer);
            } else {
                store.update("surveyRecords", "jdSurveyItemsRecordId", Store.str(s, "jdSurveyItemsRecordId"), answer);
            }
        }
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            boolean hazard = "1".equals(Store.str(i, "existsHazard"));
            JsonObject item = new JsonObject();
            item.addProperty("existsHazard", Store.str(i, "existsHazard"));
            item.addProperty("hazardPhoto", hazard ? Store.str(i, "hazardPhoto") : "");
            item.addProperty("updatedAt", now());
            JsonObject old = isNew ? null : store.find("itemRecords", "jdInspectionItemsRecordId", Store.str(i, "jdInspectionItemsRecordId"));
            if (old == null || hazard != "1".equals(Store.str(old, "existsHazard"))) {
                item.addProperty("rectificationStatus", hazard ? "2" : "1");
                item.addProperty("isEnforcement", hazard && "1".equals(enforcement) ? "2" : "0");
            }
            if (isNew) {
                item.addProperty("jdInspectionRecordId", recordId);
                item.addProperty("jdInspectionItemsId", Store.str(i, "jdInspectionItemsId"));
                for (String f : new String[]{"isDelayed", "delayTime", "rectificationFunds", "hazardRectificationPhoto",
                        "rectificationOrControlMeasures", "rectificationDate", "enforcementType", "penaltyAmount",
                        "enforcementDate", "otherEnforcementNotes", "remarks"}) {
                    item.addProperty(f, "");
                }
                store.insert("itemRecords", "jdInspectionItemsRecordId", item);
            } else if (old != null) {
                store.update("itemRecords", "jdInspectionItemsRecordId", Store.str(old, "jdInspectionItemsRecordId"), item);
            }
        }
        return Reply.ok(isNew ? "新增成功" : "修改成功");
    }

    // ---- supervision results ----

    /** A result (an item record with a hazard) flattened with its check item, record, task and object. */
    private JsonObject resultView(JsonObject item) {
        JsonObject o = Store.copy(item);
        JsonObject template = store.find("checkItems", "jdInspectionItemsId", Store.str(item, "jdInspectionItemsId"));
        for (String f : new String[]{"hazardName", "hazardLevel", "hazardDescription", "hazardCategoryCode"}) {
            o.addProperty(f, template == null ? "" : Store.str(template, f));
        }
        JsonObject record = store.find("inspectionRecords", "jdInspectionRecordId", Store.str(item, "jdInspectionRecordId"));
        if (record != null) {
            o.addProperty("attachmentAddress", Store.str(record, "attachmentAddress"));
            o.addProperty("taskName", taskName(Store.str(record, "taskId")));
            inspectorFields(o, Store.str(record, "inspectorId"));
            classFields(o, Store.str(record, "parentId"), Store.str(record, "childId"));
        }
        return o;
    }

    /** Results filtered by rectificationStatus; company (the enterprise's own results) or null for all. */
    private Object resultList(Request req, String company) {
        String want = req.param("rectificationStatus", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : sorted(store.filter("itemRecords", i -> "1".equals(Store.str(i, "existsHazard"))
                && (want.isEmpty() || want.equals(Store.str(i, "rectificationStatus")))), "updatedAt")) {
            JsonObject row = resultView(i);
            if (company == null || company.equals(Store.str(row, "inspectorName"))) {
                rows.add(row);
            }
        }
        return Store.page(rows, req);
    }

    private JsonObject result(Request req) {
        JsonObject i = store.find("itemRecords", "jdInspectionItemsRecordId", req.param("jdInspectionItemsRecordId", ""));
        return i == null || !"1".equals(Store.str(i, "existsHazard")) ? null : i;
    }

    private Object resultDetails(Request req) {
        JsonObject i = result(req);
        return i == null ? Reply.fail("检查结果不存在") : Reply.data(resultView(i));
    }

    /** modificationOfEnterpriseInspectionResults: the enterprise's rectification (or delay) of a result. */
    private Object answerResult(Request req) {
        JsonObject i = result(req);
        if (i == null) {
            return Reply.fail("检查结果不存在");
        }
        String delayed = req.param("isDelayed", "");
        String status = req.param("rectificationStatus", "");
        String funds = req.param("rectificationFunds", "");
        if (!funds.matches("\\d+(\\.\\d{1,2})?")) {
            return Reply.fail("请输入整改资金");
        }
        JsonObject changes = new JsonObject();
        if ("1".equals(delayed) && "2".equals(status)) {
            if (req.param("delayTime", "").isEmpty()) {
                return Reply.fail("请选择延期时间");
            }
        } else if ("0".equals(delayed) || "1".equals(delayed)) {
            if (!"3".equals(status) && !"4".equals(status)) {
                return Reply.fail("请选择整改状态");
            }
            if (req.param("rectificationOrControlMeasures", "").trim().isEmpty() || req.param("hazardRectificationPhoto", "").isEmpty()) {
                return Reply.fail("请填写整改措施并上传整改照片");
            }
        } else {
            return Reply.fail("请选择是否延期");
        }
        for (String f : new String[]{"delayTime", "hazardRectificationPhoto", "rectificationOrControlMeasures"}) {
            changes.addProperty(f, req.param(f, ""));
        }
        changes.addProperty("rectificationFunds", funds);
        changes.addProperty("isDelayed", delayed);
        changes.addProperty("rectificationStatus", status);
        changes.addProperty("updatedAt", now());
        store.update("itemRecords", "jdInspectionItemsRecordId", Store.str(i, "jdInspectionItemsRecordId"), changes);
        return Reply.ok("提交成功");
    }

    /** modifySupervisionAndInspection: the government's review (rectification deadline, enforcement) of a result. */
    private Object reviewResult(Request req) {
        JsonObject i = result(req);
        if (i == null) {
            return Reply.fail("检查结果不存在");
        }
        String enforcement = req.param("isEnforcement", "");
        if (!"0".equals(enforcement) && !"1".equals(enforcement)) {
            return Reply.fail("请选择是否执法");
        }
        if (req.param("rectificationDate", "").isEmpty()) {
            return Reply.fail("请选择整改时间");
        }
        JsonObject changes = new JsonObject();
        if ("1".equals(enforcement)) {
            int type = req.intParam("enforcementType", 0);
            if (type < 1 || type > 7) {
                return Reply.fail("请选择执法类型");
            }
            if (!req.param("penaltyAmount", "").matches("\\d+(\\.\\d+)?") || req.param("enforcementDate", "").isEmpty()) {
                return Reply.fail("请填写处罚金额和执法时间");
            }
        }
        for (String f : new String[]{"enforcementType", "penaltyAmount", "otherEnforcementNotes", "enforcementDate"}) {
            changes.addProperty(f, "1".equals(enforcement) ? req.param(f, "") : "");
        }
        changes.addProperty("isEnforcement", enforcement);
        changes.addProperty("rectificationDate", req.param("rectificationDate"));
        changes.addProperty("remarks", req.param("remarks", ""));
        changes.addProperty("updatedAt", now());
        store.update("itemRecords", "jdInspectionItemsRecordId", Store.str(i, "jdInspectionItemsRecordId"), changes);
        return Reply.ok("保存成功");
    }

    // ---- helpers ----

    private String personName(String userId) {
        JsonObject p = store.find("dcPersons", "userId", userId);
        return p == null ? "" : Store.str(p, "nickName");
    }

    /** The enterprise of the logged-in employee ("" when they belong to none). */
    private String companyOf(Request req) {
        JsonObject p = store.find("dcPersons", "userId", req.userId());
        return p == null ? "" : Store.str(p, "company");
    }

    private String taskName(String taskId) {
        JsonObject t = store.find("supervisionTasks", "jdiTaskId", taskId);
        return t == null ? "" : Store.str(t, "taskName");
    }

    private void inspectorFields(JsonObject into, String inspectorId) {
        JsonObject o = store.find("inspectionObjects", "inspectorId", inspectorId);
        into.addProperty("inspectorId", inspectorId);
        into.addProperty("inspectorName", o == null ? "" : Store.str(o, "inspectorName"));
        into.addProperty("inspectortel", o == null ? "" : Store.str(o, "inspectortel"));
    }

    /** Newest first by a time field. */
    private static List<JsonObject> sorted(List<JsonObject> rows, String timeField) {
        rows.sort((a, b) -> Store.str(b, timeField).compareTo(Store.str(a, timeField)));
        return rows;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
