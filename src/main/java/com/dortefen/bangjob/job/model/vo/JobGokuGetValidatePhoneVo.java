/*
 * Reads a phone validation response into public fields; the constructor calls parse straight away.
 */
package com.dortefen.bangjob.job.model.vo;

import org.json.JSONObject;

public class JobGokuGetValidatePhoneVo {
    public String id;
    public String ysnkt;
    public boolean isimg;
    public boolean smssr;
    public int type;
    public int sysid;
    public String smssr_str;
    public String tip;

    public JobGokuGetValidatePhoneVo(JSONObject res){
        parse(res);
    }

    public void parse(JSONObject res){
        // A null input returns early, leaving the strings null, the booleans false and the ints 0.
        if(res==null){
            return;
        }
        this.id = res.optString("id");//唯一id
        // optString, optBoolean and optInt return "", false and 0 for missing keys, so after a
        // non-null parse no string field is null.
        this.ysnkt = res.optString("ysnkt");
        this.isimg = res.optBoolean("isimg");
        this.smssr = res.optBoolean("smssr");
        this.type = res.optInt("type");
        this.sysid = res.optInt("sysid");
        this.smssr_str = res.optString("smssr_str");
        this.tip = res.optString("tip");
    }
}
