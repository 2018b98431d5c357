/*
 * Binds the cm_jobstore_storelist_select_dialog layout to typed fields: an ImageView, a save
 * TextView, a SmartRefreshLayout, a RecyclerView and a RelativeLayout. The inflate overloads
 * create the layout and pass its root to bind. bind finds all five views by id in a fixed order
 * and then calls the private constructor. The first one not found makes bind throw a
 * NullPointerException carrying that view's resource name. The binding only stores references and
 * holds no other state.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dortefen.zpb.storemrg.R;

/**
 * Unlike the item bindings, no field repeats the root; the root is reached only through getRoot.
 */
public final class CmJobstoreStorelistSelectDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView storeDialogHaveBottomLine;

    @NonNull
    public final TextView storeDialogSave;

    @NonNull
    public final SmartRefreshLayout storeDialogStoreRefresh;

    @NonNull
    public final RecyclerView storeDialogStoreRv;

    @NonNull
    public final RelativeLayout topTitleAndSaveLayout;

    private CmJobstoreStorelistSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView storeDialogHaveBottomLine, @NonNull TextView storeDialogSave, @NonNull SmartRefreshLayout storeDialogStoreRefresh, @NonNull RecyclerView storeDialogStoreRv, @NonNull RelativeLayout topTitleAndSaveLayout) {
        this.rootView = rootView;
        this.storeDialogHaveBottomLine = storeDialogHaveBottomLine;
        this.storeDialogSave = storeDialogSave;
        this.storeDialogStoreRefresh = storeDialogStoreRefresh;
        this.storeDialogStoreRv = storeDialogStoreRv;
        this.topTitleAndSaveLayout = topTitleAndSaveLayout;
    }

    /**
     * Returns the LinearLayout cast in bind, so callers get the concrete type without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstoreStorelistSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstoreStorelistSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can make LayoutParams, and the add is done by
        // hand. attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.cm_jobstore_storelist_select_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any add, so a missing view leaves the root attached before the
        // exception is thrown.
        return bind(root);
    }

    @NonNull
    public static CmJobstoreStorelistSelectDialogBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id still in "id".
        int id;
        missingId:
        {
            // findViewById searches the whole subtree under rootView and returns the first match,
            // so nested ids are found as well.
            id = R.id.store_dialog_have_bottom_line;
            ImageView storeDialogHaveBottomLine = rootView.findViewById(id);
            if (storeDialogHaveBottomLine == null) {
                break missingId;
            }

            id = R.id.store_dialog_save;
            TextView storeDialogSave = rootView.findViewById(id);
            if (storeDialogSave == null) {
                break missingId;
            }

            id = R.id.store_dialog_store_refresh;
            SmartRefreshLayout storeDialogStoreRefresh = rootView.findViewById(id);
            if (storeDialogStoreRefresh == null) {
                break missingId;
            }

            id = R.id.store_dialog_store_rv;
            RecyclerView storeDialogStoreRv = rootView.findViewById(id);
            if (storeDialogStoreRv == null) {
                break missingId;
            }

            id = R.id.top_title_and_save_layout;
            RelativeLayout topTitleAndSaveLayout = rootView.findViewById(id);
            if (topTitleAndSaveLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all five lookups succeed. A root of
            // another type fails here with ClassCastException.
            return new CmJobstoreStorelistSelectDialogBinding((LinearLayout) rootView,
                    storeDialogHaveBottomLine, storeDialogSave, storeDialogStoreRefresh,
                    storeDialogStoreRv, topTitleAndSaveLayout);
        }
        // For example, if the RecyclerView id is missing after the refresh layout was found, id
        // holds R.id.store_dialog_store_rv and that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
