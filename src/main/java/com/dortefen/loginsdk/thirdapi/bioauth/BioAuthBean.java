/*
 * Result holder passed to IBioRequestListener.onResult, carrying a status code, a success flag,
 * optional JSON data and device support details, all mutable through setters.
 */
package com.dortefen.loginsdk.thirdapi.bioauth;

/*
    Get some info for UI logic
 */
public class BioAuthBean {
    private int            code;
    private boolean        isMobileSupport;
    /**
     * Boxed so it can be null; the no-argument constructor leaves it null, so callers must check
     * getSuccess before unboxing.
     */
    private Boolean        isSuccess;
    private String         mDataJson;
    private int            againSpace;
    private int            supportType;

    public BioAuthBean(){
    }

    public BioAuthBean(Boolean success, int code) {
        this.code = code;
        isSuccess = success;
    }

    public BioAuthBean(Boolean isSuccess, int code, String mDataJson) {
        this.code = code;
        this.isSuccess = isSuccess;
        this.mDataJson = mDataJson;
    }

    /**
     * Returns againSpace, which only setAgain sets; it is 0 otherwise.
     */
    public int getAgain() {
        return againSpace;
    }

    public int getCode() {
        return code;
    }

    public String getDataJson() {
        return mDataJson;
    }

    public Boolean getSuccess() {
        return isSuccess;
    }

    public int getSupportType() {
        return supportType;
    }

    public boolean isMobileSupport() {
        return isMobileSupport;
    }

    public void setAgain(int again) {
        this.againSpace = again;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDataJson(String dataJson) {
        mDataJson = dataJson;
    }

    public void setMobileSupport(boolean mobileSupport) {
        isMobileSupport = mobileSupport;
    }

    public void setSuccess(Boolean success) {
        isSuccess = success;
    }

    public void setSupportType(int supportType) {
        this.supportType = supportType;
    }
}
