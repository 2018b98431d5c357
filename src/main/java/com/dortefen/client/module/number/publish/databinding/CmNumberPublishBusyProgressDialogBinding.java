/*
 * Wraps the cm_number_publish_busy_progress_dialog layout, a LinearLayout root with a ProgressBar
 * and a TextView, and exposes both as fields. It uses the same R.id.im_progress_bar constant as
 * the plain busy-progress binding; each layout resolves it within its own tree. This class also
 * requires im_progress_text_view.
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

public final class CmNumberPublishBusyProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar imProgressBar;

  @NonNull
  public final TextView imProgressTextView;

  private CmNumberPublishBusyProgressDialogBinding(@NonNull LinearLayout rootView,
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
  public static CmNumberPublishBusyProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishBusyProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true the root is added to parent, which must then
    // be non-null.
    View root = inflater.inflate(R.layout.cm_number_publish_busy_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishBusyProgressDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Checks the bar first, then the text view. If only the text view is missing, id equals
    // R.id.im_progress_text_view on exit and that name is reported.
    missingId: {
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

      return new CmNumberPublishBusyProgressDialogBinding((LinearLayout) rootView, imProgressBar,
          imProgressTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the name from getResourceName, so it reads as the prefix followed by
    // package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
