/*
 * Requests time-limited offer data from the "transientacti.appdata" endpoint and keeps the result
 * in a public static field for other code to read. The request sends the temporary font key,
 * format, font type and user id. A non-null response may close today's views through
 * TransienTaskHelper, records when it was cached and gets a FontBean built from its own font key
 * and URL. A null response clears the static field.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.helper.TransienTaskHelper;
import com.dortefen.bangjob.operations.utils.DateUtil;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.LimitedTimeOfferVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.utils.sp.SpManager;

public class TransientactiTask extends BaseEncryptTask<LimitedTimeOfferVo> {
    /**
     * Holds the last deserialized offer, or null after an empty response; only onDeserialized
     * writes it.
     */
    public static LimitedTimeOfferVo limitedTimeOfferVo;

    public TransientactiTask() {
        super("transientacti.appdata");
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 5;
    }

    @Override
    protected void processParams() {
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
        addParams("uid", mUid);
    }

    @Override
    protected void onDeserialized(Wrapper02 wrapper, LimitedTimeOfferVo limitedTimeOfferVo) {
        super.onDeserialized(wrapper, limitedTimeOfferVo);
        if (limitedTimeOfferVo != null) {
            if (limitedTimeOfferVo.getOn() == 0) {
                //伪限时服务
                TransienTaskHelper.closeTransienViewToday();
            }
            if (limitedTimeOfferVo.getActivityValidation() == 0) {
                //无效限时服务
                TransienTaskHelper.closeOplimitedViewToday();
            }
            // The parameter shadows this static field, so the class name is needed to assign it;
            // the assignment comes before setFontBean so the bean lands on the stored object.
            TransientactiTask.limitedTimeOfferVo = limitedTimeOfferVo;
            //记录当前缓存的时间
            SpManager.getSP().setLong("transien_data_cache_time", DateUtil.getNowMills());
            TransientactiTask.limitedTimeOfferVo.setFontBean(new FontBean(TransientactiTask.limitedTimeOfferVo.getFontKey(), TransientactiTask.limitedTimeOfferVo.getFontUrl()));
        } else {
            TransientactiTask.limitedTimeOfferVo = null;
        }
    }
}
