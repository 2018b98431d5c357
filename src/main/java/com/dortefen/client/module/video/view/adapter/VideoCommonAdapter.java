/*
 * Shows a grid of video cover pictures, each with a selection marker and a play icon, for
 * VideoAlbumVoCommon items. VH.onBind sets the picture, the marker and the click handlers.
 * updatePicSelect asks for a partial refresh with a payload, and onBindViewHolder redraws the
 * marker from the item's isSelect flag after the base binding. Taps on the marker or on the
 * picture both go to one OnItemClickListener, which receives the item.
 */
package com.dortefen.client.module.video.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.vo.VideoAlbumVoCommon;

import java.util.List;

public class VideoCommonAdapter extends BaseRecyclerAdapter<VideoAlbumVoCommon> {

    /**
     * Used to look up the selected and unselected marker drawables.
     */
    Context context;
    /**
     * Set through setOnItemClickListener; while it is null, taps do nothing.
     */
    OnItemClickListener onItemClickListener;

    public VideoCommonAdapter(PageInfo pageInfo, Context mContext) {
        super(pageInfo, mContext);
        this.context = mContext;
    }
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.video_home_activity_item_pic_v3_common, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // The marker is set again here from mData, whatever the base binding did, so a
        // payload-only refresh still shows the current selection.
        super.onBindViewHolder(holder, position, payloads);

        if (holder instanceof VH) {
            VH vh = (VH) holder;
            vh.cbSelect.setBackground(context.getResources().getDrawable(mData.get(position).isSelect() ? R.drawable.icon_video_select : R.drawable.icon_video_unselect));
        }
    }

    public void updatePicSelect(int position) {
        // Payload 1 marks this as a partial change; the item's isSelect must already hold the new
        // state, because binding reads it.
        notifyItemChanged(position, 1);
    }

    class VH extends BaseViewHolder<VideoAlbumVoCommon> {
        public IMFrameLayout flCommonPic;
        public SimpleDraweeView sdvCompanyCommon;
        public IMImageView cbSelect;
        public IMImageView ivVideoPlay;

        public VH(View itemView) {
            super(itemView);
            flCommonPic = (IMFrameLayout) itemView.findViewById(R.id.fl_common_pic);
            sdvCompanyCommon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_company_common);
            cbSelect = (IMImageView) itemView.findViewById(R.id.cb_select);
            ivVideoPlay = (IMImageView) itemView.findViewById(R.id.iv_video_play);
        }

        @Override
        public void onBind(VideoAlbumVoCommon data, int position) {
            super.onBind(data, position);
            // A path without "http" counts as relative and gets the download base URL in front;
            // for example, "x.jpg" becomes that base followed by "x.jpg".
            String videoPicture = data.getCommonBean().getVideoPicture();
            if (!videoPicture.contains("http")) {
                videoPicture = Config.getTargetDownloadUrl() + videoPicture;
            }
            sdvCompanyCommon.setImageURI(videoPicture);
            cbSelect.setBackground(context.getResources().getDrawable(data.isSelect() ? R.drawable.icon_video_select : R.drawable.icon_video_unselect));
            // The marker and the picture send the same item, so the listener cannot tell which of
            // the two was tapped.
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data);
                    }
                }
            });
            // The play icon is made visible on every bind.
            ivVideoPlay.setVisibility(View.VISIBLE);
            flCommonPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data);
                    }
                }
            });
        }
    }

    //条目点击监听
    public interface OnItemClickListener{
        /**
         * Receives the bound item, not its position.
         */
        void onItemClick(VideoAlbumVoCommon data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }
}
