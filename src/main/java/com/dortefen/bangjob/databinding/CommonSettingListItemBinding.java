/*
 * Binds one row of a settings list, whose root is an IMLinearLayout. The row holds two titles, a
 * nested container, two left-side images, a divider, a right arrow and a toggle button. inflate
 * builds the row from its layout resource and defers to bind. bind resolves the eight children in
 * a fixed order and only then calls the private constructor. If any child is absent, bind throws
 * NullPointerException naming that child, so a returned binding always has all nine references
 * set.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.togglebutton.IMToggleButton;
import com.dortefen.bangjob.R;

public final class CommonSettingListItemBinding implements ViewBinding {
  /**
   * The root is an IMLinearLayout rather than a plain LinearLayout, and getRoot returns that
   * narrower type so callers need no cast.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView commonListLeftTitle;

  @NonNull
  public final IMTextView commonListRightTitle;

  /**
   * A separate view found by id inside the row; it is not the same object as rootView unless the
   * layout gives the root this id.
   */
  @NonNull
  public final IMLinearLayout container;

  @NonNull
  public final IMImageView settingLeftDrawable;

  @NonNull
  public final IMImageView settingLeftIcon;

  @NonNull
  public final IMView settingListDividingLine;

  @NonNull
  public final IMImageView settingRightArrow;

  /**
   * The field name matches the resource id wifitoggleButton exactly, because that id is already in
   * camel case.
   */
  @NonNull
  public final IMToggleButton wifitoggleButton;

  private CommonSettingListItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView commonListLeftTitle, @NonNull IMTextView commonListRightTitle,
      @NonNull IMLinearLayout container, @NonNull IMImageView settingLeftDrawable,
      @NonNull IMImageView settingLeftIcon, @NonNull IMView settingListDividingLine,
      @NonNull IMImageView settingRightArrow, @NonNull IMToggleButton wifitoggleButton) {
    this.rootView = rootView;
    this.commonListLeftTitle = commonListLeftTitle;
    this.commonListRightTitle = commonListRightTitle;
    this.container = container;
    this.settingLeftDrawable = settingLeftDrawable;
    this.settingLeftIcon = settingLeftIcon;
    this.settingListDividingLine = settingListDividingLine;
    this.settingRightArrow = settingRightArrow;
    this.wifitoggleButton = wifitoggleButton;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached row with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the row's root receive layout params of the parent's type even
    // when it is not attached.
    View root = inflater.inflate(R.layout.common_setting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSettingListItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingName;
    // Each of the eight steps follows the same pattern: record the id and name, look the view up,
    // and break out of this block on null.
    missingId: {
      id = R.id.common_list_left_title;
      missingName = "commonListLeftTitle";
      IMTextView commonListLeftTitle = rootView.findViewById(id);
      if (commonListLeftTitle == null) {
        break missingId;
      }

      id = R.id.common_list_right_title;
      missingName = "commonListRightTitle";
      IMTextView commonListRightTitle = rootView.findViewById(id);
      if (commonListRightTitle == null) {
        break missingId;
      }

      id = R.id.container;
      missingName = "container";
      IMLinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.setting_left_drawable;
      missingName = "settingLeftDrawable";
      IMImageView settingLeftDrawable = rootView.findViewById(id);
      if (settingLeftDrawable == null) {
        break missingId;
      }

      id = R.id.setting_left_icon;
      missingName = "settingLeftIcon";
      IMImageView settingLeftIcon = rootView.findViewById(id);
      if (settingLeftIcon == null) {
        break missingId;
      }

      id = R.id.setting_list_dividing_line;
      missingName = "settingListDividingLine";
      // Example: a row layout without this divider passes the first five lookups and then throws
      // "Missing required view with ID: settingListDividingLine". The arrow and toggle are never
      // searched.
      IMView settingListDividingLine = rootView.findViewById(id);
      if (settingListDividingLine == null) {
        break missingId;
      }

      id = R.id.setting_right_arrow;
      missingName = "settingRightArrow";
      IMImageView settingRightArrow = rootView.findViewById(id);
      if (settingRightArrow == null) {
        break missingId;
      }

      id = R.id.wifitoggleButton;
      missingName = "wifitoggleButton";
      IMToggleButton wifitoggleButton = rootView.findViewById(id);
      if (wifitoggleButton == null) {
        break missingId;
      }

      // The cast to IMLinearLayout runs only after all lookups succeed, so a wrongly typed root is
      // reported as ClassCastException, not as a missing view.
      return new CommonSettingListItemBinding((IMLinearLayout) rootView, commonListLeftTitle,
          commonListRightTitle, container, settingLeftDrawable, settingLeftIcon,
          settingListDividingLine, settingRightArrow, wifitoggleButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
