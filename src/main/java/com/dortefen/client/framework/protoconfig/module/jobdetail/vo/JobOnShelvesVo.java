/*
 * Holds a server reply to an on-shelf request and builds it from JSON through parse. Result codes
 * sit in targetcode and codemsg. The remaining fields carry counts, dialog text and link targets.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobOnShelvesVo implements Serializable {

    /**
     * Fixed version id; changing it makes instances that were serialized with the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 7197809939866236074L;
    // 错误类型
    public static final int TYPE_FAIL = -1;
    /**
     * Zero is the only non-negative code among the TYPE_, ERROR_ and DIALOG_ constants, which
     * otherwise run from -1 down to -104.
     */
    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_SOURCE_SHORT = -2;
    public static final int TYPE_SOURCE_NOT_ENOUGHT_SET_TOP = -3;

    // 需要提示走招聘认证
    public static final int ERROR_NEED_AUTHENTICATE = -100;
    /**
     * Dialog codes step down by one, from -101 to -104, just below ERROR_NEED_AUTHENTICATE.
     */
    public static final int DIALOG_TYPE1 = -101;
    public static final int DIALOG_TYPE2 = -102;
    public static final int DIALOG_TYPE3 = -103;
    public static final int DIALOG_TYPE4 = -104;

    //选择上架来源
    public static final int SELECT_ON_SHELVES_SOURCE = 1;
    //使用剩余资源上架
    public static final int USE_ON_SHELVES_SOURCE = 2;

    /**
     * Values for popType. When the key is absent, parse sets popType to 0, the same value as
     * POP_TYPE_GUIDE.
     */
    public static final int POP_TYPE_GUIDE = 0;
    public static final int POP_TYPE_AI_REFRESH = 1;
    public static final int POP_TYPE_SXZA = 2;
    public static final int POP_TYPE_SXZB = 3;



    public int popType;

    // 错误码
    public int targetcode;
    // 错误码message
    public String codemsg;
    // 是否推荐置顶，0是推荐
    public int istop;
    // 剩余金币
    public int shelvenum;
    /**
     * Starts at 0 and is overwritten only when the reply contains totalFreeNum.
     */
    public int totalFreeNum = 0;


    // 跳转url
    public String onshelvesurl;
    /**
     * Read without a has() check, so an absent key gives an empty string here, not null.
     */
    public String jobid;
    public String jobname;
    public String title;
    public String subTitle;
    public String dialogBtn;
    public int bsType;
    public String bsUrl;
    public String bsPageTitle;
    public String bsGraySrouce;
    public String bsSource;

    public String actionUrl;


    /**
     * Returns null when data is null; otherwise it returns a new object filled from matching JSON
     * keys. Keys guarded by has() keep the field default when absent: null for onshelvesurl and
     * codemsg, and 0 for targetcode and totalFreeNum. A reply without targetcode therefore reads
     * 0, the same value as TYPE_SUCCESS.
     */
    public static JobOnShelvesVo parse(JSONObject data) {
        JobOnShelvesVo vo = null;
        if (data != null) {
            try {
                vo = new JobOnShelvesVo();
                if (data.has("onshelvesurl")) {//跳转地址
                    vo.onshelvesurl = data.optString("onshelvesurl");
                }
                if (data.has("targetcode")) {//服务端返回错误码
                    vo.targetcode = data.optInt("targetcode");
                }
                if (data.has("codemsg")) {//服务端返回信息
                    vo.codemsg = data.optString("codemsg");
                }
                // optInt with a fallback gives 0 when the value is missing or not numeric.
                vo.istop = data.optInt("istop",0);
                vo.shelvenum = data.optInt("shelvenum",0);

                vo.jobid = data.optString("jobid");
                vo.jobname = data.optString("jobname");
                if (data.has("totalFreeNum")) {//服务端返回信息
                    vo.totalFreeNum = data.optInt("totalFreeNum");
                }

                // These fall back to empty strings, so a missing key never leaves the field null.
                vo.title = data.optString("title", "");
                vo.subTitle = data.optString("subTitle", "");
                vo.dialogBtn = data.optString("dialogBtn", "");

                // No explicit fallback is given, but optInt still yields 0 when bsType is absent.
                vo.bsType = data.optInt("bsType");
                vo.bsUrl = data.optString("bsUrl","");
                vo.bsPageTitle = data.optString("bsPageTitle", "");
                vo.bsGraySrouce = data.optString("bsGraySrouce", "");
                vo.bsSource = data.optString("bsSource", "");
                vo.actionUrl = data.optString("actionUrl", "");

                vo.popType = data.optInt("popType",0);

            } catch (Exception e) {
                // If any step throws, the partly filled object is returned rather than null.
                return vo;
            }
        }

        // Null only when data was null, because the object is created before any key is read.
        return vo;
    }
}
