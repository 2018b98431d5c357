/*
 * Comment entry parsed from a JSON object; each field keeps its default unless the matching key is
 * present.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobStateCommentVo implements Serializable {

    public String subname = "";
    public long subuid = 0l;
    public long comtime = 0l;
    public String replyname = "";
    public long replyuid = 0l;
    public String subcomment = "";
    public String stateid = "";
    public int ismine = 0;
    public int ispoint = 0;
    public String headerimage = "";
    public String identity = "";

    /**
     * The reply name and uid are read from the keys replayname and replayuid, and the header image
     * and identity from subimage and subidentity. stateid, ismine and ispoint are never read here;
     * JobStateVo sets stateid after this returns. getLong throws on a value it cannot turn into a
     * number, and parsing stops at that point.
     */
    public static JobStateCommentVo parse(JSONObject jsonObject) {
        JobStateCommentVo jobStateCommentVo = new JobStateCommentVo();
        try {
            if (jsonObject.has("subname")) {
                jobStateCommentVo.subname = jsonObject.getString("subname");
            }
            if (jsonObject.has("subuid")) {
                jobStateCommentVo.subuid = jsonObject.getLong("subuid");
            }

            if (jsonObject.has("replayname")) {
                jobStateCommentVo.replyname = jsonObject.getString("replayname");
            }
            if (jsonObject.has("replayuid")) {
                jobStateCommentVo.replyuid = jsonObject.getLong("replayuid");
            }
            if (jsonObject.has("comtime")) {
                jobStateCommentVo.comtime = jsonObject.getLong("comtime");
            }
            if (jsonObject.has("subcomment")) {
                jobStateCommentVo.subcomment = jsonObject.getString("subcomment");
            }

            if (jsonObject.has("subimage")) {
                jobStateCommentVo.headerimage = jsonObject.getString("subimage");
            }
            if (jsonObject.has("subidentity")) {
                jobStateCommentVo.identity = jsonObject.getString("subidentity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jobStateCommentVo;
    }
}
