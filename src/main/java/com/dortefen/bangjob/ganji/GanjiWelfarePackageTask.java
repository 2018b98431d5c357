/*
 * Requests the welfare package list through the encrypted task base, sending the current temporary
 * font key with fixed format and font type values. The mapping step turns the raw content into a
 * GanjiWelfarePkgResp and throws ErrorResult when the content is empty, cannot be parsed, has no
 * list or is not marked availableRecommend. When font data with both a key and a URL is present,
 * that key is copied onto every item so the rows can be drawn with the downloaded font.
 */
package com.dortefen.bangjob.ganji;

import android.text.TextUtils;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import java.util.Iterator;

import rx.functions.Func1;

public class GanjiWelfarePackageTask extends BaseEncryptTask<GanjiWelfarePkgResp> {

    public GanjiWelfarePackageTask() {
        super("invi.gjinvitelist");
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    @Override
    protected void processParams() {
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType","ttf");
    }
    @Override
    public Func1<Wrapper02, GanjiWelfarePkgResp> getMapFunc() {
        return new MapFunc2<Wrapper02, GanjiWelfarePkgResp>(){

            @Override
            public GanjiWelfarePkgResp transform(Object content) {
                // Throwing ErrorResult inside the map function sends the subscriber to onError
                // instead of onNext.
                if (content == null || TextUtils.isEmpty(content.toString())){
                    throw new ErrorResult();
                }
                GanjiWelfarePkgResp respData = JsonUtils.getDataFromJson(content.toString(), GanjiWelfarePkgResp.class);
                if (respData == null || respData.resumeList == null || !respData.availableRecommend){
                    throw new ErrorResult();
                }
                // An empty list or incomplete font data returns the response unchanged, leaving
                // each item's fontKey as parsed.
                if(respData.resumeList.isEmpty() || respData.fontData == null || TextUtils.isEmpty(respData.fontData.getFontKey()) || TextUtils.isEmpty(respData.fontData.getFontUrl())){
                    return respData;
                }
                Iterator<GanjiWelfarePkgItem> it = respData.resumeList.iterator();
                while(it.hasNext()){
                    GanjiWelfarePkgItem item = it.next();
                    item.fontKey = respData.fontData.getFontKey();
                }
                return respData;
            }
        };
    }
}
