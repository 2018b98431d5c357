/*
 * Binds the im_input_opt_bar_more_item layout to typed references. Its root must be an
 * IMRelativeLayout. It exposes a SimpleDraweeView icon, two IMImageView views and an IMTextView.
 * Both inflate overloads inflate the layout and hand the root to bind, which looks up the four
 * children by id and throws on the first missing one, so every field is non-null after
 * construction.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ImInputOptBarMoreItemBinding implements ViewBinding {
  /**
   * This is the view that getRoot returns. bind casts it to IMRelativeLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView commonChatIcon;

  @NonNull
  public final IMImageView commonChatImviewview;

  @NonNull
  public final IMTextView commonChatTextview;

  @NonNull
  public final IMImageView commonChatWarn;

  private ImInputOptBarMoreItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull SimpleDraweeView commonChatIcon, @NonNull IMImageView commonChatImviewview,
      @NonNull IMTextView commonChatTextview, @NonNull IMImageView commonChatWarn) {
    this.rootView = rootView;
    this.commonChatIcon = commonChatIcon;
    this.commonChatImviewview = commonChatImviewview;
    this.commonChatTextview = commonChatTextview;
    this.commonChatWarn = commonChatWarn;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImInputOptBarMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This has no parent, so the root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImInputOptBarMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and parent only supplies layout params. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.im_input_opt_bar_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImInputOptBarMoreItemBinding bind(@NonNull View rootView) {
    // missingId holds the field name of the view being looked up when the block is left early.
    String missingId;
    // The lookup order decides which name is reported. If common_chat_icon resolves but
    // common_chat_imviewview does not, the exception names "commonChatImviewview" and the text and
    // warning views are never looked up.
    missingView: {
      missingId = "commonChatIcon";
      SimpleDraweeView commonChatIcon = rootView.findViewById(R.id.common_chat_icon);
      if (commonChatIcon == null) {
        break missingView;
      }

      missingId = "commonChatImviewview";
      IMImageView commonChatImviewview = rootView.findViewById(R.id.common_chat_imviewview);
      if (commonChatImviewview == null) {
        break missingView;
      }

      missingId = "commonChatTextview";
      IMTextView commonChatTextview = rootView.findViewById(R.id.common_chat_textview);
      if (commonChatTextview == null) {
        break missingView;
      }

      missingId = "commonChatWarn";
      IMImageView commonChatWarn = rootView.findViewById(R.id.common_chat_warn);
      if (commonChatWarn == null) {
        break missingView;
      }

      // The cast comes only after all four lookups succeed. A wrong root type therefore surfaces
      // as ClassCastException, not as a missing-view error.
      return new ImInputOptBarMoreItemBinding((IMRelativeLayout) rootView, commonChatIcon,
          commonChatImviewview, commonChatTextview, commonChatWarn);
    }
    // This is reached only through a break. The message reports the field name held in missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
