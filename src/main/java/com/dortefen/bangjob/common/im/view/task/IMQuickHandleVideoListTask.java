/*
 * Fetches one page of quick-handle interview videos from /aiinter/expressvideo. The page index,
 * page size and font settings are added in processParams. The custom map function turns the raw
 * result into an IMQuickHandleVideoList and copies its fontKey onto each interview entry.
 */
package com.dortefen.bangjob.common.im.view.task;

import com.dortefen.bangjob.common.im.vo.IMQuickHandleVideoList;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import rx.functions.Func1;

public class IMQuickHandleVideoListTask extends DemotionNewBaseEncryptTask<IMQuickHandleVideoList> {

    public IMQuickHandleVideoListTask() {
        super("/aiinter/expressvideo");
    }

    @Override
    public Func1<Wrapper02, IMQuickHandleVideoList> getMapFunc() {
        // The result is turned into text with toString and parsed as JSON. It returns null when
        // the result is missing or cannot be parsed, so callers must handle a null value.
        return new MapFunc2<Wrapper02, IMQuickHandleVideoList>() {
            @Override
            public IMQuickHandleVideoList transform(Object result) {
                if (result == null) {
                    return null;
                }

                IMQuickHandleVideoList data = JsonUtils.getDataFromJson(result.toString(), IMQuickHandleVideoList.class);
                if (data == null) {
                    return null;
                }
                // Each entry gets the page-level fontKey, since entries are not given their own.
                // Nothing is copied when the list is null or the key is empty, and entries keep
                // whatever key they already had.
                if (data.getInterviewList() != null && !StringUtils.isEmpty(data.getFontKey())) {
                    for (int i = 0; i < data.getInterviewList().size(); i++) {
                        data.getInterviewList().get(i).setFontKey(data.getFontKey());
                    }
                }
                return data;
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("pageIndex", pageIndex);
        addParams("pageSize", pageSize);
        // The temporary font key is read when parameters are processed, not when the task is
        // built.
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        // The fixed values format "1" and fontType "ttf" are sent with every request.
        addParams("format", "1");
        addParams("fontType", "ttf");
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 24;
    }
}
