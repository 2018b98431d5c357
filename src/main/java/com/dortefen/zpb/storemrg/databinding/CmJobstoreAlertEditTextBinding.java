/*
 * Wraps the cm_jobstore_alert_edit_text layout, whose root is itself the EditText, so no id lookup
 * is needed: bind only checks for null and casts the root.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreAlertEditTextBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText imAlertEditText;

  private CmJobstoreAlertEditTextBinding(@NonNull EditText rootView,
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
  public static CmJobstoreAlertEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreAlertEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent only shapes layout params here, and attaching happens
    // through addView below.
    View root = inflater.inflate(R.layout.cm_jobstore_alert_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreAlertEditTextBinding bind(@NonNull View rootView) {
    // With no findViewById step, this explicit check is the only place a null root is caught
    // before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The single exposed field is the root view itself, so imAlertEditText and getRoot() return
    // the same object. A root that is not an EditText throws ClassCastException here.
    EditText imAlertEditText = (EditText) rootView;

    return new CmJobstoreAlertEditTextBinding((EditText) rootView, imAlertEditText);
  }
}
