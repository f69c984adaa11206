// Stand-in for the training platform's server (which can't be had here): ExamRetrofitClient's endpoints.
package trainserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exams, practices and chapter tests (see {@link Exams}): the list, info, the paper for an attempt,
 * submitting (scored against the seed answers), results, the analysis of an attempt and the
 * wrong-question book. lt-test-papers-list with dataCate=survey is SurveyArea's.
 */
final class ExamArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "lt-test-papers-list", this::list);
        r.get(Router.MOBILE + "lt-exam-info", this::info);
        r.get(Router.MOBILE + "lt-test-papers-detail", this::paper);
        r.post(Router.MOBILE + "lt-test-papers-submit", this::submit);
        r.get(Router.MOBILE + "lt-test-papers-result", this::result);
        r.get(Router.MOBILE + "lt-test-papers-analysis-detail", this::analysis);
        r.get(Router.MOBILE + "lt-question-show-wrong", this::wrongBook);
        r.get(Router.MOBILE + "lt-question-wrong-cal", this::wrongCal);
        r.post(Router.MOBILE + "remove-wrong-question", this::removeWrong);
    }

    private static String trainCode(Req req) {
        String t = req.q("trainCode");
        if (t != null && !t.equals(req.trainCode())) throw new ApiError(403, "trainCode does not match the signed-in user");
        return req.trainCode();
    }

    /**
     * dataCate test (or exam) / practice / chapter; examType "notexam" = states 01,03,09,10 and "overexam"
     * = 02,05,06 (the app's two tabs), any other value the exam's own examType; examState a comma list.
     */
    private Res list(Req req) {
        String cate = req.q("dataCate");
        if ("survey".equals(cate)) return null;
        String trainCode = trainCode(req);
        String examType = req.q("examType");
        List<String> taken = List.of("02", "05", "06");
        List<JsonObject> views = req.store.rows("exams", "exams").eq("dataCate", "exam".equals(cate) ? "test" : cate)
                .where(e -> Exams.assigned(e, trainCode))
                .eq("examType", "notexam".equals(examType) || "overexam".equals(examType) ? null : examType)
                .sort("examBeginTime", true).list().stream().map(e -> Exams.view(req, e, trainCode)).toList();
        return Paging.header(req, Rows.of(views).in("examState", req.q("examState"))
                .where(v -> !"notexam".equals(examType) || !taken.contains(Json.str(v, "examState")))
                .where(v -> !"overexam".equals(examType) || taken.contains(Json.str(v, "examState"))).list());
    }

    private JsonObject mine(Req req) {
        JsonObject e = Exams.need(req, req.need("examCode"), req.q("testPaperCode"));
        if (!Exams.assigned(e, req.trainCode())) throw new ApiError(403, "This exam is not assigned to you");
        return e;
    }

    private Res info(Req req) {
        trainCode(req);
        return Res.json(Exams.view(req, mine(req), req.trainCode()));
    }

    /** Refuses an attempt outside the window, without attempts left, or whose examCount is not the attempts made so far. */
    private static void checkAttempt(Req req, JsonObject exam, long examCount) {
        List<JsonObject> tried = Exams.attempts(req, req.trainCode(), Json.str(exam, "examCode"));
        if (Json.str(exam, "examBeginTime", "").compareTo(Json.now()) > 0) throw new ApiError(400, "This exam has not opened yet");
        if (!Exams.open(exam)) throw new ApiError(400, "This exam has closed");
        if (tried.size() >= Json.num(exam, "maxExamCount")) throw new ApiError(400, "No attempts left");
        if (examCount != tried.size()) throw new ApiError(409, "Attempt " + (examCount + 1) + " was already submitted; reload the exam");
        if ("chapter".equals(Json.str(exam, "dataCate")) && LearnLogs.log(req, Json.str(exam, "courseCode")) == null) {
            throw new ApiError(400, "Join the course before its chapter test");
        }
    }

    /** When each user's open attempt started ("trainCode:examCode" → time), set when its paper is fetched. */
    private static JsonObject starts(Req req) {
        JsonObject seed = req.store.seed("exams");
        if (!seed.has("starts")) seed.add("starts", new JsonObject());
        return seed.getAsJsonObject("starts");
    }

    /** The questions of the next attempt, without answers; remembers when the attempt started. */
    private Res paper(Req req) {
        JsonObject exam = mine(req);
        long examCount = req.qLong("examCount", 0);
        try {
            checkAttempt(req, exam, examCount);
        } catch (ApiError e) {
            return Res.problem(e.status, e.getMessage());
        }
        starts(req).addProperty(req.trainCode() + ":" + Json.str(exam, "examCode"), Json.now());
        return Res.json(Json.arr(Exams.questions(req, exam).stream().map(q -> Exams.question(exam, q, examCount, null, false)).toList()));
    }

    /** SubmitExamData: scores the objective answers, records the attempt and the wrong answers, answers the result. */
    private Res submit(Req req) {
        JsonObject b = req.jsonObject();
        JsonObject exam = Exams.need(req, Json.str(b, "examCode"), Json.str(b, "testPaperCode"));
        if (!Exams.assigned(exam, req.trainCode())) return Res.problem(403, "This exam is not assigned to you");
        long examCount = Json.num(b, "examCount");
        try {
            checkAttempt(req, exam, examCount);
        } catch (ApiError e) {
            return Res.problem(e.status, e.getMessage());
        }
        Map<String, String> given = new HashMap<>();
        for (String field : new String[] {"testPaperQuestionVOS", "questionList"}) {
            for (JsonElement e : Json.arr(b, field)) {
                JsonObject q = e.getAsJsonObject();
                given.put(Json.str(q, "questionCode"), Json.str(q, "userAnswer"));
            }
        }
        List<JsonObject> answers = new ArrayList<>();
        long score = 0;
        boolean pending = false;
        for (JsonObject q : Exams.questions(req, exam)) {
            JsonObject a = Exams.score(exam, q, given.get(Json.str(q, "questionCode")));
            answers.add(a);
            score += Json.num(a, "score");
            pending |= "open".equals(Json.str(q, "questionType")) && !Rows.blank(Json.str(a, "userAnswer"));
        }
        String key = req.trainCode() + ":" + Json.str(exam, "examCode");
        JsonObject attempt = Json.object("trainCode", req.trainCode(), "examCode", Json.str(exam, "examCode"),
                "examCount", examCount + 1, "startTime", Json.str(starts(req), key, Json.now()),
                "endTime", Json.now(), "score", score, "pending", pending, "answers", Json.arr(answers));
        starts(req).remove(key);
        req.store.array("exams", "attempts").add(attempt);
        answers.stream().filter(a -> "N".equals(Json.str(a, "rightOrWrong"))).forEach(a -> Exams.addWrong(req, exam, a, examCount + 1));
        JsonObject result = Exams.view(req, exam, req.trainCode());
        if ("chapter".equals(Json.str(exam, "dataCate"))) {
            LearnLogs.chapterTest(req, Json.str(exam, "courseCode"), Json.str(exam, "chapterCode"),
                    Json.str(result, "examState"), score);
        }
        return Res.json(result);
    }

    /** The user's result of an exam; with courseProgramId / scheduleExamInfoId, a class's offline or combined assessment. */
    private Res result(Req req) {
        if (req.q("courseProgramId") != null || req.q("scheduleExamInfoId") != null) {
            return Res.json(TrainArea.assessmentResult(req, req.q("courseProgramId"), req.q("scheduleExamInfoId")));
        }
        trainCode(req);
        return Res.json(Exams.view(req, mine(req), req.trainCode()));
    }

    /** Attempt examCount (0 or absent = the last) with the user's answers, the right answers and Y/N per question. */
    private Res analysis(Req req) {
        JsonObject exam = mine(req);
        if (!"Y".equals(Json.str(exam, "analysisAuth"))) return Res.problem(403, "The analysis of this exam is not open");
        List<JsonObject> tried = Exams.attempts(req, req.trainCode(), Json.str(exam, "examCode"));
        long n = req.qLong("examCount", 0);
        JsonObject attempt = n <= 0 ? (tried.isEmpty() ? null : tried.get(tried.size() - 1))
                : Rows.of(tried).eq("examCount", String.valueOf(n)).first();
        if (attempt == null) return Res.problem(404, "No attempt " + (n <= 0 ? "" : n + " ") + "of " + Json.str(exam, "examCode"));
        return Res.json(Json.arr(Exams.questions(req, exam).stream().map(q -> Exams.question(exam, q, Json.num(attempt, "examCount"),
                Rows.of(Json.arr(attempt, "answers")).eq("questionCode", Json.str(q, "questionCode")).first(), true)).toList()));
    }

    private Res wrongBook(Req req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject w : req.store.rows("exams", "wrongs").mine(req).where(w -> !Json.bool(w, "removed")).sort("createdDate", true).list()) {
            JsonObject exam = Exams.exam(req, Json.str(w, "examCode"));
            JsonObject q = exam == null ? null : Rows.of(Exams.questions(req, exam)).eq("questionCode", Json.str(w, "questionCode")).first();
            if (q != null) items.add(Exams.question(exam, q, Json.num(w, "examCount"), Json.with(w, "rightOrWrong", "N"), true));
        }
        return Paging.header(req, items);
    }

    /** calNum: the user's wrong questions still in the book and those removed, of one dataCate ("all" = every one). */
    private Res wrongCal(Req req) {
        String cate = req.q("dataCate");
        List<JsonObject> mine = req.store.rows("exams", "wrongs").mine(req).eq("dataCate", "all".equals(cate) ? null : cate).list();
        long removed = mine.stream().filter(w -> Json.bool(w, "removed")).count();
        return Res.json(Json.object("noremoved", mine.size() - removed, "removed", removed));
    }

    /** Body: examStudentQuestionId values; marks the user's entries removed and answers how many changed. */
    private Res removeWrong(Req req) {
        List<String> ids = req.json().getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList();
        long n = 0;
        for (JsonObject w : req.store.rows("exams", "wrongs").mine(req).where(w -> !Json.bool(w, "removed")).list()) {
            if (ids.contains(Json.str(w, "id"))) {
                w.addProperty("removed", true);
                n++;
            }
        }
        return Res.json(n);
    }
}
