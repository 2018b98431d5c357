/*
 * Base activity that ties each screen into app-wide services. On creation it checks whether the
 * app is live, and if not it relaunches a fixed launch component and kills the process. It reports
 * page visibility to UserPathMgr and listens on RxBus for a finish-all event for its whole life,
 * but for a kick-out event only while resumed. Activity results go to registered listeners before
 * any returned prompt is shown as a toast, and permission results go to one callback per request
 * code. Starting and finishing screens add slide transitions unless a no-animation variant is
 * used, and onDestroy releases subscriptions, the busy dialog, the handler and the kick-out
 * dialog.
 */
package com.dortefen.client.framework.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentActivityMate;
import androidx.fragment.app.FragmentController;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.actions.JobActions;
import com.dortefen.client.framework.service.kickout.CFKickoutService;
import com.dortefen.client.framework.service.notify.CFTimingPush;
import com.dortefen.client.framework.user.login.wuba.view.KickOutDialog;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.IPageInfo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.framework.zlog.path.IPage;
import com.dortefen.client.framework.zlog.path.UserPathMgr;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends FragmentActivity implements
    IFragmentCallbackListener, View.OnClickListener, IPage, IPageInfo {
    /**
     * Holds subscriptions that live from onCreate to onDestroy, such as the finish-all listener;
     * it is created lazily and set to null after unsubscribing, so a later add starts a fresh one.
     */
    private CompositeSubscription mCompositeSubscription;
    protected Activity mContext;
    /**
     * Empty until the live branch of onCreate sets it to the simple class name, so logs on the
     * relaunch branch use the empty tag.
     */
    protected String mTag = "";

    /**
     * Set only at the end of onDestroy and returned by the isDestroyed override.
     */
    protected boolean isDestroyed;

    /**
     * Built in the field initializer, so it is never null; it keeps only a weak reference to this
     * activity.
     */
    private final Handler mProxyCallbackHandler = new MyHandler(this);
    private static int animDuration = 300;

    /**
     * View of the previously shown tab, animated out on the next setTabWithAnim call.
     */
    private View last;
    private View rootView = null;
    /**
     * Copy-on-write, so a listener may add or remove listeners while filterActivityResultListner
     * is iterating over them.
     */
    private List<PreferenceManager.OnActivityResultListener> actResultListenerList = new CopyOnWriteArrayList<PreferenceManager.OnActivityResultListener>();
    /**
     * One permission callback per request code; a second registration for the same code replaces
     * the first.
     */
    private Map<Integer, ActivityCompat.OnRequestPermissionsResultCallback> activityPermissionListenerMap = new HashMap();
    protected BaseProxy mProxy;
    private BusyDialogHelper mBusyDialogHelper;
    private KickOutDialog kickOutDialog;
    private boolean isShowing = false;
    /**
     * Created at construction from this activity and returned unchanged by pageInfo.
     */
    private final PageInfo mPageInfo = PageInfo.get(this);
    /**
     * Kick-out subscriptions live only between onResume and onPause and are kept apart from
     * mCompositeSubscription, so pausing drops them without touching the finish-all listener.
     */
    private CompositeSubscription mKickCompositeSubscription;
    /**
     * Last resumed BaseActivity in the process; static, so all instances share it, and it is read
     * through getCurShowActivity.
     */
    private static Activity curShowActivity;

    /**
     * 错误提示提示框
     */
    public static final int TYPE_PROMPT_ALERT = 1;
    /**
     * 确认提示框
     */
    public static final int TYPE_PROMPT_CONFIRM = 2;
    /**
     * 普通提示
     */
    public static final int TYPE_PROMPT_INFO = 3;
    /**
     * Logic的弹出框回调
     */
    public static final int SHOW_PROMPT = 1;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Clears the fragment manager's saved-state mark right after saving, so fragment
        // transactions committed later are not rejected as state loss.
        invokeFragmentManagerNoteStateNotSaved();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBusyDialogHelper != null){
            mBusyDialogHelper.onDestroy();
        }
        // Marked only after super.onDestroy, so isDestroyed still reports false while the
        // superclass tears down.
        isDestroyed = true;
        // Stops MyHandler from passing any further proxy response to onResponse, including
        // messages already queued.
        if(mProxyCallbackHandler != null)
            ((MyHandler)mProxyCallbackHandler).destroy();
        if (kickOutDialog != null) {
            kickOutDialog.close(false);
            kickOutDialog = null;
        }
        // Drops the finish-all listener; the kick-out subscriptions were already dropped in
        // onPause.
        unsubscribeInPrivate();
    }


    /**
     * Tab index from the previous setTabWithAnim call; -1 means none yet, so the first call always
     * takes the forward branch.
     */
    private int lastIndex = -1;

    protected void onCreate(Bundle savedInstanceState) {
        // Created before the liveness check so setOnBusy and onDestroy find a helper on either
        // branch.
        mBusyDialogHelper = new BusyDialogHelper(this);
        // A missing global visitor counts as live; only an explicit not-live report takes the
        // relaunch branch.
        if (Docker.getGlobalVisitor() == null || Docker.getGlobalVisitor().isAppLive()) {
            super.onCreate(savedInstanceState);
            mTag = getClass().getSimpleName();
            Logger.td(mTag, "onCreate: ");
            initFinishAllActivityAndCleanData();
            mContext = this;
        } else {
            // Not live: start a fixed launch component by explicit package and class name, then
            // kill this process whether or not the start succeeded.
            String myPackageName = "com.dortefen.jobone";
            String launchActivity = "com.dortefen.bangjob.common.login.activity.LaunchActivity";
            ComponentName componentName = new ComponentName(myPackageName, launchActivity);
            try {
                Intent intent = new Intent();
                intent.setComponent(componentName);
                startActivity(intent);
                Logger.td(mTag, "重新启动招才猫");
            } catch (Exception e) {
                Logger.td(mTag, e.getMessage());
            }
            Logger.td(mTag, "杀死当前进程");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void initFinishAllActivityAndCleanData() {
        // Main-thread listener for the finish-all event, kept until onDestroy, so stopped
        // activities in the back stack also finish when onOptionsItemSelected posts it.
        Subscription subscription = RxBus.getInstance().toObservableOnMain(JobActions.FINISH_ALL_ACTIVITY_AND_CLEAN_DATA)
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        Logger.d("BaseActivity","[initFinishAllActivityAndCleanData] onNext");
                        // Goes through the overridden finish, so each closing screen plays the
                        // slide-out transition.
                        finish();
                    }
                });

        addSubscriptionInPrivate(subscription);
    }

    private void initShowKickOutDialog() {
        // Persisted flag from shared preferences; when it is set the dialog shows at once and no
        // listener is added for this resume.
        boolean showKickout = SpManager.getSP().getBoolean("key_user_kickout_flag",false);
        Logger.dn("lzq","showKickout" + showKickout);
        if (showKickout) {
            showKickoutDialog();
        }else {
            // Otherwise wait for the kick-out event; when it arrives the subclass hooks run around
            // the dialog in order: beforeKickout, the dialog, then kickOutOperate.
            Subscription subscribe = RxBus.getInstance().toObservableOnMain("im_kick_out_show")
                    .subscribe(new SimpleSubscriber<Event>() {
                        @Override
                        public void onNext(Event event) {
                            super.onNext(event);
                            beforeKickout();
                            showKickoutDialog();
                            kickOutOperate();
                        }
                    });

            // Recreated lazily because unKickSubscription sets it to null on every pause.
            if (mKickCompositeSubscription == null) {
                mKickCompositeSubscription = new CompositeSubscription();
            }

            mKickCompositeSubscription.add(subscribe);
        }
    }

    /**
     * Hook for subclasses, empty here; it runs before the dialog when the kick-out event arrives,
     * not when the persisted flag triggers the dialog.
     */
    protected void beforeKickout() {

    }

    /**
     * Hook for subclasses, run after the dialog is shown in response to the kick-out event.
     */
    protected void kickOutOperate() {

    }

    private void showKickoutDialog() {
        // One dialog instance is reused per activity; onDestroy closes it and clears the field.
        if (kickOutDialog == null) {
            kickOutDialog = new KickOutDialog();
        }
        kickOutDialog.show(this);
    }

    private void unKickSubscription() {
        if (mKickCompositeSubscription != null) {
            mKickCompositeSubscription.unsubscribe();
            mKickCompositeSubscription = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserPathMgr.getInstance().onPageVisible(this);
        isShowing = true;
        // Marks this as the visible activity; onPause clears it only if no other activity has
        // replaced it in the meantime.
        curShowActivity = this;
        Logger.dn("lzq", "[onResume]===" + this.getClass().getSimpleName());
        // The kick-out service decides by simple class name which activities may show the dialog;
        // with no service registered, nothing is set up.
        CFKickoutService cfKickoutService = Docker.getService(CFKickoutService.class);
        if (cfKickoutService != null) {
            boolean aliveFC = cfKickoutService.isActiveAct(this.getClass().getSimpleName());
            if (aliveFC) {
                initShowKickOutDialog();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        UserPathMgr.getInstance().onPageInVisible(this);
        isShowing = false;
        // If another activity resumed before this pause, its value is left in place.
        if (curShowActivity == this) {
            curShowActivity = null;
        }
        // Stops listening for kick-out while not in front, so each resume adds exactly one
        // listener.
        unKickSubscription();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The first child of the content frame is captured once; if no content view is set yet it
        // stays null and is retried on the next onStart.
        if (rootView == null) {
            rootView = ((ViewGroup) findViewById(android.R.id.content))
                    .getChildAt(0);
            if (rootView != null) {
                rootView.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Runs each time the activity leaves the screen, but only when a CFTimingPush service is
        // registered.
        if (Docker.hasService(CFTimingPush.class)){
            Docker.getService(CFTimingPush.class).startAwaken(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registered listeners see every result first, whatever its code.
        filterActivityResultListner(requestCode, resultCode, data);
        // Result code 1 with a prompt extra, as sent by backActivityShowPrompt, shows a toast; an
        // empty or missing prompt shows nothing. Example: a child finishing with
        // backActivityShowPrompt("Saved", TYPE_PROMPT_CONFIRM) gives a success-style toast.
        if (resultCode == SHOW_PROMPT && data != null) {
            String prompt = data.getStringExtra("prompt");
            int type = data.getIntExtra("prompt_type", -1);
            if (!StringUtils.isNullOrEmpty(prompt)) {
                // Alert and unknown types use the fail style, confirm and info the success style;
                // a missing type reads as -1 and falls to the default.
                switch (type) {
                    case TYPE_PROMPT_ALERT:
                        IMCustomToast.makeText(this, prompt,
                                IMCustomToast.TYPE_FAIL).show();
                        break;
                    case TYPE_PROMPT_CONFIRM:
                        IMCustomToast.makeText(this, prompt,
                                IMCustomToast.TYPE_SUCCESS).show();
                        break;
                    case TYPE_PROMPT_INFO:
                        IMCustomToast.makeText(this, prompt,
                                IMCustomToast.TYPE_SUCCESS).show();
                        break;
                    default:
                        IMCustomToast.makeText(this, prompt,
                                IMCustomToast.TYPE_FAIL).show();
                        break;
                }
            }
        }
    }


    /**
     * Empty by default; subclasses override it to receive data from fragments.
     */
    @Override
    public void onFragmentCallback(Intent data) {
    }

    private void filterActivityResultListner(int requestCode, int resultCode,
                                             Intent data) {
        if (actResultListenerList.isEmpty()) {
            return;
        }
        for (PreferenceManager.OnActivityResultListener condition : actResultListenerList) {
            if (null != condition) {
                // A listener that throws is logged and skipped, and the rest still receive the
                // result.
                try {
                    condition.onActivityResult(requestCode, resultCode, data);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e.toString());
                }
            }
        }
    }

    /**
     * fragment添加OnActivityResultListener
     *
     * @param condition
     */
    public void addActivityResultListner(PreferenceManager.OnActivityResultListener condition) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // result.
        if ((condition != null) && !(actResultListenerList.contains(condition))) {
            try {
                actResultListenerList.add(condition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * fragment移除OnActivityResultListener
     *
     * @param condition
     */
    public void removeActivityResultListner(PreferenceManager.OnActivityResultListener condition) {
        if (condition == null) {
            return;
        }
        try {
            actResultListenerList.remove(condition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing before putting has the same effect as a plain put: the latest callback for a code
     * wins.
     */
    public void addActivityPermissionListener(Integer requestCode, ActivityCompat.OnRequestPermissionsResultCallback condition) {
        activityPermissionListenerMap.remove(requestCode);
        activityPermissionListenerMap.put(requestCode, condition);
    }

    public void removeActivityPermissionListener(Integer requestCode) {
        activityPermissionListenerMap.remove(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass sees every result; the callback registered for this code, if any, runs
        // once and is then unregistered, so a repeated request needs a new registration.
        if (activityPermissionListenerMap.get(requestCode) != null) {
            activityPermissionListenerMap.get(requestCode).onRequestPermissionsResult(requestCode, permissions, grantResults);
            removeActivityPermissionListener(requestCode);
        }
    }


    protected String getTag() {
        return mTag;
    }

    public Handler getProxyCallbackHandler() {
        return mProxyCallbackHandler;
    }

    /**
     * Receives each ProxyEntity posted to getProxyCallbackHandler while the activity is still
     * referenced and not destroyed; empty here.
     */
    protected void onResponse(ProxyEntity response) {
    }

    /**
     * Static, with a weak reference, so queued messages do not keep a finished activity in memory.
     */
    private static class MyHandler extends Handler {
        private WeakReference<BaseActivity> mActivity;
        private boolean isDestroyed;

        public MyHandler(BaseActivity activity) {
            mActivity = new WeakReference<BaseActivity>(activity);
        }

        public void destroy() {
            isDestroyed = true;
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity;
            // Messages are dropped silently once the activity has been collected, and also once
            // destroy has been called.
            if (mActivity == null || (activity = mActivity.get()) == null) {
                return;
            }

            if (isDestroyed)
                return;

            // Only ProxyEntity objects reach onResponse; null messages and other object types are
            // logged and dropped.
            if (msg != null && msg.obj != null) {
                if (msg.obj instanceof ProxyEntity) {
                    activity.onResponse((ProxyEntity) msg.obj);
                } else {
                    Logger.te(activity.mTag, "proxy callback object is not ProxyEntity");
                }
            } else {
                Logger.te(activity.mTag, "proxy callback object is null");
            }

        }
    }


    /**
     * The menu comes from the framework's own menu resource, and selecting any item leads to the
     * full exit in onOptionsItemSelected.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.client_framework_menu, menu);
        return true;
    }

    /**
     * 结束所有页面并退出进程
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            //发送事件，告诉所有act,全部结束
            RxBus.getInstance().postEmptyEvent(JobActions.FINISH_ALL_ACTIVITY_AND_CLEAN_DATA);
            Logger.d("BaseActivity","[onOptionsItemSelected] send finish all act ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the event post even if posting failed, then clears notifications and ends the
        // process with System.exit(0), so the return value is never reached.
        Docker.getService(CFTimingPush.class).cleanAllNotification();
        System.exit(0);
        return true;
    }

    /**
     * 进入忙碌状态
     */
    public final void setOnBusy(boolean isOnbusy) {
        // Defaults to a cancelable busy dialog.
        setOnBusy(isOnbusy, true);
    }

    /**
     * 进入忙碌状态
     *
     * @param isOnbusy
     * @param isCancelable
     */
    public final void setOnBusy(boolean isOnbusy, boolean isCancelable) {
        // Delegates to the helper created in onCreate.
        mBusyDialogHelper.setOnBusy(isOnbusy,isCancelable);
    }

    /**
     * 进入忙碌状态 加title
     *
     * @param isOnbusy
     */
    public final void setOnBusyWithString(boolean isOnbusy, String loadingStr) {
        mBusyDialogHelper.setOnBusyWithString(isOnbusy,loadingStr);
    }

    /**
     * 返回上一页并弹出提示框，提示信息显示一定时间后自动隐藏
     *
     * @param msg
     * @param type
     */
    protected final void backActivityShowPrompt(String msg, int type) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("prompt", msg);
        returnIntent.putExtra("prompt_type", type);
        // Result code SHOW_PROMPT with the prompt and prompt_type extras is what onActivityResult
        // in the calling BaseActivity turns into a toast.
        setResult(SHOW_PROMPT, returnIntent);
        finish();
    }

    /**
     * When false, the activity is started through Docker's global context instead of this
     * activity; that path plays no slide transition, and any failure is only printed.
     */
    public void startActivity(Intent intent, boolean isFromActivity) {
        if (isFromActivity) {
            startActivity(intent);
        } else {
            try {
                Docker.getGlobalContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void startActivity(Intent intent) {
        // Every plain start, including those from subclasses, slides in from the right;
        // startActivityWithoutAnim or startActivityNoAnim avoid this.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Routes the framework overload to the animated variant.
        startActivityForResult(intent, requestCode, true);
    }

    public void startActivityNoAnim(Intent intent) {
        if (intent != null) {
            // Reorder-to-front brings an existing instance of the target activity to the front of
            // the task instead of creating another.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        super.startActivity(intent);
        overridePendingTransition(-1, -1);
    }

    public void startActivityForResult(Intent intent, int requestCode,
                                       boolean hasAnim) {
        // A null intent takes the no-animation branch even when hasAnim is true, and it is still
        // passed to the superclass.
        if (hasAnim && intent != null) {
            super.startActivityForResult(intent, requestCode);
            overridePendingTransition(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left);
        } else {
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            }
            super.startActivityForResult(intent, requestCode);
            overridePendingTransition(-1, -1);
        }
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent,
                                          int requestCode) {
        // Activities started from fragments get the same slide-in as startActivity.
        super.startActivityFromFragment(fragment, intent, requestCode);
        overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
    }

    @Override
    public void finish() {
        // Reverse slide of startActivity; it applies to every finish call, including the
        // finish-all listener and backActivityShowPrompt.
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }

    public void finishWithoutAnim() {
        // Bypasses the override, so the system default transition is used.
        super.finish();
    }

    public void startActivityWithoutAnim(Intent intent) {
        // Calls the superclass directly, skipping the slide transition added by the startActivity
        // override.
        super.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Clicks arrive from the root view registered in onStart; the keyboard is hidden only when
        // the clicked view carries the content id.
        if (view.getId() == android.R.id.content) {
            // 点击空白区域隐藏软键盘
            hideIMSoftKeyboard();
        }
    }

    public void hideIMSoftKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and some view has focus; that
        // view's window token identifies the window to hide it from.
        if (manager.isActive()) {
            View view = getCurrentFocus();
            if (view != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public String pageName() {
        return UserPathMgr.getClassName(this);
    }

    @Override
    public PageInfo pageInfo() {
        return mPageInfo;
    }

    protected void setTabWithAnim(TabHost host) {
        if (host == null) {
            return;
        }

        // Direction follows index order. Example on a 1080-px screen going from tab 0 to tab 2:
        // the old view moves from 0 to -1080 and the new one from 1080 to 0. Going from 2 to 1, or
        // staying on the same index, takes the else branch with mirrored offsets.
        int now_index = host.getCurrentTab();
        int width = this.getResources().getDisplayMetrics().widthPixels;

        if (now_index > lastIndex) {
            if (last != null) {
                TranslateAnimation out = new TranslateAnimation(0, -width, 0, 0);
                // Both animations last animDuration, which is 300 ms.
                out.setDuration((long) animDuration);
                last.startAnimation(out);
            }
            TranslateAnimation in = new TranslateAnimation(width, 0, 0, 0);
            in.setDuration((long) animDuration);
            host.getCurrentView().startAnimation(in);
        } else {
            if (last != null) {
                TranslateAnimation out = new TranslateAnimation(0, width, 0, 0);
                out.setDuration((long) animDuration);
                last.startAnimation(out);
            }
            TranslateAnimation in = new TranslateAnimation(-width, 0, 0, 0);
            in.setDuration((long) animDuration);
            host.getCurrentView().startAnimation(in);
        }
        // Remembered for the next call; on the first call there is no outgoing view to animate.
        last = host.getCurrentView();
        lastIndex = now_index;
    }

    @Override
    public boolean isDestroyed() {
        return isDestroyed;
    }


    /**
     * Null when no BaseActivity is currently resumed.
     */
    public static Activity getCurShowActivity() {
        return curShowActivity;
    }

    private void addSubscriptionInPrivate(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * 取消rx订阅（私有方法,子类不要去调用, 此方法只处理自己维护的CompositeSubscription）
     */
    private void unsubscribeInPrivate() {
        // Set to null after unsubscribing because an unsubscribed CompositeSubscription also
        // unsubscribes anything added to it later.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    protected void invokeFragmentManagerNoteStateNotSaved() {
        // FragmentActivityMate, in the androidx fragment package, supplies this activity's
        // FragmentController; when it returns null nothing is done.
        FragmentController controller = FragmentActivityMate.getFragmentController(this);
        if (controller != null) {
            controller.noteStateNotSaved();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.td(getTag(), "onConfigurationChanged");
    }

    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // This persistable overload only logs after the superclass; the single-bundle overload
        // above is the one that also resets fragment state.
        super.onSaveInstanceState(outState, outPersistentState);
        Logger.td(getTag(), "onSaveInstanceState");
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.td(getTag(), "onRestoreInstanceState");
    }

    @Override
    public Map<String, String> pageExt() {
        // No extra page fields by default; subclasses may return a map.
        return null;
    }
}
