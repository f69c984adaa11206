// Stand-in for the training platform's server (which can't be had here): exams as one user sees them,
// scoring of submitted papers, attempts and the wrong-question book.
package trainserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

/**
 * Seed exams.*. A user's examState (the codes the app reads): "01" not taken yet, "10" window closed
 * without an attempt, "05" last attempt has open answers waiting for review, "02" passed, "09" failed
 * with attempts left in an open window, "03" failed and no more chances. examCount is the number of
 * attempts made; submitting with examCount n records attempt n+1.
 */
final class Exams {
    static final List<String> TYPES = List.of("single", "multiple", "judge", "completion", "open");

    private Exams() {}

    static JsonObject exam(Req req, String examCode) {
        return req.store.find("exams", "exams", "examCode", examCode);
    }

    static JsonObject paper(Req req, String testPaperCode) {
        JsonObject p = req.store.find("exams", "papers", "testPaperCode", testPaperCode);
        if (p == null) throw ApiError.notFound("No test paper " + testPaperCode);
        return p;
    }

    /** The exam asked for by examCode (and testPaperCode, when given, must be its paper). */
    static JsonObject need(Req req, String examCode, String testPaperCode) {
        JsonObject e = exam(req, examCode);
        if (e == null) throw ApiError.notFound("No exam " + examCode);
        if (!Rows.blank(testPaperCode) && !testPaperCode.trim().equals(Json.str(e, "testPaperCode"))) {
            throw ApiError.badRequest("Exam " + examCode + " does not use paper " + testPaperCode);
        }
        return e;
    }

    static boolean assigned(JsonObject exam, String trainCode) {
        JsonArray to = Json.arr(exam, "trainCodes");
        return to.isEmpty() || to.asList().stream().anyMatch(t -> t.getAsString().equals(trainCode));
    }

    static List<JsonObject> attempts(Req req, String trainCode, String examCode) {
        return req.store.rows("exams", "attempts").eq("trainCode", trainCode).eq("examCode", examCode)
                .sort("examCount", false).list();
    }

    static boolean open(JsonObject exam) {
        String now = Json.now();
        return Json.str(exam, "examBeginTime", "").compareTo(now) <= 0 && Json.str(exam, "examEndTime", "9").compareTo(now) >= 0;
    }

    static String state(JsonObject exam, List<JsonObject> attempts) {
        if (attempts.isEmpty()) return Json.str(exam, "examEndTime", "9").compareTo(Json.now()) < 0 ? "10" : "01";
        JsonObject last = attempts.get(attempts.size() - 1);
        if (Json.bool(last, "pending")) return "05";
        if (Json.num(last, "score") >= Json.num(exam, "passMark")) return "02";
        return attempts.size() < Json.num(exam, "maxExamCount") && open(exam) ? "09" : "03";
    }

    /** gold / silver / brass by share of the paper's marks (brass = passed), else "fail". */
    static String scoreLevel(long score, long passMark, long paperMark) {
        if (paperMark > 0 && score * 100 >= paperMark * 90L) return "gold";
        if (paperMark > 0 && score * 100 >= paperMark * 75L) return "silver";
        return score >= passMark ? "brass" : "fail";
    }

    private static String countField(String type) {
        return switch (type) {
            case "single" -> "singleChoice";
            case "multiple" -> "multipleChoice";
            case "judge" -> "judgmental";
            default -> type;
        };
    }

    static long typeScore(JsonObject exam, String type) {
        return Json.num(exam, switch (type) {
            case "single" -> "everySingleScore";
            case "multiple" -> "everyMultipleScore";
            case "judge" -> "everyJudgmentalScore";
            case "completion" -> "everyCompletionScore";
            default -> "everyOpenScore";
        });
    }

    /** The ExamItem of the exam for this user: counts and paperMark from its paper, state and last result from the attempts. */
    static JsonObject view(Req req, JsonObject exam, String trainCode) {
        List<JsonObject> tried = attempts(req, trainCode, Json.str(exam, "examCode"));
        JsonObject v = exam.deepCopy();
        v.remove("trainCodes");
        long paperMark = 0;
        List<JsonObject> questions = questions(req, exam);
        for (String type : TYPES) {
            long n = questions.stream().filter(q -> type.equals(Json.str(q, "questionType"))).count();
            v.addProperty(countField(type) + "Count", n);
            paperMark += n * typeScore(exam, type);
        }
        JsonObject last = tried.isEmpty() ? null : tried.get(tried.size() - 1);
        long score = last == null ? 0 : Json.num(last, "score");
        v.addProperty("paperMark", paperMark);
        v.addProperty("allQuestionCount", questions.size());
        v.addProperty("examCount", tried.size());
        v.addProperty("surplusExamCount", Math.max(0, Json.num(exam, "maxExamCount") - tried.size()));
        v.addProperty("examState", state(exam, tried));
        v.addProperty("score", score);
        v.addProperty("scoreLevel", last == null || Json.bool(last, "pending") ? null : scoreLevel(score, Json.num(exam, "passMark"), paperMark));
        v.addProperty("wrongQuestionCount", last == null ? 0
                : Json.arr(last, "answers").asList().stream().filter(a -> "N".equals(Json.str(a.getAsJsonObject(), "rightOrWrong"))).count());
        v.addProperty("startTime", last == null ? null : Json.str(last, "startTime", null));
        v.addProperty("endTime", last == null ? null : Json.str(last, "endTime", null));
        return v;
    }

    static List<JsonObject> questions(Req req, JsonObject exam) {
        return Rows.of(Json.arr(paper(req, Json.str(exam, "testPaperCode")), "questions")).list();
    }

    /** A question as QuestionItems; with an answer record (attempt answer or wrong-book entry) it carries the analysis. */
    static JsonObject question(JsonObject exam, JsonObject q, long examCount, JsonObject answer, boolean analysis) {
        Set<String> chosen = ids(answer == null ? null : Json.str(answer, "userAnswer"));
        JsonArray options = new JsonArray();
        for (JsonElement e : Json.arr(q, "options")) {
            JsonObject o = e.getAsJsonObject();
            options.add(Json.object("id", Json.num(o, "id"), "answerCode", Json.str(o, "answerCode"),
                    "answerContent", Json.str(o, "answerContent"), "questionCode", Json.str(q, "questionCode"),
                    "checked", analysis && chosen.contains(Json.str(o, "id"))));
        }
        boolean open = "open".equals(Json.str(q, "questionType"));
        return Json.object("questionCode", Json.str(q, "questionCode"), "questionType", Json.str(q, "questionType"),
                "questionContent", Json.str(q, "questionContent"), "isNecessary", Json.str(q, "isNecessary", "N"),
                "options", options, "questionIndex", 0,
                "userAnswer", analysis && answer != null ? Json.str(answer, "userAnswer") : null,
                "standardAnswer", analysis && !open ? Json.str(q, "answer") : null,
                "questionAnalysis", analysis ? Json.str(q, "questionAnalysis") : null,
                "analysisAuth", Json.str(exam, "analysisAuth"), "answerAuth", Json.str(exam, "answerAuth"),
                "rightOrWrong", analysis && answer != null ? Json.str(answer, "rightOrWrong") : null,
                "openQuestionKey", analysis && open ? Json.str(q, "openQuestionKey") : null,
                "reviewOpinion", analysis && answer != null ? Json.str(answer, "reviewOpinion") : null,
                "examCode", Json.str(exam, "examCode"), "testPaperCode", Json.str(exam, "testPaperCode"),
                "examCount", examCount, "examStudentQuestionId", answer != null && answer.has("id") ? Json.num(answer, "id") : null);
    }

    static Set<String> ids(String csv) {
        if (Rows.blank(csv)) return Set.of();
        return Arrays.stream(csv.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toCollection(TreeSet::new));
    }

    /** Scores one answer: choices must be exactly the right option ids, completions match one alternative ignoring case. */
    static JsonObject score(JsonObject exam, JsonObject q, String userAnswer) {
        String type = Json.str(q, "questionType");
        if ("open".equals(type)) {
            return Json.object("questionCode", Json.str(q, "questionCode"), "userAnswer", userAnswer, "rightOrWrong", null, "score", null);
        }
        boolean right;
        if ("completion".equals(type)) {
            String given = userAnswer == null ? "" : userAnswer.trim().toLowerCase(Locale.ROOT);
            right = !given.isEmpty() && Arrays.stream(Json.str(q, "answer", "").split("\\|"))
                    .anyMatch(a -> a.trim().toLowerCase(Locale.ROOT).equals(given));
        } else {
            right = !Rows.blank(userAnswer) && ids(userAnswer).equals(ids(Json.str(q, "answer")));
        }
        return Json.object("questionCode", Json.str(q, "questionCode"), "userAnswer", userAnswer,
                "rightOrWrong", right ? "Y" : "N", "score", right ? typeScore(exam, type) : 0);
    }

    /** Puts a wrong answer into the user's book (one live entry per question of a paper, updated by later attempts). */
    static void addWrong(Req req, JsonObject exam, JsonObject answer, long examCount) {
        JsonArray book = req.store.array("exams", "wrongs");
        JsonObject entry = req.store.rows("exams", "wrongs").mine(req).eq("testPaperCode", Json.str(exam, "testPaperCode"))
                .eq("questionCode", Json.str(answer, "questionCode")).where(w -> !Json.bool(w, "removed")).first();
        if (entry == null) {
            long id = book.asList().stream().mapToLong(w -> Json.num(w.getAsJsonObject(), "id")).max().orElse(0) + 1;
            entry = Json.object("id", id, "trainCode", req.trainCode(), "testPaperCode", Json.str(exam, "testPaperCode"),
                    "questionCode", Json.str(answer, "questionCode"), "removed", false);
            book.add(entry);
        }
        entry.addProperty("examCode", Json.str(exam, "examCode"));
        entry.addProperty("dataCate", Json.str(exam, "dataCate"));
        entry.addProperty("examCount", examCount);
        entry.addProperty("userAnswer", Json.str(answer, "userAnswer"));
        entry.addProperty("createdDate", Json.now());
    }

    /** The user's state of an exam by code (null when there is no such exam), for class tasks and chapter lists. */
    static String stateOf(Req req, String examCode) {
        JsonObject e = exam(req, examCode);
        return e == null ? null : state(e, attempts(req, req.trainCode(), examCode));
    }
}
