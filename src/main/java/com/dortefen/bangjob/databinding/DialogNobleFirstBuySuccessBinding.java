/*
 * Gives typed access to the dialog_noble_first_buy_success layout: an IMRelativeLayout root and
 * six children found by ID. Either inflate overload ends in bind, so every instance has passed the
 * same checks. Each child is present, each has its declared type, and the root is an
 * IMRelativeLayout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogNobleFirstBuySuccessBinding implements ViewBinding {
    /**
     * getRoot returns this as IMRelativeLayout, so callers need no cast.
     */
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMImageView close;

    @NonNull
    public final IMTextView knowBtn;

    @NonNull
    public final IMTextView tipDesc;

    @NonNull
    public final IMLinearLayout tipLayout;

    @NonNull
    public final IMTextView tipText;

    @NonNull
    public final IMImageView topHeadIcon;

    private DialogNobleFirstBuySuccessBinding(@NonNull IMRelativeLayout rootView,
            @NonNull IMImageView close, @NonNull IMTextView knowBtn, @NonNull IMTextView tipDesc,
            @NonNull IMLinearLayout tipLayout, @NonNull IMTextView tipText,
            @NonNull IMImageView topHeadIcon) {
        this.rootView = rootView;
        this.close = close;
        this.knowBtn = knowBtn;
        this.tipDesc = tipDesc;
        this.tipLayout = tipLayout;
        this.tipText = tipText;
        this.topHeadIcon = topHeadIcon;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and attachToParent false; the root is
     * returned unattached.
     */
    @NonNull
    public static DialogNobleFirstBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNobleFirstBuySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that bind runs on the layout root itself; with true, inflate
        // would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_noble_first_buy_success, parent, false);
        // Needs a non-null parent when true; addView on null throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNobleFirstBuySuccessBinding bind(@NonNull View rootView) {
        String missingId;
        // The label lets any failed lookup skip straight to the throw below, with missingId naming
        // that view. For example, a layout lacking know_btn gives "Missing required view with ID:
        // knowBtn".
        missingId: {
            missingId = "close";
            IMImageView close = rootView.findViewById(R.id.close);
            if (close == null) {
                break missingId;
            }

            missingId = "knowBtn";
            IMTextView knowBtn = rootView.findViewById(R.id.know_btn);
            if (knowBtn == null) {
                break missingId;
            }

            missingId = "tipDesc";
            IMTextView tipDesc = rootView.findViewById(R.id.tip_desc);
            if (tipDesc == null) {
                break missingId;
            }

            missingId = "tipLayout";
            IMLinearLayout tipLayout = rootView.findViewById(R.id.tip_layout);
            if (tipLayout == null) {
                break missingId;
            }

            missingId = "tipText";
            IMTextView tipText = rootView.findViewById(R.id.tip_text);
            if (tipText == null) {
                break missingId;
            }

            missingId = "topHeadIcon";
            IMImageView topHeadIcon = rootView.findViewById(R.id.top_head_icon);
            if (topHeadIcon == null) {
                break missingId;
            }

            return new DialogNobleFirstBuySuccessBinding((IMRelativeLayout) rootView, close,
                    knowBtn, tipDesc, tipLayout, tipText, topHeadIcon);
        }
        // Only a break reaches here; a full pass returns above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
