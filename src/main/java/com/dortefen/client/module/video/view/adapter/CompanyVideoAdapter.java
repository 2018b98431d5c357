/*
 * Lists a company's videos, mixing finished videos (CompanyVideoListItemVo) with uploads still in
 * progress (PublishVideoVo) in one Serializable list; doGetItemViewType picks the row layout by
 * item class. Upload rows show a waiting, uploading or failed state. A failed row's retry view
 * passes its item through restartPublishListener to restartPublishVideo, which hands it to
 * PublishVideoManager unless the list holds more than six items.
 */
package com.dortefen.client.module.video.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.video.vo.PublishVideoVo;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.commonview.MHorizontalProgressBar;
import com.dortefen.client.module.video.videoupload.PublishVideoManager;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoListItemVo;

import java.io.Serializable;
import java.util.List;

public class CompanyVideoAdapter extends ClickRecyclerAdapter<Serializable> {

    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_UPLOAD = 1;
    private Context mContext;

    public CompanyVideoAdapter(PageInfo child, Context context, List<Serializable> arrayList) {
        super(child, context, arrayList);
        mContext = context;
    }

    @Override
    public BaseViewHolder<Serializable> onCreateNormalViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEW_TYPE_NORMAL) {
            View itemView = mInflater.inflate(R.layout.video_list_normal_item_view,parent,false);
            return new NormalHolder(itemView);
        }
        else if (viewType == VIEW_TYPE_UPLOAD) {
            View itemView = mInflater.inflate(R.layout.video_list_upload_item_view,parent,false);
            return new UploadHolder(itemView, restartPublishListener);
        }

        return null;
    }

    @Override
    public int doGetItemViewType(int position) {
        // Anything that is not a PublishVideoVo becomes a normal row, and NormalHolder casts it to
        // CompanyVideoListItemVo, so the list must hold only those two classes.
        Serializable serializable = getData().get(position);
        if (serializable instanceof PublishVideoVo) {
            return VIEW_TYPE_UPLOAD;
        }

        return VIEW_TYPE_NORMAL;
    }


    /**
     * Shared by every upload row. It acts only when the clicked view carries a PublishVideoVo in
     * its tag, which the retry handler sets just before calling it.
     */
    private View.OnClickListener restartPublishListener = v -> {
        if (v != null && v.getTag() != null) {
            if (v.getTag() instanceof PublishVideoVo) {
                restartPublishVideo((PublishVideoVo)v.getTag());
            }
        }
    };

    private static class NormalHolder extends BaseViewHolder<Serializable> {
        // 普通视频列表项holder

        private SimpleDraweeView thumb;
        private ImageView titleIV;
        private TextView titleTV;

        public NormalHolder(View itemView) {
            super(itemView);
            thumb = (SimpleDraweeView) itemView.findViewById(R.id.img_thumb);
            titleIV = (ImageView) itemView.findViewById(R.id.status_iv);
            titleTV = (TextView) itemView.findViewById(R.id.status_tv);
        }

        @Override
        public void onBind(Serializable serializable, int position) {
            super.onBind(serializable, position);

            // The thumbnail URL is the configured download base plus the item's preview path,
            // converted to the small picture size by CFUploadService.
            CompanyVideoListItemVo dataItem = (CompanyVideoListItemVo) serializable;
            thumb.setImageURI(Uri.parse(CFUploadService.getNewIconUrl(Config.getTargetDownloadUrl() + dataItem.getPreview(),CFUploadService.PIC_TYPE_SMALL)));
            // Both status views are made visible first because a recycled holder may have hidden
            // them on an earlier bind.
            setViewVisible(titleIV);
            setViewVisible(titleTV);
            // Status values other than 2 show the checking icon and text. A status-2 item gets the
            // first-video label only at position 0 and no label anywhere else.
            if (dataItem.getStatus() != 2) {
                titleIV.setImageResource(R.drawable.video_checking_title_icon);
                titleTV.setText(R.string.video_runing_status_text);
            } else {
                if (position == 0) {
                    titleIV.setImageResource(R.drawable.video_first_title_icon);
                    titleTV.setText(R.string.video_first_status_text);
                } else {
                    setViewGone(titleIV);
                    setViewGone(titleTV);
                }
            }

        }
    }

    private static class UploadHolder extends BaseViewHolder<Serializable> {
        // 视频上传时候holder
        private SimpleDraweeView thumb;
        private ImageView titleIV;
        private TextView titleTV;
        private TextView position;
        private MHorizontalProgressBar horizontalProgress;
        private View reupload_lv;
        private View.OnClickListener onRestartPublishListener;

        public UploadHolder(View itemView, View.OnClickListener restartPublishListener) {
            super(itemView);
            // The holder itself is registered as the row's click and long-click listener.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            thumb = (SimpleDraweeView) findViewById(R.id.img_thumb);
            titleIV = (ImageView) findViewById(R.id.status_iv);
            titleTV = (TextView) findViewById(R.id.status_tv);

            position = (TextView) findViewById(R.id.position_tv);
            horizontalProgress = (MHorizontalProgressBar) findViewById(R.id.horizontalProgress);
            reupload_lv = findViewById(R.id.reupload_lv);

            onRestartPublishListener = restartPublishListener;
        }

        @Override
        public void onBind(Serializable serializable, int position) {

            super.onBind(serializable, position);

            PublishVideoVo vo = (PublishVideoVo) serializable;
            thumb.setImageURI(Uri.parse("file://" + vo.getVideoCoverPath()));

            // WAITING and UPLOADING differ only in icon and text. Both hide the retry view and
            // show the percentage and the bar, whose maximum comes from getMacProgress; for
            // example, progress 40 shows 40%.
            if (vo.getCurrentState() == PublishVideoVo.STATE.WAITING) {
                // 等待
                titleIV.setImageResource(R.drawable.video_wating_title_icon);
                titleTV.setText(R.string.video_upload_wating_text);
                setViewGone(reupload_lv);
                setViewVisible(this.position);
                setViewVisible(horizontalProgress);
                this.position.setText(vo.getCurrentProgress() + "%");
                horizontalProgress.setMax(vo.getMacProgress());
                horizontalProgress.setProgress(vo.getCurrentProgress());
            } else if (vo.getCurrentState() == PublishVideoVo.STATE.UPLOADING) {
                // 上传中
                titleIV.setImageResource(R.drawable.video_uploading_title_icon);
                titleTV.setText(R.string.video_uploading_text);
                setViewGone(reupload_lv);
                setViewVisible(this.position);
                setViewVisible(horizontalProgress);
                this.position.setText(vo.getCurrentProgress() + "%");
                horizontalProgress.setMax(vo.getMacProgress());
                horizontalProgress.setProgress(vo.getCurrentProgress());
            } else {
                // 上传失败
                titleIV.setImageResource(R.drawable.video_uploading_fail_title_icon);
                titleTV.setText(R.string.video_upload_fail_text);
                setViewVisible(reupload_lv);
                // The listener is replaced on each bind and captures this bind's vo, so a recycled
                // row retries the item it currently shows. The vo goes into the tag because the
                // shared listener reads it from there.
                reupload_lv.setOnClickListener(v -> {
                    v.setTag(vo);
                    onRestartPublishListener.onClick(v);
                });
                setViewGone(this.position);
                setViewGone(horizontalProgress);
            }
        }
    }

    /**
     * Used by both static holders to switch status, progress and retry views between VISIBLE and
     * GONE.
     */
    static void setViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    static void setViewGone(View view) {
        view.setVisibility(View.GONE);
    }


    public void restartPublishVideo(PublishVideoVo vo) {
        if (vo == null)
            return;

        // The count covers every item, finished videos and uploads alike. For example, seven items
        // show the limit toast and nothing restarts, while a null data list skips the check and
        // restarts.
        if (getData() != null && getData().size() > 6) {
            IMCustomToast.makeText(mContext, mContext.getString(R.string.video_more_than_6_tip), IMCustomToast.TYPE_ALERT).show();
        } else {
            PublishVideoManager.getInstance().startPublishVideo(vo);
        }
    }
}
