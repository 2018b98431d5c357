/*
 * Holds typed references to the dialog_job_refresh_tip layout: a close image, a refresh text, a
 * list view, a tip container and two text views, all under an IMRelativeLayout root. inflate
 * creates the view tree and then calls bind; bind can also wrap a tree built elsewhere. bind
 * checks the six IDs in field order and builds the binding only when all of them resolve.
 * Otherwise it throws with the name of the first missing field.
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

public final class DialogJobRefreshTipBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView close;

  @NonNull
  public final IMTextView gorefresh;

  @NonNull
  public final IMListView jobListview;

  @NonNull
  public final IMLinearLayout tipLayout;

  @NonNull
  public final IMTextView tips;

  @NonNull
  public final IMTextView title;

  private DialogJobRefreshTipBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView close, @NonNull IMTextView gorefresh, @NonNull IMListView jobListview,
      @NonNull IMLinearLayout tipLayout, @NonNull IMTextView tips, @NonNull IMTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.gorefresh = gorefresh;
    this.jobListview = jobListview;
    this.tipLayout = tipLayout;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobRefreshTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobRefreshTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the layout's own top view, which bind needs for
    // its cast. addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_job_refresh_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobRefreshTipBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and stops at the first one that is missing.
    int id;
    String missingView;
    missingId: {
      // findViewById searches rootView and all its descendants and returns the first match.
      // Generic IDs such as close and title therefore need to be unique within this layout.
      id = R.id.close;
      missingView = "close";
      IMImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.gorefresh;
      missingView = "gorefresh";
      IMTextView gorefresh = rootView.findViewById(id);
      if (gorefresh == null) {
        break missingId;
      }

      id = R.id.job_listview;
      missingView = "jobListview";
      IMListView jobListview = rootView.findViewById(id);
      if (jobListview == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      missingView = "tipLayout";
      IMLinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      missingView = "tips";
      IMTextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      missingView = "title";
      IMTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must really be an IMRelativeLayout, or this cast throws ClassCastException after
      // all six lookups have succeeded.
      return new DialogJobRefreshTipBinding((IMRelativeLayout) rootView, close, gorefresh,
          jobListview, tipLayout, tips, title);
    }
    // The message uses the Java field name, not the resource ID. A missing job_listview is
    // reported as jobListview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
