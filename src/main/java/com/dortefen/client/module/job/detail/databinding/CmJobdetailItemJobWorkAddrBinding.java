/*
 * Holds the views of R.layout.cm_jobdetail_item_job_work_addr: a LinearLayout root, one ImageView
 * and two TextViews. inflate passes the new tree to bind, which either returns an instance with
 * all three children or throws. Holders of an instance can therefore use the fields without null
 * checks.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailItemJobWorkAddrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView txtArea;

  @NonNull
  public final TextView txtDetail;

  /**
   * txtArea and txtDetail are both TextViews, so swapping them in this argument list would still
   * compile but bind the wrong views.
   */
  private CmJobdetailItemJobWorkAddrBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelected, @NonNull TextView txtArea, @NonNull TextView txtDetail) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.txtArea = txtArea;
    this.txtDetail = txtDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailItemJobWorkAddrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the root is inflated detached, with layout
   * params built for parent, then added at the end of parent's children by addView.
   */
  @NonNull
  public static CmJobdetailItemJobWorkAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobdetail_item_job_work_addr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailItemJobWorkAddrBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its field name.
    String missingId;
    // Lookups run imgSelected, txtArea, txtDetail, and the first absent one ends the search. A
    // layout lacking both txt_area and txt_detail reports only txtArea.
    missingId: {
      missingId = "imgSelected";
      ImageView imgSelected = (ImageView) rootView.findViewById(R.id.img_selected);
      if (imgSelected == null) {
        break missingId;
      }

      missingId = "txtArea";
      TextView txtArea = (TextView) rootView.findViewById(R.id.txt_area);
      if (txtArea == null) {
        break missingId;
      }

      missingId = "txtDetail";
      TextView txtDetail = (TextView) rootView.findViewById(R.id.txt_detail);
      if (txtDetail == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new CmJobdetailItemJobWorkAddrBinding((LinearLayout) rootView, imgSelected, txtArea,
          txtDetail);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
