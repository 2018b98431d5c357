/*
 * Shows full-screen guide images over a page, chosen by a type constant and by whether the screen
 * is wide. Single-image types close on the first tap. The job-list and discover types step through
 * an image array, with canDismiss false until the last image shows, and only a tap after that
 * closes the dialog. Each shown type sets a per-user boolean in SpManager, so callers can check
 * isShowed before showing again. The static show routes the invite-list and job-list types through
 * RollManager and shows the rest at once, and the static isShowing tracks whether any instance is
 * between onStart and onStop.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.fragment.JobManagementFragment;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

/**
 * 全屏滑动图片提示
 */
public class JobFullScreenGuideDialog extends RollRxDialog {

    private View containerView;
    /**
     * -1 matches no case, so a dialog without a real type falls to the default branch.
     */
    private int type = -1;
    /**
     * When true, a tap closes the dialog; when false, a tap advances to the next image instead.
     */
    private boolean canDismiss = true;
    private View.OnClickListener clickListener = null;
    private double Ratio;//屏幕宽高比
    private DialogStatusListener mStatusListener;

    final int[] JOB_LIST_GUIDE_IMGS =
            {R.drawable.job_job_list1_guide_bg, R.drawable.job_job_list2_guide_bg};

    final int[] JOB_LIST_GUIDE_WIDE_IMAGES =
            {R.drawable.job_job_list1_guide_bg_width, R.drawable.job_job_list2_guide_bg_width};

    final int[] JOB_DISCOVER_GUIDE_IMGS =
            {R.drawable.job_guide_management_move, R.drawable.job_guide_discover_add };

    /**
     * Index into the current image array. It only grows, through showNextImage.
     */
    private int imageIndex = 0;

    /**
     * 聊天页
     */
    public static final int JOB_CHAT_ACTIVITY_TYPE = 4;

    /**
     * 简历详情
     */
    public static final int JOB_RESUME_DETAIL_TYPE = 2;
    /**
     * 邀约列表
     */
    public static final int INVITE_LIST_TYPE = 1;
    /**
     * 管理页
     */
    public static final int JOB_JOB_LIST_TYPE = 3;

    /**
     * 管理页发现tab
     */
    public static final int JOB_ADD_DISCOVER_TAB_TYPE = 5;

    /**
     * 设置-发现tab设置
     */
    public static final int JOB_SETTING_TAB_DISCOVER_TYPE = 6;

    /**
     * 是否正在显示
     */
    public static boolean isShowing = false;

    /**
     * A ratio above 0.7 counts as wide. For example, 1536x2048 gives 0.75 and uses the wide
     * images, while 1080x1920 gives 0.5625 and uses the normal ones.
     */
    private final float WideScreenMinRatio = 0.7F;//>0.7为宽屏幕

    public JobFullScreenGuideDialog(final Context context, int themeResId, int type,
                                    View.OnClickListener clickListener,
                                    DialogStatusListener statusListener) {
        super(context, themeResId);
        this.type = type;
        this.clickListener = clickListener;
        this.priority = 5;
        this.mStatusListener = statusListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_job_full_screen_guide);
        // The ratio must be computed before changeImageByType, which reads it to choose between
        // wide and normal images.
        updateRadio();
        containerView = findViewById(R.id.container);
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On close the order is: the caller's click listener, then the status listener's
                // onDismiss, then dismiss.
                if (canDismiss) {
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                    if(mStatusListener != null){
                        mStatusListener.onDismiss();
                    }
                    dismiss();
                } else {
                    showNextImage();
                }
            }
        });
        changeImageByType();
        if (mStatusListener != null) {
            // Called after the first image is set, handing this instance to the caller.
            mStatusListener.onDialogCreate(this);
        }
    }

    /**
     * 根据类型，切换图片
     */
    private void changeImageByType() {
        switch (type) {
            // Uses the image at the current index, so a redraw after a screen change keeps the
            // same step. The type is marked shown when it is first displayed, not when it is
            // closed.
            case JOB_JOB_LIST_TYPE:
                if(Ratio>WideScreenMinRatio) {
                    containerView.setBackgroundResource(JOB_LIST_GUIDE_WIDE_IMAGES[imageIndex]);
                }else {
                    containerView.setBackgroundResource(JOB_LIST_GUIDE_IMGS[imageIndex]);
                }
                setShowed(type);
                canDismiss = false;
                break;
            case JOB_RESUME_DETAIL_TYPE:
                ZCMTrace.trace(pageInfo(), "bjob_jianli_new");
                int resumeDetailGuide= Ratio>WideScreenMinRatio ? R.drawable.job_resume_detail_guide_bg_wide:R.drawable.job_resume_detail_guide_bg;
                containerView.setBackgroundResource(resumeDetailGuide);
                setShowed(type);
                break;
            // The chat type, and any type without its own case such as
            // JOB_SETTING_TAB_DISCOVER_TYPE, only get a red background and write no shown flag.
            case JOB_CHAT_ACTIVITY_TYPE:
                containerView.setBackgroundColor(Color.RED);
                break;
            case INVITE_LIST_TYPE:
                ZCMTrace.trace(pageInfo(), "bjob_yaoyue_new");
                int inviteListGuide= Ratio>WideScreenMinRatio ? R.drawable.job_invite_list_guide_bg_wide:R.drawable.job_invite_list_guide_bg;
                containerView.setBackgroundResource(inviteListGuide);
                setShowed(type);
                break;
            case JOB_ADD_DISCOVER_TAB_TYPE:
                containerView.setBackgroundResource(JOB_DISCOVER_GUIDE_IMGS[imageIndex]);
                canDismiss = false;
                setShowed(type);
                break;
            default:
                containerView.setBackgroundColor(Color.RED);
        }
    }

    /**
     * 切换提示图片
     */
    private void showNextImage() {
        switch (type) {
            case JOB_JOB_LIST_TYPE:
                if(Ratio>WideScreenMinRatio) {
                    showNextImage(JOB_LIST_GUIDE_WIDE_IMAGES);
                }else {
                    showNextImage(JOB_LIST_GUIDE_IMGS);
                }
                break;
            case JOB_ADD_DISCOVER_TAB_TYPE:
                showNextImage(JOB_DISCOVER_GUIDE_IMGS);
                break;
            default:
                break;
        }

    }

    private void showNextImage(int imgArr[]) {
        // With two images, the first tap makes imageIndex 1, and since 1 >= 2 - 1, canDismiss
        // turns true while the second image is shown; the next tap then closes the dialog.
        canDismiss = ++imageIndex >= imgArr.length - 1;
        //防止索引越界
        if (imageIndex < imgArr.length) {
            containerView.setBackgroundResource(imgArr[imageIndex]);
        }
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so back never closes the dialog by itself. The listener receives a
        // null view and must handle it.
        if (clickListener != null) {
            clickListener.onClick(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            // Returning true consumes the back key, so the default key handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isShowing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowing = false;
    }

    /**
     * Three types use fixed prefixes followed by the user id. All others use a formatted key, so
     * type 3 becomes "job_full_guide_showed_type3_" followed by the user id.
     */
    private static String getSPKey(int type) {
        switch (type) {
            case INVITE_LIST_TYPE:
                return "job_invite_list_guide_show" + User.getInstance().getUid();
            case JOB_RESUME_DETAIL_TYPE:
                return "job_resume_detail_guide_show" + User.getInstance().getUid();
            case JOB_CHAT_ACTIVITY_TYPE:
               return "job_chat_activity_guide_show" + User.getInstance().getUid();
            default:
                return String.format("%s%s_%s", "job_full_guide_showed_type", type, User.getInstance().getUid());
        }
    }

    public static boolean isShowed(int type) {
        String key = getSPKey(type);
        // Defaults to false, so a type that has never been shown reads as not shown.
        return SpManager.getSP().getBoolean(key, false);
    }

    public static void setShowed(int type) {
        String key = getSPKey(type);
        SpManager.getSP().setBoolean(key, true);
    }

    /**
     * 显示提示图片
     */
    public static void show(final Activity activity, int type) {
        show(activity, type, null);
    }

    /**
     * 显示提示图片
     */
    public static void show(final Activity activity, int type, final View.OnClickListener clickListener) {
        show(activity, type, clickListener, null);
    }

    /**
     * 显示提示图片
     */
    public static void show(final Activity activity, int type, final View.OnClickListener clickListener, DialogStatusListener statusListener) {
        // An activity that is not active gets no dialog, and nothing is queued.
        if (!AndroidUtil.isActive(activity)) {
            return;
        }
        JobFullScreenGuideDialog dialog = new JobFullScreenGuideDialog(activity, R.style.Transparent, type, clickListener, statusListener);
        dialog.setCanceledOnTouchOutside(false);
        // The invite list joins the activity's RollManager queue, and the job list joins it tagged
        // with JobManagementFragment.TAG; every other type shows immediately.
        if(type == INVITE_LIST_TYPE){
            RollManager.enqueueApply(activity, dialog.getRollHolder());
        }else if(type == JOB_JOB_LIST_TYPE){
            RollManager.enqueueApply(activity, dialog.getRollHolder(), JobManagementFragment.TAG);
        }else {
            dialog.show();
        }
    }

    private void updateRadio(){
        if(getContext()!=null){
            DisplayMetrics dm= getContext().getResources().getDisplayMetrics();
            // The cast to double applies before the division, so this is not integer division,
            // which would give 0 for any portrait screen.
            Ratio=(double) dm.widthPixels/dm.heightPixels;//宽高比
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    /**
     * Recomputes the ratio and redraws the current step. changeImageByType also writes the shown
     * flag again and, for the job-list and discover types, sets canDismiss back to false.
     */
    public void onScreenChange(){
        updateRadio();
        changeImageByType();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping both listeners on detach stops the dialog from holding the caller's objects
        // after it leaves the window.
        if(clickListener != null){
            clickListener = null;
        }
        if(mStatusListener != null){
            mStatusListener = null;
        }
    }

    /**
     * Callbacks to the caller: onDialogCreate runs after the first image is set in onCreate, and
     * onDismiss runs just before a tap closes the dialog, but not on back.
     */
    public interface DialogStatusListener {
        void onDialogCreate(JobFullScreenGuideDialog dialog);
        void onDismiss();
    }
}
