/*
 * Binds the views of the dialog_job_ai_refresh layout to typed fields, so callers reach the
 * dialog's children without their own lookups. Both inflate overloads turn the layout into a view
 * tree and pass its root to bind. bind finds each required child by id, casts it and hands all of
 * them to the private constructor. An instance exists only once every child was found, and its
 * references never change afterwards.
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
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobAiRefreshBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView close;

  @NonNull
  public final IMTextView gorefresh;

  @NonNull
  public final IMListView jobListview;

  @NonNull
  public final IMTextView position;

  @NonNull
  public final IMLinearLayout tipLayout;

  private DialogJobAiRefreshBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView close, @NonNull IMTextView gorefresh, @NonNull IMListView jobListview,
      @NonNull IMTextView position, @NonNull IMLinearLayout tipLayout) {
    this.rootView = rootView;
    this.close = close;
    this.gorefresh = gorefresh;
    this.jobListview = jobListview;
    this.position = position;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobAiRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build layout parameters for the root. Attaching
   * is done by hand afterwards, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DialogJobAiRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_job_ai_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobAiRefreshBinding bind(@NonNull View rootView) {
    // Holds the field name of the view that is being looked up, reported if it is missing.
    String missingId;
    // Each step sets missingId before its lookup, so breaking out names the first view that was
    // not found. If close exists but gorefresh does not, the message ends in gorefresh and the
    // later three lookups never run.
    missingId: {
      missingId = "close";
      IMImageView close = (IMImageView) rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "gorefresh";
      IMTextView gorefresh = (IMTextView) rootView.findViewById(R.id.gorefresh);
      if (gorefresh == null) {
        break missingId;
      }

      missingId = "jobListview";
      IMListView jobListview = (IMListView) rootView.findViewById(R.id.job_listview);
      if (jobListview == null) {
        break missingId;
      }

      missingId = "position";
      IMTextView position = (IMTextView) rootView.findViewById(R.id.position);
      if (position == null) {
        break missingId;
      }

      missingId = "tipLayout";
      IMLinearLayout tipLayout = (IMLinearLayout) rootView.findViewById(R.id.tip_layout);
      if (tipLayout == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not an IMRelativeLayout throws
      // ClassCastException here.
      return new DialogJobAiRefreshBinding((IMRelativeLayout) rootView, close, gorefresh,
          jobListview, position, tipLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
