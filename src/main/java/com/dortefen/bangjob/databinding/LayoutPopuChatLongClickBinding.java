/*
 * Gives typed access to the tvCopy and tvRecall text views and the viewLine view of the
 * layout_popu_chat_long_click tree, whose root is an IMRelativeLayout. The inflate overloads
 * inflate that layout and delegate to bind. bind looks up the three children in a fixed order and
 * builds the object only if all are present; otherwise it throws, naming the first missing one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class LayoutPopuChatLongClickBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMTextView tvCopy;

    @NonNull
    public final IMTextView tvRecall;

    /**
     * Typed as plain View, so any view class under the view_line id satisfies the lookup, and no
     * subclass cast can fail for it.
     */
    @NonNull
    public final View viewLine;

    private LayoutPopuChatLongClickBinding(@NonNull IMRelativeLayout rootView,
                                           @NonNull IMTextView tvCopy, @NonNull IMTextView tvRecall,
                                           @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvCopy = tvCopy;
        this.tvRecall = tvRecall;
        this.viewLine = viewLine;
    }

    @NonNull
    @Override
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopuChatLongClickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopuChatLongClickBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_popu_chat_long_click, parent, false);
        if (attachToParent) {
            // Attaching happens only after inflation, so the value passed to bind is the new root
            // and not the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopuChatLongClickBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        missingId:
        {
            id = R.id.tv_copy;
            missingId = "tvCopy";
            IMTextView tvCopy = rootView.findViewById(id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_recall;
            missingId = "tvRecall";
            IMTextView tvRecall = rootView.findViewById(id);
            if (tvRecall == null) {
                break missingId;
            }

            id = R.id.view_line;
            missingId = "viewLine";
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            // The root is cast to IMRelativeLayout only after all three lookups succeed. A wrongly
            // typed root therefore surfaces as ClassCastException, not as the missing-view
            // exception.
            return new LayoutPopuChatLongClickBinding((IMRelativeLayout) rootView, tvCopy, tvRecall,
                    viewLine);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
