/*
 * Gives typed access to the single text view of the company-name selection item layout. inflate
 * creates the view tree and passes its root to bind. bind finds the text view by ID and fails at
 * once when it is missing, so any binding it returns holds a non-null textView next to its
 * IMLinearLayout root.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * 选择企业，item
 */
public final class JobCompanyNameSelItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView textView;

  private JobCompanyNameSelItemBinding(@NonNull IMLinearLayout rootView, @NonNull IMTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCompanyNameSelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCompanyNameSelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params. The addView below
    // is the only attach path, and it throws if parent is null.
    View root = inflater.inflate(R.layout.job_company_name_sel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCompanyNameSelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.textView;
      missingId = "textView";
      IMTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // rootView must itself be an IMLinearLayout, or this cast throws ClassCastException.
      return new JobCompanyNameSelItemBinding((IMLinearLayout) rootView, textView);
    }
    // Reached only when textView is null, and the message then ends with "textView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
