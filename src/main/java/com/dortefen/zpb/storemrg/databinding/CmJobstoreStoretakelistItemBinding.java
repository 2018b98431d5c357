/*
 * Binds a list item layout whose root LinearLayout also fills the jobJobManangerItem field, along
 * with two TextViews for a name and a type. Inflating goes through bind, which checks both text
 * views in order. If one is missing, bind throws a NullPointerException naming the first such
 * view.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreStoretakelistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field refers to the same object as rootView, because bind fills both from the one cast.
   */
  @NonNull
  public final LinearLayout jobJobManangerItem;

  @NonNull
  public final TextView jobStorelistNameTv;

  @NonNull
  public final TextView jobStorelistTypeTv;

  private CmJobstoreStoretakelistItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout jobJobManangerItem, @NonNull TextView jobStorelistNameTv,
      @NonNull TextView jobStorelistTypeTv) {
    this.rootView = rootView;
    this.jobJobManangerItem = jobJobManangerItem;
    this.jobStorelistNameTv = jobStorelistNameTv;
    this.jobStorelistTypeTv = jobStorelistTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreStoretakelistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreStoretakelistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params but is attached only by the addView below;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.cm_jobstore_storetakelist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreStoretakelistItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself becomes this field, with no id lookup, so it can never trigger the
      // missing-id break. A root that is not a LinearLayout fails here with ClassCastException
      // instead.
      LinearLayout jobJobManangerItem = (LinearLayout) rootView;

      // id is assigned before each lookup so that a break always leaves it naming the view that
      // was not found.
      id = R.id.job_storelist_name_tv;
      TextView jobStorelistNameTv = rootView.findViewById(id);
      if (jobStorelistNameTv == null) {
        break missingId;
      }

      id = R.id.job_storelist_type_tv;
      TextView jobStorelistTypeTv = rootView.findViewById(id);
      if (jobStorelistTypeTv == null) {
        break missingId;
      }

      return new CmJobstoreStoretakelistItemBinding((LinearLayout) rootView, jobJobManangerItem,
          jobStorelistNameTv, jobStorelistTypeTv);
    }
    // Only the two text view ids can reach this point, since the root never goes through an id
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
