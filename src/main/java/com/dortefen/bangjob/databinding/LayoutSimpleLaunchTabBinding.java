/*
 * Gives typed access to the layout_simple_launch_tab layout: a RelativeLayout root with an
 * ImageView icon and a TextView value. inflate creates the tree and passes the root to bind. bind
 * finds iv_tab_icon and then tv_tab_value, and it returns a binding only when both exist.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutSimpleLaunchTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTabIcon;

  @NonNull
  public final TextView tvTabValue;

  private LayoutSimpleLaunchTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTabIcon, @NonNull TextView tvTabValue) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.tvTabValue = tvTabValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleLaunchTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleLaunchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the root, not the parent, is returned; when attaching is requested,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_simple_launch_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleLaunchTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Two lookups in order. If iv_tab_icon is missing, the value view is never searched for and
    // the message names iv_tab_icon.
    missingId: {
      id = R.id.iv_tab_icon;
      ImageView ivTabIcon = rootView.findViewById(id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.tv_tab_value;
      TextView tvTabValue = rootView.findViewById(id);
      if (tvTabValue == null) {
        break missingId;
      }

      // Requires the layout's top element to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new LayoutSimpleLaunchTabBinding((RelativeLayout) rootView, ivTabIcon, tvTabValue);
    }
    // The id still holds the lookup that failed, and it is turned into a readable resource name
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
