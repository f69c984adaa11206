// Stand-in for the training platform's server (which can't be had here): MessageRetrofitClient's endpoints
// (RankRetrofitClient repeats two of them).
package trainserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.Set;

/**
 * The user's messages (seed messages.messages, MessageItem fields plus trainCode and messageCate "new" or
 * "person"). readState is "0" unread / "1" read.
 */
final class MessageArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "lt-message/query-by-message-cate", this::list);
        r.post(Router.MOBILE + "lt-messages/update-read-state", this::markRead);
        r.get(Router.MOBILE + "lt-messages/{id}", this::detail);
    }

    /** readState "1"/READ or "0"/NORMAL/UNREAD ("" = all); messageCate new/person ("all" = all); messageType a comma list. */
    private Res list(Req req) {
        String cate = req.q("messageCate");
        return Paging.header(req, req.store.rows("messages", "messages").mine(req)
                .eq("readState", readState(req.q("readState"))).eq("messageCate", "all".equals(cate) ? null : cate)
                .in("messageType", req.q("messageType")).sort("createdDate", true).list());
    }

    static String readState(String s) {
        if (s == null) return null;
        return switch (s.trim().toUpperCase(java.util.Locale.ROOT)) {
            case "1", "READ" -> "1";
            case "0", "NORMAL", "UNREAD" -> "0";
            default -> throw ApiError.badRequest("Unknown readState " + s);
        };
    }

    /**
     * UpdateReadState: ids (or msgIds) marks those messages read; operation (or msgType) "all" marks every
     * message read, any other operation value is taken as message types to mark read. Answers how many
     * messages changed from unread to read.
     */
    private Res markRead(Req req) {
        JsonObject b = req.jsonObject();
        Set<String> ids = new HashSet<>();
        for (String f : new String[] {"ids", "msgIds"}) {
            for (JsonElement e : Json.arr(b, f)) ids.add(e.getAsString());
        }
        String op = Json.str(b, "operation", Json.str(b, "msgType"));
        Set<String> types = new HashSet<>();
        if (op != null && !op.isBlank() && !"all".equals(op)) types.addAll(java.util.List.of(op.split(",")));
        if (ids.isEmpty() && op == null) throw ApiError.badRequest("Give ids/msgIds or operation/msgType");
        long changed = 0;
        for (JsonObject m : req.store.rows("messages", "messages").mine(req).eq("readState", "0").list()) {
            boolean hit = ids.contains(Json.str(m, "id")) || "all".equals(op) || types.contains(Json.str(m, "messageType"));
            if (hit) {
                m.addProperty("readState", "1");
                changed++;
            }
        }
        return Res.json(changed);
    }

    private Res detail(Req req) {
        JsonObject m = req.store.rows("messages", "messages").mine(req).eq("id", req.path("id")).first();
        if (m == null) throw ApiError.notFound("No message " + req.path("id"));
        return Res.json(m);
    }
}
