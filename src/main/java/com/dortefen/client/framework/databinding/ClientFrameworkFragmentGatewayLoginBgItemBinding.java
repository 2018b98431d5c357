/*
 * Gives typed access to a layout with one required child. inflate builds the view tree from the
 * layout resource and passes it to bind, which finds the child by id, and getRoot returns the root
 * that was bound. A missing child makes bind throw instead of returning a binding with a null
 * field.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.framework.R;
import com.dortefen.client.framework.view.fragment.FitImageView;

public final class ClientFrameworkFragmentGatewayLoginBgItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FitImageView ivItemBg;

  private ClientFrameworkFragmentGatewayLoginBgItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FitImageView ivItemBg) {
    this.rootView = rootView;
    this.ivItemBg = ivItemBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkFragmentGatewayLoginBgItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkFragmentGatewayLoginBgItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params, and attaching happens below; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.client_framework_fragment_gateway_login_bg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkFragmentGatewayLoginBgItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its field name set.
    String missingName;
    missingId: {
      missingName = "ivItemBg";
      // findViewById searches rootView and its descendants, and assigning the result to a
      // FitImageView local casts it, so a view of another type under this id throws
      // ClassCastException.
      FitImageView ivItemBg = rootView.findViewById(R.id.iv_item_bg);
      if (ivItemBg == null) {
        break missingId;
      }

      return new ClientFrameworkFragmentGatewayLoginBgItemBinding((ConstraintLayout) rootView,
          ivItemBg);
    }
    // The message names the field, as in "Missing required view with ID: ivItemBg", not the
    // resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
