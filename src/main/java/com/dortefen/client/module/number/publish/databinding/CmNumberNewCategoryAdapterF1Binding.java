/*
 * Binds the layout cm_number_new_category_adapter_f1, holding its LinearLayout root, the TextView
 * newCategoryFirstName and the GroupAutoBreakView newCategorySecondRv. It has the same field set
 * as the job tag group binding but reads a different layout resource. Either inflate overload
 * funnels into bind, so every instance returned has both children resolved.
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

public final class CmNumberNewCategoryAdapterF1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newCategoryFirstName;

  @NonNull
  public final GroupAutoBreakView newCategorySecondRv;

  private CmNumberNewCategoryAdapterF1Binding(@NonNull LinearLayout rootView,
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
  public static CmNumberNewCategoryAdapterF1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberNewCategoryAdapterF1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout params without attaching.
    // Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_number_new_category_adapter_f1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberNewCategoryAdapterF1Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // A break from this labeled block skips construction and falls through to the throw, with id
    // still set to the view that was missing.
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

      // The root is cast only here, after both children are found, and a different root type
      // throws ClassCastException.
      return new CmNumberNewCategoryAdapterF1Binding((LinearLayout) rootView, newCategoryFirstName,
          newCategorySecondRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
