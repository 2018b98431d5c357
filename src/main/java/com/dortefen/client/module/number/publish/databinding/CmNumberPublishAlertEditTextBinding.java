/*
 * Binds the layout cm_number_publish_alert_edit_text, whose root is an EditText. bind checks the
 * view for null, casts it and stores the same EditText as both rootView and imAlertEditText, and
 * no id lookup is made.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishAlertEditTextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  /**
   * Same instance as the result of getRoot, so reading or changing text through either reference
   * acts on one widget.
   */
  @NonNull
  public final EditText imAlertEditText;

  private CmNumberPublishAlertEditTextBinding(@NonNull EditText rootView,
      @NonNull EditText imAlertEditText) {
    this.rootView = rootView;
    this.imAlertEditText = imAlertEditText;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishAlertEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishAlertEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards lets a non-null parent set layout params. Parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_number_publish_alert_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishAlertEditTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an EditText.
    EditText editText = (EditText) rootView;

    return new CmNumberPublishAlertEditTextBinding(editText, editText);
  }
}
