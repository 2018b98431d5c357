/*
 * Shows a list of company video items in a header-and-footer-aware RecyclerView adapter, one image
 * view per string URL. Each bind resolves the string into a full URI, shows or hides the view, and
 * forwards clicks to an optional OnVideoClickListener.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

/*公司视频列表*/
public class JobCompVideoListAdapter extends HeaderAndFooterRecyclerAdapter<String> {
    /**
     * Used for the LayoutInflater in doCreateViewHolder.
     */
    private Context mContext;
    private OnVideoClickListener onVideoClickListener;

    public JobCompVideoListAdapter(PageInfo pageInfo, Context context, List<String> data) {
        super(pageInfo, context, data);
        this.mContext = context;
    }


    /**
     * The callback gets only the clicked view, not the URL or position.
     */
    public interface OnVideoClickListener {
        void onClick(View view);
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    @Override
    public BaseViewHolder<String> doCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cm_comp_dtl_msg_video_item_view, parent, false);
        return new PicViewHolder(view);
    }

    class PicViewHolder extends BaseViewHolder<String> {
        private SimpleDraweeView simpleDraweeView;

        public PicViewHolder(View itemView) {

            super(itemView);
            simpleDraweeView = (SimpleDraweeView) findViewById(R.id.comp_dtl_video_item_view);
        }

        @Override
        public void onBind(String url, int position) {
            super.onBind(url, position);

            // An empty or null URL hides the item view instead of loading anything.
            if (TextUtils.isEmpty(url)) {
                simpleDraweeView.setVisibility(View.GONE);
            } else {
                if (url.startsWith("http")) {
                    simpleDraweeView.setImageURI(Uri.parse(url));
                } else {
                    simpleDraweeView.setImageURI(Uri.parse(Config.getTargetDownloadUrl() + url));
                }
                // Visibility is restored here because a recycled holder may have been hidden by an
                // earlier empty URL.
                simpleDraweeView.setVisibility(View.VISIBLE);
            }

            // The listener is set even when the view is hidden, and the null check happens at
            // click time, so setOnVideoClickListener can come after binding.
            simpleDraweeView.setOnClickListener(v -> {
                if (onVideoClickListener == null) return;
                onVideoClickListener.onClick(v);
            });


        }
    }
}
