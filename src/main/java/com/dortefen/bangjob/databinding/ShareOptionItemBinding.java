/*
 * Binds the share_option_item layout, a FrameLayout root holding a platform ImageView and
 * TextView, to typed fields for the option's icon and name. inflate builds the tree and hands it
 * to bind. bind looks up the icon id, then the name id, and throws NullPointerException naming the
 * first one absent. Instances exist only once both views are found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

/**
 * @see androidx.viewbinding.ViewBinding
 */
public final class ShareOptionItemBinding implements ViewBinding {
  /**
   * Typed FrameLayout, so bind's cast requires the layout's root element to be a FrameLayout or a
   * subclass of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final TextView optionName;

  private ShareOptionItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView optionIcon,
      @NonNull TextView optionName) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment. The caller adds getRoot() to a container, and only then
    // do its layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attachment happens below. A true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.share_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareOptionItemBinding bind(@NonNull View rootView) {
    // Remembers the field being looked up so a missing view can be reported by name.
    String missingId;
    // Icon first, then name. If both are missing, the message reports only "optionIcon".
    missingId: {
      missingId = "optionIcon";
      ImageView optionIcon = rootView.findViewById(R.id.option_icon);
      if (optionIcon == null) {
        break missingId;
      }

      missingId = "optionName";
      TextView optionName = rootView.findViewById(R.id.option_name);
      if (optionName == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after both lookups, so a non-FrameLayout
      // root ends in ClassCastException.
      return new ShareOptionItemBinding((FrameLayout) rootView, optionIcon, optionName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
