/*
 * Inflates or wraps the dialog_goku_validate_phone layout and exposes its IMScrollView root and
 * six child views through final fields. Field names and types match DialogGokuBindingPhoneBinding,
 * but each class is tied to its own layout resource through inflate. The inflate overloads feed
 * bind, which checks every id before calling the private constructor.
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

public final class DialogGokuValidatePhoneBinding implements ViewBinding {
  @NonNull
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

  private DialogGokuValidatePhoneBinding(@NonNull IMScrollView rootView, @NonNull IMTextView cancel,
      @NonNull IMTextView obtainValidateCode, @NonNull IMEditText phoneNum,
      @NonNull IMTextView publish, @NonNull IMEditText volidateCode,
      @NonNull IMTextView volidateCodeError) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.obtainValidateCode = obtainValidateCode;
    this.phoneNum = phoneNum;
    this.publish = publish;
    this.volidateCode = volidateCode;
    this.volidateCodeError = volidateCodeError;
  }

  @Override
  @NonNull
  public IMScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGokuValidatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGokuValidatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflated layout root is returned; parent, when present, is
    // used only to build that root's layout params.
    View root = inflater.inflate(R.layout.dialog_goku_validate_phone, parent, false);
    // Attachment is a direct addView, so a null parent with a true flag throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGokuValidatePhoneBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds its field name for the error message.
    int id;
    String missingId;
    // The name of the view being sought is stored before each lookup and the block exits on the
    // first null; e.g. a missing volidate_code lets four lookups pass and reports volidateCode.
    missingId: {
      id = R.id.cancel;
      missingId = "cancel";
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
      // The found view is cast to IMEditText at assignment; a view of another class under this id
      // throws ClassCastException.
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

      // Reached only when all six lookups returned views; the root must be an IMScrollView for the
      // cast.
      return new DialogGokuValidatePhoneBinding((IMScrollView) rootView, cancel, obtainValidateCode,
          phoneNum, publish, volidateCode, volidateCodeError);
    }
    // missingId always holds the field name set in the step that broke out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
