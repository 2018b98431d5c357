/*
 * Binds the video picker layout. inflate creates the tree and bind finds four views by ID,
 * building the object only if all four exist and otherwise throwing a NullPointerException that
 * names the first missing field. The root stays private behind getRoot; the four views are final
 * public fields.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoActivityVideoPickerBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMRelativeLayout btnClose;

  @NonNull
  public final IMRelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final IMTextView textNoData;

  private VideoActivityVideoPickerBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout btnClose, @NonNull IMRelativeLayout layoutTitle,
      @NonNull RecyclerView recycleView, @NonNull IMTextView textNoData) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutTitle = layoutTitle;
    this.recycleView = recycleView;
    this.textNoData = textNoData;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityVideoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityVideoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is done by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_activity_video_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityVideoPickerBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    String missingId;
    // Lookups run btnClose, layoutTitle, recycleView, textNoData. For example, if recycle_view is
    // absent, the message ends with "recycleView" and text_no_data is never looked up.
    missingId: {
      missingId = "btnClose";
      IMRelativeLayout btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      missingId = "layoutTitle";
      IMRelativeLayout layoutTitle = rootView.findViewById(R.id.layout_title);
      if (layoutTitle == null) {
        break missingId;
      }

      missingId = "recycleView";
      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      missingId = "textNoData";
      IMTextView textNoData = rootView.findViewById(R.id.text_no_data);
      if (textNoData == null) {
        break missingId;
      }

      // The root must be an IMRelativeLayout, or this cast throws ClassCastException.
      return new VideoActivityVideoPickerBinding((IMRelativeLayout) rootView, btnClose, layoutTitle,
          recycleView, textNoData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
