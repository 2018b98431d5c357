/*
 * Prepares the pre-invite check request. It sends the user id, the resume owner, an optional apply
 * job id, resume id, operation id and series id, and the source type. No custom mapping is defined
 * here, so the response type comes from the base class's generic parameter,
 * JobInviteBeforeCheckCodeVo. Callers can read the source type back through getSourceType.
 */
package com.dortefen.bangjob.common.invite.task;

import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckCodeVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

public class InviteBeforeCheckTask extends DemotionNewBaseEncryptTask<JobInviteBeforeCheckCodeVo> {

    /**
     * These fields hold constructor arguments. The rid and seriesId fields are never assigned;
     * those values are only sent as parameters.
     */
    private String ruserid;
    private long applyjobid;
    private String operationId;
    private String rid;
    private String seriesId;
    private int sourceType;

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }

    public InviteBeforeCheckTask(String ruserid, long applyjobid, String rid, String seriesId, int sourceType) {
        // Passes an empty operation id, which the other constructor then leaves out of the
        // request.
        this(ruserid, applyjobid, "", rid, seriesId, sourceType);
    }


    public InviteBeforeCheckTask(String ruserid, long applyjobid, String operationId, String rid, String seriesId, int sourceType) {
        super("/invite/preinvite");
        this.ruserid = ruserid;
        this.applyjobid = applyjobid;
        this.operationId = operationId;
        this.sourceType = sourceType;
        addParams("uid", mUser.getUid());
        addParams("ruserid", ruserid);
        // A value of 0 means no job, so the key is not sent.
        if (0 != applyjobid) {
            addParams("applyjobid", applyjobid);
        }

        if (!StringUtils.isEmpty(rid)) {
            addParams("rid", rid);
        }
        if (!StringUtils.isEmpty(operationId)) {
            addParams("operationid", operationId);
        }

        if (!StringUtils.isEmpty(seriesId)) {
            addParams("seriesid", seriesId);
        }
        // The source type is sent on every request, unlike the optional fields above.
        addParams("sourcetype", sourceType);
    }

    /**
     * Sample response body with code 2, whose data holds a title, content, button text and buy
     * URL.
     */
    String resourceLackText = "{\n" +
            "\t\"code\": 2,\n" +
            "\t\"data\": {\n" +
            "\t\t\"title\": \"资源不足\",\n" +
            "\t\t\"content\": \"简历不足\",\n" +
            "\t\t\"bottombtn\": \"去购买\",\n" +
            "\t\t\"buyurl\": \"https://www.baidu.com\"\n" +
            "\t}\n" +
            "}";

    /**
     * Sample response body with code 3. Its fundinfo array lists fund choices, each with the
     * consumetype and consumenum names that AloneResumeInviteTask sends as parameters.
     */
    String selectFundText = "{\n" +
            "\t\"code\": 3,\n" +
            "\t\"data\": {\n" +
            "\t\t\"title\": \"沟通该求职者需要4个全国简历点\",\n" +
            "\t\t\"content\": \"简历:北京-销售代表-新鲜（8小时前更新）\",\n" +
            "\t\t\"selecttip\": \"请选择使用简历类型:\",\n" +
            "\t\t\"cancelbtn\": \"取消\",\n" +
            "\t\t\"confirm\": \"立即沟通\",\n" +
            "\t\t\"fundinfo\": [{\n" +
            "\t\t\t\t\"remainstr\": \"剩余10个\",\n" +
            "\t\t\t\t\"desc\": \"本地简历点\",\n" +
            "\t\t\t\t\"choosable\": \"1\",\n" +
            "\t\t\t\t\"selected\": \"0\",\n" +
            "\t\t\t\t\"consumetype\": \"1\",\n" +
            "\t\t\t\t\"consumenum\": \"4\",\n" +
            "\t\t\t\t\"accountdesc\": \"账户剩余：180个简历点\",\n" +
            "\t\t\t\t\"title\": \"沟通该求职者需要4个全国简历点\"\n" +
            "\t\t\t}, {\n" +
            "\t\t\t\t\"remainstr\": \"剩余30个\",\n" +
            "\t\t\t\t\"desc\": \"全国简历点\",\n" +
            "\t\t\t\t\"selected\": \"1\",\n" +
            "\t\t\t\t\"choosable\": \"1\",\n" +
            "\t\t\t\t\"consumetype\": \"2\",\n" +
            "\t\t\t\t\"consumenum\": \"4\",\n" +
            "\t\t\t\t\"accountdesc\": \"账户剩余：160个简历点\",\n" +
            "\t\t\t\t\"title\": \"沟通该求职者需要6个全国简历点\"\n" +
            "\n" +
            "\t\t\t}\n" +
            "\n" +
            "\t\t]\n" +
            "\t}\n" +
            "}";

    /**
     * Sample response body with code 6, whose data holds a tip type, left and right targets and a
     * report type.
     */
    String resourceLackTipText = "{\n" +
            "\t\"code\": 6,\n" +
            "\t\"data\": {\n" +
            "\t\t\"title\": \"资源不足\",\n" +
            "\t\t\"content\": \"简历不足\",\n" +
            "\t\t\"tiptype\": 2,\n" +
            "\t\t\"leftbtntext\": \"确定\",\n" +
            "\t\t\"lefturl\": \"left\",\n" +
            "\t\t\"righturl\": \"right\",\n" +
            "\t\t\"reporttype\": \"21\"\n" +
            "\t}\n" +
            "}";

    @Override
    protected void processParams() {
    }

    public int getSourceType() {
        return sourceType;
    }
}
