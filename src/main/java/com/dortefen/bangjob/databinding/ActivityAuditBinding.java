/*
 * Inflates the audit layout, or wraps an already inflated one, and hands out its single required
 * frame child as a typed field next to the root. Both inflate overloads end in bind, so every path
 * runs the same check. bind returns an instance only when the child is found, and otherwise throws
 * an exception that names the absent id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

/**
 * Holds only the references captured in bind, so each field keeps pointing at the same view for
 * the object's whole life.
 */
public final class ActivityAuditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout auditFragmentLayout;

    private ActivityAuditBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout auditFragmentLayout) {
        this.rootView = rootView;
        this.auditFragmentLayout = auditFragmentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent here with false lets the inflater build layout params from the parent
        // without attaching. Attaching happens through addView only when asked, and in that case
        // parent must not be null.
        View root = inflater.inflate(R.layout.activity_audit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuditBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.audit_fragment_layout;
            FrameLayout auditFragmentLayout = rootView.findViewById(id);
            if (auditFragmentLayout == null) {
                break missingId;
            }

            // The cast requires the layout's outermost element to be a LinearLayout; any other
            // root type fails here with a ClassCastException.
            return new ActivityAuditBinding((LinearLayout) rootView, auditFragmentLayout);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
