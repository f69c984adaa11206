// Stand-in for the training platform's server (which can't be had here): LiveRetrofitClient's endpoints
// (VotRetrofitClient lists the same channels).
package trainserver;

import com.google.gson.JsonObject;
import java.time.Instant;

/**
 * Live channels (seed lives.channels, LiveItem fields plus id, branchType, category), their replay sessions
 * (lives.sessions) and the live SDK config (lives.config). A channel's liveStatus is "waiting", "live",
 * "end" or "playback"; extendParamMap.collect is "1" when the user has collected the channel (my.interacts).
 */
final class LiveArea implements Area {
    @Override
    public void routes(Router r) {
        r.get(Router.MOBILE + "torlevo-live-config", this::config);
        r.get(Router.MOBILE + "torlevo-live-channels", this::channels);
        r.get(Router.MOBILE + "torlevo-live-info", this::info);
        r.get(Router.MOBILE + "torlevo-live-sessions", this::sessions);
    }

    /** PLVConfig of the platform's live account; userId is the signed-in user's trainCode. */
    private Res config(Req req) {
        return Res.json(Json.with(Json.obj(req.store.seed("lives"), "config"), "userId", req.trainCode()));
    }

    /** The app's status tabs: "ALL" (or none) every status, "00" upcoming, "01" on air, "02" replay; a word matches itself. */
    private static boolean status(JsonObject c, String wanted) {
        String s = Json.str(c, "liveStatus", "");
        if (wanted == null || wanted.equalsIgnoreCase("ALL")) return true;
        return switch (wanted) {
            case "00" -> s.equals("waiting");
            case "01" -> s.equals("live");
            case "02" -> s.equals("end") || s.equals("playback");
            default -> s.equalsIgnoreCase(wanted);
        };
    }

    private static JsonObject view(Req req, JsonObject channel) {
        boolean collected = req.store.rows("my", "interacts").mine(req).eq("objectType", "live")
                .eq("interactType", "collect").eq("objectCode", Json.str(channel, "channelId")).first() != null;
        JsonObject ext = Json.obj(channel, "extendParamMap");
        return Json.with(channel, "extendParamMap", Json.object("collect", collected ? "1" : "0", "faceUrl", Json.str(ext, "faceUrl")));
    }

    private Res channels(Req req) {
        String wanted = req.q("liveStatus");
        return Paging.header(req, req.store.rows("lives", "channels").eqOrUnset("branchType", req.q("branchType"))
                .eq("channelId", req.q("channelId")).eq("category", req.q("category")).like("name", req.q("name"))
                .where(c -> status(c, wanted)).sort("startTime", true).list().stream().map(c -> view(req, c)).toList());
    }

    /** One channel by its id, in {flg,msg,data}. */
    private Res info(Req req) {
        String id = String.valueOf(req.qLong("id", -1));
        JsonObject c = req.store.find("lives", "channels", "id", id);
        return c == null ? Res.pubFail("No live " + id) : Res.pub(view(req, c));
    }

    /** The channel's recorded sessions (ReplayItem: playbackUrl, startTime/endTime in epoch milliseconds). */
    private Res sessions(Req req) {
        String channel = String.valueOf(req.qLong("channelId", -1));
        return Res.json(Json.arr(req.store.rows("lives", "sessions").eq("channelId", channel).sort("startTime", false).list()
                .stream().map(s -> Json.object("playbackUrl", Json.str(s, "playbackUrl"),
                        "startTime", Instant.parse(Json.str(s, "startTime")).toEpochMilli(),
                        "endTime", Instant.parse(Json.str(s, "endTime")).toEpochMilli())).toList()));
    }

}
