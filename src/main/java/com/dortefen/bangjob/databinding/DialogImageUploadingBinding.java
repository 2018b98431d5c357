/*
 * Binds the dialog_image_uploading layout, an IMFrameLayout root holding a progress bar and a tips
 * text view, to two typed fields. Either inflate overload creates the root and passes it to bind,
 * which finds both children by ID and throws on the first one missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMProgressBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogImageUploadingBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMProgressBar progress;

  @NonNull
  public final IMTextView tips;

  private DialogImageUploadingBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMProgressBar progress, @NonNull IMTextView tips) {
    this.rootView = rootView;
    this.progress = progress;
    this.tips = tips;
  }

  /**
   * Returns the same root captured in bind on every call.
   */
  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_image_uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up progress before tips, so a view lacking both reports progress.
   */
  @NonNull
  public static DialogImageUploadingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its field name for the error message.
    String missingId;
    missingId: {
      missingId = "progress";
      IMProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "tips";
      IMTextView tips = rootView.findViewById(R.id.tips);
      if (tips == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the given root is not an IMFrameLayout.
      return new DialogImageUploadingBinding((IMFrameLayout) rootView, progress, tips);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
