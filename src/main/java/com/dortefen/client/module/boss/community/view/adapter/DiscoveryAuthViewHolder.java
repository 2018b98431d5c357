/*
 * Holds the authentication button of a feed row; the click action is not fixed at construction but
 * passed to onBind, which attaches it to the button and ignores the feed and the position.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.Feed;

public class DiscoveryAuthViewHolder extends BaseViewHolder<Feed> {
    private final TextView txtCommentContent;

    public DiscoveryAuthViewHolder(View view) {
        super(view);
        txtCommentContent = view.findViewById(R.id.btn_auth);
    }

    public void onBind(Feed object, int layoutPosition, View.OnClickListener onClickListener) {
        txtCommentContent.setOnClickListener(onClickListener);
    }
}
