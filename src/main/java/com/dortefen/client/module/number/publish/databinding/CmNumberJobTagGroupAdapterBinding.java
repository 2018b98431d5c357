/*
 * Inflates or wraps the layout cm_number_job_tag_group_adapter and holds typed references to its
 * root LinearLayout, a TextView and a GroupAutoBreakView. Both inflate overloads end in bind,
 * which looks up each required child by id and throws if one is absent, so a returned instance has
 * every field set. The binding keeps no other state, and callers read the public fields after
 * inflating or binding.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.GroupAutoBreakView;

public final class CmNumberJobTagGroupAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newCategoryFirstName;

  @NonNull
  public final GroupAutoBreakView newCategorySecondRv;

  private CmNumberJobTagGroupAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newCategoryFirstName, @NonNull GroupAutoBreakView newCategorySecondRv) {
    this.rootView = rootView;
    this.newCategoryFirstName = newCategoryFirstName;
    this.newCategorySecondRv = newCategorySecondRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberJobTagGroupAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberJobTagGroupAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards still lets a non-null parent supply layout
    // params. Parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cm_number_job_tag_group_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberJobTagGroupAdapterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // Each lookup assigns id before searching, so breaking out of this block leaves id naming the
    // first missing view. For example, if new_category_second_rv is absent, the message carries
    // that name.
    missingId: {
      id = R.id.new_category_first_name;
      TextView newCategoryFirstName = rootView.findViewById(id);
      if (newCategoryFirstName == null) {
        break missingId;
      }

      id = R.id.new_category_second_rv;
      GroupAutoBreakView newCategorySecondRv = rootView.findViewById(id);
      if (newCategorySecondRv == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, and it throws ClassCastException if the
      // root is not a LinearLayout.
      return new CmNumberJobTagGroupAdapterBinding((LinearLayout) rootView, newCategoryFirstName,
          newCategorySecondRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
