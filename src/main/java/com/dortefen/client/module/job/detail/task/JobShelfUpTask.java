/*
 * Builds an encrypted request that puts a job on or off the shelf, and turns the reply into a
 * JobShelfUpResult. The constructor only stores the job id and the two flags. processParams sends
 * them together with the user id. getMapFunc parses the wrapper's result JSON into the nested
 * result type and falls back to the wrapper's resultmsg when the payload carries no codemsg. The
 * nested classes mirror the reply's JSON by public field name.
 */
package com.dortefen.client.module.job.detail.task;

import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;

import java.util.List;

import rx.functions.Func1;

/**
 * 职位上下架
 */
public class JobShelfUpTask extends BaseEncryptTask<JobShelfUpTask.JobShelfUpResult> {

    private String jobId;
    private int entryFlag;
    private int onShelfType;

    /**
     * The three values are only held here; they are added as request parameters later, when
     * processParams runs.
     */
    public JobShelfUpTask(String jobId, int entryFlag, int onShelfType) {
        super("job.infoshelfup");
        this.jobId = jobId;
        this.entryFlag = entryFlag;
        this.onShelfType = onShelfType;
    }

    @Override
    protected void processParams() {
        // The parameter keys differ from the field names, for example jobId is sent as "jobid" and
        // onShelfType as "onshelves", so renaming a field does not change the request.
        addParams("uid", mUid);
        addParams("jobid", jobId);
        addParams("entryFlag", entryFlag);
        addParams("onshelves", onShelfType);
    }

    @Override
    public Func1<Wrapper02, JobShelfUpResult> getMapFunc() {
        return new Func1<Wrapper02, JobShelfUpResult>() {
            @Override
            public JobShelfUpResult call(Wrapper02 wrapper) {
                // A missing wrapper or a missing result gives null instead of an exception, so
                // subscribers of this task must handle a null item.
                if (wrapper == null) {
                    return null;
                }
                if (wrapper.result == null) {
                    return null;
                }
                // The result object is turned back into JSON text with toString and then parsed
                // into JobShelfUpResult by field name.
                JobShelfUpResult data = JsonUtils.getDataFromJson(wrapper.result.toString(), JobShelfUpResult.class);
                // When codemsg is null or "", the outer resultmsg is copied in, so callers read
                // the message from one field.
                if (data != null && TextUtils.isEmpty(data.codemsg)) {
                    data.codemsg = wrapper.resultmsg;
                }
                return data;
            }
        };
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Index 1 is the same base URL index that JobWorkAddressListTask uses.
        return 1;
    }

    /**
     * The public field names double as the JSON keys read by the parser in getMapFunc, so renaming
     * a field stops it from being filled.
     */
    public static class JobShelfUpResult {
        public static final int CODE_SUCCEED = 0;  //成功
        public static final int CODE_NEED_USER_SELECT = 1;  //需要用户选择再进行下一步操作
        public static final int CODE_NEED_APPLY_QUICK = -4;  //职位需要快速报名
        public static final int CODE_NEED_QUICK_BUY = -5;  //抽成方式未开通

        public static final int CODE_NEED_USER_AUTH = -100;  //需要实人认证

        public String iconPath;
        public String iconName;
        public String msgTitle;
        public String msgContent;
        public boolean isShelf; //下架状态（只针对职位列表的上下架）
        public String logPoint;
        public int targetCode; //1 上架成功、2 下架成功
        public String headTitle;
        public String headContent;
        public BsGuidInfo bsGuidInfo; //bs引导：（1）快速报名需要开通bs（2）抽成式快招需要到抽成式pc引导成立式
        public BtnInfo button;

        public String jobname;
        public String codemsg; //为空时取外层的resultmsg

        public int type;
        public int guidType;
        public int showType;
        public int templateType;
        public boolean isGjShelf;
        public String infoId;
        public String source;
        public String guideImg;
        public String firstPoint;
        public String secondPoint;
        public String topContent;
        public String pictureUrlV1;
        public String pictureUrlV2;
        public BtnLink linkOne;
        public BtnLink linkTwo;
        public List<JobPackage> packageList;

        public static class BsGuidInfo {
            public int type; //0 去购买bs， 1 去抢单，2 打开网页
            public String title;
            public String targetUrl;
            public String bsJobId;
            public String bsUrl;
        }

        public static class BtnInfo {
            public int type; //0 去购买bs，  2打开网页
            public String targetUrl;
            public String buttonName;
            public String bsJobId;
            public int bsSubType; //0是半流程，1是全流程
        }

        public static class BtnLink {
            public String buttonName;
            public String buttonLink;
        }

        /**
         * A super card package that the dialogs offer to buy or use.
         */
        public static class JobPackage {
            public String id;
            public int productType;
            public String name;
            public String time;
            public String showTime;
            public String showTimeDw;
            public String showTimeDes;
            public String showTimeContent;
            public String connect;
            public String connectDw;
            public String connectDes;
            public String connectContent;
            public String price;
            public String priceDw;
            public String discount;
            public String discountPrice;
        }


    }

}
