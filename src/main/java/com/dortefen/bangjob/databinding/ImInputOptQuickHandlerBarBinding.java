/*
 * Binds the im_input_opt_quick_handler_bar layout, whose root must be an IMLinearLayout, to one
 * IMImageView close button. Both inflate overloads inflate the layout and pass the root to bind,
 * which looks the button up by id and throws if it is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class ImInputOptQuickHandlerBarBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMImageView imInputPotQuickHandlerBarBtnClose;

  private ImInputOptQuickHandlerBarBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView imInputPotQuickHandlerBarBtnClose) {
    this.rootView = rootView;
    this.imInputPotQuickHandlerBarBtnClose = imInputPotQuickHandlerBarBtnClose;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImInputOptQuickHandlerBarBinding inflate(@NonNull LayoutInflater inflater) {
    // This has no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImInputOptQuickHandlerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the optional addView below attaches the root, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.im_input_opt_quick_handler_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImInputOptQuickHandlerBarBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up when the block is left early.
    String missingId;
    // This is the single required lookup. A miss reports "imInputPotQuickHandlerBarBtnClose",
    // spelled as the field is.
    missingView: {
      missingId = "imInputPotQuickHandlerBarBtnClose";
      IMImageView imInputPotQuickHandlerBarBtnClose = rootView.findViewById(R.id.im_input_pot_quick_handler_bar_btn_close);
      if (imInputPotQuickHandlerBarBtnClose == null) {
        break missingView;
      }

      // The cast comes after the lookup, so a non-IMLinearLayout root fails with
      // ClassCastException, not the missing-view error.
      return new ImInputOptQuickHandlerBarBinding((IMLinearLayout) rootView,
          imInputPotQuickHandlerBarBtnClose);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
