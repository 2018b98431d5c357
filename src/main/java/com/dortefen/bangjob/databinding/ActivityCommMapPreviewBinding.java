/*
 * Binds the activity_comm_map_preview layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up a frame container and an IMHeadBar by id
 * and wraps them with the root. Callers can either inflate through this class or pass an already
 * inflated tree to bind. In both cases construction fails with a NullPointerException naming the
 * first field whose view is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;

public final class ActivityCommMapPreviewBinding implements ViewBinding {
  /**
   * The LinearLayout returned by getRoot; bind casts the given root to this type, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout commMapContainerFl;

  @NonNull
  public final IMHeadBar mapPreHeadBar;

  private ActivityCommMapPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout commMapContainerFl, @NonNull IMHeadBar mapPreHeadBar) {
    this.rootView = rootView;
    this.commMapContainerFl = commMapContainerFl;
    this.mapPreHeadBar = mapPreHeadBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommMapPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommMapPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while false keeps
    // the return value the layout root itself rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_comm_map_preview, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommMapPreviewBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "commMapContainerFl";
      FrameLayout commMapContainerFl = rootView.findViewById(R.id.comm_map_container_fl);
      if (commMapContainerFl == null) {
        break missingId;
      }

      missingId = "mapPreHeadBar";
      IMHeadBar mapPreHeadBar = rootView.findViewById(R.id.map_pre_head_bar);
      if (mapPreHeadBar == null) {
        break missingId;
      }

      return new ActivityCommMapPreviewBinding((LinearLayout) rootView, commMapContainerFl,
          mapPreHeadBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
