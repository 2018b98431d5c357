/*
 * Requests resumes recommended after an invitation from the "/rec/afterinvite" endpoint and turns
 * the JSON reply into an InviteRecommendResumeVo. The constructor stores the resume id, info id
 * and scene, and processParams sends them along with the user id and font settings. getMapFunc
 * then parses the reply into font data, a list of recommended items that share one recommendData
 * value and font key, and an exposure log.
 */
package com.dortefen.bangjob.common.invite.task;

import com.dortefen.bangjob.job.model.vo.InviteRecommendResumeVo;
import com.dortefen.bangjob.job.model.vo.JobPushOtherVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.tracelog.vo.ExposureLog;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.rx.task.NewBaseEncryptTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Api /rec/afterinvite
 * @description 邀约后获取推荐简历
 */
public class InviteRecommendResumeTask extends NewBaseEncryptTask<InviteRecommendResumeVo> {

    //批量邀约
    public static final String INVITE_BATCH = "zcm_batchinvite";
    //单个邀约
    public static final String INVITE_SINGLE = "zcm_singleinvite";

    private String resumeid;
    private long infoid;
    private String recScene;

    /**
     * The values are only stored here; they are sent when processParams builds the request.
     */
    public InviteRecommendResumeTask(String resumeid, long infoid, String recScene) {
        super("/rec/afterinvite");
        this.resumeid = resumeid;
        this.infoid = infoid;
        this.recScene = recScene;
    }

    /**
     * Besides the constructor values, the request carries the inherited mUid and the current key
     * from the TemporaryFontKey singleton, plus the fixed "format" and "fontType" values.
     */
    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("resumeid", resumeid);
        addParams("infoid", infoid);
        addParams("recScene", recScene);
        addParams("fontKey", TemporaryFontKey
                .instance().getTemporaryFontKey());

        addParams("format", "1");
        addParams("fontType", "ttf");
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, InviteRecommendResumeVo>() {
            @Override
            public InviteRecommendResumeVo transform(Object o) {

                InviteRecommendResumeVo resultVo = new InviteRecommendResumeVo();

                // Any exception is printed and the partly filled resultVo is still returned. This
                // includes a ClassCastException when the reply is not a JSONObject. For example, a
                // bad "recResumes" entry leaves fontData set but otherdatas and exposureLog unset.
                try {
                    JSONObject jsonObject = (JSONObject) o;
                    if (jsonObject == null) {
                        return resultVo;
                    }
                    FontBean fontBean = FontBean.parse(jsonObject);
                    resultVo.fontData = fontBean;
                    String mRecommendData;

                    // optString gives "" when "recommendData" is absent, and this one value is
                    // copied onto every parsed item.
                    mRecommendData = jsonObject.optString("recommendData");

                    // Without "recResumes" the list is never assigned; an empty array assigns an
                    // empty list.
                    if (jsonObject.has("recResumes")) {
                        JSONArray array = jsonObject.getJSONArray("recResumes");
                        ArrayList<JobPushOtherVo> otherdatas = new ArrayList<>();
                        int len = array.length();
                        if (len > 0) {
                            for (int i = 0; i < len; i++) {
                                JobPushOtherVo otherVo = JobPushOtherVo.parse(array.getJSONObject(i));
                                otherVo.recommendData = mRecommendData;
                                // The font key overwrites an item's key only when it is non-empty,
                                // so otherwise the item keeps what JobPushOtherVo.parse gave it.
                                if (StringUtils.isNotEmpty(fontBean.getFontKey())){
                                    otherVo.fontKey = fontBean.getFontKey();
                                }
                                otherdatas.add(otherVo);
                            }
                        }
                        resultVo.otherdatas = otherdatas;
                    }

                    resultVo.exposureLog = ExposureLog.parse(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return resultVo;
            }
        };
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }
}
