/*
 * Binds the ganji_name_filter_input_item layout, whose IMRelativeLayout root must contain one
 * IMTextView with ID ganji_input_job_name. Callers inflate through either inflate overload, which
 * ends in bind, or call bind directly on an existing view; bind fails with an exception rather
 * than returning a partly filled binding.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.ganji.job.R;

public final class GanjiNameFilterInputItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView ganjiInputJobName;

  private GanjiNameFilterInputItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView ganjiInputJobName) {
    this.rootView = rootView;
    this.ganjiInputJobName = ganjiInputJobName;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiNameFilterInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiNameFilterInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps root as the inflated layout itself; attaching is done by hand afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.ganji_name_filter_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiNameFilterInputItemBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      missingId = "ganjiInputJobName";
      IMTextView ganjiInputJobName = rootView.findViewById(R.id.ganji_input_job_name);
      if (ganjiInputJobName == null) {
        break missing;
      }

      // Casting to IMRelativeLayout means bind accepts only views of that type, or a
      // ClassCastException is thrown.
      return new GanjiNameFilterInputItemBinding((IMRelativeLayout) rootView, ganjiInputJobName);
    }
    // Reached only when ganji_input_job_name is absent; the message then ends with
    // "ganjiInputJobName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
