/*
 * Wraps the job_chat_unfit_reason_item_view layout, a ConstraintLayout root holding an IMImageView
 * and an IMTextView, in a typed holder. inflate creates the tree and passes it to bind. bind
 * checks both children by id and throws a NullPointerException naming the first absent one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobChatUnfitReasonItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout conRoot;

    @NonNull
    public final IMImageView imFgUnfit;

    @NonNull
    public final IMTextView tvContent;

    private JobChatUnfitReasonItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout conRoot, @NonNull IMImageView imFgUnfit,
            @NonNull IMTextView tvContent) {
        this.rootView = rootView;
        this.conRoot = conRoot;
        this.imFgUnfit = imFgUnfit;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobChatUnfitReasonItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobChatUnfitReasonItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned View is always the layout's own root, which
        // bind expects; attaching is done afterwards by addView.
        View root = inflater.inflate(R.layout.job_chat_unfit_reason_item_view, parent, false);
        // attachToParent true with a null parent throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobChatUnfitReasonItemViewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // conRoot is the root view itself, so it needs no lookup and cannot be missing; a root
            // that is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout conRoot = (ConstraintLayout) rootView;

            id = R.id.im_fg_unfit;
            IMImageView imFgUnfit = (IMImageView) rootView.findViewById(id);
            if (imFgUnfit == null) {
                break missingId;
            }

            id = R.id.tv_content;
            IMTextView tvContent = (IMTextView) rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // Both lookups succeeded; rootView fills both the private root and conRoot.
            return new JobChatUnfitReasonItemViewBinding((ConstraintLayout) rootView, conRoot,
                    imFgUnfit, tvContent);
        }
        // Only reached by a break, so id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
