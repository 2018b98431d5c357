/*
 * Inflates the job select and publish layout, or wraps an existing one, and resolves eight
 * required children into typed fields. These are a fragment container, a header with back, cancel
 * and close images or text, a search field inside its container, and a RecyclerView for
 * suggestions. Both inflate overloads hand the root to bind, so all creation paths apply the same
 * checks in the same order. bind returns an instance only when all eight views are found.
 * Otherwise it throws, naming the first absent id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

/**
 * The fields are set once in the private constructor and never change, so they always reflect the
 * tree that bind inspected.
 */
public final class ActivityNewUgJobSelectPublishBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainerJobSelectPublish;

    @NonNull
    public final ImageView newUgJspBack;

    @NonNull
    public final TextView newUgJspCancel;

    @NonNull
    public final ImageView newUgJspClosePic;

    @NonNull
    public final RelativeLayout newUgJspHeader;

    @NonNull
    public final EditText newUgJspSearch;

    @NonNull
    public final RelativeLayout newUgJspSearchContainer;

    /**
     * Exposed as a plain RecyclerView; any adapter or layout manager has to be attached by the
     * caller, since nothing here configures it.
     */
    @NonNull
    public final RecyclerView rvUserguideSuggestContainer;

    /**
     * Private, so that instances exist only after bind has verified every reference. The back and
     * close images, and the header and search container, share types, so swapping arguments here
     * or in bind would compile but misassign fields.
     */
    private ActivityNewUgJobSelectPublishBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout fragmentContainerJobSelectPublish,
            @NonNull ImageView newUgJspBack, @NonNull TextView newUgJspCancel,
            @NonNull ImageView newUgJspClosePic, @NonNull RelativeLayout newUgJspHeader,
            @NonNull EditText newUgJspSearch, @NonNull RelativeLayout newUgJspSearchContainer,
            @NonNull RecyclerView rvUserguideSuggestContainer) {
        this.rootView = rootView;
        this.fragmentContainerJobSelectPublish = fragmentContainerJobSelectPublish;
        this.newUgJspBack = newUgJspBack;
        this.newUgJspCancel = newUgJspCancel;
        this.newUgJspClosePic = newUgJspClosePic;
        this.newUgJspHeader = newUgJspHeader;
        this.newUgJspSearch = newUgJspSearch;
        this.newUgJspSearchContainer = newUgJspSearchContainer;
        this.rvUserguideSuggestContainer = rvUserguideSuggestContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewUgJobSelectPublishBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not converted to layout params at
        // inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewUgJobSelectPublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with false lets the inflater produce layout params suited to that
        // parent while leaving the choice to attach to the caller's flag.
        View root = inflater.inflate(R.layout.activity_new_ug_job_select_publish, parent, false);
        if (attachToParent) {
            // Executed only when attachToParent is true; parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewUgJobSelectPublishBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Checks run in a fixed order and stop at the first failure. If only the search field is
        // absent, the first five lookups succeed, the block breaks at new_ug_jsp_search, and the
        // search container and RecyclerView are never looked up.
        missingId: {
            id = R.id.fragment_container_job_select_publish;
            FrameLayout fragmentContainerJobSelectPublish = rootView.findViewById(id);
            if (fragmentContainerJobSelectPublish == null) {
                break missingId;
            }

            id = R.id.new_ug_jsp_back;
            ImageView newUgJspBack = rootView.findViewById(id);
            if (newUgJspBack == null) {
                break missingId;
            }

            id = R.id.new_ug_jsp_cancel;
            TextView newUgJspCancel = rootView.findViewById(id);
            if (newUgJspCancel == null) {
                break missingId;
            }

            id = R.id.new_ug_jsp_close_pic;
            ImageView newUgJspClosePic = rootView.findViewById(id);
            if (newUgJspClosePic == null) {
                break missingId;
            }

            id = R.id.new_ug_jsp_header;
            RelativeLayout newUgJspHeader = rootView.findViewById(id);
            if (newUgJspHeader == null) {
                break missingId;
            }

            // The search field is typed as EditText, so the view at this id must be an EditText or
            // a subclass of it.
            id = R.id.new_ug_jsp_search;
            EditText newUgJspSearch = rootView.findViewById(id);
            if (newUgJspSearch == null) {
                break missingId;
            }

            id = R.id.new_ug_jsp_search_container;
            RelativeLayout newUgJspSearchContainer = rootView.findViewById(id);
            if (newUgJspSearchContainer == null) {
                break missingId;
            }

            // This id uses a different prefix from the other header and search ids, so it is
            // looked up the same way but must be kept in step with the layout separately.
            id = R.id.rv_userguide_suggest_container;
            RecyclerView rvUserguideSuggestContainer = rootView.findViewById(id);
            if (rvUserguideSuggestContainer == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The cast requires the layout's
            // outermost element to be a RelativeLayout.
            return new ActivityNewUgJobSelectPublishBinding((RelativeLayout) rootView,
                    fragmentContainerJobSelectPublish, newUgJspBack, newUgJspCancel,
                    newUgJspClosePic, newUgJspHeader, newUgJspSearch, newUgJspSearchContainer,
                    rvUserguideSuggestContainer);
        }
        // getResourceName converts the failing id into its package:type/entry name so the
        // exception message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
