/*
 * Inflates or wraps the dialog_goku_validate_image layout, with an IMLinearLayout root, and
 * exposes six child views: an IMEditText, two IMImageView widgets and three IMTextView widgets.
 * Both inflate overloads finish in bind, which finds each id in turn and only then runs the
 * private constructor, so no field of a built instance is null. The binding holds no other state.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogGokuValidateImageBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView cancel;

  @NonNull
  public final IMImageView clearText;

  @NonNull
  public final IMTextView errorCodeView;

  @NonNull
  public final IMTextView publish;

  @NonNull
  public final IMEditText validateCodeEt;

  @NonNull
  public final IMImageView validateCodeImg;

  private DialogGokuValidateImageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView cancel, @NonNull IMImageView clearText,
      @NonNull IMTextView errorCodeView, @NonNull IMTextView publish,
      @NonNull IMEditText validateCodeEt, @NonNull IMImageView validateCodeImg) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clearText = clearText;
    this.errorCodeView = errorCodeView;
    this.publish = publish;
    this.validateCodeEt = validateCodeEt;
    this.validateCodeImg = validateCodeImg;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGokuValidateImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGokuValidateImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root, not parent, since attachToRoot is false; a non-null parent only
    // provides layout params for that root.
    View root = inflater.inflate(R.layout.dialog_goku_validate_image, parent, false);
    // Requires a non-null parent when true, because the root is then added with addView directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGokuValidateImageBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds its field name for the error message.
    int id;
    String missingId;
    // Lookups go in field order and stop at the first null; e.g. without validateCodeEt, four
    // lookups pass, validateCodeImg is never looked up, and the message ends in validateCodeEt.
    missingId: {
      id = R.id.cancel;
      missingId = "cancel";
      IMTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear_text;
      missingId = "clearText";
      IMImageView clearText = rootView.findViewById(id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.errorCodeView;
      missingId = "errorCodeView";
      // A view of another class under this id throws ClassCastException at this assignment, not
      // the missing-view error.
      IMTextView errorCodeView = rootView.findViewById(id);
      if (errorCodeView == null) {
        break missingId;
      }

      id = R.id.publish;
      missingId = "publish";
      IMTextView publish = rootView.findViewById(id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.validateCodeEt;
      missingId = "validateCodeEt";
      IMEditText validateCodeEt = rootView.findViewById(id);
      if (validateCodeEt == null) {
        break missingId;
      }

      id = R.id.validateCodeImg;
      missingId = "validateCodeImg";
      IMImageView validateCodeImg = rootView.findViewById(id);
      if (validateCodeImg == null) {
        break missingId;
      }

      // All six views were found; rootView must be an IMLinearLayout or this cast throws.
      return new DialogGokuValidateImageBinding((IMLinearLayout) rootView, cancel, clearText,
          errorCodeView, publish, validateCodeEt, validateCodeImg);
    }
    // Only a break reaches this, so missingId names the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
