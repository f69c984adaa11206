// Stand-in for the training platform's server (which can't be had here): MyRetrofitClient's endpoints.
package trainserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Objects;

/**
 * The "My" tab (seed my.*): collections by interact type, the learn log, study statistics, the lecturer's
 * profile, schedule and teaching statistics, and the user's own evaluations. Per-user records carry the
 * user's trainCode.
 */
final class MyArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "lt-interact-record/my-course-interact", req -> interacts(req, "course"));
        r.get(Router.MOBILE + "lt-interact-record/my-courseSet-interact", req -> interacts(req, "courseSet"));
        r.get(Router.MOBILE + "lt-interact-record/my-case-interact", req -> interacts(req, "case"));
        r.get(Router.MOBILE + "lt-interact-record/my-notice-interact", req -> interacts(req, "notice"));
        r.get(Router.MOBILE + "counter-analyse-results/my-learn-log", this::learnLog);
        r.get(Router.MOBILE + "monthly-arrangement", this::arrangement);
        r.get(Router.MOBILE + "sameDay-schedule", this::sameDay);
        r.get(Router.MOBILE + "monthly-teaching-statistics", this::teachingStatistics);
        r.get(Router.MOBILE + "get-user-study", this::userStudy);
        r.get(Router.MOBILE + "get-user-teacher-info", this::teacherInfo);
        r.get(Router.MOBILE + "get-personal-evaluations", this::evaluations);
    }

    /** interactType as the comments of MyRetrofitClient number them (1 like, 2 comment, 3 collect, 4 recommend) or by name. */
    static String interactType(String t) {
        if (t == null) return null;
        return switch (t) {
            case "1" -> "like";
            case "2" -> "comment";
            case "3" -> "collect";
            case "4" -> "recommend";
            default -> t;
        };
    }

    /** The user's interact records of one object type and interact type, newest first, as the objects they point to. */
    private Res interacts(Req req, String objectType) {
        List<JsonObject> objects = req.store.rows("my", "interacts").mine(req).eq("objectType", objectType)
                .eq("interactType", interactType(req.q("interactType"))).sort("createdDate", true).list().stream()
                .map(i -> target(req, objectType, Json.str(i, "objectCode"))).filter(Objects::nonNull).toList();
        return Paging.header(req, objects);
    }

    static JsonObject target(Req req, String objectType, String code) {
        return switch (objectType) {
            case "course" -> Courses.byCode(req, code);
            case "courseSet" -> req.store.find("specials", "specials", "courseSetCode", code);
            case "case" -> req.store.find("cases", "cases", "id", code);
            case "notice" -> req.store.find("notices", "notices", "noticeCode", code);
            default -> null;
        };
    }

    /**
     * learnType "0" = courses being learnt, "1" = finished (MyCourseTabs); canLearn Y/ON or N/OFF; trainCode
     * (e.g. "PROGRAM") filters the log's sourceFrom and customers its customers field.
     */
    private Res learnLog(Req req) {
        String learnType = req.q("learnType");
        String canLearn = req.q("canLearn");
        String can = canLearn == null ? null : canLearn.equalsIgnoreCase("Y") || canLearn.equalsIgnoreCase("ON") ? "Y" : "N";
        List<JsonObject> logs = req.store.rows("my", "learnLogs").mine(req)
                .eq("sourceFrom", req.q("trainCode")).eq("customers", req.q("customers"))
                .eq("learnType", "0".equals(learnType) || "1".equals(learnType) ? null : learnType)
                .sort("lastLearnTime", true).list();
        List<JsonObject> courses = logs.stream().map(l -> Courses.byCode(req, Json.str(l, "courseCode")))
                .filter(Objects::nonNull).toList();
        return Paging.header(req, Rows.of(courses).eq("canLearn", can)
                .where(c -> !"0".equals(learnType) || !"4".equals(Json.str(c, "isFinish")))
                .where(c -> !"1".equals(learnType) || "4".equals(Json.str(c, "isFinish"))).list());
    }

    /** The lecturer's schedule entries (kind "live" = LiveItemData, "offline" = OfflineCourseItemData) with their day. */
    private static Rows schedule(Req req) {
        return req.store.rows("my", "schedule").mine(req);
    }

    private static String day(JsonObject entry) {
        String t = Json.str(entry, "live".equals(Json.str(entry, "kind")) ? "startTime" : "beginTime", "");
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    private static String month(Req req) {
        String m = req.need("month").trim();
        if (m.matches("\\d{6}")) m = m.substring(0, 4) + "-" + m.substring(4);
        if (m.matches("\\d{4}-\\d{2}(-\\d{2}.*)?")) return m.substring(0, 7);
        throw ApiError.badRequest("month must look like 2025-06: " + m);
    }

    /** The days ("yyyy-MM-dd") of the month that have schedule entries, wrapped in {flg,msg,data}. */
    private Res arrangement(Req req) {
        String month = month(req);
        return Res.pub(Json.arr(schedule(req).list().stream().map(MyArea::day).filter(d -> d.startsWith(month))
                .distinct().sorted().map(Json::of).toList()));
    }

    /** ScheduleDetail: the day's lives under "Live" and offline courses under "offline-course". */
    private Res sameDay(Req req) {
        String day = req.need("day").trim();
        String d = day.length() >= 10 ? day.substring(0, 10) : day;
        JsonArray live = new JsonArray();
        JsonArray offline = new JsonArray();
        for (JsonObject e : schedule(req).list()) {
            if (!day(e).equals(d)) continue;
            ("live".equals(Json.str(e, "kind")) ? live : offline).add(e);
        }
        return Res.json(Json.object("Live", live, "offline-course", offline));
    }

    /** Counts and hours of the month's lives and offline courses, plus certificates, level and score of the profile. */
    private Res teachingStatistics(Req req) {
        String month = month(req);
        List<JsonObject> entries = schedule(req).where(e -> day(e).startsWith(month)).list();
        List<JsonObject> lives = Rows.of(entries).eq("kind", "live").list();
        List<JsonObject> offline = Rows.of(entries).eq("kind", "offline").list();
        double liveHours = lives.stream().mapToDouble(e -> Duration.between(Instant.parse(Json.str(e, "startTime")),
                Instant.parse(Json.str(e, "endTime"))).toMinutes() / 60.0).sum();
        double offlineHours = offline.stream().mapToDouble(e -> e.has("courseHours") ? e.get("courseHours").getAsDouble() : 0).sum();
        JsonObject profile = req.store.rows("my", "teacherInfos").mine(req).first();
        JsonObject stats = profile == null ? new JsonObject() : Json.obj(profile, "statistics");
        return Res.json(Json.object("liveCount", String.valueOf(lives.size()), "liveSumTime", hours(liveHours),
                "offlineCount", String.valueOf(offline.size()), "offlineSumTime", hours(offlineHours),
                "getCertiNum", Json.str(stats, "getCertiNum", "0"), "sumScore", Json.str(stats, "sumScore", "0"),
                "levelData", stats != null && stats.has("levelData") ? stats.get("levelData") : new JsonObject()));
    }

    private static String hours(double h) {
        return h == Math.rint(h) ? String.valueOf((long) h) : String.format(java.util.Locale.ROOT, "%.1f", h);
    }

    private Res userStudy(Req req) {
        return Res.json(Json.arr(req.store.rows("my", "userStudy").mine(req).eq("systemType", req.q("systemType")).list()));
    }

    /** The user's lecturer profile; a user who is no lecturer gets one with a null id (the app hides the lecturer tab). */
    private Res teacherInfo(Req req) {
        JsonObject t = req.store.rows("my", "teacherInfos").mine(req).first();
        return Res.json(t != null ? t : Json.object("id", null, "audienceUser", false, "deleted", false, "trainCode", req.trainCode()));
    }

    private Res evaluations(Req req) {
        JsonObject e = req.store.rows("my", "evaluations").mine(req).first();
        JsonObject out = new JsonObject();
        for (String k : List.of("topic", "onlineCourse", "offlineCourse", "case", "train", "notice")) {
            out.add(k, Json.arr(e, k));
        }
        return Res.json(out);
    }
}
