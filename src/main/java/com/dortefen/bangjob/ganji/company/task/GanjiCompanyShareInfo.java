/*
 * Fetches share content for the current user's company and maps the reply into a ShareInfo,
 * delivered on the main thread.
 */
package com.dortefen.bangjob.ganji.company.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 分享信息
 */
public class GanjiCompanyShareInfo extends RetrofitTask<ShareInfo> {


    @Override
    public Observable<ShareInfo> exeForObservable() {

        // A new ShareInfoMap is created on every call to exeForObservable.
        return api(GanjiZhaocaimaoApi.class)
                .getCompanyShareInfo(mUser.getUid())
                .subscribeOn(Schedulers.io())
                .map(new ShareInfoMap())
                .observeOn(AndroidSchedulers.mainThread());
    }

  public   class ShareInfoMap implements Func1<Wrapper02, ShareInfo> {

        @Override
        public ShareInfo call(Wrapper02 wrapper02) {
            // The ShareInfo is built before the code check but is returned only on code 0; any
            // other code throws ErrorResult.
            ShareInfo  shareInfo = new ShareInfo();
            if(wrapper02.resultcode == 0){
                JSONObject object=(JSONObject)wrapper02.result;

                    // Keys are renamed on the way in: picUrl to the image url, desc to the text,
                    // and shareUrl to the url. Missing keys give empty strings.
                    shareInfo .setImageUrl(object.optString("picUrl"));
                shareInfo.setTitle(object.optString("title"));
                shareInfo.setText(object.optString("desc"));
                shareInfo.setUrl(object.optString("shareUrl"));

                return  shareInfo;

            }else {
                throw new ErrorResult(wrapper02.resultcode,wrapper02.resultmsg);
            }
        }
    }
}
