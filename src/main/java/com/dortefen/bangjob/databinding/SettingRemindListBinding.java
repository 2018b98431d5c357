/*
 * Binds the setting_remind_list layout, rooted in an IMLinearLayout, to typed fields for its
 * notice area, head bar and list. Both inflate overloads build the tree and feed it to bind. bind
 * looks up the three ids in order and throws NullPointerException naming the first absent one. The
 * private constructor is reached only when all three are found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class SettingRemindListBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * A nested IMRelativeLayout inside the IMLinearLayout root. Its own children are not bound here
   * and must be looked up through this view.
   */
  @NonNull
  public final IMRelativeLayout layoutNotice;

  @NonNull
  public final IMHeadBar remindHeadbar;

  @NonNull
  public final IMListView remindList;

  private SettingRemindListBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMRelativeLayout layoutNotice, @NonNull IMHeadBar remindHeadbar,
      @NonNull IMListView remindList) {
    this.rootView = rootView;
    this.layoutNotice = layoutNotice;
    this.remindHeadbar = remindHeadbar;
    this.remindList = remindList;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRemindListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment. The root's layout_ attributes take effect only once
    // the caller adds it to a parent that assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRemindListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the layout params, while adding to it is left to the flag below. A true flag
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.setting_remind_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRemindListBinding bind(@NonNull View rootView) {
    // Remembers the field being looked up so a missing view can be reported by name.
    String missingId;
    // Checks run notice, head bar, list. If the list and the head bar are both missing, the
    // message names only "remindHeadbar".
    missingId: {
      missingId = "layoutNotice";
      IMRelativeLayout layoutNotice = rootView.findViewById(R.id.layout_notice);
      if (layoutNotice == null) {
        break missingId;
      }

      missingId = "remindHeadbar";
      IMHeadBar remindHeadbar = rootView.findViewById(R.id.remind_headbar);
      if (remindHeadbar == null) {
        break missingId;
      }

      missingId = "remindList";
      IMListView remindList = rootView.findViewById(R.id.remind_list);
      if (remindList == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root other than IMLinearLayout surfaces
      // as ClassCastException here.
      return new SettingRemindListBinding((IMLinearLayout) rootView, layoutNotice, remindHeadbar,
          remindList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
