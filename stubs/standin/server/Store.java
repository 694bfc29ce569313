/* Stand-in server for the app's own backend (not reachable here): its data, in memory. */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Named collections of JSON objects, seeded from stubs/standin/server/seed/*.json (each file:
 * {"collection": [ {...}, ... ], ...}; the same collection in several files is joined; the text
 * "${server}" in a seed file becomes the server's base URL). Also the login tokens.
 * The objects handed out are the stored ones: change them only through insert/update/remove,
 * or copy them with {@link #copy} before adding answer-only fields.
 */
public final class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();

    Store() {
    }

    synchronized void clear() {
        collections.clear();
        tokens.clear();
    }

    /** Loads one seed file from the class path (standin/server/seed/NAME), else from stubs/ on disk. */
    synchronized void load(String name, String serverUrl) {
        String text = readSeed(name);
        if (text == null) {
            System.err.println("[standin] seed file not found: " + name);
            return;
        }
        text = text.replace("${server}", serverUrl);
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        for (Entry<String, JsonElement> e : root.entrySet()) {
            List<JsonObject> list = rows(e.getKey());
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
        }
    }

    private static String readSeed(String name) {
        try {
            InputStream in = Store.class.getClassLoader().getResourceAsStream("standin/server/seed/" + name);
            if (in == null) {
                File f = new File("stubs/standin/server/seed/" + name);
                if (!f.exists()) {
                    return null;
                }
                in = new FileInputStream(f);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException("cannot read seed " + name, e);
        }
    }

    private List<JsonObject> rows(String coll) {
        List<JsonObject> list = collections.get(coll);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(coll, list);
        }
        return list;
    }

    /** All objects of a collection (a new list of the stored objects). */
    public synchronized List<JsonObject> all(String coll) {
        return new ArrayList<>(rows(coll));
    }

    /** The objects of a collection that pass the test. */
    public synchronized List<JsonObject> filter(String coll, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows(coll)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** How many objects of a collection pass the test. */
    public synchronized int count(String coll, Predicate<JsonObject> test) {
        return filter(coll, test).size();
    }

    /** The first object whose field, as text, equals value (as text); null if none. */
    public synchronized JsonObject find(String coll, String field, Object value) {
        String want = String.valueOf(value);
        for (JsonObject o : rows(coll)) {
            if (want.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** Adds an object, giving it a new numeric "id" when it has none. */
    public synchronized JsonObject insert(String coll, JsonObject obj) {
        return insert(coll, "id", obj);
    }

    /** Adds an object, giving it a new numeric idField when it has none. */
    public synchronized JsonObject insert(String coll, String idField, JsonObject obj) {
        if (!obj.has(idField) || obj.get(idField).isJsonNull() || str(obj, idField).isEmpty()) {
            obj.addProperty(idField, nextId(coll, idField));
        }
        rows(coll).add(obj);
        return obj;
    }

    /** One more than the largest numeric idField in the collection (1 for an empty one). */
    public synchronized long nextId(String coll, String idField) {
        long max = 0;
        for (JsonObject o : rows(coll)) {
            try {
                max = Math.max(max, Long.parseLong(str(o, idField)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not take part
            }
        }
        return max + 1;
    }

    /** Copies every member of changes into the first object whose field equals value; returns it, or null. */
    public synchronized JsonObject update(String coll, String field, Object value, JsonObject changes) {
        JsonObject o = find(coll, field, value);
        if (o != null) {
            for (Entry<String, JsonElement> e : changes.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    /** Removes every object whose field equals value; true if any was removed. */
    public synchronized boolean remove(String coll, String field, Object value) {
        String want = String.valueOf(value);
        return rows(coll).removeIf(o -> want.equals(str(o, field)));
    }

    /** A new login token for a stored user (what a login answer hands out). */
    public synchronized String newToken(String userId) {
        String token = "tok-" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user id a token belongs to, or null for an unknown token. */
    public synchronized String userIdForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Ends a login. */
    public synchronized void dropToken(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }

    /** A page of rows as the app's table beans read it: {code:200, msg, total, rows}. */
    public static JsonObject page(List<JsonObject> rows, Request req) {
        return page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10));
    }

    /** A page of rows (pageNum from 1) as {code:200, msg, total, rows}; the rows are copies. */
    public static JsonObject page(List<JsonObject> rows, int pageNum, int pageSize) {
        if (pageNum < 1) {
            pageNum = 1;
        }
        if (pageSize < 1) {
            pageSize = 10;
        }
        JsonArray page = new JsonArray();
        int from = (pageNum - 1) * pageSize;
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            page.add(copy(rows.get(i)));
        }
        JsonObject o = Reply.ok("查询成功");
        o.addProperty("total", rows.size());
        o.add("rows", page);
        return o;
    }

    /** A deep copy, safe to change for an answer. */
    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    /** A list of objects as a JSON array of copies. */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(copy(o));
        }
        return a;
    }

    /** A member as text ("" when absent or null; numbers and booleans as written). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A whole-number text as a number (0 when it is none). */
    public static long number(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
