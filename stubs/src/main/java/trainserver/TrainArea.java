// Stand-in for the training platform's server (which can't be had here): TrainListRetrofitClient's endpoints
// but the collect judge/toggle (InteractArea) and the preview link (CourseArea).
package trainserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Training classes (seed trains.programs) as a member sees them: state from the dates, task progress
 * from the user's exams, assessments and finished tasks, course progress from learn logs and QR
 * attendance, groups and scores, voting rules, questions to the class and QR sign-in/out.
 */
final class TrainArea implements Area {
    @Override
    public void routes(Router r) {
        String m = Router.MOBILE;
        r.get(m + "my-course-program-list", this::list);
        r.get(m + "lt-course-program-detail", this::detail);
        r.get(m + "lt-course-program-map-address", this::address);
        r.get(m + "lt-course-program-stages", this::stages);
        r.get(m + "lt-course-program-schedule-task", this::tasks);
        r.get(m + "lt-course-program-course-schedule", this::courses);
        r.get(m + "lt-course-program-material-list", req -> Res.json(Json.arr(mine(req), "materials").deepCopy()));
        r.get(m + "lt-course-program-culture-class-president", this::students);
        r.get(m + "lt-course-program-culture-group-members", this::groupMembers);
        r.get(m + "lt-course-program-culture-all-group", this::groups);
        r.get(m + "lt-course-program-culture-current-user-group", this::userGroup);
        r.get(m + "lt-course-program-culture/remaining-rules", this::votingRules);
        r.post(m + "lt-course-program-askings", this::ask);
        r.post(m + "lt-attendances-qr-code-scan", this::scan);
    }

    static JsonObject program(Req req, String code) {
        JsonObject p = req.store.find("trains", "programs", "programCode", code);
        if (p == null) throw ApiError.notFound("No training class " + code);
        return p;
    }

    static boolean member(Req req, JsonObject program) {
        return Rows.of(Json.arr(program, "members")).eq("trainCode", req.trainCode()).first() != null;
    }

    /** The class of the programCode parameter, for its members only. */
    private static JsonObject mine(Req req) {
        JsonObject p = program(req, req.need("programCode"));
        if (!member(req, p)) throw new ApiError(403, "You are not in this class");
        return p;
    }

    static String trainState(JsonObject p) {
        String now = Json.now();
        if (Json.str(p, "dueStartTime", "").compareTo(now) > 0) return "00";
        return Json.str(p, "dueFinishTime", "9").compareTo(now) < 0 ? "03" : "02";
    }

    /** "ALL"/"RUNNING"/"NOT_STARTED"/"FINISHED" (the client's comment) or the codes the app sends. */
    private static String stateCode(String s) {
        if (s == null) return null;
        return switch (s.toUpperCase(Locale.ROOT)) {
            case "ALL" -> null;
            case "RUNNING" -> "02";
            case "NOT_STARTED", "01" -> "00";
            case "FINISHED" -> "03";
            default -> s;
        };
    }

    static JsonObject assessment(Req req, String field, String id) {
        return id == null ? null : req.store.find("trains", "assessments", field, id);
    }

    /** The user's state of an assessment: its result, else by time "00" not started / "01" waiting / "10" over. */
    private static String assessmentState(Req req, JsonObject a, String begin, String end) {
        JsonObject res = a == null ? null : Rows.of(Json.arr(a, "results")).mine(req).first();
        if (res != null) return Json.str(res, "examState");
        String now = Json.now();
        if (begin != null && begin.compareTo(now) > 0) return "00";
        return end != null && end.compareTo(now) < 0 ? "10" : "01";
    }

    /** A stage task with the user's examState and isFinish ("4" done, "0" not yet). */
    static JsonObject taskView(Req req, JsonObject p, JsonObject t) {
        JsonObject v = t.deepCopy();
        v.remove("finishedBy");
        v.addProperty("programCode", Json.str(p, "programCode"));
        String begin = Json.str(t, "beginTime");
        String end = Json.str(t, "endTime");
        String state = !"exam".equals(Json.str(t, "scheduleType")) ? null : switch (Json.str(t, "examSubType", "")) {
            case "offline" -> assessmentState(req, assessment(req, "scheduleExamInfoId", Json.str(t, "scheduleExamInfoId")), begin, end);
            case "all" -> assessmentState(req, assessment(req, "courseProgramId", Json.str(t, "id")), begin, end);
            default -> Exams.stateOf(req, Json.str(t, "examCode"));
        };
        if (t.has("exams")) {
            JsonArray exams = new JsonArray();
            for (JsonElement e : Json.arr(t, "exams")) {
                JsonObject x = e.getAsJsonObject().deepCopy();
                String s = "online".equals(Json.str(x, "type")) ? Exams.stateOf(req, Json.str(x, "examCode"))
                        : assessmentState(req, assessment(req, "scheduleExamInfoId", Json.str(x, "scheduleExamInfoId")),
                        Json.str(x, "beginTime"), Json.str(x, "endTime"));
                x.addProperty("examState", s);
                x.addProperty("isFinish", "02".equals(s) ? "4" : "0");
                x.addProperty("courseProgramId", Json.str(t, "id"));
                exams.add(x);
            }
            v.add("exams", exams);
        }
        boolean done = state != null ? "02".equals(state)
                : Json.arr(t, "finishedBy").asList().stream().anyMatch(e -> e.getAsString().equals(req.trainCode()));
        v.addProperty("examState", state);
        v.addProperty("isFinish", done ? "4" : "0");
        v.addProperty("dueTime", end);
        v.addProperty("taskId", Json.str(t, "id"));
        return v;
    }

    private static List<JsonObject> taskViews(Req req, JsonObject p) {
        return Rows.of(Json.arr(p, "tasks")).list().stream().map(t -> taskView(req, p, t)).toList();
    }

    /** TrainClass / TrainClassDetail fields worked out for the user. */
    private static JsonObject summary(Req req, JsonObject p) {
        List<JsonObject> tasks = taskViews(req, p);
        long done = tasks.stream().filter(t -> "4".equals(Json.str(t, "isFinish"))).count();
        JsonObject master = req.store.find("home", "lecturers", "teacherCode", Json.str(p, "masterCode"));
        JsonObject v = Json.object("programCode", Json.str(p, "programCode"), "programName", Json.str(p, "programName"),
                "programCover", Json.str(p, "programCover"), "dueStartTime", Json.str(p, "dueStartTime"),
                "dueFinishTime", Json.str(p, "dueFinishTime"), "trainState", trainState(p), "programKeys", Json.str(p, "programKeys"),
                "masterName", Json.str(master, "name"), "masterCode", Json.str(p, "masterCode"),
                "totalTaskCount", tasks.size(), "finishTaskCount", done,
                "finishState", !tasks.isEmpty() && done == tasks.size() ? "02" : "01");
        return v;
    }

    /** The user's classes (isPubResp paging), by state and name. */
    private Res list(Req req) {
        String t = req.q("trainCode");
        if (t != null && !t.equals(req.trainCode())) return Res.pubFail("trainCode does not match the signed-in user");
        String state = stateCode(req.q("trainState"));
        return Paging.pubResp(req, req.store.rows("trains", "programs").where(p -> member(req, p))
                .like("programName", req.q("programName")).sort("dueStartTime", true).list().stream()
                .map(p -> summary(req, p)).filter(v -> state == null || state.equals(Json.str(v, "trainState"))).toList());
    }

    private Res detail(Req req) {
        JsonObject p = program(req, req.need("programCode"));
        JsonObject master = req.store.find("home", "lecturers", "teacherCode", Json.str(p, "masterCode"));
        JsonObject v = summary(req, p);
        for (String f : List.of("programDetails", "programAddress", "programAddressImage", "publishRange", "language", "applyEndDate",
                "isComment", "commentStartTime", "commentEndTime", "needGroup")) {
            v.add(f, p.has(f) ? p.get(f) : null);
        }
        v.add("extendParamMap", Json.object("masterFaceUrl", Json.str(master, "faceUrl")));
        v.add("masterInfo", master == null ? null : Json.object("faceUrl", Json.str(master, "faceUrl"), "masterCode", Json.str(master, "teacherCode"),
                "name", Json.str(master, "name"), "manageCom", Json.str(master, "manageCom")));
        return Res.json(v);
    }

    /** AddressInfo: the class's address and a geo: map link built from its coordinates. */
    private Res address(Req req) {
        JsonObject p = program(req, req.need("programCode"));
        String addr = Json.str(p, "programAddress", "");
        String url = p.has("latitude") ? "geo:" + p.get("latitude").getAsString() + "," + p.get("longitude").getAsString()
                + "?q=" + URLEncoder.encode(addr, StandardCharsets.UTF_8) : null;
        return Res.json(Json.object("addressDetail", addr, "extendParamMap", Json.object("addressUrl", url)));
    }

    private Res stages(Req req) {
        JsonObject p = mine(req);
        return Res.json(Json.arr(Rows.of(Json.arr(p, "stages")).list().stream()
                .map(s -> Json.with(s, "programCode", Json.str(p, "programCode"))).toList()));
    }

    /** Every task of the class, or only those of scheduleStage (the current stage's). */
    private Res tasks(Req req) {
        JsonObject p = mine(req);
        return Res.json(Json.arr(Rows.of(taskViews(req, p)).eq("scheduleStage", req.q("scheduleStage")).list()));
    }

    static JsonObject attendance(Req req, String programCode, String scheduleCode) {
        return req.store.rows("trains", "attendances").mine(req).eq("programCode", programCode).eq("scheduleCode", scheduleCode).first();
    }

    /** StageCourseInfo with the user's progress in extendParamMap (CourseDetailInfo). */
    private Res courses(Req req) {
        JsonObject p = mine(req);
        String programCode = Json.str(p, "programCode");
        return Res.json(Json.arr(Rows.of(Json.arr(p, "courses")).list().stream().map(c -> {
            JsonObject info = Json.object("totalDuration", null, "lastLearnTime", null, "isFinish", "0", "learnedDuration", null,
                    "itemName", null, "signInTime", null, "signOutTime", null);
            String code = Json.str(c, "scheduleCode");
            if ("online-course".equals(Json.str(c, "scheduleType"))) {
                JsonObject log = LearnLogs.log(req, code);
                long total = 0;
                for (JsonObject leaf : LearnLogs.leaves(req, code)) total += Json.num(leaf, "timeDuration");
                long learned = 0;
                JsonObject course = req.store.find("courses", "courses", "courseCode", code);
                if (course != null) {
                    for (JsonObject pr : LearnLogs.progress(req, course, log)) learned += Json.num(pr, "totalDuration");
                }
                info = Json.with(info, "totalDuration", total, "learnedDuration", Math.min(learned, total),
                        "lastLearnTime", Json.str(log, "lastLearnTime"), "isFinish", log == null ? "0" : Json.str(log, "isFinish"));
            } else if ("offline-course".equals(Json.str(c, "scheduleType"))) {
                JsonObject a = attendance(req, programCode, code);
                info = Json.with(info, "signInTime", Json.str(a, "signInTime"), "signOutTime", Json.str(a, "signOutTime"),
                        "isFinish", a == null ? "0" : Json.str(a, "signOutTime") != null ? "4" : "1");
            }
            return Json.with(c, "programCode", programCode, "extendParamMap", info);
        }).toList()));
    }

    private static JsonObject student(Req req, JsonObject m) {
        JsonObject user = req.store.userByTrainCode(Json.str(m, "trainCode"));
        JsonObject s = Json.obj(Json.obj(user, "loginInfo"), "sys_student");
        return Json.object("trainCode", Json.str(m, "trainCode"), "name", Json.str(m, "name", Json.str(s, "name")),
                "staffCode", Json.str(m, "staffCode", Json.str(m, "trainCode")), "faceUrl", s != null ? Json.str(s, "faceUrl") : Json.str(m, "faceUrl"),
                "agentGrade", Json.str(m, "agentGrade", Json.str(s, "agentGrade")), "agentSeries", Json.str(m, "agentSeries"),
                "personalScore", Json.str(m, "personalScore", "0"));
    }

    /** Every member: the class president first, then by personal score. */
    private Res students(Req req) {
        JsonObject p = mine(req);
        String president = Json.str(p, "presidentCode", "");
        return Res.json(Json.arr(Rows.of(Json.arr(p, "members")).sort("personalScore", true).list().stream()
                .sorted(Comparator.comparing(m -> !president.equals(Json.str(m, "trainCode")))).map(m -> student(req, m)).toList()));
    }

    private Res groupMembers(Req req) {
        JsonObject p = mine(req);
        return Res.json(Json.arr(Rows.of(Json.arr(p, "members")).eq("groupCode", req.need("groupCode")).sort("personalScore", true)
                .list().stream().map(m -> student(req, m)).toList()));
    }

    /** UserGroupInfo; groupScore is the sum of its members' scores. */
    private static JsonObject group(JsonObject p, JsonObject g) {
        long score = Rows.of(Json.arr(p, "members")).eq("groupCode", Json.str(g, "groupCode")).list().stream()
                .mapToLong(m -> Json.num(m, "personalScore")).sum();
        JsonObject v = Json.with(g, "programCode", Json.str(p, "programCode"), "groupScore", String.valueOf(score),
                "extendParamMap", Json.object("groupFaceUrl", Json.str(g, "groupFaceUrl")));
        v.remove("groupFaceUrl");
        return v;
    }

    private Res groups(Req req) {
        JsonObject p = mine(req);
        return Res.json(Json.arr(Rows.of(Json.arr(p, "groups")).list().stream().map(g -> group(p, g))
                .sorted(Comparator.comparingLong(g -> -Json.num(g, "groupScore"))).toList()));
    }

    /** The user's group, or an empty UserGroupInfo when the user has none. */
    private Res userGroup(Req req) {
        JsonObject p = mine(req);
        String code = Json.str(Rows.of(Json.arr(p, "members")).eq("trainCode", req.trainCode()).first(), "groupCode");
        JsonObject g = code == null ? null : Rows.of(Json.arr(p, "groups")).eq("groupCode", code).first();
        return Res.json(g == null ? Json.object("programCode", Json.str(p, "programCode"), "groupCode", null) : group(p, g));
    }

    /**
     * VotingRules: each vote of the class with voteNumLimit = the votes the user has left and status "0"
     * not started / "1" open / "2" closed; codeValue (a voteType) narrows the answer to that vote.
     */
    private Res votingRules(Req req) {
        JsonObject p = mine(req);
        String only = req.q("codeValue");
        JsonObject out = new JsonObject();
        String now = Json.now();
        for (String type : List.of("excellent-teacher", "excellent-student", "excellent-group", "headMan")) {
            JsonObject v = Rows.of(Json.arr(p, "votes")).eq("voteType", type).first();
            if (v == null || (only != null && !only.equals(type))) {
                out.add(type, Json.object("programCode", Json.str(p, "programCode"), "voteType", type, "voteExist", false));
                continue;
            }
            long used = req.store.rows("trains", "votesCast").mine(req).eq("voteCode", Json.str(v, "voteCode")).list().stream()
                    .mapToLong(c -> Json.num(c, "count")).sum();
            String status = Json.str(v, "startTime", "").compareTo(now) > 0 ? "0" : Json.str(v, "finishTime", "9").compareTo(now) < 0 ? "2" : "1";
            out.add(type, Json.with(v, "programCode", Json.str(p, "programCode"), "voteNumLimit", Math.max(0, Json.num(v, "voteNumLimit") - used),
                    "status", status, "voteExist", true));
        }
        return Res.json(out);
    }

    /** QuestionBody: a member's question (1-500 characters) is stored and answered as the QuestionResult record. */
    private Res ask(Req req) {
        JsonObject b = req.jsonObject();
        String claimed = Json.str(b, "trainCode");
        if (claimed != null && !claimed.equals(req.trainCode())) throw new ApiError(403, "trainCode does not match the signed-in user");
        JsonObject p = program(req, Json.str(b, "programCode"));
        if (!member(req, p)) throw new ApiError(403, "You are not in this class");
        String text = Json.str(b, "askContent", "").trim();
        if (text.isEmpty() || text.length() > 500) throw ApiError.badRequest("A question needs 1 to 500 characters");
        JsonObject s = Json.obj(req.loginInfo(), "sys_student");
        String now = Json.now();
        JsonArray all = req.store.array("trains", "askings");
        JsonObject q = Json.object("id", String.valueOf(all.size() + 1), "company", null, "createdBy", req.trainCode(),
                "createdByStaffCode", req.trainCode(), "createdByName", Json.str(s, "name"), "createdByManageCom", Json.str(s, "manageCom"),
                "createdDate", now, "lastModifiedBy", req.trainCode(), "lastModifiedDate", now, "branchType", Json.str(p, "branchType"),
                "manageComCondition", null, "mulManageComCondition", null, "audienceUser", true, "deleted", false, "extendParamMap", null,
                "programCode", Json.str(p, "programCode"), "trainCode", req.trainCode(), "askContent", text);
        all.add(q);
        return Res.json(q);
    }

    /** data is the code the sign-result screen shows (Sign-In-Successful, Already-Sign-In, ..., NotExist, Invalid-Time, Invalid, Error). */
    private static Res scanResult(boolean ok, String msg, String data) {
        return Res.pub(ok ? "success" : "fail", msg, data);
    }

    /** QrCodeData: the code must be one of a class's attendance codes, the user a member and now inside the code's window. */
    private Res scan(Req req) {
        String code = Json.str(req.jsonObject(), "qrCode", "").trim();
        for (JsonObject p : req.store.rows("trains", "programs").list()) {
            JsonObject c = Rows.of(Json.arr(p, "attendanceCodes")).eq("qrCode", code).first();
            if (c == null) continue;
            if (!member(req, p)) return scanResult(false, "You are not in this class", "NotExist");
            String now = Json.now();
            if (Json.str(c, "validFrom", "").compareTo(now) > 0 || Json.str(c, "validTo", "9").compareTo(now) < 0) {
                return scanResult(false, "This code is not valid at this time", "Invalid-Time");
            }
            String programCode = Json.str(p, "programCode");
            String schedule = Json.str(c, "scheduleCode");
            JsonObject a = attendance(req, programCode, schedule);
            if ("in".equals(Json.str(c, "kind"))) {
                if (a != null) return scanResult(true, "Already signed in", "Already-Sign-In");
                req.store.array("trains", "attendances").add(Json.object("trainCode", req.trainCode(), "programCode", programCode,
                        "scheduleCode", schedule, "signInTime", now, "signOutTime", null));
                return scanResult(true, "Signed in", "Sign-In-Successful");
            }
            if (a == null) return scanResult(false, "Sign in before signing out", "Error");
            if (Json.str(a, "signOutTime") != null) return scanResult(true, "Already signed out", "Already-Sign-Out");
            a.addProperty("signOutTime", now);
            return scanResult(true, "Signed out", "Sign-Out-Successful");
        }
        return scanResult(false, "Unknown attendance code", "Invalid");
    }

    /** A class material by its fileId (for preview links), or null. */
    static JsonObject material(Req req, String fileId) {
        for (JsonObject p : req.store.rows("trains", "programs").list()) {
            JsonObject m = Rows.of(Json.arr(p, "materials")).eq("fileId", fileId).first();
            if (m != null) return m;
        }
        return null;
    }

    /** CourseDetail (teachWay "01") of an offline class session; isFinish from the user's sign-in ("1") and sign-out ("4"). */
    static JsonObject offlineCourseDetail(Req req, String scheduleCode, String programCode) {
        for (JsonObject p : req.store.rows("trains", "programs").eq("programCode", programCode).list()) {
            JsonObject c = Rows.of(Json.arr(p, "courses")).eq("scheduleCode", scheduleCode).eq("scheduleType", "offline-course").first();
            if (c == null) continue;
            JsonObject a = attendance(req, Json.str(p, "programCode"), scheduleCode);
            return Json.object("courseName", Json.str(c, "scheduleContent"), "courseCode", scheduleCode, "manageCom", null,
                    "courseIntroduce", "A session of " + Json.str(p, "programName"), "courseDetails", Json.str(p, "programAddress"),
                    "teachWay", "01", "courseIcon", Json.str(p, "programCover"), "courseKeys", Json.str(p, "programKeys"),
                    "chapterCount", 0, "learnCount", Json.arr(p, "members").size(), "price", 0,
                    "isFinish", a == null ? "0" : Json.str(a, "signOutTime") != null ? "4" : "1",
                    "teacherInfo", CourseArea.teacherInfo(req, Json.str(c, "teacherCode")),
                    "evaluationScore", EvaluationArea.average(req.store, scheduleCode));
        }
        return null;
    }

    /** ExamItem of an offline (scheduleExamInfoId) or combined (courseProgramId) assessment for the user. */
    static JsonObject assessmentResult(Req req, String courseProgramId, String scheduleExamInfoId) {
        JsonObject a = scheduleExamInfoId != null ? assessment(req, "scheduleExamInfoId", scheduleExamInfoId)
                : assessment(req, "courseProgramId", courseProgramId);
        if (a == null) throw ApiError.notFound("No assessment " + (scheduleExamInfoId != null ? scheduleExamInfoId : courseProgramId));
        JsonObject res = Rows.of(Json.arr(a, "results")).mine(req).first();
        long score = Json.num(res, "score");
        return Json.object("examName", Json.str(a, "examName"), "status", "1", "examBeginTime", "", "examEndTime", "",
                "testPaperCode", "", "examDuration", 0, "passMark", Json.num(a, "passMark"), "paperMark", Json.num(a, "paperMark"),
                "examType", "offline", "examSubType", Json.str(a, "examSubType"), "examCount", res == null ? 0 : 1,
                "examCode", "off-0001", "examState", res == null ? "01" : Json.str(res, "examState"), "wrongQuestionCount", 0,
                "surplusExamCount", 0, "allQuestionCount", 0, "startTime", null, "endTime", Json.str(res, "endTime", null), "score", score,
                "analysisAuth", "N", "answerAuth", "N", "viewExamProcess", "N", "resultScoreLevel", "Y",
                "scoreLevel", res == null ? null : Exams.scoreLevel(score, Json.num(a, "passMark"), Json.num(a, "paperMark")));
    }
}
