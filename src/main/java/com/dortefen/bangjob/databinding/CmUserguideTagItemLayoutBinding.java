/*
 * Binds the cm_userguide_tag_item_layout layout, whose root is itself the only bound view, a
 * TextView. inflate delegates to bind, which performs no id lookups.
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

public final class CmUserguideTagItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView layoutTagContent;

  private CmUserguideTagItemLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView layoutTagContent) {
    this.rootView = rootView;
    this.layoutTagContent = layoutTagContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmUserguideTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmUserguideTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_userguide_tag_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmUserguideTagItemLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on rootView itself, and the error message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both layoutTagContent and getRoot return this same TextView. If the root is any other view
    // type, the cast throws ClassCastException.
    TextView layoutTagContent = (TextView) rootView;

    return new CmUserguideTagItemLayoutBinding((TextView) rootView, layoutTagContent);
  }
}
