/* Stand-in server for the app's own backend (not reachable here): one decoded request. */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A request as the app meant it, after the SM4 layer of AsyncHttpUtils is taken off:
 * parameters from the query string (clear or {@code ?<hex>}), from form fields (clear or
 * {@code data=<hex>}) and from multipart text parts all land in {@link #params()}; a JSON body
 * (clear or hex) is {@link #json()} and its top-level plain values are in params() too;
 * multipart files are in {@link #files()}.
 */
public final class Request {

    /** A file sent as a multipart part. */
    public static final class UploadedFile {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        UploadedFile(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final StandInServer server;
    String method;
    String path;
    final Map<String, String> pathParams = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, UploadedFile> files = new LinkedHashMap<>();
    final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    JsonElement json;
    final StringBuilder plain = new StringBuilder();
    String userId;

    Request(StandInServer server) {
        this.server = server;
    }

    public String method() {
        return method;
    }

    /** The path without query, e.g. /appApi/getNoticeInfo/7 */
    public String path() {
        return path;
    }

    /** A {name} segment of the route pattern, e.g. pathParam("id") for /getInfo/{id}. */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /** A parameter (query, form, multipart text part or top-level JSON value); null if absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** The JSON body (decrypted), or null when the request had none. */
    public JsonElement json() {
        return json;
    }

    /** The JSON body when it is an object, else an empty object. */
    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The decrypted text(s) of the SM4 hex parts, as the app built them (e.g. "a=1&b=2"). */
    public String plain() {
        return plain.toString();
    }

    public UploadedFile file(String field) {
        return files.get(field);
    }

    public Map<String, UploadedFile> files() {
        return Collections.unmodifiableMap(files);
    }

    public String header(String name) {
        return headers.get(name);
    }

    /** The raw Authorization header (the app sends the bare token). */
    public String token() {
        return headers.get("Authorization");
    }

    /** The userType header: ordinary_users or admin_user. */
    public String userType() {
        return headers.get("userType");
    }

    /** The id of the user the token belongs to, or null. */
    public String userId() {
        return userId;
    }

    /** The stored user ("users" collection, by userId) the token belongs to, or null. */
    public JsonObject user() {
        return userId == null ? null : server.store().find("users", "userId", userId);
    }

    @Override
    public String toString() {
        return method + " " + path + (params.isEmpty() ? "" : " " + params)
                + (files.isEmpty() ? "" : " files=" + files.keySet());
    }
}
