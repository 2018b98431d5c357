/*
 * Parses one posted state from a JSON object: its text, media, author, company contact and
 * location, plus nested praise and comment lists. Each key is read only when present. Every array
 * element goes to JobStatePraiseVo.parse or JobStateCommentVo.parse and is stamped with this
 * state's stateid, which is why stateid is read first. Any exception stops parsing at that point,
 * and the partly filled object is still returned.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobStateVo implements Serializable {

    public String stateid = "";
    public String name = "";
    /**
     * Ids and counts such as ruserid, pnum, cnum and callnum are kept as strings with "0"
     * defaults, so callers must convert them before doing any arithmetic.
     */
    public String ruserid = "0";
    public long sortid = 0l;
    public String distance = "";
    /**
     * ismine starts at 2 and type and isexist start at 1, so a missing key leaves these non-zero
     * defaults in place.
     */
    public int ismine = 2;
    public int type = 1;
    public String motionurl = "";
    public String motionimage = "";
    public String content = "";
    public String pnum = "0";
    public String cnum = "0";
    public String images = "";
    /**
     * Both lists start empty and are replaced, not appended to, when their key is present.
     */
    public ArrayList<JobStatePraiseVo> praise = new ArrayList<JobStatePraiseVo>();
    public ArrayList<JobStateCommentVo> comment = new ArrayList<JobStateCommentVo>();
    public int isexist = 1;
    public String headerimage = "";
    public String comyname = "";
    public String comyphone = "";
    public String callnum = "0";
    public String comyadress = "";
    public String laititude = "";
    public String longtitude = "";

    public static JobStateVo parse(JSONObject jsonObject) {
        JobStateVo jobStateVo = new JobStateVo();
        try {
            if (jsonObject.has("stateid")) {
                jobStateVo.stateid = jsonObject.getString("stateid");
            }
            if (jsonObject.has("content")) {
                jobStateVo.content = jsonObject.getString("content");

            }
            if (jsonObject.has("name")) {
                jobStateVo.name = jsonObject.getString("name");
            }
            if (jsonObject.has("userid")) {
                jobStateVo.ruserid = jsonObject.getString("userid");
            }
            if (jsonObject.has("sortid")) {
                jobStateVo.sortid = jsonObject.getLong("sortid");
            }
            if (jsonObject.has("pnum")) {
                jobStateVo.pnum = jsonObject.getString("pnum");
            }
            if (jsonObject.has("cnum")) {
                jobStateVo.cnum = jsonObject.getString("cnum");
            }
            if (jsonObject.has("distance")) {
                jobStateVo.distance = jsonObject.getString("distance");
            }
            if (jsonObject.has("ismine")) {
                jobStateVo.ismine = jsonObject.getInt("ismine");
            }
            if (jsonObject.has("type")) {
                jobStateVo.type = jsonObject.getInt("type");
            }
            if (jsonObject.has("motionurl")) {
                jobStateVo.motionurl = jsonObject.getString("motionurl");
            }
            if (jsonObject.has("motionimage")) {
                jobStateVo.motionimage = jsonObject.getString("motionimage");
            }
            if (jsonObject.has("pic")) {
                jobStateVo.images = jsonObject.getString("pic");
            }
            if (jsonObject.has("isexist")) {
                jobStateVo.isexist = jsonObject.getInt("isexist");
            }
            if (jsonObject.has("praise")) {
                ArrayList<JobStatePraiseVo> jobStatePraiseVos = new ArrayList<JobStatePraiseVo>();
                // getJSONArray throws when praise is not an array, which ends the whole parse and
                // skips the comments and every later field.
                JSONArray array = jsonObject.getJSONArray("praise");
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    // Each element is read as a string and parsed again, so it may be a JSON
                    // object or a string holding one; for example, {"subname":"a"} becomes that
                    // text and is parsed back into an object.
                    JobStatePraiseVo jobStatePraiseVo = JobStatePraiseVo.parse(new JSONObject(array.getString(i)));
                    // The copy relies on stateid having been parsed above; reading it after this
                    // block would leave every child with an empty stateid.
                    jobStatePraiseVo.stateid = jobStateVo.stateid;
                    jobStatePraiseVos.add(jobStatePraiseVo);
                }
                jobStateVo.praise = jobStatePraiseVos;
            }
            if (jsonObject.has("comment")) {
                ArrayList<JobStateCommentVo> jobStatePraiseVos = new ArrayList<JobStateCommentVo>();
                JSONArray array = jsonObject.getJSONArray("comment");
                int len = array.length();
                for (int i = 0; i < len; i++) {
                    JobStateCommentVo jobStateCommentVo = JobStateCommentVo.parse(new JSONObject(array.getString(i)));
                    jobStateCommentVo.stateid = jobStateVo.stateid;
                    jobStatePraiseVos.add(jobStateCommentVo);
                }
                jobStateVo.comment = jobStatePraiseVos;
            }

            // Key names must match the response exactly, including image for the header and the
            // spellings laititude and longtitude below.
            if (jsonObject.has("image")) {
                jobStateVo.headerimage = jsonObject.getString("image");
            }
            if (jsonObject.has("comyname")) {
                jobStateVo.comyname = jsonObject.getString("comyname");
            }
            if (jsonObject.has("comyphone")) {
                jobStateVo.comyphone = jsonObject.getString("comyphone");
            }
            if (jsonObject.has("callnum")) {
                jobStateVo.callnum = jsonObject.getString("callnum");
            }
            if (jsonObject.has("comyadress")) {
                jobStateVo.comyadress = jsonObject.getString("comyadress");
            }

            if (jsonObject.has("laititude")) {
                jobStateVo.laititude = jsonObject.getString("laititude");
            }
            if (jsonObject.has("longtitude")) {
                jobStateVo.longtitude = jsonObject.getString("longtitude");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jobStateVo;
    }
}
