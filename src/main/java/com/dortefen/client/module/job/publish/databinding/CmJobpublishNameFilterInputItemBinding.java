/*
 * Binds the cm_jobpublish_name_filter_input_item layout, whose IMRelativeLayout root holds one
 * IMTextView. inflate builds the tree and passes its root to bind. bind finds the text view by ID
 * and either wraps both views or throws NullPointerException naming the missing field.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishNameFilterInputItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobInputJobName;

  /**
   * Private; instances come only from bind, after the text view lookup has returned a non-null
   * view.
   */
  private CmJobpublishNameFilterInputItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobInputJobName) {
    this.rootView = rootView;
    this.jobInputJobName = jobInputJobName;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishNameFilterInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishNameFilterInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false sizes the root from parent's layout parameters while
    // still returning the root itself. Attaching, when asked, happens separately below.
    View root = inflater.inflate(R.layout.cm_jobpublish_name_filter_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishNameFilterInputItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the error names the first missing view.
    int id;
    String missingId;
    // With a single lookup, the block exits to the throw only when job_input_job_name is absent,
    // so the message then ends in "jobInputJobName".
    missingId: {
      id = R.id.job_input_job_name;
      missingId = "jobInputJobName";
      IMTextView jobInputJobName = rootView.findViewById(id);
      if (jobInputJobName == null) {
        break missingId;
      }

      // The layout root must be an IMRelativeLayout; another root type throws ClassCastException
      // here.
      return new CmJobpublishNameFilterInputItemBinding((IMRelativeLayout) rootView,
          jobInputJobName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
