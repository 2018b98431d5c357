/*
 * Wraps the dialog_first_tips_card layout, whose root is an IMRelativeLayout holding a required
 * IMImageView named close and an IMLinearLayout named tipLayout. Both inflate overloads pass their
 * tree to bind, which resolves the two children by id and throws before constructing anything if
 * either is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class DialogFirstTipsCardBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView close;

  @NonNull
  public final IMLinearLayout tipLayout;

  private DialogFirstTipsCardBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView close, @NonNull IMLinearLayout tipLayout) {
    this.rootView = rootView;
    this.close = close;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstTipsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstTipsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take parent-derived layout
    // params. The addView call below decides attachment on its own.
    View root = inflater.inflate(R.layout.dialog_first_tips_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstTipsCardBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingId;
    missingId: {
      missingId = "close";
      IMImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "tipLayout";
      IMLinearLayout tipLayout = rootView.findViewById(R.id.tip_layout);
      if (tipLayout == null) {
        break missingId;
      }

      // Only reached once close and tip_layout were both found; a root of any type other than
      // IMRelativeLayout fails on this cast.
      return new DialogFirstTipsCardBinding((IMRelativeLayout) rootView, close, tipLayout);
    }
    // Thrown as a NullPointerException carrying the field name, e.g. tipLayout when only
    // tip_layout is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
