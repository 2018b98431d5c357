/*
 * Binds the ganji_personal_indentity_sel layout, whose root is an IMLinearLayout, to a holder
 * exposing a CellViewGroup container, a RegularEditText and an IMHeadBar. Callers get it from
 * either inflate overload, or by passing an already inflated view to bind. All three children must
 * be present or bind throws, so a holder never carries a null field.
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

public final class GanjiPersonalIndentitySelBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final CellViewGroup containerView;

  @NonNull
  public final RegularEditText editText;

  @NonNull
  public final IMHeadBar headBar;

  private GanjiPersonalIndentitySelBinding(@NonNull IMLinearLayout rootView,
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
  public static GanjiPersonalIndentitySelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiPersonalIndentitySelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, and addView below does the attaching. So
    // inflate always returns the binding for this layout's own root, not for the parent.
    View root = inflater.inflate(R.layout.ganji_personal_indentity_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiPersonalIndentitySelBinding bind(@NonNull View rootView) {
    String missingName;
    // containerView, editText and headBar are checked in turn. The first null jumps past the
    // constructor to the throw, and the later lookups are skipped.
    missingId: {
      missingName = "containerView";
      CellViewGroup containerView = (CellViewGroup) rootView.findViewById(R.id.containerView);
      if (containerView == null) {
        break missingId;
      }

      missingName = "editText";
      RegularEditText editText = (RegularEditText) rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      missingName = "headBar";
      IMHeadBar headBar = (IMHeadBar) rootView.findViewById(R.id.headBar);
      if (headBar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is an IMLinearLayout. Binding any other view
      // type fails here with a ClassCastException, even after all child lookups have succeeded.
      return new GanjiPersonalIndentitySelBinding((IMLinearLayout) rootView, containerView,
          editText, headBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
