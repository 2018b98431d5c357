/*
 * Binds the item_chat_like_card layout: a RelativeLayout root holding a button row with left and
 * right TextViews, a time text, a Fresco SimpleDraweeView and three further TextViews. bind
 * resolves eight children by id and takes rlBackground straight from the root, so getRoot() and
 * rlBackground are the same object. A missing id ends binding with an exception that names it;
 * inflate builds the tree and defers to bind.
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

public final class ItemChatLikeCardBinding implements ViewBinding {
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

    @NonNull
    public final RelativeLayout rlBackground;

    @NonNull
    public final TextView tvIllustrate;

    @NonNull
    public final TextView tvMsgContent;

    @NonNull
    public final TextView tvMsgHint;

    /**
     * Private, so instances come from bind, which passes views it has already checked for null.
     */
    private ItemChatLikeCardBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnLayout, @NonNull TextView btnLeftEvent, @NonNull TextView btnRightEvent, @NonNull IMTextView commonChatMessageListTimeText, @NonNull SimpleDraweeView headPortrait, @NonNull RelativeLayout rlBackground, @NonNull TextView tvIllustrate, @NonNull TextView tvMsgContent, @NonNull TextView tvMsgHint) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.btnLeftEvent = btnLeftEvent;
        this.btnRightEvent = btnRightEvent;
        this.commonChatMessageListTimeText = commonChatMessageListTimeText;
        this.headPortrait = headPortrait;
        this.rlBackground = rlBackground;
        this.tvIllustrate = tvIllustrate;
        this.tvMsgContent = tvMsgContent;
        this.tvMsgHint = tvMsgHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatLikeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatLikeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; the view is attached afterwards by addView,
        // which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_chat_like_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below and stop at the first null; a layout missing btnRightEvent,
     * for example, fails after btnLayout and btnLeftEvent were found.
     */
    @NonNull
    public static ItemChatLikeCardBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the failure message names the missing view.
        int id;
        missingId:
        {
            // Ids here mix camelCase (btnLayout, tvMsgContent) and snake_case (tv_illustrate)
            // names, and each must match the layout's id exactly or binding fails.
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
            IMTextView commonChatMessageListTimeText = rootView.findViewById(id);
            if (commonChatMessageListTimeText == null) {
                break missingId;
            }

            id = R.id.head_portrait;
            SimpleDraweeView headPortrait = rootView.findViewById(id);
            if (headPortrait == null) {
                break missingId;
            }

            // The root doubles as rlBackground, so it is taken by cast without a lookup; id keeps
            // the previous value and this step cannot reach the missing-view path.
            RelativeLayout rlBackground = (RelativeLayout) rootView;

            id = R.id.tv_illustrate;
            TextView tvIllustrate = rootView.findViewById(id);
            if (tvIllustrate == null) {
                break missingId;
            }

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

            // The root cast assumes a RelativeLayout root; the same object is passed twice, as
            // rootView and as rlBackground.
            return new ItemChatLikeCardBinding((RelativeLayout) rootView, btnLayout, btnLeftEvent, btnRightEvent, commonChatMessageListTimeText, headPortrait, rlBackground, tvIllustrate, tvMsgContent, tvMsgHint);
        }
        // Reached only through a break, so id is the failed lookup; its resource name, for example
        // one ending in id/tvMsgHint, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
