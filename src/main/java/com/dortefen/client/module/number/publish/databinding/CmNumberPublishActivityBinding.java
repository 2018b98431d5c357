/*
 * Binds the layout cm_number_publish_activity, exposing its RelativeLayout root, a HeadBar, a
 * PublishBottomView and a RecyclerView. Both inflate overloads end in bind, and the
 * single-argument form passes a null parent with no attachment. bind resolves each child in order
 * and throws naming the first missing id.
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

public final class CmNumberPublishActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final PublishBottomView publishBottomContainer;

  @NonNull
  public final RecyclerView publishRecyclerView;

  private CmNumberPublishActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull HeadBar headBar, @NonNull PublishBottomView publishBottomContainer,
      @NonNull RecyclerView publishRecyclerView) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.publishBottomContainer = publishBottomContainer;
    this.publishRecyclerView = publishRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attachment, when asked for, is the separate addView
    // call, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cm_number_publish_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // id is reassigned before every search, so when the block is left early it identifies the view
    // not found. For example, a layout with head_bar and publish_bottom_container but no
    // publish_recycler_view reports publish_recycler_view.
    missingId: {
      id = R.id.head_bar;
      HeadBar headBar = rootView.findViewById(id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.publish_bottom_container;
      PublishBottomView publishBottomContainer = rootView.findViewById(id);
      if (publishBottomContainer == null) {
        break missingId;
      }

      id = R.id.publish_recycler_view;
      RecyclerView publishRecyclerView = rootView.findViewById(id);
      if (publishRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a RelativeLayout, checked only
      // after the three lookups.
      return new CmNumberPublishActivityBinding((RelativeLayout) rootView, headBar,
          publishBottomContainer, publishRecyclerView);
    }
    // The resource name is looked up only on failure, so the success path never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
