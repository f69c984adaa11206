// Stand-in for the training platform's server (which can't be had here): one HTTP answer.
package trainserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** Status, headers and a JSON body (or a file's bytes and type). */
final class Res {
    final int status;
    final String body;
    final byte[] file;
    final String type;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Res(int status, String body) {
        this(status, body, null, null);
    }

    private Res(int status, String body, byte[] file, String type) {
        this.status = status;
        this.body = body;
        this.file = file;
        this.type = type;
    }

    /** 200 with a file's bytes of the given content type. */
    static Res file(byte[] bytes, String type) {
        return new Res(200, null, bytes, type);
    }

    /** 200 with the value as JSON (a JsonElement, a number, a string or any Gson-serialisable object). */
    static Res json(Object value) {
        return new Res(200, Json.GSON.toJson(Json.of(value)));
    }

    /** An error in the problem shape the app reads (UserInfoViewModel.login reads "detail"). */
    static Res error(int status, String detail) {
        String title = switch (status) {
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 403 -> "Forbidden";
            case 404 -> "Not Found";
            case 405 -> "Method Not Allowed";
            default -> "Error";
        };
        return new Res(status, Json.GSON.toJson(Json.object("status", status, "title", title, "detail", detail)));
    }

    /** An error whose title is the message too (ExamViewModel shows an error's "title"). */
    static Res problem(int status, String message) {
        return new Res(status, Json.GSON.toJson(Json.object("status", status, "title", message, "detail", message)));
    }

    /** A PubRespInfoModel with the given flg ("success" or "fail"), message and data. */
    static Res pub(String flg, String msg, Object data) {
        return json(Json.object("flg", flg, "msg", msg, "data", data));
    }

    /** The {flg,msg,data} wrapper the app reads as PubRespInfoModel. */
    static Res pub(Object data, String msg) {
        return json(Json.object("flg", "success", "msg", msg, "data", data));
    }

    static Res pub(Object data) {
        return pub(data, null);
    }

    /** A refused PubRespInfoModel: HTTP 200, flg "fail" and the reason in msg. */
    static Res pubFail(String msg) {
        return json(Json.object("flg", "fail", "msg", msg, "data", null));
    }

    Res header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
