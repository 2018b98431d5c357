/*
 * Binds the cm_comp_dtl_tag_cell_item_view layout: a LinearLayout root with one TextView child,
 * tagCellItemContent. inflate builds the tree, and bind resolves that child, throwing if it is
 * absent.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlTagCellItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tagCellItemContent;

  private CmCompDtlTagCellItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tagCellItemContent) {
    this.rootView = rootView;
    this.tagCellItemContent = tagCellItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlTagCellItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlTagCellItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.cm_comp_dtl_tag_cell_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlTagCellItemViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Because the name is stored before the lookup, the throw below reports "tagCellItemContent"
      // when the ID is absent.
      missingId = "tagCellItemContent";
      TextView tagCellItemContent = rootView.findViewById(R.id.tag_cell_item_content);
      if (tagCellItemContent == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes bind is given the layout's root; a root of any
      // other type throws ClassCastException.
      return new CmCompDtlTagCellItemViewBinding((LinearLayout) rootView, tagCellItemContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
