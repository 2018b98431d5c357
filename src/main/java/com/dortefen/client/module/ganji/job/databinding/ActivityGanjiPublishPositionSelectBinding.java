/*
 * Holds typed references to the three views of the position-selection layout, an IMHeadBar, an
 * IMListView and an IMEditText, under an IMLinearLayout root. Control reaches bind either through
 * one of the inflate overloads or directly, when the layout is already inflated. bind finds each
 * view by ID in a fixed order and throws on the first one it cannot find. A returned binding
 * therefore has every field set, and getRoot yields the same view that was passed to bind.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.client.module.ganji.job.R;

public final class ActivityGanjiPublishPositionSelectBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar ganjiPublishPositionHeadBar;

  @NonNull
  public final IMListView ganjiPublishPositionList;

  @NonNull
  public final IMEditText ganjiPublishPositionTxt;

  /**
   * Private, so a binding only comes out of bind, after all three lookups have succeeded.
   */
  private ActivityGanjiPublishPositionSelectBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar ganjiPublishPositionHeadBar, @NonNull IMListView ganjiPublishPositionList,
      @NonNull IMEditText ganjiPublishPositionTxt) {
    this.rootView = rootView;
    this.ganjiPublishPositionHeadBar = ganjiPublishPositionHeadBar;
    this.ganjiPublishPositionList = ganjiPublishPositionList;
    this.ganjiPublishPositionTxt = ganjiPublishPositionTxt;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGanjiPublishPositionSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGanjiPublishPositionSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs, instead
    // of the parent; the parent still supplies its layout params. With attachToParent true, parent
    // must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ganji_publish_position_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGanjiPublishPositionSelectBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "ganjiPublishPositionHeadBar";
      IMHeadBar ganjiPublishPositionHeadBar = rootView.findViewById(R.id.ganji_publish_position_headBar);
      if (ganjiPublishPositionHeadBar == null) {
        break missingId;
      }

      missingId = "ganjiPublishPositionList";
      IMListView ganjiPublishPositionList = rootView.findViewById(R.id.ganji_publish_position_list);
      if (ganjiPublishPositionList == null) {
        break missingId;
      }

      missingId = "ganjiPublishPositionTxt";
      IMEditText ganjiPublishPositionTxt = rootView.findViewById(R.id.ganji_publish_position_txt);
      if (ganjiPublishPositionTxt == null) {
        break missingId;
      }

      return new ActivityGanjiPublishPositionSelectBinding((IMLinearLayout) rootView,
          ganjiPublishPositionHeadBar, ganjiPublishPositionList, ganjiPublishPositionTxt);
    }
    // Reached only by a break. For example, a layout lacking the list yields "Missing required
    // view with ID: ganjiPublishPositionList", which names the field rather than the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
