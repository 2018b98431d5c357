/*
 * Binds the single text view of a personal_score_tab_item tree, rooted in an IMRelativeLayout,
 * through inflate then bind, failing fast if that view is absent.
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

public final class PersonalScoreTabItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView tabText;

  /**
   * Instances come only from bind, after the lookup returned a non-null view.
   */
  private PersonalScoreTabItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalScoreTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalScoreTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; addView below attaches it only when asked, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.personal_score_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalScoreTabItemBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // With one lookup, a break can only carry the name tabText to the throw.
    missingId: {
      id = R.id.tab_text;
      missingId = "tabText";
      IMTextView tabText = rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      // rootView must be an IMRelativeLayout, or the cast throws ClassCastException.
      return new PersonalScoreTabItemBinding((IMRelativeLayout) rootView, tabText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
