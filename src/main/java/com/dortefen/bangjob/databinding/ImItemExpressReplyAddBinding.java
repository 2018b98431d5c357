/*
 * Binds the im_item_express_reply_add layout, whose root must be an IMTextView, to one IMTextView
 * found by id. inflate hands the root to bind, which throws if that view is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ImItemExpressReplyAddBinding implements ViewBinding {
  @NonNull
  private final IMTextView rootView;

  @NonNull
  public final IMTextView txtReplyEdit;

  private ImItemExpressReplyAddBinding(@NonNull IMTextView rootView,
      @NonNull IMTextView txtReplyEdit) {
    this.rootView = rootView;
    this.txtReplyEdit = txtReplyEdit;
  }

  @Override
  @NonNull
  public IMTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemExpressReplyAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemExpressReplyAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_item_express_reply_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemExpressReplyAddBinding bind(@NonNull View rootView) {
    // findViewById also checks rootView's own id. If the root carries txt_reply_edit, both fields
    // refer to the same view.
    IMTextView txtReplyEdit = rootView.findViewById(R.id.txt_reply_edit);
    if (txtReplyEdit == null) {
      // With only one view, this throws directly without a labeled block.
      throw new NullPointerException("Missing required view with ID: ".concat("txtReplyEdit"));
    }

    // The cast throws ClassCastException when the root is not an IMTextView.
    return new ImItemExpressReplyAddBinding((IMTextView) rootView, txtReplyEdit);
  }
}
