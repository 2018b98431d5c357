/*
 * Binds the cm_jobstore_storescale_dialog layout to typed fields: a JobStoreWheelView and three
 * TextViews. The inflate overloads create the layout and pass its root to bind. bind finds the
 * four views in order and builds the instance only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import com.dortefen.zpb.storemrg.view.widgets.wheelview.JobStoreWheelView;

public final class CmJobstoreStorescaleDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the app's own JobStoreWheelView, so the view declared in the layout under this id
     * must be that class or a subclass of it.
     */
    @NonNull
    public final JobStoreWheelView jwvCompanyScale;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    private CmJobstoreStorescaleDialogBinding(@NonNull LinearLayout rootView, @NonNull JobStoreWheelView jwvCompanyScale, @NonNull TextView tvCancel, @NonNull TextView tvSave, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.jwvCompanyScale = jwvCompanyScale;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobstoreStorescaleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobstoreStorescaleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is not attached by the inflater and is added manually when asked. A null parent
        // with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.cm_jobstore_storescale_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after the add, so a lookup failure still leaves the root inside the parent.
        return bind(root);
    }

    @NonNull
    public static CmJobstoreStorescaleDialogBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id still in "id".
        int id;
        missingId:
        {
            // The wheel view is checked first. If it and the title are both absent, only the wheel
            // view's id appears in the error.
            id = R.id.jwv_company_scale;
            JobStoreWheelView jwvCompanyScale = rootView.findViewById(id);
            if (jwvCompanyScale == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, after all lookups, and throws
            // ClassCastException if the layout root is another type.
            return new CmJobstoreStorescaleDialogBinding((LinearLayout) rootView, jwvCompanyScale,
                    tvCancel, tvSave, tvTitle);
        }
        // id still holds the value set just before the failed lookup. That value is resolved to
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
