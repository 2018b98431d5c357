/*
 * Binds the video_activity_photo_picker layout, rooted in an IMRelativeLayout, to ten views:
 * layoutTitle, layoutBottom, layoutLoading, two RecyclerViews, two IMTextViews, btnClose,
 * btnComplete and viewShadow. inflate produces the tree and passes it to bind, which finds each
 * view by ID in field order. The binding is constructed only if every one of those views exists.
 * The fields are final and set once, so a binding always refers to the same view instances as the
 * tree it was made from.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;

public final class VideoActivityPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMRelativeLayout btnClose;

  @NonNull
  public final IMButton btnComplete;

  @NonNull
  public final IMLinearLayout layoutBottom;

  @NonNull
  public final IMRelativeLayout layoutLoading;

  @NonNull
  public final IMRelativeLayout layoutTitle;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RecyclerView recycleViewSelected;

  @NonNull
  public final IMTextView textImageCount;

  @NonNull
  public final IMTextView textNoData;

  /**
   * Kept as a plain View, so bind stores the lookup result without a cast and accepts any view
   * type with this ID.
   */
  @NonNull
  public final View viewShadow;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null views.
   */
  private VideoActivityPhotoPickerBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout btnClose, @NonNull IMButton btnComplete,
      @NonNull IMLinearLayout layoutBottom, @NonNull IMRelativeLayout layoutLoading,
      @NonNull IMRelativeLayout layoutTitle, @NonNull RecyclerView recycleView,
      @NonNull RecyclerView recycleViewSelected, @NonNull IMTextView textImageCount,
      @NonNull IMTextView textNoData, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnComplete = btnComplete;
    this.layoutBottom = layoutBottom;
    this.layoutLoading = layoutLoading;
    this.layoutTitle = layoutTitle;
    this.recycleView = recycleView;
    this.recycleViewSelected = recycleViewSelected;
    this.textImageCount = textImageCount;
    this.textNoData = textNoData;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attach is false; attachToParent is
    // honoured by the addView step below.
    View root = inflater.inflate(R.layout.video_activity_photo_picker, parent, false);
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoActivityPhotoPickerBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the first missing view can be reported.
    int id;
    String missingView;
    // Any null lookup breaks out of this block straight to the throw; the return inside runs only
    // when all ten lookups succeed.
    missingId: {
      id = R.id.btn_close;
      missingView = "btnClose";
      // The choice panel layout also uses btn_close, but each lookup searches only this root's
      // tree, so the two layouts do not pick up each other's views.
      IMRelativeLayout btnClose = (IMRelativeLayout) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      missingView = "btnComplete";
      IMButton btnComplete = (IMButton) rootView.findViewById(id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      missingView = "layoutBottom";
      IMLinearLayout layoutBottom = (IMLinearLayout) rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      missingView = "layoutLoading";
      IMRelativeLayout layoutLoading = (IMRelativeLayout) rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_title;
      missingView = "layoutTitle";
      IMRelativeLayout layoutTitle = (IMRelativeLayout) rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      missingView = "recycleView";
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.recycle_view_selected;
      missingView = "recycleViewSelected";
      RecyclerView recycleViewSelected = (RecyclerView) rootView.findViewById(id);
      if (recycleViewSelected == null) {
        break missingId;
      }

      id = R.id.text_image_count;
      missingView = "textImageCount";
      IMTextView textImageCount = (IMTextView) rootView.findViewById(id);
      if (textImageCount == null) {
        break missingId;
      }

      id = R.id.text_no_data;
      missingView = "textNoData";
      IMTextView textNoData = (IMTextView) rootView.findViewById(id);
      if (textNoData == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      missingView = "viewShadow";
      // No cast here, so unlike the other lookups this one cannot throw ClassCastException.
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root is cast to IMRelativeLayout, which fails with ClassCastException if the layout's
      // top element is another type.
      return new VideoActivityPhotoPickerBinding((IMRelativeLayout) rootView, btnClose,
          btnComplete, layoutBottom, layoutLoading, layoutTitle, recycleView, recycleViewSelected,
          textImageCount, textNoData, viewShadow);
    }
    // If the first nine views exist but view_shadow does not, missingView is "viewShadow" and the
    // message reads "Missing required view with ID: viewShadow".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
