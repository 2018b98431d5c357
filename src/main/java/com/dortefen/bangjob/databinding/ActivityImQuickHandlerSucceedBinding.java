/*
 * Holds typed references to the three required views inside the activity_im_quick_handler_succeed
 * layout, a button, a head bar and a text view under an IMRelativeLayout root. inflate builds the
 * tree and delegates to bind, which finds each view by ID, throws on the first absent one and
 * otherwise constructs the holder.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ActivityImQuickHandlerSucceedBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMButton quickSucBtn;

  @NonNull
  public final IMHeadBar quickSucHeadbar;

  @NonNull
  public final IMTextView quickSucTextTv;

  private ActivityImQuickHandlerSucceedBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMButton quickSucBtn, @NonNull IMHeadBar quickSucHeadbar,
      @NonNull IMTextView quickSucTextTv) {
    this.rootView = rootView;
    this.quickSucBtn = quickSucBtn;
    this.quickSucHeadbar = quickSucHeadbar;
    this.quickSucTextTv = quickSucTextTv;
  }

  /**
   * Returns the same root that was passed to bind, typed as IMRelativeLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImQuickHandlerSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImQuickHandlerSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added by addView
    // after inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_im_quick_handler_succeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With quick_suc_btn present but quick_suc_headbar absent, the second check fails and
   * quick_suc_text_tv is never searched for; the exception text ends in "quickSucHeadbar".
   */
  @NonNull
  public static ActivityImQuickHandlerSucceedBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, records its field name and breaks out.
    int id;
    String missingId;
    missingId: {
      id = R.id.quick_suc_btn;
      IMButton quickSucBtn = rootView.findViewById(id);
      if (quickSucBtn == null) {
        missingId = "quickSucBtn";
        break missingId;
      }

      id = R.id.quick_suc_headbar;
      IMHeadBar quickSucHeadbar = rootView.findViewById(id);
      if (quickSucHeadbar == null) {
        missingId = "quickSucHeadbar";
        break missingId;
      }

      id = R.id.quick_suc_text_tv;
      IMTextView quickSucTextTv = rootView.findViewById(id);
      if (quickSucTextTv == null) {
        missingId = "quickSucTextTv";
        break missingId;
      }

      // Casts the given root, so bind fails with ClassCastException when called on a view that is
      // not an IMRelativeLayout.
      return new ActivityImQuickHandlerSucceedBinding((IMRelativeLayout) rootView, quickSucBtn,
          quickSucHeadbar, quickSucTextTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
