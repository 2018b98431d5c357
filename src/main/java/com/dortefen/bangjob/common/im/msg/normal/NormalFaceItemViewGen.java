/*
 * Builds and binds face (sticker) message rows. getViewType gives 15 for messages the user sent
 * and 14 for received ones, and create inflates the right or left layout from that value, fills a
 * NormalFaceViewHolder and tags the view with it. bindView loads the face image from an app
 * resource id.
 */
package com.dortefen.bangjob.common.im.msg.normal;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class NormalFaceItemViewGen implements ItemViewGeneator<NormalFaceMessage, NormalFaceViewHolder> {

    private static final String TAG = "NormalFaceItemViewGen";

    public NormalFaceItemViewGen() {
    }

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater layoutInflater, NormalFaceMessage message) {
        int gen_type = getViewType(message);
        View view = null;
        NormalFaceViewHolder holder = null;
        // getViewType yields only 14 or 15, so this branch runs; any other type would leave the
        // view null.
        if (gen_type == 14 || gen_type == 15) {
            if (gen_type == 14) {
                view = layoutInflater.inflate(R.layout.common_chat_left_face_message, null);
            } else {
                view = layoutInflater.inflate(R.layout.common_chat_right_face_message, null);
            }
            holder = new NormalFaceViewHolder(view);
            holder.background = view.findViewById(R.id.message_item_background);
            holder.timeText = view.findViewById(R.id.common_chat_message_list_time_text);
            holder.faceContent = view.findViewById(R.id.common_chat_message_list_message_face);
            holder.headPortrait = view.findViewById(R.id.head_portrait);
            holder.isSendFailView = view.findViewById(R.id.common_chat_send_fail);
            holder.otherShowedStatus = view.findViewById(R.id.other_showed_status);
            view.setTag(holder);
        }
        return view;
    }

    @Override
    public void bindView(ChatPage page, NormalFaceViewHolder holder, NormalFaceMessage message) {
        int viewType = getViewType(message);
        if (viewType == 15 || viewType == 14) {
            holder.faceContent.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + message.getFacePath()));
        }
    }

    @Override
    public int getViewType(NormalFaceMessage message) {
        // The sender decides the side: self-sent rows use the right layout.
        if (message.isSelfSendMsg()) {
            return 15;
        } else {
            return 14;
        }
    }
}
