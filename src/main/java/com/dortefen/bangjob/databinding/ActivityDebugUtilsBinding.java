/*
 * Binds activity_debug_utils: an IMLinearLayout root containing two IMButtons, an IMHeadBar and a
 * TextView, all exposed as final fields. The inflate overloads produce the tree and call bind,
 * which checks the four ids one after another. The binding exists only if every lookup succeeds;
 * otherwise a NullPointerException reports the first field name not found. getRoot hands back the
 * same root for the life of the object.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class ActivityDebugUtilsBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton debugExportZlogFile;

  @NonNull
  public final IMHeadBar debugInfoHeadbar;

  @NonNull
  public final TextView debugInfoTv;

  @NonNull
  public final IMButton debugUploadZlog;

  private ActivityDebugUtilsBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton debugExportZlogFile, @NonNull IMHeadBar debugInfoHeadbar,
      @NonNull TextView debugInfoTv, @NonNull IMButton debugUploadZlog) {
    this.rootView = rootView;
    this.debugExportZlogFile = debugExportZlogFile;
    this.debugInfoHeadbar = debugInfoHeadbar;
    this.debugInfoTv = debugInfoTv;
    this.debugUploadZlog = debugUploadZlog;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugUtilsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without a container's layout
    // params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugUtilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_debug_utils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so the root may already be a child of parent by then;
    // the lookups search only the root's own subtree either way.
    return bind(root);
  }

  @NonNull
  public static ActivityDebugUtilsBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Lookup order follows the missingId assignments; e.g. with debug_info_tv and
    // debug_upload_zlog both absent, only "debugInfoTv" is reported, because the first break ends
    // the search.
    missingId: {
      missingId = "debugExportZlogFile";
      IMButton debugExportZlogFile = rootView.findViewById(R.id.debug_export_zlog_file);
      if (debugExportZlogFile == null) {
        break missingId;
      }

      missingId = "debugInfoHeadbar";
      IMHeadBar debugInfoHeadbar = rootView.findViewById(R.id.debug_info_headbar);
      if (debugInfoHeadbar == null) {
        break missingId;
      }

      missingId = "debugInfoTv";
      TextView debugInfoTv = rootView.findViewById(R.id.debug_info_tv);
      if (debugInfoTv == null) {
        break missingId;
      }

      missingId = "debugUploadZlog";
      IMButton debugUploadZlog = rootView.findViewById(R.id.debug_upload_zlog);
      if (debugUploadZlog == null) {
        break missingId;
      }

      return new ActivityDebugUtilsBinding((IMLinearLayout) rootView, debugExportZlogFile,
          debugInfoHeadbar, debugInfoTv, debugUploadZlog);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
