/*
 * Binds the job_interest_list_nodata_new_view layout into a container the caller already owns,
 * exposing two tip text views, a button and a goManageTab text view. The layout's views are
 * inflated straight into parent, and bind then searches parent. So getRoot returns that container
 * rather than a view from the layout.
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

public final class JobInterestListNodataNewViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IMTextView goManageTab;

  @NonNull
  public final IMButton newBtn;

  @NonNull
  public final IMTextView newTipsDown;

  @NonNull
  public final IMTextView newTipsUp;

  private JobInterestListNodataNewViewBinding(@NonNull View rootView,
      @NonNull IMTextView goManageTab, @NonNull IMButton newBtn, @NonNull IMTextView newTipsDown,
      @NonNull IMTextView newTipsUp) {
    this.rootView = rootView;
    this.goManageTab = goManageTab;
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
  public static JobInterestListNodataNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation alone does not stop a null argument at runtime,
    // and without parent there is nothing to inflate into or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the given non-null root, so the layout's views end up
    // under parent.
    inflater.inflate(R.layout.job_interest_list_nodata_new_view, parent);
    // Binding against parent means findViewById searches every view under it. If parent already
    // held another view with one of these ids, the first match found may be that one.
    return bind(parent);
  }

  @NonNull
  public static JobInterestListNodataNewViewBinding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.go_manage_tab;
      missingId = "goManageTab";
      IMTextView goManageTab = rootView.findViewById(id);
      if (goManageTab == null) {
        break missingId;
      }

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

      // No cast here: rootView stays a plain View, so bind accepts any container.
      return new JobInterestListNodataNewViewBinding(rootView, goManageTab, newBtn, newTipsDown,
          newTipsUp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
