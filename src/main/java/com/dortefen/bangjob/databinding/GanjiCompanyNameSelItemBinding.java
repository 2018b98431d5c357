/*
 * Wraps a one-child layout: an IMLinearLayout root around a single IMTextView found at
 * R.id.textView. Both inflate methods end in bind, which throws if that view is missing and
 * otherwise calls the private constructor.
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

public final class GanjiCompanyNameSelItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView textView;

  private GanjiCompanyNameSelItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiCompanyNameSelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiCompanyNameSelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params without attaching; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ganji_company_name_sel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiCompanyNameSelItemBinding bind(@NonNull View rootView) {
    // With only one view there is no label block; the missing name is written directly into the
    // throw below.
    IMTextView textView = rootView.findViewById(R.id.textView);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textView"));
    }

    // Throws ClassCastException if the root of the inflated or supplied view is not an
    // IMLinearLayout.
    return new GanjiCompanyNameSelItemBinding((IMLinearLayout) rootView, textView);
  }
}
