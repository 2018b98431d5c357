/*
 * Binds the cm_jobdetail_company_pic_item_view layout, a LinearLayout wrapping a single Fresco
 * SimpleDraweeView, into a final field. inflate builds the tree unattached, optionally adds it to
 * a parent, and calls bind. bind throws NullPointerException naming the field if the drawee view
 * is not found.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailCompanyPicItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.cm_jobdetail_company_pic_item. The binding only holds the drawee view; setting
   * its image is left to the caller.
   */
  @NonNull
  public final SimpleDraweeView cmJobdetailCompanyPicItem;

  private CmJobdetailCompanyPicItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView cmJobdetailCompanyPicItem) {
    this.rootView = rootView;
    this.cmJobdetailCompanyPicItem = cmJobdetailCompanyPicItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailCompanyPicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobdetailCompanyPicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; parent, if
    // any, supplies layout params.
    View root = inflater.inflate(R.layout.cm_jobdetail_company_pic_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailCompanyPicItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "cmJobdetailCompanyPicItem";
      SimpleDraweeView cmJobdetailCompanyPicItem = (SimpleDraweeView) rootView.findViewById(R.id.cm_jobdetail_company_pic_item);
      if (cmJobdetailCompanyPicItem == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout's root is a
      // different class.
      return new CmJobdetailCompanyPicItemViewBinding((LinearLayout) rootView,
          cmJobdetailCompanyPicItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
