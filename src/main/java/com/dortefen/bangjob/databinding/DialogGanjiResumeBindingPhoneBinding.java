/*
 * Wraps the dialog_ganji_resume_binding_phone layout, rooted at an IMScrollView, and exposes seven
 * required children: six IMTextViews and one IMEditText. It follows the same path as the other
 * bindings in this package. Either inflate overload builds the tree and passes it to bind, which
 * checks each child by id in a fixed order and throws on the first absent one, so an instance
 * exists only with every field set.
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

public final class DialogGanjiResumeBindingPhoneBinding implements ViewBinding {
  /**
   * Stored private and exposed by getRoot as IMScrollView rather than View, so callers need no
   * cast.
   */
  @NonNull
  private final IMScrollView rootView;

  @NonNull
  public final IMTextView ganjiResumeBindCancel;

  @NonNull
  public final IMTextView ganjiResumeBindConfirm;

  @NonNull
  public final IMTextView ganjiResumeObtainValidateCode;

  @NonNull
  public final IMTextView ganjiResumePhoneNum;

  @NonNull
  public final IMTextView ganjiResumePhoneTitle;

  /**
   * The one IMEditText child; the other six views are IMTextView.
   */
  @NonNull
  public final IMEditText ganjiResumeVolidateCode;

  @NonNull
  public final IMTextView ganjiResumeVolidateCodeError;

  private DialogGanjiResumeBindingPhoneBinding(@NonNull IMScrollView rootView,
      @NonNull IMTextView ganjiResumeBindCancel, @NonNull IMTextView ganjiResumeBindConfirm,
      @NonNull IMTextView ganjiResumeObtainValidateCode, @NonNull IMTextView ganjiResumePhoneNum,
      @NonNull IMTextView ganjiResumePhoneTitle, @NonNull IMEditText ganjiResumeVolidateCode,
      @NonNull IMTextView ganjiResumeVolidateCodeError) {
    this.rootView = rootView;
    this.ganjiResumeBindCancel = ganjiResumeBindCancel;
    this.ganjiResumeBindConfirm = ganjiResumeBindConfirm;
    this.ganjiResumeObtainValidateCode = ganjiResumeObtainValidateCode;
    this.ganjiResumePhoneNum = ganjiResumePhoneNum;
    this.ganjiResumePhoneTitle = ganjiResumePhoneTitle;
    this.ganjiResumeVolidateCode = ganjiResumeVolidateCode;
    this.ganjiResumeVolidateCodeError = ganjiResumeVolidateCodeError;
  }

  @Override
  @NonNull
  public IMScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGanjiResumeBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGanjiResumeBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. If attachToParent is true, the root is added below via
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ganji_resume_binding_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGanjiResumeBindingPhoneBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // Each step sets missingId first and breaks on null, so the exception names the first absent
    // view in this order. For example, with ganji_resume_phone_title missing, the cancel, confirm,
    // obtain-code and phone-number lookups succeed and the fifth breaks. The two code views are
    // then never searched.
    missingId: {
      missingId = "ganjiResumeBindCancel";
      IMTextView ganjiResumeBindCancel = rootView.findViewById(R.id.ganji_resume_bind_cancel);
      if (ganjiResumeBindCancel == null) {
        break missingId;
      }

      missingId = "ganjiResumeBindConfirm";
      IMTextView ganjiResumeBindConfirm = rootView.findViewById(R.id.ganji_resume_bind_confirm);
      if (ganjiResumeBindConfirm == null) {
        break missingId;
      }

      missingId = "ganjiResumeObtainValidateCode";
      IMTextView ganjiResumeObtainValidateCode = rootView.findViewById(R.id.ganji_resume_obtain_validate_code);
      if (ganjiResumeObtainValidateCode == null) {
        break missingId;
      }

      missingId = "ganjiResumePhoneNum";
      IMTextView ganjiResumePhoneNum = rootView.findViewById(R.id.ganji_resume_phone_num);
      if (ganjiResumePhoneNum == null) {
        break missingId;
      }

      missingId = "ganjiResumePhoneTitle";
      IMTextView ganjiResumePhoneTitle = rootView.findViewById(R.id.ganji_resume_phone_title);
      if (ganjiResumePhoneTitle == null) {
        break missingId;
      }

      missingId = "ganjiResumeVolidateCode";
      IMEditText ganjiResumeVolidateCode = rootView.findViewById(R.id.ganji_resume_volidate_code);
      if (ganjiResumeVolidateCode == null) {
        break missingId;
      }

      missingId = "ganjiResumeVolidateCodeError";
      IMTextView ganjiResumeVolidateCodeError = rootView.findViewById(R.id.ganji_resume_volidate_code_error);
      if (ganjiResumeVolidateCodeError == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; rootView must be an IMScrollView
      // or the cast throws ClassCastException.
      return new DialogGanjiResumeBindingPhoneBinding((IMScrollView) rootView, ganjiResumeBindCancel, ganjiResumeBindConfirm, ganjiResumeObtainValidateCode, ganjiResumePhoneNum, ganjiResumePhoneTitle, ganjiResumeVolidateCode, ganjiResumeVolidateCodeError);
    }
    // The message uses the field name, not the resource id, e.g. "Missing required view with ID:
    // ganjiResumeVolidateCodeError".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
