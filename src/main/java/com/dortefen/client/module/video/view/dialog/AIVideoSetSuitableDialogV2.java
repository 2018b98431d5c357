/*
 * A full-screen variant of the suitable/unsuitable chooser that only forwards taps to a
 * SuitableNextListener. It keeps no tags or selection and never dismisses itself, so the listener
 * decides what each tap does. It inflates the same layout as the tag-grid version but looks up
 * only the close icon, the background container and the two choice buttons. initView must find
 * these before initListener attaches this click handler.
 */
package com.dortefen.client.module.video.view.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.module.video.R;

public class AIVideoSetSuitableDialogV2 extends RxDialog implements View.OnClickListener {

    private IMImageView mCloseImg;
    private View mContainer;
    private View mSuitableView;
    private View mNoSuitableView;
    private RxActivity mContext;
    private SuitableNextListener suitableNextListener;

    public AIVideoSetSuitableDialogV2(RxActivity context, int theme) {
        super(context, theme);
        this.mContext = context;
    }



    public void setSuitableNextListener(SuitableNextListener suitableNextListener) {
        this.suitableNextListener = suitableNextListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 设置为透明状态栏
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ai_video_set_suitable_dialog);
        initView();
        initListener();
    }

    private void initView() {
        mContainer = findViewById(R.id.ai_video_set_suitable_container);
        mCloseImg = findViewById(R.id.ai_video_suitable_close_img);
        mSuitableView = findViewById(R.id.ai_video_suitable_container);
        mNoSuitableView = findViewById(R.id.ai_video_no_suitable_container);
    }

    private void initListener() {
        mContainer.setOnClickListener(this);
        mCloseImg.setOnClickListener(this);
        mSuitableView.setOnClickListener(this);
        mNoSuitableView.setOnClickListener(this);
    }


    /**
     * No fast-click filter applies here, so every tap reaches the listener. Taps are ignored while
     * no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (R.id.ai_video_suitable_close_img == v.getId() ||
                R.id.ai_video_set_suitable_container == v.getId()) {
            if (suitableNextListener != null) {
                suitableNextListener.closeCheckOnClick();
            }
        } else if (R.id.ai_video_suitable_container == v.getId()) {
            //合适
            if (suitableNextListener != null) {
                suitableNextListener.suitableCheckOnClick();
            }
        } else if (R.id.ai_video_no_suitable_container == v.getId()) {
            //不合适
            if (suitableNextListener != null) {
                suitableNextListener.noSuitableCheckOnClick();
            }
        }
    }


    /**
     * Each method matches one tappable area, and none of them carries data, since this dialog
     * tracks no state.
     */
    public interface SuitableNextListener {
        void closeCheckOnClick();
        void suitableCheckOnClick();
        void noSuitableCheckOnClick();
    }
}
