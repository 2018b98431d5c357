/*
 * Fetches share info for the current user's company through ZpbbApi's getCompanyShareInfo, on the
 * plain RetrofitTask base rather than the encrypted one. It maps the reply's title, desc, picUrl
 * and shareUrl onto ShareInfo's title, text, image URL and URL. The mapping runs on the main
 * thread, after observeOn.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CompanyGetShareinfoTask extends RetrofitTask<ShareInfo> {

  public CompanyGetShareinfoTask() {
    super();
  }

  @Override
  public Observable<ShareInfo> exeForObservable() {
    return api(ZpbbApi.class)
      .getCompanyShareInfo(User.getInstance().getUid())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .map(new Func1<Wrapper02, ShareInfo>() {
        @Override
        public ShareInfo call(Wrapper02 wrapper02) {
          if (wrapper02.resultcode == 0) {
            final JSONObject result = (JSONObject) wrapper02.result;
            final ShareInfo shareInfo = new ShareInfo();
            // optString gives "" for a missing key, so any absent field becomes an empty string
            // instead of null.
            shareInfo.setTitle(result.optString("title"));
            shareInfo.setText(result.optString("desc"));
            shareInfo.setImageUrl(result.optString("picUrl"));
            shareInfo.setUrl(result.optString("shareUrl"));
            return shareInfo;
          } else {
            // A nonzero result code becomes an ErrorResult with the server's code and message.
            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
          }
        }
      });
  }

}
