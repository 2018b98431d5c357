/*
 * Base presenter for the MVP layer, tied to one view. init stores the view and runs onCreate,
 * which registers with EventBus, lets the view build itself, copies intent extras into fields by
 * reflection, and creates a main-looper handler. Model tasks are submitted with this presenter as
 * listener; their before and after callbacks are posted as messages to that handler, so results
 * reach the subclass hooks on the main thread. A result is dropped once the view is gone or
 * destroyed. The remaining methods are empty hooks that hosting activities, dialogs and fragments
 * call to forward their lifecycle events.
 */
package com.dortefen.bangjob.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.mvp.exception.MvpException;
import com.dortefen.bangjob.mvp.task.ITask;
import com.dortefen.bangjob.mvp.task.ModelTask;
import com.dortefen.bangjob.mvp.task.OnModelTaskExeListener;
import com.dortefen.bangjob.mvp.task.TaskDisposeCenter;
import com.dortefen.client.core.logger.core.Logger;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * description: mvp架构的基础Presenter，业务模块需要新建的Presenter，继承自这个
 * <p>
 * 生命周期分三种：
 * <p>
 * 与Activity、Fragment、Handler(握在MvpView的引用)以及ModelTask的生命周期一致
 * <p>
 * 既然这个是mvp架构的意思,那么就需要将它的主要角色Model考虑到
 * <p>
 * {@link #onRequestDataSuccess(ModelTask)}与{@link #onRequestDataFail(ModelTask)}两个方法可以重写
 * <p>
 * 集成Model通过订阅者的方式,无法严格的限制Model(本地/远程/获取数据/保存)
 * <p>
 * 不过可以使用接口来进行类似限制，也可以用包名来区分。
 **/
public class BasePresenter<V extends IMvpView> implements OnModelTaskExeListener {

    /**
     * Message codes that tell the handler whether a task is starting or has finished.
     */
    private final int WHAT_BEFORE = 0;
    private final int WHAT_AFTER = 1;

    /*MvpView的实现者(即Presenter中需要依赖view、model...)*/
    protected V mView;

    /**
     * Log tag; for a subclass named LoginPresenter the constructor turns it into
     * "[--LoginPresenter--]".
     */
    protected String mTag = "BasePresenter";

    public BasePresenter() {
        super();
        mTag = "[--" + getClass().getSimpleName() + "--]";
    }

    /**
     * 生命周期
     */

    //不能对外开放此方法,在对外方法中调用
    protected void onCreate() {
        //注册EventBus
        EventBus.getDefault().register(this);
        //初始化view,便于绑定
        mView.initView();
        //从启动该V的intent中获取数据
        initData();

        // Created last, after mView is set by init, because the handler keeps a weak reference to
        // that view; task callbacks arriving before init would find no handler.
        initHandler();
    }

    protected void initData() {
        //获取数据
        getIntentData();
    }

    protected void onDestory() {
        // Subclasses overriding this must call super, or the presenter stays registered with
        // EventBus.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Entry point from the hosting view: mView is assigned before onCreate, since initView, intent
     * reading and the handler all depend on it.
     */
    public final void init(V mView) {
        this.mView = mView;
        onCreate();
    }

    public final void start() {
        onStart();
    }

    public final void resume() {
        onResume();
    }

    public final void pause() {
        onPause();
    }

    public final void stop() {
        onStop();
    }

    public final void destory() {
        onDestory();
    }

    protected void onStart() {
    }

    protected void onPause() {
    }

    protected void onStop() {
    }

    protected void onResume() {
    }

    //==============================================================通信方法

    /**
     * 任务提交中心，具体使用详见{@link TaskDisposeCenter}
     * <p>
     * 如果业务需要多个地方使用该在任务，可以考虑使用Push的方式来通知V层，任务的结果。
     *
     * @param task 定义一个任务
     *             考虑到可能全部的回调都不用，设置null就行
     */
    protected final void submitModelTask(@NonNull ModelTask task, ModelTask.BusEventConfig eventConfig) {
        // This presenter becomes the task's listener, so onExeBefore and onExeAfter below receive
        // its progress; eventConfig may be null.
        task.setOnTaskExeListener(this);
        task.setBusEventConfig(eventConfig);
        TaskDisposeCenter.getInstance().submit(task);
    }

    protected final void submitModelTask(@NonNull ModelTask task) {
        submitModelTask(task, null);
    }

    /**
     * Resubmission is looked up by task class in TaskDisposeCenter rather than by instance.
     */
    protected final void resubmitTask(Class<? extends ITask> clazz) {
        TaskDisposeCenter.getInstance().resubmitTask(clazz);
    }

    /**
     * 需要在子线程实现
     * {@link #onRequestDataBefore(ModelTask)}
     */
    @Override
    public void onExeBefore(ModelTask modelTask) {
        //使用Handle将数据将数据返回给主线程
        Message message = Message.obtain();
        // Message.obtain reuses a pooled message; the task object rides in obj and is cast back in
        // handleMessage.
        message.what = WHAT_BEFORE;
        message.obj = modelTask;
        handler.sendMessage(message);
    }

    /**
     * 需要在子线程实现
     * {@link #onRequestDataSuccess(ModelTask)}
     * <p>
     * {@link #onRequestDataFail(ModelTask)}
     */
    @Override
    public void onExeAfter(ModelTask modelTask) {
        //使用Handle将数据将数据返回给主线程
        Message message = Message.obtain();
        // Success and failure share this one message code; onResponse later splits them by the
        // task's status.
        message.what = WHAT_AFTER;
        message.obj = modelTask;
        handler.sendMessage(message);
    }

    private final void onResponse(ModelTask modelTask) {
        // Checked again here although the handler also checks, so a result is never handed to a
        // destroyed view.
        if (mView == null || mView.isDestroyed()) {
            //销毁后不在接受得到的资料
            return;
        }
        ModelTask.StatusCode status = modelTask.getStatusCode();
        if (status == ModelTask.StatusCode.ERROR) {
            // ERROR is treated as a status the task never set and throws on the main thread; a
            // status other than SUCCESS, FAIL or ERROR is silently ignored.
            throw new MvpException("请设置回调ModelTask的状态(参见方法setStatusCode)");
        } else if (status == ModelTask.StatusCode.SUCCESS) {
            onRequestDataSuccess(modelTask);
        } else if (status == ModelTask.StatusCode.FAIL) {
            onRequestDataFail(modelTask);
        }
    }


    /**
     * 数据
     */

    protected void onRequestDataBefore(ModelTask task) {
    }

    protected void onRequestDataSuccess(ModelTask task) {
    }

    protected void onRequestDataFail(ModelTask task) {
    }

    /**
     * Bound to the main looper, so task callbacks posted from any thread run on the UI thread; the
     * weak reference lets a pending message outlive the view without keeping it in memory.
     */
    private final class MyHandler extends Handler {
        private WeakReference<V> mViewReference;

        private MyHandler(V mView) {
            super(Looper.getMainLooper());
            mViewReference = new WeakReference<>(mView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mViewReference == null) {
                return;
            }
            V mView = mViewReference.get();
            if (mView == null) {
                return;
            }
            //防止销毁后,收到请求结果
            if (mView.isDestroyed()) {
                return;
            }
            // Codes other than the two defined ones are ignored.
            switch (msg.what) {
                case WHAT_BEFORE:
                    onRequestDataBefore((ModelTask) msg.obj);
                    break;
                case WHAT_AFTER:
                    onResponse((ModelTask) msg.obj);
                    break;
            }
        }
    }

    /**
     * Created at most once by initHandler, so calling onCreate again keeps the first handler and
     * its first view reference.
     */
    private MyHandler handler;

    private void initHandler() {
        if (handler == null) {
            handler = new MyHandler(mView);
        }
    }

    //==========================================================种子模式获取数据=========================================================

    //请以此为开头
    private final static String PARAM = "PARAM";

    /**
     * Example: a field PARAM_STRING_USERID holding "user_id" alongside a field userid splits into
     * PARAM, STRING, USERID, so userid gets getStringExtra("user_id"). Only fields declared in the
     * concrete class are scanned. A name with extra underscores, such as PARAM_STRING_USER_ID,
     * gives four parts and is skipped. The view must be an Activity, an attached Fragment, or a
     * View whose context is an Activity.
     */
    private final void getIntentData() {
        Activity activity = null;
        if (mView instanceof Activity) {
            activity = (Activity) mView;
        } else if (mView instanceof Fragment) {
            activity = ((Fragment) mView).getActivity();
        } else if (mView instanceof View) {
            activity = (Activity) ((View) mView).getContext();
        } else {
            Logger.td(mTag, "[getIntentData]JobView目前的实现者限于View、Activity、Fragment");
            return;
        }

        Intent intent = activity.getIntent();
        Class<?> classz = this.getClass();
        Field[] fs = classz.getDeclaredFields();
        Field targetField;
        String dbgMsg = "";
        for (Field keyField : fs) {
            dbgMsg = keyField.getName();
            String[] splys = dbgMsg.split("_");
            if (splys.length == 3) {
                if (!PARAM.equals(splys[0])) {
                    continue;
                }
                try {
                    targetField = classz.getDeclaredField(splys[2].toLowerCase());
                    if (targetField == null) {
                        continue;
                    }
                } catch (NoSuchFieldException e) {
                    continue;
                }
                Object obj = null;
                try {
                    keyField.setAccessible(true);
                    // The key field must hold a String. Only STRING, LONG, INT and SERIALIZABLE
                    // are read; any other type word leaves obj null and nothing is set.
                    if ("STRING".equals(splys[1])) {
                        String key = (String) keyField.get(this);
                        obj = intent.getStringExtra(key);
                    } else if ("LONG".equals(splys[1])) {
                        String key = (String) keyField.get(this);
                        // LONG and INT default to 0, which is never null, so their target fields
                        // are overwritten with 0 when the extra is absent; missing STRING or
                        // SERIALIZABLE extras leave the field untouched.
                        obj = intent.getLongExtra(key, 0l);
                    } else if ("INT".equals(splys[1])) {
                        String key = (String) keyField.get(this);
                        obj = intent.getIntExtra(key, 0);
                    } else if ("SERIALIZABLE".equals(splys[1])) {
                        String key = (String) keyField.get(this);
                        obj = intent.getSerializableExtra(key);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                if (obj != null) {
                    try {
                        targetField.setAccessible(true);
                        // A value whose type does not fit the target field raises
                        // IllegalArgumentException, which is printed and skipped.
                        targetField.set(this, obj);
                        Logger.td("MvpPresenter", "[getIntentData]param = " + dbgMsg + "-- value = " + obj);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    public String getString(int rid) {
        // Resolves through the application's resources, so it works without a view context.
        return App.getApp().getResources().getString(rid);
    }

    //=================================================传递给View的常用交互
    protected final void toastError(int errCode, String msg) {
        // These helpers forward to the view and need init to have set mView.
        mView.toastError(errCode, msg);
    }

    protected final void toastError(ModelTask task) {
        mView.toastError(task.getErrorCode(), task.getErrorMsg());
    }

    protected final void toastMsg(String msg) {
        mView.toastMsg(msg);
    }

    //===================================关于EventBus的一些方法

    //为防止订阅者在收到通知后不处理的情况，会在BasePresenter中先处理一次。
    public void onEventMainThread(Object event) {

    }

    /**
     * 关于Activity生命周期的传递内容
     */

    protected void onActivityCreate(Bundle savedInstanceState) {
    }

    protected void onActivityStart() {
    }

    protected void onActivityStop() {
    }

    protected void onActivityPause() {
    }

    protected void onActivityResume() {
    }

    protected void onActivityRestart() {
    }

    protected void onActivityDestroy() {
    }

    protected void onActivityNewIntent(Intent intent) {
    }

    protected void onActivitySaveInstanceState(Bundle outState) {
    }

    protected void onActivityRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onActivityAttachedToWindow() {

    }

    public void onActivityDetachedFromWindow() {

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public boolean onActivityTouchEvent(MotionEvent event) {
        // Returns false so that, by default, the hosting activity treats the touch as unhandled by
        // the presenter.
        return false;
    }

    public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
        // Same default for key events: false means the presenter did not consume the key.
        return false;
    }

    /**
     * 关于dialog生命周期的传递
     */

    protected void onDialogCreate(Bundle savedInstanceState) {
    }

    protected void onDialogStart() {
    }

    protected void onDialogStop() {
    }

    /**
     * Dialog 已经Attached到window
     */
    public void onDialogAttachedToWindow() {
    }

    /**
     * Dialog 已经Detached到window
     */
    public void onDialogDetachedFromWindow() {
    }

    /**
     * 关于Fragment的生命周期
     */

    public void onFragmentAttach(Activity attachActivity) {
    }

    public void onFragmentCreate(Bundle savedInstanceState) {
    }

    public void onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    // View已经结构好了，现在就可以进行一些操作
    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onFragmentDetach() {
    }

    public void onFragmentPause() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentStart() {
    }

    public void onFragmentStop() {
    }

    public void onFragmentDestroy() {
    }

    // 销毁View。
    public void onFragmentDestroyView() {
    }

    // 接收Fragment返回的数据
    public void onFragmentActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
