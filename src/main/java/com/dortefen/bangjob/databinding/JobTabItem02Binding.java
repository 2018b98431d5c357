/*
 * Binds the job_tab_item_02 layout, giving typed access to an IMRelativeLayout named tabItem, a
 * text view and an image view under an IMRelativeLayout root. inflate reads the layout without
 * attaching it and passes the root to bind. bind looks up tabItem, tabItemText and tabUnreadIcon
 * in that order and builds the holder only if all three exist.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobTabItem02Binding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMRelativeLayout tabItem;

  @NonNull
  public final IMTextView tabItemText;

  @NonNull
  public final IMImageView tabUnreadIcon;

  private JobTabItem02Binding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout tabItem, @NonNull IMTextView tabItemText,
      @NonNull IMImageView tabUnreadIcon) {
    this.rootView = rootView;
    this.tabItem = tabItem;
    this.tabItemText = tabItemText;
    this.tabUnreadIcon = tabUnreadIcon;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobTabItem02Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobTabItem02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_tab_item_02, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, so bind still gets the layout root. A
      // null parent with the flag set fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobTabItem02Binding bind(@NonNull View rootView) {
    String missingId;
    // findViewById also checks the view it is called on, so these lookups cover rootView itself as
    // well as its descendants. The first null sends control to the throw with that view's name.
    missingId: {
      missingId = "tabItem";
      IMRelativeLayout tabItem = rootView.findViewById(R.id.tab_item);
      if (tabItem == null) {
        break missingId;
      }

      missingId = "tabItemText";
      IMTextView tabItemText = rootView.findViewById(R.id.tab_item_text);
      if (tabItemText == null) {
        break missingId;
      }

      missingId = "tabUnreadIcon";
      IMImageView tabUnreadIcon = rootView.findViewById(R.id.tab_unread_icon);
      if (tabUnreadIcon == null) {
        break missingId;
      }

      return new JobTabItem02Binding((IMRelativeLayout) rootView, tabItem, tabItemText,
          tabUnreadIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
