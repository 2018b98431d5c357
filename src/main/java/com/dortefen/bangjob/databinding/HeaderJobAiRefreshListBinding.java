/*
 * Binds the AI-refresh list header layout. inflate creates the layout root without attaching it,
 * can add it to a parent, and passes it to bind. bind finds three child views and casts the root
 * to IMRelativeLayout. A missing view ends binding with a NullPointerException that names the
 * field.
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
import com.dortefen.bangjob.R;

public final class HeaderJobAiRefreshListBinding implements ViewBinding {
    @NonNull
    private final IMRelativeLayout rootView;

    @NonNull
    public final IMImageView headerJobAiRefreshListImgHeader;

    @NonNull
    public final IMLinearLayout headerJobAiRefreshListLayoutDes;

    @NonNull
    public final IMRelativeLayout layoutNoneData;

    private HeaderJobAiRefreshListBinding(@NonNull IMRelativeLayout rootView,
            @NonNull IMImageView headerJobAiRefreshListImgHeader,
            @NonNull IMLinearLayout headerJobAiRefreshListLayoutDes,
            @NonNull IMRelativeLayout layoutNoneData) {
        this.rootView = rootView;
        this.headerJobAiRefreshListImgHeader = headerJobAiRefreshListImgHeader;
        this.headerJobAiRefreshListLayoutDes = headerJobAiRefreshListLayoutDes;
        this.layoutNoneData = layoutNoneData;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater builds no layout parameters from the root's XML attributes,
     * so the root has none until a container adds it.
     */
    @NonNull
    public static HeaderJobAiRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderJobAiRefreshListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always uses attachToRoot false but still receives parent, so the root's layout
        // parameters are built for parent. Attaching is done separately with addView, so bind
        // receives the layout root and not parent.
        View root = inflater.inflate(R.layout.header_job_ai_refresh_list, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Reports the first of the three views, in the order below, that is absent. If the layout
     * lacked both headerJobAiRefreshListLayoutDes and layoutNoneData, the message would name only
     * headerJobAiRefreshListLayoutDes.
     */
    @NonNull
    public static HeaderJobAiRefreshListBinding bind(@NonNull View rootView) {
        // Leaves the block with the field name of the first missing view.
        int id;
        String missingName;
        missingId: {
            id = R.id.header_job_ai_refresh_list_img_header;
            missingName = "headerJobAiRefreshListImgHeader";
            IMImageView headerJobAiRefreshListImgHeader = rootView.findViewById(id);
            if (headerJobAiRefreshListImgHeader == null) {
                break missingId;
            }

            id = R.id.header_job_ai_refresh_list_layout_des;
            missingName = "headerJobAiRefreshListLayoutDes";
            IMLinearLayout headerJobAiRefreshListLayoutDes = rootView.findViewById(id);
            if (headerJobAiRefreshListLayoutDes == null) {
                break missingId;
            }

            id = R.id.layout_none_data;
            missingName = "layoutNoneData";
            IMRelativeLayout layoutNoneData = rootView.findViewById(id);
            if (layoutNoneData == null) {
                break missingId;
            }

            // The cast succeeds only when the view given to bind is an IMRelativeLayout. Any other
            // root type throws ClassCastException, and only after all three lookups have
            // succeeded.
            return new HeaderJobAiRefreshListBinding((IMRelativeLayout) rootView,
                    headerJobAiRefreshListImgHeader, headerJobAiRefreshListLayoutDes,
                    layoutNoneData);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
