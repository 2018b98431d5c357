/*
 * Holds a typed reference to the one IMTextView in the job_userguide_job_list_group layout, under
 * a RelativeLayout root. Both inflate overloads build the tree and pass it to bind. bind resolves
 * the child by id and returns the holder, or throws NullPointerException with the child's resource
 * name if it is missing.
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

public final class JobUserguideJobListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView tvUsergudieJobGroup;

  private JobUserguideJobListGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView tvUsergudieJobGroup) {
    this.rootView = rootView;
    this.tvUsergudieJobGroup = tvUsergudieJobGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobUserguideJobListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobUserguideJobListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the layout root reaches bind. A non-null parent is
    // needed only when attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.job_userguide_job_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobUserguideJobListGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_usergudie_job_group;
      IMTextView tvUsergudieJobGroup = rootView.findViewById(id);
      if (tvUsergudieJobGroup == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if bind is handed a root of another
      // type, even after the child was found.
      return new JobUserguideJobListGroupBinding((RelativeLayout) rootView, tvUsergudieJobGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
