// Stand-in for the training platform's server (which can't be had here): CourseRetrofitClient's course list and
// CourseDetailRetrofitClient's endpoints but the evaluations (EvaluationArea).
package trainserver;

import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Online courses (courses.json) with their directory (chapters.json), chapter tests (exams.json), the
 * user's learning (see {@link LearnLogs}), recommendations by shared course keys, the teacher, and
 * preview links for office files. An offline course of a training class (sourceFrom "train") is
 * answered from the class's schedule (TrainArea).
 */
final class CourseArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "lt-course-infos/get", this::list);
        r.get(Router.MOBILE + "lt-course-detail", this::detail);
        r.get(Router.MOBILE + "lt-course-detail-dir", this::dir);
        r.get(Router.MOBILE + "lt-course-chapter-exam", this::chapterTests);
        r.post(Router.MOBILE + "lt-join-course-reports/join", this::join);
        r.post(Router.MOBILE + "lt-join-chapter/join", this::joinChapter);
        r.get(Router.MOBILE + "lt-course-infos/findCourseByCourseKeys", this::recommend);
        r.get(Router.MOBILE + "counter-trance-logs/query", this::learnLog);
        r.post(Router.MOBILE + "counter-trance-logs/log", this::trace);
        r.get(Router.MOBILE + "lt-teacher-infos/get", this::teacher); // the paged lecturer library is HomeArea's
        r.post("/tms-app/api/wpsOnlineLook/queryWpsOnlineLookOpenLink", this::previewLink);
    }

    /** cateGory/subCateGory are classify "course" codes; name searches the course name; sort e.g. "id,DESC". */
    private Res list(Req req) {
        return Paging.header(req, req.store.rows("courses", "courses").eqOrUnset("branchType", req.q("branchType"))
                .eq("publishYear", req.q("publishYear")).eq("teachWay", req.q("teachWay")).eq("cateGory", req.q("cateGory"))
                .eq("subCateGory", req.q("subCateGory")).eq("teacherCode", req.q("teacherCode")).eq("canLearn", req.q("canLearn"))
                .like("courseName", req.q("name")).sort(req.q("sort")).list().stream().map(c -> Courses.forUser(req, c)).toList());
    }

    static JsonObject teacherInfo(Req req, String teacherCode) {
        JsonObject t = req.store.find("home", "lecturers", "teacherCode", teacherCode);
        return t == null ? null : Json.object("name", Json.str(t, "name"), "manageCom", Json.str(t, "manageCom"), "faceUrl", Json.str(t, "faceUrl"));
    }

    /** CourseDetail of an online course for the user (isFinish "0" until joined). */
    static JsonObject detailOf(Req req, JsonObject course) {
        JsonObject c = Courses.forUser(req, course);
        return Json.object("courseName", Json.str(c, "courseName"), "courseCode", Json.str(c, "courseCode"),
                "manageCom", Json.str(c, "manageCom"), "courseIntroduce", Json.str(c, "courseIntroduce"),
                "courseDetails", Json.str(c, "courseDetails"), "teachWay", Json.str(c, "teachWay", "02"),
                "courseIcon", Json.str(c, "courseIcon"), "courseKeys", Json.str(c, "courseKeys"),
                "chapterCount", LearnLogs.leaves(req, Json.str(c, "courseCode")).size(), "learnCount", Json.num(c, "learnCount"),
                "price", Json.num(c, "price"), "isFinish", Json.str(c, "isFinish"),
                "teacherInfo", teacherInfo(req, Json.str(c, "teacherCode")), "evaluationScore", c.get("evaluationScore"));
    }

    private Res detail(Req req) {
        String code = req.need("courseCode");
        JsonObject course = req.store.find("courses", "courses", "courseCode", code);
        if (course != null) return Res.json(detailOf(req, course));
        JsonObject offline = TrainArea.offlineCourseDetail(req, code, req.q("sourceCode"));
        if (offline == null) throw ApiError.notFound("No course " + code);
        return Res.json(offline);
    }

    private Res dir(Req req) {
        String code = LearnLogs.course(req, req.need("courseCode")).get("courseCode").getAsString();
        return Res.json(Json.arr(req.store.rows("chapters", "chapters").eq("courseCode", code).list().stream().map(g -> {
            JsonObject group = Json.with(g, "parentChapterCode", "0");
            group.remove("courseCode");
            group.add("children", Json.arr(Json.arr(g, "children").asList().stream().map(e -> Json.with(e.getAsJsonObject(),
                    "parentChapterCode", Json.str(g, "chapterCode"), "learningDuration", Json.num(e.getAsJsonObject(), "timeDuration"),
                    "previewUrl", Json.str(e.getAsJsonObject(), "previewUrl", ""), "children", Json.arr(List.of()))).toList()));
            return group;
        }).toList()));
    }

    /** ChapterExam: each chapter test of the course with the user's state, last score and level. */
    private Res chapterTests(Req req) {
        String code = req.need("courseCode");
        return Res.json(Json.arr(req.store.rows("exams", "exams").eq("dataCate", "chapter").eq("courseCode", code).list().stream().map(e -> {
            JsonObject v = Exams.view(req, e, req.trainCode());
            JsonObject group = req.store.rows("chapters", "chapters").eq("courseCode", code)
                    .where(g -> Json.arr(g, "children").asList().stream()
                            .anyMatch(c -> Json.str(c.getAsJsonObject(), "chapterCode").equals(Json.str(e, "chapterCode")))).first();
            boolean tried = Json.num(v, "examCount") > 0;
            return Json.object("chapterCode", Json.str(e, "chapterCode"), "examCode", Json.str(e, "examCode"),
                    "examDuration", Json.num(e, "examDuration"), "examName", Json.str(e, "examName"), "examState", Json.str(v, "examState"),
                    "parentChapterCode", Json.str(group, "chapterCode", ""), "testPaperCode", Json.str(e, "testPaperCode"),
                    "score", tried ? String.valueOf(Json.num(v, "score")) : null, "level", tried ? Json.str(v, "scoreLevel") : null);
        }).toList()));
    }

    /** JoinCourseReq: joins an open (canLearn "Y") course; joining again is accepted as it is. */
    private Res join(Req req) {
        JsonObject b = req.jsonObject();
        String claimed = Json.str(b, "trainCode");
        if (claimed != null && !claimed.equals(req.trainCode())) return Res.pubFail("trainCode does not match the signed-in user");
        JsonObject course = req.store.find("courses", "courses", "courseCode", Json.str(b, "courseCode"));
        if (course == null) return Res.pubFail("No course " + Json.str(b, "courseCode"));
        if (LearnLogs.log(req, Json.str(course, "courseCode")) != null) return Res.pub(null, "Already joined");
        if (!"Y".equals(Json.str(course, "canLearn"))) return Res.pubFail("This course is not open for learning");
        LearnLogs.join(req, course, Json.str(b, "sourceFrom"));
        return Res.pub(null, "Joined");
    }

    /** JoinChapterReq: opens the chapter test of a joined course once its chapter is unlocked; answers status "ok" and its ExamItem. */
    private Res joinChapter(Req req) {
        JsonObject b = req.jsonObject();
        String chapterCode = Json.str(b, "chapterCode");
        JsonObject exam = req.store.rows("exams", "exams").eq("dataCate", "chapter").eq("chapterCode", chapterCode)
                .eq("testPaperCode", Json.str(b, "testPaperCode")).first();
        if (exam == null) return Res.json(Json.object("status", "fail", "msg", "No chapter test for " + chapterCode, "data", null));
        JsonObject course = LearnLogs.course(req, Json.str(exam, "courseCode"));
        JsonObject log = LearnLogs.log(req, Json.str(course, "courseCode"));
        if (log == null) return Res.json(Json.object("status", "fail", "msg", "Join the course first", "data", null));
        List<JsonObject> leaves = LearnLogs.leaves(req, Json.str(course, "courseCode"));
        int index = leaves.indexOf(Rows.of(leaves).eq("chapterCode", chapterCode).first());
        if (index < 0 || !LearnLogs.unlocked(req, course, log, leaves, index)) {
            return Res.json(Json.object("status", "fail", "msg", "Finish the chapter before this one first", "data", null));
        }
        LearnLogs.startChapter(req, log, chapterCode);
        return Res.json(Json.object("status", "ok", "data", Exams.view(req, exam, req.trainCode())));
    }

    /** Other courses of the branch sharing a course key, as CourseDetail. */
    private Res recommend(Req req) {
        JsonObject course = LearnLogs.course(req, req.need("courseCode"));
        Set<String> keys = keys(course);
        return Res.json(Json.arr(req.store.rows("courses", "courses").eqOrUnset("branchType", Json.str(course, "branchType"))
                .where(c -> !Json.str(c, "courseCode").equals(Json.str(course, "courseCode")))
                .where(c -> keys(c).stream().anyMatch(keys::contains)).list().stream().map(c -> detailOf(req, c)).toList()));
    }

    private static Set<String> keys(JsonObject course) {
        return Arrays.stream(Json.str(course, "courseKeys", "").split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .collect(Collectors.toSet());
    }

    private Res learnLog(Req req) {
        return Res.json(LearnLogs.view(req, LearnLogs.course(req, req.need("courseCode"))));
    }

    private Res trace(Req req) {
        LearnLogs.trace(req, req.jsonObject());
        return Res.json(Json.object("saved", true));
    }

    private Res teacher(Req req) {
        String code = req.q("teacherCode");
        if (code == null || req.q("page") != null) return null;
        JsonObject t = teacherInfo(req, code);
        return Res.json(Json.arr(t == null ? List.of() : List.of(t)));
    }

    /**
     * WpsOnlineLookReq (course chapters, fileId a number) and PPTData (class materials, fileId text) alike:
     * a preview link built from the file asked for, in data.link.
     */
    private Res previewLink(Req req) {
        JsonObject b = req.jsonObject();
        String fileId = Json.str(b, "fileId");
        JsonObject file = null;
        for (JsonObject g : req.store.rows("chapters", "chapters").list()) {
            for (var e : Json.arr(g, "children")) if (String.valueOf(Json.str(e.getAsJsonObject(), "fileId")).equals(fileId)) file = e.getAsJsonObject();
        }
        String name = file != null ? Json.str(file, "chapterName") : null;
        String ext = file != null ? Json.str(file, "fileExt") : null;
        if (file == null) {
            JsonObject m = TrainArea.material(req, fileId);
            if (m != null) {
                name = Json.str(m, "materialName");
                ext = Json.str(m, "fileExt");
            }
        }
        if (name == null) return Res.pubFail("No file " + fileId);
        String link = TrainServer.baseUrl() + "/tms-app/wps/view/" + fileId + "." + ext + "?fileName="
                + URLEncoder.encode(name, StandardCharsets.UTF_8) + "&type=" + Json.str(b, "fileType", ext);
        return Res.pub(Json.object("link", link, "fileId", fileId, "fileName", name), "");
    }
}
