/*
 * Binds the cm_jobdetail_company_pic_view layout, a LinearLayout with one RecyclerView, into a
 * final field set by a private constructor. inflate creates the tree unattached and adds it to a
 * parent on request. bind then looks up R.id.cm_jobdetail_pic and throws NullPointerException with
 * the field name if it is absent.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailCompanyPicViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cmJobdetailPic;

  private CmJobdetailCompanyPicViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cmJobdetailPic) {
    this.rootView = rootView;
    this.cmJobdetailPic = cmJobdetailPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailCompanyPicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root has no layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobdetailCompanyPicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobdetail_company_pic_view, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailCompanyPicViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      missingId = "cmJobdetailPic";
      RecyclerView cmJobdetailPic = (RecyclerView) rootView.findViewById(R.id.cm_jobdetail_pic);
      if (cmJobdetailPic == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the root is another class.
      return new CmJobdetailCompanyPicViewBinding((LinearLayout) rootView, cmJobdetailPic);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
