/*
 * Binds the progress dialog layout to its progress bar and text view. The callers' path runs from
 * inflate through bind, which resolves both children under the root and throws on the first
 * missing one. A returned binding therefore holds only non-null views, and getRoot returns the
 * LinearLayout that contains them.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar imProgressBar;

  @NonNull
  public final TextView imProgressTextView;

  private CmNumberPublishProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar imProgressBar, @NonNull TextView imProgressTextView) {
    this.rootView = rootView;
    this.imProgressBar = imProgressBar;
    this.imProgressTextView = imProgressTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater apply the parent's layout params while
    // leaving the attach step to the check below.
    View root = inflater.inflate(R.layout.cm_number_publish_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is the bar, then the text. For example, with the bar missing, id stays at
      // im_progress_bar, the block is left at once, and the text view is not looked up.
      id = R.id.im_progress_bar;
      ProgressBar imProgressBar = rootView.findViewById(id);
      if (imProgressBar == null) {
        break missingId;
      }

      id = R.id.im_progress_text_view;
      TextView imProgressTextView = rootView.findViewById(id);
      if (imProgressTextView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is called on a view whose root is not a
      // LinearLayout.
      return new CmNumberPublishProgressDialogBinding((LinearLayout) rootView, imProgressBar,
          imProgressTextView);
    }
    // Builds the message from the last id tried, which is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
