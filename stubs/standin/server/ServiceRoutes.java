/* Stand-in server for the app's own backend (not reachable here): Resident services, orders and dispatch endpoints. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Resident services over the collections of seed/services.json: the service catalogue (gasServices),
 * service orders and their payments (serviceOrders, servicePayments), outlets and their repair staff (serviceOutlets,
 * users), parts (serviceParts), addresses (serviceAddresses), a resident's own appliances (appDevices, appDeviceTypes,
 * appDeviceRisks), reservations, installation progress (installHouseholds), the share card (shareInfo), the web shop
 * (shopGoods) and the city-service pages (cityPlaces) served on the web host, with single sign-on tickets (h5Tickets).
 * <p>
 * Order states as the app reads them: 0 待服务 (assigned), 1 待付款 (service done, awaiting payment), 2 待评价 (paid),
 * 3 已完成 (rated), 4 已取消, 5 待分配 (new, awaiting dispatch). Payments are QR links to /pay/{payCode} on this server,
 * whose page shows what is owed; the payment provider is not stood in for, so a payment stays unpaid here.
 */
public final class ServiceRoutes implements Routes {

    private static final String ORDERS = "serviceOrders";
    private static final String PAYMENTS = "servicePayments";
    private static final String ADDRESSES = "serviceAddresses";
    private static final String DEVICES = "appDevices";
    /** Web menus whose page comes through /loginSso/loginH5 (X5WebChaxunActivity; 91 the shop). */
    private static final String[] H5_MENUS = {"44", "53", "54", "57", "62", "65", "66", "91"};
    /** City-service pages on the web host (BusAddressActivity) and their titles. */
    private static final String[][] CITY_PAGES = {{"", "城市服务"}, {"RealTimeRoadStatus", "实时路况"}, {"Park", "停车服务"},
            {"TrainStation", "火车票务"}, {"MotorStation", "汽车充电"}};

    private StandInServer server;
    private Store store;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        this.store = server.store();

        // catalogue and ordering
        server.route("GET", "/appApi/getGasStove", this::catalogue);
        server.route("POST", "/appApi/addOrder", this::addOrder);
        server.route("GET", "/appApi/queryOrderStatus", this::orderPaid);
        server.publicRoute("GET", "/pay/{payCode}", this::payPage);

        // a resident's records and order detail
        server.route("GET", "/appApi/getOrderList", this::myOrders);
        server.route("GET", "/appApi/getIndoorSysList", this::myIndoorChecks);
        server.route("GET", "/appApi/getOrderInfo", this::orderInfo);
        server.route("POST", "/appApi/cancellationOfOrder", this::cancelOrder);
        server.route("POST", "/appApi/addCriticism", this::rate);

        // repair worker and outlet manager
        server.route("GET", "/appApi/getRepairOrderList", this::workerOrders);
        server.route("GET", "/appApi/getRepairOrderListstoreManager", this::outletOrders);
        server.route("GET", "/appApi/maintenanceBusinessOutlets", this::outletStaff);
        server.route("POST", "/appApi/dispatchOrder", this::dispatch);
        server.route("GET", "/appApi/getMountingsList", this::parts);
        server.route("POST", "/appApi/updateOrder", this::serviceDone);
        server.route("GET", "/appApi/createOrderPay", this::createPay);
        server.route("POST", "/appApi/orderCompleted", this::paidOffline);

        // addresses
        server.route("GET", "/appApi/getAddressList", this::addressList);
        server.route("GET", "/appApi/getDefaultAddress", this::defaultAddress);
        server.route("POST", "/appApi/addressAdd", this::addressAdd);
        server.route("PUT", "/appApi/addressEdit", this::addressEdit);
        server.route("DELETE", "/appApi/addressDelete/{id}", this::addressDelete);

        // my appliances
        server.route("GET", "/appApi/appdevice/queryMyDevice", this::myDevices);
        server.route("GET", "/appApi/appdevice/queryAppDeviceTypes", req -> Store.page(store.all("appDeviceTypes"), 1, 100));
        server.route("GET", "/appApi/appdevice/queryDeviceSecurityRisks", this::deviceRisks);
        server.route("POST", "/appApi/appdevice", this::deviceAdd);
        server.route("PUT", "/appApi/appdevice", this::deviceEdit);
        server.route("DELETE", "/appApi/appdevice", this::deviceDelete);

        // my QR plates: the households I bound myself (customers of the indoor area)
        server.route("GET", "/appApi/getMyQrcode", this::myPlates);
        server.route("POST", "/appApi/selectUserGasMeterNoAccurate", this::metersExactly);
        server.route("POST", "/appApi/bindingUserOneself", this::bindMyself);
        server.publicRoute("GET", "/qrcode/{name}", this::plateImage);

        // other resident pages
        server.route("POST", "/appApi/device/userReservationService", this::reserve);
        server.route("GET", "/appApi/device/projectProgress", this::projectProgress);
        server.route("GET", "/appApi/weixinshare", req -> store.all("shareInfo").isEmpty()
                ? Reply.fail("暂无分享内容") : Reply.data(Store.copy(store.all("shareInfo").get(0))));
        server.publicRoute("GET", "/download", req -> page("下载APP", "<p>扫码或在应用商店搜索下载燃气服务APP。</p>"));

        // web pages: single sign-on for the query pages and the shop, and the city-service pages
        server.route("GET", "/loginSso/loginH5", this::loginH5);
        server.publicRoute("GET", "/h5/{appMenuId}", this::h5Page);
        for (String[] p : CITY_PAGES) {
            server.publicRoute("GET", "/" + p[0], req -> cityPage(p[0], p[1]));
        }
    }

    // ---- catalogue and ordering ----

    /** GET getGasStove (getgasstoveId = the menu's canshu) → FuwulistResp rows of that menu's services. */
    private Object catalogue(Request req) {
        String menu = req.param("getgasstoveId", "");
        List<JsonObject> rows = store.filter("gasServices", s -> menu.isEmpty() || Store.str(s, "menuId").equals(menu));
        return Store.page(rows, 1, Math.max(1, rows.size()));
    }

    /**
     * POST-json addOrder. From the order form (getgasstoveId, receivingId, wbDevicesId, devicesTypeProblemId,
     * timeOfAppointment, goodsCount, remark): a service order whose price comes from the catalogue, answered with the
     * QR payment link of its service fee {orderId, orderCode, codeUrl}. Without getgasstoveId it is a repair report
     * (报修: clientName, clientTel, takeAddress, address codes, addressList names).
     */
    private Object addOrder(Request req) {
        JsonObject user = req.user();
        JsonObject o = new JsonObject();
        String serviceId = req.param("getgasstoveId", "");
        if (serviceId.isEmpty()) {
            String name = req.param("clientName", "").trim();
            String tel = req.param("clientTel", "").trim();
            String detail = req.param("takeAddress", "").trim();
            String region = req.param("addressList", "").trim();
            if (name.isEmpty() || detail.isEmpty() || region.isEmpty()) {
                return Reply.fail("请填写完整的报修信息");
            }
            if (!tel.matches("1\\d{10}")) {
                return Reply.fail("联系电话格式不正确");
            }
            o.addProperty("serviceName", "燃气报修");
            o.addProperty("servicePrice", "0.00");
            o.addProperty("serviceCategory", "1");
            o.addProperty("goodsCount", 1);
            o.addProperty("goodsPrice", 0.0);
            o.addProperty("clientName", name);
            o.addProperty("clientTel", tel);
            o.addProperty("address", region);
            o.addProperty("addressList", detail);
            o.addProperty("addressCode", req.param("address", ""));
            o.addProperty("timeOfAppointment", now());
            o.addProperty("remark", "");
        } else {
            JsonObject svc = store.find("gasServices", "getgasstoveId", serviceId);
            if (svc == null) {
                return Reply.fail("该服务已下架");
            }
            JsonObject address = store.find(ADDRESSES, "id", req.param("receivingId", ""));
            if (address == null || !Store.str(address, "userId").equals(req.userId())) {
                return Reply.fail("请选择服务地址");
            }
            JsonObject device = store.find(DEVICES, "id", req.param("wbDevicesId", ""));
            if (device == null || !Store.str(device, "userId").equals(req.userId())) {
                return Reply.fail("请选择维修设备");
            }
            JsonObject risk = store.find("appDeviceRisks", "id", req.param("devicesTypeProblemId", ""));
            if (risk == null || !Store.str(risk, "devicesTypeId").equals(Store.str(device, "deviceTypeid"))) {
                return Reply.fail("请选择该设备的故障类型");
            }
            int count = req.intParam("goodsCount", 1);
            if (count < 1 || count > 10) {
                return Reply.fail("服务数量应为1-10");
            }
            String time = req.param("timeOfAppointment", "");
            if (time.compareTo(now().substring(0, 10)) < 0) {
                return Reply.fail("预约时间不能早于今天");
            }
            double price = round(Double.parseDouble(Store.str(svc, "servicePrice")) * count);
            for (String f : new String[]{"getgasstoveId", "serviceName", "servicePrice", "serviceCategory", "pictureaddress"}) {
                o.add(f, svc.get(f));
            }
            o.addProperty("goodsCount", count);
            o.addProperty("goodsPrice", price);
            o.addProperty("clientName", Store.str(address, "userName"));
            o.addProperty("clientTel", Store.str(address, "phone"));
            o.addProperty("address", Store.str(address, "addressList"));
            o.addProperty("addressList", Store.str(address, "detailedAddress"));
            o.addProperty("addressCode", Store.str(address, "address"));
            o.addProperty("receivingId", address.get("id").getAsInt());
            o.addProperty("wbDevicesId", Store.str(device, "id"));
            o.addProperty("deviceType", Store.str(device, "deviceType"));
            o.addProperty("deviceTypeId", Integer.parseInt(Store.str(device, "deviceTypeid")));
            o.addProperty("equipmentModel", Store.str(device, "deviceModel"));
            o.addProperty("equipmentBrand", Store.str(device, "brand"));
            o.addProperty("dualDevice", Store.str(device, "dualDevice"));
            o.addProperty("devicesTypeProblem", Store.str(risk, "devicesTypeProblem"));
            o.addProperty("devicesTypeProblemId", risk.get("id").getAsInt());
            o.addProperty("timeOfAppointment", time);
            o.addProperty("remark", req.param("remark", ""));
        }
        JsonObject outlet = outletFor(Store.str(o, "addressCode"));
        long id = Math.max(1000, store.nextId(ORDERS, "orderId"));
        o.addProperty("orderId", String.valueOf(id));
        o.addProperty("orderCode", "FW" + now().substring(0, 10).replace("-", "") + id);
        o.addProperty("userId", Integer.parseInt(req.userId()));
        o.addProperty("partPrice", "0.00");
        o.addProperty("orderPrice", o.get("goodsPrice").getAsDouble());
        o.addProperty("orderStatus", 5);
        o.addProperty("createTime", now());
        o.addProperty("netPointId", outlet.get("businessOutletsId").getAsInt());
        o.addProperty("netPointName", Store.str(outlet, "businessOutletsName"));
        o.addProperty("prepaid", false);
        o.add("mountingsVoList", new JsonArray());
        o.add("docList", new JsonArray());
        o.addProperty("createBy", Store.str(user, "nickName"));
        store.insert(ORDERS, "orderId", o);

        JsonObject data = new JsonObject();
        data.addProperty("orderId", Store.str(o, "orderId"));
        data.addProperty("orderCode", Store.str(o, "orderCode"));
        if (o.get("goodsPrice").getAsDouble() > 0) {
            data.addProperty("codeUrl", payLink(o, "prepay", o.get("goodsPrice").getAsDouble()));
        }
        JsonObject answer = Reply.ok(serviceId.isEmpty() ? "报修成功" : "下单成功");
        answer.add("data", data);
        return answer;
    }

    /** The outlet whose area holds the address (by region code), else the first outlet. */
    private JsonObject outletFor(String addressCodes) {
        for (JsonObject outlet : store.all("serviceOutlets")) {
            if (addressCodes.contains(Store.str(outlet, "areaCode"))) {
                return outlet;
            }
        }
        return store.all("serviceOutlets").get(0);
    }

    /** A new payment of an order; its QR link on this server. */
    private String payLink(JsonObject order, String kind, double amount) {
        JsonObject pay = new JsonObject();
        pay.addProperty("payCode", "P" + Store.str(order, "orderId") + "-"
                + (store.count(PAYMENTS, p -> Store.str(p, "orderId").equals(Store.str(order, "orderId"))) + 1));
        pay.addProperty("orderId", Store.str(order, "orderId"));
        pay.addProperty("orderCode", Store.str(order, "orderCode"));
        pay.addProperty("kind", kind);
        pay.addProperty("amount", round(amount));
        pay.addProperty("paid", false);
        pay.addProperty("createTime", now());
        store.insert(PAYMENTS, "payCode", pay);
        return server.url() + "/pay/" + Store.str(pay, "payCode");
    }

    /** GET queryOrderStatus?orderCode=: whether the latest payment of that order was made. */
    private Object orderPaid(Request req) {
        String code = req.param("orderCode", "");
        JsonObject order = store.find(ORDERS, "orderCode", code);
        if (order == null || !visibleTo(order, req)) {
            return Reply.fail("订单不存在");
        }
        JsonObject latest = null;
        for (JsonObject p : store.filter(PAYMENTS, p -> Store.str(p, "orderCode").equals(code))) {
            latest = p;
        }
        if (latest == null) {
            return Reply.fail("该订单无需支付");
        }
        return latest.get("paid").getAsBoolean() ? Reply.ok("支付成功") : Reply.fail("订单尚未支付，请扫码支付");
    }

    /** GET /pay/{payCode}: the page the payer's phone opens from the QR code. */
    private Object payPage(Request req) {
        JsonObject pay = store.find(PAYMENTS, "payCode", req.pathParam("payCode"));
        if (pay == null) {
            return Reply.http(404, Reply.status(404, "支付单不存在"));
        }
        JsonObject order = store.find(ORDERS, "orderId", Store.str(pay, "orderId"));
        String body = "<p>" + Store.str(order, "serviceName") + "（" + Store.str(order, "orderCode") + "）</p>"
                + "<p>应付金额：¥" + String.format(Locale.CHINA, "%.2f", pay.get("amount").getAsDouble()) + "</p>"
                + (pay.get("paid").getAsBoolean() ? "<p>已支付</p>" : "<p>未支付</p>");
        return page("扫码支付", body);
    }

    // ---- a resident's records, order detail ----

    /** GET getOrderList (serviceCategory, pageNum, pageSize): my orders of that kind, newest first. */
    private Object myOrders(Request req) {
        String category = req.param("serviceCategory", "");
        List<JsonObject> rows = store.filter(ORDERS, o -> Store.str(o, "userId").equals(req.userId())
                && (category.isEmpty() || Store.str(o, "serviceCategory").equals(category)));
        rows.sort(NEWEST);
        return Store.page(rows, req);
    }

    /**
     * GET getIndoorSysList (pageNum, pageSize): the indoor safety checks (indoorRecords of the indoor area) of the
     * households I bound (my QR plates) or registered with my phone, newest first; status = the hazard level (0 normal, 1, 2).
     */
    private Object myIndoorChecks(Request req) {
        String phone = Store.str(req.user(), "phonenumber");
        List<String> meters = new ArrayList<>();
        for (JsonObject b : store.filter("selfBindings", b -> Store.str(b, "userId").equals(req.userId()))) {
            meters.add(Store.str(b, "gasMeterNo"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.filter("indoorRecords", r -> phone.equals(Store.str(r, "clientTel"))
                || meters.contains(Store.str(r, "gasMeterNo")))) {
            JsonObject row = new JsonObject();
            for (String f : new String[]{"indoorId", "createTime", "gasMeterNo", "clientName", "checkPersonName"}) {
                row.add(f, r.has(f) ? r.get(f) : JsonNull.INSTANCE);
            }
            String level = Store.str(r, "hiddenDangerLevel");
            row.addProperty("status", level.matches("\\d+") ? Integer.parseInt(level) : 0);
            rows.add(row);
        }
        rows.sort(NEWEST);
        return Store.page(rows, req);
    }

    /** Owner, assigned worker, or a manager of the order's outlet. */
    private boolean visibleTo(JsonObject order, Request req) {
        JsonObject user = req.user();
        return Store.str(order, "userId").equals(req.userId())
                || Store.str(order, "repairUserId").equals(req.userId())
                || (isManager(user) && Store.str(order, "netPointId").equals(Store.str(user, "businessOutletsId")));
    }

    private JsonObject order(Request req) {
        JsonObject o = store.find(ORDERS, "orderId", req.param("orderId", ""));
        return o != null && visibleTo(o, req) ? o : null;
    }

    /** GET getOrderInfo (orderId) → OrderDelBean {data: order}. */
    private Object orderInfo(Request req) {
        JsonObject o = order(req);
        return o == null ? Reply.fail("服务单不存在") : Reply.data(Store.copy(o));
    }

    private static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("orderStatus", status);
        return o;
    }

    /** POST cancellationOfOrder (orderId): my order, while not yet served (待分配 / 待服务). */
    private Object cancelOrder(Request req) {
        JsonObject o = order(req);
        if (o == null || !Store.str(o, "userId").equals(req.userId())) {
            return Reply.fail("服务单不存在");
        }
        int s = o.get("orderStatus").getAsInt();
        if (s != 0 && s != 5) {
            return Reply.fail("服务已完成，不能取消");
        }
        JsonObject changes = status(4);
        changes.addProperty("cancelTime", now());
        store.update(ORDERS, "orderId", Store.str(o, "orderId"), changes);
        return Reply.ok("取消成功");
    }

    /** POST addCriticism (orderId, score 1-5, content): rates my paid order (待评价 → 已完成); without orderId a general review. */
    private Object rate(Request req) {
        int score = req.intParam("score", 0);
        String content = req.param("content", "").trim();
        if (score < 1 || score > 5 || content.isEmpty()) {
            return Reply.fail("请选择评分并填写评价内容");
        }
        String orderId = req.param("orderId", "");
        JsonObject review = new JsonObject();
        review.addProperty("userId", req.userId());
        review.addProperty("orderId", orderId);
        review.addProperty("score", score);
        review.addProperty("content", content);
        review.addProperty("createTime", now());
        if (!orderId.isEmpty()) {
            JsonObject o = order(req);
            if (o == null || !Store.str(o, "userId").equals(req.userId())) {
                return Reply.fail("服务单不存在");
            }
            if (o.get("orderStatus").getAsInt() != 2) {
                return Reply.fail("该服务单当前不能评价");
            }
            JsonObject changes = status(3);
            changes.addProperty("score", score);
            changes.addProperty("content", content);
            changes.addProperty("finishTime", now());
            store.update(ORDERS, "orderId", orderId, changes);
        }
        store.insert("serviceReviews", review);
        return Reply.ok("评价成功");
    }

    // ---- repair worker, outlet manager ----

    private static boolean isManager(JsonObject user) {
        return Store.str(user, "roleGroup").contains("网点负责人");
    }

    private static boolean isRepairer(JsonObject user) {
        return Store.str(user, "roleGroup").contains("维修员");
    }

    /** GET getRepairOrderList (orderStatus, paging): orders assigned to me in that state, by appointment time. */
    private Object workerOrders(Request req) {
        String state = req.param("orderStatus", "0");
        List<JsonObject> rows = store.filter(ORDERS, o -> Store.str(o, "repairUserId").equals(req.userId())
                && Store.str(o, "orderStatus").equals(state));
        rows.sort(Comparator.comparing(o -> Store.str(o, "timeOfAppointment")));
        return Store.page(rows, req);
    }

    /** GET getRepairOrderListstoreManager (orderStatus, paging): my outlet's orders in that state, newest first. */
    private Object outletOrders(Request req) {
        JsonObject user = req.user();
        if (!isManager(user)) {
            return Reply.fail("仅网点负责人可以派单");
        }
        String state = req.param("orderStatus", "5");
        String outlet = Store.str(user, "businessOutletsId");
        List<JsonObject> rows = store.filter(ORDERS, o -> Store.str(o, "netPointId").equals(outlet)
                && Store.str(o, "orderStatus").equals(state));
        rows.sort(NEWEST);
        return Store.page(rows, req);
    }

    /** GET maintenanceBusinessOutlets (paging): the repair staff of my outlet with their open (待服务) order count. */
    private Object outletStaff(Request req) {
        JsonObject user = req.user();
        String outlet = Store.str(user, "businessOutletsId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : store.filter("users", u -> isRepairer(u) && Store.str(u, "businessOutletsId").equals(outlet))) {
            JsonObject row = new JsonObject();
            row.addProperty("userid", Store.str(u, "userId"));
            row.addProperty("fullName", Store.str(u, "nickName"));
            row.addProperty("cellPhoneNumber", Store.str(u, "phonenumber"));
            row.addProperty("businessOutletsName", Store.str(u, "businessOutletsName"));
            row.addProperty("pendingServiceOrder", store.count(ORDERS, o -> Store.str(o, "repairUserId").equals(Store.str(u, "userId"))
                    && o.get("orderStatus").getAsInt() == 0));
            rows.add(row);
        }
        return Store.page(rows, req);
    }

    /** POST-json dispatchOrder (orderId, userid, fullName, cellPhoneNumber): a manager gives a new order to one of the outlet's repair staff. */
    private Object dispatch(Request req) {
        JsonObject user = req.user();
        JsonObject o = order(req);
        if (!isManager(user) || o == null) {
            return Reply.fail("服务单不存在");
        }
        if (o.get("orderStatus").getAsInt() != 5) {
            return Reply.fail("该服务单已派出");
        }
        JsonObject worker = store.find("users", "userId", req.param("userid", ""));
        if (worker == null || !isRepairer(worker) || !Store.str(worker, "businessOutletsId").equals(Store.str(user, "businessOutletsId"))) {
            return Reply.fail("请选择本网点的维修人员");
        }
        JsonObject changes = status(0);
        changes.addProperty("repairUserId", Integer.parseInt(Store.str(worker, "userId")));
        changes.addProperty("repairUserName", Store.str(worker, "nickName"));
        changes.addProperty("personPhone", Store.str(worker, "phonenumber"));
        changes.addProperty("allotOrderTime", now());
        store.update(ORDERS, "orderId", Store.str(o, "orderId"), changes);
        return Reply.ok("派单成功");
    }

    /** GET getMountingsList (mountingsName, paging): parts whose name holds the words. */
    private Object parts(Request req) {
        String key = req.param("mountingsName", "").trim();
        return Store.page(store.filter("serviceParts", p -> Store.str(p, "mountingsName").contains(key)), req);
    }

    /**
     * POST-json updateOrder (orderId, docList, mountingsVoListBeans[{mountingsId, amount}]): the assigned worker finishes the
     * service; the parts are taken from stock at their listed price and the order awaits payment (待付款) of what is
     * still owed: parts, plus the service fee unless it was prepaid.
     */
    private Object serviceDone(Request req) {
        JsonObject o = order(req);
        if (o == null || !Store.str(o, "repairUserId").equals(req.userId())) {
            return Reply.fail("服务单不存在");
        }
        if (o.get("orderStatus").getAsInt() != 0) {
            return Reply.fail("该服务单不在待服务状态");
        }
        JsonObject body = req.jsonObject();
        JsonArray used = new JsonArray();
        double partPrice = 0;
        List<JsonObject> take = new ArrayList<>();
        if (body.has("mountingsVoListBeans") && body.get("mountingsVoListBeans").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("mountingsVoListBeans")) {
                JsonObject want = e.getAsJsonObject();
                JsonObject part = store.find("serviceParts", "mountingsId", Store.str(want, "mountingsId"));
                int amount = want.has("amount") ? want.get("amount").getAsInt() : 1;
                if (part == null || amount < 1) {
                    return Reply.fail("配件不存在");
                }
                if (part.get("stock").getAsInt() < amount) {
                    return Reply.fail(Store.str(part, "mountingsName") + "库存不足");
                }
                JsonObject line = new JsonObject();
                line.addProperty("amount", amount);
                line.addProperty("mountingsId", part.get("mountingsId").getAsInt());
                line.addProperty("mountingsName", Store.str(part, "mountingsName"));
                line.addProperty("orderId", Long.parseLong(Store.str(o, "orderId")));
                line.addProperty("picUrl", Store.str(part, "picUrl"));
                line.addProperty("unitPrice", part.get("unitPrice").getAsDouble());
                used.add(line);
                take.add(line);
                partPrice += part.get("unitPrice").getAsDouble() * amount;
            }
        }
        for (JsonObject line : take) {
            JsonObject part = store.find("serviceParts", "mountingsId", Store.str(line, "mountingsId"));
            JsonObject stock = new JsonObject();
            stock.addProperty("stock", part.get("stock").getAsInt() - line.get("amount").getAsInt());
            store.update("serviceParts", "mountingsId", Store.str(line, "mountingsId"), stock);
        }
        boolean prepaid = o.has("prepaid") && o.get("prepaid").getAsBoolean();
        JsonObject changes = status(1);
        changes.add("mountingsVoList", used);
        changes.add("docList", body.has("docList") ? body.get("docList") : new JsonArray());
        changes.addProperty("partPrice", String.format(Locale.ROOT, "%.2f", partPrice));
        changes.addProperty("orderPrice", round(partPrice + (prepaid ? 0 : o.get("goodsPrice").getAsDouble())));
        changes.addProperty("receivingOrderTime", now());
        store.update(ORDERS, "orderId", Store.str(o, "orderId"), changes);
        return Reply.ok("提交成功");
    }

    /** GET createOrderPay (orderId, price): the assigned worker shows the customer a QR link for what the order still owes. */
    private Object createPay(Request req) {
        JsonObject o = order(req);
        if (o == null || !Store.str(o, "repairUserId").equals(req.userId())) {
            return Reply.fail("服务单不存在");
        }
        if (o.get("orderStatus").getAsInt() != 1) {
            return Reply.fail("该服务单不在待付款状态");
        }
        JsonObject answer = Reply.ok("请扫码支付");
        answer.addProperty("data", payLink(o, "final", o.get("orderPrice").getAsDouble()));
        return answer;
    }

    /** POST orderCompleted (orderId, price): the worker took the money in cash (线下支付); the order awaits the rating. */
    private Object paidOffline(Request req) {
        JsonObject o = order(req);
        if (o == null || !Store.str(o, "repairUserId").equals(req.userId())) {
            return Reply.fail("服务单不存在");
        }
        if (o.get("orderStatus").getAsInt() != 1) {
            return Reply.fail("该服务单不在待付款状态");
        }
        if (Math.abs(parse(req.param("price")) - o.get("orderPrice").getAsDouble()) > 0.005) {
            return Reply.fail("收款金额与订单金额不符");
        }
        JsonObject changes = status(2);
        changes.addProperty("payType", "1");
        changes.addProperty("payTime", now());
        store.update(ORDERS, "orderId", Store.str(o, "orderId"), changes);
        return Reply.ok("收款成功");
    }

    // ---- addresses ----

    private List<JsonObject> myAddresses(Request req) {
        List<JsonObject> list = store.filter(ADDRESSES, a -> Store.str(a, "userId").equals(req.userId()));
        list.sort(Comparator.comparing((JsonObject a) -> !"1".equals(Store.str(a, "isDefault")))
                .thenComparing(a -> Store.str(a, "createTime")));
        return list;
    }

    /** GET getAddressList (paging): mine, the default first. */
    private Object addressList(Request req) {
        return Store.page(myAddresses(req), req);
    }

    /** GET getDefaultAddress → AddressBean {data: my default address, or null}. */
    private Object defaultAddress(Request req) {
        for (JsonObject a : myAddresses(req)) {
            if ("1".equals(Store.str(a, "isDefault"))) {
                return Reply.data(Store.copy(a));
            }
        }
        return Reply.data(JsonNull.INSTANCE);
    }

    /** The fields of an address form (userName, phone, addressList, address codes, detailedAddress, isDefault), checked. */
    private Object addressFields(Request req, JsonObject into) {
        String name = req.param("userName", "").trim();
        String phone = req.param("phone", "").trim();
        String region = req.param("addressList", "").trim();
        String detail = req.param("detailedAddress", "").trim();
        if (name.isEmpty() || region.isEmpty() || detail.isEmpty()) {
            return Reply.fail("请完整输入信息");
        }
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        into.addProperty("userName", name);
        into.addProperty("phone", phone);
        into.addProperty("addressList", region);
        into.addProperty("detailedAddress", detail);
        into.addProperty("address", req.param("address", ""));
        into.addProperty("isDefault", "1".equals(req.param("isDefault")) ? "1" : "0");
        List<String> codes = new ArrayList<>();
        for (String c : req.param("address", "").split(",")) {
            if (!c.trim().isEmpty()) {
                codes.add(c.trim());
            }
        }
        String[] levels = {"provinceCode", "cityCode", "countyCode", "countrysideCode", "villageCode"};
        for (int i = 0; i < levels.length; i++) {
            into.addProperty(levels[i], i < codes.size() ? codes.get(i) : "");
        }
        return null;
    }

    /** A user has at most one default address: the new default clears the others. */
    private void onlyDefault(Request req, JsonObject keep) {
        if ("1".equals(Store.str(keep, "isDefault"))) {
            for (JsonObject a : myAddresses(req)) {
                if (a != keep && "1".equals(Store.str(a, "isDefault"))) {
                    JsonObject off = new JsonObject();
                    off.addProperty("isDefault", "0");
                    store.update(ADDRESSES, "id", Store.str(a, "id"), off);
                }
            }
        }
    }

    /** POST-json addressAdd. */
    private Object addressAdd(Request req) {
        JsonObject a = new JsonObject();
        Object refused = addressFields(req, a);
        if (refused != null) {
            return refused;
        }
        a.addProperty("userId", Integer.parseInt(req.userId()));
        a.addProperty("createTime", now());
        store.insert(ADDRESSES, a);
        onlyDefault(req, a);
        return Reply.ok("新增成功");
    }

    /** PUT addressEdit (all fields + id); also what the list's default box sends. */
    private Object addressEdit(Request req) {
        JsonObject a = store.find(ADDRESSES, "id", req.param("id", ""));
        if (a == null || !Store.str(a, "userId").equals(req.userId())) {
            return Reply.fail("地址不存在");
        }
        JsonObject changes = new JsonObject();
        Object refused = addressFields(req, changes);
        if (refused != null) {
            return refused;
        }
        if (req.param("address", "").isEmpty()) {
            changes.remove("address");
            for (String f : new String[]{"provinceCode", "cityCode", "countyCode", "countrysideCode", "villageCode"}) {
                changes.remove(f);
            }
        }
        store.update(ADDRESSES, "id", Store.str(a, "id"), changes);
        onlyDefault(req, a);
        return Reply.ok("修改成功");
    }

    /** DELETE addressDelete/{id}. */
    private Object addressDelete(Request req) {
        JsonObject a = store.find(ADDRESSES, "id", req.pathParam("id"));
        if (a == null || !Store.str(a, "userId").equals(req.userId())) {
            return Reply.fail("地址不存在");
        }
        store.remove(ADDRESSES, "id", Store.str(a, "id"));
        return Reply.ok("删除成功");
    }

    // ---- my appliances ----

    /** GET queryMyDevice (paging, optional). */
    private Object myDevices(Request req) {
        List<JsonObject> rows = store.filter(DEVICES, d -> Store.str(d, "userId").equals(req.userId()));
        return Store.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", Math.max(1, rows.size())));
    }

    /** GET queryDeviceSecurityRisks (devicesTypeId). */
    private Object deviceRisks(Request req) {
        String type = req.param("devicesTypeId", "");
        return Store.page(store.filter("appDeviceRisks", r -> Store.str(r, "devicesTypeId").equals(type)), 1, 100);
    }

    /** The fields of the appliance form (deviceType = a type id, deviceModel, brand, installationTime, dualDevice), checked. */
    private Object deviceFields(Request req, JsonObject into) {
        JsonObject type = store.find("appDeviceTypes", "id", req.param("deviceType", ""));
        if (type == null) {
            return Reply.fail("请选择设备类型");
        }
        String model = req.param("deviceModel", "").trim();
        String time = req.param("installationTime", "").trim();
        if (model.isEmpty() || time.isEmpty()) {
            return Reply.fail("请填写完整信息");
        }
        into.addProperty("deviceType", Store.str(type, "devicesTypeName"));
        into.addProperty("deviceTypeid", Store.str(type, "id"));
        into.addProperty("deviceModel", model);
        into.addProperty("brand", req.param("brand", "").trim());
        into.addProperty("installationTime", time);
        into.addProperty("dualDevice", "1".equals(req.param("dualDevice")) ? "1" : "0");
        return null;
    }

    private Object deviceAdd(Request req) {
        JsonObject d = new JsonObject();
        Object refused = deviceFields(req, d);
        if (refused != null) {
            return refused;
        }
        d.addProperty("userId", Integer.parseInt(req.userId()));
        d.addProperty("id", String.valueOf(store.nextId(DEVICES, "id")));
        store.insert(DEVICES, d);
        return Reply.ok("添加成功");
    }

    private Object deviceEdit(Request req) {
        JsonObject d = store.find(DEVICES, "id", req.param("id", ""));
        if (d == null || !Store.str(d, "userId").equals(req.userId())) {
            return Reply.fail("设备不存在");
        }
        JsonObject changes = new JsonObject();
        Object refused = deviceFields(req, changes);
        if (refused != null) {
            return refused;
        }
        store.update(DEVICES, "id", Store.str(d, "id"), changes);
        return Reply.ok("修改成功");
    }

    /** DELETE appdevice?id=: refused while an unfinished order is about that appliance. */
    private Object deviceDelete(Request req) {
        JsonObject d = store.find(DEVICES, "id", req.param("id", ""));
        if (d == null || !Store.str(d, "userId").equals(req.userId())) {
            return Reply.fail("设备不存在");
        }
        if (store.count(ORDERS, o -> Store.str(o, "wbDevicesId").equals(Store.str(d, "id"))
                && "0 1 5".contains(Store.str(o, "orderStatus"))) > 0) {
            return Reply.fail("该设备有未完成的服务单，不能删除");
        }
        store.remove(DEVICES, "id", Store.str(d, "id"));
        return Reply.ok("删除成功");
    }

    // ---- my QR plates ----

    /** GET getMyQrcode → MyQrcodeBean rows {gasMeterNo, userName, qrcodeType, qrcodeImg} of the households I bound. */
    private Object myPlates(Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : store.filter("selfBindings", b -> Store.str(b, "userId").equals(req.userId()))) {
            JsonObject c = store.find("customers", "gasMeterNoId", Store.str(b, "gasMeterNoId"));
            if (c == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("gasMeterNo", Store.str(c, "gasMeterNo"));
            row.addProperty("userName", Store.str(c, "userName"));
            row.addProperty("qrcodeType", Store.str(c, "qrcodeType"));
            row.addProperty("qrcodeImg", Store.str(c, "qrcodeId").isEmpty() ? ""
                    : server.url() + "/qrcode/" + Store.str(c, "qrcodeId") + ".png");
            rows.add(row);
        }
        return Store.page(rows, 1, Math.max(1, rows.size()));
    }

    /** POST selectUserGasMeterNoAccurate?gasMeterNo&userType: the accounts whose meter number is exactly that one. */
    private Object metersExactly(Request req) {
        String no = req.param("gasMeterNo", "").trim();
        String type = req.param("userType", "");
        JsonArray data = new JsonArray();
        for (JsonObject c : store.filter("customers", c -> Store.str(c, "gasMeterNo").equalsIgnoreCase(no)
                && (type.isEmpty() || type.equals(Store.str(c, "userType"))))) {
            JsonObject m = new JsonObject();
            m.addProperty("gasMeterNoId", Store.str(c, "gasMeterNoId"));
            m.addProperty("gasMeterNo", Store.str(c, "gasMeterNo"));
            m.addProperty("userName", Store.str(c, "userName"));
            data.add(m);
        }
        JsonObject o = Reply.ok(data.size() == 0 ? "未查询到该燃气表号，请核对表号和用户类型" : "查询成功");
        o.add("data", data);
        return o;
    }

    /** POST-json bindingUserOneself (userType, gasMeterNo, accountId = gasMeterNoId): binds that household to me. */
    private Object bindMyself(Request req) {
        JsonObject c = store.find("customers", "gasMeterNoId", req.param("accountId", ""));
        if (c == null || !Store.str(c, "gasMeterNo").equals(req.param("gasMeterNo", ""))) {
            return Reply.fail("请先查询或扫码确认燃气表号");
        }
        if (!Store.str(c, "userType").equals(req.param("userType", ""))) {
            return Reply.fail("所选用户类型与该户不符");
        }
        if (store.count("selfBindings", b -> Store.str(b, "userId").equals(req.userId())
                && Store.str(b, "gasMeterNoId").equals(Store.str(c, "gasMeterNoId"))) > 0) {
            return Reply.fail("您已绑定该燃气表");
        }
        JsonObject b = new JsonObject();
        b.addProperty("userId", req.userId());
        b.addProperty("gasMeterNoId", Store.str(c, "gasMeterNoId"));
        b.addProperty("gasMeterNo", Store.str(c, "gasMeterNo"));
        b.addProperty("createTime", now());
        store.insert("selfBindings", b);
        return Reply.ok("绑定成功");
    }

    /** GET /qrcode/{qrcodeId}.png: the plate's QR code as a picture, holding {"id","type"} as the app's scanner reads it. */
    private Object plateImage(Request req) throws Exception {
        String id = req.pathParam("name").replaceAll("\\.png$", "");
        JsonObject c = store.find("customers", "qrcodeId", id);
        if (c == null) {
            return Reply.http(404, Reply.status(404, "二维码不存在"));
        }
        JsonObject content = new JsonObject();
        content.addProperty("id", id);
        content.addProperty("type", Store.str(c, "qrcodeType"));
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(content.toString(),
                com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
                java.awt.image.BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return Reply.bytes("image/png", png.toByteArray());
    }

    // ---- reservations, progress ----

    /** POST-json userReservationService (gasMeterNumber, phoneNumber, address, appointmentTime, appointmentType 1 过户换表 / 2 拆改表, userName). */
    private Object reserve(Request req) {
        String time = req.param("appointmentTime", "");
        String type = req.param("appointmentType", "");
        if (!"1".equals(type) && !"2".equals(type)) {
            return Reply.fail("请选择预约类型");
        }
        if (time.isEmpty() || req.param("address", "").trim().isEmpty() || req.param("gasMeterNumber", "").trim().isEmpty()
                || req.param("userName", "").trim().isEmpty()) {
            return Reply.fail("请填写完整的预约信息");
        }
        if (!req.param("phoneNumber", "").matches("1\\d{10}")) {
            return Reply.fail("手机号码格式不正确");
        }
        if (time.compareTo(now().substring(0, 10)) < 0) {
            return Reply.fail("预约时间不能早于今天");
        }
        String meter = req.param("gasMeterNumber").trim();
        if (store.count("reservations", r -> Store.str(r, "gasMeterNumber").equals(meter) && "0".equals(Store.str(r, "status"))) > 0) {
            return Reply.fail("该燃气表已有待处理的预约");
        }
        JsonObject r = new JsonObject();
        for (String f : new String[]{"gasMeterNumber", "phoneNumber", "address", "appointmentTime", "appointmentType", "userName"}) {
            r.addProperty(f, req.param(f, "").trim());
        }
        r.addProperty("userId", req.userId());
        r.addProperty("status", "0");
        r.addProperty("createTime", now());
        store.insert("reservations", r);
        return Reply.ok("预约成功，工作人员将与您联系");
    }

    /** GET projectProgress: the installation project of my area (households to install vs installed). */
    private Object projectProgress(Request req) {
        String area = Store.str(req.user(), "areaCode").replaceAll("0+$", "");
        List<JsonObject> households = store.filter("installHouseholds", h -> !area.isEmpty() && Store.str(h, "areaCode").startsWith(area));
        if (households.isEmpty()) {
            return Reply.fail("您所在区域暂无安装项目");
        }
        int installed = store.count("installHouseholds", h -> households.contains(h) && "1".equals(Store.str(h, "installed")));
        JsonObject data = new JsonObject();
        data.addProperty("quantityToBeInstalled", String.valueOf(households.size()));
        data.addProperty("installedQuantity", String.valueOf(installed));
        data.addProperty("currentProgress", Math.round(installed * 100.0 / households.size()) + "%");
        return Reply.data(data);
    }

    // ---- web pages ----

    /** GET loginH5 (appMenuId): a one-time page address for the logged-in user (single sign-on). */
    private Object loginH5(Request req) {
        String menu = req.param("appMenuId", "");
        boolean known = false;
        for (String m : H5_MENUS) {
            known |= m.equals(menu);
        }
        if (!known) {
            return Reply.fail("该服务暂未开通");
        }
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticket", UUID.randomUUID().toString().replace("-", ""));
        ticket.addProperty("userId", req.userId());
        ticket.addProperty("appMenuId", menu);
        store.insert("h5Tickets", "ticket", ticket);
        JsonObject answer = Reply.ok();
        answer.addProperty("data", server.url() + "/h5/" + menu + "?ticket=" + Store.str(ticket, "ticket"));
        return answer;
    }

    /** GET /h5/{appMenuId}?ticket=: the query page of that menu, or the shop (91) with its goods and parts. */
    private Object h5Page(Request req) {
        String menu = req.pathParam("appMenuId");
        JsonObject ticket = store.find("h5Tickets", "ticket", req.param("ticket", "-"));
        if (ticket == null || !Store.str(ticket, "appMenuId").equals(menu)) {
            return Reply.http(401, Reply.status(401, "登录已失效，请重新进入"));
        }
        JsonObject user = store.find("users", "userId", Store.str(ticket, "userId"));
        StringBuilder body = new StringBuilder("<p>您好，" + esc(Store.str(user, "nickName")) + "</p>");
        if ("91".equals(menu)) {
            body.append("<h3>燃气商品</h3><ul>");
            for (JsonObject g : store.all("shopGoods")) {
                body.append("<li>").append(esc(Store.str(g, "goodsName"))).append(" ¥").append(Store.str(g, "sellPrice"))
                        .append("（库存").append(Store.str(g, "stock")).append("）</li>");
            }
            body.append("</ul><h3>维修配件</h3><ul>");
            for (JsonObject p : store.all("serviceParts")) {
                body.append("<li>").append(esc(Store.str(p, "mountingsName"))).append(" ¥")
                        .append(String.format(Locale.ROOT, "%.2f", p.get("unitPrice").getAsDouble()))
                        .append("（库存").append(Store.str(p, "stock")).append("）</li>");
            }
            body.append("</ul>");
            return page("燃气商城", body.toString());
        }
        JsonObject m = store.find("menus", "appMenuId", menu);
        String title = m == null ? "便民查询" : Store.str(m, "menuName");
        body.append("<form><input name=\"q\" placeholder=\"请输入查询号码\"/><button type=\"submit\">查询</button></form>");
        return page(title, body.toString());
    }

    /** A city-service page: its places, sorted by distance once the app hands the location to handleIOSCall({lat, lng}). */
    private Object cityPage(String name, String title) {
        StringBuilder body = new StringBuilder("<ul id=\"places\">");
        for (JsonObject p : store.filter("cityPlaces", p -> name.isEmpty() || Store.str(p, "page").equals(name))) {
            body.append("<li data-lat=\"").append(Store.str(p, "lat")).append("\" data-lng=\"").append(Store.str(p, "lng")).append("\">")
                    .append(esc(Store.str(p, "name"))).append("：").append(esc(Store.str(p, "detail"))).append("</li>");
        }
        body.append("</ul><p id=\"where\"></p><button onclick=\"nativeMethod.handleMessage('back')\">返回</button>")
                .append("<script>function handleIOSCall(p){document.getElementById('where').innerText='当前位置 '+p.lat+','+p.lng;")
                .append("var ul=document.getElementById('places');var li=[].slice.call(ul.children);")
                .append("li.sort(function(a,b){return d(a,p)-d(b,p);});li.forEach(function(x){ul.appendChild(x);});}")
                .append("function d(x,p){var a=x.dataset.lat-p.lat,b=x.dataset.lng-p.lng;return a*a+b*b;}</script>");
        return page(title, body.toString());
    }

    private static Reply page(String title, String body) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- helpers ----

    private static final Comparator<JsonObject> NEWEST = (a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime"));

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return -1;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
