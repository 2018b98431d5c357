package com.dortefen.client.framework.user.login;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.BaseViewModel;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.task.GetUserJobInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The login's last step after the login SDK signed the user in: the SDK's account becomes the
 * app's auth and the recruiter info is loaded (as the login screen does). The outcome goes to
 * the login live data: null on success, else the error.
 */
public class AutoLoginViewModel extends BaseViewModel {

    private final MutableLiveData<Throwable> loginLiveData = new MutableLiveData<>();

    public LiveData<Throwable> getLoginLiveData() {
        return loginLiveData;
    }

    public void startPrepareAndLogin(Context context) {
        // This must run before GetUserJobInfo: it loads the SDK account as the auth and sets the
        // user whose info that task completes.
        LoginHelper.prepareUser();
        // The result is delivered on the main thread because setValue may only be called there.
        addSubscription(new GetUserJobInfo(PageInfo.get(context)).exeForObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // null means success, so observers must not read a null value as "nothing
                        // yet".
                        loginLiveData.setValue(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loginLiveData.setValue(e);
                    }
                }));
    }
}
