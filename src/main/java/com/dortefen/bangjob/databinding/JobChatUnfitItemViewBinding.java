/*
 * Binds a list item whose linear root holds a content container, an icon and a title. inflate
 * creates the item and bind resolves the three children by ID. bind throws a NullPointerException
 * naming the first one missing, so a returned binding always has all three.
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
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobChatUnfitItemViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * A second IMLinearLayout besides the root. findViewById also tests the root, so this resolves
   * to the root itself if the root carries item_content.
   */
  @NonNull
  public final IMLinearLayout itemContent;

  @NonNull
  public final IMImageView ivIcon;

  @NonNull
  public final IMTextView tvTitle;

  /**
   * itemContent and rootView share a type, so swapping them here would compile unnoticed.
   */
  private JobChatUnfitItemViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout itemContent, @NonNull IMImageView ivIcon,
      @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobChatUnfitItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobChatUnfitItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.job_chat_unfit_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobChatUnfitItemViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "itemContent";
      IMLinearLayout itemContent = rootView.findViewById(R.id.item_content);
      if (itemContent == null) {
        break missingId;
      }

      missingId = "ivIcon";
      IMImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // The ID tv_title is also looked up by the menu binding. Each bind searches only the tree
      // under its own root, and if the ID occurs twice in that tree, the first match found is
      // returned.
      IMTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not an IMLinearLayout.
      return new JobChatUnfitItemViewBinding((IMLinearLayout) rootView, itemContent, ivIcon,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
