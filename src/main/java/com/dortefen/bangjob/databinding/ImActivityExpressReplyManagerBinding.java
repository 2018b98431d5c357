/*
 * Wraps the express-reply manager layout in typed references to its head bar and recycler view.
 * The inflate overloads build the tree from the layout resource and defer to bind. bind resolves
 * both children by ID, in order, and only then constructs the immutable binding. A missing child
 * makes bind throw, naming the first absent field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class ImActivityExpressReplyManagerBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reached only through bind, so both children are known to be non-null.
   */
  private ImActivityExpressReplyManagerBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar headBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImActivityExpressReplyManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImActivityExpressReplyManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so layout params fit the parent. The separate
    // addView means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.im_activity_express_reply_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImActivityExpressReplyManagerBinding bind(@NonNull View rootView) {
    // Field name of the first view that could not be found, reported in the exception.
    String missingName;
    // headBar is checked before recyclerView, so if both are missing the message names headBar.
    missingId: {
      missingName = "headBar";
      IMHeadBar headBar = rootView.findViewById(R.id.head_bar);
      if (headBar == null) {
        break missingId;
      }

      missingName = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be an IMLinearLayout or this cast throws ClassCastException.
      return new ImActivityExpressReplyManagerBinding((IMLinearLayout) rootView, headBar,
          recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
