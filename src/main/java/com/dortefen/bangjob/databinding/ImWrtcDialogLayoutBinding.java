/*
 * Wraps the inflated dialog layout: a root LinearLayout holding a nested LinearLayout and four
 * TextViews, all found by ID. The one-argument inflate delegates with no parent; the
 * three-argument one inflates detached, adds the root to parent only on request, and passes it to
 * bind. bind resolves the five children in a fixed order and constructs the binding only when all
 * are present, otherwise throwing a NullPointerException that names the first absent field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ImWrtcDialogLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTwoBtns;

    @NonNull
    public final TextView tvDialogMessage;

    @NonNull
    public final TextView tvNegBtn;

    @NonNull
    public final TextView tvNeuBtn;

    @NonNull
    public final TextView tvPosBtn;

    /**
     * Private: the only caller is bind, after each argument has passed its null check.
     */
    private ImWrtcDialogLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llTwoBtns, @NonNull TextView tvDialogMessage,
            @NonNull TextView tvNegBtn, @NonNull TextView tvNeuBtn, @NonNull TextView tvPosBtn) {
        this.rootView = rootView;
        this.llTwoBtns = llTwoBtns;
        this.tvDialogMessage = tvDialogMessage;
        this.tvNegBtn = tvNegBtn;
        this.tvNeuBtn = tvNeuBtn;
        this.tvPosBtn = tvPosBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImWrtcDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImWrtcDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_wrtc_dialog_layout, parent, false);
        // Requires a non-null parent whenever attachToParent is true; with parent null this
        // addView call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImWrtcDialogLayoutBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Lookup order decides the reported name: if tv_neg_btn and tv_pos_btn are both absent,
        // the break at tvNegBtn fires first and the message ends with tvNegBtn.
        missingId: {
            missingId = "llTwoBtns";
            LinearLayout llTwoBtns = rootView.findViewById(R.id.ll_two_btns);
            if (llTwoBtns == null) {
                break missingId;
            }

            missingId = "tvDialogMessage";
            // The assignment casts findViewById's result, so a non-TextView under this ID throws
            // ClassCastException rather than breaking out.
            TextView tvDialogMessage = rootView.findViewById(R.id.tv_dialog_message);
            if (tvDialogMessage == null) {
                break missingId;
            }

            missingId = "tvNegBtn";
            TextView tvNegBtn = rootView.findViewById(R.id.tv_neg_btn);
            if (tvNegBtn == null) {
                break missingId;
            }

            missingId = "tvNeuBtn";
            TextView tvNeuBtn = rootView.findViewById(R.id.tv_neu_btn);
            if (tvNeuBtn == null) {
                break missingId;
            }

            missingId = "tvPosBtn";
            TextView tvPosBtn = rootView.findViewById(R.id.tv_pos_btn);
            if (tvPosBtn == null) {
                break missingId;
            }

            return new ImWrtcDialogLayoutBinding((LinearLayout) rootView, llTwoBtns,
                    tvDialogMessage, tvNegBtn, tvNeuBtn, tvPosBtn);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
