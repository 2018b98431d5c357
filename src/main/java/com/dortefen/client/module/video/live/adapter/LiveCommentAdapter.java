/*
 * Renders live-room chat comments as single text rows. onCreateNormalViewHolder inflates one row
 * layout per item, and CommentViewHolder fills its one text view. onBind works out a display name
 * from the sender, then either shows the message alone for type 30003 or hands the name, message,
 * resolved color and type to setContent, which builds coloured spans. The adapter keeps its
 * context so the holders can resolve color resources.
 */
package com.dortefen.client.module.video.live.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.zenvelor.pushrequest.api.UserInfo;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.vo.Anchor;
import com.dortefen.client.module.video.live.vo.LiveCommentBean;

public class LiveCommentAdapter extends ClickRecyclerAdapter<LiveCommentBean> {

    /**
     * Kept alongside the base class's own state so the inner holder can resolve color resources
     * through getResources().
     */
    private Context mContext;

    public LiveCommentAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<LiveCommentBean> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_live_comment_view, parent, false);
        return new CommentViewHolder(itemView);
    }

    class CommentViewHolder extends BaseViewHolder<LiveCommentBean> {

        IMTextView mTvContent;

        public CommentViewHolder(View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void onBind(LiveCommentBean commentBean, int position) {
            super.onBind(commentBean, position);

            // Null items and items without message text return before anything is written to the
            // row.
            if (commentBean == null || StringUtils.isEmpty(commentBean.messageContent)) {
                return;
            }

            // Stays empty when there is no sender or the sender's extra string is empty;
            // setContent then leaves out the name prefix.
            String displayName = "";
            UserInfo sender = commentBean.sender;

            if (sender != null && !StringUtils.isEmpty(sender.getExtra())) {
                // The sender's extra field is parsed as JSON into an Anchor. A nickname found
                // there wins; otherwise the sender id is used, so a sender with extra data but no
                // nickname still gets a label.
                Anchor anchor = JsonUtils.getDataFromJson(sender.getExtra(), Anchor.class);
                if (anchor != null) {
                    displayName = anchor.nickname;
                }

                if (StringUtils.isEmpty(displayName)) {
                    displayName = sender.getId();
                }
            }
            String messageContent = commentBean.messageContent;
            if (StringUtils.isEmpty(messageContent)) {
                return;
            }
            // Type 30003 ignores both the sender name and the bean's textColor, showing only the
            // message in the fixed colorWrite color.
            if (commentBean.messageType == 30003) {
                setDeliverContent(messageContent);
            } else {
                // commentBean.textColor is a color resource id, resolved here to a color value
                // before it reaches setContent.
                setContent(displayName, messageContent, mContext.getResources().getColor(commentBean.textColor), commentBean.messageType);
            }
        }

        private void setDeliverContent(String msgContent) {
            mTvContent.setText(msgContent);
            mTvContent.setTextColor(mContext.getResources().getColor(R.color.wbvideoapp_live_colorWrite));
        }

        /**
         * Builds the row in two pieces: setText writes the coloured name prefix, then append adds
         * a space and the coloured message. With name "Amy", message "hi" and type 1 the row reads
         * "Amy:  hi". With type 3 it reads "Amy  hi", and with an empty name it reads " hi".
         */
        private void setContent(String name, String msgContent, int textColor, int messageType) {
            Spannable spannable = null;
            if (!StringUtils.isEmpty(name)) {
                if (messageType == 3 || messageType == 4) {
                    spannable = new SpannableString(name + " ");
                } else {
                    spannable = new SpannableString(name + ": ");
                }
            } else {
                spannable = new SpannableString("");
            }
            // Type 4 colors the prefix with comment_exit_color instead of the passed text color.
            if (messageType == 4) {
                spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_exit_color)), 0, spannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable.setSpan(new ForegroundColorSpan(textColor), 0, spannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvContent.setText(spannable);

            if (!StringUtils.isEmpty(msgContent)) {
                Spannable contentSpannable = new SpannableString(msgContent);
                // Message color: type 3 reuses the passed text color, type 4 uses
                // comment_exit_color, and every other type uses colorWrite. So name and message
                // share one color only for types 3 and 4.
                if (messageType == 3) {
                    contentSpannable.setSpan(
                            new ForegroundColorSpan(textColor), 0,
                            contentSpannable.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (messageType == 4) {
                    contentSpannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.comment_exit_color)), 0, contentSpannable.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    contentSpannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.wbvideoapp_live_colorWrite)), 0, contentSpannable.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Appending after setText keeps the prefix spans in place; another setText call
                // would replace them.
                mTvContent.append(" ");
                mTvContent.append(contentSpannable);
            }
        }
    }
}
