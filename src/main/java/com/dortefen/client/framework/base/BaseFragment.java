/*
 * Base fragment that reports each lifecycle step to AppDoctor and marks itself visible or
 * invisible in UserPathMgr on resume and pause, so page-path tracking follows what the user sees.
 * onCreate stores the activity, application, tag and a busy-dialog helper, then calls the
 * getArgument hook. The setOnBusy overloads go through that helper, and onDestroy releases it.
 * Proxy results arrive as ProxyEntity messages on a handler that holds the fragment weakly. They
 * reach onResponse only while the fragment is added and not detached. Back presses are offered
 * recursively to child BaseFragments.
 */
package com.dortefen.client.framework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.zlog.doctors.AppDoctor;
import com.dortefen.client.framework.zlog.page.IPageInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.framework.zlog.path.IPage;
import com.dortefen.client.framework.zlog.path.UserPathMgr;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * App中fragment基类。
 */
public class BaseFragment extends Fragment implements View.OnClickListener,IPage,IPageInfo {
    protected Activity mActivity;
    protected String mTag;
    protected BaseProxy mProxy;
    protected IFragmentCallbackListener mListener;
    private View rootView = null;
    private BusyDialogHelper mBusyDialogHelper;
    /**
     * Created with the instance; the static handler holds only a weak reference, so queued
     * messages do not keep a finished fragment reachable.
     */
    private final Handler mProxyCallbackHandler = new MyHandler(this);
    private Application mApp;

    @Override
    public void onStart() {
        super.onStart();
        AppDoctor.Fragment.onStarted(this);
        // The lookup runs once per instance; getActivity() is expected to be non-null here because
        // onStart runs while attached.
        if (null == rootView) {
            rootView = ((ViewGroup) getActivity().findViewById(android.R.id.content))
                    .getChildAt(0);
            if (null != rootView) {
                rootView.setOnClickListener(this);
            }
        }
    }

    @Override
    public String pageName() {
        return UserPathMgr.getClassName(this);
    }

    private PageInfo mPageInfo;
    @Override
    public PageInfo pageInfo() {
        // Built lazily on first call from the activity cached in onCreate, then reused for the
        // fragment's lifetime.
        if (mPageInfo == null) {
            mPageInfo = PageInfo.get(mActivity, this);
        }
        return mPageInfo;
    }

    @Override
    public Map<String, String> pageExt() {
        // No extra page fields by default; subclasses override to add them.
        return null;
    }

    protected Application getApp(){
        return mApp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDoctor.Fragment.onCreated(this);

        mApp = Docker.getGlobalContext();
        mTag = getClass().getSimpleName();
        mActivity = (Activity) getActivity();
        mBusyDialogHelper = new BusyDialogHelper(getActivity());
        // Called last so subclass overrides already see mApp, mTag, mActivity and the busy helper.
        getArgument();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppDoctor.Fragment.onViewCreated(this);
        super.onViewCreated(view, savedInstanceState);
    }

    protected Resources getIMResources() {
        // When not attached, Fragment.getResources() would throw, so the global application
        // context's resources are used instead.
        if (isAdded())
            return getResources();
        else
            return Docker.getGlobalContext().getResources();
    }

    protected Activity getIMActivity() {
        // getActivity() can be null when not added, so the activity cached in onCreate is returned
        // and the case is logged.
        if (isAdded())
            return getActivity();
        else {
            Logger.te("BaseFragment","getActivity is null isAdded()="
                    + isAdded()+"  mActivity="+mActivity);
            return mActivity;
        }
    }

    protected Handler getProxyCallbackHandler() {
        return mProxyCallbackHandler;
    }

    public final void setOnBusy(boolean isBusy) {
        // Defaults to the R.string.loading_tip message and a cancellable dialog.
        setOnBusy(isBusy, R.string.loading_tip, true);
    }

    public final void setOnBusy(boolean isBusy, boolean cancellable) {
        setOnBusy(isBusy, R.string.loading_tip, cancellable);
    }

    public final void setOnBusy(boolean isBusy, String string, boolean cancellable) {
        // The null check makes calls before onCreate do nothing instead of failing.
        if (null != mBusyDialogHelper) {
            mBusyDialogHelper.setOnBusy(isBusy, string, cancellable);
        }
    }

    public final void setOnBusy(boolean isBusy, int id, boolean cancellable) {
        if (null != mBusyDialogHelper) {
            mBusyDialogHelper.setOnBusy(isBusy, id, cancellable);
        }
    }

    protected void getArgument() {

    }

    @Override
    public void onAttach(Activity activity) {
        // The listener is set only when the host implements the interface; otherwise it stays
        // null, and onDetach clears it in either case.
        if (activity instanceof IFragmentCallbackListener) {
            mListener = (IFragmentCallbackListener) activity;
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        AppDoctor.Fragment.onDestroyed(this);
        super.onDestroy();
        // The helper is created in onCreate, so this relies on onCreate having run first.
        mBusyDialogHelper.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Only a click whose view id is android.R.id.content hides the keyboard; other clicks are
        // ignored.
        if (view.getId() == android.R.id.content) {
            hideSoftKeyboard();
        }
    }

    protected void hideSoftKeyboard() {

        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                getActivity().INPUT_METHOD_SERVICE);

        // Hiding needs a focused view's window token; with no current focus nothing is done.
        if (imm.isActive()) {
            View focusView = getActivity().getCurrentFocus();
            if (null != focusView) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
        }
    }

    protected void update(){

    }

    /**
     * With animation, the new activity slides in from the right. Without it, an existing instance
     * is reordered to the front and the pending transition is overridden with -1, -1. A null
     * intent is passed to super unchanged.
     */
    public void startActivity(Intent intent, boolean needAnim) {
        if (needAnim) {
            super.startActivity(intent);
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.slide_in_from_right
                        , R.anim.slide_out_to_left);
            }
        } else {
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            super.startActivity(intent);
            if (getActivity() != null) {
                getActivity().overridePendingTransition(-1, -1);
            }
        }
    }

    /**
     * Same animation and reorder rules as startActivity, with the result routed back through
     * requestCode.
     */
    public void startActivityForResult(Intent intent, int requestCode, boolean needAnim) {
        if (needAnim) {
            super.startActivityForResult(intent, requestCode);
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.slide_in_from_right
                        , R.anim.slide_out_to_left);
            }
        } else {
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            super.startActivityForResult(intent, requestCode);
            if (getActivity() != null) {
                getActivity().overridePendingTransition(-1, -1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppDoctor.Fragment.onResumed(this);
        // Visibility is reported on resume and pause rather than start and stop, so a paused but
        // visible fragment counts as not visible.
        UserPathMgr.getInstance().onPageVisible(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppDoctor.Fragment.onPaused(this);
        UserPathMgr.getInstance().onPageInVisible(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppDoctor.Fragment.onStopped(this);
    }

    private static class MyHandler extends Handler {

        private final WeakReference<BaseFragment> mFragment;

        public MyHandler(BaseFragment fragment) {
            mFragment = new WeakReference<BaseFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // A message is dropped silently when it or its obj is null.
            if (null != mFragment && null != msg && null != msg.obj) {
                if (msg.obj instanceof ProxyEntity) {
                    ProxyEntity entity = (ProxyEntity) msg.obj;
                    // Delivery needs a live, added, non-detached fragment; late results after
                    // removal are discarded.
                    if (null != mFragment.get()
                            && mFragment.get().isAdded()
                            && !mFragment.get().isDetached()) {
                        mFragment.get().onResponse(entity);
                    }
                } else {
                    // The reference may already be cleared here, so any exception from logging is
                    // swallowed rather than thrown on the main thread.
                    try {
                        Logger.te(mFragment.get().getTag(),
                                "proxy callback object is not ProxyEntity");
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * Hook for subclasses; called on the main thread with the proxy's result.
     */
    protected void onResponse(ProxyEntity entity) {

    }

    public boolean onAcitvityBackPressed() {
        List<Fragment> list = getChildFragmentManager().getFragments();
        if (list == null) {
            return false;
        }
        boolean isHandled = false;
        // |= does not short-circuit, so every child is asked. For example, children answering
        // false then true give true, and both have run.
        for (Fragment f : list) {
            if(f instanceof BaseFragment) {
                isHandled |= ((BaseFragment)f).onAcitvityBackPressed();
            }
        }
        return isHandled;
    }


    public boolean isFinishing() {
        // Counts as finishing when there is no cached activity, the activity is finishing, or the
        // fragment is no longer added.
        if (mActivity == null || mActivity.isFinishing() || !isAdded()) {
            return true;
        }
        return false;
    }
}
