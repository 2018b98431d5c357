/*
 * Sends an email address for IAC mail authentication through AUTH_IAC_MAIL_AUTH on base-URL
 * selector 1 and receives a Result with a send code and a message. Result is Parcelable and is
 * written and read field by field in a fixed order.
 */
package com.dortefen.bangjob.job.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

public class IACMailAuthTask extends BaseEncryptTask<IACMailAuthTask.Result> {

    private String mail;

    public IACMailAuthTask(String mail) {
        super(JobRetrofitEncrptyInterfaceConfig.AUTH_IAC_MAIL_AUTH);
        this.mail = mail;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("email", mail);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }


    public static class Result implements Parcelable {
        /**
         * Named result codes; a fresh Result has sendResult 0, which matches neither of them.
         */
        public static final int SUCCESS = 1;
        public static final int FAIL = 2;

        private int sendResult;

        private String sendMsg;

        public int getSendResult() {
            return sendResult;
        }

        public void setSendResult(int sendResult) {
            this.sendResult = sendResult;
        }

        public String getSendMsg() {
            return sendMsg;
        }

        public void setSendMsg(String sendMsg) {
            this.sendMsg = sendMsg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the Parcel constructor: int first, then string. Changing one
            // side alone corrupts the read.
            dest.writeInt(this.sendResult);
            dest.writeString(this.sendMsg);
        }

        public Result() {
        }

        protected Result(Parcel in) {
            this.sendResult = in.readInt();
            this.sendMsg = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild Result objects from a Parcel and to
         * allocate Result arrays.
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
