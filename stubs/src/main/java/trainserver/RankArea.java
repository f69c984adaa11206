// Stand-in for the training platform's server (which can't be had here): RankRetrofitClient's rank list.
package trainserver;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Rank lists (seed rank.*): a page-view module (moduleCode, branchType) holds scores per rank type
 * (moduleOption: "course", "student", ...), cycle (rankCycle: week, month, ...) and measure (rankOption:
 * "lv" learners, "ch" class hours). The rank is computed from rankingCriteria, highest first.
 */
final class RankArea implements Area {
    @Override
    public void routes(Router r) {
        r.post(Router.MOBILE + "lt-page-view-module-data", this::rankList);
    }

    private Res rankList(Req req) {
        JsonObject b = req.jsonObject();
        String module = Json.str(b, "moduleCode");
        JsonObject m = req.store.rows("rank", "modules").eq("moduleCode", module)
                .eqOrUnset("branchType", Json.str(b, "branchType")).first();
        if (m == null) throw ApiError.notFound("No rank module " + module + " for branch " + Json.str(b, "branchType"));
        List<JsonObject> rows = req.store.rows("rank", "items").eq("moduleCode", module)
                .eq("rankType", Json.str(b, "moduleOption")).eq("rankCycle", Json.str(b, "rankCycle"))
                .eq("rankOption", Json.str(b, "rankOption")).sort("rankingCriteria", true).list();
        List<JsonObject> ranked = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) ranked.add(Json.with(rows.get(i), "rankResult", String.valueOf(i + 1)));
        return Res.json(Json.arr(Paging.slice(req, ranked)));
    }
}
