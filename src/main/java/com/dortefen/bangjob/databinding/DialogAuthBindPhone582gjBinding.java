/*
 * Binds the dialog_auth_bind_phone_58_2gj layout to fourteen typed, final view references under an
 * IMLinearLayout root, including two IMEditText inputs, several IMTextView fields and plain View
 * fields. Either inflate overload inflates the layout and passes the root to bind, which looks up
 * each ID in alphabetical order of field names. The first missing view aborts bind with a
 * NullPointerException naming that field. Only when all fourteen are found does bind call the
 * private constructor. Every field is therefore non-null for the binding's lifetime, and each
 * binding belongs to the single root it was given.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogAuthBindPhone582gjBinding implements ViewBinding {

    /**
     * Returned by getRoot with its concrete IMLinearLayout type, so callers can use layout methods
     * without casting.
     */
    private final IMLinearLayout rootView;

    @NonNull
    public final IMTextView btnCancel;

    @NonNull
    public final IMTextView btnOk;

    @NonNull
    public final IMTextView dialogBindPhoneTitle;

    @NonNull
    public final IMEditText etVolidateCode;

    /**
     * lineSpaceCodeBtm, lineSpacePhoneBtm and viewDialogInviteResume are typed as plain View, so
     * their lookups accept any view class.
     */
    @NonNull
    public final View lineSpaceCodeBtm;

    @NonNull
    public final View lineSpacePhoneBtm;

    @NonNull
    public final IMLinearLayout llBindCodeRoot;

    @NonNull
    public final IMLinearLayout llBindPhoneRoot;

    @NonNull
    public final IMTextView obtainValidateCode;

    @NonNull
    public final IMEditText phoneNum;

    @NonNull
    public final IMRelativeLayout rlDialogInviteResume;

    @NonNull
    public final IMImageView titleImg;

    @NonNull
    public final View viewDialogInviteResume;

    @NonNull
    public final IMTextView volidateCodeError;

    /**
     * Private; bind is the only caller and passes only views it has already null-checked.
     */
    private DialogAuthBindPhone582gjBinding(
            @NonNull IMLinearLayout rootView,
            @NonNull IMTextView btnCancel,
            @NonNull IMTextView btnOk,
            @NonNull IMTextView dialogBindPhoneTitle,
            @NonNull IMEditText etVolidateCode,
            @NonNull View lineSpaceCodeBtm,
            @NonNull View lineSpacePhoneBtm,
            @NonNull IMLinearLayout llBindCodeRoot,
            @NonNull IMLinearLayout llBindPhoneRoot,
            @NonNull IMTextView obtainValidateCode,
            @NonNull IMEditText phoneNum,
            @NonNull IMRelativeLayout rlDialogInviteResume,
            @NonNull IMImageView titleImg,
            @NonNull View viewDialogInviteResume,
            @NonNull IMTextView volidateCodeError) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.dialogBindPhoneTitle = dialogBindPhoneTitle;
        this.etVolidateCode = etVolidateCode;
        this.lineSpaceCodeBtm = lineSpaceCodeBtm;
        this.lineSpacePhoneBtm = lineSpacePhoneBtm;
        this.llBindCodeRoot = llBindCodeRoot;
        this.llBindPhoneRoot = llBindPhoneRoot;
        this.obtainValidateCode = obtainValidateCode;
        this.phoneNum = phoneNum;
        this.rlDialogInviteResume = rlDialogInviteResume;
        this.titleImg = titleImg;
        this.viewDialogInviteResume = viewDialogInviteResume;
        this.volidateCodeError = volidateCodeError;
    }

    @NonNull
    @Override
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAuthBindPhone582gjBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout params for the root, which stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAuthBindPhone582gjBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned view is the layout root that
        // bind expects rather than parent.
        View root = inflater.inflate(R.layout.dialog_auth_bind_phone_58_2gj, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attachment, so a missing view throws while the root is already a
        // child of parent.
        return bind(root);
    }

    @NonNull
    public static DialogAuthBindPhone582gjBinding bind(@NonNull View rootView) {
        // Each lookup records the field name so a missing view can be reported by name.
        int id;
        // Set just before each lookup; after a break it still names the view that failed.
        String missingId;
        // A full pass returns from inside this block, so control reaches the throw only via a
        // break. The first null ends the search: if title_img and volidate_code_error were both
        // absent, only titleImg would be reported.
        missingId: {
            id = R.id.btn_cancel;
            missingId = "btnCancel";
            // findViewById checks rootView and all descendants; a view with this ID that is not an
            // IMTextView fails the implied cast with ClassCastException instead of returning null.
            IMTextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            missingId = "btnOk";
            IMTextView btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.dialog_bind_phone_title;
            missingId = "dialogBindPhoneTitle";
            IMTextView dialogBindPhoneTitle = rootView.findViewById(id);
            if (dialogBindPhoneTitle == null) {
                break missingId;
            }

            id = R.id.et_volidate_code;
            missingId = "etVolidateCode";
            IMEditText etVolidateCode = rootView.findViewById(id);
            if (etVolidateCode == null) {
                break missingId;
            }

            id = R.id.line_space_code_btm;
            missingId = "lineSpaceCodeBtm";
            // Plain View type, so any class carrying line_space_code_btm passes.
            View lineSpaceCodeBtm = rootView.findViewById(id);
            if (lineSpaceCodeBtm == null) {
                break missingId;
            }

            id = R.id.line_space_phone_btm;
            missingId = "lineSpacePhoneBtm";
            View lineSpacePhoneBtm = rootView.findViewById(id);
            if (lineSpacePhoneBtm == null) {
                break missingId;
            }

            id = R.id.ll_bind_code_root;
            missingId = "llBindCodeRoot";
            IMLinearLayout llBindCodeRoot = rootView.findViewById(id);
            if (llBindCodeRoot == null) {
                break missingId;
            }

            id = R.id.ll_bind_phone_root;
            missingId = "llBindPhoneRoot";
            IMLinearLayout llBindPhoneRoot = rootView.findViewById(id);
            if (llBindPhoneRoot == null) {
                break missingId;
            }

            id = R.id.obtain_validate_code;
            missingId = "obtainValidateCode";
            IMTextView obtainValidateCode = rootView.findViewById(id);
            if (obtainValidateCode == null) {
                break missingId;
            }

            id = R.id.phone_num;
            missingId = "phoneNum";
            IMEditText phoneNum = rootView.findViewById(id);
            if (phoneNum == null) {
                break missingId;
            }

            id = R.id.rl_dialog_invite_resume;
            missingId = "rlDialogInviteResume";
            // Nested layouts such as rl_dialog_invite_resume are found because the search is
            // recursive, not limited to direct children.
            IMRelativeLayout rlDialogInviteResume = rootView.findViewById(id);
            if (rlDialogInviteResume == null) {
                break missingId;
            }

            id = R.id.title_img;
            missingId = "titleImg";
            IMImageView titleImg = rootView.findViewById(id);
            if (titleImg == null) {
                break missingId;
            }

            id = R.id.view_dialog_invite_resume;
            missingId = "viewDialogInviteResume";
            View viewDialogInviteResume = rootView.findViewById(id);
            if (viewDialogInviteResume == null) {
                break missingId;
            }

            id = R.id.volidate_code_error;
            missingId = "volidateCodeError";
            IMTextView volidateCodeError = rootView.findViewById(id);
            if (volidateCodeError == null) {
                break missingId;
            }

            // The root cast requires an IMLinearLayout root element; any other class throws
            // ClassCastException after all fourteen lookups succeed.
            return new DialogAuthBindPhone582gjBinding((IMLinearLayout) rootView, btnCancel, btnOk,
                    dialogBindPhoneTitle, etVolidateCode, lineSpaceCodeBtm, lineSpacePhoneBtm,
                    llBindCodeRoot, llBindPhoneRoot, obtainValidateCode, phoneNum,
                    rlDialogInviteResume, titleImg, viewDialogInviteResume, volidateCodeError);
        }
        // Each break is preceded by an assignment, so missingId is always set; a missing btn_ok
        // gives "Missing required view with ID: btnOk".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
