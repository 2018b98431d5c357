/*
 * Wraps a layout whose root is itself a TextView, so the binding holds only that root and does no
 * id lookups; callers get one from either inflate overload or from bind, then read the TextView
 * through getRoot.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ItemTalnetTextBannerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTalnetTextBannerBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalnetTextBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalnetTextBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added only on request; attachToParent true
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_talnet_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalnetTextBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    return new ItemTalnetTextBannerBinding((TextView) rootView);
  }
}
