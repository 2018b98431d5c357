/*
 * Binds the tips_chat_page_ai_video_invite resource, whose root is a LinearLayout, to four typed
 * fields. Callers get a binding either through one of the two inflate methods or by passing an
 * already inflated root to bind. bind looks up each id under the root in a fixed order and builds
 * the binding only after all four are found, so the public fields never hold null. If any id is
 * absent, bind throws a NullPointerException that names the first one missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class TipsChatPageAiVideoInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMImageView aiVideoSendClose;

  @NonNull
  public final IMTextView aiVideoSendInvite;

  @NonNull
  public final IMTextView tipChatPageAiVideoContent;

  @NonNull
  public final IMTextView tipsChatPageAiVideoTitle;

  /**
   * Private; instances come only from bind, which has already checked every argument.
   */
  private TipsChatPageAiVideoInviteBinding(@NonNull LinearLayout rootView,
      @NonNull IMImageView aiVideoSendClose, @NonNull IMTextView aiVideoSendInvite,
      @NonNull IMTextView tipChatPageAiVideoContent, @NonNull IMTextView tipsChatPageAiVideoTitle) {
    this.rootView = rootView;
    this.aiVideoSendClose = aiVideoSendClose;
    this.aiVideoSendInvite = aiVideoSendInvite;
    this.tipChatPageAiVideoContent = tipChatPageAiVideoContent;
    this.tipsChatPageAiVideoTitle = tipsChatPageAiVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsChatPageAiVideoInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from its XML attributes until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsChatPageAiVideoInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; any attaching is done on the next lines.
    View root = inflater.inflate(R.layout.tips_chat_page_ai_video_invite, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsChatPageAiVideoInviteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookups stop at the first absent id, so only that one appears in the error.
    missingId: {
      id = R.id.ai_video_send_close;
      // If the view with this id is of another class, a ClassCastException is thrown here instead
      // of the missing-view error.
      IMImageView aiVideoSendClose = rootView.findViewById(id);
      if (aiVideoSendClose == null) {
        break missingId;
      }

      id = R.id.ai_video_send_invite;
      IMTextView aiVideoSendInvite = rootView.findViewById(id);
      if (aiVideoSendInvite == null) {
        break missingId;
      }

      id = R.id.tip_chat_page_ai_video_content;
      IMTextView tipChatPageAiVideoContent = rootView.findViewById(id);
      if (tipChatPageAiVideoContent == null) {
        break missingId;
      }

      id = R.id.tips_chat_page_ai_video_title;
      IMTextView tipsChatPageAiVideoTitle = rootView.findViewById(id);
      if (tipsChatPageAiVideoTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other root type fails with
      // ClassCastException.
      return new TipsChatPageAiVideoInviteBinding((LinearLayout) rootView, aiVideoSendClose,
          aiVideoSendInvite, tipChatPageAiVideoContent, tipsChatPageAiVideoTitle);
    }
    // Converts the failed numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
