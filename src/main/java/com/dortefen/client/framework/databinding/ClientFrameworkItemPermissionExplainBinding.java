/*
 * Binds the title and explanation text views of a permission explanation item whose root is a
 * ConstraintLayout. inflate loads the layout and passes its root to bind. bind looks up tv_explain
 * and then tv_title, and builds the binding only if both exist.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.R;

public final class ClientFrameworkItemPermissionExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IMTextView tvExplain;

  @NonNull
  public final IMTextView tvTitle;

  private ClientFrameworkItemPermissionExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull IMTextView tvExplain, @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientFrameworkItemPermissionExplainBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkItemPermissionExplainBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // needs; attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.client_framework_item_permission_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkItemPermissionExplainBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    // tvExplain is checked first, so when both views are missing the message names tvExplain only.
    missingId: {
      missingId = "tvExplain";
      IMTextView tvExplain = rootView.findViewById(R.id.tv_explain);
      if (tvExplain == null) {
        break missingId;
      }

      missingId = "tvTitle";
      IMTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, as the root of
      // this layout is expected to be.
      return new ClientFrameworkItemPermissionExplainBinding((ConstraintLayout) rootView, tvExplain,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
