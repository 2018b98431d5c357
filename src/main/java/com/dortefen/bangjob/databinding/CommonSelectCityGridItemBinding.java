/*
 * Binds the single-view layout for one city grid cell, whose root is itself the text view exposed
 * as name. inflate builds the view and hands it to bind, which only checks the root for null and
 * casts it.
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

public final class CommonSelectCityGridItemBinding implements ViewBinding {
  @NonNull
  private final IMTextView rootView;

  @NonNull
  public final IMTextView name;

  private CommonSelectCityGridItemBinding(@NonNull IMTextView rootView, @NonNull IMTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public IMTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectCityGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectCityGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_select_city_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectCityGridItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: name and the root are the same object, so styling one styles
    // the other. A root that is not an IMTextView throws ClassCastException.
    IMTextView name = (IMTextView) rootView;

    return new CommonSelectCityGridItemBinding((IMTextView) rootView, name);
  }
}
