/*
 * Carries upload settings for one channel and user: a code and message, then the wos app id,
 * upload URL, token, token expiry, file name, file TTL and bucket. Every field except code is a
 * String, expiry and TTL included, so any numeric or time use of them must parse them first, and
 * no parsing happens here. The code-only constructor leaves all the strings null, and nothing in
 * the class checks that the upload fields are present.
 */
package com.zenvelor.wbrtckit.dataInfo;

public class WosConfInfo {
    private int code;
    private String message;
    private String channel_id;
    private String user_id;
    private String wos_app_id;
    private String wos_upload_url;
    private String wos_token;
    /**
     * Kept as given; this class defines no format for it.
     */
    private String wos_token_expire;
    private String file_name;
    /**
     * A string, so a value like "3600" must be parsed before use as a number.
     */
    private String file_ttl;
    private String bucket;

    /**
     * Ten String parameters follow the code in fixed order, so passing file_ttl in the file_name
     * slot compiles and is only caught at runtime, if at all.
     */
    public WosConfInfo(int code, String message, String channel_id, String user_id, String wos_app_id, String wos_upload_url, String wos_token, String wos_token_expire, String file_name, String file_ttl, String bucket) {
        this.code = code;
        this.message = message;
        this.channel_id = channel_id;
        this.user_id = user_id;
        this.wos_app_id = wos_app_id;
        this.wos_upload_url = wos_upload_url;
        this.wos_token = wos_token;
        this.wos_token_expire = wos_token_expire;
        this.file_name = file_name;
        this.file_ttl = file_ttl;
        this.bucket = bucket;
    }

    /**
     * Sets only the code; all ten string fields stay null.
     */
    public WosConfInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getWos_app_id() {
        return wos_app_id;
    }

    public void setWos_app_id(String wos_app_id) {
        this.wos_app_id = wos_app_id;
    }

    public String getWos_upload_url() {
        return wos_upload_url;
    }

    public void setWos_upload_url(String wos_upload_url) {
        this.wos_upload_url = wos_upload_url;
    }

    public String getWos_token() {
        return wos_token;
    }

    public void setWos_token(String wos_token) {
        this.wos_token = wos_token;
    }

    public String getWos_token_expire() {
        return wos_token_expire;
    }

    public void setWos_token_expire(String wos_token_expire) {
        this.wos_token_expire = wos_token_expire;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_ttl() {
        return file_ttl;
    }

    public void setFile_ttl(String file_ttl) {
        this.file_ttl = file_ttl;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    /**
     * Unset fields appear as the quoted text null, for example wos_token='null'.
     */
    @Override
    public String toString() {
        return "WosConfInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", wos_app_id='" + wos_app_id + '\'' +
                ", wos_upload_url='" + wos_upload_url + '\'' +
                ", wos_token='" + wos_token + '\'' +
                ", wos_token_expire='" + wos_token_expire + '\'' +
                ", file_name='" + file_name + '\'' +
                ", file_ttl='" + file_ttl + '\'' +
                ", bucket='" + bucket + '\'' +
                '}';
    }
}
