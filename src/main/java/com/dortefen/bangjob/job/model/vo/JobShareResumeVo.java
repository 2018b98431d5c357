/*
 * Resume sharing data that the constructor reads from a JSON object.
 */
package com.dortefen.bangjob.job.model.vo;

import org.json.JSONObject;

public class JobShareResumeVo {

    public String title;
    public String shareUrl;
    public String qqshareUrl;
    public String desc;
    public String shareCopyLink;
    public String picUrl;

    /**
     * The object must not be null, since optString is called on it directly; absent keys become
     * empty strings. The QQ link is read from the key shareqq.
     */
    public JobShareResumeVo(JSONObject jsonObject) {
        super();
        this.title = jsonObject.optString("title");
        this.shareUrl = jsonObject.optString("shareUrl");
        this.qqshareUrl = jsonObject.optString("shareqq");
        this.desc = jsonObject.optString("desc");
        this.picUrl = jsonObject.optString("picUrl");
        this.shareCopyLink = jsonObject.optString("shareCopyLink");
    }
}
