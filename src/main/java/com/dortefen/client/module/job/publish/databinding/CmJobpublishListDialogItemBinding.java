/*
 * Holds typed references to the views of an item layout: a LinearLayout root containing a text
 * view and a divider. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind looks up each child by ID and throws NullPointerException if one is absent. The
 * constructor is private, so instances come only from bind.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishListDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView button;

  @NonNull
  public final IMView divider;

  private CmJobpublishListDialogItemBinding(@NonNull LinearLayout rootView, @NonNull IMTextView button,
      @NonNull IMView divider) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, while
    // the parent still supplies layout params, so bind always gets the item root.
    View root = inflater.inflate(R.layout.cm_jobpublish_list_dialog_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishListDialogItemBinding bind(@NonNull View rootView) {
    // The exception names the binding field of the first view that is not found.
    String missingId;
    missingId: {
      IMTextView button = rootView.findViewById(R.id.button);
      if (button == null) {
        missingId = "button";
        break missingId;
      }

      IMView divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        missingId = "divider";
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CmJobpublishListDialogItemBinding((LinearLayout) rootView, button, divider);
    }
    // Reached only through a break; a missing divider gives "Missing required view with ID:
    // divider".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
