package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's API server (api.example, the *.host.example hosts of DomainConfig and
 * recruit.example, the city pickers' list's host), for the requests from the launcher to the main
 * screen's tabs and on the way of a job post. Its answers are the ZCM answers that the app's
 * JsonAdapter02 reads (resultcode, resultmsg, result), with the fields that each request's parser
 * reads. It knows the user by the session that {@link Passport} issued (the PPU of the request's
 * cookie): the uid and the phone signed in. It keeps what that user adds on the way of a full-time
 * job post: the work addresses (job.addworkaddress) and the jobs published (job.categorypublishv2),
 * keyed by the uid. The only data of its own is a small area list, as the server's area data
 * ({@link #AREAS}): it answers the city pickers' list from it and names the areas of the addresses
 * and of the last job from the ids that the app sent. It has no other data, so the list of
 * candidates is empty (also to guest mode, with no session). Another request without a session,
 * or one it does not know, gets the app's error answer (a resultcode other than 0).
 */
public class ApiServer {

    /**
     * The area list: a few cities, each its id, name, pinyin and the pinyin's initials (北京 is 1, the
     * city the app takes as located). The address screen sends no district or circle (localid 0,
     * circleid -1) unless its area row is used, so the list holds none.
     */
    private static final String[][] AREAS = {
            {"1", "北京", "beijing", "bj"},
            {"2", "上海", "shanghai", "sh"},
            {"3", "广州", "guangzhou", "gz"},
            {"4", "深圳", "shenzhen", "sz"},
            {"5", "杭州", "hangzhou", "hz"},
    };

    private final Passport passport;
    /** Uid -> the user's work addresses, as the address list gives them. */
    private final Map<String, List<JSONObject>> addresses = new ConcurrentHashMap<>();
    /** Uid -> the user's jobs, newest first: what the publish sent, with the job's id and its last update. */
    private final Map<String, List<JSONObject>> jobs = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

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
                case "/zhaocaimaogj/v1/job/gjallcities": {
                    // the city pickers' list of all cities (GanjiAllCityTask), which needs no login
                    JSONArray cities = new JSONArray();
                    for (String[] area : AREAS) {
                        cities.put(new JSONObject().put("cityid", Integer.parseInt(area[0])).put("cityname", area[1])
                                .put("py", area[2]).put("pyjx", area[3]));
                    }
                    return ok(cities);
                }
                default:
            }
            // the encrypted requests carry their fields as JSON in "hbody", URL-encoded (EncrptyInterceptorModel)
            Map<String, String> params = new HashMap<>(call.params);
            JSONObject body = new JSONObject(URLDecoder.decode(call.params.getOrDefault("hbody", "{}"), StandardCharsets.UTF_8));
            for (Iterator<String> fields = body.keys(); fields.hasNext(); ) {
                String field = fields.next();
                params.put(field, body.getString(field));
            }
            String[] session = passport.session(call);
            // the list of candidates is asked without a session too, by guest mode's 简历 page
            if (session == null ? !request.equals("invi.getinvitelistv4")
                    : !session[0].equals(call.params.getOrDefault("uid", session[0]))) {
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
                case "/zcm/api/v2/commoncheckpublish":
                    // the publish check: the user may publish (ptcode 0) with no company to create
                    // first (JobCheckPublishHelper)
                    return ok(new JSONObject().put("ptcode", 0).put("createfirm", false));
                case "job.getcategoryinfo":
                    // the category picked by its name: the form takes its id, with no template of
                    // its own (JobPublishModuleInterface)
                    return ok(new JSONObject().put("respCode", 0)
                            .put("respData", new JSONObject().put("cateid", params.get("cateid"))));
                case "job.getlastedinfo": {
                    // the work address of the user's last job, which the form takes again (ParserHelper),
                    // with the district and the names of its address: "city,district,circle" and as the
                    // form joins them (the publish sends no district, only the circle or district as circleid)
                    List<JSONObject> own = list(jobs, session[0]);
                    JSONObject last = new JSONObject();
                    if (!own.isEmpty()) {
                        for (String field : new String[]{"address", "addressid", "cityid", "circleid", "longitude", "latitude"}) {
                            last.put(field, own.get(0).get(field));
                        }
                        JSONObject address = find(list(addresses, session[0]), "addressid", last.getString("addressid"));
                        String[] names = {address.getString("cityname"), address.getString("localname"),
                                address.getString("circlename")};
                        last.put("localid", address.get("localid")).put("displocalnames", String.join(",", names))
                                .put("worklocalnames", Arrays.stream(names).filter(name -> !name.isEmpty())
                                        .collect(Collectors.joining("-")));
                    }
                    return ok(last);
                }
                case "job.getworkaddress":
                    // the user's work addresses (JobWorkAddressListTask)
                    return ok(new JSONObject().put("list", new JSONArray(list(addresses, session[0]))));
                case "job.addworkaddress": {
                    // a work address added on the map screen (JobWorkAddressAddTask): its id; the list
                    // gives it with its area's names
                    JSONObject address = new JSONObject().put("addressid", String.valueOf(ids.incrementAndGet()));
                    for (String field : new String[]{"cityid", "localid", "circleid", "address", "longitude", "latitude"}) {
                        address.put(field, params.get(field));
                    }
                    address.put("cityname", areaName(params.get("cityid"))).put("localname", areaName(params.get("localid")))
                            .put("circlename", areaName(params.get("circleid")));
                    list(addresses, session[0]).add(address);
                    return ok(new JSONObject().put("addressid", address.get("addressid")));
                }
                case "job.categorypublishv2": {
                    // a full-time job at one of the user's addresses (JobPublishProxy): its id (PubInfoVo)
                    if (find(list(addresses, session[0]), "addressid", params.get("addressid")) == null) {
                        return error("请选择工作地址");
                    }
                    JSONObject job = new JSONObject(body.toString()).put("jobid", String.valueOf(ids.incrementAndGet()))
                            .put("updatetime", now()).put("updated", "发布于");
                    list(jobs, session[0]).add(0, job);
                    return ok(new JSONObject().put("Jobid", job.get("jobid")));
                }
                case "job.getjoblistv4": {
                    // the job management tab's jobs of the user, on one page (GetJobListTask,
                    // JobJobManagerListVo): published full-time jobs, on the shelf
                    JSONArray list = new JSONArray();
                    for (JSONObject job : "1".equals(params.get("p")) ? list(jobs, session[0]) : new ArrayList<JSONObject>()) {
                        list.put(new JSONObject().put("infostate", 0).put("jobclass", 0).put("jobid", job.get("jobid"))
                                .put("jobtitle", job.get("jobname")).put("jobstate", 1).put("jobtype", 1)
                                .put("joburl", "").put("looknum", 0).put("murl", "").put("sal", job.get("salarystring"))
                                .put("unreadnum", 0).put("updatetime", job.get("updatetime")).put("workplace", job.get("address"))
                                .put("shelvesstate", 1).put("updatedesc", job.get("updated") + " " + job.get("updatetime")));
                    }
                    return ok(new JSONObject().put("list", list));
                }
                case "/zcm/api/v2/authenticate/guideauth":
                    // no guide to the certification before an action (JobAuthGuide)
                    return ok(new JSONObject().put("guideauth", 0));
                case "/zcm/api/v2/authenticate/getUserAuthIsSuccess":
                    // the user's certification, which none passed here (LoadAuthGuideTask)
                    return ok(new JSONObject().put("isSuccess", false));
                case "/zcm/v6/job/positionrefreshstate": {
                    // a job of the user refreshed (JobJobManagerProxy): refreshed now
                    JSONObject job = find(list(jobs, session[0]), "jobid", params.get("jobid"));
                    if (job == null) {
                        return error("职位不存在");
                    }
                    job.put("updatetime", now()).put("updated", "刷新于");
                    return ok(new JSONObject().put("refreshstate", 0).put("refreshmsg", "刷新成功"));
                }
                default:
                    return error("未知请求");
            }
        } catch (JSONException e) {
            return error(e.getMessage());
        }
    }

    private static List<JSONObject> list(Map<String, List<JSONObject>> lists, String uid) {
        return lists.computeIfAbsent(uid, u -> new CopyOnWriteArrayList<>());
    }

    /** The entry whose field has that value; null without one. */
    private static JSONObject find(List<JSONObject> list, String field, String value) {
        for (JSONObject entry : list) {
            if (entry.optString(field).equals(value)) {
                return entry;
            }
        }
        return null;
    }

    /** The name of the area of that id in the area list; "" for none (0 or -1: none picked). */
    private static String areaName(String id) {
        for (String[] area : AREAS) {
            if (area[0].equals(id)) {
                return area[1];
            }
        }
        return "";
    }

    private static String now() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String ok(Object result) throws JSONException {
        return new JSONObject().put("resultcode", 0).put("resultmsg", "").putOpt("result", result).toString();
    }

    private static String error(String msg) {
        return "{\"resultcode\":-1,\"resultmsg\":" + JSONObject.quote(msg) + "}";
    }
}
