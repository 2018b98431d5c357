/*
 * Collects three string fields from a login SDK result through chainable setters and formats them
 * as one line. Each getter turns a null or empty field into "" and stores that back, so
 * toReprotStr can skip missing parts. For example, isSuccess "1", msg unset and code "200" give
 * "isSuccess:1  code:200".
 */
package com.dortefen.client.framework.user.login.wuba.vo;

import android.text.TextUtils;

public class LoginSdkReport {

    String isSuccess;
    String msg;
    String code;

    public String getIsSuccess() {
        // Turns null into "" and writes it back, so this getter never returns null.
        if(TextUtils.isEmpty(isSuccess)){
            isSuccess="";
        }
        return isSuccess;
    }

    /**
     * Returns this, so setter calls can be chained.
     */
    public LoginSdkReport setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
        return this;
    }

    public String getMsg() {
        if(TextUtils.isEmpty(msg)){
            msg="";
        }
        return msg;
    }

    public LoginSdkReport setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public String getCode() {
        if(TextUtils.isEmpty(code)){
            code="";
        }
        return code;
    }

    public LoginSdkReport setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Two spaces follow isSuccess and msg but not code. With only msg set to "x" the result is
     * "msg:x  ", and with all three empty it is "".
     */
    public String toReprotStr(){
        StringBuilder buffer = new StringBuilder();
        if(!TextUtils.isEmpty(getIsSuccess())){
            buffer.append("isSuccess:"+getIsSuccess());
            buffer.append("  ");
        }
        if(!TextUtils.isEmpty(getMsg())){
            buffer.append("msg:"+getMsg());
            buffer.append("  ");
        }
        if(!TextUtils.isEmpty(getCode())){
            buffer.append("code:"+getCode());
        }
        return buffer.toString();
    }



}
