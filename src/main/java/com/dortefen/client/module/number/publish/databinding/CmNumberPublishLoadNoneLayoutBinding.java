/*
 * Inflates the layout shown when there is no data and binds its single text view, so callers get a
 * typed field instead of repeated lookups. Both inflate overloads end in bind, which finds the
 * child by id under the given root and, if it is absent, throws with the resource name.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishLoadNoneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtNoneData;

  private CmNumberPublishLoadNoneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtNoneData) {
    this.rootView = rootView;
    this.txtNoneData = txtNoneData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishLoadNoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishLoadNoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build suitable layout params; attaching is
    // done separately below, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.cm_number_publish_load_none_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishLoadNoneLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break out of this block names exactly the view that was not
    // found.
    missingId: {
      id = R.id.txt_none_data;
      TextView txtNoneData = rootView.findViewById(id);
      if (txtNoneData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new CmNumberPublishLoadNoneLayoutBinding((LinearLayout) rootView, txtNoneData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
