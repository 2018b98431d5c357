/*
 * Binds a mixed list of company videos to a RecyclerView using three row kinds: finished videos,
 * local uploads, and an add entry. The row kind comes from the class of each list element, and
 * each holder casts its element to that class. Delete, relabel and add actions are forwarded to
 * the hosting context only when it is a JobCompanyVideoListsActivity. Retrying a failed upload
 * goes through one shared listener to restartPublishVideo, which hands the upload to
 * PublishVideoManager. Drag reordering swaps elements in the shared list, and when a drag ends the
 * activity re-checks its list and every row is rebound.
 */
package com.dortefen.jobb.information.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.constant.Config;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.upload.CFUploadService;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.jobb.information.view.activity.video.PublishVideoManager;
import com.dortefen.jobb.information.view.activity.video.activity.JobCompanyVideoListsActivity;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyAddVideoItemVo;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoListItemVo;
import com.dortefen.jobb.information.view.activity.video.vo.PublishVideoVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.jobb.information.view.widgets.dialog.JobCompVideoTagDialog;
import com.dortefen.jobb.information.view.widgets.view.AIVideoCircleProgressBar;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoTagVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 *      功能： 处理企业视频的列表页面
 */
public class CompanyVideoAdapter extends ClickRecyclerAdapter<Serializable> implements
        RecycleItemDragHelper.AdapterDragAction {

    /**
     * Each list element maps to exactly one of these in doGetItemViewType, and
     * onCreateNormalViewHolder picks the layout and holder from that value.
     */
    public static final int VIEW_TYPE_NORMAL = 0x00;
    public static final int VIEW_TYPE_UPLOAD = 0x01;
    public static final int VIEW_TYPE_ADD    = -1;
    /**
     * Used for toasts, for building the tag dialog and for reaching the hosting activity. Row
     * callbacks only act when this is a JobCompanyVideoListsActivity.
     */
    public Context mContext;
        
    public CompanyVideoAdapter(PageInfo pageInfo, Context context, List<Serializable> list) {
        super(pageInfo, context, list);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<Serializable> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        // Upload rows get the shared restart listener, so a retry tap on any failed upload ends in
        // restartPublishVideo. Any type other than these three yields null.
        if(viewType == VIEW_TYPE_NORMAL) {
            View v = mInflater.inflate(R.layout.zpb_information_video_list_normal_item_view, parent, false);
            return new NormalHolder(v);
        } else if(viewType == VIEW_TYPE_UPLOAD) {
            View v = mInflater.inflate(R.layout.zpb_information_video_list_upload_item_view, parent, false);
            return new UploadHolder(v, restartPublishListener);
        }else if(viewType == VIEW_TYPE_ADD) {
            View v = mInflater.inflate(R.layout.zpb_information_video_list_add_item_view, parent, false);
            return new AddHolder(v);
        }
        return null;
    }

    @Override
    public int doGetItemViewType(int position) {
        // A PublishVideoVo becomes an upload row and a CompanyAddVideoItemVo becomes the add
        // entry. Everything else is a normal row, and its holder casts the element to
        // CompanyVideoListItemVo.
        if(getData().get(position) instanceof PublishVideoVo) {
            return VIEW_TYPE_UPLOAD;
        } else if (getData().get(position) instanceof CompanyAddVideoItemVo) {
            return VIEW_TYPE_ADD;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    /**
     * 交换两个item的位置
     *
     * @param fromPosition
     * @param toPosition
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Out-of-range positions are logged and ignored, so a drag with a stale position cannot
        // throw on the list.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= mData.size() || toPosition >= mData.size()){
            Logger.e("position error");
            return;
        }
        // The move is done by adjacent swaps, so the dragged element slides to toPosition while
        // the elements in between shift by one. For example, moving from 1 to 3 swaps (1,2) and
        // then (2,3), which turns A B C D into A C D B.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        // Only the move is animated here. The full rebind happens in onClearView.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onClearView() {
        // After a drag ends, the activity re-checks its list. Every row is then rebound because
        // the first-video badge in NormalHolder depends on position 0, and a move can change which
        // item sits there.
        if (mContext instanceof JobCompanyVideoListsActivity) {
            ((JobCompanyVideoListsActivity) mContext).checkFill();
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean CanMove(int startIndex, int midIndex, int endIndex) {
        // The item at endIndex is tested first. A move is refused when no item is at that index or
        // when the item there is the add entry.
        Serializable startData= getItemData(endIndex);
        if(startData == null || (startData instanceof CompanyAddVideoItemVo)) {
        	return false;
        }
        Serializable endData = getItemData(midIndex);
        // The move is also refused when the item at midIndex is the add entry. An empty or
        // out-of-range midIndex yields null, which allows the move.
        return endData == null || !(endData instanceof CompanyAddVideoItemVo);
	}

    @Override
    public long getItemId(int position) {
        // Ids come from each element's hashCode, so two elements with equal hash codes share an
        // id.
        return mData.get(position).hashCode();
    }

    /**
     * Returns null for an empty list or for any index outside 0..size-1 instead of throwing.
     */
    public Serializable getItemData(int position) {
        if (mData.isEmpty()) {
            return null;
        }
        if (position < 0 || position >= mData.size()) {
            return null;
        }

        return mData.get(position);
    }

    private View.OnClickListener restartPublishListener = view -> {
        // The failed-upload row puts its PublishVideoVo in the clicked view's tag just before
        // calling this. A view without such a tag is ignored.
        if(view != null && view.getTag() != null && view.getTag() instanceof PublishVideoVo) {
            restartPublishVideo((PublishVideoVo) (view.getTag()));
        }
    };

    /**
     * 重新发布视频
     * @param publishVideoVo 视频封装类对象
     */
    public void restartPublishVideo(PublishVideoVo publishVideoVo) {
        if(publishVideoVo == null) {
            return;
        }
        // When the list already holds more than six elements, with every row kind counted, only a
        // toast is shown. Otherwise the upload is handed to PublishVideoManager to start again.
        if(getData() != null && getData().size() > 6) {
            ServiceProvider.
                    getService(ZpBInfoProxy.class).showCommonToast(mContext, mContext.getString(R.string.zpb_information_video_more_than_6_tip));
        }else {
            PublishVideoManager.getInstance().startPublishVideo(publishVideoVo);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // The base binding runs first. For normal rows the tag text is then set again from the
        // current item, and the partial refresh in updateTags relies on this.
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof CompanyVideoAdapter.NormalHolder) {
            if (position < getItemCount()){
                if (getData().get(position) instanceof CompanyVideoListItemVo) {
                    ((NormalHolder) holder).tvUpItemTag.setText(((CompanyVideoListItemVo) getData().get(position)).getTags());
                }
            }
        }
    }

    public void updateTags(CompanyVideoListItemVo videoListItemVo) {
        // Finds the row with indexOf, which relies on equals. It sends a non-null payload so that
        // the change reaches the payload-aware onBindViewHolder.
        notifyItemChanged(getData().indexOf(videoListItemVo), "");
    }

    /**
     * Row for a finished video, with a thumbnail, an optional first-video badge, a delete button
     * and a tag picker.
     */
    private class NormalHolder extends BaseViewHolder<Serializable> {
        private SimpleDraweeView thumb;
        private ImageView titleIV;
        private TextView titleTV;
        private ImageView ivDel;

        private FrameLayout flUpItemTag;
        private TextView tvUpItemTag;

        public NormalHolder(View itemView) {
            super(itemView);
            thumb = (SimpleDraweeView) itemView.findViewById(R.id.img_thumb);
            titleIV = (ImageView) itemView.findViewById(R.id.status_iv);
            titleTV = (TextView) itemView.findViewById(R.id.status_tv);
            ivDel = (ImageView) itemView.findViewById(R.id.img_up_item_del_iv);
            flUpItemTag = (FrameLayout) findViewById(R.id.fl_up_item_tag);
            tvUpItemTag = (TextView) findViewById(R.id.tv_up_item_tag);
        }

        @Override
        public void onBind(Serializable s, int position) {
            super.onBind(s, position);
            CompanyVideoListItemVo itemVo = (CompanyVideoListItemVo) s;
            if(itemVo != null && itemVo.getPreview() != null) {
                // A preview that already contains "http" is used as is. Any other preview is
                // prefixed with Config.getTargetDownloadUrl(), and the result then passes through
                // CFUploadService.getNewIconUrl.
                String url = itemVo.getPreview().contains("http") ? 
                		itemVo.getPreview() : Config.getTargetDownloadUrl() + itemVo.getPreview();
                thumb.setImageURI(Uri.parse(CFUploadService.getNewIconUrl(url, 2)));

                // Shows a placeholder label when the item has no tags.
                tvUpItemTag.setText(StringUtils.isEmpty(itemVo.getTags())? "标签名..." : itemVo.getTags());

                // 状态不为2时不展示状态标识
                if (itemVo.getStatus() != 2) {
                    setViewGone(titleIV);
                    setViewGone(titleTV);

                    titleIV.setImageResource(R.drawable.zpb_information_video_checking_title_icon);
                    titleTV.setText(R.string.zpb_information_video_runing_status_text);
                } else {
                    // Only the row bound at position 0 shows the badge and every other row hides
                    // it, so a recycled view never keeps a badge from an earlier bind.
                    if (position == 0) {
                        setViewVisible(titleIV);
                        setViewVisible(titleTV);
                    
                        // 第一条视频
                        titleIV.setImageResource(R.drawable.zpb_information_video_first_title_icon);
                        titleTV.setText(R.string.zpb_information_video_first_status_text);
                    } else {
                        setViewGone(titleIV);
                        setViewGone(titleTV);
                    }
                }
                // Delete is delegated to the activity along with the bound element. The listener
                // is replaced on every bind, so it always refers to the current item.
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WmdaAgent.onViewClick(view);
                        if (mContext instanceof JobCompanyVideoListsActivity) {
                            ((JobCompanyVideoListsActivity) mContext).deleteListItemVideo(s);
                        }
                    }
                });
                flUpItemTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WmdaAgent.onViewClick(view);
                        // The dialog opens with the current tags. On selection, the item's tags
                        // are changed in place first. The item and its previous value are then
                        // passed to the activity's requestUpdateVideoLabel.
                        JobCompVideoTagDialog jobCompVideoTagDialog = new JobCompVideoTagDialog(mContext, itemVo.getTags(), new JobCompVideoTagDialog.TipSelectListener() {
                            @Override
                            public void onTipSelected(CompanyVideoTagVo mTag) {
                                String oldValue = itemVo.getTags();
                                itemVo.setTags(mTag.getLabelName());
                                if (mContext instanceof JobCompanyVideoListsActivity) {
                                    ((JobCompanyVideoListsActivity) mContext).requestUpdateVideoLabel(itemVo, oldValue);
                                }
                            }
                        });
                        jobCompVideoTagDialog.show();
                    }
                });
            }
        }
    }

    /**
     * Row for a local upload. It shows a progress ring while the upload is waiting or uploading,
     * and a retry view in any other state.
     */
    private class UploadHolder extends BaseViewHolder<Serializable> {

        private ImageView titleIV;
        private TextView titleTV;
        private SimpleDraweeView thumb;
        private View reUploadView;
        private AIVideoCircleProgressBar progressBar;

        private View.OnClickListener onRestartPublishListener;

        private ImageView ivDel;

        private FrameLayout flUpItemTag;
        private TextView tvUpItemTag;

        public UploadHolder(View itemView, View.OnClickListener listener) {
            super(itemView);
            // The holder itself receives clicks and long clicks on the whole row.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            thumb = (SimpleDraweeView) findViewById(R.id.img_thumb);
            titleIV = (ImageView) findViewById(R.id.status_iv);
            titleTV = (TextView) findViewById(R.id.status_tv);
            progressBar = (AIVideoCircleProgressBar) findViewById(R.id.horizontalProgress);
            reUploadView = findViewById(R.id.reupload_lv);

            // Shared adapter listener that restarts publishing, reached through the retry view.
            onRestartPublishListener = listener;

            ivDel = (ImageView) itemView.findViewById(R.id.img_up_item_del_iv);
            flUpItemTag = (FrameLayout) findViewById(R.id.fl_up_item_tag);
            tvUpItemTag = (TextView) findViewById(R.id.tv_up_item_tag);
        }

        @Override
        public void onBind(Serializable s, int position) {
            super.onBind(s, position);
            PublishVideoVo publishVideoVo = (PublishVideoVo) s;
            thumb.setImageURI(Uri.parse("file://" + publishVideoVo.getVideoCoverPath()));

            tvUpItemTag.setText(StringUtils.isEmpty(publishVideoVo.getVideoTags())? "标签名..." : publishVideoVo.getVideoTags());

            // The waiting and uploading states differ only in their hidden title resources and a
            // log line. Both hide the retry view and show progress, using getMacProgress() as the
            // maximum.
            if(publishVideoVo.getCurrentState() == PublishVideoVo.STATE.WAITING) {
                setViewGone(titleIV);
                setViewGone(titleTV);

                titleIV.setImageResource(R.drawable.zpb_information_video_wating_title_icon);
                titleTV.setText(R.string.zpb_information_video_upload_wating_text);

                setViewGone(reUploadView);
                setViewVisible(progressBar);
                progressBar.setMax(publishVideoVo.getMacProgress());
                progressBar.setProgress(publishVideoVo.getCurrentProgress());
            } else if(publishVideoVo.getCurrentState() == PublishVideoVo.STATE.UPLOADING) {
                setViewGone(titleIV);
                setViewGone(titleTV);

                titleIV.setImageResource(R.drawable.zpb_information_video_uploading_title_icon);
                titleTV.setText(R.string.zpb_information_video_uploading_text);

                setViewGone(reUploadView);
                setViewVisible(progressBar);
                progressBar.setMax(publishVideoVo.getMacProgress());
                progressBar.setProgress(publishVideoVo.getCurrentProgress());
                LogProxy.e("progressBardd:", publishVideoVo.getMacProgress() + "::"  + publishVideoVo.getCurrentProgress());
            } else {
                // Any other state is shown as failed: the badge and the retry view become visible
                // and the progress ring is hidden.
                setViewVisible(titleIV);
                setViewVisible(titleTV);

                titleIV.setImageResource(R.drawable.zpb_information_video_uploading_fail_title_icon);
                titleTV.setText(R.string.zpb_information_video_upload_fail_text);

                setViewVisible(reUploadView);
                reUploadView.setOnClickListener(view -> {
                    // Tags the clicked view with this item so that restartPublishListener can read
                    // it back.
                    view.setTag(publishVideoVo);
                    onRestartPublishListener.onClick(view);
                });

                setViewGone(progressBar);
            }

            // Same delete delegation as in normal rows.
            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WmdaAgent.onViewClick(view);
                    if (mContext instanceof JobCompanyVideoListsActivity){
                        ((JobCompanyVideoListsActivity) mContext).deleteListItemVideo(s);
                    }
                }
            });
            // A tag tap on an upload row only reports the click and opens no dialog.
            flUpItemTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WmdaAgent.onViewClick(view);
                }
            });
        }
    }

    static void setViewVisible(View targetView) {
        targetView.setVisibility(View.VISIBLE);
    }

    static void setViewGone(View targetView) {
        targetView.setVisibility(View.GONE);
    }

    /**
     * The add entry's button forwards to the activity's publishClickEvent with the button's text
     * view.
     */
    private class AddHolder extends BaseViewHolder<Serializable> {
        TextView tvAddVideo;

        public AddHolder(View itemView) {
            super(itemView);
            tvAddVideo = (TextView) itemView.findViewById(R.id.tv_add_video);
        }

        @Override
        public void onBind(Serializable s, int position) {
            super.onBind(s, position);

            tvAddVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WmdaAgent.onViewClick(view);
                    if (mContext instanceof JobCompanyVideoListsActivity) {
                        ((JobCompanyVideoListsActivity) mContext).publishClickEvent(tvAddVideo);
                    }
                }
            });
        }
    }

}
