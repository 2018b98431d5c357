/*
 * Holds typed references to the views of the cm_jobstore_activity_select_picture layout: its
 * RelativeLayout root, a RelativeLayout called bottom, two TextViews named complete and review, a
 * JobStoreSelectPictureGridView and a JobStoreHeadBar. Callers can use either inflate method, both
 * of which end in bind, or pass an already inflated root straight to bind. bind looks each view up
 * by id and builds the object only when all five are found, so every public field is non-null once
 * an instance exists. The first missing id raises a NullPointerException naming that id instead.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.zpb.storemrg.view.widgets.localimage.JobStoreSelectPictureGridView;

public final class CmJobstoreActivitySelectPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView review;

  @NonNull
  public final JobStoreSelectPictureGridView selectPictureGridView;

  @NonNull
  public final JobStoreHeadBar selectPictureHeadBar;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a view.
   */
  private CmJobstoreActivitySelectPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull TextView complete, @NonNull TextView review,
      @NonNull JobStoreSelectPictureGridView selectPictureGridView,
      @NonNull JobStoreHeadBar selectPictureHeadBar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.complete = complete;
    this.review = review;
    this.selectPictureGridView = selectPictureGridView;
    this.selectPictureHeadBar = selectPictureHeadBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreActivitySelectPictureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreActivitySelectPictureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobstore_activity_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreActivitySelectPictureBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = rootView.findViewById(id);
      if (review == null) {
        break missingId;
      }

      id = R.id.select_picture_grid_view;
      JobStoreSelectPictureGridView selectPictureGridView = rootView.findViewById(id);
      if (selectPictureGridView == null) {
        break missingId;
      }

      id = R.id.select_picture_head_bar;
      JobStoreHeadBar selectPictureHeadBar = rootView.findViewById(id);
      if (selectPictureHeadBar == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new CmJobstoreActivitySelectPictureBinding((RelativeLayout) rootView, bottom, complete,
          review, selectPictureGridView, selectPictureHeadBar);
    }
    // Reached only through a break, with id still holding the id that failed. For example, if
    // review is absent, id is R.id.review, the grid view and head bar lookups are skipped, and the
    // message ends with review's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
