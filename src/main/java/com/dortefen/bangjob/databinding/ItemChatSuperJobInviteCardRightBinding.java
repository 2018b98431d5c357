/*
 * Binds the views of the item_chat_super_job_invite_card_right layout so callers reach them as
 * typed final fields instead of repeated id lookups. Both inflate overloads turn the layout
 * resource into a view tree and pass its root to bind. bind looks up each required child by id,
 * reuses the root itself as the background field, and builds the object through the private
 * constructor. A missing child stops binding with a NullPointerException naming the absent id, so
 * any instance that is returned holds every view non-null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ItemChatSuperJobInviteCardRightBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is exposed through getRoot and is the same object that bind
     * stores in rlBackground.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnLayout;

    @NonNull
    public final TextView btnLeftEvent;

    @NonNull
    public final TextView btnRightEvent;

    @NonNull
    public final IMTextView commonChatMessageListTimeText;

    @NonNull
    public final SimpleDraweeView headPortrait;

    /**
     * Not found by id: bind casts the root to fill this field, so rlBackground and getRoot()
     * return one object.
     */
    @NonNull
    public final RelativeLayout rlBackground;

    @NonNull
    public final TextView tvMsgContent;

    @NonNull
    public final TextView tvMsgHint;

    private ItemChatSuperJobInviteCardRightBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout btnLayout, @NonNull TextView btnLeftEvent,
            @NonNull TextView btnRightEvent, @NonNull IMTextView commonChatMessageListTimeText,
            @NonNull SimpleDraweeView headPortrait, @NonNull RelativeLayout rlBackground,
            @NonNull TextView tvMsgContent, @NonNull TextView tvMsgHint) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.btnLeftEvent = btnLeftEvent;
        this.btnRightEvent = btnRightEvent;
        this.commonChatMessageListTimeText = commonChatMessageListTimeText;
        this.headPortrait = headPortrait;
        this.rlBackground = rlBackground;
        this.tvMsgContent = tvMsgContent;
        this.tvMsgHint = tvMsgHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatSuperJobInviteCardRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not turned into layout
        // params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatSuperJobInviteCardRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater derive the root's layout
        // params from the parent while leaving attachment to the next step. When attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_chat_super_job_invite_card_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The attached and detached paths both end in bind, so a layout lacking a required id
        // fails the same way on either path.
        return bind(root);
    }

    @NonNull
    public static ItemChatSuperJobInviteCardRightBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The lookups run in field order, so only the first absent id is reported; if btnLeftEvent
        // and tvMsgHint were both absent, the message would name btnLeftEvent.
        missingId: {
            id = R.id.btnLayout;
            LinearLayout btnLayout = rootView.findViewById(id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.btnLeftEvent;
            TextView btnLeftEvent = rootView.findViewById(id);
            if (btnLeftEvent == null) {
                break missingId;
            }

            id = R.id.btnRightEvent;
            TextView btnRightEvent = rootView.findViewById(id);
            if (btnRightEvent == null) {
                break missingId;
            }

            id = R.id.common_chat_message_list_time_text;
            // The declared local type acts as a check: a view with this id but of another class
            // raises ClassCastException here instead of returning null.
            IMTextView commonChatMessageListTimeText = rootView.findViewById(id);
            if (commonChatMessageListTimeText == null) {
                break missingId;
            }

            id = R.id.head_portrait;
            SimpleDraweeView headPortrait = rootView.findViewById(id);
            if (headPortrait == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException
            // before the last two lookups and instead of the missing-view exception.
            RelativeLayout rlBackground = (RelativeLayout) rootView;

            id = R.id.tvMsgContent;
            TextView tvMsgContent = rootView.findViewById(id);
            if (tvMsgContent == null) {
                break missingId;
            }

            id = R.id.tvMsgHint;
            TextView tvMsgHint = rootView.findViewById(id);
            if (tvMsgHint == null) {
                break missingId;
            }

            return new ItemChatSuperJobInviteCardRightBinding((RelativeLayout) rootView, btnLayout,
                    btnLeftEvent, btnRightEvent, commonChatMessageListTimeText, headPortrait,
                    rlBackground, tvMsgContent, tvMsgHint);
        }
        // Reached only through a break, so id still holds the value set just before the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
