/*
 * Binds the letter-indexed list screen: a header bar, a list, a side index bar and a text view,
 * all under a LinearLayout root. inflate creates the tree from the layout resource and delegates
 * to bind. bind checks the four children in order and returns a binding only when all are present.
 * Otherwise it throws NullPointerException carrying the name of the first absent one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.sortlist.IMSideBar;
import com.dortefen.bangjob.R;

public final class CommonSelectListWithLetterActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; holds the same object bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView commonSelectListWithLetterDialogTv;

  @NonNull
  public final IMHeadBar commonSelectListWithLetterHeader;

  /**
   * The side index bar type comes from the sortlist package; findViewById's result is cast to it
   * on assignment, so the matching layout element must be that class or a subclass.
   */
  @NonNull
  public final IMSideBar commonSelectListWithLetterIndex;

  @NonNull
  public final IMListView commonSelectListWithLetterLv;

  private CommonSelectListWithLetterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView commonSelectListWithLetterDialogTv,
      @NonNull IMHeadBar commonSelectListWithLetterHeader,
      @NonNull IMSideBar commonSelectListWithLetterIndex, @NonNull IMListView commonSelectListWithLetterLv) {
    this.rootView = rootView;
    this.commonSelectListWithLetterDialogTv = commonSelectListWithLetterDialogTv;
    this.commonSelectListWithLetterHeader = commonSelectListWithLetterHeader;
    this.commonSelectListWithLetterIndex = commonSelectListWithLetterIndex;
    this.commonSelectListWithLetterLv = commonSelectListWithLetterLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectListWithLetterActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent-derived layout params;
    // placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectListWithLetterActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is decided by the flag on the next line
    // instead.
    View root = inflater.inflate(R.layout.common_select_list_with_letter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectListWithLetterActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingName;
    // Lookups run in field order and stop at the first null, so at most one missing view is ever
    // reported per call.
    missingId: {
      id = R.id.common_select_list_with_letter_dialog_tv;
      missingName = "commonSelectListWithLetterDialogTv";
      IMTextView commonSelectListWithLetterDialogTv = rootView.findViewById(id);
      if (commonSelectListWithLetterDialogTv == null) {
        break missingId;
      }

      id = R.id.common_select_list_with_letter_header;
      missingName = "commonSelectListWithLetterHeader";
      IMHeadBar commonSelectListWithLetterHeader = rootView.findViewById(id);
      if (commonSelectListWithLetterHeader == null) {
        break missingId;
      }

      id = R.id.common_select_list_with_letter_index;
      missingName = "commonSelectListWithLetterIndex";
      // Example: a layout with the dialog text view and header but no index bar fails here. The
      // exception names commonSelectListWithLetterIndex, and the list is never looked up.
      IMSideBar commonSelectListWithLetterIndex = rootView.findViewById(id);
      if (commonSelectListWithLetterIndex == null) {
        break missingId;
      }

      id = R.id.common_select_list_with_letter_lv;
      missingName = "commonSelectListWithLetterLv";
      IMListView commonSelectListWithLetterLv = rootView.findViewById(id);
      if (commonSelectListWithLetterLv == null) {
        break missingId;
      }

      return new CommonSelectListWithLetterActivityBinding((LinearLayout) rootView,
          commonSelectListWithLetterDialogTv, commonSelectListWithLetterHeader,
          commonSelectListWithLetterIndex, commonSelectListWithLetterLv);
    }
    // Reached only via break, with missingName holding the last name assigned before the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
