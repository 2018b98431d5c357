/*
 * Binds R.layout.common_customer_send_sms_item, whose root is a LinearLayout, to two typed final
 * fields. bind finds an IMImageView and an IMTextView by ID, throws a NullPointerException naming
 * the first one missing, and otherwise builds the binding; inflate creates the tree and delegates
 * to bind.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonCustomerSendSmsItemBinding implements ViewBinding {

    /**
     * Typed as the platform LinearLayout, unlike the IMLinearLayout roots of the other bindings,
     * so bind's cast accepts any LinearLayout subclass.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IMImageView commonCustomerIvSendSmsCheck;

    @NonNull
    public final IMTextView commonCustomerTvSendSmsNumber;

    private CommonCustomerSendSmsItemBinding(@NonNull LinearLayout rootView,
                                             @NonNull IMImageView commonCustomerIvSendSmsCheck,
                                             @NonNull IMTextView commonCustomerTvSendSmsNumber) {
        this.rootView = rootView;
        this.commonCustomerIvSendSmsCheck = commonCustomerIvSendSmsCheck;
        this.commonCustomerTvSendSmsNumber = commonCustomerTvSendSmsNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonCustomerSendSmsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonCustomerSendSmsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides LayoutParams without attaching; with attachToParent true and a null
        // parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.common_customer_send_sms_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonCustomerSendSmsItemBinding bind(@NonNull View rootView) {
        // Each lookup records the field name it fills, so a missing view is reported by that name.
        String missingId;
        missingId:
        {
            missingId = "commonCustomerIvSendSmsCheck";
            // A view found under this ID that is not an IMImageView throws ClassCastException on
            // this assignment rather than the missing-view error.
            IMImageView commonCustomerIvSendSmsCheck = rootView.findViewById(R.id.common_customer_iv_send_sms_check);
            if (commonCustomerIvSendSmsCheck == null) {
                break missingId;
            }

            missingId = "commonCustomerTvSendSmsNumber";
            IMTextView commonCustomerTvSendSmsNumber = rootView.findViewById(R.id.common_customer_tv_send_sms_number);
            if (commonCustomerTvSendSmsNumber == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the LinearLayout cast of rootView is
            // checked here, after them.
            return new CommonCustomerSendSmsItemBinding((LinearLayout) rootView,
                    commonCustomerIvSendSmsCheck, commonCustomerTvSendSmsNumber);
        }
        // If both views are missing, only commonCustomerIvSendSmsCheck is named, since the first
        // break skips the second lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
