/*
 * Binds the job_interest_list_nojob_view layout into a caller-owned container, exposing a button
 * and two tip text views. inflate adds the layout's views to parent and binds against parent, so
 * the binding's root is that container.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobInterestListNojobViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IMButton newBtn;

  @NonNull
  public final IMTextView newTipsDown;

  @NonNull
  public final IMTextView newTipsUp;

  private JobInterestListNojobViewBinding(@NonNull View rootView, @NonNull IMButton newBtn,
      @NonNull IMTextView newTipsDown, @NonNull IMTextView newTipsUp) {
    this.rootView = rootView;
    this.newBtn = newBtn;
    this.newTipsDown = newTipsDown;
    this.newTipsUp = newTipsUp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JobInterestListNojobViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException named parent, since the layout must be attached
    // somewhere and bind needs that container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.job_interest_list_nojob_view, parent);
    // Passing parent rather than the inflated result makes the lookups cover all of parent's
    // descendants, including views that did not come from this layout.
    return bind(parent);
  }

  @NonNull
  public static JobInterestListNojobViewBinding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    int id;
    String missingId;
    missingId: {
      // Lookups run newBtn, newTipsDown, newTipsUp. A missing new_tips_down, for instance, breaks
      // out with missingId set to newTipsDown, and newTipsUp is never searched.
      id = R.id.new_btn;
      missingId = "newBtn";
      IMButton newBtn = rootView.findViewById(id);
      if (newBtn == null) {
        break missingId;
      }

      id = R.id.new_tips_down;
      missingId = "newTipsDown";
      IMTextView newTipsDown = rootView.findViewById(id);
      if (newTipsDown == null) {
        break missingId;
      }

      id = R.id.new_tips_up;
      missingId = "newTipsUp";
      IMTextView newTipsUp = rootView.findViewById(id);
      if (newTipsUp == null) {
        break missingId;
      }

      return new JobInterestListNojobViewBinding(rootView, newBtn, newTipsDown, newTipsUp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
