/*
 * Binds one system message into a row for a BaseViewHolder-based list. The constructor looks up
 * the views and sets the fixed notification icon once. onBind fills in the title, content and
 * time, and data must not be null because its getters are called directly.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.utils.CommunityDataUtils;
import com.dortefen.client.module.boss.community.vo.InteractionSystemMsg;

public class InteractionNotificationViewHolder extends BaseViewHolder<InteractionSystemMsg> {
    private ImageView icon;
    private TextView time;
    private TextView title;
    private TextView detail;

    public InteractionNotificationViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.notification_icon);
        icon.setImageResource(R.drawable.interaction_notification);
        this.time = itemView.findViewById(R.id.notification_time);
        this.title = itemView.findViewById(R.id.notification_title);
        this.detail = itemView.findViewById(R.id.notification_detail);
    }

    @Override
    public void onBind(InteractionSystemMsg data, int position) {
        super.onBind(data, position);
        title.setText(StringUtils.getSafeString(data.getTitle()));
        detail.setText(StringUtils.getSafeString(data.getContent()));
        // Only a positive parsed value is formatted. Zero, a negative value, or whatever parseLong
        // returns for unreadable input leaves the time empty.
        long value = NumberUtils.parseLong(data.getTime());
        time.setText(value > 0 ? CommunityDataUtils.dateFormat(value) : "");
    }
}
