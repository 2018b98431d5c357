/*
 * Binds the views of the item_chat_supuer_job_invite_card layout into typed final fields. It holds
 * the same eight views and follows the same lookup order as ItemChatSuperJobInviteCardRightBinding
 * but inflates a different layout resource. The inflate overloads build the view tree and pass its
 * root to bind, which either returns a fully populated instance or throws a NullPointerException
 * naming the first required id it could not find.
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

public final class ItemChatSupuerJobInviteCardBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. bind also stores the same object in rlBackground.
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
     * Filled by casting the root rather than by an id lookup, so it never needs a child with its
     * own id.
     */
    @NonNull
    public final RelativeLayout rlBackground;

    @NonNull
    public final TextView tvMsgContent;

    @NonNull
    public final TextView tvMsgHint;

    private ItemChatSupuerJobInviteCardBinding(@NonNull RelativeLayout rootView,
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
    public static ItemChatSupuerJobInviteCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Has no parent, so no container layout params are applied to the root and the caller must
        // attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatSupuerJobInviteCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params; attaching is done by hand
        // below, and with attachToParent true a null parent would fail at addView.
        View root = inflater.inflate(R.layout.item_chat_supuer_job_invite_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment, so a missing-view failure here can leave the root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemChatSupuerJobInviteCardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each failed lookup breaks out with id still set to that lookup's id, which the code
        // after the block turns into a resource name for the message.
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
            // The declared local type acts as a check: a view with this id of another class throws
            // ClassCastException here instead of returning null.
            IMTextView commonChatMessageListTimeText = rootView.findViewById(id);
            if (commonChatMessageListTimeText == null) {
                break missingId;
            }

            id = R.id.head_portrait;
            SimpleDraweeView headPortrait = rootView.findViewById(id);
            if (headPortrait == null) {
                break missingId;
            }

            // Assumes the layout's root is a RelativeLayout; any other root throws
            // ClassCastException here, before tvMsgContent and tvMsgHint are checked.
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

            return new ItemChatSupuerJobInviteCardBinding((RelativeLayout) rootView, btnLayout,
                    btnLeftEvent, btnRightEvent, commonChatMessageListTimeText, headPortrait,
                    rlBackground, tvMsgContent, tvMsgHint);
        }
        // Only reached by a break, so the resource name always matches the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
