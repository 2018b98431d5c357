/*
 * Binds the fragment_ai_reply_detail_qa layout, a frame root holding title, content and state text
 * views. Callers either inflate it or bind a tree that already exists, and bind fails at once with
 * an exception naming the first text view it cannot find.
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

public final class FragmentAiReplyDetailQaBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMTextView txtContent;

  @NonNull
  public final IMTextView txtState;

  @NonNull
  public final IMTextView txtTitle;

  private FragmentAiReplyDetailQaBinding(@NonNull IMFrameLayout rootView,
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
  public static FragmentAiReplyDetailQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiReplyDetailQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the frame itself. The optional
    // addView below appends it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_ai_reply_detail_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiReplyDetailQaBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Order matters only for the error: txtContent is checked first, so a layout missing both
    // content and state reports txtContent.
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

      // Other layouts also use the txt_title id, but findViewById is scoped to this rootView, so
      // only this tree's view can match.
      id = R.id.txt_title;
      IMTextView txtTitle = (IMTextView) rootView.findViewById(id);
      if (txtTitle == null) {
        missingId = "txtTitle";
        break missingId;
      }

      // The root must be an IMFrameLayout or this cast throws ClassCastException.
      return new FragmentAiReplyDetailQaBinding((IMFrameLayout) rootView, txtContent, txtState,
          txtTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
