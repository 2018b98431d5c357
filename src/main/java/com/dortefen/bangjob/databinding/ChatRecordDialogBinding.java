/*
 * Inflates the chat_record_dialog layout and binds it, giving typed access to its root and its one
 * required child. Both inflate overloads create the view tree and then call bind. bind looks up
 * chatVoiceVolumeImg by id and either wraps it with the root in an immutable holder or throws when
 * the view is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class ChatRecordDialogBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMImageView chatVoiceVolumeImg;

  private ChatRecordDialogBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView chatVoiceVolumeImg) {
    this.rootView = rootView;
    this.chatVoiceVolumeImg = chatVoiceVolumeImg;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from that container, while
    // false keeps the root detached. The root is added by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.chat_record_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRecordDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.chat_voice_volume_img;
      missingId = "chatVoiceVolumeImg";
      IMImageView chatVoiceVolumeImg = rootView.findViewById(id);
      if (chatVoiceVolumeImg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an IMLinearLayout; any other root type throws
      // ClassCastException here, after the id check has passed.
      return new ChatRecordDialogBinding((IMLinearLayout) rootView, chatVoiceVolumeImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
