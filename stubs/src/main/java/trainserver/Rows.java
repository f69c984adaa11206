// Stand-in for the training platform's server (which can't be had here): filtering and sorting of seed records.
package trainserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** A fluent filter over records. Every filter taking a request value is skipped when that value is null/blank. */
final class Rows {
    private List<JsonObject> rows;

    private Rows(List<JsonObject> rows) {
        this.rows = new ArrayList<>(rows);
    }

    static Rows of(List<JsonObject> rows) {
        return new Rows(rows);
    }

    static Rows of(Iterable<JsonElement> array) {
        List<JsonObject> l = new ArrayList<>();
        array.forEach(e -> l.add(e.getAsJsonObject()));
        return new Rows(l);
    }

    Rows where(Predicate<JsonObject> p) {
        rows = rows.stream().filter(p).collect(Collectors.toList());
        return this;
    }

    /** field equals value. */
    Rows eq(String field, String value) {
        return blank(value) ? this : where(o -> value.equals(Json.str(o, field)));
    }

    /** field equals value, or the record does not set the field (records meant for everyone). */
    Rows eqOrUnset(String field, String value) {
        return blank(value) ? this : where(o -> blank(Json.str(o, field)) || value.equals(Json.str(o, field)));
    }

    /** field contains value, ignoring case (name/title searches). */
    Rows like(String field, String value) {
        if (blank(value)) return this;
        String v = value.toLowerCase(Locale.ROOT);
        return where(o -> Json.str(o, field, "").toLowerCase(Locale.ROOT).contains(v));
    }

    /** field is one of the comma-separated values. */
    Rows in(String field, String csv) {
        if (blank(csv)) return this;
        Set<String> set = Arrays.stream(csv.split(",")).map(String::trim).collect(Collectors.toSet());
        return where(o -> set.contains(Json.str(o, field)));
    }

    /** Records of the signed-in user (per-user records carry the user's trainCode). */
    Rows mine(Req req) {
        String code = req.trainCode();
        return where(o -> code != null && code.equals(Json.str(o, "trainCode")));
    }

    /** Sorts by field, numbers as numbers and other values as text; "snake_case" names match camelCase fields. */
    Rows sort(String field, boolean desc) {
        String f = camel(field);
        Comparator<JsonObject> c = (a, b) -> compare(Json.str(a, f, ""), Json.str(b, f, ""));
        rows.sort(desc ? c.reversed() : c);
        return this;
    }

    /** A Spring-style "field,DESC" sort parameter; absent means keep seed order. */
    Rows sort(String sortParam) {
        if (blank(sortParam)) return this;
        String[] p = sortParam.split(",");
        return sort(p[0].trim(), p.length > 1 && p[1].trim().equalsIgnoreCase("desc"));
    }

    List<JsonObject> list() {
        return rows;
    }

    JsonObject first() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static String camel(String s) {
        StringBuilder b = new StringBuilder();
        boolean up = false;
        for (char ch : s.toCharArray()) {
            if (ch == '_') {
                up = true;
            } else {
                b.append(up ? Character.toUpperCase(ch) : ch);
                up = false;
            }
        }
        return b.toString();
    }
}
