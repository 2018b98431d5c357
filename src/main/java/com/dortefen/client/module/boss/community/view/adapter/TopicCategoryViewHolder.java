/*
 * Binds a topic category name row, asking the presenter whether the category at this position is
 * selected.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.TopicCategory;

public class TopicCategoryViewHolder extends BaseViewHolder<TopicCategory> implements View.OnClickListener {

    public interface TopicCategoryPresenter {
        boolean isCategorySelected(TopicCategory category, int position);
    }

    private final TextView txtName;
    private final TopicCategoryPresenter presenter;

    public TopicCategoryViewHolder(View itemView, TopicCategoryPresenter presenter) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.presenter = presenter;
        txtName = (TextView) itemView.findViewById(R.id.txt_name);
    }

    @Override
    public void onBind(TopicCategory topicCategory, int mPosition) {
        super.onBind(topicCategory, mPosition);
        txtName.setText(topicCategory.catename);
        // Selected categories get a plain white background and others get the pressed-state
        // drawable. This is set on every bind so a recycled row never keeps the previous selection
        // look.
        itemView.setBackgroundResource(presenter.isCategorySelected(topicCategory, mPosition) ? R.color.white : R.drawable.bg_pressed);
    }
}
