/*
 * Keeps a list of selected members and mirrors it as one inflated item view per member inside a
 * LinearLayout. A member is added with a single appended view, while any removal clears the layout
 * and rebuilds every item so that each close button captures its current index. Tapping an item's
 * close button removes that member, rebuilds the views and then tells the CallBack which member
 * was removed and the position it had.
 */
package com.dortefen.bangjob.job.videointerview.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.vo.JobMemberVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.docker.Docker;

import java.util.ArrayList;

public class JobSelectedMemberViewHolder {

    private LinearLayout parent;
    private LayoutInflater mInflater;
    private ArrayList<JobMemberVo> memberVoList = new ArrayList<>();
    private CallBack callBack;
    /**
     * The default is replaced by the constructor argument, so the layout passed in is the one that
     * gets inflated.
     */
    private int layoutId = R.layout.job_add_member_selected_item;

    public JobSelectedMemberViewHolder(LinearLayout parent, Context context, CallBack callBack, int layoutId) {
        mInflater = LayoutInflater.from(context);
        this.parent = parent;
        this.callBack = callBack;
        this.layoutId = layoutId;
    }

    /**
     * Returns the live list, so changes a caller makes are not drawn until refresh runs.
     */
    public ArrayList<JobMemberVo> getMemberVoList() {
        return memberVoList;
    }

    public int getBeanSize() {
        return memberVoList.size();
    }

    /**
     * Keeps the caller's list object itself; null becomes an empty list, and the views are rebuilt
     * either way.
     */
    public void setMemberVoList(ArrayList<JobMemberVo> memberVoList) {
        this.memberVoList = memberVoList;
        if (this.memberVoList == null) {
            this.memberVoList = new ArrayList<>();
        }
        refresh();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Toggles membership, with contains and remove matching by equals. Removing rebuilds every
     * view, while adding appends only the new item.
     */
    public void addOrDeleteMemberBean(JobMemberVo jobMemberVo) {
        if (memberVoList.contains(jobMemberVo)) {
            memberVoList.remove(jobMemberVo);
            refresh();
        } else {
            memberVoList.add(jobMemberVo);
            // The position passed here is the new member's index, the same index the other
            // paths use. For example, adding to two members passes 2, as refresh would.
            View view = addMemberItem(jobMemberVo, memberVoList.size() - 1);
            parent.addView(view);
        }
    }

    /**
     * Drops every child view and inflates a fresh item for each member, so no item keeps state
     * from an earlier bind.
     */
    public void refresh() {
        parent.removeAllViews();
        for (int i = 0; i < memberVoList.size(); i++) {
            View view = addMemberItem(memberVoList.get(i), i);
            parent.addView(view);
        }
    }

    private View addMemberItem(JobMemberVo member, int position) {
        View item = mInflater.inflate(layoutId, parent, false);
        MemberItemHolder holder = new MemberItemHolder(item);
        holder.onBind(member, position);
        item.setTag(holder);
        return item;
    }


    /**
     * Matches by identity, and the break is needed because the list is modified while it is being
     * iterated. The position passed to the callback is the one captured when the item was bound.
     */
    private void delete(JobMemberVo member, int position, View view) {
        for (JobMemberVo temp : memberVoList) {
            if (member == temp) {
                memberVoList.remove(member);
                break;
            }
        }
        refresh();
        if (callBack != null) {
            callBack.delete(member, position);
        }
    }

    public interface CallBack {
        void delete(JobMemberVo memberVo, int position);
    }

    private class MemberItemHolder extends BaseViewHolder<JobMemberVo> {
        private SimpleDraweeView avatar;
        private TextView name;
        private View close;

        public MemberItemHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.img_avatar);
            name = itemView.findViewById(R.id.txt_name);
            close = itemView.findViewById(R.id.img_close);
        }


        @Override
        public void onBind(JobMemberVo data, int position) {
            // The close lambda captures this bind's member and index, which stay correct because
            // any removal rebuilds all items.
            close.setOnClickListener((View v) -> {
                JobSelectedMemberViewHolder.this.delete(data, position, itemView);
            });
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.fontKey, name, data.name);
            // An empty avatar URL leaves the freshly inflated view's default image in place.
            if (!TextUtils.isEmpty(data.avatar)) {
                avatar.setImageURI(Uri.parse(data.avatar));
            }
            if (data.noShowClose) {
                close.setVisibility(View.GONE);
            } else {
                close.setVisibility(View.VISIBLE);
            }
        }
    }

}
