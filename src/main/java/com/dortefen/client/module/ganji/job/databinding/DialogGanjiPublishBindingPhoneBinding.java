/*
 * Binds the phone-binding dialog layout under an IMScrollView root. It holds six views: the text
 * views ganjiBindCancel, ganjiBindPublish, ganjiObtainValidateCode, ganjiPhoneNum and
 * ganjiVolidateCodeError, and the edit text ganjiVolidateCode. bind resolves them in that
 * alphabetical order and throws NullPointerException at the first missing one. Only then does it
 * build the binding through the private constructor; inflate creates the layout and forwards its
 * root to bind.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.ganji.job.R;

public final class DialogGanjiPublishBindingPhoneBinding implements ViewBinding {
  @NonNull
  private final IMScrollView rootView;

  @NonNull
  public final IMTextView ganjiBindCancel;

  @NonNull
  public final IMTextView ganjiBindPublish;

  @NonNull
  public final IMTextView ganjiObtainValidateCode;

  /**
   * ganjiPhoneNum is an IMTextView, while ganjiVolidateCode is the only IMEditText here. A layout
   * with other view types at these IDs fails in bind with ClassCastException.
   */
  @NonNull
  public final IMTextView ganjiPhoneNum;

  @NonNull
  public final IMEditText ganjiVolidateCode;

  @NonNull
  public final IMTextView ganjiVolidateCodeError;

  private DialogGanjiPublishBindingPhoneBinding(@NonNull IMScrollView rootView,
      @NonNull IMTextView ganjiBindCancel, @NonNull IMTextView ganjiBindPublish,
      @NonNull IMTextView ganjiObtainValidateCode, @NonNull IMTextView ganjiPhoneNum,
      @NonNull IMEditText ganjiVolidateCode, @NonNull IMTextView ganjiVolidateCodeError) {
    this.rootView = rootView;
    this.ganjiBindCancel = ganjiBindCancel;
    this.ganjiBindPublish = ganjiBindPublish;
    this.ganjiObtainValidateCode = ganjiObtainValidateCode;
    this.ganjiPhoneNum = ganjiPhoneNum;
    this.ganjiVolidateCode = ganjiVolidateCode;
    this.ganjiVolidateCodeError = ganjiVolidateCodeError;
  }

  @Override
  @NonNull
  public IMScrollView getRoot() {
    // Returns the root as IMScrollView, narrowing the View return type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static DialogGanjiPublishBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGanjiPublishBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. If attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ganji_publish_binding_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGanjiPublishBindingPhoneBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "ganjiBindCancel";
      IMTextView ganjiBindCancel = rootView.findViewById(R.id.ganji_bind_cancel);
      if (ganjiBindCancel == null) {
        break missingId;
      }

      missingId = "ganjiBindPublish";
      IMTextView ganjiBindPublish = rootView.findViewById(R.id.ganji_bind_publish);
      if (ganjiBindPublish == null) {
        break missingId;
      }

      missingId = "ganjiObtainValidateCode";
      IMTextView ganjiObtainValidateCode = rootView.findViewById(R.id.ganji_obtain_validate_code);
      if (ganjiObtainValidateCode == null) {
        break missingId;
      }

      missingId = "ganjiPhoneNum";
      IMTextView ganjiPhoneNum = rootView.findViewById(R.id.ganji_phone_num);
      if (ganjiPhoneNum == null) {
        break missingId;
      }

      missingId = "ganjiVolidateCode";
      IMEditText ganjiVolidateCode = rootView.findViewById(R.id.ganji_volidate_code);
      if (ganjiVolidateCode == null) {
        break missingId;
      }

      missingId = "ganjiVolidateCodeError";
      IMTextView ganjiVolidateCodeError = rootView.findViewById(R.id.ganji_volidate_code_error);
      if (ganjiVolidateCodeError == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be an IMScrollView; any other root fails
      // here with ClassCastException.
      return new DialogGanjiPublishBindingPhoneBinding((IMScrollView) rootView, ganjiBindCancel,
          ganjiBindPublish, ganjiObtainValidateCode, ganjiPhoneNum, ganjiVolidateCode,
          ganjiVolidateCodeError);
    }
    // A layout without ganji_volidate_code_error gets through the first five lookups and fails
    // with "Missing required view with ID: ganjiVolidateCodeError".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
