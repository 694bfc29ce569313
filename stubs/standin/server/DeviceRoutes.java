/* Stand-in server for the app's own backend (not reachable here): Household device installation, acceptance, verification and QR replacement endpoints. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Household device installation, acceptance, verification and QR replacement endpoints, over the
 * seed collections of seed/devices.json: boilerBrands, meterAccounts (gas-meter accounts), householdBindings (an
 * installer's binding of a household's devices), installAcceptances (安检验收 of a binding), installSecurityIssues,
 * installVerifications (核查 of a binding) and qrReplacements; towns and villages go into the shared regions.
 * <p>
 * Binding states (bindingStatus): "0" awaiting confirmation, "1" confirmed (the customer signed the acceptance on
 * the installer's phone, or later in the app), "2" to rectify (the verification failed), "3" qualified (it passed),
 * "999" voided (the installer reported the device faulty). A QR code or NFC tag belongs to one live binding only.
 * Verification states (checkStatus): "0" to rectify, "1" unqualified (a review sent the rectification back),
 * "2" rectified (awaiting review), "3" qualified. Only a confirmed binding is verified, once; a verification
 * passes when all three check buttons are "0" (in order). A failed one needs a problem description.
 * QR replacements (reviewState): "1" submitted for review, "2" sent back, "3" accepted; a household whose
 * installation was confirmed or qualified (isReplacedAfterReview "1") needs photos and the customer's signature.
 */
public final class DeviceRoutes implements Routes {

    private StandInServer server;
    private Store store;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        this.store = server.store();

        server.route("GET", "/appApi/device/yjDevicesTypequeryByPage", req -> Store.page(store.all("boilerBrands"), 1, 100));
        server.route("POST", "/appApi/selectUserGasMeterNoAccurateWorker", this::meterAccounts);
        server.route("GET", "/appApi/device/accurateInquiryOfGasMeterNumber", this::bindingForReplacement);
        server.route("POST", "/appApi/verificationCode", this::verifySmsCode);
        server.route("POST", "/appApi/device/bindDevicestaff", this::bind);
        server.route("GET", "/appApi/device/employeeQueryUserBindingRecord", this::myBindings);
        server.route("GET", "/appApi/device/employeeReportsEquipmentMalfunction", this::reportFault);
        server.route("PUT", "/appApi/device/editBoundUserInformation", this::editBinding);

        server.route("GET", "/appApi/device/querySecurityInspectionAndAcceptance", this::acceptance);
        server.route("GET", "/appApi/device/queryUserInstallationInformation", this::acceptance);
        server.route("GET", "/appApi/device/queryEquipmentGasSecurityIssues", req ->
                Store.page(store.all("installSecurityIssues"), 1, 100));
        server.route("POST", "/appApi/device/securityInspectionAndAcceptance", this::accept);
        server.route("POST", "/appApi/device/confirmationOfInstallationInformation", this::residentConfirms);

        server.route("GET", "/appApi/device/verificationRecordDetails", this::verificationDetails);
        server.route("POST", "/appApi/device/equipmentInstallationVerification", this::verify);
        server.route("GET", "/appApi/device/verificationRecordList", req -> verificationList(req, true));
        server.route("GET", "/appApi/device/installationRecordList", req -> verificationList(req, false));
        server.route("POST", "/appApi/device/employeeRectificationVerification", this::rectify);
        server.route("POST", "/appApi/device/verificationPersonnelReviewFunction", this::review);

        server.route("GET", "/appApi/device/queryTheListOfReplacementQRCodes", this::replacements);
        server.route("GET", "/appApi/device/queryQrCodeReplacementRecordsById", this::replacement);
        server.route("POST", "/appApi/device/replaceQRCode", this::replaceQrCode);
    }

    // ---- helpers ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static boolean live(JsonObject binding) {
        return !"999".equals(Store.str(binding, "bindingStatus"));
    }

    /** The live binding of a gas meter, or null. */
    private JsonObject bindingOfMeter(String gasMeterNumber) {
        for (JsonObject b : store.filter("householdBindings", b -> Store.str(b, "gasMeterNumber").equals(gasMeterNumber))) {
            if (live(b)) {
                return b;
            }
        }
        return null;
    }

    /** The live binding (other than exceptId) that holds a QR code or NFC tag, or null. */
    private JsonObject holderOf(String code, String exceptId) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (JsonObject b : store.all("householdBindings")) {
            if (live(b) && !Store.str(b, "id").equals(exceptId)) {
                for (String f : new String[]{"stoveQrCode", "stoveNfc", "wallBoilerQrCode", "wallBoilerNfc"}) {
                    if (code.equals(Store.str(b, f))) {
                        return b;
                    }
                }
            }
        }
        return null;
    }

    /** A refusal when one of the codes already belongs to another household, else null. */
    private JsonObject codesTaken(JsonObject body, String exceptId) {
        for (String f : new String[]{"stoveQrCode", "stoveNfc", "wallBoilerQrCode", "wallBoilerNfc"}) {
            JsonObject holder = holderOf(Store.str(body, f), exceptId);
            if (holder != null) {
                return Reply.fail(Store.str(body, f) + "已绑定其他用户（" + Store.str(holder, "userName") + "）");
            }
        }
        return null;
    }

    private JsonObject acceptanceOf(JsonObject binding) {
        return store.find("installAcceptances", "bindingId", Store.str(binding, "id"));
    }

    /** The latest verification of a binding, or null. */
    private JsonObject verificationOf(JsonObject binding) {
        JsonObject last = null;
        for (JsonObject v : store.filter("installVerifications", v -> Store.str(v, "bindingId").equals(Store.str(binding, "id")))) {
            last = v;
        }
        return last;
    }

    private void setStatus(JsonObject binding, String status) {
        JsonObject c = new JsonObject();
        c.addProperty("bindingStatus", status);
        store.update("householdBindings", "id", Store.str(binding, "id"), c);
    }

    /** A copy of a binding as the list and detail beans read it (int fields only when numeric). */
    private JsonObject bindingView(JsonObject binding) {
        JsonObject o = Store.copy(binding);
        if (!Store.str(o, "userId").matches("\\d+")) {
            o.remove("userId");
        }
        return o;
    }

    /** A binding with its acceptance photos and latest verification, as VerificationRecordDetailsBean / CheckShebeiListBean read it. */
    private JsonObject verificationView(JsonObject binding, JsonObject verification) {
        JsonObject o = bindingView(binding);
        JsonObject acceptance = acceptanceOf(binding);
        if (acceptance != null) {
            o.addProperty("stoveQrCodePhotos", firstOf(acceptance, "cookerPhotosRectification", "cookerPhotos"));
            o.addProperty("wallBoilerQrCodePhotos", firstOf(acceptance, "wallHangingPhotosRectification", "wallHangingPhotos"));
            o.addProperty("installationAndDebuggingPhotos", Store.str(acceptance, "installationAndDebuggingPhotos"));
            o.addProperty("customerSignature", Store.str(acceptance, "customerSignature"));
        }
        if (verification != null) {
            for (Map.Entry<String, JsonElement> e : verification.entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("bindingId")) {
                    o.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        o.addProperty("latitude", number(Store.str(binding, "latitude")));
        o.addProperty("longitude", number(Store.str(binding, "longitude")));
        return o;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String firstOf(JsonObject o, String a, String b) {
        return Store.str(o, a).isEmpty() ? Store.str(o, b) : Store.str(o, a);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String timeField) {
        rows.sort((a, b) -> Store.str(b, timeField).compareTo(Store.str(a, timeField)));
        return rows;
    }

    private static JsonArray docUrls(String json) {
        JsonArray out = new JsonArray();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                String url = e.getAsJsonObject().has("docUrl") ? e.getAsJsonObject().get("docUrl").getAsString() : "";
                if (!url.isEmpty() && !"null".equals(url)) {
                    JsonObject d = new JsonObject();
                    d.addProperty("docUrl", url);
                    out.add(d);
                }
            }
        } catch (Exception notAList) {
            // no photos
        }
        return out;
    }

    private String nickName(Request req) {
        return Store.str(req.user(), "nickName");
    }

    // ---- household lookup, SMS check, binding ----

    /** POST selectUserGasMeterNoAccurateWorker (gasMeterNo) → the account with that meter and its binding state. */
    private Object meterAccounts(Request req) {
        String meter = req.param("gasMeterNo", "").trim();
        JsonArray data = new JsonArray();
        for (JsonObject a : store.filter("meterAccounts", a -> Store.str(a, "gasMeterNo").equals(meter))) {
            JsonObject row = Store.copy(a);
            JsonObject b = bindingOfMeter(meter);
            row.addProperty("bindingStatus", b == null ? "" : Store.str(b, "bindingStatus"));
            data.add(row);
        }
        JsonObject o = Reply.ok(data.size() == 0 ? "未查询到表号" + meter + "的用户" : "查询成功");
        o.add("data", data);
        return o;
    }

    /** GET accurateInquiryOfGasMeterNumber (gasMeterNumber) → the household's binding, its codes as the old ones. */
    private Object bindingForReplacement(Request req) {
        String meter = req.param("gasMeterNumber", "").trim();
        JsonArray data = new JsonArray();
        JsonObject b = bindingOfMeter(meter);
        if (b != null) {
            JsonObject row = bindingView(b);
            row.addProperty("createdAt", Store.str(b, "bindingTime"));
            oldCodes(b, row);
            row.addProperty("isReplacedAfterReview", reviewedBefore(b) ? "1" : "0");
            row.addProperty("reviewState", "");
            row.remove("id");
            data.add(row);
        }
        JsonObject o = Reply.ok(data.size() == 0 ? "该表号未绑定设备" : "查询成功");
        o.add("data", data);
        return o;
    }

    /** The binding's codes and boiler brand, as the old ones of a replacement. */
    private static void oldCodes(JsonObject binding, JsonObject into) {
        into.addProperty("oldStoveQrCode", Store.str(binding, "stoveQrCode"));
        into.addProperty("oldStoveNfc", Store.str(binding, "stoveNfc"));
        into.addProperty("oldWallBoilerQrCode", Store.str(binding, "wallBoilerQrCode"));
        into.addProperty("oldWallBoilerNfc", Store.str(binding, "wallBoilerNfc"));
        into.addProperty("oldWallBoilerBrand", Store.str(binding, "wallBoilerBrand"));
        into.addProperty("oldWallBoilerBrandName", Store.str(binding, "wallBoilerBrandName"));
    }

    private static boolean reviewedBefore(JsonObject binding) {
        String s = Store.str(binding, "bindingStatus");
        return s.equals("1") || s.equals("3");
    }

    /** POST verificationCode (phoneCode, code): the customer's SMS code. */
    private Object verifySmsCode(Request req) {
        if (!server.checkSmsCode(req.param("phoneCode", ""), req.param("code"))) {
            return Reply.fail("验证码错误或已失效");
        }
        return Reply.ok("验证成功");
    }

    private static final String[] BINDING_FIELDS = {"userName", "idCard", "phoneNumber", "latitude", "longitude", "region",
            "areaAddressCode", "address", "gasMeterNumber", "type", "stoveQrCode", "stoveNfc", "stoveBrand",
            "stoveFlameoutProtection", "stoveInstallDate", "wallBoilerQrCode", "wallBoilerNfc", "wallBoilerBrand",
            "wallBoilerBrandType", "wallBoilerBrandName", "wallBoilerPower", "wallBoilerInstallDate"};

    /** POST-json bindDevicestaff (YjDevicesUserBean): a new binding, awaiting confirmation. */
    private Object bind(Request req) {
        JsonObject body = req.jsonObject();
        String meter = Store.str(body, "gasMeterNumber");
        if (meter.isEmpty() || Store.str(body, "userName").isEmpty()) {
            return Reply.fail("表号和用户姓名不能为空");
        }
        if (Store.str(body, "stoveQrCode").isEmpty() && Store.str(body, "wallBoilerQrCode").isEmpty()) {
            return Reply.fail("至少绑定一个二维码");
        }
        if (bindingOfMeter(meter) != null) {
            return Reply.fail("表号" + meter + "已绑定设备");
        }
        JsonObject taken = codesTaken(body, "");
        if (taken != null) {
            return taken;
        }
        JsonObject b = new JsonObject();
        for (String f : BINDING_FIELDS) {
            b.addProperty(f, Store.str(body, f));
        }
        JsonObject account = store.find("meterAccounts", "gasMeterNo", meter);
        b.addProperty("userId", account == null ? "" : Store.str(account, "userId"));
        b.addProperty("bindingStatus", "0");
        b.addProperty("deviceStatus", "1");
        b.addProperty("deviceName", "燃气云控终端");
        b.addProperty("bindingTime", now());
        b.addProperty("employeeId", Integer.parseInt(req.userId()));
        b.addProperty("devicePicture", "");
        long id = store.nextId("householdBindings", "id");
        b.addProperty("id", id);
        b.addProperty("deviceId", String.format(Locale.ROOT, "YJ%06d", 100000 + id));
        store.insert("householdBindings", b);
        return Reply.ok("绑定成功");
    }

    /**
     * GET employeeQueryUserBindingRecord (bindingStatus, universalField, pageNum, pageSize) → the installer's
     * bindings in that state, newest first, paged, each page grouped by day: rows [{title: yyyy-MM-dd, rows}].
     */
    private Object myBindings(Request req) {
        String status = req.param("bindingStatus", "");
        String key = req.param("universalField", "").trim();
        List<JsonObject> mine = newestFirst(store.filter("householdBindings", b ->
                Store.str(b, "employeeId").equals(req.userId())
                        && (status.isEmpty() || Store.str(b, "bindingStatus").equals(status))
                        && (key.isEmpty() || Store.str(b, "userName").contains(key) || Store.str(b, "phoneNumber").contains(key)
                        || Store.str(b, "gasMeterNumber").contains(key))), "bindingTime");
        JsonObject page = Store.page(mine, req);
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonElement e : page.getAsJsonArray("rows")) {
            String day = Store.str(e.getAsJsonObject(), "bindingTime");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            days.computeIfAbsent(day, d -> new JsonArray()).add(bindingView(e.getAsJsonObject()));
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> d : days.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("title", d.getKey());
            g.add("rows", d.getValue());
            groups.add(g);
        }
        page.add("rows", groups);
        return page;
    }

    /** GET employeeReportsEquipmentMalfunction (deviceId): the installer voids a binding whose device is faulty. */
    private Object reportFault(Request req) {
        JsonObject b = store.find("householdBindings", "deviceId", req.param("deviceId", ""));
        if (b == null || !live(b) || !Store.str(b, "employeeId").equals(req.userId())) {
            return Reply.fail("设备不存在或不是您安装的设备");
        }
        JsonObject c = new JsonObject();
        c.addProperty("bindingStatus", "999");
        c.addProperty("deviceStatus", "999");
        c.addProperty("faultReportTime", now());
        store.update("householdBindings", "id", Store.str(b, "id"), c);
        return Reply.ok("设备故障已上报，绑定记录已作废");
    }

    /** PUT editBoundUserInformation (YjDevicesUserBean with id): the installer corrects a binding. */
    private Object editBinding(Request req) {
        JsonObject body = req.jsonObject();
        JsonObject b = store.find("householdBindings", "id", Store.str(body, "id"));
        if (b == null || !live(b) || !Store.str(b, "employeeId").equals(req.userId())) {
            return Reply.fail("绑定记录不存在");
        }
        if ("3".equals(Store.str(b, "bindingStatus"))) {
            return Reply.fail("已合格的记录不能修改");
        }
        JsonObject other = bindingOfMeter(Store.str(body, "gasMeterNumber"));
        if (other != null && other != b) {
            return Reply.fail("表号" + Store.str(body, "gasMeterNumber") + "已绑定设备");
        }
        JsonObject c = new JsonObject();
        for (String f : BINDING_FIELDS) {
            if (body.has(f) && !body.get(f).isJsonNull() && !(f.endsWith("QrCode") || f.endsWith("Nfc"))) {
                c.add(f, body.get(f));
            }
        }
        c.addProperty("updateTime", now());
        store.update("householdBindings", "id", Store.str(b, "id"), c);
        return Reply.ok("修改成功");
    }

    // ---- acceptance ----

    /**
     * GET querySecurityInspectionAndAcceptance / queryUserInstallationInformation (gasMeterNumber, or deviceId) → the
     * binding's acceptance with the household's data, or data null before the acceptance. A resident sees only
     * an installation at their own phone number.
     */
    private Object acceptance(Request req) {
        String deviceId = req.param("deviceId", "");
        JsonObject b = deviceId.isEmpty() ? bindingOfMeter(req.param("gasMeterNumber", ""))
                : store.filter("householdBindings", x -> live(x) && Store.str(x, "deviceId").equals(deviceId)).stream().findFirst().orElse(null);
        if (b == null) {
            return Reply.fail("未查询到该户的安装信息");
        }
        if ("ordinary_users".equals(Store.str(req.user(), "userType"))
                && !Store.str(b, "phoneNumber").equals(Store.str(req.user(), "phonenumber"))) {
            return Reply.fail("无权查看该安装信息");
        }
        JsonObject a = acceptanceOf(b);
        if (a == null) {
            JsonObject o = Reply.ok("暂无验收信息");
            o.add("data", null);
            return o;
        }
        JsonObject data = Store.copy(a);
        for (String f : new String[]{"userName", "phoneNumber", "idCard", "region", "address", "gasMeterNumber", "bindingStatus",
                "stoveQrCode", "wallBoilerQrCode", "wallBoilerBrand", "deviceId"}) {
            data.addProperty(f, Store.str(b, f));
        }
        return Reply.data(data);
    }

    private static final String[] ACCEPTANCE_FIELDS = {"secondFireSource", "cookerSelfExtinguishingDevice", "announciatorIsNormal",
            "selfClosingValveIsNormal", "gasIsNormal", "solenoidValve", "projectOption", "remarks", "remarksImg",
            "isItAMobilePhone", "customerSignature", "verifyPhoneNumber", "imei", "cookerPhotos", "wallHangingPhotos",
            "panoramicImage", "gasMeterNumberPhotos", "installationAndDebuggingPhotos", "cookerPhotosRectification",
            "wallHangingPhotosRectification", "panoramicImageRectification", "gasMeterNumberPhotosRec", "rectificationPhotos"};

    /**
     * POST-json securityInspectionAndAcceptance: the installer's acceptance of a binding (photos, safety answers,
     * problems found), or its rectification (the *Rectification photos). With the customer's signature on the
     * phone the binding is confirmed; else the customer is asked in the app to confirm.
     */
    private Object accept(Request req) {
        JsonObject body = req.jsonObject();
        JsonObject b = bindingOfMeter(Store.str(body, "gasMeterNumber"));
        if (b == null) {
            return Reply.fail("未查询到该户的安装信息");
        }
        boolean rectification = body.has("cookerPhotosRectification");
        if (!rectification && acceptanceOf(b) != null) {
            return Reply.fail("该户已验收");
        }
        if ("0".equals(Store.str(body, "gasIsNormal")) && Store.str(body, "projectOption").isEmpty()) {
            return Reply.fail("燃气安检异常时至少选择一项问题");
        }
        boolean signedHere = "0".equals(Store.str(body, "isItAMobilePhone"));
        if (signedHere && Store.str(body, "customerSignature").isEmpty()) {
            return Reply.fail("请让用户签字");
        }
        JsonObject a = acceptanceOf(b);
        JsonObject c = new JsonObject();
        for (String f : ACCEPTANCE_FIELDS) {
            if (body.has(f) && !body.get(f).isJsonNull()) {
                c.add(f, body.get(f));
            }
        }
        JsonArray issues = new JsonArray();
        for (String id : Store.str(body, "projectOption").split(",")) {
            JsonObject issue = store.find("installSecurityIssues", "equipmentProjectId", id.trim());
            if (issue != null) {
                issues.add(Store.copy(issue));
            }
        }
        c.add("projectIssues", issues);
        c.addProperty("operatorId", Integer.parseInt(req.userId()));
        c.addProperty("modificationTime", now());
        if (a == null) {
            c.addProperty("bindingId", b.get("id").getAsInt());
            c.addProperty("gasMeterNumber", Store.str(b, "gasMeterNumber"));
            c.addProperty("deviceId", Store.str(b, "deviceId"));
            c.addProperty("qrcodeUserId", Store.str(body, "qrcodeUserId"));
            c.addProperty("userName", Store.str(b, "userName"));
            c.addProperty("isReplaceFastQrCode", "0");
            c.addProperty("serviceStarRating", "");
            c.addProperty("finalRejection", "");
            c.addProperty("creationTime", now());
            store.insert("installAcceptances", c);
        } else {
            store.update("installAcceptances", "id", Store.str(a, "id"), c);
        }
        if (rectification) {
            markRectified(b, "");
        } else if (signedHere) {
            setStatus(b, "1");
        } else {
            askResidentToConfirm(b);
        }
        return Reply.ok(rectification ? "整改已提交" : "验收提交成功");
    }

    /** A message to the household's app user: confirm the installation (message link yj_devices_installationRecord). */
    private void askResidentToConfirm(JsonObject binding) {
        JsonObject user = store.find("users", "phonenumber", Store.str(binding, "phoneNumber"));
        if (user == null) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("userId", Store.str(user, "userId"));
        n.addProperty("noticeType", "2");
        n.addProperty("noticeTitle", "设备安装信息待确认");
        n.addProperty("title", "设备安装信息待确认");
        String text = "您家的燃气设备已安装完成（表号" + Store.str(binding, "gasMeterNumber") + "），请查看安装信息并签字确认。";
        n.addProperty("noticeContent", text);
        n.addProperty("pushDesc", text);
        n.addProperty("resume", text);
        n.addProperty("createTime", now());
        n.addProperty("createBy", "system");
        n.addProperty("isRead", "0");
        n.addProperty("status", "0");
        n.addProperty("openType", "1");
        n.addProperty("openPage", "");
        n.addProperty("correspondingClassification", "yj_devices_installationRecord");
        n.addProperty("canshu", Store.str(binding, "gasMeterNumber"));
        n.addProperty("openUrl", "");
        store.insert("notices", "noticeId", n);
    }

    /** POST-json confirmationOfInstallationInformation (gasMeterNumber, serviceStarRating, customerSignature): the resident confirms. */
    private Object residentConfirms(Request req) {
        JsonObject b = bindingOfMeter(req.param("gasMeterNumber", ""));
        if (b == null || !Store.str(b, "phoneNumber").equals(Store.str(req.user(), "phonenumber"))) {
            return Reply.fail("未查询到您的安装信息");
        }
        JsonObject a = acceptanceOf(b);
        if (a == null) {
            return Reply.fail("设备尚未验收，暂不能确认");
        }
        if (req.param("customerSignature", "").isEmpty()) {
            return Reply.fail("请签字后提交");
        }
        int stars = req.intParam("serviceStarRating", 0);
        if (stars < 1 || stars > 5) {
            return Reply.fail("请评价等级");
        }
        JsonObject c = new JsonObject();
        c.addProperty("customerSignature", req.param("customerSignature"));
        c.addProperty("serviceStarRating", String.valueOf(stars));
        c.addProperty("confirmationTime", now());
        store.update("installAcceptances", "id", Store.str(a, "id"), c);
        if ("0".equals(Store.str(b, "bindingStatus"))) {
            setStatus(b, "1");
        }
        return Reply.ok("确认成功");
    }

    // ---- verification ----

    private JsonObject bindingOfCode(String code) {
        for (JsonObject b : store.all("householdBindings")) {
            if (live(b) && !code.isEmpty() && (code.equals(Store.str(b, "stoveQrCode")) || code.equals(Store.str(b, "wallBoilerQrCode")))) {
                return b;
            }
        }
        return null;
    }

    /** GET verificationRecordDetails (qrCodeId: a stove or wall-boiler QR code) → the binding with its latest verification. */
    private Object verificationDetails(Request req) {
        JsonObject b = bindingOfCode(req.param("qrCodeId", ""));
        if (b == null) {
            return Reply.fail("未查询到该二维码的安装信息");
        }
        return Reply.data(verificationView(b, verificationOf(b)));
    }

    /** POST-json equipmentInstallationVerification: the verifier checks a confirmed installation; pass → qualified, else to rectify. */
    private Object verify(Request req) {
        JsonObject body = req.jsonObject();
        JsonObject b = bindingOfMeter(Store.str(body, "gasMeterNumber"));
        if (b == null) {
            return Reply.fail("未查询到该户的安装信息");
        }
        String status = Store.str(b, "bindingStatus");
        if (status.equals("0")) {
            return Reply.fail("安装信息尚未确认，不能核查");
        }
        if (!status.equals("1")) {
            return Reply.fail("该户已核查，不能重复核查");
        }
        JsonArray photos = docUrls(Store.str(body, "checkSitephotos"));
        if (photos.size() == 0) {
            return Reply.fail("请上传现场照片");
        }
        boolean pass = true;
        for (String f : new String[]{"checkButton1", "checkButton2", "checkButton3"}) {
            pass &= "0".equals(Store.str(body, f));
        }
        String problem = Store.str(body, "checkProblemdescription").trim();
        if (!pass && problem.isEmpty()) {
            return Reply.fail("核查不合格时请填写问题描述");
        }
        JsonObject v = new JsonObject();
        v.addProperty("bindingId", b.get("id").getAsInt());
        v.addProperty("gasMeterNumber", Store.str(b, "gasMeterNumber"));
        v.addProperty("checkStatus", pass ? "3" : "0");
        for (String f : new String[]{"checkButton1", "checkButton2", "checkButton3"}) {
            v.addProperty(f, Store.str(body, f));
        }
        v.addProperty("checkProblemdescription", problem);
        v.addProperty("checkSitephotos", Store.str(body, "checkSitephotos"));
        v.add("checkSitephotoss", photos);
        v.addProperty("verifierId", Integer.parseInt(req.userId()));
        v.addProperty("verificationPersonnel", nickName(req));
        v.addProperty("creationTime", now());
        v.addProperty("inspectionTime", now());
        v.addProperty("checkTheRemarks", "");
        v.addProperty("checkSitephotosRectification", "");
        v.addProperty("checkReasonsForRectification", "");
        v.addProperty("checkTheRectificationTime", "");
        store.insert("installVerifications", v);
        setStatus(b, pass ? "3" : "2");
        return Reply.ok(pass ? "核查合格，已挂牌" : "核查不合格，已通知安装人员整改");
    }

    /**
     * GET verificationRecordList / installationRecordList (checkStatus, pageNum, pageSize) → the verifications in
     * that state that the user made (verifier) or whose installation the user made (installer), newest first.
     */
    private Object verificationList(Request req, boolean asVerifier) {
        String status = req.param("checkStatus", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : newestFirst(store.filter("installVerifications", v ->
                status.isEmpty() || Store.str(v, "checkStatus").equals(status)), "creationTime")) {
            JsonObject b = store.find("householdBindings", "id", Store.str(v, "bindingId"));
            if (b == null || verificationOf(b) != v) {
                continue;
            }
            String who = asVerifier ? Store.str(v, "verifierId") : Store.str(b, "employeeId");
            if (who.equals(req.userId())) {
                rows.add(verificationView(b, v));
            }
        }
        return Store.page(rows, req);
    }

    private void markRectified(JsonObject binding, String remarks) {
        JsonObject v = verificationOf(binding);
        if (v != null && (Store.str(v, "checkStatus").equals("0") || Store.str(v, "checkStatus").equals("1"))) {
            JsonObject c = new JsonObject();
            c.addProperty("checkStatus", "2");
            c.addProperty("checkTheRectificationTime", now());
            if (!remarks.isEmpty()) {
                c.addProperty("checkTheRemarks", remarks);
            }
            store.update("installVerifications", "id", Store.str(v, "id"), c);
        }
    }

    /** POST-json employeeRectificationVerification (gasMeterNumber, checkTheRemarks, checkSitephotosRectification): the installer's rectification. */
    private Object rectify(Request req) {
        JsonObject b = bindingOfMeter(req.param("gasMeterNumber", ""));
        JsonObject v = b == null ? null : verificationOf(b);
        if (v == null || !Store.str(b, "employeeId").equals(req.userId())) {
            return Reply.fail("未查询到您的核查记录");
        }
        String state = Store.str(v, "checkStatus");
        if (!state.equals("0") && !state.equals("1")) {
            return Reply.fail("该记录无需整改");
        }
        if (req.param("checkTheRemarks", "").trim().isEmpty()) {
            return Reply.fail("请输入整改描述");
        }
        if (docUrls(req.param("checkSitephotosRectification", "")).size() == 0) {
            return Reply.fail("请上传整改照片");
        }
        JsonObject c = new JsonObject();
        c.addProperty("checkSitephotosRectification", req.param("checkSitephotosRectification"));
        c.add("checkSitephotosRectifications", docUrls(req.param("checkSitephotosRectification")));
        store.update("installVerifications", "id", Store.str(v, "id"), c);
        markRectified(b, req.param("checkTheRemarks").trim());
        return Reply.ok("整改已提交");
    }

    /** POST-json verificationPersonnelReviewFunction (gasMeterNumber, checkStatus 3 pass / 1 fail, checkReasonsForRectification). */
    private Object review(Request req) {
        JsonObject b = bindingOfMeter(req.param("gasMeterNumber", ""));
        JsonObject v = b == null ? null : verificationOf(b);
        if (v == null || !Store.str(v, "verifierId").equals(req.userId())) {
            return Reply.fail("未查询到您的核查记录");
        }
        if (!"2".equals(Store.str(v, "checkStatus"))) {
            return Reply.fail("该记录未整改，不能复核");
        }
        String verdict = req.param("checkStatus", "");
        String reason = req.param("checkReasonsForRectification", "").trim();
        if (!verdict.equals("3") && !verdict.equals("1")) {
            return Reply.fail("请选择整改状态");
        }
        if (verdict.equals("1") && reason.isEmpty()) {
            return Reply.fail("请填写整改意见");
        }
        JsonObject c = new JsonObject();
        c.addProperty("checkStatus", verdict);
        c.addProperty("checkReasonsForRectification", reason);
        c.addProperty("reviewTime", now());
        store.update("installVerifications", "id", Store.str(v, "id"), c);
        setStatus(b, verdict.equals("3") ? "3" : "2");
        return Reply.ok(verdict.equals("3") ? "复核合格" : "已退回整改");
    }

    // ---- QR code replacement ----

    /** GET queryTheListOfReplacementQRCodes (reviewState, pageNum, pageSize) → the employee's replacements, newest first. */
    private Object replacements(Request req) {
        String state = req.param("reviewState", "");
        return Store.page(newestFirst(store.filter("qrReplacements", r -> Store.str(r, "employeeId").equals(req.userId())
                && (state.isEmpty() || Store.str(r, "reviewState").equals(state))), "createdAt"), req);
    }

    /** GET queryQrCodeReplacementRecordsById (id) → {data: the replacement}. */
    private Object replacement(Request req) {
        JsonObject r = store.find("qrReplacements", "id", req.param("id", ""));
        if (r == null || !Store.str(r, "employeeId").equals(req.userId())) {
            return Reply.fail("更换记录不存在");
        }
        return Reply.data(Store.copy(r));
    }

    /**
     * POST-json replaceQRCode (ReplaceQRCodeBean): new QR codes / NFC tags for a household. A resubmission (id) of a
     * replacement that was sent back carries the after photos. The household's binding takes the new codes.
     */
    private Object replaceQrCode(Request req) {
        JsonObject body = req.jsonObject();
        JsonObject b = bindingOfMeter(Store.str(body, "gasMeterNumber"));
        if (b == null) {
            return Reply.fail("该表号未绑定设备");
        }
        String stove = Store.str(body, "stoveQrCode");
        String boiler = Store.str(body, "wallBoilerQrCode");
        if (stove.isEmpty() && boiler.isEmpty()) {
            return Reply.fail("至少绑定一个追溯码");
        }
        String id = Store.str(body, "id");
        JsonObject earlier = id.isEmpty() ? null : store.find("qrReplacements", "id", id);
        if (!id.isEmpty() && (earlier == null || !"2".equals(Store.str(earlier, "reviewState")))) {
            return Reply.fail("该更换记录不能重新提交");
        }
        if (earlier == null) {
            if ((!stove.isEmpty() && stove.equals(Store.str(b, "stoveQrCode")))
                    || (!boiler.isEmpty() && boiler.equals(Store.str(b, "wallBoilerQrCode")))) {
                return Reply.fail("新二维码不能与原二维码相同");
            }
            JsonObject taken = codesTaken(body, Store.str(b, "id"));
            if (taken != null) {
                return taken;
            }
        }
        boolean review = earlier != null || reviewedBefore(b);
        String photos = earlier != null ? Store.str(body, "equipmentReplacementPicAfter") : Store.str(body, "equipmentReplacementPicBefore");
        if (review && (photos.isEmpty() || Store.str(body, "customerSignature").isEmpty())) {
            return Reply.fail("请拍摄安装调试照片并让用户签字");
        }
        JsonObject r = new JsonObject();
        if (earlier == null) {
            r.addProperty("bindingId", b.get("id").getAsInt());
            for (String f : new String[]{"gasMeterNumber", "userName", "idCard", "phoneNumber", "region", "address"}) {
                r.addProperty(f, Store.str(b, f));
            }
            oldCodes(b, r);
            r.addProperty("wallBoilerBrand", Store.str(b, "wallBoilerBrand"));
            r.addProperty("employeeId", Integer.parseInt(req.userId()));
            r.addProperty("employee", nickName(req));
            r.addProperty("createdAt", now());
            r.addProperty("equipmentReplacementPicBefore", photos);
            r.addProperty("equipmentReplacementPicAfter", "");
            r.addProperty("isReplacedAfterReview", review ? "1" : "0");
        } else {
            r.addProperty("equipmentReplacementPicAfter", photos);
            r.addProperty("finalRejection", "");
        }
        r.addProperty("stoveQrCode", stove);
        r.addProperty("stoveNfc", Store.str(body, "stoveNfc"));
        r.addProperty("wallBoilerQrCode", boiler);
        r.addProperty("wallBoilerNfc", Store.str(body, "wallBoilerNfc"));
        r.addProperty("customerSignature", Store.str(body, "customerSignature"));
        r.addProperty("reviewState", review ? "1" : "3");
        if (earlier == null) {
            r.addProperty("finalRejection", "");
            r.addProperty("id", String.valueOf(store.nextId("qrReplacements", "id")));
            store.insert("qrReplacements", r);
        } else {
            store.update("qrReplacements", "id", id, r);
        }
        JsonObject codes = new JsonObject();
        if (!stove.isEmpty()) {
            codes.addProperty("stoveQrCode", stove);
            codes.addProperty("stoveNfc", Store.str(body, "stoveNfc"));
        }
        if (!boiler.isEmpty()) {
            codes.addProperty("wallBoilerQrCode", boiler);
            codes.addProperty("wallBoilerNfc", Store.str(body, "wallBoilerNfc"));
        }
        store.update("householdBindings", "id", Store.str(b, "id"), codes);
        return Reply.ok(review ? "更换已提交，等待审核" : "二维码更换成功");
    }
}
