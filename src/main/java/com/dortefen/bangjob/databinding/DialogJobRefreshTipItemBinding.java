/*
 * Wraps one row of the dialog_job_refresh_tip_item layout: a divider view and three text views
 * under an IMRelativeLayout root. inflate builds the row and passes it to bind. bind resolves the
 * four children by ID and either returns a binding with every field set or throws a
 * NullPointerException naming the first view it could not find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class DialogJobRefreshTipItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMView divderLine;

  @NonNull
  public final IMTextView jobDesc;

  @NonNull
  public final IMTextView jobName;

  @NonNull
  public final IMTextView refreshNum;

  private DialogJobRefreshTipItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMView divderLine, @NonNull IMTextView jobDesc, @NonNull IMTextView jobName,
      @NonNull IMTextView refreshNum) {
    this.rootView = rootView;
    this.divderLine = divderLine;
    this.jobDesc = jobDesc;
    this.jobName = jobName;
    this.refreshNum = refreshNum;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobRefreshTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobRefreshTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Because attachToRoot is false,
    // the returned view is the row itself and not the parent, which is what bind's cast relies on.
    View root = inflater.inflate(R.layout.dialog_job_refresh_tip_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null, as in a call
      // like inflate(inflater, null, true).
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobRefreshTipItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and stops at the first one that is missing.
    int id;
    String missingView;
    missingId: {
      id = R.id.divder_line;
      missingView = "divderLine";
      IMView divderLine = rootView.findViewById(id);
      if (divderLine == null) {
        break missingId;
      }

      id = R.id.job_desc;
      missingView = "jobDesc";
      IMTextView jobDesc = rootView.findViewById(id);
      if (jobDesc == null) {
        break missingId;
      }

      id = R.id.job_name;
      missingView = "jobName";
      IMTextView jobName = rootView.findViewById(id);
      if (jobName == null) {
        break missingId;
      }

      id = R.id.refresh_num;
      missingView = "refreshNum";
      IMTextView refreshNum = rootView.findViewById(id);
      if (refreshNum == null) {
        break missingId;
      }

      // Reached only after all four lookups are non-null. The constructor then stores them
      // unchanged, and the instance never changes them.
      return new DialogJobRefreshTipItemBinding((IMRelativeLayout) rootView, divderLine, jobDesc,
          jobName, refreshNum);
    }
    // The message names the first absent view in lookup order. For example, if job_name and
    // refresh_num are both missing, the message ends in jobName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
