/*
 * Binds the aiask_right_text_message layout: a RelativeLayout root that doubles as
 * messageItemBackground, plus the TextView under R.id.message_text. inflate inflates the layout
 * and delegates to bind, where only message_text is looked up, so it is the one id that can ever
 * be reported missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class AiaskRightTextMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root; bind assigns rootView here instead of searching for an id.
   */
  @NonNull
  public final RelativeLayout messageItemBackground;

  @NonNull
  public final TextView messageText;

  private AiaskRightTextMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout messageItemBackground, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageItemBackground = messageItemBackground;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiaskRightTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiaskRightTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.aiask_right_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiaskRightTextMessageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // No lookup and no id assignment happen here, so id is first set on the next step and a
      // break can only carry R.id.message_text.
      RelativeLayout messageItemBackground = (RelativeLayout) rootView;

      id = R.id.message_text;
      TextView messageText = (TextView) rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // The root and messageItemBackground come from the same cast view, so changing the
      // background or padding of one changes the other.
      return new AiaskRightTextMessageBinding((RelativeLayout) rootView, messageItemBackground,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
