/*
 * Binds the item_chat_bug_positon layout: a RelativeLayout root with the rlContent RelativeLayout
 * and seven text views, one of them an IMTextView. bind looks each child up by id in a fixed order
 * and constructs the binding once all eight are found; the first absent id ends the lookups and
 * raises a NullPointerException naming it. inflate creates the view tree, optionally attaches it
 * and delegates to bind.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ItemChatBugPositonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvDailyPersonTimes;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSpecialDetail;

    @NonNull
    public final TextView tvSpecialMark;

    @NonNull
    public final TextView tvSpecialReason;

    @NonNull
    public final IMTextView tvSymbol;

    @NonNull
    public final TextView tvTime;

    /**
     * Private, so instances come from bind, which passes views it has already checked for null.
     */
    private ItemChatBugPositonBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlContent, @NonNull TextView tvDailyPersonTimes, @NonNull TextView tvPrice, @NonNull TextView tvSpecialDetail, @NonNull TextView tvSpecialMark, @NonNull TextView tvSpecialReason, @NonNull IMTextView tvSymbol, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.rlContent = rlContent;
        this.tvDailyPersonTimes = tvDailyPersonTimes;
        this.tvPrice = tvPrice;
        this.tvSpecialDetail = tvSpecialDetail;
        this.tvSpecialMark = tvSpecialMark;
        this.tvSpecialReason = tvSpecialReason;
        this.tvSymbol = tvSymbol;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatBugPositonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatBugPositonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps parent's layout params without adding the view;
        // addView attaches it afterwards and needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_chat_bug_positon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when all eight ids resolve; for example, a layout lacking tv_price
     * fails after rl_content and tv_daily_person_times were found, and the message names tv_price.
     */
    @NonNull
    public static ItemChatBugPositonBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the failure message names the missing view.
        int id;
        // A break from any lookup skips the return and lands on the error path, where id still
        // names the view that was not found.
        missingId:
        {
            id = R.id.rl_content;
            RelativeLayout rlContent = rootView.findViewById(id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tv_daily_person_times;
            TextView tvDailyPersonTimes = rootView.findViewById(id);
            if (tvDailyPersonTimes == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_special_detail;
            TextView tvSpecialDetail = rootView.findViewById(id);
            if (tvSpecialDetail == null) {
                break missingId;
            }

            id = R.id.tv_special_mark;
            TextView tvSpecialMark = rootView.findViewById(id);
            if (tvSpecialMark == null) {
                break missingId;
            }

            id = R.id.tv_special_reason;
            TextView tvSpecialReason = rootView.findViewById(id);
            if (tvSpecialReason == null) {
                break missingId;
            }

            // findViewById's generic result is cast to IMTextView on assignment, so a plain
            // TextView under tv_symbol throws ClassCastException here rather than the missing-view
            // error.
            id = R.id.tv_symbol;
            IMTextView tvSymbol = rootView.findViewById(id);
            if (tvSymbol == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout root; a different root type throws
            // ClassCastException.
            return new ItemChatBugPositonBinding((RelativeLayout) rootView, rlContent, tvDailyPersonTimes, tvPrice, tvSpecialDetail, tvSpecialMark, tvSpecialReason, tvSymbol, tvTime);
        }
        // getResourceName turns the numeric id into a readable type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
