package com.dortefen.bangjob.common.im.interfaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.client.framework.zlog.page.PageInfo;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Builds and binds the chat row of one message kind; IMLayoutManager keeps one per message class.
 */
public interface ItemViewGeneator<M extends UIMessage, VH extends ItemViewGeneator.ViewHolder> {

    /**
     * Inflates the row and sets its holder as the view's tag.
     */
    View create(PageInfo pageInfo, Context context, LayoutInflater inflater, M message);

    /**
     * The holder is the tag that create set on the row view, so VH must be the type create stores
     * there.
     */
    void bindView(ChatPage chatPage, VH holder, M message);

    /**
     * The adapter's view type of the row for this message.
     */
    int getViewType(M message);

    /**
     * The shared parts of a row that the chat list fills itself (time, avatar, send state).
     */
    interface ViewHolder {
        /**
         * Any of these getters may return null when a row lacks that part, as the card rows do, so
         * the chat list must check each one.
         */
        TextView getTimeTextView();

        ViewGroup getBackground();

        SimpleDraweeView getHeadPortrait();

        View getIsSendFailView();

        TextView getOtherShowedStatus();
    }
}
