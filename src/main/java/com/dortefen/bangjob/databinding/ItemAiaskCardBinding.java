/*
 * Binds the item_aiask_card layout, a RelativeLayout root containing a card LinearLayout, a record
 * RecyclerView with a separate mask view, title, bottom and time text views and a Fresco
 * SimpleDraweeView. bind resolves seven children by id and uses the root itself as
 * aiaskItemBackground, so getRoot() and that field are one object. inflate creates the tree and
 * hands it to bind, which throws with the resource name of the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ItemAiaskCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout aiaskCardLayout;

    @NonNull
    public final RelativeLayout aiaskItemBackground;

    @NonNull
    public final RecyclerView aiaskRecordList;

    /**
     * Typed as plain View, so any view class under this id satisfies the lookup and no cast can
     * fail for it.
     */
    @NonNull
    public final View aiaskRecordListMask;

    @NonNull
    public final TextView bottomTxtview;

    @NonNull
    public final IMTextView commonChatMessageListTimeText;

    @NonNull
    public final SimpleDraweeView headPortrait;

    @NonNull
    public final TextView titleTxtview;

    private ItemAiaskCardBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout aiaskCardLayout, @NonNull RelativeLayout aiaskItemBackground, @NonNull RecyclerView aiaskRecordList, @NonNull View aiaskRecordListMask, @NonNull TextView bottomTxtview, @NonNull IMTextView commonChatMessageListTimeText, @NonNull SimpleDraweeView headPortrait, @NonNull TextView titleTxtview) {
        this.rootView = rootView;
        this.aiaskCardLayout = aiaskCardLayout;
        this.aiaskItemBackground = aiaskItemBackground;
        this.aiaskRecordList = aiaskRecordList;
        this.aiaskRecordListMask = aiaskRecordListMask;
        this.bottomTxtview = bottomTxtview;
        this.commonChatMessageListTimeText = commonChatMessageListTimeText;
        this.headPortrait = headPortrait;
        this.titleTxtview = titleTxtview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiaskCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiaskCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only contributes layout params; attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_aiask_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below and stop at the first null; for example, a missing
     * head_portrait ends binding before title_txtview is searched.
     */
    @NonNull
    public static ItemAiaskCardBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the failure message names the missing view.
        int id;
        missingId:
        {
            id = R.id.aiask_card_layout;
            LinearLayout aiaskCardLayout = rootView.findViewById(id);
            if (aiaskCardLayout == null) {
                break missingId;
            }

            // The root doubles as aiaskItemBackground, so it is taken by cast without a lookup; id
            // is left unchanged, and this step cannot reach the missing-view path.
            RelativeLayout aiaskItemBackground = (RelativeLayout) rootView;

            id = R.id.aiask_record_list;
            RecyclerView aiaskRecordList = rootView.findViewById(id);
            if (aiaskRecordList == null) {
                break missingId;
            }

            // Checked like the others even though it is a plain View, so an absent mask makes
            // binding fail.
            id = R.id.aiask_record_list_mask;
            View aiaskRecordListMask = rootView.findViewById(id);
            if (aiaskRecordListMask == null) {
                break missingId;
            }

            id = R.id.bottom_txtview;
            TextView bottomTxtview = rootView.findViewById(id);
            if (bottomTxtview == null) {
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

            id = R.id.title_txtview;
            TextView titleTxtview = rootView.findViewById(id);
            if (titleTxtview == null) {
                break missingId;
            }

            // The root cast assumes a RelativeLayout root; the same object is passed twice, as
            // rootView and as aiaskItemBackground.
            return new ItemAiaskCardBinding((RelativeLayout) rootView, aiaskCardLayout, aiaskItemBackground, aiaskRecordList, aiaskRecordListMask, bottomTxtview, commonChatMessageListTimeText, headPortrait, titleTxtview);
        }
        // Builds the message from id's resource name, for example one ending in id/head_portrait
        // when that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
