/* Stand-in server for the app's own backend (not reachable here): answer envelopes. */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The envelopes the app's beans parse ({code, msg}, {code, msg, data}) and non-JSON answers.
 * Paged tables ({code, msg, total, rows}) come from {@link Store#page}.
 */
public final class Reply {

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** {code:200, msg:"操作成功"} */
    public static JsonObject ok() {
        return ok("操作成功");
    }

    /** {code:200, msg} */
    public static JsonObject ok(String msg) {
        return status(200, msg);
    }

    /** {code:500, msg}: a refused request the app shows as a toast. */
    public static JsonObject fail(String msg) {
        return status(500, msg);
    }

    /** {code, msg} */
    public static JsonObject status(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** {code:200, msg:"操作成功", data} */
    public static JsonObject data(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    /** An HTML page (HTTP 200). */
    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Any bytes with their content type (HTTP 200). */
    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** A JSON answer with an HTTP status other than 200. */
    public static Reply http(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
