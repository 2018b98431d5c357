/*
 * ListView adapter for a chat transcript that hands row creation and binding to IMLayoutManager,
 * then lays shared decoration over each row: time header, avatar, read label, send-failure or
 * resend icon, and a background tap that retracts the input bar. The Context must be a ChatPage,
 * which supplies page info, friend info and the input bar. update swaps in a whole new list, but
 * only when given a non-empty one. otherShowedLastMsgId, set from outside, is the newest message
 * id the other side has seen and drives the read labels.
 */
package com.dortefen.bangjob.common.im.chat;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.busbeh.BusinessBehaviorProxy;
import com.dortefen.bangjob.common.im.core.IMLayoutManager;
import com.dortefen.bangjob.common.im.core.IMMessageMgr;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.job.utils.JobHeadUtils;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

class ImChatContentListViewAdapter extends BaseAdapter {


    /**
     * Defaults to 0 until set, so only positive message ids can read as unread before the first
     * set.
     */
    private long otherShowedLastMsgId;

    public ImChatContentListViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Throws ClassCastException if the Context is not a ChatPage.
        mChatPage = (ChatPage) mContext;
        mPageInfo = mChatPage.getPageInfo();
    }

    private List<UIMessage> mDataSet = new ArrayList<UIMessage>();

    private Context mContext;
    private ChatPage mChatPage;

    private LayoutInflater mInflater;
    private View.OnClickListener msgReSendListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The instanceof test also rejects the null tag written when a row is reset.
            Object oMsg = v.getTag(R.id.chat_page_list_resend_msg);
            if (oMsg instanceof Message) {
                IMMessageMgr.resendIMMsg((Message) oMsg);
                // Hidden right away; the next getView for this row sets it again from the message
                // state.
                v.setVisibility(View.INVISIBLE);
            }

        }

    };
    private PageInfo mPageInfo;

    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to lie in 0..41, or recycling breaks.
        return 42;
    }

    public void update(List<UIMessage> msgList) {
        // Null or empty input is ignored, so the list cannot be emptied through update.
        if (msgList != null && !msgList.isEmpty()) {
            mDataSet.clear();
            mDataSet.addAll(msgList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a message across updates.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        UIMessage msg = mDataSet.get(position);
        return IMLayoutManager.INSTANCE.getViewType(msg);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UIMessage msg = mDataSet.get(position);
        // A recycled row is reused as is; this relies on the view type matching so its holder fits
        // msg.
        if (convertView == null) {
            convertView = IMLayoutManager.INSTANCE.create(mPageInfo, mContext, mInflater, msg);
        }
        ItemViewGeneator.ViewHolder vh = (ItemViewGeneator.ViewHolder) convertView.getTag();
        IMLayoutManager.INSTANCE.bindView(mChatPage, vh, msg);

        // Runs after bindView so these shared settings override whatever the generator set.
        checkIsShowTime(vh, position, msg);
        setHeadPortrait(vh, msg);
        setBackgroundClick(vh);

        setOtherShowedStatus(msg, vh);

        setMessageStatus(msg, vh);

        return convertView;
    }

    public long getOtherShowedLastMsgId() {
        return otherShowedLastMsgId;
    }

    public void setOtherShowedLastMsgId(long otherShowedLastMsgId) {
        this.otherShowedLastMsgId = otherShowedLastMsgId;
    }

    private void setMessageStatus(UIMessage msg, ItemViewGeneator.ViewHolder vh) {
        View view = vh.getIsSendFailView();
        if (view == null) {
            return;
        }
        // Cleared first because a recycled row may still hold the resend tag and listener of an
        // earlier message.
        view.setTag(R.id.chat_page_list_resend_msg, null);
        view.setOnClickListener(null);
        view.setClickable(false);
        view.setVisibility(View.INVISIBLE);
        // Only the user's own failed messages show the view; it is clickable, with the original
        // message attached, only when a resend is needed.
        if (msg.isSelfSendMsg() && msg.isSendFail()) {
            view.setVisibility(View.VISIBLE);
            if (msg.isNeedReSend()) {
                view.setTag(R.id.chat_page_list_resend_msg, msg.getOriMsg());
                view.setClickable(true);
                view.setOnClickListener(msgReSendListener);
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(R.drawable.icon_chat_resend);
                }

            } else {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(R.drawable.icon_chat_send_fail);
                }

            }
        }
    }

    private void setOtherShowedStatus(UIMessage msg, ItemViewGeneator.ViewHolder vh) {
        TextView showedLabel = vh.getOtherShowedStatus();
        if (null != showedLabel) {
            // 判断是否要显示已读状态
            boolean hasShowed = otherShowedLastMsgId >= 0 && msg.getMsgId() > 0 && msg.isSendFail() == false;
            showedLabel.setVisibility(hasShowed ? View.VISIBLE : View.GONE);
            // Example: with a seen id of 120, message 121 shows unread in orange and 120 or lower
            // shows read in grey.
            showedLabel.setText(msg.getMsgId() > otherShowedLastMsgId ? "未读" : "已读");
            showedLabel.setTextColor(Color.parseColor(msg.getMsgId() > otherShowedLastMsgId ? "#FF704F" : "#C7CAD3"));
        }
    }

    private void setBackgroundClick(ItemViewGeneator.ViewHolder vh) {
        View focusView = vh.getBackground();
        if (focusView == null) {
            return;
        }
        // A new listener is attached on every bind.
        focusView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mChatPage.retractInputOptBar();

            }
        });


    }

    private void setHeadPortrait(ItemViewGeneator.ViewHolder vh, UIMessage msg) {
        boolean isMe = msg.isSelfSendMsg();
        // Own messages get the user's icon; all others get the friend's.
        setHeadPortrait(vh.getHeadPortrait(), !isMe);
    }

    private void setHeadPortrait(SimpleDraweeView send, boolean isOthers) {
        if (send == null) {
            return;
        }

        String userIcon = mChatPage.getFriendInfo().getFriendIcon();
        String myIcon = null;
        // A failure here is swallowed, leaving myIcon null.
        try {
            myIcon = BusinessBehaviorProxy.getInstance().getMyHeadIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isOthers) {


            // With no icon, the existing image is left as is, which on a recycled row may be a
            // previous message's avatar.
            if (!TextUtils.isEmpty(myIcon)) {
                send.setImageURI(Uri.parse(myIcon));
            }


        } else if (isOthers && StringUtils.isNotEmpty(userIcon)) {
            send.setImageURI(Uri.parse(JobHeadUtils.getNewIconUrl(userIcon, 3)));


        }


    }

    private void checkIsShowTime(ItemViewGeneator.ViewHolder vh, int position, UIMessage item) {
        TextView timeTextView = vh.getTimeTextView();
        if (timeTextView == null) {
            return;
        }
        if (checkIsShowTime(position)) {
            timeTextView.setVisibility(View.VISIBLE);

            timeTextView.setText(DateUtil.formatDate(item.getTime()));
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Works on whole minutes since epoch: 10:00:59 followed by 10:01:02 shows a header though only
     * 3 s apart, while 10:01:02 followed by 10:01:50 does not. The first row always shows one, and
     * a null item or neighbour shows none.
     */
    private boolean checkIsShowTime(int position) {
        if (position == 0) {
            return true;
        }

        UIMessage item = mDataSet.get(position);
        UIMessage preitem = mDataSet.get(position - 1);
        return (item != null && preitem != null
                && item.getTime() / (60 * 1000) != preitem.getTime() / (60 * 1000));
    }

}
