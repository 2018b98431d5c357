/*
 * Binds the job_multi_inter_list layout. Inflation and binding follow the same path as the other
 * bindings: inflate creates the view tree, and bind then looks up nine views by ID. The lookups
 * follow the alphabetical order of the field names and stop at the first absent view, so a
 * returned object always has all nine references set. The set includes a RadioGroup, two
 * RadioButtons, an edit field and a ViewPager. No checked state, pager adapter or listener is set
 * here, so callers wire them up after binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobMultiInterListBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final RadioGroup jobMultiCreateGroupContainer;

  @NonNull
  public final RadioButton jobMultiCreatePassInvite;

  @NonNull
  public final IMImageView jobMultiCreateRoomIcon;

  @NonNull
  public final IMLinearLayout jobMultiCreateTabBar;

  @NonNull
  public final RadioButton jobMultiCreateWaitInvite;

  @NonNull
  public final IMEditText jobMultiEdit;

  @NonNull
  public final IMTextView jobMultiInterTv;

  @NonNull
  public final IMImageView jobMultiJoinRoomImg;

  @NonNull
  public final ViewPager jobMultiListViewpager;

  private JobMultiInterListBinding(@NonNull IMLinearLayout rootView,
      @NonNull RadioGroup jobMultiCreateGroupContainer,
      @NonNull RadioButton jobMultiCreatePassInvite,
      @NonNull IMImageView jobMultiCreateRoomIcon,
      @NonNull IMLinearLayout jobMultiCreateTabBar,
      @NonNull RadioButton jobMultiCreateWaitInvite, @NonNull IMEditText jobMultiEdit,
      @NonNull IMTextView jobMultiInterTv, @NonNull IMImageView jobMultiJoinRoomImg,
      @NonNull ViewPager jobMultiListViewpager) {
    this.rootView = rootView;
    this.jobMultiCreateGroupContainer = jobMultiCreateGroupContainer;
    this.jobMultiCreatePassInvite = jobMultiCreatePassInvite;
    this.jobMultiCreateRoomIcon = jobMultiCreateRoomIcon;
    this.jobMultiCreateTabBar = jobMultiCreateTabBar;
    this.jobMultiCreateWaitInvite = jobMultiCreateWaitInvite;
    this.jobMultiEdit = jobMultiEdit;
    this.jobMultiInterTv = jobMultiInterTv;
    this.jobMultiJoinRoomImg = jobMultiJoinRoomImg;
    this.jobMultiListViewpager = jobMultiListViewpager;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMultiInterListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not turned into
    // LayoutParams. Use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMultiInterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned view is the layout root and can be handed to
    // bind. If true were passed, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.job_multi_inter_list, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the root as the return value. A true flag with a null parent
      // throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobMultiInterListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run top to bottom, and only the first missing ID is reported. If both job_multi_edit
    // and job_multi_list_viewpager are absent, the message names only "jobMultiEdit", because it
    // is checked first.
    missingId: {
      id = R.id.job_multi_create_group_container;
      missingId = "jobMultiCreateGroupContainer";
      RadioGroup jobMultiCreateGroupContainer = rootView.findViewById(id);
      if (jobMultiCreateGroupContainer == null) {
        break missingId;
      }

      id = R.id.job_multi_create_pass_invite;
      missingId = "jobMultiCreatePassInvite";
      RadioButton jobMultiCreatePassInvite = rootView.findViewById(id);
      if (jobMultiCreatePassInvite == null) {
        break missingId;
      }

      id = R.id.job_multi_create_room_icon;
      missingId = "jobMultiCreateRoomIcon";
      IMImageView jobMultiCreateRoomIcon = rootView.findViewById(id);
      if (jobMultiCreateRoomIcon == null) {
        break missingId;
      }

      id = R.id.job_multi_create_tab_bar;
      missingId = "jobMultiCreateTabBar";
      IMLinearLayout jobMultiCreateTabBar = rootView.findViewById(id);
      if (jobMultiCreateTabBar == null) {
        break missingId;
      }

      id = R.id.job_multi_create_wait_invite;
      missingId = "jobMultiCreateWaitInvite";
      RadioButton jobMultiCreateWaitInvite = rootView.findViewById(id);
      if (jobMultiCreateWaitInvite == null) {
        break missingId;
      }

      id = R.id.job_multi_edit;
      missingId = "jobMultiEdit";
      IMEditText jobMultiEdit = rootView.findViewById(id);
      if (jobMultiEdit == null) {
        break missingId;
      }

      id = R.id.job_multi_inter_tv;
      missingId = "jobMultiInterTv";
      IMTextView jobMultiInterTv = rootView.findViewById(id);
      if (jobMultiInterTv == null) {
        break missingId;
      }

      id = R.id.job_multi_join_room_img;
      missingId = "jobMultiJoinRoomImg";
      IMImageView jobMultiJoinRoomImg = rootView.findViewById(id);
      if (jobMultiJoinRoomImg == null) {
        break missingId;
      }

      id = R.id.job_multi_list_viewpager;
      missingId = "jobMultiListViewpager";
      ViewPager jobMultiListViewpager = rootView.findViewById(id);
      if (jobMultiListViewpager == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed. A root that is not an IMLinearLayout
      // throws ClassCastException here.
      return new JobMultiInterListBinding((IMLinearLayout) rootView, jobMultiCreateGroupContainer,
          jobMultiCreatePassInvite, jobMultiCreateRoomIcon, jobMultiCreateTabBar,
          jobMultiCreateWaitInvite, jobMultiEdit, jobMultiInterTv, jobMultiJoinRoomImg,
          jobMultiListViewpager);
    }
    // Only a break from the block above reaches this throw. The message gives the field name of
    // the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
