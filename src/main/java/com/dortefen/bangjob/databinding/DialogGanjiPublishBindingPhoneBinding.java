/*
 * Wraps the dialog_ganji_publish_binding_phone layout, rooted at an IMScrollView, and exposes six
 * required children: five IMTextViews and one IMEditText. The inflate overloads create the tree
 * and call bind. bind looks the children up by id in declaration order, stops at the first one
 * absent and throws with its field name. Otherwise it builds the binding, so every public field is
 * non-null once an instance exists.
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

public final class DialogGanjiPublishBindingPhoneBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as IMScrollView.
   */
  @NonNull
  private final IMScrollView rootView;

  @NonNull
  public final IMTextView ganjiBindCancel;

  @NonNull
  public final IMTextView ganjiBindPublish;

  @NonNull
  public final IMTextView ganjiObtainValidateCode;

  @NonNull
  public final IMTextView ganjiPhoneNum;

  /**
   * The only editable child in this binding; the rest are IMTextView.
   */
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
    return rootView;
  }

  @NonNull
  public static DialogGanjiPublishBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGanjiPublishBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot fixed at false, the root is returned unattached. attachToParent true then
    // adds it to parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_ganji_publish_binding_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGanjiPublishBindingPhoneBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    // missingId is assigned before each findViewById so that a break leaves it on the failing
    // view. For instance, if ganji_phone_num is absent, three lookups succeed, the fourth breaks
    // and the last two are skipped. The message then ends in ganjiPhoneNum.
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

      // The cast needs the given root to be an IMScrollView; any other view type throws
      // ClassCastException here.
      return new DialogGanjiPublishBindingPhoneBinding((IMScrollView) rootView, ganjiBindCancel,
          ganjiBindPublish, ganjiObtainValidateCode, ganjiPhoneNum, ganjiVolidateCode,
          ganjiVolidateCodeError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
