/*
 * Requests the welfare-package resume list with the user's uid and font parameters, then maps the
 * response into a GanjiWelfarePkgResp. Empty data, data that parses to null, a missing resume list
 * and availableRecommend set to false all fail with ErrorResult.
 */
package com.dortefen.bangjob.ganji.resume.task;

import android.text.TextUtils;

import com.dortefen.bangjob.ganji.resume.vo.GanjiWelfarePkgItem;
import com.dortefen.bangjob.ganji.resume.vo.GanjiWelfarePkgResp;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import rx.functions.Func1;

/**
 * 福利包任务
 */
public class GanjiWelfarePackageTask extends BaseEncryptTask<GanjiWelfarePkgResp> {

    public GanjiWelfarePackageTask() {
        super("invi.gjinvitelist");
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
    }
    @Override
    public Func1<Wrapper02, GanjiWelfarePkgResp> getMapFunc() {
        return new MapFunc2<Wrapper02, GanjiWelfarePkgResp>() {
            @Override
            public GanjiWelfarePkgResp transform(Object info) {
                // The raw info is read as JSON text through toString, and null or empty text fails
                // before any parsing.
                if (info == null || TextUtils.isEmpty(info.toString())) {
                    throw new ErrorResult();
                }
                GanjiWelfarePkgResp infos = JsonUtils.getDataFromJson(info.toString(), GanjiWelfarePkgResp.class);
                // An empty resumeList still passes when availableRecommend is true; only a missing
                // list fails here.
                if (infos == null || infos.resumeList == null || !infos.availableRecommend) {
                    throw new ErrorResult();
                }
                // The font key is copied onto each item only when there are items and fontData has
                // both a non-empty key and URL; otherwise items keep their own fontKey values.
                if (!infos.resumeList.isEmpty()
                        && infos.fontData != null
                        && !TextUtils.isEmpty(infos.fontData.getFontKey())
                        && !TextUtils.isEmpty(infos.fontData.getFontUrl())) {
                    for (GanjiWelfarePkgItem item: infos.resumeList) {
                        item.fontKey = infos.fontData.getFontKey();
                    }
                }
                return infos;
            }
        };
    }
    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
