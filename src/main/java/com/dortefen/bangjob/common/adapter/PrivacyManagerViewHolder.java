package com.dortefen.bangjob.common.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.bean.PrivacyManageBean;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;

/**
 * A row of the privacy management list (privacy_manager_item): its title; a click on it goes to
 * the listener.
 */
public class PrivacyManagerViewHolder extends BaseViewHolder<PrivacyManageBean> {

    private final IMTextView mTitle;

    public PrivacyManagerViewHolder(@NonNull View itemView, OnItemClickListener<PrivacyManageBean> listener) {
        super(itemView, listener);
        mTitle = itemView.findViewById(R.id.common_list_left_title);
        // The whole row takes the click, not only the title.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onBind(PrivacyManageBean data, int position) {
        // A null bean clears the title, so a recycled row does not keep the previous row's text.
        mTitle.setText(data == null ? "" : data.content);
    }
}
