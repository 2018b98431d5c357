/*
 * Gives typed, direct access to the views of the cm_comp_dtl_fill_area_act layout. inflate builds
 * the view tree and passes its root to bind. bind looks up six required child views by ID, stops
 * at the first one it cannot find, and otherwise passes them with the root to the private
 * constructor. Each binding only holds references into the one tree it was built from, and
 * instances share no state.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

/**
 * {@link CmCompDtlFillAreaActBinding} 用于访问 layout/cm_comp_dtl_fill_area_act 中的控件
 *
 */
public final class CmCompDtlFillAreaActBinding implements ViewBinding {
  /**
   * The view handed to bind, kept as a LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMHeadBar fillAreaHeadbar;

  @NonNull
  public final IMRelativeLayout fillAreaName;

  @NonNull
  public final IMImageView fillAreaNameArrow;

  @NonNull
  public final IMTextView fillAreaNameText;

  @NonNull
  public final IMTextView fillAreaPublish;

  @NonNull
  public final IMTextView fillAreaTvName;

  private CmCompDtlFillAreaActBinding(@NonNull LinearLayout rootView,
      @NonNull IMHeadBar fillAreaHeadbar, @NonNull IMRelativeLayout fillAreaName,
      @NonNull IMImageView fillAreaNameArrow, @NonNull IMTextView fillAreaNameText,
      @NonNull IMTextView fillAreaPublish, @NonNull IMTextView fillAreaTvName) {
    this.rootView = rootView;
    this.fillAreaHeadbar = fillAreaHeadbar;
    this.fillAreaName = fillAreaName;
    this.fillAreaNameArrow = fillAreaNameArrow;
    this.fillAreaNameText = fillAreaNameText;
    this.fillAreaPublish = fillAreaPublish;
    this.fillAreaTvName = fillAreaTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlFillAreaActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlFillAreaActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; parent, when non-null, only supplies layout params, and the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.cm_comp_dtl_fill_area_act, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly and
    // a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlFillAreaActBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step sets missingId before its lookup, so a break leaves behind the name of the view
    // that was not found; the checks run in a fixed order and the first absent view ends the
    // block.
    missingId: {
      id = R.id.fill_area_headbar;
      missingId = "fillAreaHeadbar";
      // findViewById searches rootView itself and its descendants, and returns null when no view
      // has this ID.
      IMHeadBar fillAreaHeadbar = rootView.findViewById(id);
      if (fillAreaHeadbar == null) {
        break missingId;
      }

      id = R.id.fill_area_name;
      missingId = "fillAreaName";
      IMRelativeLayout fillAreaName = rootView.findViewById(id);
      if (fillAreaName == null) {
        break missingId;
      }

      id = R.id.fill_area_name_arrow;
      missingId = "fillAreaNameArrow";
      IMImageView fillAreaNameArrow = rootView.findViewById(id);
      if (fillAreaNameArrow == null) {
        break missingId;
      }

      id = R.id.fill_area_name_text;
      missingId = "fillAreaNameText";
      IMTextView fillAreaNameText = rootView.findViewById(id);
      if (fillAreaNameText == null) {
        break missingId;
      }

      id = R.id.fill_area_publish;
      missingId = "fillAreaPublish";
      IMTextView fillAreaPublish = rootView.findViewById(id);
      if (fillAreaPublish == null) {
        break missingId;
      }

      id = R.id.fill_area_tv_name;
      missingId = "fillAreaTvName";
      IMTextView fillAreaTvName = rootView.findViewById(id);
      if (fillAreaTvName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new CmCompDtlFillAreaActBinding((LinearLayout) rootView, fillAreaHeadbar,
          fillAreaName, fillAreaNameArrow, fillAreaNameText, fillAreaPublish, fillAreaTvName);
    }
    // Example: a tree that has fill_area_headbar but no fill_area_name breaks at the second step
    // and throws "Missing required view with ID: fillAreaName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
