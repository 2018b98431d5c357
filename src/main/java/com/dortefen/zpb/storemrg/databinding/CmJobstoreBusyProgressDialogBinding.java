/*
 * Gives typed access to the cm_jobstore_busy_progress_dialog layout: a LinearLayout root with a
 * ProgressBar and a TextView. inflate creates the tree, attaches it to a parent only when asked,
 * and calls bind. bind finds both views in a fixed order and throws on the first one absent.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreBusyProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar imProgressBar;

  @NonNull
  public final TextView imProgressTextView;

  private CmJobstoreBusyProgressDialogBinding(@NonNull LinearLayout rootView,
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
  public static CmJobstoreBusyProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreBusyProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobstore_busy_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreBusyProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the same id name as the busy progress binding, but findViewById searches only within
      // rootView, so each binding picks up the bar in its own tree. The bar is checked first, so a
      // layout lacking both views reports im_progress_bar.
      id = R.id.im_progress_bar;
      ProgressBar imProgressBar = (ProgressBar) rootView.findViewById(id);
      if (imProgressBar == null) {
        break missingId;
      }

      id = R.id.im_progress_text_view;
      TextView imProgressTextView = (TextView) rootView.findViewById(id);
      if (imProgressTextView == null) {
        break missingId;
      }

      return new CmJobstoreBusyProgressDialogBinding((LinearLayout) rootView, imProgressBar,
          imProgressTextView);
    }
    // The break leaves id on the failing lookup, and getResourceName makes it readable for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
