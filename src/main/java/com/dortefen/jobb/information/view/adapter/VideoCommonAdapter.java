/*
 * Shows video album items, each with a cover image, a play icon and a selection marker. Tapping
 * either the marker or the picture frame passes the bound item to one registered listener. The
 * adapter never changes an item's select flag itself: the caller updates the data and then calls
 * updatePicSelect. That triggers a payload rebind that only redraws the marker background for that
 * position.
 */
package com.dortefen.jobb.information.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.constant.Config;
import com.dortefen.jobb.information.view.activity.video.vo.VideoAlbumVoCommon;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class VideoCommonAdapter extends BaseRecyclerAdapter<VideoAlbumVoCommon> {

    /**
     * Kept so both bind paths can load the select and unselect drawables from resources.
     */
    Context mContext;

    public VideoCommonAdapter(PageInfo pageInfo,Context context) {
        super(pageInfo,context);
        mContext = context;
    }

    @Override
    public VideoCommonAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so layout params resolve, but not attached, because
        // RecyclerView attaches item views itself.
        View view = mInflater.inflate(R.layout.zpb_information_video_home_activity_item_pic_v3_common, parent, false);
        return new VideoCommonAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // The signature takes the base holder type, so the cast is guarded. After the base
        // adapter's binding, the marker is redrawn from the select flag of the item at this
        // position.
        if (holder instanceof VH) {
            ((VH) holder).cbSelect.setBackground(mContext.getResources().getDrawable(
                    mData.get(position).isSelect() ? R.drawable.zpb_information_icon_video_select : R.drawable.zpb_information_icon_video_unselect));
        }
    }

    public void updatePicSelect(int position) {
        // A non-null payload makes RecyclerView call the payload overload of onBindViewHolder
        // instead of doing a plain full rebind. The value 1 is not read anywhere in this adapter.
        notifyItemChanged(position,1);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stays null until setOnItemClickListener is called; until then, clicks on the marker and the
     * frame only log the click.
     */
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {

        void onItemClick(VideoAlbumVoCommon picListBeanCommon);
    }

    class VH extends BaseViewHolder<VideoAlbumVoCommon> {

        public FrameLayout flCommonPic;
        public SimpleDraweeView sdvCompanyCommon;
        public ImageView cbSelect;
        public ImageView ivVideoPlay;

        public VH(View view) {
            super(view);
            flCommonPic = (FrameLayout) view.findViewById(R.id.fl_common_pic);
            sdvCompanyCommon = (SimpleDraweeView) view.findViewById(R.id.sdv_company_common);
            cbSelect = view.findViewById(R.id.cb_select);
            ivVideoPlay = view.findViewById(R.id.iv_video_play);
        }

        @Override
        public void onBind(VideoAlbumVoCommon data, int position) {
            super.onBind(data, position);
            // A picture path that contains "http" anywhere is used as is; any other path is
            // prefixed with the configured download base, e.g. "/v/a.jpg" becomes base +
            // "/v/a.jpg".
            String url = data.getCommonBean().getVideoPicture().contains("http") ? data.getCommonBean().getVideoPicture() : Config.getTargetDownloadUrl() + data.getCommonBean().getVideoPicture();
            sdvCompanyCommon.setImageURI(url);
            cbSelect.setBackground(mContext.getResources().getDrawable(data.isSelect() ?
                    R.drawable.zpb_information_icon_video_select : R.drawable.zpb_information_icon_video_unselect));
            // A new listener is set on every bind and captures this bind's data, so a recycled
            // holder reports its current item rather than an old one.
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data);
                    }
                }
            });
            // Always made visible, since every item in this adapter is a video.
            ivVideoPlay.setVisibility(View.VISIBLE);
            flCommonPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data);
                    }
                }
            });
        }
    }
}
