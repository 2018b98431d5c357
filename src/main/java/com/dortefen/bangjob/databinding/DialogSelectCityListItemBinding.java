/*
 * Binds the dialog_select_city_list_item layout, a LinearLayout root with one IMTextView found by
 * the ID name. inflate creates the view and passes it to bind. bind either returns a binding with
 * that view set or throws a NullPointerException naming the ID when the view is absent.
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

public final class DialogSelectCityListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView name;

  private DialogSelectCityListItemBinding(@NonNull LinearLayout rootView,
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
  public static DialogSelectCityListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCityListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; the root is attached below when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_city_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCityListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so if the error path runs, it always reports this ID.
      id = R.id.name;
      IMTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException here.
      return new DialogSelectCityListItemBinding((LinearLayout) rootView, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
