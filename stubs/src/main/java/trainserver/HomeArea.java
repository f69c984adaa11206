// Stand-in for the training platform's server (which can't be had here): HomePageRetrofitClient's endpoints.
package trainserver;

import com.google.gson.JsonObject;
import java.util.List;

/** The home tab and its tools (seed home.*, courses.courses, messages.messages). */
final class HomeArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "lt-course-program-type-top", this::growthPath);
        r.get(Router.MOBILE + "lt-course-program-type", this::growthPathDetail);
        r.get(Router.MOBILE + "lt-game-map-list", this::learningMaps);
        r.get(Router.MOBILE + "lt-banners", this::banners);
        r.get(Router.MOBILE + "lt-teacher-infos/get", this::lecturers);
        r.get(Router.MOBILE + "recommend-course", this::recommendCourses);
        r.get(Router.MOBILE + "lt-page-view-settings-my", this::pageSettings);
        r.get(Router.MOBILE + "lt-messages-unread-count", this::unreadCount);
        r.get(Router.MOBILE + "fetch-last-join-tasks", this::lastTasks);
        r.get(Router.MOBILE + "fetch-last-join-course-program", this::lastCourse);
        r.get(Router.MOBILE + "lt-category-navigates", this::tools);
    }

    private String branch(Req req) {
        return Json.str(req.loginInfo(), "currentBranchType");
    }

    /** Top program types of the user's branch; totalCount/isFinishCount count the children and those done ("2"). */
    private Res growthPath(Req req) {
        List<JsonObject> all = req.store.rows("home", "programTypes").eqOrUnset("branchType", branch(req)).list();
        return Res.json(Json.arr(Rows.of(all).where(t -> Rows.blank(Json.str(t, "parentTypeCode"))).sort("seqNo", false).list()
                .stream().map(t -> {
                    List<JsonObject> kids = Rows.of(all).eq("parentTypeCode", Json.str(t, "typeCode")).list();
                    return Json.with(t, "totalCount", kids.size(),
                            "isFinishCount", Rows.of(kids).eq("isFinish", "2").list().size());
                }).toList()));
    }

    private Res growthPathDetail(Req req) {
        return Res.json(Json.arr(req.store.rows("home", "programTypes").eq("parentTypeCode", req.need("typeCode"))
                .sort("seqNo", false).list()));
    }

    /** type "1" = maps being learnt, "4" = finished; gameMapClassify filters by the map's classify. */
    private Res learningMaps(Req req) {
        String classify = req.q("gameMapClassify");
        return Paging.header(req, req.store.rows("home", "learningMaps").mine(req).eq("isFinish", req.need("type"))
                .where(m -> classify == null || classify.equals(Json.str(Json.obj(m, "ltGameMap"), "gameMapClassify")))
                .list());
    }

    /** Active banners of the branch and type, in their time window, top ones first then by bannerOrder. */
    private Res banners(Req req) {
        String now = Json.now();
        return Res.json(Json.arr(req.store.rows("home", "banners").eqOrUnset("branchType", req.q("branchType"))
                .eq("bannerType", req.q("bannerType")).eq("status", "1")
                .where(b -> Json.str(b, "startTime", "").compareTo(now) <= 0
                        && (Rows.blank(Json.str(b, "endTime")) || Json.str(b, "endTime").compareTo(now) >= 0))
                .sort("bannerOrder", false).list().stream()
                .sorted((a, b) -> Boolean.compare("Y".equals(Json.str(b, "isTop")), "Y".equals(Json.str(a, "isTop"))))
                .toList()));
    }

    /**
     * The lecturer library (paged by category, name and sort). The same path with teacherCode and no page is
     * CourseDetailRetrofitClient.getTeacherInfo, left to the course-detail area.
     */
    private Res lecturers(Req req) {
        if (req.q("teacherCode") != null && req.q("page") == null) return null;
        String category = req.q("category");
        return Paging.header(req, req.store.rows("home", "lecturers")
                .eq("category", "all".equals(category) ? null : category).like("name", req.q("name"))
                .sort(req.q("sort")).list());
    }

    /** Recommended courses of the branch; without page this is getRecommendCourseData (first "size"). */
    private Res recommendCourses(Req req) {
        List<JsonObject> rows = req.store.rows("courses", "courses").where(c -> Json.bool(c, "recommend"))
                .eqOrUnset("branchType", req.q("branchType")).sort("seqNo", false).list()
                .stream().map(c -> Courses.forUser(req, c)).toList();
        return Paging.header(req, rows);
    }

    private Res pageSettings(Req req) {
        return Res.pub(Json.arr(req.store.rows("home", "pageSettings").eqOrUnset("branchType", req.q("branchType"))
                .eq("navigationType", req.q("navigationType")).eq("pageViewType", req.q("pageViewType")).list()));
    }

    /** Unread messages of the user: "new" (notices) and "person" (personal) by messageCate. */
    private Res unreadCount(Req req) {
        Rows unread = req.store.rows("messages", "messages").mine(req).eq("readState", "0");
        return Res.json(Json.object("new", Rows.of(unread.list()).eq("messageCate", "new").list().size(),
                "person", Rows.of(unread.list()).eq("messageCate", "person").list().size()));
    }

    private Res lastTasks(Req req) {
        return Res.json(Json.arr(req.store.rows("home", "lastTasks").mine(req).eq("trainCode", req.q("trainCode"))
                .sort("joinTime", true).list()));
    }

    /** The training class the user joined last (one LastTrain, {} when none), with processPercent from its task counts. */
    private Res lastCourse(Req req) {
        JsonObject t = req.store.rows("home", "lastTrains").mine(req).eq("trainCode", req.q("trainCode"))
                .eqOrUnset("branchType", req.q("branchType")).sort("joinTime", true).first();
        if (t == null) return Res.json(new JsonObject());
        long total = Json.num(t, "totalTaskCount");
        long done = Json.num(t, "finishTaskCount");
        return Res.json(Json.with(t, "processPercent", String.valueOf(total == 0 ? 0 : done * 100 / total)));
    }

    private Res tools(Req req) {
        return Res.json(Json.arr(req.store.rows("home", "tools").eqOrUnset("branchType", req.q("branchType"))
                .eq("navTheme", req.q("navTheme")).sort("seqNo", false).list()));
    }
}
