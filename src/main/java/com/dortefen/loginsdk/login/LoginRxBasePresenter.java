/*
 * Base presenter for login screens that holds a weak activity reference, an arguments bundle, a
 * target object that gates UI callbacks, and a table of UIAction callbacks keyed by int.
 * Subclasses register actions with addActionWith, and callActionWith runs the action for a key
 * only while a target is attached. setActivity creates the presenter's LoginImageVerifyHelper,
 * which checkCode uses to show captcha UI before turning a response into a success pair. detach
 * clears the target, arguments and actions and closes the helper's dialog.
 */
package com.dortefen.loginsdk.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dortefen.loginsdk.activity.account.UserLoginBaseActivity;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.mvp.UIAction;

import java.lang.ref.WeakReference;

public class LoginRxBasePresenter {
    /**
     * Created on the first addActionWith and cleared on detach; putting a second action under the
     * same key replaces the first.
     */
    private SparseArray<UIAction> mActionList;

    private WeakReference<Activity> mActivity;
    private Bundle mArguments;
    /**
     * A non-null value means attached; callActionWith does nothing while it is null.
     */
    protected Object mTarget;
    /**
     * Created once by the first setActivity; later calls keep this helper bound to the first
     * activity's reference.
     */
    protected LoginImageVerifyHelper mLoginImageVerifyHelper;

    public LoginRxBasePresenter() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
    }

    public void onExit() {
    }

    //action key
    protected final int BASE_KEY = 10;

    /**
     * Equals BASE_KEY, 10, which is also PhoneCodeSenderPresenter's SMS-sent key, so in that
     * subclass both register into the same slot.
     */
    protected final int ACTION_KEY_LOGIN_FINISHED = BASE_KEY;

    protected Pair<Boolean, PassportCommonBean> mapLoginData(boolean result,
                                                             PassportCommonBean data) {
        return new Pair<>(result, data);
    }

    public void addLoginResponseAction(UIAction<Pair<Boolean, PassportCommonBean>> action) {
        addActionWith(ACTION_KEY_LOGIN_FINISHED, action);
    }

    /**
     * 绑定通信target，如果mTarget为空，则没有绑定，action将不被调用。
     */
    public void attach(Object target) {
        mTarget = target;
    }

    /**
     * After detach every action must be added again, and callActionWith skips until attach is
     * called again.
     */
    public void detach() {
        mTarget = null;
        mArguments = null;

        if (mLoginImageVerifyHelper != null) {
            mLoginImageVerifyHelper.detach();
        }

        if (mActionList != null) {
            mActionList.clear();
        }
    }

    public boolean isValid() {
        return mTarget != null;
    }

    /**
     * Must be called before checkCode, which uses the helper without a null check.
     */
    public void setActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
        if (mLoginImageVerifyHelper == null) {
            mLoginImageVerifyHelper = new LoginImageVerifyHelper(mActivity);
        }
    }

    /**
     * 数据绑定
     */
    public void bindData(Bundle arguments) {
        mArguments = arguments;
    }


    protected boolean activityValid() {
        return mActivity != null && mActivity.get() != null;
    }

    /**
     * Returns null when no activity was set or the reference has been cleared.
     */
    protected Activity getActivity() {
        LOGGER.d("LoginRxBasePresenter", "this" +this +"mActivity" + mActivity);
        if (mActivity != null && mActivity.get() != null) {
            return mActivity.get();
        }
        return null;
    }

    protected Bundle getArguments() {
        return mArguments;
    }

    protected FragmentManager getFragmentManager() {
        // Expects a live FragmentActivity; any other activity type fails the cast.
        return ((FragmentActivity) getActivity()).getSupportFragmentManager();
    }

    protected Object target() {
        return mTarget;
    }

    public void addActionWith(int key, UIAction<?> action) {
        if (mActionList == null) {
            mActionList = new SparseArray<>();
        }

        mActionList.put(key, action);
    }

    /**
     * The action is looked up without a type check, so T must match what was registered. Any
     * Throwable from the action is logged with its key and data and is not rethrown.
     */
    public <T> void callActionWith(int key, T data) {
        if (!isValid()) {
            LOGGER.log("skip call action as target is invalid");
            return;
        }

        // A missing key or an empty table means nothing runs.
        if (mActionList != null && mActionList.size() > 0) {
            UIAction<T> action = mActionList.get(key);

            if (action != null) {
                try {
                    action.onUpdateUIElements(data);
                } catch (Throwable t) {
                    LOGGER.log("failed to call action:key=" + key + ", data=" + data);
                }
            }
        }
    }

    protected Pair<Boolean, PassportCommonBean> checkCode(PassportCommonBean loginBean) {
        // 本处检测是否需要进行处理图片验证码,需要则会进行显示弹窗
        mLoginImageVerifyHelper.check(loginBean);

        if (loginBean != null && loginBean.isSucc()) {
            return mapResponse(true, loginBean);
        }

        return mapResponse(false, loginBean);
    }

    protected Pair<Boolean, PassportCommonBean> mapResponse(boolean result, PassportCommonBean loginBean) {
        return new Pair<>(result, loginBean);
    }

    @Deprecated
    protected void hideKeyboard() {
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            getActivity().getCurrentFocus().getWindowToken(),
                            0);
        }
    }

    protected Request getLoginRequest() {
        // Needs setActivity to have run first, and returns null unless the activity is a
        // UserLoginBaseActivity.
        Activity activity = mActivity.get();
        if (!(activity instanceof UserLoginBaseActivity)) {
            return null;
        }

        return ((UserLoginBaseActivity) activity).getRequest();
    }

    protected Request mockRequest(int operate) {
        // Builds a request with only the operate code set.
        return new Request.Builder().setOperate(operate).create();
    }
}
