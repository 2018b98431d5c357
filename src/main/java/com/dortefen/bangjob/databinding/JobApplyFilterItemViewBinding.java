/*
 * Binds R.layout.job_apply_filter_item_view. Its RelativeLayout root is exposed both through
 * getRoot and as itemContent, next to an IMImageView and an IMTextView found by id. The inflate
 * overloads delegate to bind, which throws naming whichever of iv_icon or tv_title it cannot find
 * first.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobApplyFilterItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself instead of searching by id.
   */
  @NonNull
  public final RelativeLayout itemContent;

  @NonNull
  public final IMImageView ivIcon;

  @NonNull
  public final IMTextView tvTitle;

  private JobApplyFilterItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemContent, @NonNull IMImageView ivIcon,
      @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobApplyFilterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobApplyFilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is required when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.job_apply_filter_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobApplyFilterItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast first and reused as itemContent, so a non-RelativeLayout root fails with
      // ClassCastException before any id lookup.
      RelativeLayout itemContent = (RelativeLayout) rootView;

      id = R.id.iv_icon;
      IMImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new JobApplyFilterItemViewBinding((RelativeLayout) rootView, itemContent, ivIcon,
          tvTitle);
    }
    // id is assigned before each possible break, so here it always names the lookup that failed,
    // e.g. a name ending in id/tv_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
