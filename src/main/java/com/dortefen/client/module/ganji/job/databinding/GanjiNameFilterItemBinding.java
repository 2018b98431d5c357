/*
 * Binds the ganji_name_filter_item layout: an IMRelativeLayout root holding two IMTextViews,
 * ganjiFilterNameTxt and ganjiSecondCategoryName. Both inflate overloads funnel into bind, which
 * finds the two children by ID, in that order, and constructs the binding only when both exist.
 * Otherwise it throws a NullPointerException that names the first missing field.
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

public final class GanjiNameFilterItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView ganjiFilterNameTxt;

  @NonNull
  public final IMTextView ganjiSecondCategoryName;

  private GanjiNameFilterItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView ganjiFilterNameTxt, @NonNull IMTextView ganjiSecondCategoryName) {
    this.rootView = rootView;
    this.ganjiFilterNameTxt = ganjiFilterNameTxt;
    this.ganjiSecondCategoryName = ganjiSecondCategoryName;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiNameFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiNameFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects; when
    // attachToParent is true the next lines add it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.ganji_name_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiNameFilterItemBinding bind(@NonNull View rootView) {
    String missingId;
    missing: {
      // Checked first, so if both IDs are absent the error names this field and not
      // ganjiSecondCategoryName.
      missingId = "ganjiFilterNameTxt";
      IMTextView ganjiFilterNameTxt = rootView.findViewById(R.id.ganji_filter_name_txt);
      if (ganjiFilterNameTxt == null) {
        break missing;
      }

      missingId = "ganjiSecondCategoryName";
      IMTextView ganjiSecondCategoryName = rootView.findViewById(R.id.ganji_second_category_name);
      if (ganjiSecondCategoryName == null) {
        break missing;
      }

      // Both lookups succeeded by this point; the cast still fails with ClassCastException if
      // rootView is not an IMRelativeLayout.
      return new GanjiNameFilterItemBinding((IMRelativeLayout) rootView, ganjiFilterNameTxt,
          ganjiSecondCategoryName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
