/*
 * Binds a layout rooted in an IMLinearLayout that holds two text views and one image view. Each
 * inflate overload inflates the layout detached, adds it to parent only on request, and delegates
 * to bind. bind checks the three views in a fixed order and stops at the first missing one with a
 * NullPointerException naming it.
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

public final class JobAiReplyListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView aiJobEmptyDesc;

  @NonNull
  public final IMImageView aiJobEmptyIcon;

  @NonNull
  public final IMTextView aiJobEmptyTitle;

  private JobAiReplyListEmptyViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView aiJobEmptyDesc, @NonNull IMImageView aiJobEmptyIcon,
      @NonNull IMTextView aiJobEmptyTitle) {
    this.rootView = rootView;
    this.aiJobEmptyDesc = aiJobEmptyDesc;
    this.aiJobEmptyIcon = aiJobEmptyIcon;
    this.aiJobEmptyTitle = aiJobEmptyTitle;
  }

  @NonNull
  @Override
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobAiReplyListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobAiReplyListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the inflated layout, so bind gets that
    // layout and not parent.
    View root = inflater.inflate(R.layout.job_ai_reply_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobAiReplyListEmptyViewBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // Each assignment to missingId comes before its lookup, so a break carries the name of the
    // failed view to the throw below; for example, an absent ai_job_empty_icon gives a message
    // ending in aiJobEmptyIcon.
    missingId: {
      missingId = "aiJobEmptyDesc";
      IMTextView aiJobEmptyDesc = (IMTextView) rootView.findViewById(R.id.ai_job_empty_desc);
      if (aiJobEmptyDesc == null) {
        break missingId;
      }

      missingId = "aiJobEmptyIcon";
      IMImageView aiJobEmptyIcon = (IMImageView) rootView.findViewById(R.id.ai_job_empty_icon);
      if (aiJobEmptyIcon == null) {
        break missingId;
      }

      missingId = "aiJobEmptyTitle";
      IMTextView aiJobEmptyTitle = (IMTextView) rootView.findViewById(R.id.ai_job_empty_title);
      if (aiJobEmptyTitle == null) {
        break missingId;
      }

      // Runs only when all three lookups succeed; the root passed to bind must be an
      // IMLinearLayout for this cast to succeed.
      return new JobAiReplyListEmptyViewBinding((IMLinearLayout) rootView, aiJobEmptyDesc,
          aiJobEmptyIcon, aiJobEmptyTitle);
    }
    // Only reached through a break inside the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
