package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's API server (api.example and the *.host.example hosts of DomainConfig),
 * for the requests from the launcher to the main screen's tabs. Its answers are the ZCM answers
 * that the app's JsonAdapter02 reads (resultcode, resultmsg, result), with the fields that each
 * request's parser reads. It knows the user by the session that {@link Passport} issued (the PPU
 * of the request's cookie): the uid and the phone signed in, and has no other data, so the lists
 * of a user's jobs and of the candidates are empty. A request without a session, or one it does
 * not know, gets the app's error answer (a resultcode other than 0).
 */
public class ApiServer {

    private final Passport passport;

    ApiServer(Passport passport) {
        this.passport = passport;
    }

    String answer(StandInServer.Call call) {
        // the encrypted requests name their command in "cmd" (sent plain when no key is had)
        String request = call.params.getOrDefault("cmd", call.path);
        try {
            switch (request) {
                case "/zcm/user/api/downgrading":
                    // the encrypted requests are not downgraded (EncrptyDowngradingTask)
                    return ok(new JSONObject().put("isDowngrading", false));
                case "/zcm/v4/startup/recordstartup":
                    return ok(null);
                default:
            }
            String[] session = passport.session(call);
            if (session == null || !session[0].equals(call.params.getOrDefault("uid", session[0]))) {
                return error("请重新登录");
            }
            switch (request) {
                case "/zcm/v5/loginsuccess":
                    // the job info of the user (JobUserInfo): a recruiter (isvip 0), bound to the phone signed in
                    return ok(new JSONObject().put("isvip", "0").put("phone", session[1]).put("bindphone", true));
                case "user.getuserconfig":
                    // nothing set for the user (GetUserConfigTask)
                    return ok(new JSONObject());
                case "invi.getinvitelistv4":
                    // the talent tab's candidates (JobInviteVO)
                    return ok(new JSONObject().put("data", new JSONArray()));
                case "job.getjoblistv4":
                    // the job management tab's jobs of the user (GetJobListTask)
                    return ok(new JSONObject().put("list", new JSONArray()));
                default:
                    return error("未知请求");
            }
        } catch (JSONException e) {
            return error(e.getMessage());
        }
    }

    private static String ok(Object result) throws JSONException {
        return new JSONObject().put("resultcode", 0).put("resultmsg", "").putOpt("result", result).toString();
    }

    private static String error(String msg) {
        return "{\"resultcode\":-1,\"resultmsg\":" + JSONObject.quote(msg) + "}";
    }
}
