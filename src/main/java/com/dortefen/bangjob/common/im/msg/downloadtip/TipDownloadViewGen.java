/*
 * Renders a download tip as a row holding one prompt text. create inflates the layout and keeps
 * the prompt and background views in a TipDownloadViewHolder tag. bindView shows the tip as HTML
 * and, on tap, logs a trace and opens the resume detail screen for the attached resume item with
 * the chat friend's source. getViewType returns the fixed type 22 for every tip.
 */
package com.dortefen.bangjob.common.im.msg.downloadtip;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class TipDownloadViewGen implements ItemViewGeneator<DownTipMessage, TipDownloadViewHolder> {

    private Context mContext;

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, DownTipMessage baseVMessage) {
        View convertView;
        mContext = context;
        convertView = inflater.inflate(R.layout.common_chat_message_list_download, null);
        TipDownloadViewHolder viewHolder = new TipDownloadViewHolder();
        viewHolder.promptText = (TextView) convertView.findViewById(R.id.common_chat_message_list_prompt_text);
        viewHolder.background = (ViewGroup) convertView.findViewById(R.id.message_item_background);
        convertView.setTag(viewHolder);
        return convertView;
    }

    @Override
    public void bindView(final ChatPage chatPage, TipDownloadViewHolder viewHolder, final DownTipMessage message) {
        // Html.fromHtml turns markup in the tip, such as a font color, into styled text instead of
        // raw tags.
        viewHolder.promptText.setText(Html.fromHtml(message.getTip()));
        viewHolder.promptText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing when no resume item is attached, and the trace is logged only
                // when the screen opens.
                if (message.getVo() != null) {
                    ZCMTrace.trace(chatPage.getPageInfo(), "download_show_click");
                    JobResumeDetailActivity.startImActivity(chatPage.context()
                            , "123", 7
                            , message.getVo(), chatPage.getFriendInfo().getSource(), true);
                }
            }
        });
    }

    @Override
    public int getViewType(DownTipMessage object) {
        return 22;
    }
}
