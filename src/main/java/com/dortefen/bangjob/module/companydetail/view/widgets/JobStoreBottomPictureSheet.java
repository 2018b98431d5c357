/*
 * Shows a bottom sheet with a store picture, its caption, and camera and album buttons. onCreate
 * inflates the layout, then setPeekHeight opens the sheet at full screen height, cancelDrag stops
 * it from being hidden by dragging, and initView loads the picture and wires the buttons. A click
 * is reported to WmdaAgent, passed to the listener set through setListener, and then closes the
 * sheet. The listener is read only at click time, so it may be set before or after the sheet is
 * shown.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreMainInfoVo;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * 门店的图片弹窗
 */
public class JobStoreBottomPictureSheet extends RxBottomSheetDialog implements View.OnClickListener
{

    /**
     * Callbacks for the sheet's actions; onClick calls cameraClick or albumClick just before
     * dismissing.
     */
    public interface PicASItemOnClick
    {

        void cameraClick();

        void albumClick();

        void cancelClick();
    }

    private Context mContext;
    private TextView cameraButton;
    private TextView albumButton;
    private TextView tipTextView;
    private PicASItemOnClick mListener;
    private SimpleDraweeView picImageView;
    /**
     * Picture to show; null or an empty photoUrl leaves the layout's default image and tip text.
     */
    private StoreMainInfoVo.StoreImage baseImgUrlVo;

    public JobStoreBottomPictureSheet(Context context,
            StoreMainInfoVo.StoreImage baseImgUrlVo)
    {
        super(context);
        this.mContext = context;
        this.baseImgUrlVo = baseImgUrlVo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        View v = View.inflate(context, R.layout.cm_comp_dtl_store_bootom_pictures_sheet, null);
        setContentView(v);
        // Must run after setContentView, because it works on the content view's parent, the sheet
        // container.
        setPeekHeight(v);
        Window w = getWindow();
        if (w != null) {
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            w.setLayout(-1, -1); // 宽高
            w.setGravity(Gravity.BOTTOM); // 底部显示
        }

        // 取消拖拽
        cancelDrag();
        initView();
    }

    protected void setPeekHeight(View contentView)
    {
        try {
            View parent = (View) contentView.getParent();
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
            contentView.measure(0, 0);
            // Using the full screen height as the peek height together with STATE_EXPANDED makes
            // the sheet open fully instead of partly.
            behavior.setPeekHeight(mContext.getResources().getDisplayMetrics().heightPixels);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            parent.setLayoutParams(params);
        } catch (Exception ex) {
            this.dismiss();
        }
    }

    /**
     * 取消拖拽
     */
    private void cancelDrag()
    {
        // The container is looked up through the delegate; if it is absent, the sheet keeps its
        // default background and stays hideable.
        FrameLayout bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            // With hideable off, dragging the sheet down cannot dismiss it.
            bottomSheetBehavior.setHideable(false);
        }
    }

    private void initView()
    {
        cameraButton = findViewById(R.id.pic_actionsheet_camera);
        albumButton = findViewById(R.id.pic_actionsheet_album);
        tipTextView = findViewById(R.id.job_pictures_actionsheet_tip);
        picImageView = findViewById(R.id.iv_store_sheet_pic);
        if (baseImgUrlVo != null && !TextUtils.isEmpty(baseImgUrlVo.photoUrl)) {
            String imgUrl;
            // Any URL containing "http" is used unchanged; otherwise it is treated as a path on
            // the download host, e.g. "a/b.jpg" becomes Config.getTargetDownloadUrl() + "a/b.jpg".
            if (baseImgUrlVo.photoUrl.contains("http")) {
                imgUrl = baseImgUrlVo.photoUrl;
            } else {
                imgUrl = Config.getTargetDownloadUrl() + baseImgUrlVo.photoUrl;
            }
            picImageView.setImageURI(Uri.parse(imgUrl));
            // The caption is set only when there is a picture URL.
            tipTextView.setText(baseImgUrlVo.content);
        }

        cameraButton.setOnClickListener(this);
        albumButton.setOnClickListener(this);

    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public JobStoreBottomPictureSheet setListener(PicASItemOnClick listener)
    {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v)
    {
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.pic_actionsheet_album) {
            if (mListener != null) {
                mListener.albumClick();
            }
            // The sheet closes even when no listener is set.
            dismiss();
        } else if (id == R.id.pic_actionsheet_camera) {
            if (mListener != null) {
                mListener.cameraClick();
            }
            dismiss();
        }
    }

}
