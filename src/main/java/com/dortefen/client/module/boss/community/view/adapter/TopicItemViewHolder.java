/*
 * Binds a topic row with a thumbnail, a name and a right-side button. Both the row and the button
 * use this holder as their click handler, and the presenter is also handed to the base holder. The
 * button reads choose or enter depending on whether the presenter is in topic select mode.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.Topic;

public class TopicItemViewHolder extends BaseViewHolder<Topic> implements View.OnClickListener {

    public interface TopicItemPresenter extends OnItemClickListener<Topic> {
        boolean isTopicSelectMode();
    }

    private final SimpleDraweeView draweeView;
    private final TextView txtRightBtn;
    private final TextView txtName;
    private final TopicItemPresenter presenter;

    public TopicItemViewHolder(View itemView, TopicItemPresenter presenter) {
        super(itemView, presenter);
        this.presenter = presenter;
        draweeView = itemView.findViewById(R.id.img_thumb);
        txtRightBtn = itemView.findViewById(R.id.txt_right_btn);
        txtName = itemView.findViewById(R.id.txt_name);

        itemView.setOnClickListener(this);
        txtRightBtn.setOnClickListener(this);
    }

    @Override
    public void onBind(Topic data, int mPosition) {
        super.onBind(data, mPosition);
        setImageURI(draweeView, data.topicimg);
        txtName.setText(data.topicdesc);
        // Without a presenter, the button text is not set here.
        if (presenter != null) {
            txtRightBtn.setText(presenter.isTopicSelectMode() ? "选择" : "进入");
        }
    }

    /**
     * An empty url shows the default topic drawable instead of loading anything. A non-empty url
     * is parsed into a Uri and loaded into the view.
     */
    public static void setImageURI(SimpleDraweeView draweeView, String url) {
        if (TextUtils.isEmpty(url) || draweeView == null) {
            draweeView.setImageResource(R.drawable.community_ic_topic_def);
            return;
        }
        draweeView.setImageURI(Uri.parse(url));

    }
}
