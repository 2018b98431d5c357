package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the passport, the sign-in service of the login SDK (LoginSettings.passportHost), for
 * the phone login: it "sends" a code to the phone a request names (sends no SMS: the code is kept
 * for {@link #codeSentTo}), signs in who gives that code back, issuing a uid for the phone and a
 * PPU for the session, and then checks a session's PPU (the auto login); it has no app config of
 * its own. An encrypted field holds its text and the device's fingerprint (the "uuid" header), as
 * the host has no RSA key. Its answers have the fields that the SDK's BaseCommonBean,
 * VerifyMsgBean, ActionBean and PassportCommonBean read; any other request gets the SDK's error
 * answer (a code other than 0).
 */
public class Passport {

    public static final String HOST = "passport.acme.example";
    private static final SecureRandom random = new SecureRandom();

    /** Token code of a code sent -> the phone and the code. */
    private final Map<String, String[]> sent = new ConcurrentHashMap<>();
    /** Phone -> its uid, issued at its first login. */
    private final Map<String, String> uids = new ConcurrentHashMap<>();
    /** PPU of a session -> the uid and phone signed in. */
    private final Map<String, String[]> sessions = new ConcurrentHashMap<>();

    /** The last code sent to a phone, as its SMS would show it; null when none was sent. */
    public String codeSentTo(String phone) {
        String code = null;
        for (String[] phoneAndCode : sent.values()) {
            if (phoneAndCode[0].equals(phone)) {
                code = phoneAndCode[1];
            }
        }
        return code;
    }

    String answer(StandInServer.Call call) {
        try {
            switch (call.path) {
                case "/acme/mobile/getcode": {
                    String phone = plain(call, "mobile");
                    if (!phone.matches("1\\d{10}")) {
                        return error("手机号不正确");
                    }
                    String token = Long.toHexString(random.nextLong());
                    sent.put(token, new String[]{phone, String.format("%06d", random.nextInt(1000000))});
                    return new JSONObject().put("code", 0).put("msg", "验证码已发送")
                            .put("data", new JSONObject().put("tokencode", token)).toString();
                }
                case "/acme/mobile/app/login": {
                    String[] phoneAndCode = sent.get(call.params.getOrDefault("tokencode", ""));
                    if (phoneAndCode == null || !phoneAndCode[0].equals(plain(call, "mobile"))
                            || !phoneAndCode[1].equals(call.params.get("mobilecode"))) {
                        return error("验证码错误");
                    }
                    sent.remove(call.params.get("tokencode"));
                    String phone = phoneAndCode[0];
                    String uid = uids.computeIfAbsent(phone, p -> String.valueOf(1000000000L + random.nextInt(1000000000)));
                    String ppu = "UID=" + uid + "&PPU." + Long.toHexString(random.nextLong());
                    sessions.put(ppu, new String[]{uid, phone});
                    // the session's ticket for the passport's own domain (LoginSettings.cookieDomain)
                    // and for the app's, where the app reads its PPU (AuthStorage)
                    JSONArray tickets = new JSONArray();
                    for (String domain : new String[]{".acme.example", ".portal.example"}) {
                        tickets.put(new JSONObject().put("name", "PPU").put("value", ppu).put("domain", domain).put("path", "/"));
                    }
                    return new JSONObject().put("code", 0).put("msg", "登录成功").put("data", new JSONObject()
                            .put("userid", uid).put("uid", uid).put("ppu", ppu).put("mobile", phone)
                            .put("ticket", tickets)).toString();
                }
                case "/acme/app/config":
                    // no settings beyond the login SDK's own defaults
                    return new JSONObject().put("code", 0).put("msg", "").put("data", new JSONObject()).toString();
                case "/acme/ppu/validate": {
                    String[] session = session(call);
                    return session == null ? error("登录已失效") : new JSONObject().put("code", 0).put("msg", "")
                            .put("data", new JSONObject().put("userid", session[0])).toString();
                }
                default:
                    return error("未知请求");
            }
        } catch (JSONException e) {
            return error(e.getMessage());
        }
    }

    /** The uid and phone of the session whose PPU the request's cookie holds; null without one. */
    String[] session(StandInServer.Call call) {
        String ppu = call.cookie("PPU");
        return ppu == null ? null : sessions.get(ppu);
    }

    /** The text of an encrypted field: what was sent, less the device's fingerprint after it. */
    private static String plain(StandInServer.Call call, String field) {
        String value = call.params.getOrDefault(field, "");
        String fingerprint = call.headers.getOrDefault("uuid", "");
        return value.endsWith(fingerprint) ? value.substring(0, value.length() - fingerprint.length()) : value;
    }

    private static String error(String msg) {
        return "{\"code\":1,\"msg\":" + JSONObject.quote(msg) + "}";
    }
}
