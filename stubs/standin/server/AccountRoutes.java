/* Stand-in server for the app's own backend (not reachable here): Account endpoints (login, user, menus, messages, home). */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Account, menus, messages and home-page endpoints, over the seed collections of
 * seed/account.json: users, licence, menuGroups, menus, notices, banners, news, appVersions, regions.
 */
public final class AccountRoutes implements Routes {

    /** User fields that getUserInfo never hands out. */
    private static final String[] PRIVATE_FIELDS = {"password", "devicesId", "menuIds", "firstLogin",
            "postGroup", "roleGroup", "roleIdGroup"};

    private StandInServer server;
    private Store store;

    @Override
    public void register(StandInServer server) {
        this.server = server;
        this.store = server.store();

        server.publicRoute("GET", "/appApi/getSmsCode/{phone}", this::sendSmsCode);
        server.publicRoute("POST", "/appApi/verifyCode", this::smsLogin);
        server.publicRoute("POST", "/appApi/fingerprintLogin", this::fingerprintLogin);
        server.publicRoute("POST", "/appApi/login", this::passwordLogin);
        server.publicRoute("POST", "/appApi/logout", this::logout);
        server.publicRoute("GET", "/updateVersion", this::updateVersion);
        server.publicRoute("GET", "/appApi/banner", this::banners);
        server.publicRoute("GET", "/appApi/newsList", this::newsList);
        server.publicRoute("GET", "/appApi/getNewsInfo/{summaryId}", this::newsInfo);

        server.route("GET", "/appApi/getUserInfo", this::userInfo);
        server.route("PUT", "/appApi/updateUserInfo", this::updateUserInfo);
        server.route("PUT", "/appApi/updateUserPwd", this::updatePassword);
        server.route("POST", "/appApi/replacePhone", this::replacePhone);
        server.route("GET", "/appApi/storageDeviceId", this::storeDeviceId);
        server.route("GET", "/qualifications/cnarea/list", this::regions);

        server.route("GET", "/appApi/queryMoreMenus", this::menuGroups);
        server.route("GET", "/appApi/getUserDefinedMenus", this::userMenus);
        server.route("POST", "/appApi/updatemenuModification", this::saveUserMenus);
        server.route("GET", "/appApi/selectMoreMenus", this::searchMenus);

        server.publicRoute("GET", "/appApi/getNoticeCount", this::noticeCount);
        server.route("GET", "/appApi/getNoticeList", this::noticeList);
        server.route("GET", "/appApi/getNoticeInfo/{noticeId}", this::noticeInfo);
        server.route("PUT", "/appApi/updateReadingStatus", this::markRead);
    }

    // ---- login ----

    private Object sendSmsCode(Request req) {
        String phone = req.pathParam("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail("手机号格式不正确");
        }
        server.sendSmsCode(phone);
        return Reply.ok("验证码已发送");
    }

    /** POST verifyCode (code, phoneCode): a resident's SMS login; the first login registers the phone. */
    private Object smsLogin(Request req) {
        String phone = req.param("phoneCode", "");
        if (!server.checkSmsCode(phone, req.param("code"))) {
            return Reply.fail("验证码错误或已失效");
        }
        JsonObject user = store.find("users", "phonenumber", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userName", phone);
            user.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("phonenumber", phone);
            user.addProperty("sex", "0");
            user.addProperty("userType", "ordinary_users");
            user.addProperty("postGroup", "居民用户");
            user.addProperty("createTime", now());
            store.insert("users", "userId", user);
        }
        return loggedIn(user, "登录成功");
    }

    /** POST fingerprintLogin (deviceId, phoneCode): the device stored by storageDeviceId for that phone. */
    private Object fingerprintLogin(Request req) {
        String phone = req.param("phoneCode", "");
        String device = req.param("deviceId", "");
        for (JsonObject user : store.filter("users", u -> Store.str(u, "phonenumber").equals(phone))) {
            if (!device.isEmpty() && device.equals(Store.str(user, "devicesId"))) {
                return loggedIn(user, "登录成功");
            }
        }
        return Reply.fail("该设备未开通指纹登录");
    }

    private JsonObject loggedIn(JsonObject user, String msg) {
        JsonObject changes = new JsonObject();
        changes.addProperty("loginDate", now());
        store.update("users", "userId", Store.str(user, "userId"), changes);
        JsonObject o = Reply.ok(msg);
        o.addProperty("token", store.newToken(Store.str(user, "userId")));
        return o;
    }

    /**
     * POST login (JSON username/password), the employee login. The answer's authorization-expiry
     * state is a licence check and is always answered refused ("0": PwdLoginActivity lets only "1"
     * in); so no token is handed out with it.
     */
    private Object passwordLogin(Request req) {
        String name = req.param("username", "");
        String password = req.param("password", "");
        JsonObject user = store.find("users", "userName", name);
        if (user == null) {
            user = store.find("users", "phonenumber", name);
        }
        if (user == null || Store.str(user, "password").isEmpty() || !Store.str(user, "password").equals(password)) {
            return Reply.fail("用户不存在/密码错误");
        }
        JsonObject licence = store.all("licence").isEmpty() ? new JsonObject() : store.all("licence").get(0);
        JsonObject o = Reply.ok("登录成功");
        o.addProperty("first_login", Store.str(user, "firstLogin").isEmpty() ? "0" : Store.str(user, "firstLogin"));
        o.addProperty("daoqishijian", Store.str(licence, "expiresOn"));
        o.addProperty("daoqishijianstate", "0");
        return o;
    }

    private Object logout(Request req) {
        server.store().dropToken(req.token());
        return Reply.ok("退出成功");
    }

    // ---- user ----

    /** GET getUserInfo → UserInfoResp {code, msg, postGroup, roleGroup, roleIdGroup, data, appMenu}. */
    private Object userInfo(Request req) {
        JsonObject user = req.user();
        JsonObject data = Store.copy(user);
        for (String f : PRIVATE_FIELDS) {
            data.remove(f);
        }
        JsonObject o = Reply.ok();
        o.addProperty("postGroup", Store.str(user, "postGroup"));
        o.addProperty("roleGroup", Store.str(user, "roleGroup"));
        o.addProperty("roleIdGroup", Store.str(user, "roleIdGroup"));
        o.add("data", data);
        JsonArray appMenu = new JsonArray();
        for (JsonObject m : visibleMenus(user)) {
            JsonObject dto = new JsonObject();
            dto.addProperty("appMenuId", Integer.parseInt(Store.str(m, "appMenuId")));
            dto.addProperty("menuName", Store.str(m, "menuName"));
            dto.addProperty("menuIcon", Store.str(m, "menuIcon"));
            dto.add("menuType", m.get("menuType"));
            appMenu.add(dto);
        }
        o.add("appMenu", appMenu);
        return o;
    }

    /** PUT updateUserInfo (JSON nickName, sex, avatar). */
    private Object updateUserInfo(Request req) {
        JsonObject body = req.jsonObject();
        JsonObject changes = new JsonObject();
        for (String f : new String[]{"nickName", "sex", "avatar"}) {
            if (body.has(f) && !body.get(f).isJsonNull()) {
                changes.add(f, body.get(f));
            }
        }
        if (changes.has("nickName") && changes.get("nickName").getAsString().trim().isEmpty()) {
            return Reply.fail("昵称不能为空");
        }
        store.update("users", "userId", req.userId(), changes);
        return Reply.ok("修改成功");
    }

    /** PUT updateUserPwd (JSON userName, oldPassword, newPassword) for the logged-in user. */
    private Object updatePassword(Request req) {
        JsonObject user = req.user();
        if (!Store.str(user, "password").equals(req.param("oldPassword", ""))) {
            return Reply.fail("修改密码失败，旧密码错误");
        }
        String next = req.param("newPassword", "");
        if (next.isEmpty() || next.equals(req.param("oldPassword"))) {
            return Reply.fail("新密码不能与旧密码相同");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("password", next);
        changes.addProperty("firstLogin", "0");
        store.update("users", "userId", req.userId(), changes);
        return Reply.ok("修改成功，请重新登录");
    }

    /** POST-json replacePhone (oldPhoneCode, oldCode, newPhoneCode, newCode): both phones confirmed by SMS. */
    private Object replacePhone(Request req) {
        JsonObject user = req.user();
        String oldPhone = req.param("oldPhoneCode", "");
        String newPhone = req.param("newPhoneCode", "");
        if (!oldPhone.equals(Store.str(user, "phonenumber"))) {
            return Reply.fail("原手机号不正确");
        }
        if (!newPhone.matches("1\\d{10}")) {
            return Reply.fail("新手机号格式不正确");
        }
        if (store.find("users", "phonenumber", newPhone) != null) {
            return Reply.fail("新手机号已被使用");
        }
        if (!server.checkSmsCode(oldPhone, req.param("oldCode"))) {
            return Reply.fail("原手机验证码错误");
        }
        if (!server.checkSmsCode(newPhone, req.param("newCode"))) {
            return Reply.fail("新手机验证码错误");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("phonenumber", newPhone);
        if (Store.str(user, "userName").equals(oldPhone)) {
            changes.addProperty("userName", newPhone);
        }
        store.update("users", "userId", req.userId(), changes);
        return Reply.ok("手机号更换成功，请重新登录");
    }

    /** GET storageDeviceId (devicesId): the device that may use fingerprint login. */
    private Object storeDeviceId(Request req) {
        String device = req.param("devicesId", "");
        if (device.isEmpty()) {
            return Reply.fail("设备号不能为空");
        }
        JsonObject changes = new JsonObject();
        changes.addProperty("devicesId", device);
        store.update("users", "userId", req.userId(), changes);
        return Reply.ok("设置成功");
    }

    /** GET cnarea/list (parentCode) → FiveAddressBean {data:[{value, label, isDefault}]}. */
    private Object regions(Request req) {
        String parent = req.param("parentCode", "0");
        JsonArray data = new JsonArray();
        for (JsonObject r : store.filter("regions", r -> Store.str(r, "parentCode").equals(parent))) {
            JsonObject o = new JsonObject();
            o.addProperty("value", Store.str(r, "code"));
            o.addProperty("label", Store.str(r, "name"));
            o.addProperty("isDefault", false);
            data.add(o);
        }
        return Reply.data(data);
    }

    // ---- menus ----

    private List<JsonObject> visibleGroups(JsonObject user) {
        String type = Store.str(user, "userType");
        List<JsonObject> groups = store.filter("menuGroups", g -> {
            for (JsonElement t : g.getAsJsonArray("userTypes")) {
                if (t.getAsString().equals(type)) {
                    return true;
                }
            }
            return false;
        });
        groups.sort(Comparator.comparingInt(g -> g.get("sort").getAsInt()));
        return groups;
    }

    private List<JsonObject> groupMenus(JsonObject group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : group.getAsJsonArray("menuIds")) {
            JsonObject m = store.find("menus", "appMenuId", id.getAsString());
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    private List<JsonObject> visibleMenus(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : visibleGroups(user)) {
            for (JsonObject m : groupMenus(g)) {
                if (!out.contains(m)) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    /** GET queryMoreMenus → {code, msg, total, rows:[{title, rows:[menu]}]} for the user's kind. */
    private Object menuGroups(Request req) {
        JsonArray rows = new JsonArray();
        for (JsonObject g : visibleGroups(req.user())) {
            JsonObject row = new JsonObject();
            row.addProperty("title", Store.str(g, "title"));
            row.add("rows", Store.array(groupMenus(g)));
            rows.add(row);
        }
        JsonObject o = Reply.ok("查询成功");
        o.addProperty("total", rows.size());
        o.add("rows", rows);
        return o;
    }

    /** GET getUserDefinedMenus → the user's saved home grid, else the visible menus marked defaultMenu "1". */
    private Object userMenus(Request req) {
        JsonObject user = req.user();
        List<JsonObject> visible = visibleMenus(user);
        List<JsonObject> chosen = new ArrayList<>();
        if (user.has("menuIds")) {
            for (JsonElement id : user.getAsJsonArray("menuIds")) {
                for (JsonObject m : visible) {
                    if (Store.str(m, "appMenuId").equals(id.getAsString())) {
                        chosen.add(m);
                    }
                }
            }
        } else {
            for (JsonObject m : visible) {
                if ("1".equals(Store.str(m, "defaultMenu"))) {
                    chosen.add(m);
                }
            }
        }
        return Store.page(chosen, 1, Math.max(1, chosen.size()));
    }

    /** POST updatemenuModification (menuIds ",1,2,3"): saves the home grid in that order. */
    private Object saveUserMenus(Request req) {
        List<JsonObject> visible = visibleMenus(req.user());
        JsonArray ids = new JsonArray();
        for (String id : req.param("menuIds", "").split(",")) {
            String want = id.trim();
            for (JsonObject m : visible) {
                if (Store.str(m, "appMenuId").equals(want) && !ids.contains(m.get("appMenuId"))) {
                    ids.add(m.get("appMenuId"));
                }
            }
        }
        JsonObject changes = new JsonObject();
        changes.add("menuIds", ids);
        store.update("users", "userId", req.userId(), changes);
        return Reply.ok("保存成功");
    }

    /** GET selectMoreMenus (menuName) → the visible menus whose name contains it. */
    private Object searchMenus(Request req) {
        String key = req.param("menuName", "").trim();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : visibleMenus(req.user())) {
            if (Store.str(m, "menuName").contains(key)) {
                hits.add(m);
            }
        }
        return Store.page(hits, 1, Math.max(1, hits.size()));
    }

    // ---- messages ----

    private List<JsonObject> notices(Request req) {
        String uid = req.userId();
        List<JsonObject> list = store.filter("notices", n -> Store.str(n, "userId").equals(uid));
        list.sort((a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime")));
        return list;
    }

    /**
     * GET getNoticeCount → data [{noticeType:"all", noticeCount: unread}, then one per type]. Open without a
     * token (the main screen asks before anyone logs in): nobody's notices are then counted, so all are 0.
     */
    private Object noticeCount(Request req) {
        int all = 0;
        int[] byType = new int[3];
        for (JsonObject n : notices(req)) {
            if (!"1".equals(Store.str(n, "isRead"))) {
                all++;
                String t = Store.str(n, "noticeType");
                if (t.equals("1") || t.equals("2")) {
                    byType[Integer.parseInt(t)]++;
                }
            }
        }
        JsonArray data = new JsonArray();
        data.add(count("all", all));
        data.add(count("1", byType[1]));
        data.add(count("2", byType[2]));
        return Reply.data(data);
    }

    private static JsonObject read() {
        JsonObject o = new JsonObject();
        o.addProperty("isRead", "1");
        return o;
    }

    private static JsonObject count(String type, int n) {
        JsonObject o = new JsonObject();
        o.addProperty("noticeType", type);
        o.addProperty("noticeCount", n);
        return o;
    }

    /** GET getNoticeList (noticeType, pageNum, pageSize) → MsgListResp, newest first. */
    private Object noticeList(Request req) {
        String type = req.param("noticeType", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : notices(req)) {
            if (type.isEmpty() || type.equals(Store.str(n, "noticeType"))) {
                list.add(n);
            }
        }
        return Store.page(list, req);
    }

    /** GET getNoticeInfo/{noticeId}: the notice, now read. */
    private Object noticeInfo(Request req) {
        String id = req.pathParam("noticeId");
        for (JsonObject n : notices(req)) {
            if (Store.str(n, "noticeId").equals(id)) {
                return Reply.data(Store.copy(store.update("notices", "noticeId", id, read())));
            }
        }
        return Reply.fail("消息不存在");
    }

    /** PUT updateReadingStatus (JSON id): that notice read, or all of the user's when id is empty. */
    private Object markRead(Request req) {
        String id = req.param("id", "");
        int n = 0;
        for (JsonObject notice : notices(req)) {
            if (id.isEmpty() || Store.str(notice, "noticeId").equals(id)) {
                store.update("notices", "noticeId", Store.str(notice, "noticeId"), read());
                n++;
            }
        }
        return n == 0 && !id.isEmpty() ? Reply.fail("消息不存在") : Reply.ok("操作成功");
    }

    // ---- home page ----

    /** GET banner (position) → BannerBean {data:[...]} by sort. */
    private Object banners(Request req) {
        String position = req.param("position", "1");
        List<JsonObject> list = store.filter("banners", b -> Store.str(b, "position").equals(position)
                && !"1".equals(Store.str(b, "isDelete")));
        list.sort(Comparator.comparingInt(b -> b.get("sort").getAsInt()));
        return Reply.data(Store.array(list));
    }

    /** GET newsList (newsType, pageNum, pageSize) → NewsListBean, published only, newest first. */
    private Object newsList(Request req) {
        String type = req.param("newsType", "");
        List<JsonObject> list = store.filter("news", n -> (type.isEmpty() || Store.str(n, "newsType").equals(type))
                && "1".equals(Store.str(n, "summaryStatus")));
        list.sort((a, b) -> Store.str(b, "issuerTime").compareTo(Store.str(a, "issuerTime")));
        return Store.page(list, req);
    }

    /** GET getNewsInfo/{summaryId} → NewsInfoBean {data:{..., summaryDesc: HTML}}. */
    private Object newsInfo(Request req) {
        JsonObject n = store.find("news", "summaryId", req.pathParam("summaryId"));
        if (n == null || !"1".equals(Store.str(n, "summaryStatus"))) {
            return Reply.fail("资讯不存在");
        }
        return Reply.data(Store.copy(n));
    }

    /** GET updateVersion (clear query type, packageName, ...) → {code, data:{version, versionCode, desc, url, isForce}}. */
    private Object updateVersion(Request req) {
        String pkg = req.param("packageName", req.param("appKey", ""));
        String type = req.param("type", "1");
        JsonObject best = null;
        for (JsonObject v : store.filter("appVersions", v -> Store.str(v, "packageName").equals(pkg)
                && Store.str(v, "type").equals(type))) {
            if (best == null || v.get("versionCode").getAsInt() > best.get("versionCode").getAsInt()) {
                best = v;
            }
        }
        if (best == null) {
            return Reply.fail("暂无版本信息");
        }
        return Reply.data(Store.copy(best));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
