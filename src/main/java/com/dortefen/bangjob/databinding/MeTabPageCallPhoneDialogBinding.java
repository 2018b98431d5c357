/*
 * Binds the call-phone dialog layout's cancel text, inner linear layout, scroll view and title to
 * typed final fields, so callers skip their own lookups. Both inflate overloads create the view
 * tree and then hand its root to bind, which finds each child by ID and builds the binding through
 * the private constructor. A binding is fixed once built, so each inflated view tree gets its own
 * instance.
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

public final class MeTabPageCallPhoneDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView meTabCallPhoneCancel;

  @NonNull
  public final LinearLayout meTabCallPhoneLinearlayout;

  @NonNull
  public final IMScrollView meTabCallPhoneScrollview;

  @NonNull
  public final IMTextView meTabCallPhoneTitle;

  private MeTabPageCallPhoneDialogBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView meTabCallPhoneCancel, @NonNull LinearLayout meTabCallPhoneLinearlayout,
      @NonNull IMScrollView meTabCallPhoneScrollview, @NonNull IMTextView meTabCallPhoneTitle) {
    this.rootView = rootView;
    this.meTabCallPhoneCancel = meTabCallPhoneCancel;
    this.meTabCallPhoneLinearlayout = meTabCallPhoneLinearlayout;
    this.meTabCallPhoneScrollview = meTabCallPhoneScrollview;
    this.meTabCallPhoneTitle = meTabCallPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeTabPageCallPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeTabPageCallPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout params here.
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.me_tab_page_call_phone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeTabPageCallPhoneDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before its null check, so a break leaves id holding the
    // first absent view. For example, if the cancel view is present but the linear layout is not,
    // the exception names the linear layout.
    missingId: {
      id = R.id.me_tab_call_phone_cancel;
      IMTextView meTabCallPhoneCancel = rootView.findViewById(id);
      if (meTabCallPhoneCancel == null) {
        break missingId;
      }

      id = R.id.me_tab_call_phone_linearlayout;
      LinearLayout meTabCallPhoneLinearlayout = rootView.findViewById(id);
      if (meTabCallPhoneLinearlayout == null) {
        break missingId;
      }

      id = R.id.me_tab_call_phone_scrollview;
      IMScrollView meTabCallPhoneScrollview = rootView.findViewById(id);
      if (meTabCallPhoneScrollview == null) {
        break missingId;
      }

      id = R.id.me_tab_call_phone_title;
      IMTextView meTabCallPhoneTitle = rootView.findViewById(id);
      if (meTabCallPhoneTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root fails
      // here with ClassCastException.
      return new MeTabPageCallPhoneDialogBinding((LinearLayout) rootView, meTabCallPhoneCancel,
          meTabCallPhoneLinearlayout, meTabCallPhoneScrollview, meTabCallPhoneTitle);
    }
    // Turns the numeric ID into its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
