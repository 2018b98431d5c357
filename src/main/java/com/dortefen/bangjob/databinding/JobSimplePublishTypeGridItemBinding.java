/*
 * Holds the image and title views of one job_simple_publish_type_grid_item layout, whose root is
 * an IMRelativeLayout. Both inflate overloads end in bind. bind resolves gridItemImage, then
 * gridItemTitle, by ID and either returns a holder with both set or throws NullPointerException
 * naming the first absent view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobSimplePublishTypeGridItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView gridItemImage;

  @NonNull
  public final IMTextView gridItemTitle;

  private JobSimplePublishTypeGridItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView gridItemImage, @NonNull IMTextView gridItemTitle) {
    this.rootView = rootView;
    this.gridItemImage = gridItemImage;
    this.gridItemTitle = gridItemTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSimplePublishTypeGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSimplePublishTypeGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for that
    // container while still returning the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.job_simple_publish_type_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSimplePublishTypeGridItemBinding bind(@NonNull View rootView) {
    String missingId;
    // If the image is found but the title is not, the break leaves missingId as "gridItemTitle",
    // and the message reads "Missing required view with ID: gridItemTitle". The constructor below
    // is reached only when both lookups return non-null.
    missingId: {
      missingId = "gridItemImage";
      IMImageView gridItemImage = rootView.findViewById(R.id.grid_item_image);
      if (gridItemImage == null) {
        break missingId;
      }

      missingId = "gridItemTitle";
      IMTextView gridItemTitle = rootView.findViewById(R.id.grid_item_title);
      if (gridItemTitle == null) {
        break missingId;
      }

      return new JobSimplePublishTypeGridItemBinding((IMRelativeLayout) rootView, gridItemImage,
          gridItemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
