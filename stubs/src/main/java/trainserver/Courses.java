// Stand-in for the training platform's server (which can't be had here): course records as one user sees them.
package trainserver;

import com.google.gson.JsonObject;

/**
 * Courses (seed courses.courses, CourseInfo fields) joined with the signed-in user's learn log
 * (seed my.learnLogs): isFinish ("0" not joined, "1" learning, "4" finished), learnedCount, lastLearnTime;
 * evaluationScore is the average of the course's evaluations (EvaluationArea) once it has any.
 */
final class Courses {
    private Courses() {}

    static JsonObject byCode(Req req, String courseCode) {
        JsonObject c = req.store.find("courses", "courses", "courseCode", courseCode);
        return c == null ? null : forUser(req, c);
    }

    static JsonObject forUser(Req req, JsonObject course) {
        String code = Json.str(course, "courseCode");
        JsonObject log = LearnLogs.log(req, code);
        Double average = EvaluationArea.average(req.store, code);
        return Json.with(course,
                "evaluationScore", average != null ? Json.of(average) : course.get("evaluationScore"),
                "isFinish", log == null ? "0" : Json.str(log, "isFinish", "1"),
                "learnedCount", log == null ? 0 : Json.num(log, "learnedCount"),
                "lastLearnTime", log == null ? null : Json.str(log, "lastLearnTime"));
    }
}
