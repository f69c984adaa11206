// Stand-in for the training platform's server (which can't be had here): the evaluation endpoints of
// CourseDetailRetrofitClient (online courses, training classes, offline courses).
package trainserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Templates (evaluations.templates) come back filled with the user's own answers once given; a
 * submission is checked (the course finished / a member of the class, inside the evaluation window, once
 * only, 1-5 stars), stored in evaluations.records and added to the user's personal evaluations (part 1's
 * my.evaluations); course lists and details then show the new average.
 */
final class EvaluationArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "lt-evaluate-train-itemName", this::template);
        r.get(Router.MOBILE + "lt-evaluate-code-itemName", this::offlineTemplate);
        r.post(Router.MOBILE + "lt-evaluate-trajectories-comment", this::submitCourse);
        r.post(Router.MOBILE + "lt-evaluate-trajectories", this::submitClass);
        r.get(Router.MOBILE + "lt-evaluate-trajectories-list", this::list);
        r.get(Router.MOBILE + "lt-evaluate-trajectories-trace", this::own);
    }

    /** The average of the stars given to the object, to one decimal, or null when none. */
    static Double average(Store store, String objectCode) {
        List<Double> stars = new ArrayList<>();
        for (JsonObject rec : store.rows("evaluations", "records").eq("objectCode", objectCode).list()) {
            for (JsonElement e : Json.arr(rec, "items")) {
                JsonObject i = e.getAsJsonObject();
                if ("score5".equals(Json.str(i, "feedbackMethod")) && i.has("score") && !i.get("score").isJsonNull()) stars.add(i.get("score").getAsDouble());
            }
        }
        return stars.isEmpty() ? null : Math.round(stars.stream().mapToDouble(d -> d).average().orElse(0) * 10) / 10.0;
    }

    private static JsonObject ownRecord(Req req, String objectCode) {
        return req.store.rows("evaluations", "records").mine(req).eq("objectCode", objectCode).first();
    }

    /** The template's items as EvaluateInfo for one object, with the user's score/remark when already given. */
    private static List<JsonObject> items(Req req, String type, String evaluationObject, String sourceCode, String sourceName,
            String objectCode, String objectName) {
        JsonObject t = req.store.find("evaluations", "templates", "evaluationType", type);
        if (t == null) throw ApiError.notFound("No evaluation template " + type);
        JsonObject own = ownRecord(req, objectCode);
        return Json.arr(t, "items").asList().stream().map(e -> {
            JsonObject i = e.getAsJsonObject();
            JsonObject given = own == null ? null : Rows.of(Json.arr(own, "items")).eq("itemId", Json.str(i, "itemId")).first();
            return Json.object("id", null, "evaluationObject", evaluationObject, "sourceCode", sourceCode, "sourceName", sourceName,
                    "objectCode", objectCode, "objectName", objectName, "itemId", Json.num(i, "itemId"), "itemName", Json.str(i, "itemName"),
                    "feedbackMethod", Json.str(i, "feedbackMethod"), "score", given == null ? null : given.get("score"),
                    "remark", given == null ? null : Json.str(given, "remark"), "content", Json.str(i, "content"), "status", "1",
                    "rejectionReason", null, "parentId", 0, "branchType", Json.str(req.loginInfo(), "currentBranchType"),
                    "audienceUser", true, "deleted", false);
        }).toList();
    }

    /** evaluationType "online-course" (sourceCode = a course) or "train" (sourceCode = a class), in {flg,msg,data}. */
    private Res template(Req req) {
        String type = req.need("evaluationType");
        String code = req.need("sourceCode");
        if ("train".equals(type)) {
            JsonObject c = TrainArea.program(req, code);
            String name = Json.str(c, "programName");
            return Res.pub(Json.arr(items(req, "train", "program", code, name, code, name)));
        }
        String name = Json.str(LearnLogs.course(req, code), "courseName");
        return Res.pub(Json.arr(items(req, type, "course", code, name, code, name)));
    }

    /** The offline course's template (by its satisfactionEvaluate code) as a bare list; courseCode is the schedule code. */
    private Res offlineTemplate(Req req) {
        String programCode = req.q("programCode");
        String scheduleCode = req.q("courseCode");
        JsonObject program = programCode == null ? null : req.store.find("trains", "programs", "programCode", programCode);
        JsonObject course = program == null ? null : Rows.of(Json.arr(program, "courses")).eq("scheduleCode", scheduleCode).first();
        String code = req.q("satisfactionEvaluate");
        if (course == null || code == null || !code.equals(Json.str(course, "satisfactionEvaluate"))) return Res.json(Json.arr(List.of()));
        return Res.json(Json.arr(items(req, code, "offline-course", programCode, Json.str(program, "programName"),
                scheduleCode, Json.str(course, "scheduleContent"))));
    }

    /** Checks the answers and stores them; null when accepted, else the reason. */
    private static String store(Req req, List<JsonObject> answers, String evaluateFrom, String objectCode, String sourceCode, String myList) {
        if (answers.isEmpty()) return "Nothing to submit";
        if (ownRecord(req, objectCode) != null) return "You have already evaluated this";
        for (JsonObject a : answers) {
            if ("score5".equals(Json.str(a, "feedbackMethod"))) {
                double s = a.has("score") && !a.get("score").isJsonNull() ? a.get("score").getAsDouble() : 0;
                if (s < 1 || s > 5) return "Give 1 to 5 stars for \"" + Json.str(a, "itemName") + "\"";
            }
        }
        JsonObject s = Json.obj(req.loginInfo(), "sys_student");
        String now = Json.now();
        long id = req.store.array("evaluations", "records").asList().stream().mapToLong(e -> Json.num(e.getAsJsonObject(), "id")).max().orElse(0) + 1;
        req.store.array("evaluations", "records").add(Json.object("id", id, "trainCode", req.trainCode(), "name", Json.str(s, "name"),
                "staffCode", req.trainCode(), "faceUrl", Json.str(s, "faceUrl"), "sex", Json.str(s, "sex"), "evaluateFrom", evaluateFrom,
                "objectCode", objectCode, "sourceCode", sourceCode, "createdDate", now,
                "items", Json.arr(answers.stream().map(a -> Json.object("itemId", Json.num(a, "itemId"), "itemName", Json.str(a, "itemName"),
                        "feedbackMethod", Json.str(a, "feedbackMethod"), "score", a.get("score"), "remark", Json.str(a, "remark"))).toList())));
        JsonObject mine = req.store.rows("my", "evaluations").mine(req).first();
        if (mine == null) {
            mine = Json.object("trainCode", req.trainCode());
            req.store.array("my", "evaluations").add(mine);
        }
        if (!mine.has(myList)) mine.add(myList, Json.arr(List.of()));
        for (JsonObject a : answers) {
            mine.getAsJsonArray(myList).add(Json.with(a, "id", null, "parentId", id, "status", "1", "sensitiveWordStatus", "0", "createdDate", now));
        }
        return null;
    }

    private static List<JsonObject> body(Req req) {
        return req.json().getAsJsonArray().asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    /** An online course's evaluation: only by a user who finished the course, once. */
    private Res submitCourse(Req req) {
        List<JsonObject> answers = body(req);
        String code = answers.isEmpty() ? null : Json.str(answers.get(0), "objectCode", Json.str(answers.get(0), "sourceCode"));
        JsonObject course = code == null ? null : req.store.find("courses", "courses", "courseCode", code);
        if (course == null) return Res.pubFail("No course " + code);
        JsonObject log = LearnLogs.log(req, code);
        if (log == null || !"4".equals(Json.str(log, "isFinish"))) return Res.pubFail("Finish the course before evaluating it");
        String refused = store(req, answers, "course", code, code, "onlineCourse");
        return refused != null ? Res.pubFail(refused) : Res.pub("Evaluation submitted", "Thank you, your evaluation was submitted");
    }

    /** A class's evaluation (evaluationObject "program") or an offline course's ("offline-course"): members only, in the window. */
    private Res submitClass(Req req) {
        List<JsonObject> answers = body(req);
        if (answers.isEmpty()) return Res.pubFail("Nothing to submit");
        JsonObject first = answers.get(0);
        boolean offline = "offline-course".equals(Json.str(first, "evaluationObject"));
        String programCode = offline ? Json.str(first, "sourceCode") : Json.str(first, "objectCode", Json.str(first, "sourceCode"));
        JsonObject program = programCode == null ? null : req.store.find("trains", "programs", "programCode", programCode);
        if (program == null) return Res.pubFail("No training class " + programCode);
        if (!TrainArea.member(req, program)) return Res.pubFail("You are not in this class");
        String now = Json.now();
        String objectCode = programCode;
        String from = Json.str(program, "commentStartTime", "");
        String to = Json.str(program, "commentEndTime", "");
        if (offline) {
            objectCode = Json.str(first, "objectCode");
            JsonObject course = Rows.of(Json.arr(program, "courses")).eq("scheduleCode", objectCode).first();
            if (course == null) return Res.pubFail("No course " + objectCode + " in this class");
            from = Json.str(course, "evaluateTimeStart", "");
            to = Json.str(course, "evaluateTimeEnd", "");
        } else if (!"Y".equals(Json.str(program, "isComment"))) {
            return Res.pubFail("This class takes no evaluations");
        }
        if (from.compareTo(now) > 0 || (!to.isEmpty() && to.compareTo(now) < 0)) return Res.pubFail("The evaluation is not open now");
        String refused = store(req, answers, offline ? "offline-course" : "train", objectCode, programCode, offline ? "offlineCourse" : "train");
        return refused != null ? Res.pubFail(refused) : Res.pub("Evaluation submitted", "Thank you, your evaluation was submitted");
    }

    /** Everyone's evaluations of the object, newest first: the user, the stars and texts (evaluateList) and the text as content. */
    private Res list(Req req) {
        String from = req.q("evaluateFrom");
        return Paging.header(req, req.store.rows("evaluations", "records").eq("objectCode", req.need("objectCode"))
                .eq("evaluateFrom", from == null ? "course" : from).sort("createdDate", true).list().stream().map(rec -> {
                    List<JsonObject> items = Rows.of(Json.arr(rec, "items")).list();
                    return Json.object("userInfo", Json.object("name", Json.str(rec, "name"), "staffCode", Json.str(rec, "staffCode"),
                                    "faceUrl", Json.str(rec, "faceUrl"), "sex", Json.str(rec, "sex")),
                            "content", items.stream().map(i -> Json.str(i, "remark")).filter(t -> !Rows.blank(t)).collect(Collectors.joining("\n")),
                            "createdDate", Json.str(rec, "createdDate"),
                            "evaluateList", Json.arr(items.stream().map(i -> Json.object("itemId", Json.num(i, "itemId"), "itemName", Json.str(i, "itemName"),
                                    "feedbackMethod", Json.str(i, "feedbackMethod"),
                                    "feedbackValue", "input".equals(Json.str(i, "feedbackMethod")) ? Json.str(i, "remark")
                                            : i.has("score") && !i.get("score").isJsonNull() ? String.valueOf(i.get("score").getAsDouble()) : null)).toList()));
                }).toList());
    }

    /** "success" while the user may still evaluate the object; "fail" (already evaluated) with their evaluation. */
    private Res own(Req req) {
        String objectCode = req.q("objectCode") != null ? req.q("objectCode") : req.need("sourceCode");
        JsonObject rec = ownRecord(req, objectCode);
        if (rec == null) return Res.pub("success", "Not evaluated yet", Json.arr(List.of()));
        return Res.pub("fail", "You have already evaluated this", Json.arr(Json.arr(rec, "items").asList().stream().map(e -> Json.object(
                "sourceCode", Json.str(rec, "sourceCode"), "sourceName", null, "objectCode", objectCode, "objectName", null,
                "evaluationObject", Json.str(rec, "evaluateFrom"), "content", Json.str(e.getAsJsonObject(), "itemName") + ": "
                        + Json.str(e.getAsJsonObject(), "remark", String.valueOf(e.getAsJsonObject().get("score"))))).toList()));
    }
}
