/*
 * Binds the cm_jobdetail_wubapre_shelf_dialog_item layout, whose root is a single TextView, so
 * binding needs no id lookup and cannot fail on a missing child.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailWubapreShelfDialogItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtTitle;

  private CmJobdetailWubapreShelfDialogItemBinding(@NonNull TextView rootView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailWubapreShelfDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobdetailWubapreShelfDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually below, so the returned root is always the TextView and
    // never the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_jobdetail_wubapre_shelf_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailWubapreShelfDialogItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the title view, so txtTitle and rootView hold the same object. A root
    // that is not a TextView throws ClassCastException here.
    TextView txtTitle = (TextView) rootView;

    return new CmJobdetailWubapreShelfDialogItemBinding((TextView) rootView, txtTitle);
  }
}
