package com.dortefen.android.wmrtckit.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortefen.android.wmrtckit.R;
import com.dortefen.android.wmrtckit.bean.WMRTCMember;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Rows of the member picker over the lists that the picker owns: a member already in the call is
 * shown checked and faded, a newly chosen one checked. The lists are read, never copied.
 */
public class WMRTCAddMemberAdapter extends BaseAdapter {
    private final Context context;
    private final List<WMRTCMember> members;
    private final List<WMRTCMember> preMembers;
    private final List<WMRTCMember> newAddMembers;

    public WMRTCAddMemberAdapter(Context context, List<WMRTCMember> members, List<WMRTCMember> preMembers,
                                 List<WMRTCMember> newAddMembers) {
        this.context = context;
        this.members = members;
        this.preMembers = preMembers;
        this.newAddMembers = newAddMembers;
    }

    public boolean isPreMember(WMRTCMember member) {
        return member != null && preMembers.contains(member);
    }

    @Override
    public int getCount() {
        return members.size();
    }

    /**
     * A position outside the list gives null.
     */
    @Override
    public WMRTCMember getItem(int position) {
        return position >= 0 && position < members.size() ? members.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.wmrtc_item_add_member, parent, false);
        WMRTCMember member = getItem(position);
        if (member == null) {
            return view;
        }
        ((TextView) view.findViewById(R.id.wmrtc_member_name)).setText(member.getName());
        if (!TextUtils.isEmpty(member.getAvatar())) {
            ((SimpleDraweeView) view.findViewById(R.id.wmrtc_member_avatar)).setImageURI(member.getAvatar());
        } else {
            ((SimpleDraweeView) view.findViewById(R.id.wmrtc_member_avatar)).setImageURI((Uri) null);
        }
        CheckBox check = view.findViewById(R.id.wmrtc_member_check);
        boolean pre = isPreMember(member);
        check.setChecked(pre || newAddMembers.contains(member));
        check.setEnabled(!pre);
        view.setAlpha(pre ? 0.5f : 1f);
        return view;
    }
}
