// Stand-in for the training platform's server (which can't be had here): OnlineSurveyRetrofitClient's list.
package trainserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Surveys (seed surveys.papers, SurveyItem fields plus dataCate "survey", the trainCodes they are assigned
 * to — none means everyone — and registeredBy, the users who registered). Only dataCate=survey is served
 * here; lt-test-papers-list with another dataCate is left to the exam area.
 */
final class SurveyArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "lt-test-papers-list", this::list);
    }

    private static boolean has(JsonObject o, String field, String value) {
        for (JsonElement e : Json.arr(o, field)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /**
     * examType: the ActivityCenter tabs "01" all, "02" registered, "03" not registered; the OnlineSurvey
     * tabs "notexam" not taken and "overexam" taken (examState "02").
     */
    private Res list(Req req) {
        if (!"survey".equals(req.q("dataCate"))) return null;
        String trainCode = req.q("trainCode") == null ? req.trainCode() : req.q("trainCode");
        String examType = req.q("examType");
        return Paging.header(req, req.store.rows("surveys", "papers").eq("dataCate", "survey")
                .where(p -> Exams.assigned(p, trainCode))
                .where(p -> !"02".equals(examType) || has(p, "registeredBy", trainCode))
                .where(p -> !"03".equals(examType) || !has(p, "registeredBy", trainCode))
                .where(p -> !"notexam".equals(examType) || !"02".equals(Json.str(p, "examState")))
                .where(p -> !"overexam".equals(examType) || "02".equals(Json.str(p, "examState")))
                .sort("examBeginTime", true).list());
    }
}
