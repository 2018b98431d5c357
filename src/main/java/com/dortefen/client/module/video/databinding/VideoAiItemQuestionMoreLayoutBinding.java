/*
 * Holds the single IMTextView child of the video_ai_item_question_more_layout layout together with
 * its IMLinearLayout root; inflate builds the tree and hands it to bind, which finds the child or
 * throws.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoAiItemQuestionMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView videoAiQuestionMore;

  private VideoAiItemQuestionMoreLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView videoAiQuestionMore) {
    this.rootView = rootView;
    this.videoAiQuestionMore = videoAiQuestionMore;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAiItemQuestionMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAiItemQuestionMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the root is added to it by hand afterwards, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.video_ai_item_question_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAiItemQuestionMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.video_ai_question_more;
      missingId = "videoAiQuestionMore";
      IMTextView videoAiQuestionMore = rootView.findViewById(id);
      if (videoAiQuestionMore == null) {
        break missingId;
      }

      // Reached only when videoAiQuestionMore was found. The cast throws ClassCastException when
      // the given root is not an IMLinearLayout, so bind must receive the layout's root, not one
      // of its children.
      return new VideoAiItemQuestionMoreLayoutBinding((IMLinearLayout) rootView,
          videoAiQuestionMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
