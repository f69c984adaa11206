// Stand-in for the training platform's server (which can't be had here): CodeSelectRetrofitClient's endpoint.
package trainserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Code lists (seed codes.codes: codeType → CodeSelect records). A record may be limited to a branchType or to
 * an organisation: manageCom "A86" applies to A86 and every organisation under it (A8601, ...).
 */
final class CodeSelectArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "sys-code-selects/advance-code-query", this::query);
    }

    /** codeTypeString is a comma list; the answer maps each known type asked for to its codes in seqNo order. */
    private Res query(Req req) {
        String manageCom = req.q("manageCom");
        JsonObject codes = Json.obj(req.store.seed("codes"), "codes");
        JsonObject out = new JsonObject();
        for (String type : req.need("codeTypeString").split(",")) {
            String t = type.trim();
            if (!codes.has(t)) continue;
            JsonArray list = Json.arr(Rows.of(codes.getAsJsonArray(t)).eqOrUnset("branchType", req.q("branchType"))
                    .where(c -> manageCom == null || Rows.blank(Json.str(c, "manageCom"))
                            || manageCom.startsWith(Json.str(c, "manageCom")))
                    .sort("seqNo", false).list().stream().map(c -> Json.with(c, "codeType", t)).toList());
            out.add(t, list);
        }
        return Res.json(out);
    }
}
