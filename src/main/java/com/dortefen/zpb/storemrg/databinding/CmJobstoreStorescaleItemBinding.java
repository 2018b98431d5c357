/*
 * Binds the cm_jobstore_storescale_item layout, whose root is itself a single TextView, so the
 * binding needs no child lookups. bind casts the root and stores it twice: once as the root and
 * once as tvTime.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreStorescaleItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as rootView, because both come from the same cast in bind.
     */
    @NonNull
    public final TextView tvTime;

    private CmJobstoreStorescaleItemBinding(@NonNull TextView rootView, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstoreStorescaleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstoreStorescaleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.cm_jobstore_storescale_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmJobstoreStorescaleItemBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so this check turns a null argument into a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView.
        TextView tvTime = (TextView) rootView;

        return new CmJobstoreStorescaleItemBinding((TextView) rootView, tvTime);
    }
}
