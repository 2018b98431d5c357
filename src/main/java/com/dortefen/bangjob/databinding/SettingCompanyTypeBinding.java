/*
 * Binds the setting_company_type layout, rooted in an IMLinearLayout, to typed fields for its
 * title head bar and its grid. inflate builds the tree, optionally adds it to a parent, then calls
 * bind. bind looks up both ids, the title first, and throws NullPointerException naming the first
 * one absent. Instances exist only after both lookups succeed.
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
import com.dortefen.bangbang.uicomponents.v2.custom.IMGridView;
import com.dortefen.bangjob.R;

public final class SettingCompanyTypeBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar companyTypeTitle;

  /**
   * The grid is an IMGridView from the v2 custom component package, unlike the head bar, which
   * comes from the base uicomponents package.
   */
  @NonNull
  public final IMGridView gridCompanyType;

  private SettingCompanyTypeBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar companyTypeTitle, @NonNull IMGridView gridCompanyType) {
    this.rootView = rootView;
    this.companyTypeTitle = companyTypeTitle;
    this.gridCompanyType = gridCompanyType;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingCompanyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingCompanyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachment is decided below. A true flag with a null
    // parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.setting_company_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingCompanyTypeBinding bind(@NonNull View rootView) {
    // Remembers the field being looked up so a missing view can be reported by name.
    String missingId;
    // The title is looked up before the grid. If both ids are missing, only "companyTypeTitle"
    // appears in the message.
    missingId: {
      missingId = "companyTypeTitle";
      IMHeadBar companyTypeTitle = rootView.findViewById(R.id.company_type_title);
      if (companyTypeTitle == null) {
        break missingId;
      }

      missingId = "gridCompanyType";
      IMGridView gridCompanyType = rootView.findViewById(R.id.grid_company_type);
      if (gridCompanyType == null) {
        break missingId;
      }

      // The cast requires the root to be an IMLinearLayout. It runs after the lookups, so a wrong
      // root type is reported as ClassCastException.
      return new SettingCompanyTypeBinding((IMLinearLayout) rootView, companyTypeTitle,
          gridCompanyType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
