/*
 * Gives typed handles to the views of the job_catering_manager_list_item layout, whose root is a
 * LinearLayout. inflate builds the view tree from that layout and hands it to bind. bind can also
 * be called directly on a tree inflated elsewhere. It looks up fourteen views by id and wraps
 * them, together with the root, in a holder whose fields are set once. Lookups run in a fixed
 * order and stop at the first id not found, and that id is reported by its resource name in a
 * NullPointerException.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Each field is final and set once by the private constructor, so a binding stays tied to the one
 * view tree it was created from; a new tree needs a new binding from bind.
 */
public final class JobCateringManagerListItemBinding implements ViewBinding {
    /**
     * The top view of the tree, returned by getRoot; it is the same object bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout browseLayout;

    @NonNull
    public final IMTextView chatCount;

    @NonNull
    public final LinearLayout chatLayout;

    @NonNull
    public final SimpleDraweeView ganjiIcon;

    @NonNull
    public final LinearLayout gjItemBsList;

    @NonNull
    public final IMTextView gjItemStateTxt;

    @NonNull
    public final LinearLayout gjLayout;

    @NonNull
    public final IMTextView jobBrowse;

    /**
     * Same object as rootView rather than a view found by id, so it can never be the cause of the
     * missing-view exception in bind.
     */
    @NonNull
    public final LinearLayout jobJobManangerItem;

    @NonNull
    public final IMTextView jobManagerTime;

    @NonNull
    public final IMTextView jobTitle;

    @NonNull
    public final LinearLayout layoutBtn;

    @NonNull
    public final IMTextView resumeCount;

    @NonNull
    public final IMTextView resumeCountTv;

    @NonNull
    public final LinearLayout resumeLayout;

    private JobCateringManagerListItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout browseLayout, @NonNull IMTextView chatCount,
            @NonNull LinearLayout chatLayout, @NonNull SimpleDraweeView ganjiIcon,
            @NonNull LinearLayout gjItemBsList, @NonNull IMTextView gjItemStateTxt,
            @NonNull LinearLayout gjLayout, @NonNull IMTextView jobBrowse,
            @NonNull LinearLayout jobJobManangerItem, @NonNull IMTextView jobManagerTime,
            @NonNull IMTextView jobTitle, @NonNull LinearLayout layoutBtn,
            @NonNull IMTextView resumeCount, @NonNull IMTextView resumeCountTv,
            @NonNull LinearLayout resumeLayout) {
        this.rootView = rootView;
        this.browseLayout = browseLayout;
        this.chatCount = chatCount;
        this.chatLayout = chatLayout;
        this.ganjiIcon = ganjiIcon;
        this.gjItemBsList = gjItemBsList;
        this.gjItemStateTxt = gjItemStateTxt;
        this.gjLayout = gjLayout;
        this.jobBrowse = jobBrowse;
        this.jobJobManangerItem = jobJobManangerItem;
        this.jobManagerTime = jobManagerTime;
        this.jobTitle = jobTitle;
        this.layoutBtn = layoutBtn;
        this.resumeCount = resumeCount;
        this.resumeCountTv = resumeCountTv;
        this.resumeLayout = resumeLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobCateringManagerListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout attributes in the XML have no parent to build
        // layout params from, and the result is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobCateringManagerListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can build the root's layout params from it, but attaches
        // nothing itself; with attachToRoot false the call returns the layout's own root, which
        // bind needs, and the optional addView below does any attaching.
        View root = inflater.inflate(R.layout.job_catering_manager_list_item, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobCateringManagerListItemBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block with id still naming the view just
        // searched, so the code after the block runs only on failure; success returns from inside.
        missingId: {
            id = R.id.browseLayout;
            // findViewById searches rootView and its descendants; a view with this id but of
            // another type throws ClassCastException here, not the NullPointerException below.
            LinearLayout browseLayout = (LinearLayout) rootView.findViewById(id);
            if (browseLayout == null) {
                break missingId;
            }

            id = R.id.chatCount;
            IMTextView chatCount = (IMTextView) rootView.findViewById(id);
            if (chatCount == null) {
                break missingId;
            }

            id = R.id.chatLayout;
            LinearLayout chatLayout = (LinearLayout) rootView.findViewById(id);
            if (chatLayout == null) {
                break missingId;
            }

            id = R.id.ganji_icon;
            SimpleDraweeView ganjiIcon = (SimpleDraweeView) rootView.findViewById(id);
            if (ganjiIcon == null) {
                break missingId;
            }

            id = R.id.gj_item_bs_list;
            LinearLayout gjItemBsList = (LinearLayout) rootView.findViewById(id);
            if (gjItemBsList == null) {
                break missingId;
            }

            id = R.id.gj_item_state_txt;
            IMTextView gjItemStateTxt = (IMTextView) rootView.findViewById(id);
            if (gjItemStateTxt == null) {
                break missingId;
            }

            id = R.id.gj_layout;
            LinearLayout gjLayout = (LinearLayout) rootView.findViewById(id);
            if (gjLayout == null) {
                break missingId;
            }

            id = R.id.jobBrowse;
            IMTextView jobBrowse = (IMTextView) rootView.findViewById(id);
            if (jobBrowse == null) {
                break missingId;
            }

            // The root itself fills this field with no lookup, so only the cast can fail.
            LinearLayout jobJobManangerItem = (LinearLayout) rootView;

            id = R.id.jobManagerTime;
            IMTextView jobManagerTime = (IMTextView) rootView.findViewById(id);
            if (jobManagerTime == null) {
                break missingId;
            }

            id = R.id.jobTitle;
            IMTextView jobTitle = (IMTextView) rootView.findViewById(id);
            if (jobTitle == null) {
                break missingId;
            }

            id = R.id.layoutBtn;
            LinearLayout layoutBtn = (LinearLayout) rootView.findViewById(id);
            if (layoutBtn == null) {
                break missingId;
            }

            id = R.id.resumeCount;
            IMTextView resumeCount = (IMTextView) rootView.findViewById(id);
            if (resumeCount == null) {
                break missingId;
            }

            id = R.id.resumeCountTv;
            IMTextView resumeCountTv = (IMTextView) rootView.findViewById(id);
            if (resumeCountTv == null) {
                break missingId;
            }

            id = R.id.resumeLayout;
            LinearLayout resumeLayout = (LinearLayout) rootView.findViewById(id);
            if (resumeLayout == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed; arguments follow the constructor's
            // order, with rootView passed twice, as the private root and as jobJobManangerItem.
            return new JobCateringManagerListItemBinding((LinearLayout) rootView, browseLayout,
                    chatCount, chatLayout, ganjiIcon, gjItemBsList, gjItemStateTxt, gjLayout,
                    jobBrowse, jobJobManangerItem, jobManagerTime, jobTitle, layoutBtn, resumeCount,
                    resumeCountTv, resumeLayout);
        }
        // Turns the numeric id into its full resource name, of the form package:id/entry, for a
        // readable message; rootView's Resources must know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partial binding, so callers never see a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
