/*
 * Binds the views of one dialog layout to typed final fields so callers reach them without their
 * own lookups. Both inflate overloads build the view tree and hand its root to bind. bind finds
 * each required child by id and stops at the first one that is absent; otherwise it passes all of
 * them, with the root, to the private constructor. bind can also be called on a tree inflated
 * elsewhere, as long as its root is an IMLinearLayout.
 */
package com.dortefen.bangjob.databinding;

import android.annotation.SuppressLint;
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

public final class DialogInviteResumeDownload582gjBinding implements ViewBinding {
    /**
     * Root of the tree that bind searched; getRoot returns it.
     */
    @NonNull
    private final IMLinearLayout rootView;
    @NonNull
    public final IMTextView btn;
    @NonNull
    public final IMTextView dialogInviteResumeContentTv;
    @NonNull
    public final IMRelativeLayout rlDialogInviteResume;
    @NonNull
    public final IMImageView titleImg;
    @NonNull
    public final View viewDialogInviteResume;

    private DialogInviteResumeDownload582gjBinding(@NonNull IMLinearLayout rootView,
                                                   @NonNull IMTextView btn,
                                                   @NonNull IMTextView dialogInviteResumeContentTv,
                                                   @NonNull IMRelativeLayout rlDialogInviteResume,
                                                   @NonNull IMImageView titleImg,
                                                   @NonNull View viewDialogInviteResume) {
        this.rootView = rootView;
        this.btn = btn;
        this.dialogInviteResumeContentTv = dialogInviteResumeContentTv;
        this.rlDialogInviteResume = rlDialogInviteResume;
        this.titleImg = titleImg;
        this.viewDialogInviteResume = viewDialogInviteResume;
    }

    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInviteResumeDownload582gjBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteResumeDownload582gjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters can be built from it.
        // Attaching is left to addView because inflating with attach set would return the parent,
        // not the layout's root, and bind would then search the wrong view. A true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_invite_resume_download_58_2gj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static DialogInviteResumeDownload582gjBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the view being looked up, reported if it is missing
        String name;
        // A missing view breaks out of this labeled block to the throw below, with id and name
        // still set for it; only when all five lookups succeed does the block return.
        missingId:
        {
            id = R.id.btn;
            name = "btn";
            // A view of another class under this id fails the cast with ClassCastException rather
            // than reaching the null check.
            @SuppressLint("ResourceType") IMTextView btn =
                    (IMTextView) rootView.findViewById(id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.dialog_invite_resume_content_tv;
            name = "dialogInviteResumeContentTv";
            @SuppressLint("ResourceType") IMTextView dialogInviteResumeContentTv =
                    (IMTextView) rootView.findViewById(id);
            if (dialogInviteResumeContentTv == null) {
                break missingId;
            }

            id = R.id.rl_dialog_invite_resume;
            name = "rlDialogInviteResume";
            @SuppressLint("ResourceType") IMRelativeLayout rlDialogInviteResume =
                    (IMRelativeLayout) rootView.findViewById(id);
            if (rlDialogInviteResume == null) {
                break missingId;
            }

            id = R.id.title_img;
            name = "titleImg";
            @SuppressLint("ResourceType") IMImageView titleImg =
                    (IMImageView) rootView.findViewById(id);
            if (titleImg == null) {
                break missingId;
            }

            id = R.id.view_dialog_invite_resume;
            name = "viewDialogInviteResume";
            // Left as a plain View, so any view class under this id is accepted.
            @SuppressLint("ResourceType") View viewDialogInviteResume = rootView.findViewById(id);
            if (viewDialogInviteResume == null) {
                break missingId;
            }

            return new DialogInviteResumeDownload582gjBinding((IMLinearLayout) rootView, btn,
                    dialogInviteResumeContentTv, rlDialogInviteResume, titleImg, viewDialogInviteResume);
        }
        // Example: if btn is found but nothing has the id dialog_invite_resume_content_tv, the
        // message ends in dialogInviteResumeContentTv.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
