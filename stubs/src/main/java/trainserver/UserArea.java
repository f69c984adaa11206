// Stand-in for the training platform's server (which can't be had here): UserRetrofitClient's endpoints.
package trainserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import java.util.UUID;

/**
 * Sign-in and account: check code, login (sets the session cookie), the signed-in user's LoginInfo,
 * device info, error reports and the e-mail password reset. UserRetrofitClient's base path is "/", so
 * its paths are "/auth/..." and "/tms-app/api/...". The two absolute https URLs of that client
 * (latest-version, market-config) go to a fixed pinned host and are not served here.
 */
final class UserArea implements Area {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void routes(Router r) {
        r.openGet("/auth/getcheckcode", this::checkCode);
        r.openPost("/auth/login", this::login);
        r.get("/tms-app/api/queryLoginMessage", this::loginMessage);
        r.post(Router.MOBILE + "save-device-info", this::saveDeviceInfo);
        r.post(Router.MOBILE + "sys-error-log-report", this::errorReport);
        // Open: the forgot-password form is reached from the sign-in page, before any session exists.
        r.openPost("/tms-app/api/restPassWord/sendEmailVerificationCode", this::sendEmailCode);
        r.openPost("/tms-app/api/restPassWord/changePasswordByEmail", this::changePassword);
    }

    /** Issues a 4-digit code under a new uuid; the image (Base64 PNG) is in imgBytes, which CheckCodeResponse decodes. */
    private Res checkCode(Req req) {
        String uuid = UUID.randomUUID().toString();
        String code = digits(4);
        req.store.checkCodes.put(uuid, code);
        TrainServer.log("check code " + code + " issued for uuid " + uuid);
        while (req.store.checkCodes.size() > 500) { // forget the oldest unused codes
            req.store.checkCodes.remove(req.store.checkCodes.keySet().iterator().next());
        }
        String img = Base64.getEncoder().encodeToString(CheckCodeImage.png(code, RANDOM.nextLong()));
        return Res.json(Json.object("code", "200", "result", "success", "uuid", uuid, "imgBytes", img,
                "codeType", "image/png", "createTime", Json.now()));
    }

    /** LoginVM: eMail, password (Base64 of the text, as UserService sends it), checkCode, uuid, role, useSingleLogin. */
    private Res login(Req req) {
        JsonObject b = req.jsonObject();
        String email = Json.str(b, "eMail", Json.str(b, "email"));
        String checkCode = Json.str(b, "checkCode", "").trim();
        String expected = req.store.checkCodes.remove(Json.str(b, "uuid", "")); // a code is good for one attempt
        if (expected == null) return Res.error(400, "The verification code has expired, please get a new one");
        if (!expected.equals(checkCode)) return Res.error(400, "Incorrect verification code");
        JsonObject user = req.store.userByEmail(email);
        String password = decodeBase64(Json.str(b, "password", ""));
        if (user == null || password == null || !password.equals(Json.str(user, "password"))) {
            return Res.error(401, "Incorrect e-mail or password");
        }
        String role = Json.str(b, "role", "student");
        if (!hasRole(user, role)) return Res.error(401, "This account cannot sign in as " + role);

        String trainCode = Json.str(Json.obj(Json.obj(user, "loginInfo"), "sys_student"), "trainCode");
        if (!b.has("useSingleLogin") || Json.bool(b, "useSingleLogin")) {
            req.store.sessions.values().removeIf(trainCode::equals); // single login: earlier sessions end
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        req.store.sessions.put(session, trainCode);
        return Res.json(Json.object("access_token", session, "expires_in", 86400, "iat", Instant.now().getEpochSecond(),
                        "jti", UUID.randomUUID().toString(), "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                        "scope", role, "token_type", "bearer"))
                .header("Set-Cookie", TrainServer.COOKIE + "=" + session + "; Path=/; HttpOnly");
    }

    /** The signed-in user's LoginInfo; role (default "student") must be one the account has. */
    private Res loginMessage(Req req) {
        String role = req.q("role") == null ? "student" : req.q("role");
        if (!hasRole(req.user, role)) return Res.error(403, "This account has no role " + role);
        return Res.json(Json.with(req.loginInfo(), "id_token", req.session));
    }

    /** Keeps the last device info per user (DeviceInfo; deviceState "0" is sent on logout). */
    private Res saveDeviceInfo(Req req) {
        JsonObject b = req.jsonObject();
        String claimed = Json.str(b, "trainCode");
        if (claimed != null && !claimed.equals(req.trainCode())) return Res.pubFail("trainCode does not match the signed-in user");
        req.store.devices.put(req.trainCode(), Json.with(b, "trainCode", req.trainCode(), "savedAt", Json.now()));
        return Res.pub(null, "saved");
    }

    private Res errorReport(Req req) {
        req.store.errorReports.add(Json.with(req.jsonObject(), "trainCode", req.trainCode(), "receivedAt", Json.now()));
        return Res.pub(null, "received");
    }

    /** EmailVerificationCode(email): a 6-digit code for a registered e-mail (read by tests with TrainServer.emailCode). */
    private Res sendEmailCode(Req req) {
        String email = Json.str(req.jsonObject(), "email");
        if (req.store.userByEmail(email) == null) return Res.pubFail("This e-mail address is not registered");
        String code = digits(6);
        req.store.emailCodes.put(Store.key(email), code);
        TrainServer.log("e-mail code " + code + " sent to " + email.trim());
        return Res.pub(null, "A verification code has been sent to " + email.trim());
    }

    /** ResetPasswordByEmail: email, newPassword (or password), verificationCode (or verifyCode); the password is plain text. */
    private Res changePassword(Req req) {
        JsonObject b = req.jsonObject();
        String email = Json.str(b, "email");
        String code = Json.str(b, "verificationCode", Json.str(b, "verifyCode", "")).trim();
        String newPassword = Json.str(b, "newPassword", Json.str(b, "password", ""));
        JsonObject user = req.store.userByEmail(email);
        String expected = req.store.emailCodes.get(Store.key(email));
        if (user == null) return Res.pubFail("This e-mail address is not registered");
        if (expected == null) return Res.pubFail("Please get a verification code first");
        if (!expected.equals(code)) return Res.pubFail("Incorrect verification code");
        if (newPassword.length() < 6) return Res.pubFail("The new password must have at least 6 characters");
        req.store.emailCodes.remove(Store.key(email));
        user.addProperty("password", newPassword);
        return Res.pub(null, "Password changed, please sign in again");
    }

    private static boolean hasRole(JsonObject user, String role) {
        return Json.arr(user, "roles").asList().stream().anyMatch(e -> role.equals(e.getAsString()));
    }

    private static String decodeBase64(String s) {
        try {
            return new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }
}
