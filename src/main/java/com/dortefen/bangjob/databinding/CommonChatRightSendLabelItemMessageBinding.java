/*
 * Binds the common_chat_right_send_label_item_message layout, whose one named child is an
 * IMTextView. inflate builds the tree and optionally attaches it to a parent before calling bind,
 * which finds that view, throws naming it if absent, and otherwise wraps it with the
 * IMLinearLayout root.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonChatRightSendLabelItemMessageBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView labelText;

  private CommonChatRightSendLabelItemMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView labelText) {
    this.rootView = rootView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatRightSendLabelItemMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatRightSendLabelItemMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned for bind; with
    // attachToParent true a null parent makes the following addView throw NullPointerException.
    View root = inflater.inflate(R.layout.common_chat_right_send_label_item_message, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatRightSendLabelItemMessageBinding bind(@NonNull View rootView) {
    // The first absent view ends the lookups; its field name is reported.
    String missingId;
    missingId: {
      // A view with this id whose class cannot be cast to IMTextView throws ClassCastException
      // rather than being reported as missing.
      IMTextView labelText = rootView.findViewById(R.id.label_text);
      if (labelText == null) {
        missingId = "labelText";
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not an IMLinearLayout throws
      // ClassCastException.
      return new CommonChatRightSendLabelItemMessageBinding((IMLinearLayout) rootView, labelText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
