// Stand-in for the training platform's server (which can't be had here): routes paths to the area handlers.
package trainserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes by method and path; "{name}" segments match any one segment. Several handlers may share a path
 * (e.g. lt-test-papers-list for surveys here and exams in another area): a handler that returns null
 * leaves the request to the next one. Routes are closed (need the session cookie, else 401) unless
 * registered as open.
 */
final class Router {
    /** Where every client but UserRetrofitClient points: URL(URL(SITE), "/tms-app/") + "api/mobile/...". */
    static final String MOBILE = "/tms-app/api/mobile/";

    @FunctionalInterface
    interface Handler {
        /** The answer, or null when this handler does not serve these parameters. */
        Res handle(Req req) throws Exception;
    }

    private record Route(String method, String[] segments, boolean open, Handler handler) {}

    private final List<Route> routes = new ArrayList<>();

    void get(String path, Handler h) {
        add("GET", path, false, h);
    }

    void post(String path, Handler h) {
        add("POST", path, false, h);
    }

    void openGet(String path, Handler h) {
        add("GET", path, true, h);
    }

    void openPost(String path, Handler h) {
        add("POST", path, true, h);
    }

    private void add(String method, String path, boolean open, Handler h) {
        routes.add(new Route(method, split(path), open, h));
    }

    Res dispatch(Req req) throws Exception {
        String[] segs = split(req.path);
        boolean pathKnown = false;
        boolean methodKnown = false;
        for (Route r : routes) {
            if (!matches(r.segments, segs, null)) continue;
            pathKnown = true;
            if (!r.method.equals(req.method)) continue;
            methodKnown = true;
            if (!r.open && req.user == null) return Res.error(401, "Full authentication is required to access this resource");
            req.pathParams.clear();
            matches(r.segments, segs, req);
            Res res = r.handler.handle(req);
            if (res != null) return res;
        }
        if (!pathKnown) return Res.error(404, "No endpoint " + req.path);
        if (!methodKnown) return Res.error(405, req.method + " is not served at " + req.path);
        return Res.error(404, "Nothing served at " + req.path + " for these parameters");
    }

    private static boolean matches(String[] pattern, String[] segs, Req bind) {
        if (pattern.length != segs.length) return false;
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("}")) {
                if (bind != null) bind.pathParams.put(p.substring(1, p.length() - 1), segs[i]);
            } else if (!p.equals(segs[i])) {
                return false;
            }
        }
        return true;
    }

    private static String[] split(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }
}
