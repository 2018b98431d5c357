/*
 * Shows a list of video cover images, one SimpleDraweeView per string, on top of the header and
 * footer adapter. A string that starts with "http" is loaded as-is. Any other non-empty string is
 * appended to Config.getTargetDownloadUrl(), and an empty string hides the image. Taps on an image
 * go to the single OnVideoClickListener, which receives only the tapped view and no position or
 * data.
 */
package com.dortefen.jobb.information.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.constant.Config;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;

import java.util.List;

/**
 * 公司视频列表
 */

public class JobCompVideoListAdapter extends HeaderAndFooterRecyclerAdapter<String> {

    private Context mContext;
    private OnVideoClickListener onVideoClickListener;

    public JobCompVideoListAdapter(PageInfo pageInfo, Context context, List<String> mDatas) {
        super(pageInfo , context, mDatas);
        this.mContext = context;
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    @Override
    public BaseViewHolder<String> doCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the item layout's own layout params
        // apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.zpb_information_comp_dtl_msg_video_item_view, parent, false);
        return new PicViewHolder(view);
    }

    class PicViewHolder extends BaseViewHolder<String> {

        private SimpleDraweeView simpleDraweeView;

        public PicViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) findViewById(R.id.comp_dtl_video_item_view);
        }

        @Override
        public void onBind(String data, int position) {
            super.onBind(data, position);

            // Visibility is set on both branches because recycled holders may come from a hidden
            // or a shown item.
            if (TextUtils.isEmpty(data)) {
                simpleDraweeView.setVisibility(View.GONE);
            } else {
                if (data.startsWith("http")) {
                    simpleDraweeView.setImageURI(Uri.parse(data));
                } else {
                    simpleDraweeView.setImageURI(Uri.parse(Config.getTargetDownloadUrl() + data));
                }
                simpleDraweeView.setVisibility(View.VISIBLE);
            }

            // The listener field is read when the tap happens, so a listener set after binding
            // still receives clicks.
            simpleDraweeView.setOnClickListener(view -> {
                if (onVideoClickListener == null) {
                    return;
                }
                onVideoClickListener.onClick(view);
            });
        }
    }

    public interface OnVideoClickListener {
        void onClick(View view);
    }

}
