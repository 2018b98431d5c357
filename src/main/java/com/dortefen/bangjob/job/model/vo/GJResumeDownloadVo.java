/*
 * Result of a resume download request: a numeric code matching one of the RESULT_ constants, a
 * message, the nested GJResumeDownloadRespVo and a phone string, plus the rptype marker. getCode,
 * getResultMsg and getResult expose the fields reps_code, reps_msg and resp_vo under different
 * names.
 */
package com.dortefen.bangjob.job.model.vo;

public class GJResumeDownloadVo {
    /**
     * The constants are not listed in numeric order. 0 means success, and the others run from 1 to
     * 18 with no constant for 4.
     */
    public static final int RESULT_DOWNLOAD_OK = 0;//下载成功
    public static final int RESULT_DAY_DOWNLOAD_LIMIT_ERROR = 5;//超出每天下载上限
    public static final int RESULT_DOWNLOAD_USER_OTHER_RESUME_ERROR = 6;//下载联系方式非个人招聘的简历
    public static final int RESULT_DOWNLOAD_ACCOUNT_ERROR = 1;//登入账号错误
    public static final int RESULT_RESUME_STATUS_ERROR = 2;//简历状态错误
    public static final int RESULT_INVITATION_CLASSIFICATION_ERROR = 3;
    public static final int RESULT_CERTIFICATION_DOWNLOAD_LIMIT_ERROR = 7;//认证用户下载简历已经超过上限
    public static final int RESULT_CERTIFICATION_OTHER_PLACR_ERROR = 8;//认证用户无其他地区下载权限
    public static final int RESULT_CERTIFICATION_COMPANY_QULIFICATION_ERROR = 9;//不是认证用户，没有下载简历的权限
    public static final int RESULT_FROZZEN_ACCOUNT_ERROR = 10;//管理员冻结账号
    public static final int RESULT_NEED_VERIFY_ERROR = 11;//需要手机短信验证
    public static final int RESULT_NEED_EXAMINATION_ERROR = 12;//启用黑白名单
    public static final int RESULT_OTHER_ACCOUNT_ALREADY_DOWNLOAD_ERROR = 13;//已经被下载过了
    public static final int RESULT_NEED_BUY_ERROR = 14;//需要购买
    public static final int RESULT_NEED_VERIFY_BY_PC_ERROR = 15;//需要PC验证
    public static final int RESULT_SYSTEM_ERROR = 16;//系统错误
    public static final int RESULT_RESUME_SUPPER_LIMIT = 17;//简历分享下载超出上限
    public static final int RESULT_SYSTEM_ERRORS = 18;//系统错误

    /**标记邀约弹框需要付费的简历所在的角标*/
    public int rptype;

    public int getRptype() {
        return rptype;
    }

    public void setRptype(int rptype) {
        this.rptype = rptype;
    }
    /**
     * The field names differ from the accessor names, for example reps_code sits behind getCode
     * and setCode. Any code that maps by field name sees these names.
     */
    private int reps_code;
    private String reps_msg;
    private GJResumeDownloadRespVo resp_vo;
    private String phone;

    public int getCode() {
        return reps_code;
    }

    public void setCode(int code) {
        this.reps_code = code;
    }

    public String getResultMsg() {
        return reps_msg;
    }

    public void setResultMsg(String msg) {
        this.reps_msg = msg;
    }

    public GJResumeDownloadRespVo getResult() {
        return resp_vo;
    }

    public void setResult(GJResumeDownloadRespVo result) {
        this.resp_vo = result;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
