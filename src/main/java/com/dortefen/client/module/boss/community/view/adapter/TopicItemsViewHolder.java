/*
 * Binds a feed entry holding a list of topic suggestions into a horizontal row. Each suggestion
 * gets its own inflated child view, bound by an inner holder, with spacer views between them.
 * Tapping the title bar opens the topic category list, and so does a leftward over-scroll past a
 * threshold. On each bind the row is rebuilt from scratch and one show event is traced with the
 * comma-joined topic ids, while each child traces its own click. Titles are clipped to a
 * width-based character budget, and participant counts above ten thousand are shortened.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.CenterImageSpan;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.CommunityHelper;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.view.activity.CommunityTopicActivity;
import com.dortefen.client.module.boss.community.view.activity.CommunityTopicCategoryListActivity;
import com.dortefen.client.module.boss.community.view.widgets.HBounceScrollView;
import com.dortefen.client.module.boss.community.vo.Feed;
import com.dortefen.client.module.boss.community.vo.Opt;
import com.dortefen.client.module.boss.community.vo.OptSugguest;

import java.text.DecimalFormat;
import java.util.List;

public class TopicItemsViewHolder extends BaseViewHolder<Feed> {
    private View layout_title;
    private TextView title;

    private LinearLayout recyclerView;//item列表
    private LayoutInflater mLayoutInflater;
    private PageInfo mPageInfo;
    /**
     * Over-scroll threshold in pixels: 40 dp, converted once with the global context when the
     * holder is created.
     */
    private final int SCROLL_DISTANCE = DensityUtil.dip2px(Docker.getGlobalContext(), 40);

    public TopicItemsViewHolder(View itemView, PageInfo pageInfo) {
        super(itemView);
        mLayoutInflater = LayoutInflater.from(itemView.getContext());
        layout_title = itemView.findViewById(R.id.layout_title);
        title = (TextView) itemView.findViewById(R.id.txt_title);
        recyclerView = (LinearLayout) itemView.findViewById(R.id.recycler_view);
        mPageInfo = pageInfo;
        init();
        HBounceScrollView hBounceScrollView = itemView.findViewById(R.id.springview);
        hBounceScrollView.setScrollListener(new HBounceScrollView.ScrollListener() {
            @Override
            public void onScroll(int overScrolledDistance) {
                Logger.dn(String.format("overScrolledDistance:%s", overScrolledDistance));
                // The distance is negated before comparing, so only negative values larger in size
                // than the threshold open the list. With a 120 px threshold, -130 opens it, while
                // -100 or any positive value does not.
                if (-overScrolledDistance > SCROLL_DISTANCE) {
                    CommunityTopicCategoryListActivity.start(itemView.getContext());
                }
            }
        });
        layout_title.setOnClickListener(view -> {
            CommunityTopicCategoryListActivity.start(view.getContext());
            ZCMTrace.trace(mPageInfo, "bjob_discovery_hot_topic_more_click");
        });
    }

    /**
     * Empty hook called from the constructor after the title views are looked up and before the
     * listeners are set; subclasses can override it.
     */
    protected void init() {

    }

    @Override
    public void onBind(Feed item, int layoutPosition) {
        // With a null item or null object nothing is rebuilt, so the row keeps the children from
        // its previous bind.
        if (item != null && item.object != null) {
            inflateTopics(((Opt) item.object).list);
        }
    }

    private void inflateTopics(List<OptSugguest> list) {
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // Children are cleared first because holders are recycled; without this a rebind would
        // append to the previous feed's topics. A null or empty list leaves the row empty and
        // traces nothing.
        recyclerView.removeAllViews();
        if (list != null && list.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            int divide = DensityUtil.dip2px(itemView.getContext(), 5);
            for (int i = 0; i < list.size(); i++) {
                // A spacer goes only before the second and later topics, so n topics get n - 1
                // white 5 dp separators.
                if (i > 0) {
                    CommunityHelper.addSeperator(itemView.getContext(), recyclerView, 0, divide, 0, Color.parseColor("#ffffff"));
                }
                OptSugguest sugguest = list.get(i);
                inflateTopic(sugguest, inflater, i);
                stringBuilder.append(sugguest.htid).append(",");
            }
            // Drops the trailing comma: for ids 11 and 22 the builder holds "11,22," and becomes
            // "11,22".
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            ZCMTrace.trace(mPageInfo, "bjob_discovery_hot_topic_show", stringBuilder.toString());
        }
    }

    private void inflateTopic(OptSugguest optSugguest, LayoutInflater inflater, int index) {
        // Inflated with attachToRoot false and then added explicitly, so the layout params come
        // from the row but the view is added only once. The inner holder is not stored; the click
        // listener it sets keeps it alive.
        View v = inflater.inflate(R.layout.community_item_topic_item, recyclerView, false);
        recyclerView.addView(v);
        Topic2ItemViewHolder holder = new Topic2ItemViewHolder(v);
        holder.onBind(optSugguest, index);
    }


    /**
     * Inner, non-static class, so it can read the outer mPageInfo for tracing and mLayoutInflater
     * for avatar views.
     */
    class Topic2ItemViewHolder extends BaseViewHolder<OptSugguest> {
        TextView txt_topic;
        TextView people_count;
        LinearLayout layout_avatar;

        Topic2ItemViewHolder(View itemView) {
            super(itemView);
            txt_topic = (TextView) itemView.findViewById(R.id.txt_topic);
            people_count = (TextView) itemView.findViewById(R.id.people_count);
            layout_avatar = (LinearLayout) itemView.findViewById(R.id.layout_avatar);
        }

        @Override
        public void onBind(OptSugguest data, int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommunityTopicActivity.start(data.htid);
                    ZCMTrace.trace(mPageInfo, "bjob_discovery_hot_topic_click", data.htid);
                }
            });
            String title = data.title;
            // Clipping budget is the number of full-width glyphs that fit in 140 dp, doubled as a
            // character count. If the glyph measures 14 px and 140 dp is 420 px, html_count is 30,
            // so titles over 60 characters are cut to 58 characters plus "...". Type 1 topics are
            // cut to 56 characters, since they also get an icon.
            int max_width = DensityUtil.dip2px(itemView.getContext(), 140);
            if (max_width > 0) {
                int html_count = (int) (max_width / txt_topic.getPaint().measureText("我"));
                if (title.length() > html_count * 2) {
                    if (data.topictype == 1) {
                        title = title.substring(0, html_count * 2 - 4) + "...";
                    } else {
                        title = title.substring(0, html_count * 2 - 2) + "...";
                    }
                }
            }
            // The # marks are added after clipping, so they never count against the budget.
            title = String.format("#%s#", title);
            SpannableStringBuilder span = new SpannableStringBuilder(title);
            // For type 1 topics, an image span is set on a single space inserted at the front, so
            // the icon is drawn in place of that space.
            if (data.topictype == 1) {
                SpannableStringBuilder emoji = new SpannableStringBuilder(" ");
                CenterImageSpan centerImageSpan = new CenterImageSpan(itemView.getContext(), R.drawable.community_ic_qa);
                emoji.setSpan(centerImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.insert(0, emoji);
            }
            txt_topic.setText(span);

            String people = String.valueOf(data.people);
            // Counts above 10000 are shown in units of 万 with at most one decimal: 12345 gives
            // 1.2345, formatted as "1.2", and 20000 gives "2". Exactly 10000 stays a plain number.
            if (data.people > 10000) {
                double peoples = data.people / 10000d;
                DecimalFormat df = new DecimalFormat("#.#");
                people = df.format(peoples) + "万";
            }
            people_count.setText(String.format("%s人参与", people));

            // Avatars are cleared and re-added on each bind; every URL in imageurls gets one
            // inflated image view, in list order.
            layout_avatar.removeAllViews();
            if (data.imageurls != null && data.imageurls.size() > 0) {
                for (String item : data.imageurls) {
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) mLayoutInflater.inflate(R.layout.community_item_topics_item_avatar, layout_avatar, false);
                    layout_avatar.addView(simpleDraweeView);
                    ImagesHelper.setImageURI(simpleDraweeView, item);
                }
            }

        }
    }
}
