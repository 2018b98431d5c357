/*
 * Shows a prompt card inviting the user to set an industry, with the card texts set in initView.
 * Each bind wires the OK button to log a click event with the page info and then open the business
 * card editor.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.View;

import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.view.activity.CommunityMyBusinessCardEditActivity;
import com.dortefen.client.module.boss.community.vo.Feed;

/**
 * 提示用户设置行业
 */
public class SettingIndustryViewHolder extends ContactViewHolder {

    View btn_ok;
    private PageInfo mPageInfo;

    public SettingIndustryViewHolder(View itemView, PageInfo pageInfo) {
        super(itemView);
        btn_ok = itemView.findViewById(R.id.btn_ok);
        this.mPageInfo = pageInfo;
    }

    @Override
    protected void initView(View itemView) {
        txt_set_label.setText("设置行业");
        txt_set_content.setText("我想看到和我同行业老板的动态");
        button.setText("去设置");
    }

    @Override
    public void onBind(Feed feed, int mPosition) {
        // Only the position is stored; the Feed itself is never read.
        this.mPosition = mPosition;
        btn_ok.setOnClickListener((v) -> {
            ZCMTrace.trace(mPageInfo,
                    "bjob_discovery_card_guide_click");
            CommunityMyBusinessCardEditActivity.launcher(itemView.getContext());
        });
    }
}
