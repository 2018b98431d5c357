/*
 * Turns the server's job-verification payload into one object. parse reads the policy text and the
 * coin lines, then hands the enterprise and personal sections to their own parsers. It then joins
 * the sections' entry lists into jobAuthTypeList in a fixed order: enterprise, then email, then
 * real name. The nested JobAuthType class and the constants supply default values, label texts and
 * numeric state codes alongside the parsed data.
 */
package com.dortefen.client.module.boss.community.vo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobAuthTypeVO implements Serializable {


    /**
     * 用户是否绑定手机
     */

    public boolean isBindTel;
    /**
     * 认证政策
     */
    public String authPolicy;
    /**
     * 与认证政策对应的内容列表
     */
    public ArrayList<String> authLittleCoin = new ArrayList<>();
    /**
     * 企业认证的相关信息，见JobEnterPriseAuthVo
     */
    public JobEnterPriseAuthVo jobEnterPriseAuthVo = new JobEnterPriseAuthVo();
    /**
     * 个人认证的相关信息，见JobPersionAuthVO
     */
    public JobPersionAuthVO jobPersionAuthVo = new JobPersionAuthVO();
    // 汇总企业认证、邮箱认证与实名认证的列表（包级 JobAuthType，不是下面的内部类）
    public ArrayList<com.dortefen.bangjob.job.model.vo.JobAuthType> jobAuthTypeList = new ArrayList<>();


    /**
     * A new instance holds empty strings rather than null in every text field, with authStatus -1
     * and recommendState 0, until a caller sets them.
     */
    public static class JobAuthType {
        /**
         * 认证类型
         */
        public String authType = "";
        /**
         * 认证类型显示的文本
         */
        public String authText = "";
        /**
         * 认证详情
         */
        public String authDetail = "";
        /**
         * 能获取的成长币数量
         */
        public String catCoinNum = "";
        /**
         * 信息可发布数量
         */
        public String pulishNum = "";
        /**
         * 认证状态，默认-1
         */
        public int authStatus = -1;
        /**
         * 认证解释
         */
        public String authExplain = "";
        /**
         * 认证状态文本
         */
        public String authState = "";
        /**
         * 推荐状态，默认0
         */
        public int recommendState = 0;
    }


    public static final int JOB_AUTH_NO_IMG_STATE = 0;
    public static final int JOB_AUTH_IMG_STATE = 1;
    /**
     * Button texts meaning under review, re-verify, verified and verify now; their names match the
     * numeric states CHECKING, UNPASS, PASSED and UNCHECK declared below.
     */
    public static final String JOB_AUTH_CHECKING = "审核中";
    public static final String JOB_AUTH_UNPASS = "重新认证";
    public static final String JOB_AUTH_PASSED = "已认证";
    public static final String JOB_AUTH_UNCHECK = "立即认证";
    public static final int JOB_AUTH_NO_SHOW = 0;
    public static final int JOB_AUTH_SHOW = 1;
	public static final int JOB_AUTH_SHOW_NO = 2;
    public static final int UNCHECK = 0, CHECKING = 1, PASSED = 2, UNPASS = 3;
    /**
     * Kept fixed because the class is Serializable; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 6150055282670754254L;

    /**
     * Builds the aggregate from a server object; returns null on a JSONException. A missing
     * section leaves its field null and a missing "authLittleCoin" array leaves the list empty;
     * a null jsonObject throws NullPointerException, which is not caught here.
     */
    public static JobAuthTypeVO parse(JSONObject jsonObject) {
        JobAuthTypeVO jobAuthTypeVo = new JobAuthTypeVO();
        try {
            jobAuthTypeVo.authPolicy = jsonObject.optString("authPolicy");
            JSONObject jobEntAuthObject = jsonObject.optJSONObject("enterpriseAuthJson");
            JSONObject jobPerAuthObject = jsonObject.optJSONObject("persionAuthJson");
            // A missing section, or a nested parse that fails, gives null, which is why the merges
            // below check for null before reading their lists.
            jobAuthTypeVo.jobEnterPriseAuthVo = jobEntAuthObject != null ? JobEnterPriseAuthVo.parse(jobEntAuthObject) : null;
            jobAuthTypeVo.jobPersionAuthVo = jobPerAuthObject != null ? JobPersionAuthVO.parse(jobPerAuthObject) : null;
            // A missing or non-array authLittleCoin gives length 0, so the loop is skipped and the
            // list ends empty.
            JSONArray authLittleCoinArray = jsonObject.optJSONArray("authLittleCoin");
            int length = authLittleCoinArray != null ? authLittleCoinArray.length() : 0;
            ArrayList<String> authLittleCoinStr = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // Each element is stored as text in array order; for example ["a", 5] becomes the
                // list "a", "5".
                String littleCoinStr = authLittleCoinArray.optString(i, "");
                authLittleCoinStr.add(littleCoinStr);
            }
            jobAuthTypeVo.authLittleCoin.clear();
            jobAuthTypeVo.authLittleCoin.addAll(authLittleCoinStr);
            // The merge order fixes positions in jobAuthTypeList: with 2 enterprise, 1 email and 1
            // real-name entry, indices 0-1 are enterprise, 2 is email and 3 is real name. The same
            // entry objects are appended, with no de-duplication.
            if (jobAuthTypeVo.jobEnterPriseAuthVo != null && !jobAuthTypeVo.jobEnterPriseAuthVo.jobEnterAuthTypeList.isEmpty()) {
                jobAuthTypeVo.jobAuthTypeList.addAll(jobAuthTypeVo.jobEnterPriseAuthVo.jobEnterAuthTypeList);
            }
            if (jobAuthTypeVo.jobPersionAuthVo != null && !jobAuthTypeVo.jobPersionAuthVo.jobEmailAuthList.isEmpty()) {
                jobAuthTypeVo.jobAuthTypeList.addAll(jobAuthTypeVo.jobPersionAuthVo.jobEmailAuthList);
            }
            if (jobAuthTypeVo.jobPersionAuthVo != null && !jobAuthTypeVo.jobPersionAuthVo.jobRealNameList.isEmpty()) {
                jobAuthTypeVo.jobAuthTypeList.addAll(jobAuthTypeVo.jobPersionAuthVo.jobRealNameList);
            }
            // getBoolean throws JSONException when the value is neither a boolean nor a true/false
            // string, which sends the whole parse to the catch and returns null. An absent key
            // leaves isBindTel false.
            if (jsonObject.has("isBindTel")) {
                jobAuthTypeVo.isBindTel = jsonObject.getBoolean("isBindTel");
            }
            return jobAuthTypeVo;
        } catch (JSONException e) {
            return null;
        }
    }
}
