// Stand-in for the training platform's server (which can't be had here): the in-memory state of one server.
package trainserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Seed records (read once per name from trainserver/NAME.json on the class path, then changed in place by
 * writes) plus sessions, issued codes and the kept reports. Every request runs while holding this object's
 * lock, so handlers need no locking of their own.
 */
final class Store {
    private final Map<String, JsonObject> seeds = new HashMap<>();
    /** session cookie value → trainCode of the signed-in user. */
    final Map<String, String> sessions = new HashMap<>();
    /** check-code uuid → the digits drawn in its image (used once). */
    final Map<String, String> checkCodes = new LinkedHashMap<>();
    /** lower-case e-mail → the code sent for a password reset. */
    final Map<String, String> emailCodes = new HashMap<>();
    final List<JsonObject> errorReports = new ArrayList<>();
    /** trainCode → the device info last saved by that user. */
    final Map<String, JsonObject> devices = new HashMap<>();

    /** The seed file trainserver/NAME.json (it may start with a comment; Gson reads it leniently), relative times worked out. */
    JsonObject seed(String name) {
        return seeds.computeIfAbsent(name, n -> {
            String res = "/trainserver/" + n + ".json";
            try (InputStream in = Store.class.getResourceAsStream(res)) {
                if (in == null) throw new IllegalStateException("Missing seed file " + res + " on the class path");
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return relativeTimes(JsonParser.parseReader(r)).getAsJsonObject();
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + res, e);
            }
        });
    }

    private static final Pattern RELATIVE_TIME = Pattern.compile("now([+-]\\d+)d");

    /** Seed times written "now-7d" or "now+30d": that many days from the server's start, so such windows stay open in later years. */
    private static JsonElement relativeTimes(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(field -> field.setValue(relativeTimes(field.getValue())));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, relativeTimes(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_TIME.matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(Instant.now().plus(Long.parseLong(m.group(1)), ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
        }
        return e;
    }

    /** The live array SEED.FIELD: adding to or changing its objects changes the server's state. */
    JsonArray array(String seed, String field) {
        JsonObject s = seed(seed);
        if (!s.has(field)) s.add(field, new JsonArray());
        return s.getAsJsonArray(field);
    }

    Rows rows(String seed, String field) {
        return Rows.of(array(seed, field));
    }

    /** The record of SEED.FIELD whose key field equals value, or null. */
    JsonObject find(String seed, String field, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : array(seed, field)) {
            if (value.equals(Json.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonElement e : array("users", "users")) {
            if (email.trim().equalsIgnoreCase(Json.str(e.getAsJsonObject(), "eMail"))) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject userByTrainCode(String trainCode) {
        if (trainCode == null) return null;
        for (JsonElement e : array("users", "users")) {
            JsonObject s = Json.obj(Json.obj(e.getAsJsonObject(), "loginInfo"), "sys_student");
            if (trainCode.equals(Json.str(s, "trainCode"))) return e.getAsJsonObject();
        }
        return null;
    }

    static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }
}
