/*
 * Gives typed access to the phone dialog layout's cancel text, linear layout, scroll view and
 * title. Inflation always goes through bind, which checks every child view exists before it
 * constructs the binding. No state is shared between instances; each binding holds only the views
 * of one inflated tree.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class MeTabPagePhoneDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView meTabPhoneCancel;

  @NonNull
  public final LinearLayout meTabPhoneLinearlayout;

  @NonNull
  public final IMScrollView meTabPhoneScrollview;

  @NonNull
  public final IMTextView meTabPhoneTitle;

  private MeTabPagePhoneDialogBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView meTabPhoneCancel, @NonNull LinearLayout meTabPhoneLinearlayout,
      @NonNull IMScrollView meTabPhoneScrollview, @NonNull IMTextView meTabPhoneTitle) {
    this.rootView = rootView;
    this.meTabPhoneCancel = meTabPhoneCancel;
    this.meTabPhoneLinearlayout = meTabPhoneLinearlayout;
    this.meTabPhoneScrollview = meTabPhoneScrollview;
    this.meTabPhoneTitle = meTabPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeTabPagePhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the returned root is detached and laid out without container params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeTabPagePhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives the same result as attaching during
    // inflation, while still letting bind see the root itself. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.me_tab_page_phone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeTabPagePhoneDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked cancel, linear layout, scroll view, then title, and the first one not
    // found ends the block with its ID still in id. That ID feeds the error message below.
    missingId: {
      id = R.id.me_tab_phone_cancel;
      IMTextView meTabPhoneCancel = rootView.findViewById(id);
      if (meTabPhoneCancel == null) {
        break missingId;
      }

      id = R.id.me_tab_phone_linearlayout;
      LinearLayout meTabPhoneLinearlayout = rootView.findViewById(id);
      if (meTabPhoneLinearlayout == null) {
        break missingId;
      }

      id = R.id.me_tab_phone_scrollview;
      IMScrollView meTabPhoneScrollview = rootView.findViewById(id);
      if (meTabPhoneScrollview == null) {
        break missingId;
      }

      id = R.id.me_tab_phone_title;
      IMTextView meTabPhoneTitle = rootView.findViewById(id);
      if (meTabPhoneTitle == null) {
        break missingId;
      }

      // All four children were found, so the binding can be built; the root itself must be a
      // LinearLayout for this cast to pass.
      return new MeTabPagePhoneDialogBinding((LinearLayout) rootView, meTabPhoneCancel,
          meTabPhoneLinearlayout, meTabPhoneScrollview, meTabPhoneTitle);
    }
    // getResourceName gives a readable name for the absent ID, so the NullPointerException states
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
