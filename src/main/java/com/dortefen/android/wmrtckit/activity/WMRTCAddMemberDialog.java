/*
 * Bottom-anchored dialog, as wide as the screen, that offers two ways to add a member and cannot
 * be closed by tapping outside it. Tapping the IM or WeChat control reports TYPE_IM or TYPE_WECHAT
 * to the optional listener and then closes; cancel just closes.
 */
package com.dortefen.android.wmrtckit.activity;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dortefen.android.wmrtckit.R;

/**
 * 添加成员方式选择弹窗
 *
 */

public class WMRTCAddMemberDialog extends Dialog {

    private Button cancel;
    private View img_im;
    private View img_wechat;
    private Activity activity;
    /**
     * The values passed to AddMemberListener.onClick.
     */
    public static final int TYPE_IM = 0;
    public static final int TYPE_WECHAT = 1;
    /**
     * Optional: with none set, either option only closes the dialog.
     */
    private AddMemberListener addMemberListener;

    public interface AddMemberListener{
        void onClick(int type);
    }

    public void setAddMemberListener(AddMemberListener addMemberListener) {
        this.addMemberListener = addMemberListener;
    }

    public WMRTCAddMemberDialog(final Activity activity) {
        super(activity, R.style.BaseDialog);
        this.activity = activity;
        setContentView(R.layout.wmrtc_video_add_member_dialog);
        this.setCanceledOnTouchOutside(false);
        DisplayMetrics display = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(display);
        if(getWindow() != null){
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Full screen width, measured from the owner activity's default display.
            layoutParams.width = display.widthPixels;
            layoutParams.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(layoutParams);
        }

        cancel = (Button) findViewById(R.id.cancel);
        img_im = findViewById(R.id.img_im);
        img_wechat = findViewById(R.id.img_wechat);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        img_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                if(addMemberListener != null){
                    addMemberListener.onClick(TYPE_IM);
                }
                dismiss();
            }
        });

        img_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addMemberListener !=null){
                    addMemberListener.onClick(TYPE_WECHAT);
                }
                dismiss();
            }
        });
    }


}
