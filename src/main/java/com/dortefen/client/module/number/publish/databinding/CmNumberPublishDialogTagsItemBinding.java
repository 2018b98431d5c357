/*
 * Binds a tags item layout: a LinearLayout root with a title TextView above an
 * AutoBreakUpdateViewGroup container. inflate produces the tree and bind resolves both children by
 * id. It returns the wrapper only when both exist, and otherwise throws a NullPointerException
 * named after the first missing id.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.expandablecellview.view.AutoBreakUpdateViewGroup;

public final class CmNumberPublishDialogTagsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView numberPublishTagsTitleTv;

  /**
   * The view under this id must be an AutoBreakUpdateViewGroup or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AutoBreakUpdateViewGroup numberPublishTagsViewGroupView;

  private CmNumberPublishDialogTagsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView numberPublishTagsTitleTv,
      @NonNull AutoBreakUpdateViewGroup numberPublishTagsViewGroupView) {
    this.rootView = rootView;
    this.numberPublishTagsTitleTv = numberPublishTagsTitleTv;
    this.numberPublishTagsViewGroupView = numberPublishTagsViewGroupView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishDialogTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishDialogTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the root is added
    // afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.cm_number_publish_dialog_tags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishDialogTagsItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // If the title is missing, the container lookup never runs, so the error names
    // number_publish_tags_title_tv even when both views are absent.
    missingId: {
      id = R.id.number_publish_tags_title_tv;
      TextView numberPublishTagsTitleTv = rootView.findViewById(id);
      if (numberPublishTagsTitleTv == null) {
        break missingId;
      }

      id = R.id.number_publish_tags_view_group_view;
      AutoBreakUpdateViewGroup numberPublishTagsViewGroupView = rootView.findViewById(id);
      if (numberPublishTagsViewGroupView == null) {
        break missingId;
      }

      return new CmNumberPublishDialogTagsItemBinding((LinearLayout) rootView,
          numberPublishTagsTitleTv, numberPublishTagsViewGroupView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
