/*
 * Holds a user's avatar URL, nickname, sex and birthday, alongside the result code and message set
 * through the base bean's setCode and setMsg.
 */
package com.dortefen.loginsdk.model;

public class NameAvatarResponse extends BaseCommonBean
{

    public static final int SUCCESS = 0;
    public static final int INVALID_PARAMS_CODE = -10;
    public static final int INVALID_REQUEST_FAILED_CODE = -11;
    public static final int INVALID_DEFAULT_CODE = -12;

    /**
     * 头像
     */
    private String faceUrl;

    /**
     * 性别
     */
    public int sex;

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 生日
     */
    public String birthday;

    private String jsonResult;

    /**
     * Result-only form: faceUrl stays null, so getImageUrl must not be called on an instance built
     * this way.
     */
    public NameAvatarResponse(int resultCode, String msg) {
        setCode(resultCode);
        setMsg(msg);
    }

    public NameAvatarResponse(int resultCode, String msg, String faceUrl, String nickname, int sex, String birthday){
        setCode(resultCode);
        setMsg(msg);
        this.faceUrl = faceUrl;
        this.nickName = nickname;
        this.sex = sex;
        this.birthday = birthday;
    }

    public String getImageUrl() {
        return faceUrl.contains("http") ? faceUrl : "https:" + faceUrl;
    }

    public String getJsonResult() {
        return jsonResult;
    }

    public void setJsonResult(String jsonResult) {
        this.jsonResult = jsonResult;
    }
}
