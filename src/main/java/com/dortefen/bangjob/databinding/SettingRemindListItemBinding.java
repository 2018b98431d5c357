/*
 * Binds the setting_remind_list_item layout to typed fields for an inner linear container, a
 * toggle button and two title texts under an IMLinearLayout root. inflate creates the tree and
 * passes it to bind. bind looks up each id in order and throws NullPointerException with the name
 * of the first one absent. Since the constructor is private, every field of an instance is
 * non-null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.togglebutton.IMToggleButton;
import com.dortefen.bangjob.R;

public final class SettingRemindListItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Same type as the root. findViewById also matches the view it is called on, so if the root
   * itself carries this id, this field and getRoot() are the same object.
   */
  @NonNull
  public final IMLinearLayout containerLinear;

  /**
   * An IMToggleButton, so its on/off state is read and set through that class, not through a
   * standard checkable widget.
   */
  @NonNull
  public final IMToggleButton remindCheck;

  @NonNull
  public final IMTextView remindLeftTitle;

  @NonNull
  public final IMTextView remindLeftTitleSmall;

  private SettingRemindListItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout containerLinear, @NonNull IMToggleButton remindCheck,
      @NonNull IMTextView remindLeftTitle, @NonNull IMTextView remindLeftTitleSmall) {
    this.rootView = rootView;
    this.containerLinear = containerLinear;
    this.remindCheck = remindCheck;
    this.remindLeftTitle = remindLeftTitle;
    this.remindLeftTitleSmall = remindLeftTitleSmall;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRemindListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. The caller must attach the root before its layout_
    // attributes can be honoured.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRemindListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The flag is applied by hand below, and a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.setting_remind_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRemindListItemBinding bind(@NonNull View rootView) {
    // Remembers the field being looked up so a missing view can be reported by name.
    String missingId;
    // Order of checks is container, toggle, title, small title. With several absent, the first in
    // that order is the one reported, e.g. "remindCheck" if the toggle and both titles are
    // missing.
    missingId: {
      missingId = "containerLinear";
      // This id resource is named containerLinear, not in the underscore form of the other ids, so
      // the field name and id name coincide.
      IMLinearLayout containerLinear = rootView.findViewById(R.id.containerLinear);
      if (containerLinear == null) {
        break missingId;
      }

      missingId = "remindCheck";
      IMToggleButton remindCheck = rootView.findViewById(R.id.remind_check);
      if (remindCheck == null) {
        break missingId;
      }

      missingId = "remindLeftTitle";
      IMTextView remindLeftTitle = rootView.findViewById(R.id.remind_left_title);
      if (remindLeftTitle == null) {
        break missingId;
      }

      missingId = "remindLeftTitleSmall";
      IMTextView remindLeftTitleSmall = rootView.findViewById(R.id.remind_left_title_small);
      if (remindLeftTitleSmall == null) {
        break missingId;
      }

      // A root of any class but IMLinearLayout passes the lookups and then throws
      // ClassCastException at this cast.
      return new SettingRemindListItemBinding((IMLinearLayout) rootView, containerLinear,
          remindCheck, remindLeftTitle, remindLeftTitleSmall);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
