/*
 * Holds direct references to the four TextView children of the layout_msg_tab_tip_view tree, so
 * callers skip repeated lookups. Both inflate overloads end in bind, the one place that finds
 * children by id and casts the root to FrameLayout. The private constructor is reached only from
 * bind. A returned binding therefore has every field non-null, and a missing child throws an
 * exception instead of yielding a partial binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutMsgTabTipViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView ivCloseBtn;

    @NonNull
    public final TextView tvBtnLeftSide;

    @NonNull
    public final TextView tvBtnRightSide;

    @NonNull
    public final TextView tvCenterMsg;

    private LayoutMsgTabTipViewBinding(@NonNull FrameLayout rootView, @NonNull TextView ivCloseBtn,
                                       @NonNull TextView tvBtnLeftSide, @NonNull TextView tvBtnRightSide,
                                       @NonNull TextView tvCenterMsg) {
        this.rootView = rootView;
        this.ivCloseBtn = ivCloseBtn;
        this.tvBtnLeftSide = tvBtnLeftSide;
        this.tvBtnRightSide = tvBtnRightSide;
        this.tvCenterMsg = tvCenterMsg;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgTabTipViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgTabTipViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach here, because with attach set it would return the
        // parent instead of the new root. The parent still supplies layout params, and attaching
        // is done below so that bind receives the inflated root.
        View root = inflater.inflate(R.layout.layout_msg_tab_tip_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMsgTabTipViewBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        // Each step records missingId before its lookup, so a break leaves the name of the first
        // absent child. For example, with tvBtnLeftSide and tvCenterMsg both absent, ivCloseBtn
        // passes, tvBtnLeftSide fails and breaks, and the message names tvBtnLeftSide.
        missingId:
        {
            id = R.id.iv_close_btn;
            missingId = "ivCloseBtn";
            TextView ivCloseBtn = rootView.findViewById(id);
            if (ivCloseBtn == null) {
                break missingId;
            }

            id = R.id.tv_btn_left_side;
            missingId = "tvBtnLeftSide";
            TextView tvBtnLeftSide = rootView.findViewById(id);
            if (tvBtnLeftSide == null) {
                break missingId;
            }

            id = R.id.tv_btn_right_side;
            missingId = "tvBtnRightSide";
            TextView tvBtnRightSide = rootView.findViewById(id);
            if (tvBtnRightSide == null) {
                break missingId;
            }

            id = R.id.tv_center_msg;
            missingId = "tvCenterMsg";
            TextView tvCenterMsg = rootView.findViewById(id);
            if (tvCenterMsg == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a FrameLayout.
            return new LayoutMsgTabTipViewBinding((FrameLayout) rootView, ivCloseBtn, tvBtnLeftSide,
                    tvBtnRightSide, tvCenterMsg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
