/*
 * Wraps the root of the common_chat_network_prompt_view layout, which has no child fields. bind
 * only checks for null and casts the root, so any IMLinearLayout is accepted.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class CommonChatNetworkPromptViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Holds only the root; no child lookups exist to fail.
   */
  private CommonChatNetworkPromptViewBinding(@NonNull IMLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatNetworkPromptViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatNetworkPromptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; a non-null parent only gives the root its layout params.
    View root = inflater.inflate(R.layout.common_chat_network_prompt_view, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatNetworkPromptViewBinding bind(@NonNull View rootView) {
    // A null root is reported as a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an IMLinearLayout.
    return new CommonChatNetworkPromptViewBinding((IMLinearLayout) rootView);
  }
}
