/*
 * Binds the dialog_job_expire_tip layout's IMRelativeLayout root and its two tracked children,
 * gorefresh and tipLayout, through the inflate-then-bind path, failing with an exception if either
 * child is missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobExpireTipBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView gorefresh;

  @NonNull
  public final IMLinearLayout tipLayout;

  private DialogJobExpireTipBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView gorefresh, @NonNull IMLinearLayout tipLayout) {
    this.rootView = rootView;
    this.gorefresh = gorefresh;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobExpireTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobExpireTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this layout's top view; attachToParent true
    // adds it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_job_expire_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobExpireTipBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view for the error message.
    int id;
    String missingId;
    // gorefresh is checked first, so if both children are missing the exception names gorefresh,
    // not tipLayout.
    missingId: {
      id = R.id.gorefresh;
      missingId = "gorefresh";
      IMTextView gorefresh = rootView.findViewById(id);
      if (gorefresh == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      missingId = "tipLayout";
      IMLinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the layout's
      // top element is not an IMRelativeLayout.
      return new DialogJobExpireTipBinding((IMRelativeLayout) rootView, gorefresh, tipLayout);
    }
    // The message carries the field name; for example, it reads Missing required view with ID:
    // tipLayout when only tip_layout is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
