package com.dortefen.bangjob.common.im.msg.aiinterroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The AI interview room invitation card: its title, the job's name, company, place, salary and
 * labels, and the interview advice.
 */
public class AIInterRoomInviteItemViewGen implements ItemViewGeneator<AIInterRoomInviteMessage, AIInterRoomInviteItemViewGen.InviteViewHolder> {

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, AIInterRoomInviteMessage message) {
        // Inflating without a parent drops the root's layout attributes; the list gives the row
        // its own parameters when it attaches it.
        View view = inflater.inflate(R.layout.chat_ai_inter_room_invite_card_item_layout, null);
        InviteViewHolder holder = new InviteViewHolder();
        holder.headPortrait = (SimpleDraweeView) view.findViewById(R.id.head_portrait);
        holder.title = (TextView) view.findViewById(R.id.tv_card_title);
        holder.subtitle = (TextView) view.findViewById(R.id.tv_card_subtitle);
        holder.companyName = (TextView) view.findViewById(R.id.tv_company_name_value);
        holder.jobName = (TextView) view.findViewById(R.id.tv_job_name_value);
        holder.jobPlace = (TextView) view.findViewById(R.id.tv_job_area_value);
        holder.salary = (TextView) view.findViewById(R.id.tv_salary_value);
        holder.jobType = (TextView) view.findViewById(R.id.tv_job_type_value);
        holder.advice = (TextView) view.findViewById(R.id.tv_interview_advice);
        // The holder stored as the tag is the one bindView later receives.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(ChatPage chatPage, InviteViewHolder holder, AIInterRoomInviteMessage message) {
        IMAIInterRoomInviteMsg msg = message.getInviteMsg();
        // A message without an SDK body leaves every text on the row as it was.
        if (msg == null) {
            return;
        }
        holder.title.setText(msg.getTitle());
        holder.subtitle.setText(msg.getSubtitle());
        holder.companyName.setText(msg.getCompanyName());
        holder.jobName.setText(msg.getJobName());
        holder.jobPlace.setText(msg.getJobPlace());
        holder.salary.setText(msg.getSalary());
        List<String> labels = msg.getLabels();
        // For example, labels ["Full time", "Weekends"] become "Full time | Weekends". A null or
        // empty list clears the field, so a reused row shows no earlier labels.
        holder.jobType.setText(labels == null || labels.isEmpty() ? "" : android.text.TextUtils.join(" | ", labels));
        holder.advice.setText(msg.getInterviewTip());
    }

    @Override
    public int getViewType(AIInterRoomInviteMessage message) {
        // This view type must differ from every other generator's, or rows of different kinds
        // would share a recycled layout.
        return 27;
    }

    public static class InviteViewHolder implements ItemViewGeneator.ViewHolder {
        public SimpleDraweeView headPortrait;
        public TextView title;
        public TextView subtitle;
        public TextView companyName;
        public TextView jobName;
        public TextView jobPlace;
        public TextView salary;
        public TextView jobType;
        public TextView advice;

        @Override
        public TextView getTimeTextView() {
            return null;
        }

        @Override
        public ViewGroup getBackground() {
            return null;
        }

        /**
         * The avatar is the only shared part this card has; the list fills it like any other
         * row's.
         */
        @Override
        public SimpleDraweeView getHeadPortrait() {
            return headPortrait;
        }

        @Override
        public View getIsSendFailView() {
            return null;
        }

        @Override
        public TextView getOtherShowedStatus() {
            return null;
        }
    }
}
