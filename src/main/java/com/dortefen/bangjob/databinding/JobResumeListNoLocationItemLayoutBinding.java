/*
 * Binds a job_resume_list_no_location_item_layout tree, rooted at an IMLinearLayout, to four
 * non-null view fields. inflate builds the tree and passes its root to bind. bind finds each child
 * by id in declaration order and either constructs the binding or throws an exception naming the
 * first field it could not find.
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
import com.dortefen.bangjob.R;

public final class JobResumeListNoLocationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Held as a plain View, so only View-level calls such as setVisibility apply to it without a
   * cast.
   */
  @NonNull
  public final View goPermissionLine;

  @NonNull
  public final IMTextView goPermissionSetting;

  /**
   * The field name keeps the spelling of its resource id, job_no_locaiont_text. Renaming the id in
   * the layout changes this field's name as well.
   */
  @NonNull
  public final IMTextView jobNoLocaiontText;

  @NonNull
  public final IMImageView locationIcon;

  private JobResumeListNoLocationItemLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull View goPermissionLine, @NonNull IMTextView goPermissionSetting,
      @NonNull IMTextView jobNoLocaiontText, @NonNull IMImageView locationIcon) {
    this.rootView = rootView;
    this.goPermissionLine = goPermissionLine;
    this.goPermissionSetting = goPermissionSetting;
    this.jobNoLocaiontText = jobNoLocaiontText;
    this.locationIcon = locationIcon;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeListNoLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeListNoLocationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, and attaching happens through addView so the
    // returned root is the item itself. If attachToParent is true and parent is null, the call
    // fails at addView.
    View root = inflater.inflate(R.layout.job_resume_list_no_location_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeListNoLocationItemLayoutBinding bind(@NonNull View rootView) {
    String id;
    // The lookup order decides which name is reported when several ids are absent. For example, if
    // go_permission_line is present but the next two ids are missing, the message names
    // goPermissionSetting.
    missingId: {
      View goPermissionLine = rootView.findViewById(R.id.go_permission_line);
      if (goPermissionLine == null) {
        id = "goPermissionLine";
        break missingId;
      }

      IMTextView goPermissionSetting = rootView.findViewById(R.id.go_permission_setting);
      if (goPermissionSetting == null) {
        id = "goPermissionSetting";
        break missingId;
      }

      IMTextView jobNoLocaiontText = rootView.findViewById(R.id.job_no_locaiont_text);
      if (jobNoLocaiontText == null) {
        id = "jobNoLocaiontText";
        break missingId;
      }

      IMImageView locationIcon = rootView.findViewById(R.id.location_icon);
      if (locationIcon == null) {
        id = "locationIcon";
        break missingId;
      }

      // Throws ClassCastException if the bound root is not an IMLinearLayout.
      return new JobResumeListNoLocationItemLayoutBinding((IMLinearLayout) rootView,
          goPermissionLine, goPermissionSetting, jobNoLocaiontText, locationIcon);
    }
    // Only a break reaches this line, so the message always ends with the name of the first
    // missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
