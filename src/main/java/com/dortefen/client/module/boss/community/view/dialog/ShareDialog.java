/*
 * Presents a bottom sheet grid of share targets and hands a tapped target, with the configured
 * ShareInfo, to a ShareDevice. Creator collects the options, share info and two listeners, and
 * create builds the dialog and passes them in; the constructor inflates the grid at once. A tap
 * goes from ShareViewHolder to onItemClick and then onPlatformClick, which tags the ShareInfo with
 * the chosen SharePlatform and starts the share. Results return through ShareHandleResponse, which
 * shows toasts and relays them to the OnShareListener.
 */
package com.dortefen.client.module.boss.community.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnPrefromClickListener;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.framework.protoconfig.module.share.vo.SharePlatform;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.share.core.OnHandleResponse;
import com.dortefen.client.share.core.Platform;
import com.dortefen.client.share.core.ShareDevice;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BottomSheetDialog implements OnItemClickListener<ShareOption> {

    /**
     * Minimum gap in milliseconds between two taps that may start a share; isFastClick applies it.
     */
    private static final int MIN_CLICK_INTERVAL = 1000;
    private final List<ShareOption> mShareOptions;
    private final Activity activity;
    private long mLastClickTime;
    private OnShareListener mOnShareListener;
    private ShareInfo mShareInfo;
    private ShareDevice mShareDevice;
    /**
     * A single response handler is reused for every share started from this dialog.
     */
    private final OnHandleResponse mShareResp = new ShareHandleResponse();
    private View view;
    private RecyclerView mShareList;
    private PageInfo mPageInfo;
    private OnPrefromClickListener onClickPrefromListener;

    public ShareDialog(Activity context, List<ShareOption> shareOptions) {
        super(context);
        this.activity = context;
        // mPageInfo and mShareOptions must be set before onCreateView runs, because the adapter
        // built there reads both.
        this.mPageInfo = PageInfo.get(activity, this);
        this.mShareOptions = shareOptions;
        setContentView(onCreateView(context));
    }

    /**
     * Used by Creator.create when no options were set; the order of this list is the order of the
     * grid cells.
     */
    public static List<ShareOption> getDefaultOptions() {
        List<ShareOption> options = new ArrayList<>();
        options.add(new ShareOption("朋友圈", R.drawable.share_weixin_zone_bg, 1));
        options.add(new ShareOption("微信好友", R.drawable.share_weixin_bg, 0));
        options.add(new ShareOption("QQ好友", R.drawable.share_qq_friends_bg, 2));
        options.add(new ShareOption("QQ空间", R.drawable.share_q_zone_bg, 3));
        return options;
    }

    /**
     * Maps ids to options in the given order. Ids that match none of the four Platform constants
     * are dropped, and a repeated id yields a repeated cell, so {Platform.QQ, 99} gives one QQ
     * option.
     */
    public static List<ShareOption> getOptionsById(int[] platform) {
        List<ShareOption> options = new ArrayList<>();
        for (int j = 0; j < platform.length; j++) {
            switch (platform[j]) {
                case Platform.WEI_XIN_SESSION://微信
                    options.add(new ShareOption("微信好友", R.drawable.share_weixin_bg, Platform.WEI_XIN_SESSION));
                    break;
                case Platform.WEI_XIN_TIMELINE://微信朋友圈
                    options.add(new ShareOption("微信朋友圈", R.drawable.share_weixin_zone_bg, Platform.WEI_XIN_TIMELINE));
                    break;
                case Platform.QQ://QQ
                    options.add(new ShareOption("QQ好友", R.drawable.share_qq_friends_bg, Platform.QQ));
                    break;
                case Platform.QQ_ZONE://QQ空间
                    options.add(new ShareOption("QQ空间", R.drawable.share_q_zone_bg, Platform.QQ_ZONE));
                    break;
            }
        }
        return options;
    }

    private View onCreateView(Activity context) {
        view = LayoutInflater.from(context).inflate(R.layout.customized_share_content, null);
        TextView titleView = (TextView) view.findViewById(R.id.share_title);
        titleView.setText("分享到");
        mShareList = (RecyclerView) view.findViewById(R.id.share_list);
        // The column count equals the number of options so they fit in one row, with 4 as the
        // fallback for a null or empty list; three options give 3 columns.
        int showItemNum = mShareOptions != null && mShareOptions.size() != 0? mShareOptions.size() : 4;
        GridLayoutManager manager = new GridLayoutManager(context, showItemNum, GridLayoutManager.VERTICAL, false);
        mShareList.setLayoutManager(manager);
        ShareViewAdapter shareViewAdapter = new ShareViewAdapter(mPageInfo, context, mShareOptions);
        mShareList.setAdapter(shareViewAdapter);
        return view;
    }

    /**
     * Private, so share info arrives only through Creator; without it onPlatformClick returns
     * early and a tap just closes the dialog.
     */
    private void setShareInfo(ShareInfo shareInfo) {
        this.mShareInfo = shareInfo;
    }

    public void setOnShareListener(OnShareListener listener) {
        this.mOnShareListener = listener;
    }

    private void setOnClickPrefromListener(OnPrefromClickListener onClickPrefromListener) {
        this.onClickPrefromListener = onClickPrefromListener;
    }

    @Override
    public void onItemClick(View view, int position, ShareOption item) {
        // The dialog is dismissed after onPlatformClick even when that method returned early. If
        // starting the share throws, the error is only printed and the dialog stays open.
        try {
            onPlatformClick(activity, item.platform, mShareResp);
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPlatformClick(final Activity activity, int platform, final OnHandleResponse response) {
        // With no share info there is nothing to send, and returning before isFastClick leaves the
        // click timestamp untouched.
        if (mShareInfo == null) {
            return;
        }
        if (isFastClick()) return;
        // Created lazily on the first accepted tap and reused for later ones.
        if (mShareDevice == null) {
            mShareDevice = new ShareDevice();
        }
        // The pre-click listener runs before the platform switch, so it is told about an id even
        // when the switch has no case for it.
        if (onClickPrefromListener != null) {
            preOnClickAction(platform);
        }
        // Each case records the SharePlatform on mShareInfo itself, installs the response handler,
        // and then shares the value ShareInfo.getShareInfo derives from it; an unmatched id starts
        // no share.
        switch (platform) {
            case Platform.WEI_XIN_SESSION://微信
                mShareInfo.setSharePlatform(SharePlatform.WEIXIN);
                mShareDevice.setOnHandleResponse(response);
                mShareDevice.share(activity, Platform.WEI_XIN_SESSION, ShareInfo.getShareInfo(mShareInfo));
                break;
            case Platform.WEI_XIN_TIMELINE://微信朋友圈
                mShareInfo.setSharePlatform(SharePlatform.WEIXIN_ZONE);
                mShareDevice.setOnHandleResponse(response);
                mShareDevice.share(activity, Platform.WEI_XIN_TIMELINE, ShareInfo.getShareInfo(mShareInfo));
                break;
            case Platform.QQ://QQ
                mShareInfo.setSharePlatform(SharePlatform.QQ);
                mShareDevice.setOnHandleResponse(response);
                mShareDevice.share(activity, Platform.QQ, ShareInfo.getShareInfo(mShareInfo));
                break;
            case Platform.QQ_ZONE://QQ空间
                mShareInfo.setSharePlatform(SharePlatform.Q_ZONE);
                mShareDevice.setOnHandleResponse(response);
                mShareDevice.share(activity, Platform.QQ_ZONE, ShareInfo.getShareInfo(mShareInfo));
                break;
        }
    }

    /**
     * Returns true when the last accepted tap was less than MIN_CLICK_INTERVAL ago, and only
     * accepted taps update mLastClickTime. After an accepted tap at 5000 ms, a tap at 5600 ms is
     * rejected (600 < 1000) and one at 6200 ms is accepted. mLastClickTime starts at 0, so the
     * first tap always passes.
     */
    private boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        } else {
            mLastClickTime = currentTime;
            return false;
        }
    }

    /**
     * 点击分享前的操作
     */
    private void preOnClickAction(int platform) {
        if (onClickPrefromListener != null) {
            onClickPrefromListener.onPlatformClick(platform);
        }
    }

    /**
     * Static holder that registers itself as the item view's click listener, so the listener the
     * adapter sets on it receives the tapped item.
     */
    static class ShareViewHolder extends BaseViewHolder<ShareOption> {

        ImageView optionIcon;
        TextView optionName;

        ShareViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            optionName = (TextView) itemView.findViewById(R.id.option_name);
            optionIcon = (ImageView) itemView.findViewById(R.id.option_icon);
        }

        @Override
        public void onBind(ShareOption shareOption, int position) {
            // An empty name or a zero icon resource leaves the view's current text or image as it
            // was.
            if (!TextUtils.isEmpty(shareOption.shareName)) {
                optionName.setText(shareOption.shareName);
            }
            if (shareOption.iconRes != 0) {
                optionIcon.setImageResource(shareOption.iconRes);
            }
        }
    }

    /**
     * Kept as an inner class so that every holder can report taps to the enclosing dialog through
     * ShareDialog.this.
     */
    class ShareViewAdapter extends BaseRecyclerAdapter<ShareOption> {

        public ShareViewAdapter(PageInfo pageInfo, Context context, List<ShareOption> dataList) {
            super(pageInfo, context, dataList);
        }

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.share_option_item, parent, false);
            ShareViewHolder holder = new ShareViewHolder(itemView);
            holder.setOnItemClickListener(ShareDialog.this);
            return holder;
        }
    }

    /**
     * onCompleted shows a success toast only when no OnShareListener is set. The other three
     * callbacks do nothing without a listener; with one, they show a toast and then forward the
     * event.
     */
    class ShareHandleResponse implements OnHandleResponse {

        @Override
        public void onSharing(int platform) {
            if (mOnShareListener != null) {
                IMCustomToast.show(Docker.getApplication(), Docker.getApplication().getText(R.string.sharing));
                mOnShareListener.onSharing(platform);
            }
        }

        @Override
        public void onCompleted(int platform) {
            if (mOnShareListener != null) {
                mOnShareListener.onCompleted(platform);
            } else {
                // Default feedback for completion when no listener takes it.
                IMCustomToast.showSuccess(Docker.getApplication(), getResources().getText(R.string.share_success));
            }
        }

        @Override
        public void onCanceled(int platform) {
            if (mOnShareListener != null) {
                IMCustomToast.show(Docker.getApplication(), getResources().getText(R.string.share_cansol));
                mOnShareListener.onCanceled(platform);
            }
        }

        @Override
        public void onFailed(int platform, String errMsg) {
            if (mOnShareListener != null) {
                IMCustomToast.showFail(Docker.getApplication(), getResources().getText(R.string.share_failed));
                mOnShareListener.onFailed(platform, errMsg);
            }
        }

    }

    /**
     * Builder for the dialog; if options are left empty, create falls back to getDefaultOptions.
     */
    public static class Creator {
        private final Activity activity;
        private final List<ShareOption> options = new ArrayList<>();
        private ShareInfo shareInfo;
        private OnShareListener shareListener;
        private OnPrefromClickListener onClickPrefromListener;

        public Creator(Activity activity) {
            this.activity = activity;
        }

        /**
         * 如果要使用其它的分享选项，使用以下方法设置
         *
         * @param platform 分享平台 id（0 微信好友，1 微信朋友圈，2 QQ好友，3 QQ空间）
         */
        public Creator setOptions(int... platform) {
            // Replaces any earlier options. getOptionsById drops unknown ids, so a call with only
            // unknown ids empties the list and create then uses the defaults.
            options.clear();
            options.addAll(getOptionsById(platform));
            return this;
        }

        public Creator setOptions(List<ShareOption> shareOptions) {
            options.clear();
            // Replaces earlier options with the list's contents; a null list makes addAll throw
            // NullPointerException.
            options.addAll(shareOptions);
            return this;
        }

        public Creator addOption(ShareOption shareOption) {
            // Appends after any options set so far, and duplicates are kept.
            this.options.add(shareOption);
            return this;
        }

        public Creator setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
            return this;
        }

        public Creator setOnShareListener(OnShareListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        /**
         * 点击分享按钮前的预处理
         */
        public Creator setOnClickPrefromListener(OnPrefromClickListener onClickListener) {
            this.onClickPrefromListener = onClickListener;
            return this;
        }

        public ShareDialog create() {
            // When non-empty, the Creator's own list object is what the dialog receives.
            ShareDialog shareDialog = new ShareDialog(activity, options.isEmpty() ? getDefaultOptions() : options);
            shareDialog.setShareInfo(shareInfo);
            shareDialog.setOnShareListener(shareListener);
            shareDialog.setOnClickPrefromListener(onClickPrefromListener);
            return shareDialog;
        }
    }

    /**
     * Resolves resources through the application instead of the dialog's context; the
     * ShareHandleResponse toasts use this.
     */
    private Resources getResources() {
        return Docker.getApplication().getResources();
    }
}
