/*
 * Binds the address_search_list_item layout, a LinearLayout holding detail and title text views,
 * into a typed holder. inflate creates the layout and hands it to bind. bind finds both children,
 * checks detail first and then title, and throws a NullPointerException naming the first one
 * absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class AddressSearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the platform TextView, so any TextView subclass with this id passes the cast in bind.
   */
  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView title;

  private AddressSearchListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView detail,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.detail = detail;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSearchListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; missingId then holds that view's field name.
    String missingId;
    missing: {
      missingId = "detail";
      // Checked before title, so if both are absent the error names detail.
      TextView detail = (TextView) rootView.findViewById(R.id.detail);
      if (detail == null) {
        break missing;
      }

      missingId = "title";
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missing;
      }

      // The root is cast to the platform LinearLayout here; any LinearLayout subclass is accepted.
      return new AddressSearchListItemBinding((LinearLayout) rootView, detail, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
