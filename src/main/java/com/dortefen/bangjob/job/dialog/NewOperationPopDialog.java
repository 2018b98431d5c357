/*
 * Shows an operations pop-up image for one of three positions (IM, nearby, job) taken from a
 * NewOperationVo, and opens its link when the image is tapped. The position string picks which
 * result entry supplies the picture, the target URL and the actionId for trace events; the same
 * three-way branch appears in initData, the image callback, onClick and jump. The static show
 * method builds the dialog with priority 1 and hands its roll holder to RollManager. onCreate then
 * inflates the layout, wires the clicks in initView and loads the image in initData. The show
 * trace is sent only after Fresco has set the final image.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.NewOperationVo;
import com.dortefen.bangjob.job.task.NewOperationTask;
import com.dortefen.bangjob.operations.utils.FrescoUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.roll.RollManager;
import com.dortefen.client.framework.roll.RollRxDialog;
import com.dortefen.wmda.autobury.WmdaAgent;

public class NewOperationPopDialog extends RollRxDialog implements View.OnClickListener {

    private ImageView mClose;
    private SimpleDraweeView mImage;
    /**
     * Compared against NewOperationTask.POPUP_IM, POPUP_NEARBY and POPUP_JOB; any other value
     * loads no image.
     */
    private String mPopPosition;
    private NewOperationVo mPopData;

    public NewOperationPopDialog(Activity context, String popPosition, NewOperationVo popData) {
        super(context, R.style.dialog_goku);
        mPopPosition = popPosition;
        priority = 1;
        mPopData = popData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.dialog_background);
        setContentView(R.layout.popwin_dialog);
        initView();
        initData();
    }


    private void initData() {
        // Without a position or a result, the dialog closes before any image is requested.
        if (TextUtils.isEmpty(mPopPosition) || mPopData == null || mPopData.result == null) {
            dismiss();
            return;
        }
        // If the matching entry is null or its pic is empty, no branch runs and the dialog stays
        // open with no picture loaded.
        if (NewOperationTask.POPUP_IM.equals(mPopPosition) && null != mPopData.result.popupIm && !TextUtils.isEmpty(mPopData.result.popupIm.pic)) {
            showImage(mPopData.result.popupIm.pic);
        } else if (NewOperationTask.POPUP_NEARBY.equals(mPopPosition) && null != mPopData.result.popupNearby && !TextUtils.isEmpty(mPopData.result.popupNearby.pic)) {
            showImage(mPopData.result.popupNearby.pic);
        } else if (NewOperationTask.POPUP_JOB.equals(mPopPosition) && null != mPopData.result.popupJob && !TextUtils.isEmpty(mPopData.result.popupJob.pic)) {
            showImage(mPopData.result.popupJob.pic);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    private void showImage(String pic) {
        FrescoUtils.displayImage(pic, mImage, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // The height is scaled so the image keeps its aspect ratio at the view's current
                // width; for example, a view width of 600 with a 750x1000 image gives 600 * (1000
                // / 750) = 800.
                int parentWidth = mImage.getWidth();
                int w = imageInfo.getWidth();
                int h = imageInfo.getHeight();
                ViewGroup.LayoutParams lp = mImage.getLayoutParams();
                lp.height = (int) (parentWidth * ((float) h / w));
                mImage.setLayoutParams(lp);
                // Sent from this callback rather than from show, so the event fires only once the
                // image has actually been set.
                if (NewOperationTask.POPUP_IM.equals(mPopPosition)) {
                    ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_show", mPopData.result.popupIm.actionId);
                } else if (NewOperationTask.POPUP_NEARBY.equals(mPopPosition)) {
                    ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_show", mPopData.result.popupNearby.actionId);
                } else if (NewOperationTask.POPUP_JOB.equals(mPopPosition)) {
                    ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_show", mPopData.result.popupJob.actionId);
                }
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
            }
        });
    }

    private void initView() {
        mClose = findViewById(R.id.popwin_close);
        mImage = findViewById(R.id.popwin_pic);
        mClose.setOnClickListener(this);
        mImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        switch (v.getId()) {
            case R.id.popwin_close:
                dismiss();
                break;
            case R.id.popwin_pic:
                // Tapping the image jumps only when the matching entry has a non-empty url, but
                // the dialog is dismissed in every case.
                if (NewOperationTask.POPUP_IM.equals(mPopPosition) && null != mPopData.result.popupIm && !TextUtils.isEmpty(mPopData.result.popupIm.url)) {
                    jump(mPopData.result.popupIm.url);
                } else if (NewOperationTask.POPUP_NEARBY.equals(mPopPosition) && null != mPopData.result.popupNearby && !TextUtils.isEmpty(mPopData.result.popupNearby.url)) {
                    jump(mPopData.result.popupNearby.url);
                } else if (NewOperationTask.POPUP_JOB.equals(mPopPosition) && null != mPopData.result.popupJob && !TextUtils.isEmpty(mPopData.result.popupJob.url)) {
                    jump(mPopData.result.popupJob.url);
                }
                dismiss();
                break;
        }
    }

    private void jump(String url) {
        // http or https links open in the in-app web view; anything else goes to the router as an
        // operation route.
        if (StringUtils.isHttpOrHttpsUrl(url)) {
            CommonWebViewActivity.startActivity(getContext(), url);
        } else {
            RouterManager.getInstance().handRouter(getContext(), url, RouterType.OPERATION);
        }
        // The click trace is sent after the navigation call, with the actionId of the entry that
        // the position selects.
        if (NewOperationTask.POPUP_IM.equals(mPopPosition)) {
            ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_click", mPopData.result.popupIm.actionId);
        } else if (NewOperationTask.POPUP_NEARBY.equals(mPopPosition)) {
            ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_click", mPopData.result.popupNearby.actionId);
        } else if (NewOperationTask.POPUP_JOB.equals(mPopPosition)) {
            ZCMTrace.trace(pageInfo(), "bjob_yytc_yunytc_click", mPopData.result.popupJob.actionId);
        }
    }

    /**
     * No checks are made here; bad input is caught by initData, which dismisses the dialog once it
     * is created.
     */
    public static void show(final Activity mContext, final String position, final NewOperationVo popData) {
        NewOperationPopDialog dialog = new NewOperationPopDialog(mContext, position, popData);
        dialog.setCanceledOnTouchOutside(false);
        RollManager.enqueueApply(mContext, dialog.getRollHolder());
    }
}
