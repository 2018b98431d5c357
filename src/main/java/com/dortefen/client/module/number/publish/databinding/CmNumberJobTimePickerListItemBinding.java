/*
 * Wraps the layout cm_number_job_time_picker_list_item, whose root is itself a TextView, so the
 * binding holds only that root and looks up no children. inflate builds the view and hands it to
 * bind, which casts it.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberJobTimePickerListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CmNumberJobTimePickerListItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberJobTimePickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberJobTimePickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_number_job_time_picker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberJobTimePickerListItemBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of id lookups here, since there are no child views to
    // verify.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    return new CmNumberJobTimePickerListItemBinding((TextView) rootView);
  }
}
