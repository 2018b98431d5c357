/*
 * Wraps the unfit-list layout, rooted at an IMRelativeLayout, in typed references. It exposes the
 * head bar, a FrameLayout loading container and a recycler view. Both inflate overloads end in
 * bind, which resolves the three children by ID in a fixed order. Construction happens only when
 * all three exist; otherwise bind throws with the first missing field's name. The fields are
 * final, so a binding always points at the same views it was built with.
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

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class ImActivityUnfitListBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private constructor; bind guarantees every argument is non-null before calling it.
   */
  private ImActivityUnfitListBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMHeadBar headBar, @NonNull FrameLayout loadingContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.loadingContainer = loadingContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImActivityUnfitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImActivityUnfitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolves layout params against the parent without attaching. attachToParent true then calls
    // addView on the parent, so it must not be null.
    View root = inflater.inflate(R.layout.im_activity_unfit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImActivityUnfitListBinding bind(@NonNull View rootView) {
    // Field name of the first view that could not be found, reported in the exception.
    String missingName;
    // The order is headBar, loadingContainer, recyclerView. If the head bar exists but
    // loading_container does not, the exception names loadingContainer and the recycler view is
    // never looked up.
    missingId: {
      missingName = "headBar";
      IMHeadBar headBar = rootView.findViewById(R.id.head_bar);
      if (headBar == null) {
        break missingId;
      }

      missingName = "loadingContainer";
      FrameLayout loadingContainer = rootView.findViewById(R.id.loading_container);
      if (loadingContainer == null) {
        break missingId;
      }

      missingName = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast expects an IMRelativeLayout root; another layout type fails here with
      // ClassCastException.
      return new ImActivityUnfitListBinding((IMRelativeLayout) rootView, headBar,
          loadingContainer, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
