/*
 * Binds R.layout.layout_msg_tab_bar_view, a FrameLayout root holding one RecyclerView,
 * rv_tag_container. Either inflate overload creates the tree and hands it to bind, which returns a
 * binding only when that RecyclerView is found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutMsgTabBarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTagContainer;

  private LayoutMsgTabBarViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTagContainer) {
    this.rootView = rootView;
    this.rvTagContainer = rvTagContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgTabBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgTabBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it. The
    // one-argument overload passes null, and attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_msg_tab_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgTabBarViewBinding bind(@NonNull View rootView) {
    String missingId;
    // If rv_tag_container is absent, the block is left early and bind throws "Missing required
    // view with ID: rvTagContainer".
    missingId: {
      missingId = "rvTagContainer";
      RecyclerView rvTagContainer = rootView.findViewById(R.id.rv_tag_container);
      if (rvTagContainer == null) {
        break missingId;
      }

      return new LayoutMsgTabBarViewBinding((FrameLayout) rootView, rvTagContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
