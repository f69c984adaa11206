// Stand-in for the training platform's server (which can't be had here): starts it, routes requests, and
// gives tests a Java API to the codes it issues.
package trainserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working stand-in for the staff-training platform the app talks to. It serves the paths as the
 * app's Retrofit clients resolve them against SITE: "/tms-app/api/..." for every client but
 * UserRetrofitClient, whose base path is "/" (so "auth/login" is "/auth/login"). State lives in memory,
 * seeded from the JSON files in trainserver/ on the class path.
 *
 * <p>In a test: {@code String site = TrainServer.start(0);} ... {@code TrainServer.stop();}. Alone:
 * {@code java -cp <classes>:<gson.jar> trainserver.TrainServer 8080}.
 */
public final class TrainServer {
    /** The session cookie set by auth/login and required by every other call. */
    static final String COOKIE = "TRAIN_SESSION";

    /** Every area of endpoints; a later part adds its areas here. */
    private static final List<Area> AREAS = List.of(
            new UserArea(), new HomeArea(), new ClassifyArea(), new MyArea(), new MessageArea(),
            new CodeSelectArea(), new RankArea(), new TaskArea(), new SpecialArea(), new LiveArea(),
            new SurveyArea(), new VehicleVideoArea(),
            new CourseArea(), new EvaluationArea(), new ExamArea(), new TrainArea(), new InteractArea(), new FindArea());

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;
    private static Router router;
    private static String baseUrl;
    private static volatile boolean verbose;

    private TrainServer() {}

    /** Starts a fresh server on 127.0.0.1 (port 0 = any free port) and answers its base URL, e.g. http://127.0.0.1:41234. */
    public static synchronized String start(int port) throws IOException {
        stop();
        store = new Store();
        router = new Router();
        AREAS.forEach(a -> a.routes(router));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "train-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", TrainServer::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
        }
        server = null;
        baseUrl = null;
    }

    /** The base URL of the running server (what the app's SITE setting should hold), or null. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The digits drawn in the check-code image issued with this uuid (null if none or already used). */
    public static String checkCode(String uuid) {
        Store s = store();
        synchronized (s) {
            return s.checkCodes.get(uuid);
        }
    }

    /** The digits of the check code issued last and not used yet (null if none). */
    public static String latestCheckCode() {
        Store s = store();
        synchronized (s) {
            String last = null;
            for (String code : s.checkCodes.values()) last = code;
            return last;
        }
    }

    /** The password-reset code last sent to this e-mail (null if none or already used). */
    public static String emailCode(String email) {
        Store s = store();
        synchronized (s) {
            return s.emailCodes.get(Store.key(email));
        }
    }

    /** The error reports received so far, as JSON text. */
    public static List<String> errorReports() {
        Store s = store();
        synchronized (s) {
            return s.errorReports.stream().map(Json.GSON::toJson).toList();
        }
    }

    /** The device info last saved by the user with this trainCode, as JSON text (null if none). */
    public static String deviceInfo(String trainCode) {
        Store s = store();
        synchronized (s) {
            JsonObject d = s.devices.get(trainCode);
            return d == null ? null : Json.GSON.toJson(d);
        }
    }

    /** Prints a line on the console when run alone (issued codes, so a person can sign in by hand). */
    static void log(String line) {
        if (verbose) System.out.println(line);
    }

    private static synchronized Store store() {
        if (store == null) throw new IllegalStateException("TrainServer is not started");
        return store;
    }

    private static void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            String body;
            try (InputStream in = ex.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Store s = store();
            synchronized (s) {
                String session = sessionCookie(ex.getRequestHeaders().get("Cookie"));
                String trainCode = session == null ? null : s.sessions.get(session);
                JsonObject user = s.userByTrainCode(trainCode);
                Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
                        ex.getRequestURI().getRawQuery(), body, s, session, user);
                res = req.path.startsWith("/files/") ? Files.serve(req.path) : route(req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Res.error(500, String.valueOf(e));
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.status);
        byte[] bytes = res.file != null ? res.file
                : Files.absolute(res.body, "http://" + ex.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", res.file != null ? res.type : "application/json;charset=UTF-8");
        res.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.sendResponseHeaders(res.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Res route(Req req) {
        try {
            return router.dispatch(req);
        } catch (ApiError e) {
            return Res.error(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return Res.error(500, String.valueOf(e));
        }
    }

    /** The session value from Cookie headers such as "TRAIN_SESSION=abc; Path=/; HttpOnly" (as the app echoes them). */
    private static String sessionCookie(List<String> headers) {
        if (headers == null) return null;
        for (String h : headers) {
            for (String part : h.split("[;,]")) {
                String p = part.trim();
                if (p.startsWith(COOKIE + "=")) return p.substring(COOKIE.length() + 1);
            }
        }
        return null;
    }

    /** Runs the server alone: {@code TrainServer [port]} (default 8080), on 127.0.0.1, logging each request. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        verbose = true;
        String url = start(port);
        System.out.println("Training platform stand-in listening at " + url + " (Ctrl+C stops it)");
        Runtime.getRuntime().addShutdownHook(new Thread(TrainServer::stop));
    }
}
