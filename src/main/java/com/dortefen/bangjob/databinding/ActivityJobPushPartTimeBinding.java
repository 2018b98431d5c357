/*
 * Binds six views of the activity_job_push_part_time layout to final fields: a commit button, an
 * edit text, a head bar, two LinearLayout containers and a plain View. The inflate overloads hand
 * the inflated tree to bind, which resolves the six IDs in a fixed order. It returns a complete
 * binding or throws naming the first field whose ID is absent. The LinearLayout root is private
 * and exposed through getRoot.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;

public final class ActivityJobPushPartTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMButton mpushCommitBtn;

  @NonNull
  public final IMEditText mpushEditext;

  @NonNull
  public final IMHeadBar mpushImHeadbar;

  @NonNull
  public final LinearLayout mpushNumberContainer;

  @NonNull
  public final LinearLayout mpushSuccessContainer;

  /**
   * Declared as View, so a widget of any class under mpush_view satisfies the binding; callers
   * that need a subtype must cast it themselves.
   */
  @NonNull
  public final View mpushView;

  private ActivityJobPushPartTimeBinding(@NonNull LinearLayout rootView,
      @NonNull IMButton mpushCommitBtn, @NonNull IMEditText mpushEditext,
      @NonNull IMHeadBar mpushImHeadbar, @NonNull LinearLayout mpushNumberContainer,
      @NonNull LinearLayout mpushSuccessContainer, @NonNull View mpushView) {
    this.rootView = rootView;
    this.mpushCommitBtn = mpushCommitBtn;
    this.mpushEditext = mpushEditext;
    this.mpushImHeadbar = mpushImHeadbar;
    this.mpushNumberContainer = mpushNumberContainer;
    this.mpushSuccessContainer = mpushSuccessContainer;
    this.mpushView = mpushView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobPushPartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobPushPartTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root that bind casts. When
    // attachToParent is true, addView runs on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_job_push_part_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobPushPartTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "mpushCommitBtn";
      IMButton mpushCommitBtn = rootView.findViewById(R.id.mpush_commit_btn);
      if (mpushCommitBtn == null) {
        break missingId;
      }

      missingId = "mpushEditext";
      IMEditText mpushEditext = rootView.findViewById(R.id.mpush_editext);
      if (mpushEditext == null) {
        break missingId;
      }

      missingId = "mpushImHeadbar";
      // The resource ID is mpush_imHeadbar while the field is mpushImHeadbar; only the field name
      // appears in the error message.
      IMHeadBar mpushImHeadbar = rootView.findViewById(R.id.mpush_imHeadbar);
      if (mpushImHeadbar == null) {
        break missingId;
      }

      missingId = "mpushNumberContainer";
      LinearLayout mpushNumberContainer = rootView.findViewById(R.id.mpush_number_container);
      if (mpushNumberContainer == null) {
        break missingId;
      }

      missingId = "mpushSuccessContainer";
      LinearLayout mpushSuccessContainer = rootView.findViewById(R.id.mpush_success_container);
      if (mpushSuccessContainer == null) {
        break missingId;
      }

      missingId = "mpushView";
      // Unlike the other lookups, this one cannot throw ClassCastException, because the local
      // variable's type is View.
      View mpushView = rootView.findViewById(R.id.mpush_view);
      if (mpushView == null) {
        break missingId;
      }

      return new ActivityJobPushPartTimeBinding((LinearLayout) rootView, mpushCommitBtn,
          mpushEditext, mpushImHeadbar, mpushNumberContainer, mpushSuccessContainer, mpushView);
    }
    // Example: if mpush_number_container and mpush_view are both absent, the message names only
    // "mpushNumberContainer", since the break happens at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
