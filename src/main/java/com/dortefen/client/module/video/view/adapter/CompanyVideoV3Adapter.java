/*
 * Feeds a drag-sortable video management grid that mixes three kinds of entries: uploads in
 * progress or failed (PublishVideoVo), video items (CompanyVideoListItemVo) and an add tile
 * (CompanyAddVideoItemVo). doGetItemViewType maps each element to a view type, and
 * onCreateNormalViewHolder builds the matching holder. The RecycleItemDragHelper callbacks
 * CanMove, onItemMove and onClearView reorder mData in place and then hand control back to the
 * hosting activity. Delete, tag-edit and add clicks go to JobCompanyVideoListsV3Activity, only
 * when the context is that activity, while re-upload clicks go to PublishVideoManager.
 */
package com.dortefen.client.module.video.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.video.vo.PublishVideoVo;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.videoupload.PublishVideoManager;
import com.dortefen.client.module.video.view.activity.JobCompanyVideoListsV3Activity;
import com.dortefen.client.module.video.view.dialog.JobCompVideoTagDialog;
import com.dortefen.client.module.video.view.widget.AIVideoCircleProgressBar;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyAddVideoItemVo;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoListItemVo;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoTagVo;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 版本3的视频管理列表适配器
 */
public class CompanyVideoV3Adapter extends ClickRecyclerAdapter<Serializable> implements RecycleItemDragHelper.AdapterDragAction {
    /**
     * Lets holders reach the hosting activity; every callback checks that it is a
     * JobCompanyVideoListsV3Activity before casting.
     */
    public Context mContext;
    /**
     * Shared by every UploadHolder. It expects the clicked view to carry the PublishVideoVo as its
     * tag, which the failure branch of UploadHolder.onBind sets just before invoking it.
     */
    private View.OnClickListener restartPublishListener = view -> {
        if (view != null && view.getTag() != null && view.getTag() instanceof PublishVideoVo) {
            restartPublishVideo((PublishVideoVo) view.getTag());
        }
    };

    /**
     * View types returned by doGetItemViewType and matched in onCreateNormalViewHolder.
     */
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_UPLOAD = 1;
    public static final int VIEW_TYPE_ADD = -1;

    public CompanyVideoV3Adapter(PageInfo pageInfo, Context context, List<Serializable> data) {
        super(pageInfo, context, data);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<Serializable> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        if(viewType==VIEW_TYPE_NORMAL){
            View view = mInflater.inflate(R.layout.video_list_normal_item_view_v3, parent, false);
            return new NormalHolder(view);
        }else if(viewType==VIEW_TYPE_UPLOAD){
            View view = mInflater.inflate(R.layout.video_list_upload_item_view_v3, parent, false);
            return new UploadHolder(view, restartPublishListener);
        }else if(viewType==VIEW_TYPE_ADD){
            View view = mInflater.inflate(R.layout.video_list_add_item_view_v3, parent, false);
            return new AddHolder(view);
        }
        // Reached only for a view type other than the three constants, which doGetItemViewType
        // never returns.
        return null;
    }


    /**
     * Chosen by runtime class: PublishVideoVo gives UPLOAD and CompanyAddVideoItemVo gives ADD.
     * Anything else falls to NORMAL, whose holder casts its data to CompanyVideoListItemVo.
     */
    @Override
    public int doGetItemViewType(int position) {
        Serializable videoObj = getData().get(position);
        if (videoObj instanceof PublishVideoVo) {
            return VIEW_TYPE_UPLOAD;
        } else if (videoObj instanceof CompanyAddVideoItemVo) {
            return VIEW_TYPE_ADD;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Positions outside the list are logged and ignored, so the list is left unchanged.
        if(fromPosition<0 || toPosition<0 || fromPosition>=mData.size() || toPosition>=mData.size()){
            Logger.e("position error");
            return;
        }

        // Adjacent swaps shift the items in between instead of exchanging two slots; e.g. moving 1
        // to 3 on [A,B,C,D] swaps (1,2) then (2,3), giving [A,C,D,B].
        if(fromPosition<toPosition){
            for (int i = fromPosition;i < toPosition;i++){
                Collections.swap(mData, i, i + 1);
            }
        }else {
            for (int i = fromPosition;i > toPosition;i--){
                Collections.swap(mData, i, i - 1);
            }
        }
        // One move notification matches the shift-style reorder above, so RecyclerView animates a
        // single item without rebinding the others.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Runs when the drag gesture ends: the activity first re-checks the list through checkFill,
     * then every row is rebound.
     */
    @Override
    public void onClearView() {
        if(mContext instanceof JobCompanyVideoListsV3Activity){
            ((JobCompanyVideoListsV3Activity) mContext).checkFill();
        }
        // A full rebind is needed because NormalHolder picks the first-video badge from the bind
        // position, and notifyItemMoved alone leaves the badges as they were before the drag.
        notifyDataSetChanged();
    }

    /**
     * Refuses when the item at nowPosition is missing or is the add tile, and when the target at
     * dropPosition is the add tile, so the add tile keeps its place. dragPosition is not
     * consulted.
     */
    @Override
    public boolean CanMove(int dragPosition, int dropPosition, int nowPosition) {
        Serializable dragVo = getItemData(nowPosition);
        if (dragVo == null || dragVo instanceof CompanyAddVideoItemVo) return false;
        Serializable dropVo = getItemData(dropPosition);
        if(dropVo != null && dropVo instanceof CompanyAddVideoItemVo) return false;
        return true;
    }

    /**
     * Returns null instead of throwing for an empty list or an out-of-range position, which
     * CanMove treats as not movable.
     */
    @Override
    public Serializable getItemData(int position) {
        if(mData.isEmpty()) return null;
        if(position<0 || position>=mData.size()) return null;
        return mData.get(position);
    }


    /**
     * Re-queues a failed upload through PublishVideoManager unless the list already holds more
     * than six entries of any type, in which case a toast is shown; e.g. seven entries block it,
     * six allow it. A null vo is ignored.
     */
    public void restartPublishVideo(PublishVideoVo vo) {
        if (vo == null) return;
        if (getData() != null && getData().size() > 6) {//重新发起需要判断发布数量
            IMCustomToast.makeText(mContext, mContext.getString(R.string.video_more_than_6_tip), IMCustomToast.TYPE_ALERT)
                    .show();
        } else {
            PublishVideoManager.getInstance().startPublishVideo(vo);
        }
    }

    /**
     * Payload-aware bind: after the base bind, a NormalHolder row whose data is a
     * CompanyVideoListItemVo gets its tag label rewritten, which updateTags relies on.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof NormalHolder && position < getItemCount()) {
            if (getData().get(position) instanceof CompanyVideoListItemVo) {
                ((NormalHolder) holder).tvUpItemTag.setText(((CompanyVideoListItemVo) getData().get(position)).getTags());
            }
        }
    }

    /**
     * Finds vo with List.indexOf (equals) and requests a rebind of that row with an empty-string
     * payload, which goes through the payload-aware onBindViewHolder.
     */
    public void updateTags(CompanyVideoListItemVo vo) {
        notifyItemChanged(getData().indexOf(vo),"");
    }

    /**
     * Visibility helpers shared by the holders.
     */
    static void setViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    static void setViewGone(View view) {
        view.setVisibility(View.GONE);
    }


    /**
     * 正在发布视频样式
     */
    private class UploadHolder extends BaseViewHolder<Serializable> {

        private SimpleDraweeView thumb;
        private ImageView titleIV;
        private TextView titleTV;
        private AIVideoCircleProgressBar progressBar;
        private View reUploadView;
        private View.OnClickListener onRestartPublishListener;

        private ImageView ivDel;
        private FrameLayout flUpItemTag;
        private TextView tvUpItemTag;

        /**
         * The holder itself handles clicks and long clicks on the root view. The restart listener
         * passed in is the adapter's restartPublishListener.
         */
        public UploadHolder(View view, View.OnClickListener onRestartPublishListener) {
            super(view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

            thumb = (SimpleDraweeView) findViewById(R.id.img_thumb);
            titleIV = (ImageView) findViewById(R.id.status_iv);
            titleTV = (TextView) findViewById(R.id.status_tv);
            progressBar = (AIVideoCircleProgressBar) findViewById(R.id.horizontalProgress);
            reUploadView = findViewById(R.id.reupload_lv);
            this.onRestartPublishListener = onRestartPublishListener;

            ivDel = view.findViewById(R.id.img_up_item_del_iv);
            flUpItemTag = (FrameLayout) findViewById(R.id.fl_up_item_tag);
            tvUpItemTag = (TextView) findViewById(R.id.tv_up_item_tag);
        }

        @Override
        public void onBind(Serializable data, int position) {
            super.onBind(data, position);
            PublishVideoVo vo = (PublishVideoVo) data;
            /**
             * 状态赋值
             */
            Uri uri = Uri.parse("file://" + vo.getVideoCoverPath());
            // The cover is a local file path, so it is prefixed with the file scheme.
            thumb.setImageURI(uri);

            // Empty tags fall back to the placeholder text.
            tvUpItemTag.setText(StringUtils.isEmpty(vo.getVideoTags())?"标签名...":vo.getVideoTags());
            // Waiting and uploading both hide the status badge and the re-upload button and show
            // the progress ring, with max and current values from the vo. Any other state is
            // handled as a failure.
            if (vo.getCurrentState() == PublishVideoVo.STATE.WAITING) {
                setViewGone(titleIV);
                setViewGone(titleTV);
                titleIV.setImageResource(R.drawable.video_wating_title_icon);
                titleTV.setText(R.string.video_upload_wating_text);
                setViewGone(reUploadView);
                setViewVisible(progressBar);
                progressBar.setMax(vo.getMacProgress());
                progressBar.setProgress(vo.getCurrentProgress());
            } else if (vo.getCurrentState() == PublishVideoVo.STATE.UPLOADING) {
                setViewGone(titleIV);
                setViewGone(titleTV);
                titleIV.setImageResource(R.drawable.video_uploading_title_icon);
                titleTV.setText(R.string.video_uploading_text);
                setViewGone(reUploadView);
                setViewVisible(progressBar);
                progressBar.setMax(vo.getMacProgress());
                progressBar.setProgress(vo.getCurrentProgress());
            } else {
                // Failure state: the badge, its text and the re-upload button are shown, and the
                // progress ring is hidden.
                setViewVisible(titleIV);
                setViewVisible(titleTV);
                titleIV.setImageResource(R.drawable.video_uploading_fail_title_icon);
                titleTV.setText(R.string.video_upload_fail_text);
                setViewVisible(reUploadView);
                // The listener is set on every bind, so the tag carries the vo of the row bound
                // now and not one from a recycled bind.
                reUploadView.setOnClickListener(view -> {
                    view.setTag(vo);
                    onRestartPublishListener.onClick(view);
                });
                setViewGone(progressBar);
            }

            /**
             * 删除视频点击事件
             */
            ivDel.setOnClickListener(new View.OnClickListener() {
                // Deletion is left to the activity, which receives the bound data object.
                @Override
                public void onClick(View view) {
                    if(mContext instanceof JobCompanyVideoListsV3Activity){
                        ((JobCompanyVideoListsV3Activity)mContext).deleteListItemVideo(data);
                    }
                }
            });

            /**
             * 标签ftv的点击事件
             */
            flUpItemTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //未上传成功的视频，不能修改标签名
                }
            });


        }
    }

    /**
     * 正常视频样式
     */
    private class NormalHolder extends BaseViewHolder<Serializable> {

        private SimpleDraweeView thumb;
        private ImageView titleIV;
        private TextView titleTV;

        /**
         * 标签字段
         */
        private ImageView ivDel;//删除按钮
        private FrameLayout flUpItemTag;//标签按钮
        private TextView tvUpItemTag;//标签文案

        public NormalHolder(View view) {
            super(view);

            thumb = (SimpleDraweeView) view.findViewById(R.id.img_thumb);
            titleIV = (ImageView) view.findViewById(R.id.status_iv);
            titleTV = (TextView) view.findViewById(R.id.status_tv);

            /**
             * 标签赋值
             */
            ivDel = view.findViewById(R.id.img_up_item_del_iv);
            flUpItemTag = (FrameLayout) findViewById(R.id.fl_up_item_tag);
            tvUpItemTag = (TextView) findViewById(R.id.tv_up_item_tag);

        }

        @Override
        public void onBind(Serializable data, int position) {
            super.onBind(data, position);
            CompanyVideoListItemVo vo = (CompanyVideoListItemVo) data;
            String preview ;
            // Preview paths containing "http" are used as given; others get
            // Config.getTargetDownloadUrl() prepended. Either way, CFUploadService then maps the
            // URL to its small-picture variant.
            if (vo.getPreview().contains("http")) {
                preview = vo.getPreview();
            }else {
                preview = Config.getTargetDownloadUrl() + vo.getPreview();
            }
            thumb.setImageURI(Uri.parse(CFUploadService.getNewIconUrl(preview,CFUploadService.PIC_TYPE_SMALL)));

            tvUpItemTag.setText(StringUtils.isEmpty(vo.getTags())?"标签名...":vo.getTags());

            // Only status 2 can show a badge, and only at position 0, where the first-video icon
            // and text appear. Other rows and statuses keep them hidden, so the image and text set
            // in the non-2 branch stay hidden.
            if (vo.getStatus() != 2) {
                setViewGone(titleIV);
                setViewGone(titleTV);
                titleIV.setImageResource(R.drawable.video_checking_title_icon);
                titleTV.setText(R.string.video_runing_status_text);
            } else {
                if (position == 0) {
                    setViewVisible(titleIV);
                    setViewVisible(titleTV);
                    titleIV.setImageResource(R.drawable.video_first_title_icon);
                    titleTV.setText(R.string.video_first_status_text);
                } else {
                    setViewGone(titleIV);
                    setViewGone(titleTV);
                }
            }

            /**
             * 删除视频点击事件
             */
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mContext instanceof JobCompanyVideoListsV3Activity){
                        ((JobCompanyVideoListsV3Activity)mContext).deleteListItemVideo(data);
                    }
                }
            });


            /**
             * 标签ftv的点击事件
             */
            flUpItemTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens with the current tags. On a pick, the old tag is kept and
                    // the vo is changed before the activity's update request, which receives both
                    // the changed vo and the old tag.
                    JobCompVideoTagDialog dialog = new JobCompVideoTagDialog(mContext, vo.getTags(), new JobCompVideoTagDialog.TipSelectListener() {
                        @Override
                        public void onTipSelected(CompanyVideoTagVo tagVo) {
                            //第一步 将之前选中的标签缓存住
                            String oldTag = vo.getTags();

                            //第二步 赋值给当前点击按钮
                            vo.setTags(tagVo.getLabelName());

                            //第三步 上传标签
                            if(mContext instanceof JobCompanyVideoListsV3Activity){
                                ((JobCompanyVideoListsV3Activity)mContext).requestUpdateVideoLabel(vo,oldTag);
                            }
                        }
                    });
                    dialog.show();
                }
            });

        }
    }


    /**
     * 添加视频样式
     */
    private class AddHolder extends BaseViewHolder<Serializable> {
        /**
         * Add tile: its button hands this text view to the activity's publishClickEvent.
         */
        TextView tvAddVideo;

        public AddHolder(View view) {
            super(view);
            tvAddVideo = (TextView) view.findViewById(R.id.tv_add_video);
        }

        @Override
        public void onBind(Serializable data, int position) {
            super.onBind(data, position);
            tvAddVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContext instanceof JobCompanyVideoListsV3Activity) {
                        ((JobCompanyVideoListsV3Activity) mContext).publishClickEvent(tvAddVideo);
                    }
                }
            });
        }
    }
}
