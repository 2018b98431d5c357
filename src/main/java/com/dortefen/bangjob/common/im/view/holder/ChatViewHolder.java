package com.dortefen.bangjob.common.im.view.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.message.Message;
import com.common.gmacs.parse.talk.Talk;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoBean;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.bangjob.job.utils.JobHeadUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

import java.util.List;

/**
 * Binds one chat-list row from an IMChatBean; the whole row is the click target.
 */
public class ChatViewHolder extends BaseViewHolder<IMChatBean> {
    private final View divideLine;
    private final SimpleDraweeView iconSDV;
    private final TextView nameTV;
    private final TextView timeTV;
    private final TextView contentTV;
    private final TextView unreadNumberTV;
    public IMAutoBreakViewGroupSingleLine mTipsLayout;
    private final IMImageView mGanjiIcon;


    public ChatViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);

        divideLine = itemView.findViewById(R.id.view_divide_line);
        iconSDV = (SimpleDraweeView) itemView.findViewById(R.id.job_workbench_icon);
        nameTV = (TextView) itemView.findViewById(R.id.job_workbench_name);
        timeTV = (TextView) itemView.findViewById(R.id.job_workbench_time);
        contentTV = (TextView) itemView.findViewById(R.id.job_workbench_content);
        unreadNumberTV = (TextView) itemView.findViewById(R.id.job_workbench_unread);
        mTipsLayout = (IMAutoBreakViewGroupSingleLine) itemView.findViewById(R.id.job_workbench_tips);
        mGanjiIcon = (IMImageView) itemView.findViewById(R.id.ganji_icon);
    }

    @Override
    public void onBind(IMChatBean data, int position) {
        super.onBind(data, position);

        IMUserInfoBean userInfo = data.getUserInfo();
        Message lastMsg = data.getLastMsg();
        // The first row has no divider above it.
        divideLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        nameTV.setText(data.getName());

        // Both a missing last message and a message with no content clear the text, so a recycled
        // row never keeps an old preview.
        if (lastMsg != null) {
            IMMessage content = lastMsg.getMsgContent();
            if (content != null) {
                contentTV.setText(content.getPlainText());
            } else {
                contentTV.setText("");
            }
        } else {
            contentTV.setText("");
        }
        timeTV.setText(data.getUpdateTimeStr());
        timeTV.setVisibility(View.VISIBLE);

        Talk talk = data.getTalk();

        if (userInfo != null) {
            String icon = userInfo.getIcon();
            if (StringUtils.isNotEmpty(icon)) {
                // Passes 3 into JobHeadUtils.getNewIconUrl with the stored icon value before it is
                // parsed.
                iconSDV.setImageURI(Uri.parse(JobHeadUtils.getNewIconUrl(icon, 3)));
            } else {
                iconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
            }

            // The icon shows only when ex3 is exactly "1"; null, empty or any other value hides
            // it.
            if (!TextUtils.isEmpty(userInfo.getEx3()) && userInfo.getEx3().equals("1")) {
                mGanjiIcon.setVisibility(View.VISIBLE);
            } else {
                mGanjiIcon.setVisibility(View.GONE);
            }

            // Community rows never show tips, even when tips or a mark exist.
            if (IMReferHelper.isBossCommunity(userInfo.getUid())) {
                mTipsLayout.setVisibility(View.INVISIBLE);
            } else {
                List<String> tipsList = userInfo.getTipsList();

                // -1 stands for no mark; only a status above zero adds a mark label.
                int status = -1;
                if (talk != null && talk.mTalkOtherUserInfo != null) {
                    status = IMUtils.getChatMarkStatusFromRemark(talk.mTalkOtherUserInfo.remark);
                }

                // The tips row shows if there are tips or a positive mark, either alone being
                // enough.
                if ((tipsList != null && !tipsList.isEmpty()) || status > 0) {
                    mTipsLayout.setVisibility(View.VISIBLE);
                    addLabels(mTipsLayout,tipsList, status);
                } else {
                    // INVISIBLE rather than GONE keeps the row's layout height the same whether or
                    // not tips show.
                    mTipsLayout.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            mTipsLayout.setVisibility(View.INVISIBLE);
        }

        if (talk != null && talk.mNoReadMsgCount > 0) {
            // Counts above 99 show as "99+", so 150 unread shows "99+" and 42 shows "42".
            if (talk.mNoReadMsgCount > 99) {
                unreadNumberTV.setText("99+");
            } else {
                unreadNumberTV.setText(String.valueOf(talk.mNoReadMsgCount));
            }
            unreadNumberTV.setVisibility(View.VISIBLE);
        } else {
            unreadNumberTV.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the label group: old views are removed first so recycled rows do not pile up
     * labels, then the mark label, then one view per non-empty tip.
     */
    void addLabels(ViewGroup group, List<String> labels, int status){
        group.removeAllViews();

        IMUtils.addChatMarkLabel(group,status);

        // With no tips the group still holds the mark label added above.
        if(labels == null || labels.size() <= 0){
            return;
        }

        for (int i = 0; i < labels.size(); i++) {
            String text = labels.get(i);
            if(StringUtils.isNotEmpty(text)){
                View view = View.inflate(group.getContext(), R.layout.community_friend_apply_label_item, null);
                if(view != null){
                    TextView tv = (TextView) view.findViewById(R.id.label_text);
                    tv.setText(text);
                    group.addView(view);
                }
            }
        }
    }

}
