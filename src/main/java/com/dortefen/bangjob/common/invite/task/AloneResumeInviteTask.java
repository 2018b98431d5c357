/*
 * Builds an invitation request for one resume owner and sends it through the encrypted task base.
 * The source type picks between the batch and the single invite path. The constructors chain from
 * fewest to most arguments and fill in empty strings, 0 and "0" as defaults; only the last one
 * adds request parameters. After the call, getMapFunc fails the stream with ErrorResult on a
 * nonzero result code or a null result, and otherwise passes the wrapper through unchanged.
 */
package com.dortefen.bangjob.common.invite.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import rx.functions.Func1;

public class AloneResumeInviteTask extends DemotionNewBaseEncryptTask<Wrapper02> {

    /**
     * Kept so callers can read which source created this invite. It starts at 0, the same value as
     * INVITE_BEFORE_TYPE_NEAR, until the constructor overwrites it.
     */
    public int sourceType = 0;
    /**
     * Codes sent as "sourcetype". Values 3 through 8 route the request to the batch endpoint; 0,
     * 1, 2 and any other value go to the single one.
     */
    public static final int INVITE_BEFORE_TYPE_NEAR = 0;
    public static final int INVITE_BEFORE_TYPE_INTEREST = 1;
    public static final int INVITE_BEFORE_TYPE_JOB = 2;
    public static final int INVITE_BEFORE_TYPE_BATCH = 3;
    public static final int INVITE_BEFORE_TYPE_PUBLISH_BATCH = 4;
    public static final int INVITE_BEFORE_TYPE_STRONG_MAN_BATCH = 5;
    public static final int INVITE_PUBLISH_SUCCESS = 6;
    public static final int INVITE_AUTHENTICATE = 7;
    public static final int INVITE_GANJI_FREE_GIFT = 8;

    /**
     * Passes empty strings for operation id, cities, sign, timestamp, consume type and consume
     * number. Empty strings are skipped below, so none of those parameters is sent; closeRecResume
     * defaults to 0.
     */
    public AloneResumeInviteTask(String ruserid, long applyjobid, String rid, int sourceType, String seriesId) {
        this(ruserid, applyjobid, "", rid, "", "", "", sourceType, "", "", 0, seriesId);
    }

    public AloneResumeInviteTask(String ruserid, long applyjobid, String operationId, String rid,
                                 String disprootcities, String sign4invite, String timestamp4invite,
                                 int sourceType, String consumetype, String consumenum, int closeRecResume,
                                 String seriesId) {
        // Fills isHeartbeatAction with "0", which is always sent.
        this(ruserid, applyjobid, operationId, rid, disprootcities, sign4invite, timestamp4invite, sourceType, consumetype, consumenum, "0", closeRecResume, seriesId);
    }

    public AloneResumeInviteTask(String ruserid, long applyjobid, String operationId, String rid,
                                 String disprootcities, String sign4invite, String timestamp4invite,
                                 int sourceType, String consumetype, String consumenum, String isHeartbeatAction,
                                 int closeRecResume, String seriesId) {
        // The endpoint is chosen inside the super call because that call must come first. For
        // example, sourceType 4 goes to "/invite/batchinvite" and sourceType 1 goes to
        // "/invite/singleinvite".
        super(INVITE_BEFORE_TYPE_BATCH == sourceType
                || INVITE_BEFORE_TYPE_PUBLISH_BATCH == sourceType
                || INVITE_BEFORE_TYPE_STRONG_MAN_BATCH == sourceType
                || INVITE_PUBLISH_SUCCESS == sourceType
                || INVITE_AUTHENTICATE == sourceType
                || INVITE_GANJI_FREE_GIFT == sourceType
                ? "/invite/batchinvite" : "/invite/singleinvite");
        addParams("uid", mUser.getUid());
        addParams("ruserid", ruserid);
        // An applyjobid of 0 means no job, so the key is left out entirely.
        if (0 != applyjobid) {
            addParams("applyjobid", applyjobid);
        }
        // Each optional string is added only when non-empty, so the server sees it missing rather
        // than blank.
        if (!StringUtils.isEmpty(operationId)) {
            addParams("operationid", operationId);
        }
        if (!StringUtils.isEmpty(rid)) {
            addParams("rid", rid);
        }
        if (!StringUtils.isEmpty(disprootcities)) {
            addParams("disprootcities", disprootcities);
        }
        if (!StringUtils.isEmpty(sign4invite)) {
            addParams("sign4invite", sign4invite);
        }
        if (!StringUtils.isEmpty(timestamp4invite)) {
            addParams("timestamp4invite", timestamp4invite);
        }
        if(!StringUtils.isEmpty(consumetype)){
            addParams("consumetype", consumetype);
        }
        if(!StringUtils.isEmpty(consumenum)){
            addParams("consumenum", consumenum);
        }
        if(!StringUtils.isEmpty(seriesId)){
            addParams("seriesid", seriesId);
        }
        // These three are sent on every request, even when they hold their defaults.
        addParams("sourcetype", sourceType);
        addParams("isHeartbeatAction", isHeartbeatAction);
        addParams("closeRecResume", closeRecResume);
        this.sourceType = sourceType;
        // The font key is read once, at construction time, and is sent together with format "1"
        // and fontType "ttf".
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
    }

    @Override
    public Func1<Wrapper02, Wrapper02> getMapFunc() {
        return new Func1<Wrapper02, Wrapper02> (){

            @Override
            public Wrapper02 call(Wrapper02 jobRequestInviteResultVoWrapper) {
                // Either check fails the stream with the server's own code and message, so
                // subscribers never receive a null result.
                if (jobRequestInviteResultVoWrapper.resultcode != 0
                        || null == jobRequestInviteResultVoWrapper.result) {
                    throw new ErrorResult(jobRequestInviteResultVoWrapper.resultcode
                            , jobRequestInviteResultVoWrapper.resultmsg);
                }
                return jobRequestInviteResultVoWrapper;
            }
        };
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }

    @Override
    protected void processParams() {

    }
}
