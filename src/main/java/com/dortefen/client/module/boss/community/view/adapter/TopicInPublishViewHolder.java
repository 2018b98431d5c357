/*
 * Binds a topic tag chip in the publish screen. The presenter is also handed to the base holder,
 * and it reports whether each topic is selected, which drives the text view's selected state.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.Topic;

public class TopicInPublishViewHolder extends BaseViewHolder<Topic> implements View.OnClickListener {

    public interface TopicInPublishPresenter extends OnItemClickListener<Topic> {
        boolean isTopicSelected(Topic item, int mPosition);
    }

    final TextView textView;
    private final TopicInPublishPresenter presenter;

    public TopicInPublishViewHolder(View itemView, TopicInPublishPresenter presenter) {
        super(itemView, presenter);
        this.presenter = presenter;
        textView = itemView.findViewById(R.id.txt_tag);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBind(Topic data, int mPosition) {
        super.onBind(data, mPosition);
        textView.setText(data.topicdesc);
        // Set on every bind so a recycled chip shows the current topic's selection rather than the
        // previous one's.
        textView.setSelected(presenter.isTopicSelected(data, mPosition));
    }
}
