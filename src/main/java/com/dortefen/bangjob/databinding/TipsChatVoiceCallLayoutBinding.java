/*
 * Binds the tips_chat_voice_call_layout resource, whose root is a LinearLayout, to three typed
 * fields. Both inflate methods inflate without attaching, optionally append the root to a parent,
 * and then call bind. bind finds the three ids under the root in order and builds the binding only
 * when all of them are present. Otherwise it throws a NullPointerException naming the first absent
 * id.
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

public final class TipsChatVoiceCallLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as IMTextView, so click handling is set on a text view here; no Button is involved.
   */
  @NonNull
  public final IMTextView voiceCallBtn;

  @NonNull
  public final IMImageView voiceCallClose;

  @NonNull
  public final IMTextView voiceCallTipsTitle;

  /**
   * Private; only bind creates instances, after checking each view.
   */
  private TipsChatVoiceCallLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView voiceCallBtn, @NonNull IMImageView voiceCallClose,
      @NonNull IMTextView voiceCallTipsTitle) {
    this.rootView = rootView;
    this.voiceCallBtn = voiceCallBtn;
    this.voiceCallClose = voiceCallClose;
    this.voiceCallTipsTitle = voiceCallTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipsChatVoiceCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes take effect only once the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsChatVoiceCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which is what bind must receive.
    View root = inflater.inflate(R.layout.tips_chat_voice_call_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsChatVoiceCallLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Only the first absent id in this order reaches the error.
    missingId: {
      id = R.id.voice_call_btn;
      IMTextView voiceCallBtn = rootView.findViewById(id);
      if (voiceCallBtn == null) {
        break missingId;
      }

      id = R.id.voice_call_close;
      IMImageView voiceCallClose = rootView.findViewById(id);
      if (voiceCallClose == null) {
        break missingId;
      }

      id = R.id.voice_call_tips_title;
      IMTextView voiceCallTipsTitle = rootView.findViewById(id);
      if (voiceCallTipsTitle == null) {
        break missingId;
      }

      // Casting the root means a root other than a LinearLayout throws ClassCastException after
      // all three lookups have passed.
      return new TipsChatVoiceCallLayoutBinding((LinearLayout) rootView, voiceCallBtn,
          voiceCallClose, voiceCallTipsTitle);
    }
    // Reached only when a lookup failed; the message uses the id's full resource name rather than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
