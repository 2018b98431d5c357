/*
 * Gives typed references to the arrow, content, count and title views of the quick-handler list
 * item layout. An inflate overload builds R.layout.job_workbench_list_quick_handler_item and
 * passes its root to bind. bind finds the four views by ID and wraps them together with the root.
 * bind also works on a tree inflated elsewhere, as long as its root is an IMLinearLayout. If any
 * of the four views is missing, bind throws instead of returning a partly filled binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobWorkbenchListQuickHandlerItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMImageView itemQuickArrowIv;

  @NonNull
  public final IMTextView itemQuickContentTv;

  @NonNull
  public final IMTextView itemQuickCountTv;

  @NonNull
  public final IMTextView itemQuickTitleTv;

  /**
   * Private, so an instance exists only after bind has found all four views.
   */
  private JobWorkbenchListQuickHandlerItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView itemQuickArrowIv, @NonNull IMTextView itemQuickContentTv,
      @NonNull IMTextView itemQuickCountTv, @NonNull IMTextView itemQuickTitleTv) {
    this.rootView = rootView;
    this.itemQuickArrowIv = itemQuickArrowIv;
    this.itemQuickContentTv = itemQuickContentTv;
    this.itemQuickCountTv = itemQuickCountTv;
    this.itemQuickTitleTv = itemQuickTitleTv;
  }

  /**
   * Returns the root with its concrete IMLinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobWorkbenchListQuickHandlerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobWorkbenchListQuickHandlerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; parent only
    // lends LayoutParams, and when attachToParent is true it must be non-null for addView.
    View root = inflater.inflate(R.layout.job_workbench_list_quick_handler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobWorkbenchListQuickHandlerItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view breaks out with its name.
    int id;
    String missingName;
    // Lookups run in field order; the first null breaks to the throw, so later views are never
    // looked up.
    missingId: {
      id = R.id.item_quick_arrow_iv;
      missingName = "itemQuickArrowIv";
      IMImageView itemQuickArrowIv = rootView.findViewById(id);
      if (itemQuickArrowIv == null) {
        break missingId;
      }

      id = R.id.item_quick_content_tv;
      missingName = "itemQuickContentTv";
      IMTextView itemQuickContentTv = rootView.findViewById(id);
      if (itemQuickContentTv == null) {
        break missingId;
      }

      id = R.id.item_quick_count_tv;
      missingName = "itemQuickCountTv";
      IMTextView itemQuickCountTv = rootView.findViewById(id);
      if (itemQuickCountTv == null) {
        break missingId;
      }

      id = R.id.item_quick_title_tv;
      missingName = "itemQuickTitleTv";
      IMTextView itemQuickTitleTv = rootView.findViewById(id);
      if (itemQuickTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not an IMLinearLayout.
      return new JobWorkbenchListQuickHandlerItemBinding((IMLinearLayout) rootView, itemQuickArrowIv,
          itemQuickContentTv, itemQuickCountTv, itemQuickTitleTv);
    }
    // Names the first missing field, e.g. "Missing required view with ID: itemQuickCountTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
