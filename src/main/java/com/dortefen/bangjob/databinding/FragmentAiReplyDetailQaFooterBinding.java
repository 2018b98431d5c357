/*
 * Wraps the fragment_ai_reply_detail_qa_footer layout. The binding exposes no child views, so it
 * carries only the root IMLinearLayout. inflate creates the tree and bind wraps it.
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

public final class FragmentAiReplyDetailQaFooterBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  private FragmentAiReplyDetailQaFooterBinding(@NonNull IMLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiReplyDetailQaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiReplyDetailQaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater derives layout params from it while attaching stays
    // optional. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_reply_detail_qa_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiReplyDetailQaFooterBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only guard and throws with the message
    // rootView. A root of another class instead throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAiReplyDetailQaFooterBinding((IMLinearLayout) rootView);
  }
}
