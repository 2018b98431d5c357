/*
 * Binds the activity_select_city_list_item layout, a LinearLayout root holding one IMTextView
 * found by R.id.name. inflate creates the layout and calls bind, which either returns a holder
 * with both views set or throws a NullPointerException naming the field name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ActivitySelectCityListItemBinding implements ViewBinding {
  /**
   * Typed as the platform LinearLayout, so any LinearLayout subclass as root passes bind's cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView name;

  private ActivitySelectCityListItemBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params; it is attached below only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_city_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; missingId then holds that view's field name.
    String missingId;
    missing: {
      missingId = "name";
      IMTextView name = (IMTextView) rootView.findViewById(R.id.name);
      if (name == null) {
        break missing;
      }

      // Built with the root and its single child once the lookup for name succeeded.
      return new ActivitySelectCityListItemBinding((LinearLayout) rootView, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
