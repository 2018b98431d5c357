/*
 * Wraps the cm_comp_dtl_certify_list_view layout, a LinearLayout root around a single
 * RecyclerView. Inflation runs through bind, which finds that RecyclerView by ID or throws
 * NullPointerException naming it.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlCertifyListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only found here, with no adapter or layout manager attached. A caller must set both before the
   * list can display any items.
   */
  @NonNull
  public final RecyclerView layoutCompRecycleView;

  private CmCompDtlCertifyListViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView layoutCompRecycleView) {
    this.rootView = rootView;
    this.layoutCompRecycleView = layoutCompRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlCertifyListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlCertifyListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. The parent, if given, only shapes the root's layout
    // params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_certify_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlCertifyListViewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the first missing view can be reported.
    String missingId;
    missingId: {
      missingId = "layoutCompRecycleView";
      RecyclerView layoutCompRecycleView = rootView.findViewById(R.id.layout_comp_recycle_view);
      if (layoutCompRecycleView == null) {
        break missingId;
      }

      // With a single child there is one failure point before construction; the cast then requires
      // the root to be a LinearLayout.
      return new CmCompDtlCertifyListViewBinding((LinearLayout) rootView, layoutCompRecycleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
