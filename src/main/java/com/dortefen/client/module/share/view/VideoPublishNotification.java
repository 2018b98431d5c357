package com.dortefen.client.module.share.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;

import java.io.File;

/**
 * The notice at the top of the screen after a company video was published in the background:
 * type 0 says it was published and offers to share it (the share info), type 1 says it failed and
 * offers to retry (item id ID_RETRY). It hides itself after the duration.
 */
public class VideoPublishNotification {

    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_FAILED = 1;
    /**
     * The id the item listener gets for the retry button.
     */
    public static final int ID_RETRY = 94;

    public interface OnItemClickListener {
        void onClick(int id);
    }

    public interface OnHideListener {
        void onHide();
    }

    private final Context mContext;
    private final Builder mBuilder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PopupWindow mPopupWindow;

    private VideoPublishNotification(Builder builder) {
        mContext = builder.context;
        mBuilder = builder;
    }

    public void show() {
        // The popup needs a live Activity window. Otherwise show does nothing and the hide
        // listener is never called.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            return;
        }
        View anchor = ((Activity) mContext).getWindow().getDecorView();
        mPopupWindow = new PopupWindow(createContentView(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dismissing drops the pending auto-hide so it cannot run later. The hide listener hears
        // every dismiss: timer, button or hide().
        mPopupWindow.setOnDismissListener(() -> {
            mHandler.removeCallbacksAndMessages(null);
            if (mBuilder.onHideListener != null) {
                mBuilder.onHideListener.onHide();
            }
        });
        mPopupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
        // A duration of 0 or less starts no timer.
        if (mBuilder.duration > 0) {
            mHandler.postDelayed(this::hide, mBuilder.duration);
        }
    }

    public void hide() {
        // Does nothing before show or when the notice is already hidden.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // dp rounds to the nearest pixel: 12 dp at density 2.75 is 33 + 0.5, giving 33 px.
        int padding = dp(12);
        root.setPadding(padding, padding, padding, padding);

        // The cover is loaded from a local file path and left out when no path is given.
        if (!TextUtils.isEmpty(mBuilder.coverPath)) {
            SimpleDraweeView cover = new SimpleDraweeView(mContext);
            cover.setImageURI(Uri.fromFile(new File(mBuilder.coverPath)));
            root.addView(cover, new LinearLayout.LayoutParams(dp(48), dp(48)));
        }

        TextView text = new TextView(mContext);
        text.setTextColor(Color.parseColor("#333333"));
        // Any type other than TYPE_FAILED shows the success text.
        text.setText(mBuilder.type == TYPE_FAILED ? "视频发布失败" : "视频发布成功");
        // Width 0 with weight 1 lets the text fill the free space and pushes the button to the
        // end.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textParams.leftMargin = dp(12);
        root.addView(text, textParams);

        TextView button = new TextView(mContext);
        button.setTextColor(Color.parseColor("#FF552E"));
        button.setPadding(dp(12), dp(6), dp(12), dp(6));
        if (mBuilder.type == TYPE_FAILED) {
            button.setText("重试");
            button.setOnClickListener(v -> {
                // hide() runs first, so the hide listener hears the dismiss before the retry
                // click.
                hide();
                if (mBuilder.onItemClickListener != null) {
                    mBuilder.onItemClickListener.onClick(ID_RETRY);
                }
            });
        } else {
            button.setText("分享");
            // Without share info the share button is hidden.
            button.setVisibility(mBuilder.shareInfo == null ? View.GONE : View.VISIBLE);
            button.setOnClickListener(v -> {
                hide();
                share();
            });
        }
        root.addView(button);
        return root;
    }

    private void share() {
        ModuleShareService shareService = Docker.getModuleGlobalManager() == null ? null
                : Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
        // openShare needs a fragment manager, so other contexts do not share.
        if (shareService != null && mBuilder.shareInfo != null && mContext instanceof FragmentActivity) {
            shareService.openShare(((FragmentActivity) mContext).getSupportFragmentManager(),
                    mBuilder.shareInfo, null, mBuilder.onShareListener, null);
        }
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context context;
        private int duration;
        /**
         * Without setType the notice shows success.
         */
        private int type = TYPE_SUCCESS;
        private String coverPath;
        private ShareInfo shareInfo;
        private OnShareListener onShareListener;
        private OnHideListener onHideListener;
        private OnItemClickListener onItemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Milliseconds before the notice hides itself; 0 keeps it until it is tapped.
         */
        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setCoverPath(String coverPath) {
            this.coverPath = coverPath;
            return this;
        }

        public Builder setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
            return this;
        }

        public Builder setOnShareListener(OnShareListener onShareListener) {
            this.onShareListener = onShareListener;
            return this;
        }

        public Builder setOnHideListener(OnHideListener onHideListener) {
            this.onHideListener = onHideListener;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public VideoPublishNotification build() {
            return new VideoPublishNotification(this);
        }
    }
}
