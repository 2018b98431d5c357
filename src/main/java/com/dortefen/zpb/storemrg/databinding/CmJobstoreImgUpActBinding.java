/*
 * Binds a screen layout whose LinearLayout root holds a RecyclerView and a JobStoreHeadBar header,
 * both required and looked up by ID in bind.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;

public final class CmJobstoreImgUpActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cmmpImgRv;

  @NonNull
  public final JobStoreHeadBar compHeader;

  /**
   * Called only from bind, with both views already checked for null.
   */
  private CmJobstoreImgUpActBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cmmpImgRv, @NonNull JobStoreHeadBar compHeader) {
    this.rootView = rootView;
    this.cmmpImgRv = cmmpImgRv;
    this.compHeader = compHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreImgUpActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreImgUpActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does. A true attachToParent therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobstore_img_up_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreImgUpActBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up first and the header second. The first null result breaks out, so only
    // one missing ID is ever reported.
    missingId: {
      id = R.id.cmmp_img_rv;
      RecyclerView cmmpImgRv = rootView.findViewById(id);
      if (cmmpImgRv == null) {
        break missingId;
      }

      id = R.id.compHeader;
      // A view with this ID that is not a JobStoreHeadBar or a subclass makes this assignment
      // throw ClassCastException.
      JobStoreHeadBar compHeader = rootView.findViewById(id);
      if (compHeader == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to succeed.
      return new CmJobstoreImgUpActBinding((LinearLayout) rootView, cmmpImgRv, compHeader);
    }
    // Builds the error text from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
