/*
 * Binds a Feed's rectags list into a TagFlowLayout. Each bind builds a new TagAdapter, which
 * inflates one TextView per tag and shows the tag's toString text. A tag click listener is then
 * attached that returns false for every tag and does nothing else.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.flowabletaglayout.FlowLayout;
import com.dortefen.bangbang.uicomponents.flowabletaglayout.TagAdapter;
import com.dortefen.bangbang.uicomponents.flowabletaglayout.TagFlowLayout;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.Feed;

import java.util.List;

public class IndustryViewHolder extends BaseViewHolder<Feed> {
    int mPosition;
    TagFlowLayout layout_industry;
    private LayoutInflater mInflater;
    public IndustryViewHolder(View itemView) {
        super(itemView);
        this.mInflater = LayoutInflater.from(itemView.getContext());
        this.layout_industry = itemView.findViewById(R.id.layout_industry);
    }

    @Override
    public void onBind(Feed data, int position) {
        // The position is stored in a field, but it is not read anywhere in the code shown here.
        this.mPosition = position;
        addTags(data);
    }

    private void addTags(Feed data) {
        List<String> rectags = data.rectags;
        // A new adapter is built on every bind, so a reused holder shows the tags of the feed it
        // is bound to now and not those of an earlier one.
        TagAdapter tagAdapter = new TagAdapter(rectags) {
            @Override
            public View getView(FlowLayout parent, int position, Object var) {
                TextView tv = (TextView) mInflater.inflate(R.layout.industry_tag_item,null);
                tv.setText(var.toString());
                return tv;
            }
        };
        layout_industry.setAdapter(tagAdapter);
        // The listener is replaced on every bind. Its callback returns false for any tag and has
        // no other effect.
        layout_industry.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
    }
}
