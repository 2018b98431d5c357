/*
 * Binds the fragment_ai_reply_detail_reply layout, which has the same three text fields as
 * FragmentAiReplyDetailQaBinding: title, content and state inside an IMFrameLayout root. bind
 * returns an instance only when all three are found, and otherwise throws naming the first one
 * missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class FragmentAiReplyDetailReplyBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMTextView txtContent;

  @NonNull
  public final IMTextView txtState;

  @NonNull
  public final IMTextView txtTitle;

  private FragmentAiReplyDetailReplyBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMTextView txtContent, @NonNull IMTextView txtState,
      @NonNull IMTextView txtTitle) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.txtState = txtState;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiReplyDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiReplyDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for layout params. Attaching is a separate,
    // optional step, so bind sees the frame and not the container.
    View root = inflater.inflate(R.layout.fragment_ai_reply_detail_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiReplyDetailReplyBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Checks run content, state, then title; the first absent one ends the block. For example, a
    // tree with content but no txt_state reports txtState and skips the title lookup.
    missingId: {
      id = R.id.txt_content;
      IMTextView txtContent = (IMTextView) rootView.findViewById(id);
      if (txtContent == null) {
        missingId = "txtContent";
        break missingId;
      }

      id = R.id.txt_state;
      IMTextView txtState = (IMTextView) rootView.findViewById(id);
      if (txtState == null) {
        missingId = "txtState";
        break missingId;
      }

      // The ids match those used by FragmentAiReplyDetailQaBinding, but each lookup is limited to
      // this rootView's subtree, so the two layouts do not interfere.
      id = R.id.txt_title;
      IMTextView txtTitle = (IMTextView) rootView.findViewById(id);
      if (txtTitle == null) {
        missingId = "txtTitle";
        break missingId;
      }

      // Fails with ClassCastException if the layout's top element is not an IMFrameLayout.
      return new FragmentAiReplyDetailReplyBinding((IMFrameLayout) rootView, txtContent, txtState,
          txtTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
