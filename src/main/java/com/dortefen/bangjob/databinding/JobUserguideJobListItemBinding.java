/*
 * Holds typed references to the four IMTextView fields in the job_userguide_job_list_item layout,
 * under a RelativeLayout root. Both inflate overloads build the tree and call bind. bind looks the
 * children up one by one and returns a holder only when all are present. Otherwise it throws,
 * naming the first missing id.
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

public final class JobUserguideJobListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView tvUsergudieJobBtn;

  @NonNull
  public final IMTextView tvUsergudieJobDesc;

  @NonNull
  public final IMTextView tvUsergudieJobTime;

  @NonNull
  public final IMTextView tvUsergudieJobTitle;

  private JobUserguideJobListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView tvUsergudieJobBtn, @NonNull IMTextView tvUsergudieJobDesc,
      @NonNull IMTextView tvUsergudieJobTime, @NonNull IMTextView tvUsergudieJobTitle) {
    this.rootView = rootView;
    this.tvUsergudieJobBtn = tvUsergudieJobBtn;
    this.tvUsergudieJobDesc = tvUsergudieJobDesc;
    this.tvUsergudieJobTime = tvUsergudieJobTime;
    this.tvUsergudieJobTitle = tvUsergudieJobTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobUserguideJobListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobUserguideJobListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false. Adding it to
    // the parent is done by hand, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.job_userguide_job_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobUserguideJobListItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is button, description, time, title. If, say, the description view is absent, the
    // block exits with id equal to R.id.tv_usergudie_job_desc, and the time and title views are
    // never searched.
    missingId: {
      id = R.id.tv_usergudie_job_btn;
      IMTextView tvUsergudieJobBtn = rootView.findViewById(id);
      if (tvUsergudieJobBtn == null) {
        break missingId;
      }

      id = R.id.tv_usergudie_job_desc;
      IMTextView tvUsergudieJobDesc = rootView.findViewById(id);
      if (tvUsergudieJobDesc == null) {
        break missingId;
      }

      id = R.id.tv_usergudie_job_time;
      IMTextView tvUsergudieJobTime = rootView.findViewById(id);
      if (tvUsergudieJobTime == null) {
        break missingId;
      }

      id = R.id.tv_usergudie_job_title;
      IMTextView tvUsergudieJobTitle = rootView.findViewById(id);
      if (tvUsergudieJobTitle == null) {
        break missingId;
      }

      // Every field is non-null at this point. The cast requires a RelativeLayout root and throws
      // ClassCastException for any other type.
      return new JobUserguideJobListItemBinding((RelativeLayout) rootView, tvUsergudieJobBtn,
          tvUsergudieJobDesc, tvUsergudieJobTime, tvUsergudieJobTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
