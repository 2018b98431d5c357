/*
 * Binds the ganji_name_filter_item layout, holding its root IMRelativeLayout and two text views,
 * ganjiFilterNameTxt and ganjiSecondCategoryName. The one-argument inflate passes no parent and no
 * attach. The three-argument inflate inflates the layout and can add the root to the parent. Both
 * end in bind, which finds the children in a fixed order and throws on the first one missing.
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
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiNameFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ganji_name_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiNameFilterItemBinding bind(@NonNull View rootView) {
    String missingName;
    // Lookups run in field order. For example, if ganji_filter_name_txt exists but
    // ganji_second_category_name does not, missingName is "ganjiSecondCategoryName" when the break
    // fires. The exception then reads "Missing required view with ID: ganjiSecondCategoryName".
    missingId: {
      missingName = "ganjiFilterNameTxt";
      IMTextView ganjiFilterNameTxt = (IMTextView) rootView.findViewById(R.id.ganji_filter_name_txt);
      if (ganjiFilterNameTxt == null) {
        break missingId;
      }

      missingName = "ganjiSecondCategoryName";
      IMTextView ganjiSecondCategoryName = (IMTextView) rootView.findViewById(R.id.ganji_second_category_name);
      if (ganjiSecondCategoryName == null) {
        break missingId;
      }

      return new GanjiNameFilterItemBinding((IMRelativeLayout) rootView, ganjiFilterNameTxt,
          ganjiSecondCategoryName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
