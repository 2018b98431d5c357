/*
 * Binds the ganji_name_filter_input_item layout to a typed holder that exposes its root
 * IMRelativeLayout and the ganjiInputJobName text view. Both inflate overloads end in bind. bind
 * looks the child up by ID and either builds the holder or throws a NullPointerException naming
 * the missing field.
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
import com.dortefen.bangjob.R;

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
    // The parent is passed only so the inflater can build layout params from it, and attaching is
    // done separately below. So attachToParent true requires a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.ganji_name_filter_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiNameFilterInputItemBinding bind(@NonNull View rootView) {
    String missingName;
    // missingName is set before each lookup, so a failed findViewById breaks out of this block
    // with the name of the field that was not found.
    missingId: {
      missingName = "ganjiInputJobName";
      IMTextView ganjiInputJobName = (IMTextView) rootView.findViewById(R.id.ganji_input_job_name);
      if (ganjiInputJobName == null) {
        break missingId;
      }

      return new GanjiNameFilterInputItemBinding((IMRelativeLayout) rootView, ganjiInputJobName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
