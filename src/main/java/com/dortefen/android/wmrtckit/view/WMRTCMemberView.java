package com.dortefen.android.wmrtckit.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.android.wmrtckit.R;
import com.dortefen.android.wmrtckit.bean.WMRTCMember;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A chosen member's chip in the member picker: the avatar over the name.
 */
public class WMRTCMemberView extends LinearLayout {
    private final SimpleDraweeView avatar;
    private final TextView name;

    public WMRTCMemberView(Context context) {
        super(context);
        // The layout is inflated into this view itself, so its ids are found directly on it.
        LayoutInflater.from(context).inflate(R.layout.wmrtc_view_member, this);
        avatar = findViewById(R.id.wmrtc_member_avatar);
        name = findViewById(R.id.wmrtc_member_name);
    }

    /**
     * The name is always set. With no avatar, the picture already shown is kept.
     */
    public void loadDataForView(WMRTCMember member) {
        name.setText(member.getName());
        if (!TextUtils.isEmpty(member.getAvatar())) {
            avatar.setImageURI(member.getAvatar());
        }
    }
}
