/*
 * Renders a header with three fixed entry areas, for friend applications, likes and comments. Each
 * area uses the same child view ids, so the constructor looks up every child inside its own area,
 * sets that area's icon and title, and gives all three areas one shared click listener. onBind
 * sorts the given entries into three fields by type code ("rm", "dz" and "pl"), and then
 * onBindFriend, onBindLike and onBindComment each draw one area's detail text, unread badge and
 * time. The entry fields and the onBind methods are public, so one area can be redrawn on its own
 * after its field is changed.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.helper.CommunityNoticeMsgRepository;
import com.dortefen.client.module.boss.community.utils.CommunityDataUtils;
import com.dortefen.client.module.boss.community.vo.InteractionEntryData;

import java.util.List;

public class InteractionHeaderViewHolder extends BaseViewHolder<List<InteractionEntryData>> {
    /**
     * Hold the most recent matching entry for each type. They persist between binds and are
     * cleared only when onBind receives a null or empty list.
     */
    public InteractionEntryData friendData;
    public InteractionEntryData likeData;
    public InteractionEntryData commentData;

    private final View friendArea;
    private final View likeArea;
    private final View commentArea;

    public final TextView friendUnread;
    public final TextView likeUnread;
    public final TextView commentUnread;

    private final TextView friendDetail;
    private final TextView likeDetail;
    private final TextView commentDetail;

    private final TextView friendTime;
    private final TextView likeTime;
    private final TextView commentTime;

    /**
     * The same listener serves all three areas, and each area view is passed to it as the clicked
     * view, so it can tell the areas apart by view id.
     */
    public InteractionHeaderViewHolder(View itemView, View.OnClickListener onClickListener ) {
        super(itemView);
        // Each area has the same child ids, so every lookup is done on the area view and never on
        // itemView.
        this.friendArea = itemView.findViewById(R.id.friend_notification_area);
        ((ImageView)friendArea.findViewById(R.id.notification_icon)).setImageResource(R.drawable.interaction_friend);
        ((TextView)friendArea.findViewById(R.id.notification_title)).setText(R.string.community_friend_apply);
        friendArea.setOnClickListener(onClickListener);

        this.likeArea = itemView.findViewById(R.id.like_notification_area);
        ((ImageView)likeArea.findViewById(R.id.notification_icon)).setImageResource(R.drawable.interaction_like);
        ((TextView)likeArea.findViewById(R.id.notification_title)).setText(R.string.community_recent_like);
        likeArea.setOnClickListener(onClickListener);

        this.commentArea = itemView.findViewById(R.id.comment_notification_area);
        ((ImageView)commentArea.findViewById(R.id.notification_icon)).setImageResource(R.drawable.interaction_comment);
        ((TextView)commentArea.findViewById(R.id.notification_title)).setText(R.string.community_comment_me);
        commentArea.setOnClickListener(onClickListener);

        this.friendDetail = friendArea.findViewById(R.id.notification_detail);
        this.friendUnread = friendArea.findViewById(R.id.notification_unread);
        this.friendTime = friendArea.findViewById(R.id.notification_time);

        this.likeDetail = likeArea.findViewById(R.id.notification_detail);
        this.likeUnread = likeArea.findViewById(R.id.notification_unread);
        this.likeTime = likeArea.findViewById(R.id.notification_time);

        this.commentDetail = commentArea.findViewById(R.id.notification_detail);
        this.commentUnread = commentArea.findViewById(R.id.notification_unread);
        this.commentTime = commentArea.findViewById(R.id.notification_time);
    }

    @Override
    public void onBind(List<InteractionEntryData> data, int position) {
        super.onBind(data, position);
        // A non-empty list is sorted into the three fields. A null or empty list clears all three,
        // so every area falls back to its empty text.
        if (data != null &&  data.size() > 0) {
            dataFormat(data);
        } else {
            friendData = null;
            likeData = null;
            commentData = null;
        }
        onBindFriend();
        onBindLike();
        onBindComment();
    }

    /**
     * Walks the list and assigns each entry to the field for its type. Later entries of the same
     * type overwrite earlier ones, and entries with unknown types are ignored. A type that is
     * absent from a non-empty list keeps the value it had from the previous bind.
     */
    private void dataFormat(List<InteractionEntryData> data) {
        for (InteractionEntryData item : data) {
            if ("rm".equals(item.getType())) {
                friendData = item;
            } else if ("dz".equals(item.getType())) {
                likeData = item;
            } else if ("pl".equals(item.getType())) {
                commentData = item;
            }
        }
    }

    public void onBindComment() {
        if (commentData != null) {
            // Shows the entry content, with the no-comment string passed as the fallback.
            commentDetail.setText(StringUtils.getSafeStringFromEmpty(commentData.getContent(),itemView.getResources().getString(R.string.community_no_comment)));
            int unreadNum = commentData.getUnreadNum();
            // A count of zero or less hides the badge. A positive count is shown as the text that
            // getNoReadText returns.
            if (unreadNum <= 0) {
                commentUnread.setVisibility(View.GONE);
            } else {
                commentUnread.setVisibility(View.VISIBLE);
                commentUnread.setText(CommunityNoticeMsgRepository.getNoReadText(unreadNum));
            }
            // The time is a string of digits. An empty string stays 0, so the time shows blank.
            // "0" also shows blank, and a non-numeric value such as "12ab" throws
            // NumberFormatException, which is caught and also shows blank. Only a positive number
            // is formatted by dateFormat.
            try {
                long time = 0;
                if (!TextUtils.isEmpty(commentData.getTime())) {
                    time = Long.parseLong(commentData.getTime());
                }
                if (time > 0) {
                    commentTime.setText(CommunityDataUtils.dateFormat(time));
                } else {
                    commentTime.setText("");
                }
            } catch (NumberFormatException e) {
                commentTime.setText("");
            }
        } else {
            commentDetail.setText(R.string.community_no_comment);
            commentUnread.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same steps as onBindComment for the like entry, with the no-like-record string
     * as the fallback and as the empty text.
     */
    public void onBindLike() {
        if (likeData != null) {
            likeDetail.setText(StringUtils.getSafeStringFromEmpty(likeData.getContent(),itemView.getResources().getString(R.string.community_no_like_record)));
            int unreadNum = likeData.getUnreadNum();
            if (unreadNum <= 0) {
                likeUnread.setVisibility(View.GONE);
            } else {
                likeUnread.setVisibility(View.VISIBLE);
                likeUnread.setText(CommunityNoticeMsgRepository.getNoReadText(unreadNum));
            }
            try {
                long time = 0;
                if (!TextUtils.isEmpty(likeData.getTime())) {
                    time = Long.parseLong(likeData.getTime());
                }
                if (time > 0) {
                    likeTime.setText(CommunityDataUtils.dateFormat(time));
                } else {
                    likeTime.setText("");
                }
            } catch (NumberFormatException e) {
                likeTime.setText("");
            }
        } else {
            likeDetail.setText(R.string.community_no_like_record);
            likeUnread.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same steps as onBindComment for the friend-application entry, with the no-friend
     * string as the fallback and as the empty text.
     */
    public void onBindFriend() {
        if (friendData != null) {
            friendDetail.setText(StringUtils.getSafeStringFromEmpty(friendData.getContent(),itemView.getResources().getString(R.string.community_no_friend)));
            int unreadNum = friendData.getUnreadNum();
            if (unreadNum <= 0) {
                friendUnread.setVisibility(View.GONE);
            } else {
                friendUnread.setVisibility(View.VISIBLE);
                friendUnread.setText(CommunityNoticeMsgRepository.getNoReadText(unreadNum));
            }
            try {
                long time = 0;
                if (!TextUtils.isEmpty(friendData.getTime())) {
                    time = Long.parseLong(friendData.getTime());
                }
                if (time > 0) {
                    friendTime.setText(CommunityDataUtils.dateFormat(time));
                } else {
                    friendTime.setText("");
                }
            } catch (NumberFormatException e) {
                friendTime.setText("");
            }
        } else {
            friendDetail.setText(R.string.community_no_friend);
            friendUnread.setVisibility(View.GONE);
        }
    }

}
