/*
 * Row holder for a contact entry with a label, a description, an icon and one button. The
 * constructor finds the four views and then calls initView, which subclasses override to put in
 * their own texts and icon. The three-argument onBind takes the button's click action from the
 * caller.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.Feed;

public class ContactViewHolder extends BaseViewHolder<Feed>
{
    int mPosition;
    Feed feed;

    TextView txt_set_label;
    TextView txt_set_content;
    ImageView icon;
    TextView button;


    public ContactViewHolder(View view)
    {
        super(view);

        txt_set_label = (TextView) view.findViewById(R.id.txt_set_label);
        txt_set_content = (TextView) view.findViewById(R.id.txt_set_content);
        icon = (ImageView) view.findViewById(R.id.icon);
        button = (TextView) view.findViewById(R.id.btn_ok);
        // Called last, so the views are already found. An override runs before the subclass's own
        // constructor body and field initializers.
        initView(view);
    }

    protected void initView(View view) {
        txt_set_label.setText("通讯录人脉");
        txt_set_content.setText("根据您的通讯录，为您匹配到以下人脉");
        button.setText("查看");
        icon.setImageResource(R.drawable.community_ic_contact);
    }

    /**
     * The button's action comes wholly from the caller's listener; the holder only records the
     * position.
     */
    public void onBind(Feed data, final int mPosition,View.OnClickListener l)
    {
        button.setOnClickListener(l);

        this.mPosition=mPosition;
    }
}
