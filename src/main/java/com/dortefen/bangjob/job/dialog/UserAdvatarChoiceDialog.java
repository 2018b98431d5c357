/*
 * Lets the user pick one of two avatar images, shown side by side from the check result's two icon
 * paths, and then confirm, re-upload or cancel. Clicks pass a 300 ms debounce before onClick
 * dispatches them, and confirm and cancel each run a background task whose success or error ends
 * in closeDialog. The status listener hears onDialogStatusChanged(true) on create and false plus
 * onTaskFinished on close, and a successful confirm also reports the chosen icon path through
 * onValueChange. The back key runs the same cancel task instead of dismissing directly.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.interfaces.CheckTaskStatusChangeListener;
import com.dortefen.bangjob.job.task.CancelUserAdvataTask;
import com.dortefen.bangjob.job.task.ConfirmUserAdvataTask;
import com.dortefen.bangjob.job.userprofile.model.CheckAdvataVo;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserAdvatarChoiceDialog extends RxDialog implements View.OnClickListener {
    private static final int MIN_CLICK_INTERVAL = 300;
    private SimpleDraweeView mAdvataLeft;
    private SimpleDraweeView mAdvataRight;
    private ImageView mSelectCircleLeft;
    private ImageView mSelectCircleRight;
    private ImageView mSelectArrowLeft;
    private ImageView mSelectArrowRight;
    private TextView mConfirmBtn;
    private TextView mReuploadBtn;
    private ImageView mCloseBtn;
    private SimpleDraweeView mShadowLeft;
    private SimpleDraweeView mShadowRight;

    private Activity attachActivity;
    private CheckTaskStatusChangeListener mStatusListener; //日志 页面 打开关闭变化监听器
    private CheckAdvataVo mCheckResult;
    //300ms内不响应任何事件，
    private long mLastClickTime;
    /**
     * True means the left image (zcmicon) is chosen; it starts true, so confirming without tapping
     * either image submits the left one.
     */
    private boolean isUserSlectedLeft = true;


    public UserAdvatarChoiceDialog(Context context, CheckAdvataVo checkAdvataVo, CheckTaskStatusChangeListener listener) {
        super(context, R.style.dialog_goku);
        // attachActivity stays null when the context is not an Activity.
        if (context instanceof Activity) {
            attachActivity = (Activity) context;
        }
        mStatusListener = listener;
        mCheckResult = checkAdvataVo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        bindListener();
        // Paired with the false notification in closeDialog, so the listener can track whether the
        // dialog is open.
        if (mStatusListener != null) {
            mStatusListener.onDialogStatusChanged(true);
        }

    }

    private void initView() {
        setContentView(R.layout.dialog_user_avatar_choice);
        mCloseBtn = (ImageView) findViewById(R.id.btn_close);
        mSelectCircleLeft = (ImageView) findViewById(R.id.iv_select_bg_left);
        mSelectCircleRight = (ImageView) findViewById(R.id.iv_select_bg_right);
        mSelectArrowLeft = (ImageView) findViewById(R.id.iv_select_arrow_left);
        mSelectArrowRight = (ImageView) findViewById(R.id.iv_select_arrow_right);
        mAdvataLeft = (SimpleDraweeView) findViewById(R.id.sdv_head_icon_left);
        mAdvataRight = (SimpleDraweeView) findViewById(R.id.sdv_head_icon_right);
        mConfirmBtn = (TextView) findViewById(R.id.btn_confirm);
        mReuploadBtn = (TextView) findViewById(R.id.btn_reupload);
        mShadowLeft = (SimpleDraweeView) findViewById(R.id.head_shadow_left);
        mShadowRight = (SimpleDraweeView) findViewById(R.id.head_shadow_right);
        // A null result or an empty icon path leaves that image view without a URI; non-empty
        // paths go through getFullPicUrl first.
        if (mCheckResult != null) {
            if (!TextUtils.isEmpty(mCheckResult.getZcmicon())) {
                String advataUrl = JobFunctionalUtils.getFullPicUrl(mCheckResult.getZcmicon());
                mAdvataLeft.setImageURI(Uri.parse(advataUrl));
            }

            if (!TextUtils.isEmpty(mCheckResult.getUmcicon())) {
                String advataUrl = JobFunctionalUtils.getFullPicUrl(mCheckResult.getUmcicon());
                mAdvataRight.setImageURI(Uri.parse(advataUrl));
            }
        }
    }

    private void bindListener() {
        mCloseBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mReuploadBtn.setOnClickListener(this);
        mReuploadBtn.setOnClickListener(this);
        mAdvataLeft.setOnClickListener(this);
        mAdvataRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped here, which also keeps confirm or cancel from starting
        // their tasks twice in quick succession.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_close:
                reportCancleAction();
                break;
            case R.id.btn_confirm:
                confirmUserAdvata();
                break;
            case R.id.btn_reupload:
                reuploadUserAdvata();
                break;
            case R.id.sdv_head_icon_left:
                selectAdvata(true);
                break;
            case R.id.sdv_head_icon_right:
                selectAdvata(false);
                break;
            default:
                break;

        }
    }

    /**
     * Notifies the listener before dismissing so it can reset its task state; without a listener
     * it only dismisses.
     */
    private void closeDialog() {
        if (mStatusListener != null) {
            mStatusListener.onDialogStatusChanged(false);

            //关闭弹窗后， 任务状态置位
            mStatusListener.onTaskFinished();
        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
        reportCancleAction();
    }

    /**
     * Accepts a click only when at least 300 ms have passed since the last accepted one, and only
     * accepted clicks update mLastClickTime. Example: accepted at 1000 ms, a tap at 1200 (gap 200)
     * is ignored, and a tap at 1350 (gap 350) is accepted and becomes the new reference. The first
     * click passes because the field starts at 0.
     */
    private boolean isFastClick() {
        long currentT = System.currentTimeMillis();
        if ((currentT - mLastClickTime) < MIN_CLICK_INTERVAL) {
            return true;
        }

        mLastClickTime = currentT;
        return false;
    }

    private void confirmUserAdvata() {
        //上传头像
        ConfirmUserAdvataTask task = new ConfirmUserAdvataTask(isUserSlectedLeft);
        // The task runs on the io scheduler and its callbacks run on the main thread, since they
        // show toasts and dismiss the dialog.
        addSubscription(task.exeForObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                String content = "头像上传成功";
                // Server text, when present, replaces the default success message.
                if (!TextUtils.isEmpty(s)) {
                    content = s;
                }
                IMCustomToast.makeText(getContext(), content, IMCustomToast.TYPE_SUCCESS);
                if (mStatusListener != null) { //标识当前不需要再进行检测
                    // Reports the path of the image the user chose, matching the flag that was
                    // sent to the task.
                    String advata = isUserSlectedLeft ? mCheckResult.getZcmicon() : mCheckResult.getUmcicon();
                    mStatusListener.onValueChange(advata);
                }
                closeDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String content = "头像上传失败";
                // Only an ErrorResult's message is shown, and any other failure shows the default
                // failure text; either way the dialog closes.
                if (e instanceof ErrorResult) {
                    content = e.getMessage();
                }
                IMCustomToast.makeText(getContext(), content, IMCustomToast.TYPE_FAIL);
                closeDialog();
            }
        }));

        // Logged as soon as the task is started, not when it finishes.
        ZCMTrace.trace(pageInfo(), "zcm_mine_avatar_comfirm_sure_click");
    }

    private void reportCancleAction() {
        // Closing waits for the task: success and error both lead to closeDialog, so the dialog
        // stays up while the request is in flight.
        addSubscription(new CancelUserAdvataTask().exeForObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onNext(Object status) {
                        super.onNext(status);
                        //成功后， 关闭弹窗
                        closeDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        closeDialog();
                    }
                }));
        ZCMTrace.trace(pageInfo(), "zcm_mine_avatar_comfirm_close_click");
    }


    private void reuploadUserAdvata() {
        //日志上传
        reportCancleAction();
        //启动头像编辑页面
        if (mCloseBtn != null) {
            // The editor route opens 200 ms later, posted on a view of this dialog, while the
            // cancel request started just above closes the dialog on its own schedule.
            mCloseBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ARouter.getInstance().build("/bangjob/job_draw_personal_info_edit").navigation();
                    ZCMTrace.trace(pageInfo(), "zcm_mine_avatar_comfirm_reupload_click");
                }
            }, 200);
        }
    }

    /**
     * Toggles the circle, arrow and shadow marks so only the chosen side shows them; INVISIBLE
     * keeps the hidden side's layout space, so nothing shifts.
     */
    private void selectAdvata(boolean isLeft) {
        isUserSlectedLeft = isLeft;
        mSelectCircleLeft.setVisibility(isUserSlectedLeft ? View.VISIBLE : View.INVISIBLE);
        mSelectCircleRight.setVisibility(isUserSlectedLeft ? View.INVISIBLE : View.VISIBLE);
        mSelectArrowLeft.setVisibility(isUserSlectedLeft ? View.VISIBLE : View.INVISIBLE);
        mSelectArrowRight.setVisibility(isUserSlectedLeft ? View.INVISIBLE : View.VISIBLE);
        mShadowLeft.setVisibility(isUserSlectedLeft ? View.VISIBLE : View.INVISIBLE);
        mShadowRight.setVisibility(isUserSlectedLeft ? View.INVISIBLE : View.VISIBLE);

    }

    @Override
    public void show() {
        // The show trace is logged here rather than in onCreate, so it fires on every show call.
        super.show();
        ZCMTrace.trace(pageInfo(), "zcm_mine_avatar_comfirm_show");
    }
}
