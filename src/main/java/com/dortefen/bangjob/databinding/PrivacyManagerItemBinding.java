/*
 * Binds a privacy settings list item with a RelativeLayout root to its title text, divider line
 * and right arrow. bind looks up those three children by ID and throws naming the first one
 * absent. The container field is the root itself, so getRoot and container return the same view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class PrivacyManagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView commonListLeftTitle;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View settingListDividingLine;

  @NonNull
  public final IMImageView settingRightArrow;

  private PrivacyManagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView commonListLeftTitle, @NonNull RelativeLayout container,
      @NonNull View settingListDividingLine, @NonNull IMImageView settingRightArrow) {
    this.rootView = rootView;
    this.commonListLeftTitle = commonListLeftTitle;
    this.container = container;
    this.settingListDividingLine = settingListDividingLine;
    this.settingRightArrow = settingRightArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; with attachToParent true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.privacy_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyManagerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run title, divider, then arrow, and id is updated before each one, so a break leaves
    // id pointing at the absent view.
    missingId: {
      id = R.id.common_list_left_title;
      IMTextView commonListLeftTitle = rootView.findViewById(id);
      if (commonListLeftTitle == null) {
        break missingId;
      }

      // The container needs no lookup because it is the root view, so it can never be reported
      // missing; it also requires the root to be a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.setting_list_dividing_line;
      View settingListDividingLine = rootView.findViewById(id);
      if (settingListDividingLine == null) {
        break missingId;
      }

      id = R.id.setting_right_arrow;
      IMImageView settingRightArrow = rootView.findViewById(id);
      if (settingRightArrow == null) {
        break missingId;
      }

      // The same root is passed as both rootView and container, so the two fields share one
      // object.
      return new PrivacyManagerItemBinding((RelativeLayout) rootView, commonListLeftTitle,
          container, settingListDividingLine, settingRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
