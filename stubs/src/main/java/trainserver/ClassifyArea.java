// Stand-in for the training platform's server (which can't be had here): the classify lists several clients share.
package trainserver;

import com.google.gson.JsonObject;
import java.util.List;

/**
 * classify-top-list / classify-sub-list (seed classify.classifies): per category ("course" for lecturers
 * and courses, "torlevo" for lives, "vehicleVideo" for short videos, ...) and branch, each top entry
 * {title, value} with its children in "child". Used by HomePageRetrofitClient.getLecturerClassify and, in
 * other areas, by the course, find, live and short-video screens.
 */
final class ClassifyArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "classify-top-list", this::top);
        r.get(Router.MOBILE + "classify-sub-list", this::sub);
    }

    private List<JsonObject> tops(Req req) {
        return req.store.rows("classify", "classifies").eq("category", req.q("category"))
                .eqOrUnset("branchType", req.q("branchType")).list();
    }

    private Res top(Req req) {
        return Res.json(Json.arr(tops(req).stream()
                .map(c -> Json.object("title", Json.str(c, "title"), "value", Json.str(c, "value"), "child", Json.arr(c, "child")))
                .toList()));
    }

    private Res sub(Req req) {
        String code = req.q("classifyCode"); // the app's "all" entry has an empty code: no children
        JsonObject parent = code == null ? null : Rows.of(tops(req)).eq("value", code).first();
        return Res.json(parent == null ? Json.arr(List.of()) : Json.arr(parent, "child"));
    }
}
