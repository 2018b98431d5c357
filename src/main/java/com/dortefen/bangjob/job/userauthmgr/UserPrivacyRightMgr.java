/*
 * Singleton that fetches privacy authorization info and, if the user is authorized, opens an H5
 * page through LoginClient. The public method stores the management flag, runs
 * UserPrivacyReqBeanTask and flatMaps each bean into the private overload. That overload returns
 * an error Observable for a null or unauthorized bean. Otherwise it returns an Observable that
 * builds the parameters and launches the page only on subscription. The parameters depend on the
 * shared isManagement field.
 */
package com.dortefen.bangjob.job.userauthmgr;

import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.external.LoginClient;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public final class UserPrivacyRightMgr {
    private final static UserPrivacyRightMgr sInstance = new UserPrivacyRightMgr();
    /**
     * Shared by all calls; each call to the public method overwrites it, and it is read when the
     * page Observable is subscribed, not when it is built.
     */
    private boolean isManagement;

    public static UserPrivacyRightMgr getInstance() {
        return sInstance;
    }

    private UserPrivacyRightMgr() {
    }

    public Observable<String> openUserPrivacyInfoPage(boolean isIsManagement) {
        isManagement = isIsManagement;
        return new UserPrivacyReqBeanTask(isManagement).exeForObservable()
                .flatMap(new Func1<PrivacyReqBean, Observable<String>>() {
                    @Override
                    public Observable<String> call(PrivacyReqBean privacyReqBean) {
                        return openUserPrivacyInfoPage(privacyReqBean);
                    }
                });
    }

    private Observable<String> openUserPrivacyInfoPage(final PrivacyReqBean b) {
        return Observable.just(b).flatMap(new Func1<PrivacyReqBean, Observable<String>>() {
            @Override
            public Observable<String> call(final PrivacyReqBean bean) {
                // Only a non-null bean with isAuthorization true leads to the page; every other
                // case falls through to the error.
                if (bean != null && bean.isAuthorization) {
                    return Observable.create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            HashMap<String, String> parms = new HashMap<>();
                            parms.put("functionname", bean.functionname);
                            parms.put("entranceid", bean.entranceid);
                            parms.put("passportBusinessCallBackType", bean.passportBusinessCallBackType);
                            // The management view sends only the three entry parameters; any other
                            // view also sends token, templateId, type and format.
                            if (!isManagement) {
                                parms.put("token", bean.token);
                                parms.put("templateId", bean.templateId);
                                parms.put("type", bean.type);
                                parms.put("format", bean.format);
                            }
                            // The callback result is ignored, and nothing is passed on to the
                            // subscriber here.
                            LoginClient.launchH5(parms, new ILoginCallback<String>() {
                                @Override
                                public void onResult(String tokne) {

                                }
                            });
                        }
                    });
                }
                return Observable.error(new RuntimeException("unSupport!!!"));
            }
        });
    }

    public static class PrivacyReqBean {
        public String functionname;
        public String entranceid;
        public String passportBusinessCallBackType;
        public String token;
        public String templateId;
        public String type;
        public String format;
        public boolean isAuthorization;
    }
}
