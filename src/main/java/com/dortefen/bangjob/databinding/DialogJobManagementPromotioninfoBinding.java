/*
 * Turns the dialog_job_management_promotioninfo layout into an object holding its close image,
 * bottom button, tip container and three content texts. The inflate overloads create the tree and
 * delegate to bind, which looks up six IDs in turn and builds the instance only when all are
 * present. The first absent ID stops the search with a NullPointerException naming its field. All
 * fields are final and non-null, and they point into the single tree returned by getRoot.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class DialogJobManagementPromotioninfoBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMImageView btnClose;

    @NonNull
    public final TextView dialogBtmBtn;

    /**
     * Typed as a plain LinearLayout, so any LinearLayout or subclass with ID tip_layout satisfies
     * the lookup. A view of another class throws ClassCastException during bind.
     */
    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final TextView tvDialogContentBottom;

    @NonNull
    public final TextView tvDialogContentMiddle;

    @NonNull
    public final TextView tvDialogContentTop;

    /**
     * Reachable only from bind, which guarantees that no argument is null. The constructor only
     * stores the references.
     */
    private DialogJobManagementPromotioninfoBinding(@NonNull IMRelativeLayout rootView,
                                                    @NonNull IMImageView btnClose,
                                                    @NonNull TextView dialogBtmBtn,
                                                    @NonNull LinearLayout tipLayout,
                                                    @NonNull TextView tvDialogContentBottom,
                                                    @NonNull TextView tvDialogContentMiddle,
                                                    @NonNull TextView tvDialogContentTop) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.dialogBtmBtn = dialogBtmBtn;
        this.tipLayout = tipLayout;
        this.tvDialogContentBottom = tvDialogContentBottom;
        this.tvDialogContentMiddle = tvDialogContentMiddle;
        this.tvDialogContentTop = tvDialogContentTop;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogJobManagementPromotioninfoBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogJobManagementPromotioninfoBinding inflate(@NonNull final LayoutInflater inflater,
                                                                  final ViewGroup parent, final boolean attachToParent) {
        // Uses attachToRoot false so that inflate returns the layout root, not parent. That root
        // is what bind searches and casts; attachment happens afterwards through addView when
        // requested.
        final View root = inflater.inflate(R.layout.dialog_job_management_promotioninfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Checks run in the order btnClose, dialogBtmBtn, tipLayout, then the bottom, middle and top
     * texts. If tv_dialog_content_middle is absent, the first four pass, missingId becomes
     * "tvDialogContentMiddle", and tv_dialog_content_top is never looked up.
     */
    @NonNull
    public static DialogJobManagementPromotioninfoBinding bind(@NonNull final View rootView) {
        String missingId = null;

        final IMImageView btnClose = rootView.findViewById(R.id.btn_close);
        if (btnClose == null) {
            missingId = "btnClose";
        } else {
            final TextView dialogBtmBtn = rootView.findViewById(R.id.dialog_btm_btn);
            if (dialogBtmBtn == null) {
                missingId = "dialogBtmBtn";
            } else {
                final LinearLayout tipLayout = rootView.findViewById(R.id.tip_layout);
                if (tipLayout == null) {
                    missingId = "tipLayout";
                } else {
                    final TextView tvDialogContentBottom = rootView.findViewById(R.id.tv_dialog_content_bottom);
                    if (tvDialogContentBottom == null) {
                        missingId = "tvDialogContentBottom";
                    } else {
                        final TextView tvDialogContentMiddle = rootView.findViewById(R.id.tv_dialog_content_middle);
                        if (tvDialogContentMiddle == null) {
                            missingId = "tvDialogContentMiddle";
                        } else {
                            final TextView tvDialogContentTop = rootView.findViewById(R.id.tv_dialog_content_top);
                            if (tvDialogContentTop == null) {
                                missingId = "tvDialogContentTop";
                            } else {
                                // Casts the root only after all six children are found, so a root
                                // that is not an IMRelativeLayout causes ClassCastException rather
                                // than a missing-ID message.
                                return new DialogJobManagementPromotioninfoBinding((IMRelativeLayout) rootView,
                                        btnClose, dialogBtmBtn, tipLayout, tvDialogContentBottom,
                                        tvDialogContentMiddle, tvDialogContentTop);
                            }
                        }
                    }
                }
            }
        }
        // missingId is set on every failing branch, so the message always ends with a field-style
        // name such as "btnClose".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
