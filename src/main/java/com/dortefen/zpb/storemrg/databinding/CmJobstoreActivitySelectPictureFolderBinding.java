/*
 * Binds the cm_jobstore_activity_select_picture_folder layout, whose RelativeLayout root holds a
 * JobStoreHeadBar and a ListView. Both inflate methods inflate the layout and hand the root to
 * bind. bind finds the two views by id and either returns an instance with both set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;

public final class CmJobstoreActivitySelectPictureFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final JobStoreHeadBar selectPictureFolderHeadBar;

  @NonNull
  public final ListView selectPictureFolderList;

  /**
   * Only bind calls this, after both lookups have succeeded, so neither field can be null.
   */
  private CmJobstoreActivitySelectPictureFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull JobStoreHeadBar selectPictureFolderHeadBar,
      @NonNull ListView selectPictureFolderList) {
    this.rootView = rootView;
    this.selectPictureFolderHeadBar = selectPictureFolderHeadBar;
    this.selectPictureFolderList = selectPictureFolderList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreActivitySelectPictureFolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreActivitySelectPictureFolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // root. The addView below does the attaching and fails on a null parent.
    View root = inflater.inflate(R.layout.cm_jobstore_activity_select_picture_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreActivitySelectPictureFolderBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The head bar is looked up first, so if both views are absent the error names the head bar
      // id.
      id = R.id.select_picture_folder_head_bar;
      JobStoreHeadBar selectPictureFolderHeadBar = rootView.findViewById(id);
      if (selectPictureFolderHeadBar == null) {
        break missingId;
      }

      id = R.id.select_picture_folder_list;
      ListView selectPictureFolderList = rootView.findViewById(id);
      if (selectPictureFolderList == null) {
        break missingId;
      }

      // The passed root must really be a RelativeLayout; calling bind on any other view type
      // throws ClassCastException here.
      return new CmJobstoreActivitySelectPictureFolderBinding((RelativeLayout) rootView,
          selectPictureFolderHeadBar, selectPictureFolderList);
    }
    // id holds whichever of the two ids failed, and getResourceName turns it into the readable
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
