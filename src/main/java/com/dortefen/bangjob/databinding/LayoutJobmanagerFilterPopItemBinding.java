/*
 * Holds the single IMTextView that makes up the layout_jobmanager_filter_pop_item layout. inflate
 * produces that view and bind wraps it. bind needs no id search because the root is the bound
 * view, so rootView and tvContent always name one instance.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class LayoutJobmanagerFilterPopItemBinding implements ViewBinding {
  @NonNull
  private final IMTextView rootView;

  /**
   * An alias of the root; there is no other view in this binding.
   */
  @NonNull
  public final IMTextView tvContent;

  private LayoutJobmanagerFilterPopItemBinding(@NonNull IMTextView rootView,
      @NonNull IMTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public IMTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJobmanagerFilterPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJobmanagerFilterPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the IMTextView itself and not the
    // parent.
    View root = inflater.inflate(R.layout.layout_jobmanager_filter_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJobmanagerFilterPopItemBinding bind(@NonNull View rootView) {
    // A null argument is reported here with the message rootView instead of surfacing later as a
    // failed cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root is of another type.
    IMTextView tvContent = (IMTextView) rootView;

    return new LayoutJobmanagerFilterPopItemBinding((IMTextView) rootView, tvContent);
  }
}
