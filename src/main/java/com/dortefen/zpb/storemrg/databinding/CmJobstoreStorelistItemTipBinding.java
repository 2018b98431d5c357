/*
 * Binds the cm_jobstore_storelist_item_tip layout, a LinearLayout root with one required TextView,
 * to typed fields. The inflate overloads create the layout and pass its root to bind. bind either
 * builds the instance from the single text view or throws a NullPointerException naming the
 * missing id.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreStorelistItemTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as the root, taken from a cast of rootView rather than from a lookup.
     */
    @NonNull
    public final LinearLayout jobJobManangerItem;

    @NonNull
    public final TextView jobStorelistTipTv;

    private CmJobstoreStorelistItemTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout jobJobManangerItem, @NonNull TextView jobStorelistTipTv) {
        this.rootView = rootView;
        this.jobJobManangerItem = jobJobManangerItem;
        this.jobStorelistTipTv = jobStorelistTipTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstoreStorelistItemTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstoreStorelistItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds by hand, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.cm_jobstore_storelist_item_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CmJobstoreStorelistItemTipBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        LinearLayout jobJobManangerItem = (LinearLayout) rootView;

        // There is only one lookup, so the null check sits inline instead of in a labeled block.
        // The error message still has the same form as in the sibling bindings.
        int id = R.id.job_storelist_tip_tv;
        TextView jobStorelistTipTv = rootView.findViewById(id);
        if (jobStorelistTipTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CmJobstoreStorelistItemTipBinding((LinearLayout) rootView, jobJobManangerItem, jobStorelistTipTv);
    }
}
