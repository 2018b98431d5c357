/*
 * Gives typed access to the views of the widget_vertical_scroll_layout layout: a LinearLayout
 * root, a SimpleDraweeView header image and one TextView. Both inflate overloads end in bind,
 * which looks up each child by id under the given root. It builds the binding only when every
 * child is found, and otherwise throws a NullPointerException naming the first missing field. The
 * fields are final and set once in the private constructor, so a binding stays tied to the view
 * tree it was built from.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class WidgetVerticalScrollLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgRankingListHeader;

  @NonNull
  public final TextView tvRankingList05;

  private WidgetVerticalScrollLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imgRankingListHeader, @NonNull TextView tvRankingList05) {
    this.rootView = rootView;
    this.imgRankingListHeader = imgRankingListHeader;
    this.tvRankingList05 = tvRankingList05;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVerticalScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVerticalScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added here instead; when
    // attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.widget_vertical_scroll_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVerticalScrollLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block lets each failed lookup record its field name and jump straight to the
    // throw below; only a pass that finds every view returns from inside the block.
    missingId: {
      SimpleDraweeView imgRankingListHeader =
          (SimpleDraweeView) rootView.findViewById(R.id.img_ranking_list_header);
      if (imgRankingListHeader == null) {
        missingId = "imgRankingListHeader";
        break missingId;
      }

      TextView tvRankingList05 = (TextView) rootView.findViewById(R.id.tv_ranking_list_05);
      if (tvRankingList05 == null) {
        missingId = "tvRankingList05";
        break missingId;
      }

      // The root itself is cast, so the layout's top element must be a LinearLayout or this throws
      // ClassCastException.
      return new WidgetVerticalScrollLayoutBinding((LinearLayout) rootView, imgRankingListHeader,
          tvRankingList05);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
