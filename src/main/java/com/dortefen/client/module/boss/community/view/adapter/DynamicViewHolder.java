/*
 * A feed header that invites the user to publish a post: it shows a banner sized from the screen
 * width and an optional tip, and opens the publish screen when tapped.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.view.activity.CommunityDynamicPublishActivity;
import com.dortefen.client.module.boss.community.vo.Feed;

public class DynamicViewHolder extends BaseViewHolder<Feed> {

    private TextView txt_tip;

    /**
     * For example, a 1080px screen at density 3 gives a minimum height of (1080 - 24) * 237 / 1100
     * = 227px in integer math.
     */
    public DynamicViewHolder(View v) {
        super(v);
        View imageView = v.findViewById(R.id.imageView);
        txt_tip = v.findViewById(R.id.txt_tip);
        // keep the image at a 1100:237 width-to-height ratio
        imageView.setMinimumHeight((DensityUtil.gettDisplayWidth(v.getContext()) - DensityUtil.dip2px(v.getContext(), 8)) * 237 / 1100);
    }

    @Override
    public void onBind(Feed data, int layoutPosition) {
        // The feed object must be a String here; a null or empty tip leaves the text view as it
        // was.
        String tip = (String) data.object;

        if (!TextUtils.isEmpty(tip)) {
            txt_tip.setText(tip);
        }
        // The view's context is cast to Activity, so this holder works only in views inflated from
        // an Activity context.
        itemView.setOnClickListener(v -> CommunityDynamicPublishActivity.start((Activity) itemView.getContext()));
    }

}
