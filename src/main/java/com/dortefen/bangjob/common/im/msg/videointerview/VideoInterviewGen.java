/*
 * Renders video interview invitation cards in the chat list. create inflates the sender-side or
 * receiver-side layout and caches its child views plus an inflater in a VideoInterItemViewHolder
 * set as the view's tag. bindView then fills the title, subtitle and job fields from a
 * VideoInterviewMessage, hides each one that is empty, rebuilds the label chips and makes the
 * bottom text join the interview room. getViewType splits on the same sender test as create.
 */
package com.dortefen.bangjob.common.im.msg.videointerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.job.videointerview.JoinMultiInterHelper;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class VideoInterviewGen implements ItemViewGeneator<VideoInterviewMessage, VideoInterItemViewHolder> {

    @Override
    public View create(PageInfo curPageInfo, Context context, LayoutInflater inflater, VideoInterviewMessage msg) {
        View view = null;
        if (msg.isSelfSendMsg()) {
            view = inflater.inflate(R.layout.common_chat_right_send_video_inviterview_message, null);
        }else {
            view = inflater.inflate(R.layout.common_chat_left_send_video_inviterview_message, null);
        }
        VideoInterItemViewHolder holder = new VideoInterItemViewHolder();

        holder.headPortrait = (SimpleDraweeView) view.findViewById(R.id.head_portrait);
        holder.videoInterviewTitleText = (IMTextView) view.findViewById(R.id.common_chat_send_video_interview_title_tv);
        holder.videoInterviewSubTitleText = (IMTextView) view.findViewById(R.id.common_chat_send_video_interview_subtitle_tv);
        holder.videoAreaTitleText = (IMTextView) view.findViewById(R.id.common_chat_send_video_interview_area_title_tv);
        holder.videoAreaSalaryText = (IMTextView) view.findViewById(R.id.common_chat_send_video_interview_area_salary_tv);
        holder.videoAreaJobNameText = (IMTextView) view.findViewById(R.id.common_chat_send_video_interview_area_job_name_tv);
        holder.videoAreaJobDefaultView = (IMView) view.findViewById(R.id.common_chat_send_video_interview_area_job_default_view);
        holder.videoAreaLabelGroup = (IMAutoBreakViewGroupSingleLine) view.findViewById(R.id.common_chat_send_video_interview_label_group);
        holder.vVideoAreaJobPlaceText = (IMTextView) view.findViewById(R.id.common_chat_send_video_interview_job_place_text);
        holder.videoAreaJobCompanyText = (IMTextView) view.findViewById(R.id.common_chat_send_video_interview_job_company_text);
        holder.videoAreaJobBottomText = (IMTextView) view.findViewById(R.id.common_chat_send_video_interview_bottom_text);
        // The inflater comes from the inflated view's context rather than the context argument,
        // and bindView depends on it for the label chips.
        holder.mInflater = LayoutInflater.from(view.getContext());
        view.setTag(holder);

        return view;
    }

    @Override
    public int getViewType(VideoInterviewMessage msg) {
        // Must follow the layout choice in create: 35 for the right-hand sent layout and 34 for
        // the left-hand one, so a recycled view always keeps the layout of its type.
        if (msg.isSelfSendMsg()) {
            return 35;
        }
        return 34;
    }

    @Override
    public void bindView(ChatPage chatPage, VideoInterItemViewHolder holder, VideoInterviewMessage message) {
        // If the message, the holder or any view written below is missing, nothing is bound and
        // the view keeps whatever it showed before.
        if (message == null || holder == null || holder.headPortrait == null || holder.videoInterviewTitleText == null
                || holder.videoInterviewSubTitleText == null || holder.videoAreaTitleText == null
                || holder.videoAreaSalaryText == null || holder.videoAreaJobNameText == null
                || holder.videoAreaJobDefaultView == null || holder.videoAreaLabelGroup == null
                || holder.vVideoAreaJobPlaceText == null || holder.videoAreaJobCompanyText == null
                || holder.videoAreaJobBottomText == null) {

            return;
        }

        // TextUtils.isEmpty is true for both null and "". The message leaves a field null when its
        // whole area is missing and sets it to "" when only the key is missing, so in either case
        // the view is GONE and takes no space.
        if (!TextUtils.isEmpty(message.title)) {
            holder.videoInterviewTitleText.setVisibility(View.VISIBLE);
            holder.videoInterviewTitleText.setText(message.title);
        } else {
            holder.videoInterviewTitleText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message.subtitle)) {
            holder.videoInterviewSubTitleText.setVisibility(View.VISIBLE);
            holder.videoInterviewSubTitleText.setText(message.subtitle);
        } else {
            holder.videoInterviewSubTitleText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message.areaTitle)) {
            holder.videoAreaTitleText.setVisibility(View.VISIBLE);
            holder.videoAreaTitleText.setText(message.areaTitle);
        } else {
            holder.videoAreaTitleText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message.areaSalary)) {
            holder.videoAreaSalaryText.setVisibility(View.VISIBLE);
            holder.videoAreaSalaryText.setText(message.areaSalary);
        } else {
            holder.videoAreaSalaryText.setVisibility(View.GONE);
        }

        // The job name gets a " | " prefix, so "Cook" shows as " | Cook". videoAreaJobDefaultView
        // is shown and hidden together with it.
        if (!TextUtils.isEmpty(message.areaJobName)) {
            holder.videoAreaJobNameText.setVisibility(View.VISIBLE);
            holder.videoAreaJobNameText.setText(" | " + message.areaJobName);
            holder.videoAreaJobDefaultView.setVisibility(View.VISIBLE);
        } else {
            holder.videoAreaJobNameText.setVisibility(View.GONE);
            holder.videoAreaJobDefaultView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message.areaJobPlace)) {
            holder.vVideoAreaJobPlaceText.setVisibility(View.VISIBLE);
            holder.vVideoAreaJobPlaceText.setText(message.areaJobPlace);
        } else {
            holder.vVideoAreaJobPlaceText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message.areaCompanyName)) {
            holder.videoAreaJobCompanyText.setVisibility(View.VISIBLE);
            holder.videoAreaJobCompanyText.setText(message.areaCompanyName);
        } else {
            holder.videoAreaJobCompanyText.setVisibility(View.GONE);
        }

        // Cleared on every bind because a reused view still holds the chips of its previous
        // message; without this step the chips would pile up.
        holder.videoAreaLabelGroup.removeAllViews();
        if (message.labelsList != null && !message.labelsList.isEmpty() && holder.mInflater != null) {
            for (String default_string : message.labelsList) {
                // A fresh chip is inflated for each label on every bind, so labels ["A","B"] add
                // two chips in list order.
                View labelView = holder.mInflater.inflate(R.layout.common_chat_right_send_label_item_message, null);
                if (labelView != null) {
                    TextView labelText = (TextView) labelView.findViewById(R.id.label_text);
                    labelText.setText(default_string);
                    holder.videoAreaLabelGroup.addView(labelView);
                }
            }
        }
        // The listener is replaced on each bind and captures this message, so a tap uses the room
        // of the message bound most recently. It does nothing when the page or its context is
        // null, or when roomID is empty.
        holder.videoAreaJobBottomText.setOnClickListener(v -> {
            if (chatPage != null && chatPage.context() != null) {
                if (!StringUtils.isEmpty(message.roomID)) {
                    JoinMultiInterHelper.joinMultiInterRoom(chatPage.context(), message.roomID);
                }
            }
        });
    }
}
