/*
 * Binds the four children of the video_ai_item_question_layout layout (three IMView children and
 * an IMTextView title under an IMRelativeLayout root) to typed final fields. Both inflate methods
 * build the view tree and then call bind, and bind also accepts a root inflated elsewhere. bind
 * finishes every lookup before calling the private constructor, so a returned instance never holds
 * a null field.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.client.module.video.R;

public final class VideoAiItemQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMView videoAiQuestionItemBottomHint;

  @NonNull
  public final IMView videoAiQuestionItemHint;

  @NonNull
  public final IMView videoAiQuestionItemHintView;

  @NonNull
  public final IMTextView videoAiQuestionItemTitle;

  private VideoAiItemQuestionLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMView videoAiQuestionItemBottomHint, @NonNull IMView videoAiQuestionItemHint,
      @NonNull IMView videoAiQuestionItemHintView, @NonNull IMTextView videoAiQuestionItemTitle) {
    this.rootView = rootView;
    this.videoAiQuestionItemBottomHint = videoAiQuestionItemBottomHint;
    this.videoAiQuestionItemHint = videoAiQuestionItemHint;
    this.videoAiQuestionItemHintView = videoAiQuestionItemHintView;
    this.videoAiQuestionItemTitle = videoAiQuestionItemTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAiItemQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout attributes produce no layout params, and the root
    // stays unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAiItemQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done by the addView below instead; the parent is
    // passed only so the inflater can build layout params for the root. With attachToParent true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.video_ai_item_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAiItemQuestionLayoutBinding bind(@NonNull View rootView) {
    // id and missingId are reset before each lookup, so a break out of the labeled block leaves
    // missingId naming the first child that findViewById did not find.
    int id;
    String missingId;
    missingId: {
      id = R.id.video_ai_question_item_bottom_hint;
      missingId = "videoAiQuestionItemBottomHint";
      IMView videoAiQuestionItemBottomHint = rootView.findViewById(id);
      if (videoAiQuestionItemBottomHint == null) {
        break missingId;
      }

      id = R.id.video_ai_question_item_hint;
      missingId = "videoAiQuestionItemHint";
      IMView videoAiQuestionItemHint = rootView.findViewById(id);
      if (videoAiQuestionItemHint == null) {
        break missingId;
      }

      id = R.id.video_ai_question_item_hint_view;
      missingId = "videoAiQuestionItemHintView";
      IMView videoAiQuestionItemHintView = rootView.findViewById(id);
      if (videoAiQuestionItemHintView == null) {
        break missingId;
      }

      id = R.id.video_ai_question_item_title;
      missingId = "videoAiQuestionItemTitle";
      IMTextView videoAiQuestionItemTitle = rootView.findViewById(id);
      if (videoAiQuestionItemTitle == null) {
        break missingId;
      }

      return new VideoAiItemQuestionLayoutBinding((IMRelativeLayout) rootView,
          videoAiQuestionItemBottomHint, videoAiQuestionItemHint, videoAiQuestionItemHintView,
          videoAiQuestionItemTitle);
    }
    // Example: with no title view the message is "Missing required view with ID:
    // videoAiQuestionItemTitle", which uses the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
