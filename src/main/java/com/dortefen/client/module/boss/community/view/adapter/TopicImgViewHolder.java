/*
 * Shows the first suggested topic of an Opt feed as a rounded banner image sized to the screen
 * width. Clicking it opens that topic and logs a click event, and each bind that finds a
 * suggestion logs a show event.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.view.activity.CommunityTopicActivity;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.Opt;
import com.dortefen.client.module.boss.community.vo.OptSugguest;

public class TopicImgViewHolder extends BaseViewHolder<Feed> {
    private SimpleDraweeView draweeView;
    private OptSugguest optSugguest;
    private PageInfo mPageInfo;

    public TopicImgViewHolder(View itemView, PageInfo pageInfo) {
        super(itemView);
        // The listener reads optSugguest at click time, so it acts on the last bound suggestion
        // and does nothing when that bind found none.
        itemView.setOnClickListener((v) -> {
            if(optSugguest != null) {
                CommunityTopicActivity.start(optSugguest.htid);
                ZCMTrace.trace(pageInfo, "bjob_discovery_topic_guide_click", optSugguest.htid);
            }
        });
        draweeView = itemView.findViewById(R.id.icon);
        updateLayout();
        this.mPageInfo = pageInfo;
    }

    @Override
    public void onBind(Feed data, int mPosition) {
        // Cleared first so a feed without a suggestion leaves the click doing nothing rather than
        // opening the previous topic.
        optSugguest = null;
        updateLayout();
        // Expects the feed's object to be an Opt, because the cast would fail on any other type.
        Opt opt = (Opt) data.object;
        if (opt == null || opt.list == null || opt.list.size() <= 0)
            return;
        optSugguest = opt.list.get(0);
        String imgUrl = optSugguest.hticon;
        ImagesHelper.setRoundCorner(draweeView, 3);
        ImagesHelper.setImageURI(draweeView, imgUrl);
        ZCMTrace.trace(mPageInfo, "bjob_discovery_topic_guide_show", optSugguest.htid);
    }

    private void updateLayout() {
        //默认宽69高23
        int width = ScreenUtils.getScreenWidth(Docker.getApplication()) - ScreenUtils.dp2px(Docker.getApplication(), 30);
        // Height keeps a 69:23 ratio to the width, which is the screen width less 30dp. For
        // example, 690px wide gives 690*23/69 = 230px.
        int height = width * 23 / 69;
        draweeView.getLayoutParams().height = height;
    }
}
