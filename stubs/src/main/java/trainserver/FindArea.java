// Stand-in for the training platform's server (which can't be had here): FindRetrofitClient's endpoints but
// the classify lists (ClassifyArea).
package trainserver;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * News (notices.json), the case library (cases.json), FAQs, topics, discussions and replies (find.json).
 * Authors and repliers are trainCodes; their names come from users.json. The discussion lists take no
 * page (the client sends none), so they answer every row.
 */
final class FindArea implements Area {
    @Override
    public void routes(Router r) {
        String m = Router.MOBILE;
        r.get(m + "lt-notice-list", this::news);
        r.get(m + "classify-faq-list", this::faqs);
        r.get(m + "lt-faq-content", this::faq);
        r.get(m + "lt-case-libraries", this::cases);
        r.get(m + "lt-topic", this::topics);
        r.get(m + "lt-topic-classify", req -> Paging.headerOrAll(req, req.store.rows("find", "topicClassifies").sort("seqNo", false).list()
                .stream().map(FindArea::topicClassify).toList()));
        r.get(m + "lt-topic-discussion", req -> Paging.headerOrAll(req, discussions(req, req.store.rows("find", "discussions")
                .eq("topicCode", req.q("topicCode")))));
        r.get(m + "lt-my-discussion", req -> Paging.headerOrAll(req, discussions(req, req.store.rows("find", "discussions")
                .eqOrUnset("branchType", req.q("branchType")).eq("createdBy", req.trainCode()))));
        r.get(m + "lt-reply-mine", this::repliesToMe);
        r.get(m + "lt-reviewed-discussion", this::myComments);
    }

    /** noticeType "01".."04", title search, sort e.g. "createdDate,DESC" or "viewCount,DESC" (default newest first). */
    private Res news(Req req) {
        String sort = req.q("sort");
        return Paging.header(req, req.store.rows("notices", "notices").eqOrUnset("branchType", req.q("branchType"))
                .eq("noticeType", req.q("noticeType")).like("title", req.q("title"))
                .sort(sort == null ? "createdDate,DESC" : sort).list());
    }

    private Res faqs(Req req) {
        return Paging.header(req, req.store.rows("find", "faqs").eqOrUnset("branchType", req.q("branchType"))
                .eq("category", req.q("category")).eq("subcategory", req.q("subcategory")).like("title", req.q("name"))
                .sort(req.q("sort")).list());
    }

    private Res faq(Req req) {
        JsonObject f = req.store.rows("find", "faqs").eq("faqCode", req.need("faqCode")).eqOrUnset("branchType", req.q("branchType")).first();
        if (f == null) throw ApiError.notFound("No FAQ " + req.q("faqCode"));
        return Res.json(f);
    }

    /** pdf / read filter when given (true or false), name searches the title, sort e.g. "createdDate,DESC" (default newest first). */
    private Res cases(Req req) {
        String sort = req.q("sort");
        String pdf = req.q("pdf");
        String read = req.q("read");
        return Paging.header(req, req.store.rows("cases", "cases").like("title", req.q("name"))
                .where(c -> pdf == null || Boolean.parseBoolean(pdf) == Json.bool(c, "pdf"))
                .where(c -> read == null || Boolean.parseBoolean(read) == Json.bool(c, "read"))
                .sort(sort == null ? "createdDate,DESC" : sort).list());
    }

    private static List<JsonObject> repliesOf(Req req, Set<String> discussionCodes) {
        return req.store.rows("find", "replies").where(r -> discussionCodes.contains(Json.str(r, "discussionCode"))).list();
    }

    private Res topics(Req req) {
        return Paging.headerOrAll(req, req.store.rows("find", "topics").sort("seqNo", false).list().stream().map(t -> {
            Set<String> codes = req.store.rows("find", "discussions").eq("topicCode", Json.str(t, "topicCode")).list().stream()
                    .map(d -> Json.str(d, "discussionCode")).collect(Collectors.toSet());
            return Json.with(t, "discussionNum", codes.size(), "replyNum", repliesOf(req, codes).size(), "audienceUser", true, "deleted", false);
        }).toList());
    }

    private static JsonObject topicClassify(JsonObject c) {
        return Json.with(c, "audienceUser", true, "company", "Academy", "createdBy", "admin", "createdByManageCom", "A86",
                "createdByName", "Academy admin", "createdDate", "2025-01-01T00:00:00Z", "deleted", false,
                "lastModifiedBy", "admin", "lastModifiedDate", "2025-01-01T00:00:00Z");
    }

    private static String name(Req req, String trainCode) {
        JsonObject s = Json.obj(Json.obj(req.store.userByTrainCode(trainCode), "loginInfo"), "sys_student");
        return s == null ? trainCode : Json.str(s, "name");
    }

    private static String face(Req req, String trainCode) {
        return Json.str(Json.obj(Json.obj(req.store.userByTrainCode(trainCode), "loginInfo"), "sys_student"), "faceUrl");
    }

    /** Discussion views, newest first (top ones first), with the author, the topic name and the reply count. */
    private static List<JsonObject> discussions(Req req, Rows rows) {
        return rows.sort("createdDate", true).list().stream()
                .sorted((a, b) -> Boolean.compare("Y".equals(Json.str(b, "isTop")), "Y".equals(Json.str(a, "isTop"))))
                .map(d -> Json.with(d, "createdByName", name(req, Json.str(d, "createdBy")), "createdByStaffCode", Json.str(d, "createdBy"),
                        "faceUrl", face(req, Json.str(d, "createdBy")),
                        "topicName", Json.str(req.store.find("find", "topics", "topicCode", Json.str(d, "topicCode")), "topicName"),
                        "commentCount", repliesOf(req, Set.of(Json.str(d, "discussionCode"))).size())).toList();
    }

    private static List<JsonObject> replies(Req req, List<JsonObject> rows) {
        return Rows.of(rows).sort("createdDate", true).list().stream().map(r -> {
            JsonObject d = req.store.find("find", "discussions", "discussionCode", Json.str(r, "discussionCode"));
            return Json.with(r, "createdByName", name(req, Json.str(r, "createdBy")), "createdByStaffCode", Json.str(r, "createdBy"),
                    "faceUrl", face(req, Json.str(r, "createdBy")), "discussionContent", Json.str(d, "discussionContent"),
                    "publisher", name(req, Json.str(d, "createdBy")), "currentUserName", name(req, req.trainCode()));
        }).toList();
    }

    /** Replies by others to the user's discussions. */
    private Res repliesToMe(Req req) {
        Set<String> mine = req.store.rows("find", "discussions").eq("createdBy", req.trainCode()).list().stream()
                .map(d -> Json.str(d, "discussionCode")).collect(Collectors.toSet());
        return Paging.headerOrAll(req, replies(req, Rows.of(repliesOf(req, mine)).eqOrUnset("branchType", req.q("branchType"))
                .where(r -> !req.trainCode().equals(Json.str(r, "createdBy"))).list()));
    }

    /** The user's own replies (comments). */
    private Res myComments(Req req) {
        return Paging.headerOrAll(req, replies(req, req.store.rows("find", "replies").eqOrUnset("branchType", req.q("branchType"))
                .eq("createdBy", req.trainCode()).list()));
    }
}
