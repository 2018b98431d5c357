/*
 * Wires the permission settings screen's layout to typed view references, so callers can reach
 * each view without doing their own lookups. Either inflate overload inflates the layout and hands
 * its root to bind. bind finds all 36 required views by id in a fixed order and then calls the
 * private constructor, which stores them in final fields. The first id that is not found stops the
 * lookups and becomes a NullPointerException naming that id, so a binding object never exists with
 * a missing view. The root must be a LinearLayout, because bind casts it before storing it.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Holds one RelativeLayout and four IMTextViews for each of seven permission rows (calendar,
 * camera, install other, location, mic, storage, suspension), plus one IMHeadBar. Every reference
 * is fixed once the constructor returns, so a binding stays tied to the single view tree it was
 * built from.
 */
public final class ActivityPermissionSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every row group follows the same five-member pattern: a container layout and four text views
   * whose ids share the row's prefix. Adding a row therefore needs a field, a constructor
   * parameter, an assignment, a lookup in bind and an argument in the constructor call, each at
   * the matching position.
   */
  @NonNull
  public final RelativeLayout permissionCalendarLayout;

  @NonNull
  public final IMTextView permissionCalendarSubTitle;

  @NonNull
  public final IMTextView permissionCalendarSubTitleAll;

  @NonNull
  public final IMTextView permissionCalendarSwitchText;

  @NonNull
  public final IMTextView permissionCalendarTitle;

  @NonNull
  public final RelativeLayout permissionCameraLayout;

  @NonNull
  public final IMTextView permissionCameraSubTitle;

  @NonNull
  public final IMTextView permissionCameraSubTitleAll;

  @NonNull
  public final IMTextView permissionCameraSwitchText;

  @NonNull
  public final IMTextView permissionCameraTitle;

  @NonNull
  public final RelativeLayout permissionInstallOtherLayout;

  @NonNull
  public final IMTextView permissionInstallOtherSubTitle;

  @NonNull
  public final IMTextView permissionInstallOtherSubTitleAll;

  @NonNull
  public final IMTextView permissionInstallOtherSwitchText;

  @NonNull
  public final IMTextView permissionInstallOtherTitle;

  @NonNull
  public final RelativeLayout permissionLocationLayout;

  @NonNull
  public final IMTextView permissionLocationSubTitle;

  @NonNull
  public final IMTextView permissionLocationSubTitleAll;

  @NonNull
  public final IMTextView permissionLocationSwitchText;

  @NonNull
  public final IMTextView permissionLocationTitle;

  @NonNull
  public final RelativeLayout permissionMicLayout;

  @NonNull
  public final IMTextView permissionMicSubTitle;

  @NonNull
  public final IMTextView permissionMicSubTitleAll;

  @NonNull
  public final IMTextView permissionMicSwitchText;

  @NonNull
  public final IMTextView permissionMicTitle;

  /**
   * Fields are ordered by name, which places the single head bar between the mic and storage
   * groups. The constructor parameters and the lookups in bind follow the same order.
   */
  @NonNull
  public final IMHeadBar permissionSettingHB;

  @NonNull
  public final RelativeLayout permissionStorageLayout;

  @NonNull
  public final IMTextView permissionStorageSubTitle;

  @NonNull
  public final IMTextView permissionStorageSubTitleAll;

  @NonNull
  public final IMTextView permissionStorageSwitchText;

  @NonNull
  public final IMTextView permissionStorageTitle;

  @NonNull
  public final RelativeLayout permissionSuspensionLayout;

  @NonNull
  public final IMTextView permissionSuspensionSubTitle;

  @NonNull
  public final IMTextView permissionSuspensionSubTitleAll;

  @NonNull
  public final IMTextView permissionSuspensionSwitchText;

  @NonNull
  public final IMTextView permissionSuspensionTitle;

  /**
   * Private, so bind is the only way in and every instance has passed all 36 lookups. Arguments
   * are matched by position only, and there are 28 IMTextView parameters. Swapping two of them
   * still compiles but wires a field to the wrong view.
   */
  private ActivityPermissionSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout permissionCalendarLayout,
      @NonNull IMTextView permissionCalendarSubTitle,
      @NonNull IMTextView permissionCalendarSubTitleAll,
      @NonNull IMTextView permissionCalendarSwitchText, @NonNull IMTextView permissionCalendarTitle,
      @NonNull RelativeLayout permissionCameraLayout,
      @NonNull IMTextView permissionCameraSubTitle,
      @NonNull IMTextView permissionCameraSubTitleAll,
      @NonNull IMTextView permissionCameraSwitchText, @NonNull IMTextView permissionCameraTitle,
      @NonNull RelativeLayout permissionInstallOtherLayout,
      @NonNull IMTextView permissionInstallOtherSubTitle,
      @NonNull IMTextView permissionInstallOtherSubTitleAll,
      @NonNull IMTextView permissionInstallOtherSwitchText,
      @NonNull IMTextView permissionInstallOtherTitle,
      @NonNull RelativeLayout permissionLocationLayout,
      @NonNull IMTextView permissionLocationSubTitle,
      @NonNull IMTextView permissionLocationSubTitleAll,
      @NonNull IMTextView permissionLocationSwitchText,
      @NonNull IMTextView permissionLocationTitle, @NonNull RelativeLayout permissionMicLayout,
      @NonNull IMTextView permissionMicSubTitle, @NonNull IMTextView permissionMicSubTitleAll,
      @NonNull IMTextView permissionMicSwitchText, @NonNull IMTextView permissionMicTitle,
      @NonNull IMHeadBar permissionSettingHB, @NonNull RelativeLayout permissionStorageLayout,
      @NonNull IMTextView permissionStorageSubTitle,
      @NonNull IMTextView permissionStorageSubTitleAll,
      @NonNull IMTextView permissionStorageSwitchText, @NonNull IMTextView permissionStorageTitle,
      @NonNull RelativeLayout permissionSuspensionLayout,
      @NonNull IMTextView permissionSuspensionSubTitle,
      @NonNull IMTextView permissionSuspensionSubTitleAll,
      @NonNull IMTextView permissionSuspensionSwitchText,
      @NonNull IMTextView permissionSuspensionTitle) {
    // Plain reference copies; no view is modified, so the tree is left exactly as bind found it.
    this.rootView = rootView;
    this.permissionCalendarLayout = permissionCalendarLayout;
    this.permissionCalendarSubTitle = permissionCalendarSubTitle;
    this.permissionCalendarSubTitleAll = permissionCalendarSubTitleAll;
    this.permissionCalendarSwitchText = permissionCalendarSwitchText;
    this.permissionCalendarTitle = permissionCalendarTitle;
    this.permissionCameraLayout = permissionCameraLayout;
    this.permissionCameraSubTitle = permissionCameraSubTitle;
    this.permissionCameraSubTitleAll = permissionCameraSubTitleAll;
    this.permissionCameraSwitchText = permissionCameraSwitchText;
    this.permissionCameraTitle = permissionCameraTitle;
    this.permissionInstallOtherLayout = permissionInstallOtherLayout;
    this.permissionInstallOtherSubTitle = permissionInstallOtherSubTitle;
    this.permissionInstallOtherSubTitleAll = permissionInstallOtherSubTitleAll;
    this.permissionInstallOtherSwitchText = permissionInstallOtherSwitchText;
    this.permissionInstallOtherTitle = permissionInstallOtherTitle;
    this.permissionLocationLayout = permissionLocationLayout;
    this.permissionLocationSubTitle = permissionLocationSubTitle;
    this.permissionLocationSubTitleAll = permissionLocationSubTitleAll;
    this.permissionLocationSwitchText = permissionLocationSwitchText;
    this.permissionLocationTitle = permissionLocationTitle;
    this.permissionMicLayout = permissionMicLayout;
    this.permissionMicSubTitle = permissionMicSubTitle;
    this.permissionMicSubTitleAll = permissionMicSubTitleAll;
    this.permissionMicSwitchText = permissionMicSwitchText;
    this.permissionMicTitle = permissionMicTitle;
    this.permissionSettingHB = permissionSettingHB;
    this.permissionStorageLayout = permissionStorageLayout;
    this.permissionStorageSubTitle = permissionStorageSubTitle;
    this.permissionStorageSubTitleAll = permissionStorageSubTitleAll;
    this.permissionStorageSwitchText = permissionStorageSwitchText;
    this.permissionStorageTitle = permissionStorageTitle;
    this.permissionSuspensionLayout = permissionSuspensionLayout;
    this.permissionSuspensionSubTitle = permissionSuspensionSubTitle;
    this.permissionSuspensionSubTitleAll = permissionSuspensionSubTitleAll;
    this.permissionSuspensionSwitchText = permissionSuspensionSwitchText;
    this.permissionSuspensionTitle = permissionSuspensionTitle;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which for the inflate overloads is the
   * freshly inflated layout root. The caller places this view, not a new one, in its window or
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to build layout
   * params from, and the root stays detached until the caller attaches it.
   */
  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls addView
   * on it directly.
   */
  @NonNull
  public static ActivityPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. A non-null parent still lets it
    // build layout params for the root from the parent's type, and bind then runs on the same root
    // whether or not it gets attached below.
    View root = inflater.inflate(R.layout.activity_permission_setting, parent, false);
    if (attachToParent) {
      // Attaches after inflation so that the binding's root is the inflated layout itself. Had the
      // inflater attached it, inflate would have returned the parent instead, and bind would have
      // cast and searched from the wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 36 ids, since findViewById searches the root and its
   * descendants at any depth. The root itself must be a LinearLayout, or the cast before
   * construction throws ClassCastException; that cast runs only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityPermissionSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A labeled block serves as an early exit. Each failed lookup breaks out with id still set to
    // the failing resource, and only a full pass reaches the return inside the block.
    missingId: {
      // Each step assigns id before its lookup so that, on a break, the error path can name
      // exactly this view. The order of steps decides which missing view is reported when several
      // are absent.
      id = R.id.permission_calendar_layout;
      // The result type is inferred from the variable. A view that has this id but is not a
      // RelativeLayout throws ClassCastException here rather than yielding null and reaching the
      // break.
      RelativeLayout permissionCalendarLayout = rootView.findViewById(id);
      if (permissionCalendarLayout == null) {
        break missingId;
      }

      id = R.id.permission_calendar_sub_title;
      IMTextView permissionCalendarSubTitle = rootView.findViewById(id);
      if (permissionCalendarSubTitle == null) {
        break missingId;
      }

      id = R.id.permission_calendar_sub_title_all;
      IMTextView permissionCalendarSubTitleAll = rootView.findViewById(id);
      if (permissionCalendarSubTitleAll == null) {
        break missingId;
      }

      id = R.id.permission_calendar_switch_text;
      IMTextView permissionCalendarSwitchText = rootView.findViewById(id);
      if (permissionCalendarSwitchText == null) {
        break missingId;
      }

      id = R.id.permission_calendar_title;
      IMTextView permissionCalendarTitle = rootView.findViewById(id);
      if (permissionCalendarTitle == null) {
        break missingId;
      }

      id = R.id.permission_camera_layout;
      RelativeLayout permissionCameraLayout = rootView.findViewById(id);
      if (permissionCameraLayout == null) {
        break missingId;
      }

      id = R.id.permission_camera_sub_title;
      IMTextView permissionCameraSubTitle = rootView.findViewById(id);
      if (permissionCameraSubTitle == null) {
        break missingId;
      }

      id = R.id.permission_camera_sub_title_all;
      IMTextView permissionCameraSubTitleAll = rootView.findViewById(id);
      if (permissionCameraSubTitleAll == null) {
        break missingId;
      }

      id = R.id.permission_camera_switch_text;
      IMTextView permissionCameraSwitchText = rootView.findViewById(id);
      if (permissionCameraSwitchText == null) {
        break missingId;
      }

      id = R.id.permission_camera_title;
      IMTextView permissionCameraTitle = rootView.findViewById(id);
      if (permissionCameraTitle == null) {
        break missingId;
      }

      id = R.id.permission_install_other_layout;
      RelativeLayout permissionInstallOtherLayout = rootView.findViewById(id);
      if (permissionInstallOtherLayout == null) {
        break missingId;
      }

      id = R.id.permission_install_other_sub_title;
      IMTextView permissionInstallOtherSubTitle = rootView.findViewById(id);
      if (permissionInstallOtherSubTitle == null) {
        break missingId;
      }

      id = R.id.permission_install_other_sub_title_all;
      IMTextView permissionInstallOtherSubTitleAll = rootView.findViewById(id);
      if (permissionInstallOtherSubTitleAll == null) {
        break missingId;
      }

      id = R.id.permission_install_other_switch_text;
      IMTextView permissionInstallOtherSwitchText = rootView.findViewById(id);
      if (permissionInstallOtherSwitchText == null) {
        break missingId;
      }

      id = R.id.permission_install_other_title;
      IMTextView permissionInstallOtherTitle = rootView.findViewById(id);
      if (permissionInstallOtherTitle == null) {
        break missingId;
      }

      id = R.id.permission_location_layout;
      RelativeLayout permissionLocationLayout = rootView.findViewById(id);
      if (permissionLocationLayout == null) {
        break missingId;
      }

      id = R.id.permission_location_sub_title;
      IMTextView permissionLocationSubTitle = rootView.findViewById(id);
      if (permissionLocationSubTitle == null) {
        break missingId;
      }

      id = R.id.permission_location_sub_title_all;
      IMTextView permissionLocationSubTitleAll = rootView.findViewById(id);
      if (permissionLocationSubTitleAll == null) {
        break missingId;
      }

      id = R.id.permission_location_switch_text;
      IMTextView permissionLocationSwitchText = rootView.findViewById(id);
      if (permissionLocationSwitchText == null) {
        break missingId;
      }

      id = R.id.permission_location_title;
      IMTextView permissionLocationTitle = rootView.findViewById(id);
      if (permissionLocationTitle == null) {
        break missingId;
      }

      id = R.id.permission_mic_layout;
      RelativeLayout permissionMicLayout = rootView.findViewById(id);
      if (permissionMicLayout == null) {
        break missingId;
      }

      id = R.id.permission_mic_sub_title;
      IMTextView permissionMicSubTitle = rootView.findViewById(id);
      if (permissionMicSubTitle == null) {
        break missingId;
      }

      id = R.id.permission_mic_sub_title_all;
      IMTextView permissionMicSubTitleAll = rootView.findViewById(id);
      if (permissionMicSubTitleAll == null) {
        break missingId;
      }

      id = R.id.permission_mic_switch_text;
      IMTextView permissionMicSwitchText = rootView.findViewById(id);
      if (permissionMicSwitchText == null) {
        break missingId;
      }

      // Worked case: if only permission_mic_title is absent, the 20 lookups for the calendar,
      // camera, install other and location rows succeed, and so do the first four mic lookups.
      // This 25th lookup finds null, the exception names permission_mic_title, and later views are
      // never searched.
      id = R.id.permission_mic_title;
      IMTextView permissionMicTitle = rootView.findViewById(id);
      if (permissionMicTitle == null) {
        break missingId;
      }

      // The only view outside the seven row groups; a missing head bar fails the whole bind just
      // as a missing row view does.
      id = R.id.permissionSettingHB;
      IMHeadBar permissionSettingHB = rootView.findViewById(id);
      if (permissionSettingHB == null) {
        break missingId;
      }

      id = R.id.permission_storage_layout;
      RelativeLayout permissionStorageLayout = rootView.findViewById(id);
      if (permissionStorageLayout == null) {
        break missingId;
      }

      id = R.id.permission_storage_sub_title;
      IMTextView permissionStorageSubTitle = rootView.findViewById(id);
      if (permissionStorageSubTitle == null) {
        break missingId;
      }

      id = R.id.permission_storage_sub_title_all;
      IMTextView permissionStorageSubTitleAll = rootView.findViewById(id);
      if (permissionStorageSubTitleAll == null) {
        break missingId;
      }

      id = R.id.permission_storage_switch_text;
      IMTextView permissionStorageSwitchText = rootView.findViewById(id);
      if (permissionStorageSwitchText == null) {
        break missingId;
      }

      id = R.id.permission_storage_title;
      IMTextView permissionStorageTitle = rootView.findViewById(id);
      if (permissionStorageTitle == null) {
        break missingId;
      }

      id = R.id.permission_suspension_layout;
      RelativeLayout permissionSuspensionLayout = rootView.findViewById(id);
      if (permissionSuspensionLayout == null) {
        break missingId;
      }

      id = R.id.permission_suspension_sub_title;
      IMTextView permissionSuspensionSubTitle = rootView.findViewById(id);
      if (permissionSuspensionSubTitle == null) {
        break missingId;
      }

      id = R.id.permission_suspension_sub_title_all;
      IMTextView permissionSuspensionSubTitleAll = rootView.findViewById(id);
      if (permissionSuspensionSubTitleAll == null) {
        break missingId;
      }

      id = R.id.permission_suspension_switch_text;
      IMTextView permissionSuspensionSwitchText = rootView.findViewById(id);
      if (permissionSuspensionSwitchText == null) {
        break missingId;
      }

      // The 36th and last lookup. Reaching the return below means every field will be non-null,
      // which the NonNull annotations on the fields rely on.
      id = R.id.permission_suspension_title;
      IMTextView permissionSuspensionTitle = rootView.findViewById(id);
      if (permissionSuspensionTitle == null) {
        break missingId;
      }

      // The root type is checked only by this cast, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new ActivityPermissionSettingBinding((LinearLayout) rootView,
          permissionCalendarLayout, permissionCalendarSubTitle, permissionCalendarSubTitleAll,
          permissionCalendarSwitchText, permissionCalendarTitle, permissionCameraLayout,
          permissionCameraSubTitle, permissionCameraSubTitleAll, permissionCameraSwitchText,
          permissionCameraTitle, permissionInstallOtherLayout, permissionInstallOtherSubTitle,
          permissionInstallOtherSubTitleAll, permissionInstallOtherSwitchText,
          permissionInstallOtherTitle, permissionLocationLayout, permissionLocationSubTitle,
          permissionLocationSubTitleAll, permissionLocationSwitchText, permissionLocationTitle,
          permissionMicLayout, permissionMicSubTitle, permissionMicSubTitleAll,
          permissionMicSwitchText, permissionMicTitle, permissionSettingHB, permissionStorageLayout,
          permissionStorageSubTitle, permissionStorageSubTitleAll, permissionStorageSwitchText,
          permissionStorageTitle, permissionSuspensionLayout, permissionSuspensionSubTitle,
          permissionSuspensionSubTitleAll, permissionSuspensionSwitchText,
          permissionSuspensionTitle);
    }
    // Turns the numeric id back into its resource name, in package:type/entry form, so the message
    // shows a layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view is reported as a NullPointerException whose message is "Missing required
    // view with ID: " followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
