// Stand-in for the training platform's server (which can't be had here): SpecialRetrofitClient's endpoints.
package trainserver;

import com.google.gson.JsonObject;
import java.util.List;

/**
 * Course sets ("specials", seed specials.specials with their tasks; the user's joins in specials.joins).
 * Until the user joins, the detail and every task show isFinish "0" (the app then asks to join first);
 * after joining the set shows "1" ("4" once every task is finished) and each course task shows the user's
 * progress on that course ("1" learning, "4" finished).
 */
final class SpecialArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "lt-course-set-list", this::list);
        r.get(Router.MOBILE + "lt-course-set-detail", this::detail);
        r.get(Router.MOBILE + "lt-course-set-status-list", this::tasks);
        r.get(Router.MOBILE + "lt-course-set-start-study", this::join);
    }

    private Res list(Req req) {
        return Paging.header(req, req.store.rows("specials", "specials").eqOrUnset("branchType", req.q("branchType"))
                .like("title", req.q("title")).sort("startTime", true).list().stream().map(SpecialArea::plain).toList());
    }

    private static JsonObject plain(JsonObject special) {
        JsonObject c = special.deepCopy();
        c.remove("tasks");
        return c;
    }

    private static JsonObject special(Req req) {
        String code = req.need("courseSetCode");
        JsonObject s = req.store.find("specials", "specials", "courseSetCode", code);
        if (s == null) throw ApiError.notFound("No course set " + code);
        return s;
    }

    private static JsonObject joinOf(Req req, String courseSetCode) {
        return req.store.rows("specials", "joins").mine(req).eq("courseSetCode", courseSetCode).first();
    }

    /** The set's tasks as the user sees them. */
    private static List<JsonObject> taskViews(Req req, JsonObject special) {
        boolean joined = joinOf(req, Json.str(special, "courseSetCode")) != null;
        return Json.arr(special, "tasks").asList().stream().map(e -> {
            JsonObject t = e.getAsJsonObject();
            if (!joined) return Json.with(t, "isFinish", "0", "canLearn", "N");
            JsonObject course = "course".equals(Json.str(t, "objectType")) ? Courses.byCode(req, Json.str(t, "objectCode")) : null;
            String progress = course == null ? Json.str(t, "isFinish", "1") : Json.str(course, "isFinish");
            return Json.with(t, "isFinish", "4".equals(progress) ? "4" : "1", "canLearn", "Y",
                    "lastLearnTime", course == null ? Json.str(t, "lastLearnTime", "") : Json.str(course, "lastLearnTime", ""));
        }).toList();
    }

    /** SpecialDetail; each read counts as a view. */
    private Res detail(Req req) {
        JsonObject s = special(req);
        s.addProperty("viewCount", Json.num(s, "viewCount") + 1);
        String isFinish = "0";
        if (joinOf(req, Json.str(s, "courseSetCode")) != null) {
            isFinish = taskViews(req, s).stream().allMatch(t -> "4".equals(Json.str(t, "isFinish"))) ? "4" : "1";
        }
        return Res.json(Json.with(plain(s), "isFinish", isFinish));
    }

    private Res tasks(Req req) {
        return Res.json(Json.arr(taskViews(req, special(req))));
    }

    /** Joins the set (only between its startTime and endTime); joining again answers the existing JoinResult. */
    private Res join(Req req) {
        String code = req.need("courseSetCode");
        JsonObject s = req.store.find("specials", "specials", "courseSetCode", code);
        if (s == null) return Res.pubFail("No course set " + code);
        JsonObject existing = joinOf(req, code);
        if (existing != null) return Res.pub(existing, "Already joined");
        String now = Json.now();
        if (Json.str(s, "startTime", "").compareTo(now) > 0) return Res.pubFail("This course set has not started yet");
        if (!Rows.blank(Json.str(s, "endTime")) && Json.str(s, "endTime").compareTo(now) < 0) {
            return Res.pubFail("This course set has ended");
        }
        String name = Json.str(Json.obj(req.loginInfo(), "sys_student"), "name");
        JsonObject join = Json.object("id", req.store.array("specials", "joins").size() + 1L, "createdBy", req.trainCode(),
                "createdByStaffCode", req.trainCode(), "createdByName", name,
                "createdByManageCom", Json.str(Json.obj(req.loginInfo(), "sys_student"), "manageCom"),
                "createdDate", now, "lastModifiedBy", req.trainCode(), "lastModifiedDate", now,
                "courseSetCode", code, "trainCode", req.trainCode(), "joinSetDate", now,
                "totalRela", 0, "finishRela", "0", "isFinish", "1");
        req.store.array("specials", "joins").add(join);
        List<JsonObject> tasks = taskViews(req, s); // now seen as joined
        join.addProperty("totalRela", tasks.size());
        join.addProperty("finishRela", String.valueOf(tasks.stream().filter(t -> "4".equals(Json.str(t, "isFinish"))).count()));
        s.addProperty("learnCount", Json.num(s, "learnCount") + 1);
        return Res.pub(join, "Joined");
    }
}
