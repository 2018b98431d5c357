/*
 * Shows the image popup that follows the operations video and exposes it as an Observable that
 * emits true once when the dialog is dismissed. The image is loaded with Fresco and resized to
 * keep its aspect ratio. Tapping the image opens the link, and the close button dismisses the
 * dialog. Show, click and close are traced with a suffix read from the image URL. Back key and
 * outside touches are blocked, so the dialog ends through the close button, the image click or a
 * failed image load.
 */
package com.dortefen.bangjob.common.operations.video;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.operations.OperationClickHandler;
import com.dortefen.bangjob.operations.utils.FrescoUtils;
import com.dortefen.bangjob.operations.utils.OperationsUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.roll.RollRxDialog;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 运营位 弹窗
 */
public class OperationPopWindowDialog extends RollRxDialog {
    private Context mContext;
    private String TAG = "OperationPopWindowDialog";
    private ImageView closeIV;
    private SimpleDraweeView imageIV;
    private String imageUrl;
    //跳转的路由地址
    private String linkUrl;

    /**
     * Read from the "report" parameter of the image URL and appended to each trace event name.
     */
    private String reportType;

    /**
     * A PublishSubject only passes events to current subscribers; show returns it right after
     * dialog.show, and a subscriber that arrives after dismissal receives only the completion.
     */
    private PublishSubject<Boolean> subject;


    public OperationPopWindowDialog(Context context, int themeResId, String url, String linkUrl) {
        super(context, themeResId);
        mContext = context;
        imageUrl = url;
        this.linkUrl = linkUrl;
        reportType = OperationsUtils.getParamFromRul(imageUrl,"report");
        subject = PublishSubject.create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.dialog_background);
        setContentView(R.layout.popwin_dialog);
        closeIV = (ImageView)findViewById(R.id.popwin_close);
        imageIV = (SimpleDraweeView)findViewById(R.id.popwin_pic);
        FrescoUtils.displayImage(imageUrl, imageIV, new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
                // The height follows the image ratio. For example, a view 600 px wide showing a
                // 750×1000 image gets a scale of 1000/750 ≈ 1.333 and a height of 800.
                int width = imageIV.getWidth();
                int imageWidth = imageInfo.getWidth();
                int imageHeight = imageInfo.getHeight();
                float scale = (float)imageHeight/(float)imageWidth;
                int height = (int)(width*scale);
                ViewGroup.LayoutParams params = imageIV.getLayoutParams();
                params.height = height;
                imageIV.setLayoutParams(params);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                Log.d(TAG,"FrescoUtils.displayImage load image error,just close");
                // A failed load dismisses the dialog, so subscribers still receive true, the same
                // as when the user closes it.
                dismiss();
            }
        });
        ZCMTrace.trace(pageInfo(), "zcm_kpdh_dialog_show_" + reportType);
        // The click listener is set only when a link is present; otherwise tapping the image does
        // nothing.
        if (!TextUtils.isEmpty(linkUrl)) {
            imageIV.setOnClickListener(view -> {
                ZCMTrace.trace(pageInfo(), "zcm_kpdh_dialog_click_" + reportType);
                OperationClickHandler.handlerClick(mContext, linkUrl, "zcm_video_pop");
                dismiss();
            });
        }

        closeIV.setOnClickListener(view -> {
            dismiss();
            ZCMTrace.trace(pageInfo(), "zcm_kpdh_dialog_close_" + reportType);
        });

    }

    @Override
    public void dismiss() {
        // Every dismissal path, whether close button, image click or load failure, emits true and
        // then completes the subject.
        subject.onNext(true);
        subject.onCompleted();
        super.dismiss();
    }

    private PublishSubject<Boolean> getmSubjects(){
        return subject;
    }

    public static Observable<Boolean> show(final Context context, String imageUrl, String linkUrl){
        // A null context or empty image URL returns false at once without creating a dialog.
        if (context != null && !TextUtils.isEmpty(imageUrl)) {
            OperationPopWindowDialog dialog = new OperationPopWindowDialog(context,
                    R.style.dialog_goku,
                    imageUrl, linkUrl);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                // The back key is consumed, so it never closes the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) return true;
                return false;
            });
            dialog.show();
            return dialog.getmSubjects();
        }else
            return Observable.just(false);
    }

}
