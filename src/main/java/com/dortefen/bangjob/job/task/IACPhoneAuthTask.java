/*
 * Checks the verification code a user typed through AUTH_IAC_PHONE_AUTH_CHECK_CODE on base-URL
 * selector 1. It sends the code with responseId, encryptStr and the mobile number, and the answer
 * is a Parcelable Result holding an auth code and a message.
 */
package com.dortefen.bangjob.job.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

// 验证手机验证码
public class IACPhoneAuthTask extends BaseEncryptTask<IACPhoneAuthTask.Result> {

    private String mobile;

    private String encryptStr;

    private String input;

    private String responseId;

    /**
     * The argument order is input, responseId, encryptStr, mobile, which differs from the field
     * order. All four are Strings, so a call with swapped arguments still compiles and sends the
     * wrong values.
     */
    public IACPhoneAuthTask(String input, String responseId, String encryptStr, String mobile) {
        super(JobRetrofitEncrptyInterfaceConfig.AUTH_IAC_PHONE_AUTH_CHECK_CODE);
        this.mobile = mobile;
        this.encryptStr = encryptStr;
        this.input = input;
        this.responseId = responseId;
    }


    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("input", input);
        addParams("responseId", responseId);
        addParams("encryptStr", encryptStr);
        addParams("mobile", mobile);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }


    public static class Result implements Parcelable {
        /**
         * A new Result has authResult 0, which is neither SUCCESS nor FAIL.
         */
        public static final int SUCCESS = 1;
        public static final int FAIL = 2;

        private int authResult;

        private String authMsg;

        public int getAuthResult() {
            return authResult;
        }

        public void setAuthResult(int authResult) {
            this.authResult = authResult;
        }

        public String getAuthMsg() {
            return authMsg;
        }

        public void setAuthMsg(String authMsg) {
            this.authMsg = authMsg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes int then string, the exact order the Parcel constructor reads back, so both
            // sides must change together.
            dest.writeInt(this.authResult);
            dest.writeString(this.authMsg);

        }

        public Result() {
        }

        protected Result(Parcel in) {
            this.authResult = in.readInt();
            this.authMsg = in.readString();
        }

        /**
         * Android needs this public static CREATOR to unmarshal Result and to build Result arrays.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }
}
