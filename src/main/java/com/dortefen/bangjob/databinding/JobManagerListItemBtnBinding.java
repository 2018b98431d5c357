/*
 * Wraps the job_manager_list_item_btn layout, whose root is itself an IMTextView with no bound
 * children, so the binding holds only that root. bind does no id lookups: it rejects a null view
 * and casts any other, so a root of another type fails with ClassCastException.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Easy access to views with given id and type.
 **/
public final class JobManagerListItemBtnBinding implements ViewBinding {
  @NonNull
  private final IMTextView rootView;

  private JobManagerListItemBtnBinding(@NonNull IMTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IMTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobManagerListItemBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobManagerListItemBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching happens in the addView below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.job_manager_list_item_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobManagerListItemBtnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new JobManagerListItemBtnBinding((IMTextView) rootView);
  }
}
