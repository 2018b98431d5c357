/*
 * Requests a phone verification code for IAC authentication through AUTH_IAC_PHONE_AUTH_GET_CODE,
 * sending uid and the mobile number. The Result carries the outcome code and a message. It also
 * carries a responseId and an encryptStr matching the parameters that IACPhoneAuthTask sends, plus
 * the remaining attempt count.
 */
package com.dortefen.bangjob.job.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class IACObtainPhoneVerificationCodeTask extends BaseEncryptTask<IACObtainPhoneVerificationCodeTask.Result> {

    private String mobile;

    public IACObtainPhoneVerificationCodeTask(String mobile) {
        super(JobRetrofitEncrptyInterfaceConfig.AUTH_IAC_PHONE_AUTH_GET_CODE);
        this.mobile = mobile;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("mobile", mobile);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }


    public static class Result implements Parcelable {
        /**
         * A fresh Result has getResult 0, which matches neither named code.
         */
        public static final int SUCCESS = 1;
        public static final int FAIL = 2;

        /**
         * Read through getGetResult; the doubled prefix comes from the field's own name.
         */
        private int getResult;

        private String getMsg;

        // 该ID关联本次手机号和本次获取的验证码
        private String responseId;

        // 关联用户手机号的一串加密字符串
        private String encryptStr;

        // 手机验证码获取次数。如果剩余次数大于等于1，才可以继续获取验证码。
        private int remainTime;

        public int getGetResult() {
            return getResult;
        }

        public void setGetResult(int getResult) {
            this.getResult = getResult;
        }

        public String getGetMsg() {
            return getMsg;
        }

        public void setGetMsg(String getMsg) {
            this.getMsg = getMsg;
        }

        public String getResponseId() {
            return responseId;
        }

        public void setResponseId(String responseId) {
            this.responseId = responseId;
        }

        public String getEncryptStr() {
            return encryptStr;
        }

        public void setEncryptStr(String encryptStr) {
            this.encryptStr = encryptStr;
        }

        public int getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(int remainTime) {
            this.remainTime = remainTime;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Five values go out in the order int, string, string, string, int, and the Parcel
            // constructor reads them back in that same order. A new field must be added at the
            // same position on both sides.
            dest.writeInt(this.getResult);
            dest.writeString(this.getMsg);
            dest.writeString(this.responseId);
            dest.writeString(this.encryptStr);
            dest.writeInt(this.remainTime);
        }

        public Result() {
        }

        protected Result(Parcel in) {
            this.getResult = in.readInt();
            this.getMsg = in.readString();
            this.responseId = in.readString();
            this.encryptStr = in.readString();
            this.remainTime = in.readInt();
        }

        /**
         * Android uses this static creator to rebuild Result from a Parcel and to allocate typed
         * arrays.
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
