/*
 * Binds one authentication list item, rooted at a relative layout, to its icon, its state and
 * title text views, and a top area container. A root reaches bind either from an inflate overload
 * or directly from the caller. bind resolves the four children in order and throws, naming the
 * first one missing, rather than return a partial binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiAuthenticationListItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView authIcon;

  @NonNull
  public final IMTextView authState;

  @NonNull
  public final IMTextView authTitle;

  @NonNull
  public final IMRelativeLayout topArea;

  private GanjiAuthenticationListItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView authIcon, @NonNull IMTextView authState,
      @NonNull IMTextView authTitle, @NonNull IMRelativeLayout topArea) {
    this.rootView = rootView;
    this.authIcon = authIcon;
    this.authState = authState;
    this.authTitle = authTitle;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiAuthenticationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an item without a container, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiAuthenticationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the returned root is the item's own view; when attaching is
    // asked for, it is done by addView below.
    View root = inflater.inflate(R.layout.ganji_authentication_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiAuthenticationListItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "authIcon";
      IMImageView authIcon = (IMImageView) rootView.findViewById(R.id.auth_icon);
      if (authIcon == null) {
        break missingId;
      }

      missingId = "authState";
      IMTextView authState = (IMTextView) rootView.findViewById(R.id.auth_state);
      if (authState == null) {
        break missingId;
      }

      missingId = "authTitle";
      IMTextView authTitle = (IMTextView) rootView.findViewById(R.id.auth_title);
      if (authTitle == null) {
        break missingId;
      }

      missingId = "topArea";
      // Resolved by id like the others. It is the same object as rootView only if the root itself
      // carries this id, since findViewById also checks the view it is called on.
      IMRelativeLayout topArea = (IMRelativeLayout) rootView.findViewById(R.id.top_area);
      if (topArea == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind receives a view that is not an
      // IMRelativeLayout.
      return new GanjiAuthenticationListItemBinding((IMRelativeLayout) rootView, authIcon, authState,
          authTitle, topArea);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
