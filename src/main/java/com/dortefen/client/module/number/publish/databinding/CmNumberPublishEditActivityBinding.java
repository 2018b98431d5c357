/*
 * Binds the edit screen layout: a RelativeLayout root with a PublishBottomView, a RecyclerView and
 * a HeadBar. inflate builds the tree and hands it to bind, which resolves the three children by id
 * in order and constructs the wrapper only when all are found. A missing child stops the remaining
 * lookups and surfaces as a NullPointerException carrying its resource name.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.client.module.number.publish.view.widgets.PublishBottomView;

public final class CmNumberPublishEditActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The views under the bottom container and head bar ids must be of these declared classes, or
   * bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final PublishBottomView cmPublishNumberEditBottomContainer;

  @NonNull
  public final RecyclerView cmPublishNumberEditRecyclerview;

  @NonNull
  public final HeadBar headBar;

  private CmNumberPublishEditActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull PublishBottomView cmPublishNumberEditBottomContainer,
      @NonNull RecyclerView cmPublishNumberEditRecyclerview, @NonNull HeadBar headBar) {
    this.rootView = rootView;
    this.cmPublishNumberEditBottomContainer = cmPublishNumberEditBottomContainer;
    this.cmPublishNumberEditRecyclerview = cmPublishNumberEditRecyclerview;
    this.headBar = headBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching it. Attachment happens below,
    // and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.cm_number_publish_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishEditActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The order is bottom container, list, head bar. For example, a layout missing only head_bar
    // passes the first two lookups and then reports head_bar.
    missingId: {
      id = R.id.cm_publish_number_edit_bottom_container;
      PublishBottomView cmPublishNumberEditBottomContainer = rootView.findViewById(id);
      if (cmPublishNumberEditBottomContainer == null) {
        break missingId;
      }

      id = R.id.cm_publish_number_edit_recyclerview;
      RecyclerView cmPublishNumberEditRecyclerview = rootView.findViewById(id);
      if (cmPublishNumberEditRecyclerview == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = rootView.findViewById(id);
      if (headBar == null) {
        break missingId;
      }

      return new CmNumberPublishEditActivityBinding((RelativeLayout) rootView,
          cmPublishNumberEditBottomContainer, cmPublishNumberEditRecyclerview, headBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
