package com.dortefen.bangjob.common.im.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.gmacs.parse.message.Message;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.busbeh.BusinessBehaviorProxy;
import com.dortefen.bangjob.common.im.core.IMLayoutManager;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.job.utils.JobHeadUtils;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The message list of ChatActivity. It shows the page's own list, so the page changes the list
 * and then calls notifyDataSetChanged. Rows come from IMLayoutManager; the adapter adds the time,
 * the heads, the read state and the resend of failed messages.
 */
public class ChatAdapter extends BaseAdapter {

    /**
     * Above every view type the message rows use.
     */
    private static final int VIEW_TYPE_COUNT = 48;

    private final Context mContext;
    private final ChatPage mChatPage;
    private final LayoutInflater mInflater;
    private final PageInfo mPageInfo;
    private final List<UIMessage> mDataSet;

    /**
     * Messages with an id up to this one are read by the peer; -1 while unknown.
     */
    private long otherShowedLastMsgId = -1;

    private View.OnClickListener mHeadPortraitJobResumeListener;

    /**
     * One listener for all rows; it reads the message from the view's tag, so it fits whatever row
     * the view now shows.
     */
    private final View.OnClickListener msgReSendListener = v -> {
        Object oMsg = v.getTag(R.id.chat_page_list_resend_msg);
        if (oMsg instanceof Message) {
            IMMessageMgr.resendIMMsg((Message) oMsg);
            // Hidden until the list is bound again, so one failed message cannot be resent twice
            // by double taps.
            v.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * @param context the chat page
     */
    public ChatAdapter(Context context, List<UIMessage> dataSet) {
        mContext = context;
        // The context must be a ChatPage, or this cast throws.
        mChatPage = (ChatPage) context;
        mInflater = LayoutInflater.from(context);
        mPageInfo = mChatPage.getPageInfo();
        mDataSet = dataSet;
    }

    /**
     * A click on the peer's head opens the resume the page found for the chat.
     */
    public void setHeadPortraitJobResumeListener(View.OnClickListener listener) {
        mHeadPortraitJobResumeListener = listener;
        // Rebinds the rows so visible heads get the new listener.
        notifyDataSetChanged();
    }

    public long getOtherShowedLastMsgId() {
        return otherShowedLastMsgId;
    }

    public void setOtherShowedLastMsgId(long otherShowedLastMsgId) {
        this.otherShowedLastMsgId = otherShowedLastMsgId;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return IMLayoutManager.INSTANCE.getViewType(mDataSet.get(position));
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A reused view keeps the state of its last message, so each bind below sets every state it
     * touches, both on and off.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UIMessage msg = mDataSet.get(position);
        if (convertView == null) {
            convertView = IMLayoutManager.INSTANCE.create(mPageInfo, mContext, mInflater, msg);
        }
        ItemViewGeneator.ViewHolder vh = (ItemViewGeneator.ViewHolder) convertView.getTag();
        IMLayoutManager.INSTANCE.bindView(mChatPage, vh, msg);
        bindTime(vh, position, msg);
        bindHeadPortrait(vh, msg);
        bindBackground(vh);
        bindOtherShowedStatus(vh, msg);
        bindSendStatus(vh, msg);
        return convertView;
    }

    private void bindTime(ItemViewGeneator.ViewHolder vh, int position, UIMessage msg) {
        TextView timeText = vh.getTimeTextView();
        if (timeText == null) {
            return;
        }
        // Times are in milliseconds and compared by whole minute: 125000 and 179999 both give 2,
        // so the second row hides its time.
        boolean show = position == 0
                || msg.getTime() / 60000 != mDataSet.get(position - 1).getTime() / 60000;
        timeText.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            timeText.setText(DateUtil.formatDate(msg.getTime()));
        }
    }

    private void bindHeadPortrait(ItemViewGeneator.ViewHolder vh, UIMessage msg) {
        SimpleDraweeView head = vh.getHeadPortrait();
        if (head == null) {
            return;
        }
        // The own head has no click; the peer's head opens the resume, and the listener is null
        // until the page sets it.
        if (msg.isSelfSendMsg()) {
            String myIcon = null;
            try {
                // An error while reading the own icon is only printed, and the row goes on without
                // it.
                myIcon = BusinessBehaviorProxy.getInstance().getMyHeadIcon();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(myIcon)) {
                head.setImageURI(Uri.parse(myIcon));
            }
            head.setOnClickListener(null);
        } else {
            String friendIcon = mChatPage.getFriendInfo().getFriendIcon();
            if (!TextUtils.isEmpty(friendIcon)) {
                head.setImageURI(Uri.parse(JobHeadUtils.getNewIconUrl(friendIcon, 3)));
            }
            head.setOnClickListener(mHeadPortraitJobResumeListener);
        }
    }

    private void bindBackground(ItemViewGeneator.ViewHolder vh) {
        View background = vh.getBackground();
        if (background != null) {
            // A tap on a row's background folds the input option bar away.
            background.setOnClickListener(v -> mChatPage.retractInputOptBar());
        }
    }

    private void bindOtherShowedStatus(ItemViewGeneator.ViewHolder vh, UIMessage msg) {
        TextView label = vh.getOtherShowedStatus();
        if (label == null) {
            return;
        }
        // Shown only once the peer's read position is known, the message has a server id and it
        // was not a failed send.
        boolean show = otherShowedLastMsgId >= 0 && msg.getMsgId() > 0 && !msg.isSendFail();
        label.setVisibility(show ? View.VISIBLE : View.GONE);
        // Read when the id is at most the last one read: with 120 read, 118 is read and 125
        // unread.
        boolean unread = msg.getMsgId() > otherShowedLastMsgId;
        label.setText(unread ? "未读" : "已读");
        label.setTextColor(Color.parseColor(unread ? "#FF704F" : "#C7CAD3"));
    }

    private void bindSendStatus(ItemViewGeneator.ViewHolder vh, UIMessage msg) {
        View view = vh.getIsSendFailView();
        if (view == null) {
            return;
        }
        // Cleared first, because a reused view may still hold the listener and message of an
        // earlier failed row.
        view.setTag(R.id.chat_page_list_resend_msg, null);
        view.setOnClickListener(null);
        view.setClickable(false);
        // INVISIBLE rather than GONE keeps the marker's room, so the bubble does not shift.
        view.setVisibility(View.INVISIBLE);
        if (msg.isSelfSendMsg() && msg.isSendFail()) {
            view.setVisibility(View.VISIBLE);
            // Only messages that can be sent again get the resend tap; the others show the failed
            // icon and nothing happens on a tap.
            if (msg.isNeedReSend()) {
                view.setTag(R.id.chat_page_list_resend_msg, msg.getOriMsg());
                view.setClickable(true);
                view.setOnClickListener(msgReSendListener);
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(R.drawable.icon_chat_resend);
                }
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(R.drawable.icon_chat_send_fail);
            }
        }
    }
}
