/*
 * Base for screen components that hold a listener of type T and only a weak reference to the host
 * activity, so a finished activity can still be collected. onCreate must run before
 * checkImageVerify, because it stores the activity and builds the image-verify helper from it.
 * Arguments and the fragment manager come from the listener, or are null when no listener is set.
 * Subclasses call super.onCreate and super.detach to keep this setup and teardown.
 */
package com.dortefen.loginsdk.router;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.dortefen.loginsdk.login.LoginImageVerifyHelper;
import com.dortefen.loginsdk.model.PassportCommonBean;

import java.lang.ref.WeakReference;

public abstract class BaseComponment<T extends IBaseComponmentHandler> implements IComponment {
    protected T listener;
    private WeakReference<Activity> mActivity;

    protected LoginImageVerifyHelper mLoginImageVerifyHelper;
    public BaseComponment(T listener) {
        this.listener = listener;

    }

    @Override
    public void onCreate(Activity activity) {
        setActivity(activity);
        mLoginImageVerifyHelper = new LoginImageVerifyHelper(new WeakReference<Activity>(getActivity()));
    }

    protected void setActivity(Activity activity){
        mActivity = new WeakReference<Activity>(activity);
    }

    /**
     * True only when an activity was set and has not been collected yet; getActivity returns null
     * in every other case.
     */
    protected boolean activityValid() {
        return mActivity != null && mActivity.get() != null;
    }

    protected Activity getActivity() {
        return activityValid() ? mActivity.get() : null;
    }


    public Bundle getArguments() {
        return listener != null ? listener.getArguments() : null;
    }

    public FragmentManager getFragmentManager() {
        return listener != null ? listener.getFragmentManager() : null;
    }

    protected void checkImageVerify(PassportCommonBean passportCommonBean) {
        mLoginImageVerifyHelper.check(passportCommonBean);
    }


    @Override
    public void detach() {
        // The helper is created in onCreate, so this check covers a detach that happens without a
        // prior onCreate.
        if(mLoginImageVerifyHelper != null){
            mLoginImageVerifyHelper.detach();
        }
    }

    public void setListener(T listener) {
        this.listener = listener;
    }
}
