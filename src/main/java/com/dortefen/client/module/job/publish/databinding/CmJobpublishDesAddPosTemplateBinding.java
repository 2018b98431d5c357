/*
 * Binds the cm_jobpublish_des_add_pos_template layout, which exposes no child views, to a holder
 * of its LinearLayout root. inflate builds and optionally attaches the root. bind only checks the
 * root and casts it.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishDesAddPosTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CmJobpublishDesAddPosTemplateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishDesAddPosTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishDesAddPosTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobpublish_des_add_pos_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishDesAddPosTemplateBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard. A null rootView fails
    // here with the message "rootView" rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CmJobpublishDesAddPosTemplateBinding((LinearLayout) rootView);
  }
}
