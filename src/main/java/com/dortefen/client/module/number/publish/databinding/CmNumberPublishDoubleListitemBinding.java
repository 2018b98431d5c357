/*
 * Binds a list item layout: a LinearLayout root holding a divider view and a title TextView. bind
 * finds both by id, divider first. It either returns the wrapper or throws a NullPointerException
 * with the resource name of the first view it could not find.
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

public final class CmNumberPublishDoubleListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so the layout may use any widget class under list_divider.
   */
  @NonNull
  public final View listDivider;

  @NonNull
  public final TextView selectorItemTitle;

  private CmNumberPublishDoubleListitemBinding(@NonNull LinearLayout rootView,
      @NonNull View listDivider, @NonNull TextView selectorItemTitle) {
    this.rootView = rootView;
    this.listDivider = listDivider;
    this.selectorItemTitle = selectorItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishDoubleListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishDoubleListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; addView below runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_number_publish_double_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishDoubleListitemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_divider;
      View listDivider = rootView.findViewById(id);
      if (listDivider == null) {
        break missingId;
      }

      id = R.id.selector_item_title;
      TextView selectorItemTitle = rootView.findViewById(id);
      if (selectorItemTitle == null) {
        break missingId;
      }

      return new CmNumberPublishDoubleListitemBinding((LinearLayout) rootView, listDivider,
          selectorItemTitle);
    }
    // Getting here means a lookup failed. If both views are gone, id is the divider's, since the
    // title lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
