/*
 * Holds typed, final references to the bottom container, recycler view, top container and head bar
 * of the cm_number_add_publish_activity layout. Both inflate overloads inflate that layout and
 * pass its root to bind, and bind can also be called on a view already inflated from it. bind
 * looks up every required view under the root, then either builds the holder through the private
 * constructor or throws, naming the first ID it could not find.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.client.module.number.publish.view.widgets.PublishBottomView;

/**
 * 添加职位页面
 */
public final class CmNumberAddPublishActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PublishBottomView cmPublishNumberAddBottomContainer;

  @NonNull
  public final RecyclerView cmPublishNumberAddRecyclerview;

  @NonNull
  public final LinearLayout cmPublishNumberAddTopContainer;

  @NonNull
  public final HeadBar headBar;

  /**
   * Private, so every instance comes from bind after all four lookups have returned non-null
   * views.
   */
  private CmNumberAddPublishActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull PublishBottomView cmPublishNumberAddBottomContainer,
      @NonNull RecyclerView cmPublishNumberAddRecyclerview,
      @NonNull LinearLayout cmPublishNumberAddTopContainer, @NonNull HeadBar headBar) {
    this.rootView = rootView;
    this.cmPublishNumberAddBottomContainer = cmPublishNumberAddBottomContainer;
    this.cmPublishNumberAddRecyclerview = cmPublishNumberAddRecyclerview;
    this.cmPublishNumberAddTopContainer = cmPublishNumberAddTopContainer;
    this.headBar = headBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberAddPublishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached, and no parent supplies its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberAddPublishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, even when attachToParent is true.
    // parent is still passed so the root gets layout params that match it. The add happens on the
    // next lines, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cm_number_add_publish_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberAddPublishActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID currently being looked up, so after a break out of this block it
    // names the missing view.
    missingId: {
      id = R.id.cm_publish_number_add_bottom_container;
      PublishBottomView cmPublishNumberAddBottomContainer = rootView.findViewById(id);
      if (cmPublishNumberAddBottomContainer == null) {
        break missingId;
      }

      id = R.id.cm_publish_number_add_recyclerview;
      RecyclerView cmPublishNumberAddRecyclerview = rootView.findViewById(id);
      if (cmPublishNumberAddRecyclerview == null) {
        break missingId;
      }

      id = R.id.cm_publish_number_add_top_container;
      LinearLayout cmPublishNumberAddTopContainer = rootView.findViewById(id);
      if (cmPublishNumberAddTopContainer == null) {
        break missingId;
      }

      id = R.id.head_bar;
      HeadBar headBar = rootView.findViewById(id);
      if (headBar == null) {
        break missingId;
      }

      // The cast expects the root element of the layout to be a RelativeLayout; any other root
      // type throws ClassCastException.
      return new CmNumberAddPublishActivityBinding((RelativeLayout) rootView,
          cmPublishNumberAddBottomContainer, cmPublishNumberAddRecyclerview,
          cmPublishNumberAddTopContainer, headBar);
    }
    // For example, if head_bar is absent, the first three lookups succeed, id is left as
    // R.id.head_bar, and the message ends with that resource's full name, of the form
    // package:id/head_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
