/*
 * Binds the dialog_auth_bind_phone layout, whose root is an IMScrollView, to six typed, final
 * views: two IMEditText inputs and four IMTextView fields. Both inflate overloads inflate the
 * layout and hand its root to bind. bind resolves the six IDs in alphabetical field order and
 * throws a NullPointerException naming the first one it cannot find. A binding exists only when
 * all six are present, so its fields are never null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogAuthBindPhoneBinding implements ViewBinding {

    /**
     * Returned by getRoot as IMScrollView, so callers can use it without a cast.
     */
    private final IMScrollView rootView;

    @NonNull
    public final IMTextView cancel;

    @NonNull
    public final IMTextView obtainValidateCode;

    @NonNull
    public final IMEditText phoneNum;

    @NonNull
    public final IMTextView publish;

    @NonNull
    public final IMEditText volidateCode;

    @NonNull
    public final IMTextView volidateCodeError;

    private DialogAuthBindPhoneBinding(
            @NonNull IMScrollView rootView,
            @NonNull IMTextView cancel,
            @NonNull IMTextView obtainValidateCode,
            @NonNull IMEditText phoneNum,
            @NonNull IMTextView publish,
            @NonNull IMEditText volidateCode,
            @NonNull IMTextView volidateCodeError) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.obtainValidateCode = obtainValidateCode;
        this.phoneNum = phoneNum;
        this.publish = publish;
        this.volidateCode = volidateCode;
        this.volidateCodeError = volidateCodeError;
    }

    @NonNull
    @Override
    public IMScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAuthBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params are generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAuthBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the scroll view root, not parent.
        View root = inflater.inflate(R.layout.dialog_auth_bind_phone, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAuthBindPhoneBinding bind(@NonNull View rootView) {
        // Each lookup records the field name so a missing view can be reported by name.
        int id;
        String missingId;
        // Only a break reaches the throw; with cancel and publish both missing, the message names
        // only cancel because lookups stop at the first null.
        missingId: {
            id = R.id.cancel;
            missingId = "cancel";
            // A view with this ID that is not an IMTextView fails the implied cast with
            // ClassCastException.
            IMTextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.obtain_validate_code;
            missingId = "obtainValidateCode";
            IMTextView obtainValidateCode = rootView.findViewById(id);
            if (obtainValidateCode == null) {
                break missingId;
            }

            id = R.id.phone_num;
            missingId = "phoneNum";
            IMEditText phoneNum = rootView.findViewById(id);
            if (phoneNum == null) {
                break missingId;
            }

            id = R.id.publish;
            missingId = "publish";
            IMTextView publish = rootView.findViewById(id);
            if (publish == null) {
                break missingId;
            }

            id = R.id.volidate_code;
            missingId = "volidateCode";
            IMEditText volidateCode = rootView.findViewById(id);
            if (volidateCode == null) {
                break missingId;
            }

            id = R.id.volidate_code_error;
            missingId = "volidateCodeError";
            IMTextView volidateCodeError = rootView.findViewById(id);
            if (volidateCodeError == null) {
                break missingId;
            }

            // Requires the layout root to be an IMScrollView, or the cast throws
            // ClassCastException.
            return new DialogAuthBindPhoneBinding((IMScrollView) rootView, cancel,
                    obtainValidateCode, phoneNum, publish, volidateCode, volidateCodeError);
        }
        // A missing volidate_code, for example, yields "Missing required view with ID:
        // volidateCode".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
