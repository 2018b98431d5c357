/*
 * Binds the dialog_ai_reply_detail_edit layout to typed, final view references so callers skip
 * per-view lookups. Both inflate overloads inflate that layout and hand its root to bind, which
 * looks up eleven child views by ID in alphabetical order of field names. bind constructs the
 * binding only if every one of them is found. A failed lookup ends bind with a
 * NullPointerException naming the field, so an instance always holds a complete set of non-null
 * views. The instance keeps no other state, and each one belongs to the single root it was bound
 * from.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogAiReplyDetailEditBinding implements ViewBinding {

    /**
     * Private and returned by getRoot, whose return type narrows ViewBinding's View to
     * IMRelativeLayout so callers need no cast.
     */
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMButton btnSave;

    @NonNull
    public final IMTextView chkCustom;

    @NonNull
    public final IMTextView chkOther;

    @NonNull
    public final IMTextView chkOtherContent;

    @NonNull
    public final IMLinearLayout dialogLayout;

    @NonNull
    public final View dismissView;

    @NonNull
    public final IMEditText etContent;

    @NonNull
    public final IMImageView imgSwitch;

    @NonNull
    public final LinearLayout layoutChk;

    @NonNull
    public final IMTextView tvContentLength;

    @NonNull
    public final IMTextView txtName;

    /**
     * Private, so instances come only from bind, which has null-checked every view before calling
     * it.
     */
    private DialogAiReplyDetailEditBinding(
            @NonNull IMRelativeLayout rootView,
            @NonNull IMButton btnSave,
            @NonNull IMTextView chkCustom,
            @NonNull IMTextView chkOther,
            @NonNull IMTextView chkOtherContent,
            @NonNull IMLinearLayout dialogLayout,
            @NonNull View dismissView,
            @NonNull IMEditText etContent,
            @NonNull IMImageView imgSwitch,
            @NonNull LinearLayout layoutChk,
            @NonNull IMTextView tvContentLength,
            @NonNull IMTextView txtName) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.chkCustom = chkCustom;
        this.chkOther = chkOther;
        this.chkOtherContent = chkOtherContent;
        this.dialogLayout = dialogLayout;
        this.dismissView = dismissView;
        this.etContent = etContent;
        this.imgSwitch = imgSwitch;
        this.layoutChk = layoutChk;
        this.tvContentLength = tvContentLength;
        this.txtName = txtName;
    }

    @NonNull
    @Override
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAiReplyDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes yield no layout params until
        // something attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAiReplyDetailEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the call returns the layout's own root
        // rather than parent; a non-null parent still lets the inflater build matching layout
        // params for that root.
        View root = inflater.inflate(R.layout.dialog_ai_reply_detail_edit, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogAiReplyDetailEditBinding bind(@NonNull View rootView) {
        // Each lookup records the field name so a missing view can be reported by name.
        int id;
        // Field name of the lookup in progress, read only by the throw after the labeled block.
        String missingId;
        // A null lookup breaks to the throw below, while a full pass returns inside the block, so
        // the throw runs only on failure. Lookups stop at the first miss: with both chk_other and
        // txt_name absent, only chkOther is reported.
        missingId: {
            id = R.id.btn_save;
            missingId = "btnSave";
            // findViewById searches rootView and its descendants; a view with this ID but an
            // incompatible class fails the implied cast with ClassCastException before the null
            // check.
            IMButton btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.chk_custom;
            missingId = "chkCustom";
            IMTextView chkCustom = rootView.findViewById(id);
            if (chkCustom == null) {
                break missingId;
            }

            id = R.id.chk_other;
            missingId = "chkOther";
            IMTextView chkOther = rootView.findViewById(id);
            if (chkOther == null) {
                break missingId;
            }

            id = R.id.chk_other_content;
            missingId = "chkOtherContent";
            IMTextView chkOtherContent = rootView.findViewById(id);
            if (chkOtherContent == null) {
                break missingId;
            }

            id = R.id.dialog_layout;
            missingId = "dialogLayout";
            IMLinearLayout dialogLayout = rootView.findViewById(id);
            if (dialogLayout == null) {
                break missingId;
            }

            id = R.id.dismiss_view;
            missingId = "dismissView";
            // Declared as plain View, so any view class carrying dismiss_view satisfies this
            // lookup.
            View dismissView = rootView.findViewById(id);
            if (dismissView == null) {
                break missingId;
            }

            id = R.id.et_content;
            missingId = "etContent";
            IMEditText etContent = rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.img_switch;
            missingId = "imgSwitch";
            IMImageView imgSwitch = rootView.findViewById(id);
            if (imgSwitch == null) {
                break missingId;
            }

            id = R.id.layout_chk;
            missingId = "layoutChk";
            // Declared as a plain LinearLayout, so any LinearLayout subclass with this ID also
            // passes the cast.
            LinearLayout layoutChk = rootView.findViewById(id);
            if (layoutChk == null) {
                break missingId;
            }

            id = R.id.tv_content_length;
            missingId = "tvContentLength";
            IMTextView tvContentLength = rootView.findViewById(id);
            if (tvContentLength == null) {
                break missingId;
            }

            id = R.id.txt_name;
            missingId = "txtName";
            IMTextView txtName = rootView.findViewById(id);
            if (txtName == null) {
                break missingId;
            }

            // The cast needs the layout's root to be an IMRelativeLayout; any other root class
            // throws ClassCastException even after all lookups succeed.
            return new DialogAiReplyDetailEditBinding((IMRelativeLayout) rootView, btnSave, chkCustom,
                    chkOther, chkOtherContent, dialogLayout, dismissView, etContent, imgSwitch,
                    layoutChk, tvContentLength, txtName);
        }
        // Every break follows an assignment, so missingId is set here; a missing btn_save, for
        // example, yields "Missing required view with ID: btnSave".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
