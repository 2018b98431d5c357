/*
 * Loads pages of video-interview resumes through interview.resumelistv2, starting at page 1, and
 * asks for a font along with the data. After parsing, the reply's single font key is copied onto
 * each list item, so every entry carries the key itself.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.common.im.vo.VideoInterviewListResultVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

public class GetVideoInterviewResumeListTask extends BaseEncryptTask<VideoInterviewListResultVo> {

    public GetVideoInterviewResumeListTask() {
        super("interview.resumelistv2");
        // Paging starts explicitly at 1 for this list.
        pageIndex = 1;
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, VideoInterviewListResultVo>() {
            @Override
            public VideoInterviewListResultVo transform(Object result) {
                VideoInterviewListResultVo resultVo = JsonUtils.getDataFromJson(result.toString(), VideoInterviewListResultVo.class);
                // The copy is skipped when the parse fails, the list or the font bean is missing,
                // or the key is empty. For example, three items and key k leave all three items
                // holding k.
                if(resultVo != null && resultVo.getList() != null && resultVo.getFontBean() != null && StringUtils.isNotEmpty(resultVo.getFontBean().getFontKey())){
                    int size = resultVo.getList().size();
                    for(int i=0; i<size; i++){
                        resultVo.getList().get(i).setFontKey(resultVo.getFontBean().getFontKey());
                    }
                }
                return resultVo;
            }
        };
    }
    

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("page", getPageIndex());
        addParams("pagesize", pageSize);
        // Sends the current temporary font key together with the fixed format and ttf font-type
        // values.
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
