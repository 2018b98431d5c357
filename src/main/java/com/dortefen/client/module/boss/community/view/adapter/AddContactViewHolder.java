/*
 * Row holder that reuses the contact-card layout with add-contact texts and icon; its two-argument
 * onBind only records the row position and sets no button listener.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.View;

import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.Feed;

public class AddContactViewHolder extends ContactViewHolder
{
    public AddContactViewHolder(final View view)
    {
        super(view);
    }

    /**
     * Runs from the parent constructor after the four views are found, so they are non-null here;
     * it replaces the parent's texts and icon instead of adding to them.
     */
    @Override
    protected void initView(View view)
    {
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
            }
        });
        txt_set_label.setText("添加人脉");
        txt_set_content.setText("商场如战场，你的人脉决定了你的未来");
        button.setText("去添加");
        icon.setImageResource(R.drawable.community_ic_add_contact);
    }

    @Override
    public void onBind(Feed data, final int mPosition)
    {
        this.mPosition=mPosition;
    }
}
