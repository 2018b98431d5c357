/*
 * Binds the layout client_framework_activity_select_picture, rooted in an IMRelativeLayout, to a
 * nested IMRelativeLayout, two IMTextViews, an IMSelectPictureGridView and an IMHeadBar. The
 * inflate methods create the view tree and pass it to bind, which finds each child by id in a
 * fixed order. bind throws a NullPointerException naming the first missing child, so a returned
 * instance has no null field.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.imselectpicture.IMSelectPictureGridView;
import com.dortefen.client.framework.R;

public final class ClientFrameworkActivitySelectPictureBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMRelativeLayout bottom;

  @NonNull
  public final IMTextView complete;

  @NonNull
  public final IMTextView review;

  @NonNull
  public final IMSelectPictureGridView selectPictureGridView;

  @NonNull
  public final IMHeadBar selectPictureHeadBar;

  private ClientFrameworkActivitySelectPictureBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout bottom, @NonNull IMTextView complete, @NonNull IMTextView review,
      @NonNull IMSelectPictureGridView selectPictureGridView,
      @NonNull IMHeadBar selectPictureHeadBar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.complete = complete;
    this.review = review;
    this.selectPictureGridView = selectPictureGridView;
    this.selectPictureHeadBar = selectPictureHeadBar;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkActivitySelectPictureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkActivitySelectPictureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // attaching it; the attach below needs parent to be non-null.
    View root = inflater.inflate(R.layout.client_framework_activity_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkActivitySelectPictureBinding bind(@NonNull View rootView) {
    // Leaves the block holding the name of the first missing view.
    String missingId;
    // missingId is assigned before each lookup, so a break carries that view's name; for example,
    // with bottom and complete found but review missing, the exception reads Missing required view
    // with ID: review, and the grid view and head bar are never looked up.
    missingId: {
      missingId = "bottom";
      IMRelativeLayout bottom = rootView.findViewById(R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      missingId = "complete";
      IMTextView complete = rootView.findViewById(R.id.complete);
      if (complete == null) {
        break missingId;
      }

      missingId = "review";
      IMTextView review = rootView.findViewById(R.id.review);
      if (review == null) {
        break missingId;
      }

      missingId = "selectPictureGridView";
      // The declared type of the local fixes the generic return of findViewById, so a view of
      // another class under this id throws ClassCastException rather than reaching the
      // constructor.
      IMSelectPictureGridView selectPictureGridView = rootView.findViewById(R.id.select_picture_grid_view);
      if (selectPictureGridView == null) {
        break missingId;
      }

      missingId = "selectPictureHeadBar";
      IMHeadBar selectPictureHeadBar = rootView.findViewById(R.id.select_picture_head_bar);
      if (selectPictureHeadBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given anything other than an
      // IMRelativeLayout.
      return new ClientFrameworkActivitySelectPictureBinding((IMRelativeLayout) rootView, bottom,
          complete, review, selectPictureGridView, selectPictureHeadBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
