/*
 * Shows one reply in a list: avatar, name with identity, company and content, plus either its time
 * or a more button. The listener goes to the base constructor, and taps on the user area and on
 * the more button are sent to this holder's onClick. onBind fills every view from the Reply, and
 * the author check decides the final time text.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;
import com.dortefen.client.module.boss.community.utils.CommunityDataUtils;
import com.dortefen.client.module.boss.community.vo.Reply;

public class DynamicReplyViewHolder extends BaseViewHolder<Reply> implements View.OnClickListener {
    private final View topLine;
    private final View layoutUserInfo;
    private final SimpleDraweeView imgAvatar;
    private final TextView txtNameAndPosition;
    private final TextView txtCompany;
    private final TextView txtTime;
    private final View btnMore;
    private final TextView txtCommentContent;

    public DynamicReplyViewHolder(View view, OnItemClickListener<Reply> listener) {
        super(view, listener);
        topLine = view.findViewById(R.id.line_top);
        layoutUserInfo = view.findViewById(R.id.layout_user_info);
        layoutUserInfo.setOnClickListener(this);
        imgAvatar = view.findViewById(R.id.img_thumb);
        txtNameAndPosition = view.findViewById(R.id.txt_name_and_position);
        txtCompany = view.findViewById(R.id.txt_company);
        txtTime = view.findViewById(R.id.txt_time);
        btnMore = view.findViewById(R.id.img_more);
        // The listener is set once here; for other users' replies the button is hidden in onBind
        // rather than cleared.
        btnMore.setOnClickListener(this);
        txtCommentContent = view.findViewById(R.id.txt_comment_content);
    }

    @Override
    public void onBind(Reply data, int layoutPosition) {
        super.onBind(data, layoutPosition);
        ImagesHelper.setImageURI(imgAvatar, data.uicon);
        txtNameAndPosition.setText(CommunityDataUtils.getUserNamAndIdentify(data.uname, data.identify));
        txtCommentContent.setText(data.content);
        txtCompany.setText(data.company);
        txtTime.setText(CommunityDataUtils.dateFormat(data.time));
        // For the user's own replies the more button is shown and the time is blanked; for others
        // the button is hidden and the formatted time is shown, so this branch sets the time text
        // that is finally displayed.
        if (data.isMe()) {
            btnMore.setVisibility(View.VISIBLE);
            txtTime.setText("");
        } else {
            btnMore.setVisibility(View.GONE);
            txtTime.setText(CommunityDataUtils.dateFormat(data.time));
        }
    }
}
