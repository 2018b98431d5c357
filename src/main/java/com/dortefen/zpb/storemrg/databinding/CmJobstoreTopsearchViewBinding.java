/*
 * Binds a search bar layout whose root LinearLayout also fills the jobStoreSearchLayout field,
 * with a clear icon and a text view found by id inside it. Either inflate overload passes the new
 * root to bind, which requires both children. Bind throws a NullPointerException naming the first
 * missing child.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreTopsearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView jobStoreListClear;

  @NonNull
  public final TextView jobStoreListEt;

  /**
   * This field refers to the same object as rootView; it is assigned from the root, not looked up
   * by id.
   */
  @NonNull
  public final LinearLayout jobStoreSearchLayout;

  private CmJobstoreTopsearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView jobStoreListClear, @NonNull TextView jobStoreListEt,
      @NonNull LinearLayout jobStoreSearchLayout) {
    this.rootView = rootView;
    this.jobStoreListClear = jobStoreListClear;
    this.jobStoreListEt = jobStoreListEt;
    this.jobStoreSearchLayout = jobStoreSearchLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreTopsearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreTopsearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but attached only by the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_jobstore_topsearch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreTopsearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the clear icon is missing, bind stops here and the text view is never looked up; the
      // message names only this id.
      id = R.id.job_store_list_clear;
      ImageView jobStoreListClear = rootView.findViewById(id);
      if (jobStoreListClear == null) {
        break missingId;
      }

      id = R.id.job_store_list_et;
      TextView jobStoreListEt = rootView.findViewById(id);
      if (jobStoreListEt == null) {
        break missingId;
      }

      // The root is reused as this field after both lookups succeed. A root of another type throws
      // ClassCastException here, not the missing-view exception.
      LinearLayout jobStoreSearchLayout = (LinearLayout) rootView;

      return new CmJobstoreTopsearchViewBinding((LinearLayout) rootView, jobStoreListClear,
          jobStoreListEt, jobStoreSearchLayout);
    }
    // Reached only from a failed lookup, with id holding that view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
