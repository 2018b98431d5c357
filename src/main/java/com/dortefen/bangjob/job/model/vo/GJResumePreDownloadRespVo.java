/*
 * Response to the step before a resume download. It holds a code from the RESULT_ constants that
 * says whether the user may go ahead or must first authorize, update or rebind a phone, or get
 * certified. It also holds identity check values, two forms of the phone and a nested
 * PreDownloadResp. Several string getters replace a null or empty value with "" and store it back,
 * so after one call the field itself is no longer null.
 */
package com.dortefen.bangjob.job.model.vo;

import android.text.TextUtils;

import java.util.List;

public class GJResumePreDownloadRespVo {

    public static final int RESULT_OK = 0;
    /**需要手机授权*/
    public static final int RESULT_NEED_AUTHORIZE = 1;
    /**需要更新手机号码*/
    public static final int RESULT_UPADTE_PHONE = 2;
    /**需要改绑*/
    public static final int RESULT_REBIND_PHONE = 3;
    /**需要认证*/
    public static final int RESULT_NEED_CERTIFICATION = 4;

    /**
     * Compare this code against RESULT_OK through RESULT_NEED_CERTIFICATION, which are the values
     * 0 to 4.
     */
    private int code;//结果码，见RESULT_*

    private String sscode; //身份校验码

    private String gjuid; //用户Id 获取sscode调用

    private String encryptPhone; //加密的手机号

    private String hidePhone; // 化名手机号

    private PreDownloadResp data;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSscode() {
        return sscode;
    }

    public void setSscode(String sscode) {
        this.sscode = sscode;
    }

    public String getGjuid() {
        return gjuid;
    }

    public void setGjuid(String gjuid) {
        this.gjuid = gjuid;
    }

    /**
     * TextUtils.isEmpty is true for both null and zero-length strings, so both become "" here. A
     * single space is not empty and is returned unchanged.
     */
    public String getEncryptPhone() {
        if(TextUtils.isEmpty(encryptPhone)){
            encryptPhone = "";
        }
        return encryptPhone;
    }

    public void setEncryptPhone(String encryptPhone) {
        this.encryptPhone = encryptPhone;
    }

    public String getHidePhone() {
        if(TextUtils.isEmpty(hidePhone)){
            hidePhone = "";
        }
        return hidePhone;
    }

    public void setHidePhone(String hidePhone) {
        this.hidePhone = hidePhone;
    }

    public PreDownloadResp getData() {
        return data;
    }

    public void setData(PreDownloadResp data) {
        this.data = data;
    }

    /**
     * Details about a pending download. It holds counts kept as strings, whether the resume was
     * already downloaded along with that download's name, position, link and resume id, a VIP
     * flag, a premium text and a per-city breakdown.
     */
    public static class PreDownloadResp {
        private String allCount;

        private boolean isRepeatDown;

        private String repeatName;

        private String repeatPosition;

        private String repeatResumeUrl;

        private boolean isvip;

        private String premium;

        private String useCount;

        private List<CityBean> list;

        private String repeatResumeId;

        public String getRepeatResumeId() {
            return repeatResumeId;
        }

        public void setRepeatResumeId(String repeatResumeId) {
            this.repeatResumeId = repeatResumeId;
        }

        public boolean isIsvip() {
            return isvip;
        }

        public void setIsvip(boolean isvip) {
            this.isvip = isvip;
        }

        public boolean isIsRepeatDown() {
            return isRepeatDown;
        }

        public void setIsRepeatDown(boolean isRepeatDown) {
            this.isRepeatDown = isRepeatDown;
        }

        public String getUseCount() {
            return useCount;
        }

        public void setUseCount(String useCount) {
            this.useCount = useCount;
        }

        public String getAllCount() {
            return allCount;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        /**
         * Uses the same normalisation as getEncryptPhone: a null or empty value becomes "" and is
         * stored back.
         */
        public String getRepeatName() {
            if(TextUtils.isEmpty(repeatName)){
                repeatName = "";
            }
            return repeatName;
        }

        public void setRepeatName(String repeatName) {
            this.repeatName = repeatName;
        }

        public String getRepeatPosition() {
            if(TextUtils.isEmpty(repeatPosition)){
                repeatPosition = "";
            }
            return repeatPosition;
        }

        public void setRepeatPosition(String repeatPosition) {
            this.repeatPosition = repeatPosition;
        }

        public String getRepeatResumeUrl() {
            return repeatResumeUrl;
        }

        public void setRepeatResumeUrl(String repeatResumeUrl) {
            this.repeatResumeUrl = repeatResumeUrl;
        }

        /**
         * premium has no setter in this class. When it is unset, this getter returns "" and stores
         * that value.
         */
        public String getPremium() {
            if(TextUtils.isEmpty(premium)){
                premium = "";
            }
            return premium;
        }

        /**
         * May return null, because unlike the string getters this list is not defaulted.
         */
        public List<CityBean> getList() {
            return list;
        }

        public void setList(List<CityBean> list) {
            this.list = list;
        }

        /**
         * One city with its count. getCityCount returns text, while setCityCount takes an int.
         */
        public static class CityBean {
            private String city;
            private int city_count;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            /**
             * Zero or negative counts show as "" instead of "0" or "-1"; a count of 3 gives "3".
             */
            public String getCityCount() {
                if(city_count <= 0){
                    return "";
                }
                return String.valueOf(city_count);
            }

            public void setCityCount(int city_count) {
                this.city_count = city_count;
            }
        }
    }
}
