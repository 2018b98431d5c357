/*
 * Gives typed access to the cm_jobstore_busy_progress layout, a LinearLayout root holding one
 * ProgressBar. inflate creates the tree, attaches it only on request, and passes the root to bind,
 * which finds the bar or throws.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreBusyProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar imProgressBar;

  private CmJobstoreBusyProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar imProgressBar) {
    this.rootView = rootView;
    this.imProgressBar = imProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreBusyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreBusyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobstore_busy_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreBusyProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required view; if it is absent, id still holds im_progress_bar and the message
      // after the block names it.
      id = R.id.im_progress_bar;
      ProgressBar imProgressBar = (ProgressBar) rootView.findViewById(id);
      if (imProgressBar == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup, so a wrong root type surfaces as
      // ClassCastException only here.
      return new CmJobstoreBusyProgressBinding((LinearLayout) rootView, imProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
