// Stand-in for the training platform's server (which can't be had here): a user's learning of an online
// course, made of joins, study trace logs and chapter tests.
package trainserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's record in my.learnLogs (created by joining) holds "learned" (finished chapter codes) and
 * "chapters" (per-chapter time, position and progress from trace logs); isFinish ("1" learning, "4" every
 * chapter finished), learnedCount and lastLearnTime are kept from them, so part 1's learn log and course
 * lists show the same. A course with learnOrder "order" unlocks a chapter once the one before is finished.
 */
final class LearnLogs {
    private LearnLogs() {}

    static JsonObject log(Req req, String courseCode) {
        return req.store.rows("my", "learnLogs").mine(req).eq("courseCode", courseCode).first();
    }

    static JsonObject course(Req req, String courseCode) {
        JsonObject c = req.store.find("courses", "courses", "courseCode", courseCode);
        if (c == null) throw ApiError.notFound("No course " + courseCode);
        return c;
    }

    /** The course's chapters (directory leaves) in order. */
    static List<JsonObject> leaves(Req req, String courseCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject group : req.store.rows("chapters", "chapters").eq("courseCode", courseCode).list()) {
            Json.arr(group, "children").forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    /** Joins the course (a learn-log record from now on); joining again changes nothing. */
    static JsonObject join(Req req, JsonObject course, String sourceFrom) {
        JsonObject log = log(req, Json.str(course, "courseCode"));
        if (log != null) return log;
        log = Json.object("trainCode", req.trainCode(), "courseCode", Json.str(course, "courseCode"), "isFinish", "1",
                "learnedCount", 0, "lastLearnTime", Json.now(), "sourceFrom", "train".equals(sourceFrom) ? "PROGRAM" : "COURSE",
                "learned", new JsonArray(), "chapters", new JsonArray());
        req.store.array("my", "learnLogs").add(log);
        course.addProperty("learnCount", Json.num(course, "learnCount") + 1);
        return log;
    }

    private static boolean learned(JsonObject log, String chapterCode) {
        return log != null && Json.arr(log, "learned").asList().stream().anyMatch(e -> e.getAsString().equals(chapterCode));
    }

    private static JsonObject chapterEntry(JsonObject log, String chapterCode, boolean create) {
        if (log == null) return null;
        if (!log.has("chapters")) log.add("chapters", new JsonArray());
        for (JsonElement e : log.getAsJsonArray("chapters")) {
            if (chapterCode.equals(Json.str(e.getAsJsonObject(), "chapterCode"))) return e.getAsJsonObject();
        }
        if (!create) return null;
        JsonObject c = Json.object("chapterCode", chapterCode, "totalDuration", 0, "lastPosition", 0, "progress", 0.0, "isFinish", "1");
        log.getAsJsonArray("chapters").add(c);
        return c;
    }

    static JsonObject chapterTestOf(Req req, String courseCode, String chapterCode) {
        return req.store.rows("exams", "exams").eq("dataCate", "chapter").eq("courseCode", courseCode).eq("chapterCode", chapterCode).first();
    }

    static boolean unlocked(Req req, JsonObject course, JsonObject log, List<JsonObject> leaves, int index) {
        if (log == null) return false;
        return index == 0 || !"order".equals(Json.str(course, "learnOrder")) || learned(log, Json.str(leaves.get(index - 1), "chapterCode"));
    }

    /** Progress of each chapter for the user. */
    static List<JsonObject> progress(Req req, JsonObject course, JsonObject log) {
        List<JsonObject> leaves = leaves(req, Json.str(course, "courseCode"));
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < leaves.size(); i++) {
            JsonObject leaf = leaves.get(i);
            String code = Json.str(leaf, "chapterCode");
            JsonObject entry = chapterEntry(log, code, false);
            boolean done = learned(log, code);
            JsonObject test = "exam".equals(Json.str(leaf, "fileType")) ? chapterTestOf(req, Json.str(course, "courseCode"), code) : null;
            List<JsonObject> tried = test == null ? List.of() : Exams.attempts(req, req.trainCode(), Json.str(test, "examCode"));
            out.add(Json.object("chapterCode", code,
                    "examState", test == null ? null : Exams.state(test, tried),
                    "isFinish", done ? "4" : entry != null || !tried.isEmpty() ? "1" : "0",
                    "isUnlock", unlocked(req, course, log, leaves, i) ? "Y" : "N",
                    "lastPosition", entry == null ? 0 : Json.num(entry, "lastPosition"),
                    "learnOrder", Json.str(course, "learnOrder", "disorder"),
                    "progress", done ? 1.0 : entry == null ? 0.0 : entry.get("progress").getAsDouble(),
                    "score", tried.isEmpty() ? null : Json.num(tried.get(tried.size() - 1), "score"),
                    "scormLastPosition", entry == null ? null : Json.str(entry, "scormLastPosition"),
                    "totalDuration", entry != null ? Json.num(entry, "totalDuration")
                            : done && leaf.has("timeDuration") && !leaf.get("timeDuration").isJsonNull() ? Json.num(leaf, "timeDuration") : 0));
        }
        return out;
    }

    /** LearnLog: the course's state for the user, with the last chapter learnt as lastPosition. */
    static JsonObject view(Req req, JsonObject course) {
        JsonObject log = log(req, Json.str(course, "courseCode"));
        List<JsonObject> progress = progress(req, course, log);
        String last = Json.str(log, "lastChapter");
        return Json.object("isFinish", log == null ? "0" : Json.str(log, "isFinish", "1"),
                "lastPosition", Rows.of(progress).eq("chapterCode", last == null ? "-" : last).first(),
                "learned", log == null ? new JsonArray() : Json.arr(log, "learned"),
                "learnedCount", log == null ? 0 : Json.arr(log, "learned").size(),
                "progress", Json.arr(progress), "totalCount", progress.size());
    }

    private static void finishChapter(JsonObject log, String chapterCode) {
        if (!learned(log, chapterCode)) log.getAsJsonArray("learned").add(chapterCode);
    }

    /** After any change: counts, isFinish and lastLearnTime of the record. */
    private static void recount(Req req, JsonObject log, String chapterCode) {
        int total = leaves(req, Json.str(log, "courseCode")).size();
        int done = Json.arr(log, "learned").size();
        log.addProperty("learnedCount", done);
        log.addProperty("isFinish", total > 0 && done >= total ? "4" : "1");
        log.addProperty("lastLearnTime", Json.now());
        log.addProperty("lastChapter", chapterCode);
    }

    /**
     * TraceLog: adds durationOfThisPlay (s) to the chapter's time, keeps playTime as the position and
     * playTime/videoLength as progress; the chapter is finished at the end or once its time reaches its length.
     */
    static void trace(Req req, JsonObject t) {
        String claimed = Json.str(t, "trainCode");
        if (claimed != null && !claimed.equals(req.trainCode())) throw new ApiError(403, "trainCode does not match the signed-in user");
        JsonObject course = course(req, Json.str(t, "courseCode"));
        JsonObject log = log(req, Json.str(course, "courseCode"));
        if (log == null) throw ApiError.badRequest("Join the course before learning it");
        List<JsonObject> leaves = leaves(req, Json.str(course, "courseCode"));
        String code = Json.str(t, "chapterCode");
        int index = -1;
        for (int i = 0; i < leaves.size(); i++) if (Json.str(leaves.get(i), "chapterCode").equals(code)) index = i;
        if (index < 0) throw ApiError.notFound("No chapter " + code + " in " + Json.str(course, "courseCode"));
        if (!unlocked(req, course, log, leaves, index)) throw ApiError.badRequest("Finish the chapter before this one first");
        JsonObject entry = chapterEntry(log, code, true);
        if (!"exam".equals(Json.str(leaves.get(index), "fileType"))) { // a chapter test finishes by being passed
            long length = Json.num(t, "videoLength");
            long position = Math.max(0, Json.num(t, "playTime"));
            long total = Json.num(entry, "totalDuration") + Math.max(0, Json.num(t, "durationOfThisPlay"));
            double fraction = length > 0 ? Math.min(1.0, (double) position / length) : 0;
            entry.addProperty("totalDuration", total);
            entry.addProperty("lastPosition", position);
            entry.addProperty("progress", Math.max(entry.get("progress").getAsDouble(), fraction));
            if (length > 0 && (position >= length || total >= length)) {
                entry.addProperty("progress", 1.0);
                finishChapter(log, code);
            }
        }
        entry.addProperty("isFinish", learned(log, code) ? "4" : "1");
        entry.addProperty("lastLearnTime", Json.now());
        recount(req, log, code);
    }

    /** The chapter test of a chapter was opened (lt-join-chapter/join): the chapter shows as being learnt. */
    static void startChapter(Req req, JsonObject log, String chapterCode) {
        chapterEntry(log, chapterCode, true);
        log.addProperty("lastLearnTime", Json.now());
        log.addProperty("lastChapter", chapterCode);
    }

    /** A chapter test was submitted: passing it ("02") finishes its chapter. */
    static void chapterTest(Req req, String courseCode, String chapterCode, String examState, long score) {
        JsonObject log = log(req, courseCode);
        if (log == null || chapterCode == null) return;
        JsonObject entry = chapterEntry(log, chapterCode, true);
        entry.addProperty("examState", examState);
        entry.addProperty("score", score);
        if ("02".equals(examState)) {
            entry.addProperty("progress", 1.0);
            finishChapter(log, chapterCode);
        }
        entry.addProperty("isFinish", learned(log, chapterCode) ? "4" : "1");
        recount(req, log, chapterCode);
    }
}
