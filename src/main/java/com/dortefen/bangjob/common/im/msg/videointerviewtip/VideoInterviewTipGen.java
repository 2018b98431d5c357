/*
 * Builds and fills the chat row for a video interview tip. create inflates the tip layout and
 * stores a holder for its text view as the view's tag; bindView ignores the message and sets the
 * text from an HTML string resource, so every tip shows the same content.
 */
package com.dortefen.bangjob.common.im.msg.videointerviewtip;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class VideoInterviewTipGen implements
        ItemViewGeneator<VideoInterviewTipMessage, VideoInterviewTipHolder> {

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater inflater, VideoInterviewTipMessage msg) {
        // Inflating with a null parent means the layout root's own layout params are not applied
        // here.
        View view = inflater.inflate(com.dortefen.bangjob.R.layout.layout_video_interview_tip, null);
        VideoInterviewTipHolder holder = new VideoInterviewTipHolder();
        holder.text = (TextView) view.findViewById(R.id.common_video_interview_tip_text);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(ChatPage page, VideoInterviewTipHolder holder, VideoInterviewTipMessage message) {
        holder.text.setText(Html.fromHtml(page.context().getString(R.string.video_interview_msg_tip)));
    }

    @Override
    public int getViewType(VideoInterviewTipMessage message) {
        // The same view type is returned for every tip, whatever its content.
        return 23;
    }
}
