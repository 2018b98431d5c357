package com.dortefen.client.module.video.view.holder;

import android.view.View;

import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.video.R;

/**
 * The player list's loading row (at the end, or at the top while earlier videos load): with
 * showLoading its loading picture shows, otherwise only its text.
 */
public class AIVideoPlayerLoadingVideoHolder extends BaseViewHolder<Object> {

    public AIVideoPlayerLoadingVideoHolder(View itemView, boolean showLoading) {
        super(itemView);
        View loading = itemView.findViewById(R.id.loading_image);
        // A layout without loading_image is accepted and then shows only its text.
        if (loading != null) {
            loading.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        }
    }
}
