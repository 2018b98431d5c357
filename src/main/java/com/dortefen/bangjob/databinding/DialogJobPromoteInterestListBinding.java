/*
 * Binds the two IMTextView children of the dialog_job_promote_interest_list layout, whose root is
 * a RelativeLayout. inflate builds the tree from the layout resource, attaches it only on request,
 * and passes it to bind. bind finds jobPromoteInterestBtn and then jobPromoteInterestTitleTv by ID
 * and builds the binding only when both exist. Otherwise it throws a NullPointerException naming
 * the first ID that was not found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobPromoteInterestListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView jobPromoteInterestBtn;

  @NonNull
  public final IMTextView jobPromoteInterestTitleTv;

  private DialogJobPromoteInterestListBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView jobPromoteInterestBtn, @NonNull IMTextView jobPromoteInterestTitleTv) {
    this.rootView = rootView;
    this.jobPromoteInterestBtn = jobPromoteInterestBtn;
    this.jobPromoteInterestTitleTv = jobPromoteInterestTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobPromoteInterestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobPromoteInterestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params, while false defers attaching to
    // the check below. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_job_promote_interest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobPromoteInterestListBinding bind(@NonNull View rootView) {
    int id;
    // The button is checked first. If both views are absent, the message names
    // job_promote_interest_btn, and the title lookup is skipped.
    missingId: {
      id = R.id.job_promote_interest_btn;
      IMTextView jobPromoteInterestBtn = rootView.findViewById(id);
      if (jobPromoteInterestBtn == null) {
        break missingId;
      }

      id = R.id.job_promote_interest_title_tv;
      IMTextView jobPromoteInterestTitleTv = rootView.findViewById(id);
      if (jobPromoteInterestTitleTv == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new DialogJobPromoteInterestListBinding((RelativeLayout) rootView, jobPromoteInterestBtn,
          jobPromoteInterestTitleTv);
    }
    // Only reached after a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
