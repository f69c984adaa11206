// Stand-in for the training platform's server (which can't be had here): JSON helpers shared by every area.
package trainserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.List;

/** Small helpers over Gson's tree model; records are kept as JsonObject in the field names the app reads. */
final class Json {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private Json() {}

    /** The current time as ISO-8601 in UTC to the second, the form every time in the seed files has. */
    static String now() {
        return java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString();
    }

    /** The field as text, or null when it is missing, null or not a primitive. */
    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static String str(JsonObject o, String field, String fallback) {
        String s = str(o, field);
        return s == null ? fallback : s;
    }

    static long num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            return (long) Double.parseDouble(e.getAsString());
        }
    }

    static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean()
                : "true".equalsIgnoreCase(e.getAsString()) || "Y".equalsIgnoreCase(e.getAsString()));
    }

    static JsonObject obj(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Builds an object from name/value pairs; values may be JsonElement, String, Number, Boolean or null. */
    static JsonObject object(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], of(pairs[i + 1]));
        return o;
    }

    static JsonElement of(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return GSON.toJsonTree(v);
    }

    /** A copy of the record with the extra fields set, so stored records stay untouched. */
    static JsonObject with(JsonObject record, Object... pairs) {
        JsonObject c = record.deepCopy();
        JsonObject extra = object(pairs);
        extra.entrySet().forEach(en -> c.add(en.getKey(), en.getValue()));
        return c;
    }
}
