/*
 * Builds and fills the chat row for a job card message. create inflates the card layout, keeps its
 * four text views in an IMPostCardViewHolder, and stores that holder as the view's tag. bindView
 * later fills those views from an IMPostCardMessage and hides each view whose value is empty.
 * Every card reports view type 40, whatever its content.
 */
package com.dortefen.bangjob.common.im.msg.positioncard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class IMPostCardGen implements ItemViewGeneator<IMPostCardMessage, IMPostCardViewHolder> {

    public static final String TAG = "IMPostCardGen";

    @Override
    public int getViewType(IMPostCardMessage item) {
        return 40;
    }

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, IMPostCardMessage item) {
        View convertView = null;
        // With no parent passed, layout params declared on the layout's root element are not
        // applied at inflation.
        convertView = inflater.inflate(R.layout.common_chat_post_card_message, null);
        IMPostCardViewHolder viewHolder = new IMPostCardViewHolder();
        viewHolder.titleTv = (IMTextView)convertView.findViewById(R.id.common_chat_post_card_title_tv);
        viewHolder.salaryTv = (IMTextView)convertView.findViewById(R.id.common_chat_post_card_salary_tv);
        viewHolder.infoTv = (IMTextView)convertView.findViewById(R.id.common_chat_post_card_info_tv);
        viewHolder.companyTv = (IMTextView)convertView.findViewById(R.id.common_chat_post_card_company_tv);
        viewHolder.mInflater = LayoutInflater.from(convertView.getContext());
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    public void bindView(ChatPage chatPage, IMPostCardViewHolder viewHolder, IMPostCardMessage item) {
        // Binding is skipped entirely, trace call included, when the item, the holder or any of
        // the four text views is null.
        if (item != null && viewHolder != null && viewHolder.titleTv != null && viewHolder.salaryTv != null
                && viewHolder.infoTv != null && viewHolder.companyTv != null) {
            // A show event keyed by bizID is logged on every bind, so binding the same row again
            // logs it again.
            ZCMTrace.trace(chatPage.getPageInfo(), "zcm_im_post_card_show", item.bizID);

            if (!TextUtils.isEmpty(item.title)) {
                viewHolder.titleTv.setVisibility(View.VISIBLE);
                viewHolder.titleTv.setText(item.title);
            } else {
                viewHolder.titleTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.salary)) {
                viewHolder.salaryTv.setVisibility(View.VISIBLE);
                viewHolder.salaryTv.setText(item.salary);
            } else {
                viewHolder.salaryTv.setVisibility(View.GONE);
            }

            // Null tags and tags with empty text are skipped. The others are joined with " · ",
            // with no separator after the last index. For example, tags "Full time", null and
            // "Night" give "Full time · Night".
            if (item.tags != null && item.tags.size() > 0) {
                StringBuilder tags = new StringBuilder();
                for (int i = 0; i < item.tags.size(); i++) {
                    if (item.tags.get(i) != null && !TextUtils.isEmpty(item.tags.get(i).text)) {
                        if (i == item.tags.size() - 1) {
                            tags.append(item.tags.get(i).text);
                        } else {
                            tags.append(item.tags.get(i).text + " · ");
                        }
                    }
                }

                // The info view is shown whenever the list is non-empty, even if every tag was
                // skipped.
                viewHolder.infoTv.setVisibility(View.VISIBLE);
                viewHolder.infoTv.setText(tags.toString());
            } else {
                viewHolder.infoTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.company)) {
                viewHolder.companyTv.setVisibility(View.VISIBLE);
                viewHolder.companyTv.setText(item.company);
            } else {
                viewHolder.companyTv.setVisibility(View.GONE);
            }
        }
    }
}
