/*
 * Gives typed access to the confirm-info screen: a confirm button, a header bar, an inner linear
 * layout, and five title/content text view pairs for the name, address, num, tel and vrf rows.
 * Inflate creates the tree and defers to bind, which walks a nested chain of thirteen lookups.
 * Each level proceeds only when its view was found, so the nesting follows the lookup order, and
 * the first missing id decides the exception message. The resulting object holds the views found
 * at bind time and never looks them up again.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ActivityJobConfirmInfoBinding implements ViewBinding {
    @NonNull
    public final IMButton btnConfirm;
    @NonNull
    public final IMHeadBar confirmHeadbar;
    @NonNull
    public final IMLinearLayout llVrfTelArea;
    /**
     * Exposed only through getRoot, already typed as IMLinearLayout.
     */
    @NonNull
    private final IMLinearLayout rootView;
    @NonNull
    public final IMTextView tvAddressContent;
    @NonNull
    public final IMTextView tvAddressTitle;
    @NonNull
    public final IMTextView tvNameContent;
    @NonNull
    public final IMTextView tvNameTitle;
    @NonNull
    public final IMTextView tvNumContent;
    @NonNull
    public final IMTextView tvNumTitle;
    @NonNull
    public final IMTextView tvTelContent;
    @NonNull
    public final IMTextView tvTelTitle;
    @NonNull
    public final IMTextView tvVrfContent;
    @NonNull
    public final IMTextView tvVrfTitle;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     * The root comes first, and the thirteen children follow in the order bind looks them up.
     */
    private ActivityJobConfirmInfoBinding(@NonNull IMLinearLayout rootView, @NonNull IMButton btnConfirm, @NonNull IMHeadBar confirmHeadbar, @NonNull IMLinearLayout llVrfTelArea, @NonNull IMTextView tvAddressContent, @NonNull IMTextView tvAddressTitle, @NonNull IMTextView tvNameContent, @NonNull IMTextView tvNameTitle, @NonNull IMTextView tvNumContent, @NonNull IMTextView tvNumTitle, @NonNull IMTextView tvTelContent, @NonNull IMTextView tvTelTitle, @NonNull IMTextView tvVrfContent, @NonNull IMTextView tvVrfTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.confirmHeadbar = confirmHeadbar;
        this.llVrfTelArea = llVrfTelArea;
        this.tvAddressContent = tvAddressContent;
        this.tvAddressTitle = tvAddressTitle;
        this.tvNameContent = tvNameContent;
        this.tvNameTitle = tvNameTitle;
        this.tvNumContent = tvNumContent;
        this.tvNumTitle = tvNumTitle;
        this.tvTelContent = tvTelContent;
        this.tvTelTitle = tvTelTitle;
        this.tvVrfContent = tvVrfContent;
        this.tvVrfTitle = tvVrfTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public IMLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityJobConfirmInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the root then lacks
        // layout params until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJobConfirmInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater builds layout params for the root from parent without adding it, so the
        // return value is the new root. The explicit addView below then attaches it, and
        // attachToParent true with a null parent throws at that call.
        View root = inflater.inflate(R.layout.activity_job_confirm_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJobConfirmInfoBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in the same order as the constructor's parameters; changing that order
        // changes which id is reported when several are missing.
        IMButton btnConfirm = (IMButton) rootView.findViewById(R.id.btn_confirm);
        if (btnConfirm != null) {
            IMHeadBar confirmHeadbar = (IMHeadBar) rootView.findViewById(R.id.confirm_headbar);
            if (confirmHeadbar != null) {
                IMLinearLayout llVrfTelArea = (IMLinearLayout) rootView.findViewById(R.id.ll_vrf_tel_area);
                if (llVrfTelArea != null) {
                    IMTextView tvAddressContent = (IMTextView) rootView.findViewById(R.id.tv_address_content);
                    if (tvAddressContent != null) {
                        IMTextView tvAddressTitle = (IMTextView) rootView.findViewById(R.id.tv_address_title);
                        if (tvAddressTitle != null) {
                            IMTextView tvNameContent = (IMTextView) rootView.findViewById(R.id.tv_name_content);
                            if (tvNameContent != null) {
                                IMTextView tvNameTitle = (IMTextView) rootView.findViewById(R.id.tv_name_title);
                                if (tvNameTitle != null) {
                                    IMTextView tvNumContent = (IMTextView) rootView.findViewById(R.id.tv_num_content);
                                    if (tvNumContent != null) {
                                        IMTextView tvNumTitle = (IMTextView) rootView.findViewById(R.id.tv_num_title);
                                        if (tvNumTitle != null) {
                                            IMTextView tvTelContent = (IMTextView) rootView.findViewById(R.id.tv_tel_content);
                                            if (tvTelContent != null) {
                                                IMTextView tvTelTitle = (IMTextView) rootView.findViewById(R.id.tv_tel_title);
                                                if (tvTelTitle != null) {
                                                    IMTextView tvVrfContent = (IMTextView) rootView.findViewById(R.id.tv_vrf_content);
                                                    if (tvVrfContent != null) {
                                                        IMTextView tvVrfTitle = (IMTextView) rootView.findViewById(R.id.tv_vrf_title);
                                                        if (tvVrfTitle != null) {
                                                            // All thirteen lookups succeeded at this point. The
                                                            // cast requires the passed view itself to be an
                                                            // IMLinearLayout; otherwise ClassCastException is
                                                            // thrown instead of taking the NullPointerException
                                                            // path.
                                                            return new ActivityJobConfirmInfoBinding((IMLinearLayout) rootView, btnConfirm, confirmHeadbar, llVrfTelArea, tvAddressContent, tvAddressTitle, tvNameContent, tvNameTitle, tvNumContent, tvNumTitle, tvTelContent, tvTelTitle, tvVrfContent, tvVrfTitle);
                                                        }
                                                        missingId = "tvVrfTitle";
                                                    } else {
                                                        missingId = "tvVrfContent";
                                                    }
                                                } else {
                                                    missingId = "tvTelTitle";
                                                }
                                            } else {
                                                // Example: with every view present up to
                                                // tv_num_title but tv_tel_content absent, control
                                                // lands here and the exception reads "Missing
                                                // required view with ID: tvTelContent", even if
                                                // later ids are also missing.
                                                missingId = "tvTelContent";
                                            }
                                        } else {
                                            missingId = "tvNumTitle";
                                        }
                                    } else {
                                        missingId = "tvNumContent";
                                    }
                                } else {
                                    missingId = "tvNameTitle";
                                }
                            } else {
                                missingId = "tvNameContent";
                            }
                        } else {
                            missingId = "tvAddressTitle";
                        }
                    } else {
                        missingId = "tvAddressContent";
                    }
                } else {
                    // The message uses the field name llVrfTelArea, not the id ll_vrf_tel_area,
                    // which matters when searching the layout file for the cause.
                    missingId = "llVrfTelArea";
                }
            } else {
                missingId = "confirmHeadbar";
            }
        } else {
            missingId = "btnConfirm";
        }
        // Every failing branch converges here, so exactly one field name is reported per call,
        // always as a NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
