/*
 * Binds a list of JobPushOtherVo rows for a batch-invite screen, where each row is either a
 * selectable resume card or a "more" button, depending on the model's isButton flag. getView
 * inflates the layout resource given to the constructor, caches its child views in a Holder kept
 * as the root view's tag, then fills or hides those views from the row model. One click listener
 * from the caller is attached to the check area, check icon, more button and card, and each of
 * these views is tagged with its row position so the listener can tell which row was hit.
 * setListData swaps the whole backing list and redraws.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobPushOtherVo;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

import java.util.ArrayList;

/**
 * 批量邀请adapter
 */
public class GanjiBatchInviteAdapter extends BaseAdapter {

    /**
     * Backing rows; it starts empty so getCount works with the no-argument constructor. The other
     * constructor and setListData replace it by reference, so the caller's list and this adapter
     * share the same row objects.
     */
    private ArrayList<JobPushOtherVo> mDataArray = new ArrayList<JobPushOtherVo>();
    private Context mContext;
    /**
     * Layout resource inflated for every new row view; it must contain every view id looked up in
     * getView.
     */
    private int mRes;
    /**
     * Shared click handler for every clickable child of every row; the clicked view's tag holds
     * the Integer position of its row.
     */
    private View.OnClickListener mOnclickListener;

    /**
     * Leaves only the empty list in place; context, layout id and listener stay unset.
     */
    public GanjiBatchInviteAdapter() {
    }

    public GanjiBatchInviteAdapter(Context context, int res, ArrayList<JobPushOtherVo> dataArray,
                                   View.OnClickListener onClickListener) {
        mContext = context;
        mRes = res;
        mDataArray = dataArray;
        mOnclickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return mDataArray.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        Holder holder;
        // A recycled view already carries its Holder as its tag, while a fresh view is inflated
        // here and its children are looked up once.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mRes, null);
            holder = new Holder();
            holder.mCheckLayout = (IMRelativeLayout) convertView.findViewById(R.id.ganji_batch_invite_item_check_layout);
            holder.mReceiveIcon = (IMImageView) convertView.findViewById(R.id.ganji_batch_invite_item_receive_icon);
            holder.mCheckIcon = (IMImageView) convertView.findViewById(R.id.ganji_batch_invite_item_check_icon);
            holder.mItemLayout = (IMRelativeLayout) convertView.findViewById(R.id.ganji_batch_invite_item_layout);
            holder.userIcon = (SimpleDraweeView) convertView.findViewById(R.id.ganji_user_icon);
            holder.userSex = (IMImageView) convertView.findViewById(R.id.ganji_user_sex);
            holder.mName = (IMUserNameTv) convertView.findViewById(R.id.ganji_batch_invite_item_name);
            holder.userAge = (IMTextView) convertView.findViewById(R.id.ganji_user_age);
            holder.userEducation = (IMTextView) convertView.findViewById(R.id.ganji_user_education);
            holder.userExperience = (IMTextView) convertView.findViewById(R.id.ganji_user_experience);
            holder.mArea = (IMTextView) convertView.findViewById(R.id.ganji_batch_invite_item_area);
            holder.resumeFilteritemrtime = (IMTextView) convertView.findViewById(R.id.ganji_resume_filteritemrtime);
            holder.resumeFilteritemjob = (IMTextView) convertView.findViewById(R.id.ganji_resume_filteritemjob);
            holder.mDistanceBack = (IMTextView) convertView.findViewById(R.id.ganji_batch_invite_item_distance_back);
            holder.mMoreButton = (IMButton) convertView.findViewById(R.id.ganji_batch_invite_more_button);
            holder.mMoreLayout = (IMRelativeLayout) convertView.findViewById(R.id.ganji_batch_invite_more_layout);
        } else {
            holder = (Holder) convertView.getTag();
        }

        JobPushOtherVo model = mDataArray.get(position);
        // Resume rows show the check area and card and hide the more button; isButton rows do the
        // reverse, which leaves the card's old contents in place but hidden.
        if (!model.isButton) {
            holder.mCheckLayout.setVisibility(View.VISIBLE);
            holder.mItemLayout.setVisibility(View.VISIBLE);
            holder.mMoreButton.setVisibility(View.GONE);
            holder.mMoreLayout.setVisibility(View.GONE);
            // The sex text picks the badge and the default avatar: male and any unrecognized value
            // share one built-in image URI, and female uses another. With an unrecognized value
            // the badge is hidden. A non-empty pic URL always takes precedence over the default.
            if ("男".equals(model.sex)) {
                holder.userSex.setVisibility(View.VISIBLE);
                holder.userSex.setImageResource(R.drawable.job_invite_sex_manic);
                if (StringUtils.isNotEmpty(model.pic)) {
                    holder.userIcon.setImageURI(Uri.parse(model.pic));
                } else {
                    holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
                }
            } else if ("女".equals(model.sex)) {
                holder.userSex.setVisibility(View.VISIBLE);
                holder.userSex.setImageResource(R.drawable.job_invite_sex_womanic);
                if (StringUtils.isNotEmpty(model.pic)) {
                    holder.userIcon.setImageURI(Uri.parse(model.pic));
                } else {
                    holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131233497"));
                }
            } else {
                holder.userSex.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(model.pic)) {
                    holder.userIcon.setImageURI(Uri.parse(model.pic));
                } else {
                    holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
                }
            }

            holder.mName.setNameOrBg(model.name, model.nameurl);

            // Age gets the 岁 suffix, e.g. 25 becomes "25岁".
            holder.userAge.setText(model.age + "岁");
            holder.userEducation.setText(model.educational);
            holder.userExperience.setText(model.experience);

            // The check icon mirrors the model's selected flag on every bind, so toggling
            // selection means changing the model and redrawing, not editing the view.
            if (model.selected) {
                holder.mCheckIcon.setImageResource(R.drawable.option_checked);
            } else {
                holder.mCheckIcon.setImageResource(R.drawable.unchecked);
            }

            // In this adapter the receive icon is always hidden and the check icon always shown,
            // whatever a recycled view had before.
            holder.mReceiveIcon.setVisibility(View.INVISIBLE);
            holder.mCheckIcon.setVisibility(View.VISIBLE);

            // Business area text is shown only when present; otherwise the view is GONE and takes
            // no space.
            if (StringUtils.isNullOrEmpty(model.bussiness)) {
                holder.mArea.setVisibility(View.GONE);
            } else {
                holder.mArea.setVisibility(View.VISIBLE);
                holder.mArea.setText(model.bussiness);
            }

            // The difference between date and sortdate is bucketed into a freshness label by the
            // upper bounds 1, 3, 7, 15 and 30. For example, 5 fails the <1 and <3 tests and gives
            // "7天内更新", while 30 or more gives "30天前更新".
            int difDay = DateUtil.getDateifference(model.date, model.sortdate);
            String farers = "";
            if (difDay < 1) {
                farers = "1天内更新";
            } else if (difDay < 3) {
                farers = "3天内更新";
            } else if (difDay < 7) {
                farers = "7天内更新";
            } else if (difDay < 15) {
                farers = "15天内更新";
            } else if (difDay < 30) {
                farers = "30天内更新";
            } else {
                farers = "30天前更新";
            }
            if (!StringUtils.isNullOrEmpty(farers)) {
                holder.resumeFilteritemrtime.setText(farers);
            } else {
                holder.resumeFilteritemrtime.setText("30天前更新");

            }
            // Only an exact empty string shows the 未填写 placeholder; any other value, including
            // null, is passed straight to setText.
            if ("".equals(model.currentposition)) {
                holder.resumeFilteritemjob.setText("未填写");
            } else {
                holder.resumeFilteritemjob.setText(model.currentposition);
            }


            // The distance view is hidden for every resume row.
            holder.mDistanceBack.setVisibility(View.GONE);
        } else {
            holder.mCheckLayout.setVisibility(View.GONE);
            holder.mItemLayout.setVisibility(View.GONE);
            holder.mMoreButton.setVisibility(View.VISIBLE);
            holder.mMoreLayout.setVisibility(View.VISIBLE);
        }


        // Listeners and position tags are set on every bind, because a recycled view may now stand
        // for a different position.
        holder.mCheckLayout.setOnClickListener(mOnclickListener);
        holder.mCheckIcon.setOnClickListener(mOnclickListener);
        holder.mMoreButton.setOnClickListener(mOnclickListener);
        holder.mItemLayout.setOnClickListener(mOnclickListener);

        holder.mCheckLayout.setTag(position);
        holder.mCheckIcon.setTag(position);
        holder.mMoreButton.setTag(position);
        holder.mMoreLayout.setTag(position);
        holder.mItemLayout.setTag(position);
        // This is the only place the Holder is stored on the root view; the recycled-view branch
        // above reads it back from this tag.
        convertView.setTag(holder);
        return convertView;
    }


    /**
     * Caches a row's child views so findViewById runs once per inflated view rather than on every
     * bind.
     */
    private static class Holder {
        private IMRelativeLayout mCheckLayout;
        private IMImageView mReceiveIcon;
        private IMImageView mCheckIcon;
        private IMRelativeLayout mItemLayout;
        private SimpleDraweeView userIcon;
        private IMImageView userSex;
        private IMUserNameTv mName;
        private IMTextView userAge;
        private IMTextView userEducation;
        private IMTextView userExperience;
        private IMTextView mArea;
        private IMTextView resumeFilteritemrtime;
        private IMTextView resumeFilteritemjob;
        private IMTextView mDistanceBack;
        private IMButton mMoreButton;
        private IMRelativeLayout mMoreLayout;
    }

    /**
     * Replaces the backing list reference and redraws the list. Passing null is not allowed,
     * because getCount calls size on the list.
     */
    public void setListData(ArrayList<JobPushOtherVo> list) {
        mDataArray = list;
        notifyDataSetChanged();
    }

}
