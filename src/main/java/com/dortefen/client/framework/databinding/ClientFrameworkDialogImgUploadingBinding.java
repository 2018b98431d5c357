/*
 * Binds the img-uploading dialog layout from R.layout.client_framework_dialog_img_uploading. The
 * root is an IMFrameLayout with a progress bar and a tips text view. inflate hands the new tree to
 * bind, which fills both fields or throws naming the first view it cannot find.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMProgressBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.R;

public final class ClientFrameworkDialogImgUploadingBinding implements ViewBinding {
  /**
   * Filled by casting bind's argument to IMFrameLayout, so another root type throws
   * ClassCastException there.
   */
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMProgressBar progress;

  @NonNull
  public final IMTextView tips;

  private ClientFrameworkDialogImgUploadingBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMProgressBar progress, @NonNull IMTextView tips) {
    this.rootView = rootView;
    this.progress = progress;
    this.tips = tips;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkDialogImgUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkDialogImgUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does it when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.client_framework_dialog_img_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkDialogImgUploadingBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Two ordered lookups. A missing tips view with progress present gives "Missing required view
    // with ID: tips".
    missingView: {
      missingId = "progress";
      IMProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingView;
      }

      missingId = "tips";
      IMTextView tips = rootView.findViewById(R.id.tips);
      if (tips == null) {
        break missingView;
      }

      return new ClientFrameworkDialogImgUploadingBinding((IMFrameLayout) rootView, progress, tips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
