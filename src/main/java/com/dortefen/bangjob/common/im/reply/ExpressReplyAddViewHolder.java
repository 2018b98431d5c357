/*
 * Row holder for the add entry: the whole row view is made clickable and routes clicks to this
 * holder's onClick, which it inherits from BaseViewHolder, together with the listener given to the
 * superclass.
 */
package com.dortefen.bangjob.common.im.reply;

import android.view.View;

import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;

public class ExpressReplyAddViewHolder extends BaseViewHolder<String> implements View.OnClickListener {

    public ExpressReplyAddViewHolder(View itemView, OnItemClickListener<String> listener) {
        super(itemView, listener);
        itemView.setOnClickListener(this);
    }
}
