/*
 * Binds the layout client_framework_activity_select_picture_folder, rooted in an IMRelativeLayout,
 * to an IMHeadBar child and an IMListView child. The inflate methods create the view tree and hand
 * it to bind, which looks up the head bar and then the list, throwing a NullPointerException that
 * names whichever is missing first. Each check throws directly instead of breaking out of a
 * labeled block, and a returned instance has both fields set.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.client.framework.R;

public final class ClientFrameworkActivitySelectPictureFolderBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMHeadBar selectPictureFolderHeadBar;

  @NonNull
  public final IMListView selectPictureFolderList;

  private ClientFrameworkActivitySelectPictureFolderBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMHeadBar selectPictureFolderHeadBar,
      @NonNull IMListView selectPictureFolderList) {
    this.rootView = rootView;
    this.selectPictureFolderHeadBar = selectPictureFolderHeadBar;
    this.selectPictureFolderList = selectPictureFolderList;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkActivitySelectPictureFolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkActivitySelectPictureFolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, the next line
    // attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.client_framework_activity_select_picture_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkActivitySelectPictureFolderBinding bind(@NonNull View rootView) {
    String missingId;
    // The explicit cast comes before the null check: a null result passes the cast and is caught
    // below, while a view of another type under this id throws ClassCastException at once.
    IMHeadBar selectPictureFolderHeadBar = (IMHeadBar) rootView.findViewById(R.id.select_picture_folder_head_bar);
    if (selectPictureFolderHeadBar == null) {
      missingId = "selectPictureFolderHeadBar";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    IMListView selectPictureFolderList = (IMListView) rootView.findViewById(R.id.select_picture_folder_list);
    if (selectPictureFolderList == null) {
      missingId = "selectPictureFolderList";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be an IMRelativeLayout, or this cast throws ClassCastException.
    return new ClientFrameworkActivitySelectPictureFolderBinding((IMRelativeLayout) rootView,
        selectPictureFolderHeadBar, selectPictureFolderList);
  }
}
