/*
 * Binds one TopInfo text row and registers itself as the row's click handler.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.vo.TopInfo;

public class TopViewHolder extends BaseViewHolder<TopInfo> {

    private final TextView txtTopText;
    private final boolean heightTop;

    public TopViewHolder(View itemView) {
        this(itemView, false);
    }

    public TopViewHolder(View itemView, boolean heightTop) {
        super(itemView);
        itemView.setOnClickListener(this);
        txtTopText = (TextView) itemView.findViewById(R.id.txt_top_text);
        this.heightTop = heightTop;
    }

    @Override
    public void onBind(TopInfo topInfo, int mPosition) {
        txtTopText.setText(topInfo.text);
        // With heightTop set, only the first row gets extra top padding, three times the text
        // view's own top padding (10px becomes 30px). Other rows are reset to 0, so a recycled
        // first row loses it.
        if (heightTop){
            int top = 0;
            if (mPosition == 0) {
                top = txtTopText.getPaddingTop() * 3;
            }
            itemView.setPadding(0, top, 0,0);
        }
    }
}
