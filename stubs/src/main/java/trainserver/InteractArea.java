// Stand-in for the training platform's server (which can't be had here): the interact judge and toggle of
// TrainListRetrofitClient, used for collecting courses, course sets, classes and more.
package trainserver;

import com.google.gson.JsonObject;

/**
 * lt-interact-record/judge answers whether the user has an interact record (collect, like, ...) on an
 * object; POST lt-interact-record flips it. Records live in part 1's my.interacts, so the "my
 * collection" lists of MyArea show every change.
 */
final class InteractArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "lt-interact-record/judge", req -> Res.json(judge(req, req.q("interactType"), req.q("sourceFrom"), req.need("sourceCode"))));
        r.post(Router.MOBILE + "lt-interact-record", this::toggle);
    }

    /** The sourceFrom the app sends, as the objectType of my.interacts. */
    static String objectType(String sourceFrom) {
        if (sourceFrom == null) throw ApiError.badRequest("sourceFrom is required");
        return switch (sourceFrom) {
            case "special", "courseSet", "course-set" -> "courseSet";
            case "torlevo", "live" -> "live";
            case "train", "program", "courseProgram" -> "program";
            default -> sourceFrom;
        };
    }

    private static JsonObject record(Req req, String interactType, String sourceFrom, String sourceCode) {
        return req.store.rows("my", "interacts").mine(req).eq("objectType", objectType(sourceFrom))
                .eq("interactType", MyArea.interactType(interactType == null ? "collect" : interactType)).eq("objectCode", sourceCode).first();
    }

    /** DetailCollected: status "1" when the record exists, else "0". */
    private static JsonObject judge(Req req, String interactType, String sourceFrom, String sourceCode) {
        boolean on = record(req, interactType, sourceFrom, sourceCode) != null;
        String type = MyArea.interactType(interactType == null ? "collect" : interactType);
        return Json.object("status", on ? "1" : "0", "statusType", type, "statusZh", (on ? "" : "not ") + type + "ed");
    }

    /** ChangeDetailCollected: adds the record when absent, removes it when present; answers the new DetailCollected. */
    private Res toggle(Req req) {
        JsonObject b = req.jsonObject();
        String type = Json.str(b, "interactType", "collect");
        String from = Json.str(b, "sourceFrom");
        String code = Json.str(b, "sourceCode");
        if (Rows.blank(code)) throw ApiError.badRequest("sourceCode is required");
        if ("course".equals(objectType(from))) LearnLogs.course(req, code);
        JsonObject existing = record(req, type, from, code);
        if (existing != null) {
            req.store.array("my", "interacts").remove(existing);
        } else {
            req.store.array("my", "interacts").add(Json.object("trainCode", req.trainCode(), "objectType", objectType(from),
                    "objectCode", code, "interactType", MyArea.interactType(type), "createdDate", Json.now()));
        }
        return Res.json(judge(req, type, from, code));
    }
}
