/*
 * Wraps the fragment_ai_reply_detail_qa_header layout. No child is referenced by id, so only the
 * root IMLinearLayout is kept. Instances come from inflate or bind, since the constructor is
 * private.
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

public final class FragmentAiReplyDetailQaHeaderBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  private FragmentAiReplyDetailQaHeaderBinding(@NonNull IMLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiReplyDetailQaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiReplyDetailQaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's own root. addView, used only when asked,
    // appends it to parent, which then cannot be null.
    View root = inflater.inflate(R.layout.fragment_ai_reply_detail_qa_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiReplyDetailQaHeaderBinding bind(@NonNull View rootView) {
    // This explicit null check replaces the per-child lookups other bindings do. The cast that
    // follows throws ClassCastException if the root is not an IMLinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAiReplyDetailQaHeaderBinding((IMLinearLayout) rootView);
  }
}
