/*
 * Binds activity_personal_indentity_sel, an IMLinearLayout root holding a CellViewGroup container,
 * a RegularEditText and a head bar. inflate passes the new view tree to bind, which looks up the
 * three children by ID in field order. bind returns a binding only when none is null; otherwise it
 * throws a NullPointerException naming the first missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.bangjob.R;

public final class ActivityPersonalIndentitySelBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Assigned once by the constructor from a lookup under rootView, so it is rootView itself or one
   * of its descendants.
   */
  @NonNull
  public final CellViewGroup containerView;

  @NonNull
  public final RegularEditText editText;

  @NonNull
  public final IMHeadBar headBar;

  private ActivityPersonalIndentitySelBinding(@NonNull IMLinearLayout rootView,
      @NonNull CellViewGroup containerView, @NonNull RegularEditText editText,
      @NonNull IMHeadBar headBar) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.editText = editText;
    this.headBar = headBar;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalIndentitySelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalIndentitySelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_indentity_sel, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalIndentitySelBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    String missingId;
    // The order is containerView, editText, headBar; if editText is missing, containerView passes
    // and the message is "Missing required view with ID: editText".
    missingId: {
      missingId = "containerView";
      CellViewGroup containerView = (CellViewGroup) rootView.findViewById(R.id.containerView);
      if (containerView == null) {
        break missingId;
      }

      missingId = "editText";
      RegularEditText editText = (RegularEditText) rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      missingId = "headBar";
      IMHeadBar headBar = (IMHeadBar) rootView.findViewById(R.id.headBar);
      if (headBar == null) {
        break missingId;
      }

      // rootView must be an IMLinearLayout or this cast throws ClassCastException.
      return new ActivityPersonalIndentitySelBinding((IMLinearLayout) rootView, containerView,
          editText, headBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
