// Stand-in for the training platform's server (which can't be had here): the paged answer shapes the app reads.
package trainserver;

import com.google.gson.JsonElement;
import java.util.List;

/**
 * Paging by the page (0-based) and size query parameters, answered in one of the two shapes that the
 * app's ResponseInterceptor turns into a Page according to the client method's @Paged annotation:
 * <ul>
 * <li>{@link #header}: plain @Paged, a JSON array of the page and the total in the X-Total-Count header;</li>
 * <li>{@link #pubResp}: @Paged(isPubResp = true), {"flg","msg","data":[page]} plus X-Total-Count;</li>
 * </ul>
 */
final class Paging {
    static final long DEFAULT_SIZE = 10;

    private Paging() {}

    /** The rows of the requested page; size 0 or less means all rows. */
    static <T> List<T> slice(Req req, List<T> rows) {
        long page = Math.max(0, req.qLong("page", 0));
        long size = req.qLong("size", DEFAULT_SIZE);
        if (size <= 0) return rows;
        long from = Math.min(rows.size(), page * size);
        long to = Math.min(rows.size(), from + size);
        return rows.subList((int) from, (int) to);
    }

    static Res header(Req req, List<? extends JsonElement> rows) {
        return Res.json(Json.arr(slice(req, rows))).header("X-Total-Count", String.valueOf(rows.size()));
    }

    /** Plain @Paged for a client method that sends no page/size: every row in one page. */
    static Res all(List<? extends JsonElement> rows) {
        return Res.json(Json.arr(rows)).header("X-Total-Count", String.valueOf(rows.size()));
    }

    /** {@link #header}, or {@link #all} when the request names no page. */
    static Res headerOrAll(Req req, List<? extends JsonElement> rows) {
        return req.q("page") == null && req.q("size") == null ? all(rows) : header(req, rows);
    }

    static Res pubResp(Req req, List<? extends JsonElement> rows) {
        return Res.pub(Json.arr(slice(req, rows)), "").header("X-Total-Count", String.valueOf(rows.size()));
    }
}
