// Stand-in for the training platform's server (which can't be had here): one HTTP request as handlers see it.
package trainserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Method, path, query, body and the signed-in user (null when there is no valid session cookie). */
final class Req {
    final String method;
    final String path;
    final Map<String, String> query;
    final Map<String, String> pathParams = new HashMap<>();
    final String body;
    final Store store;
    final String session;
    final JsonObject user;

    Req(String method, String path, String rawQuery, String body, Store store, String session, JsonObject user) {
        this.method = method;
        this.path = path;
        this.query = parseQuery(rawQuery);
        this.body = body == null ? "" : body;
        this.store = store;
        this.session = session;
        this.user = user;
    }

    /** The query parameter, or null when it is absent or blank (Retrofit leaves out null @Query values). */
    String q(String name) {
        String v = query.get(name);
        return v == null || v.isBlank() ? null : v;
    }

    long qLong(String name, long fallback) {
        String v = q(name);
        if (v == null) return fallback;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("Query parameter '" + name + "' must be a number: " + v);
        }
    }

    /** A query parameter that must be present. */
    String need(String name) {
        String v = q(name);
        if (v == null) throw ApiError.badRequest("Query parameter '" + name + "' is required");
        return v;
    }

    String path(String name) {
        return pathParams.get(name);
    }

    JsonElement json() {
        if (body.isBlank()) throw ApiError.badRequest("A JSON body is required");
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            throw ApiError.badRequest("The body is not JSON: " + e.getMessage());
        }
    }

    JsonObject jsonObject() {
        JsonElement e = json();
        if (!e.isJsonObject()) throw ApiError.badRequest("The body must be a JSON object");
        return e.getAsJsonObject();
    }

    /** The signed-in user's trainCode (the key of every per-user record). */
    String trainCode() {
        return Json.str(Json.obj(Json.obj(user, "loginInfo"), "sys_student"), "trainCode");
    }

    JsonObject loginInfo() {
        return Json.obj(user, "loginInfo");
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            m.putIfAbsent(k, v);
        }
        return m;
    }
}
