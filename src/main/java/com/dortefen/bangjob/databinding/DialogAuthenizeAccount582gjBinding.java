/*
 * Binds the dialog_authenize_account_58_2gj layout to eight typed, final views under an
 * IMLinearLayout root: an IMImageView, an IMLinearLayout and six android.widget.TextView fields.
 * Either inflate overload inflates the layout and passes its root to bind, which looks up the
 * eight IDs in alphabetical field order. The first missing view aborts bind with a
 * NullPointerException that names its field. Otherwise bind calls the private constructor, so
 * every field of a binding is non-null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class DialogAuthenizeAccount582gjBinding implements ViewBinding {

    /**
     * Exposed by getRoot with its IMLinearLayout type.
     */
    private final IMLinearLayout rootView;

    @NonNull
    public final IMImageView jobPutShelvesClose;

    @NonNull
    public final IMLinearLayout tipLayout;

    /**
     * The six TextView fields use the platform class, so any TextView subclass declared under
     * these IDs satisfies the lookup cast.
     */
    @NonNull
    public final TextView tvBtnAgree;

    @NonNull
    public final TextView tvBtnRefuse;

    @NonNull
    public final TextView tvClauseGjSecret;

    @NonNull
    public final TextView tvClauseGjService;

    @NonNull
    public final TextView tvClauseZcmSecret;

    @NonNull
    public final TextView tvDesGetService;

    /**
     * Reached only from bind after all eight lookups have returned non-null views.
     */
    private DialogAuthenizeAccount582gjBinding(
            @NonNull IMLinearLayout rootView,
            @NonNull IMImageView jobPutShelvesClose,
            @NonNull IMLinearLayout tipLayout,
            @NonNull TextView tvBtnAgree,
            @NonNull TextView tvBtnRefuse,
            @NonNull TextView tvClauseGjSecret,
            @NonNull TextView tvClauseGjService,
            @NonNull TextView tvClauseZcmSecret,
            @NonNull TextView tvDesGetService) {
        this.rootView = rootView;
        this.jobPutShelvesClose = jobPutShelvesClose;
        this.tipLayout = tipLayout;
        this.tvBtnAgree = tvBtnAgree;
        this.tvBtnRefuse = tvBtnRefuse;
        this.tvClauseGjSecret = tvClauseGjSecret;
        this.tvClauseGjService = tvClauseGjService;
        this.tvClauseZcmSecret = tvClauseZcmSecret;
        this.tvDesGetService = tvDesGetService;
    }

    @NonNull
    @Override
    public IMLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAuthenizeAccount582gjBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is left detached and without generated layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAuthenizeAccount582gjBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached here so bind receives the layout root; parent, when given, only shapes
        // the root's layout params.
        View root = inflater.inflate(R.layout.dialog_authenize_account_58_2gj, parent, false);
        // A null parent combined with attachToParent true throws NullPointerException from
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAuthenizeAccount582gjBinding bind(@NonNull View rootView) {
        // Each lookup records the field name so a missing view can be reported by name.
        int id;
        // Names the lookup in progress so the throw can report it.
        String missingId;
        // Control reaches the throw only through a break. With tv_btn_agree and tv_des_get_service
        // both absent, only tvBtnAgree is named, since the search stops at the first null.
        missingId: {
            id = R.id.job_put_shelves_close;
            missingId = "jobPutShelvesClose";
            // findViewById also matches rootView itself and nested descendants; an incompatible
            // class under this ID throws ClassCastException.
            IMImageView jobPutShelvesClose = rootView.findViewById(id);
            if (jobPutShelvesClose == null) {
                break missingId;
            }

            id = R.id.tip_layout;
            missingId = "tipLayout";
            IMLinearLayout tipLayout = rootView.findViewById(id);
            if (tipLayout == null) {
                break missingId;
            }

            id = R.id.tv_btn_agree;
            missingId = "tvBtnAgree";
            TextView tvBtnAgree = rootView.findViewById(id);
            if (tvBtnAgree == null) {
                break missingId;
            }

            id = R.id.tv_btn_refuse;
            missingId = "tvBtnRefuse";
            TextView tvBtnRefuse = rootView.findViewById(id);
            if (tvBtnRefuse == null) {
                break missingId;
            }

            id = R.id.tv_clause_gj_secret;
            missingId = "tvClauseGjSecret";
            TextView tvClauseGjSecret = rootView.findViewById(id);
            if (tvClauseGjSecret == null) {
                break missingId;
            }

            id = R.id.tv_clause_gj_service;
            missingId = "tvClauseGjService";
            TextView tvClauseGjService = rootView.findViewById(id);
            if (tvClauseGjService == null) {
                break missingId;
            }

            id = R.id.tv_clause_zcm_secret;
            missingId = "tvClauseZcmSecret";
            TextView tvClauseZcmSecret = rootView.findViewById(id);
            if (tvClauseZcmSecret == null) {
                break missingId;
            }

            id = R.id.tv_des_get_service;
            missingId = "tvDesGetService";
            TextView tvDesGetService = rootView.findViewById(id);
            if (tvDesGetService == null) {
                break missingId;
            }

            // The root cast requires an IMLinearLayout root element and is checked only after all
            // eight lookups.
            return new DialogAuthenizeAccount582gjBinding((IMLinearLayout) rootView,
                    jobPutShelvesClose, tipLayout, tvBtnAgree, tvBtnRefuse, tvClauseGjSecret,
                    tvClauseGjService, tvClauseZcmSecret, tvDesGetService);
        }
        // For example, a missing tv_clause_zcm_secret yields "Missing required view with ID:
        // tvClauseZcmSecret".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
