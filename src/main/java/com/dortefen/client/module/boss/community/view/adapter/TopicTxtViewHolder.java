/*
 * Binds a feed entry to a single topic card using only the first suggestion in its Opt list: the
 * title wrapped in # marks, a description and an icon, plus a click that opens that topic. A show
 * event is traced on every bind and a click event on each tap, both carrying the topic id.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.view.activity.CommunityTopicActivity;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.Opt;
import com.dortefen.client.module.boss.community.vo.OptSugguest;

public class TopicTxtViewHolder extends BaseViewHolder<Feed> {
    private TextView txt_title;
    private TextView txt_topic_desc;
    private SimpleDraweeView draweeView;
    private PageInfo mPageInfo;
    public TopicTxtViewHolder(View v, PageInfo pageInfo) {
        super(v);
        txt_title = (TextView) v.findViewById(R.id.txt_title);
        txt_topic_desc = (TextView) v.findViewById(R.id.txt_topic_desc);
        draweeView = (SimpleDraweeView) v.findViewById(R.id.icon);
        mPageInfo = pageInfo;
    }

    @Override
    public void onBind(Feed item, int position) {
        Opt opt = (Opt) item.object;
        // When the list is null or empty, the views and click listener stay as the previous bind
        // left them.
        if (opt != null && opt.list != null && opt.list.size() > 0) {
            // Captured by the click listener; each bind replaces the listener with one tied to the
            // current topic.
            final OptSugguest sugguest = opt.list.get(0);
            txt_title.setText(String.format("#%s#", sugguest.title));
            txt_topic_desc.setText(sugguest.topicdesc);
            String iconUrl = sugguest.hticon;
            ImagesHelper.setImageURI(draweeView, iconUrl);
            itemView.setOnClickListener(v -> {
                CommunityTopicActivity.start(sugguest.htid);
                ZCMTrace.trace(mPageInfo, "bjob_discovery_topic_guide_click", sugguest.htid);
            });
            ZCMTrace.trace(mPageInfo, "bjob_discovery_topic_guide_show", sugguest.htid);

        }
    }
}
