/*
 * Binds the setting_about_view layout, rooted in an IMRelativeLayout, to typed fields for its head
 * bar, image, text rows and protocol container. Callers either inflate it, which builds the tree
 * and then binds it, or call bind on a tree they already hold. bind looks up each id in a fixed
 * order, stops at the first one absent and throws NullPointerException with that field's name.
 * Because the constructor is private and reached only after all checks pass, every public field of
 * an instance is non-null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class SettingAboutViewBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. It is typed IMRelativeLayout, so bind requires the
   * layout's root element to be that class.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMHeadBar aboutHeadbar;

  @NonNull
  public final IMTextView aboutHotfixPatchInfo;

  @NonNull
  public final IMImageView aboutImage1;

  @NonNull
  public final IMTextView aboutVersion;

  @NonNull
  public final IMTextView aboutVersionCode;

  @NonNull
  public final IMTextView aboutVersionName;

  /**
   * The only container among the bound children; the rest are leaf views of text, image or head
   * bar type.
   */
  @NonNull
  public final IMLinearLayout llUserProtocol;

  @NonNull
  public final IMTextView tvReportEmail;

  @NonNull
  public final IMTextView tvReportTel;

  @NonNull
  public final IMTextView userAgreement;

  @NonNull
  public final IMTextView userPrivacy;

  /**
   * Private, so the non-null guarantee on the fields rests on bind having checked each one first.
   */
  private SettingAboutViewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMHeadBar aboutHeadbar, @NonNull IMTextView aboutHotfixPatchInfo,
      @NonNull IMImageView aboutImage1, @NonNull IMTextView aboutVersion,
      @NonNull IMTextView aboutVersionCode, @NonNull IMTextView aboutVersionName,
      @NonNull IMLinearLayout llUserProtocol, @NonNull IMTextView tvReportEmail,
      @NonNull IMTextView tvReportTel, @NonNull IMTextView userAgreement,
      @NonNull IMTextView userPrivacy) {
    this.rootView = rootView;
    this.aboutHeadbar = aboutHeadbar;
    this.aboutHotfixPatchInfo = aboutHotfixPatchInfo;
    this.aboutImage1 = aboutImage1;
    this.aboutVersion = aboutVersion;
    this.aboutVersionCode = aboutVersionCode;
    this.aboutVersionName = aboutVersionName;
    this.llUserProtocol = llUserProtocol;
    this.tvReportEmail = tvReportEmail;
    this.tvReportTel = tvReportTel;
    this.userAgreement = userAgreement;
    this.userPrivacy = userPrivacy;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAboutViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent. The caller must attach getRoot() and
    // supply layout params, since the root's layout_ attributes go unused without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAboutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The parent only shapes the layout params, and
    // the optional attach happens by hand below, before bind.
    View root = inflater.inflate(R.layout.setting_about_view, parent, false);
    // A true flag with a null parent throws NullPointerException at addView. The one-argument
    // overload always passes false, so it never reaches this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingAboutViewBinding bind(@NonNull View rootView) {
    // Remembers the field being looked up so a missing view can be reported by name.
    String missingId;
    // Eleven lookups run in field order, and a break at any of them skips the rest. With several
    // ids absent, only the earliest is named: if both about_version and user_privacy are missing,
    // the message ends in "aboutVersion".
    missingId: {
      missingId = "aboutHeadbar";
      // findViewById also tests rootView itself, then its descendants, so an id may be on a nested
      // view at any depth.
      IMHeadBar aboutHeadbar = rootView.findViewById(R.id.about_headbar);
      if (aboutHeadbar == null) {
        break missingId;
      }

      missingId = "aboutHotfixPatchInfo";
      IMTextView aboutHotfixPatchInfo = rootView.findViewById(R.id.about_hotfix_patch_info);
      if (aboutHotfixPatchInfo == null) {
        break missingId;
      }

      missingId = "aboutImage1";
      IMImageView aboutImage1 = rootView.findViewById(R.id.about_image1);
      if (aboutImage1 == null) {
        break missingId;
      }

      missingId = "aboutVersion";
      IMTextView aboutVersion = rootView.findViewById(R.id.about_version);
      if (aboutVersion == null) {
        break missingId;
      }

      missingId = "aboutVersionCode";
      IMTextView aboutVersionCode = rootView.findViewById(R.id.about_version_code);
      if (aboutVersionCode == null) {
        break missingId;
      }

      missingId = "aboutVersionName";
      IMTextView aboutVersionName = rootView.findViewById(R.id.about_version_name);
      if (aboutVersionName == null) {
        break missingId;
      }

      missingId = "llUserProtocol";
      IMLinearLayout llUserProtocol = rootView.findViewById(R.id.ll_user_protocol);
      if (llUserProtocol == null) {
        break missingId;
      }

      missingId = "tvReportEmail";
      IMTextView tvReportEmail = rootView.findViewById(R.id.tv_report_email);
      if (tvReportEmail == null) {
        break missingId;
      }

      missingId = "tvReportTel";
      IMTextView tvReportTel = rootView.findViewById(R.id.tv_report_tel);
      if (tvReportTel == null) {
        break missingId;
      }

      missingId = "userAgreement";
      IMTextView userAgreement = rootView.findViewById(R.id.user_agreement);
      if (userAgreement == null) {
        break missingId;
      }

      missingId = "userPrivacy";
      IMTextView userPrivacy = rootView.findViewById(R.id.user_privacy);
      if (userPrivacy == null) {
        break missingId;
      }

      // The root type is only checked here, by the cast, after every child lookup has passed. A
      // wrong root gives ClassCastException, not the missing-view message.
      return new SettingAboutViewBinding((IMRelativeLayout) rootView, aboutHeadbar,
          aboutHotfixPatchInfo, aboutImage1, aboutVersion, aboutVersionCode, aboutVersionName,
          llUserProtocol, tvReportEmail, tvReportTel, userAgreement, userPrivacy);
    }
    // Reached only by a break. For example, a layout lacking tv_report_tel produces "Missing
    // required view with ID: tvReportTel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
