/*
 * Holds typed references to the views of the ganji_customer_fragment layout, whose root is a
 * RelativeLayout. inflate builds the layout and passes its root to bind. bind finds each of the
 * twenty required children by ID in a fixed order and throws at the first one it cannot find.
 * Otherwise it hands the root and all the children to the private constructor. Once built, the
 * object only exposes these references.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.ListItemView;
import com.dortefen.bangbang.uicomponents.v2.custom.PullZoomScrollView;
import com.dortefen.bangjob.R;

/**
 * The class is final and its constructor is private, so every instance comes through bind, and no
 * field can be null.
 */
public final class GanjiCustomerFragmentBinding implements ViewBinding {
  /**
   * No child here is looked up under a rootView ID, so this field is simply the view passed to
   * bind, cast to RelativeLayout. getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMLinearLayout authStatusLayout;

  @NonNull
  public final IMFrameLayout commonSettingCompanyAuth;

  @NonNull
  public final IMFrameLayout commonSettingCompanyHome;

  @NonNull
  public final IMHeadBar commonSettingHeader;

  @NonNull
  public final ListItemView commonSettingItemsView;

  /**
   * Typed as plain View, so bind accepts any view class under this ID. The same holds for
   * settingAuthStatusIcon2 and userInfoEdit. Callers that need subclass methods must cast these
   * themselves.
   */
  @NonNull
  public final View commonSettingView;

  @NonNull
  public final IMTextView contact;

  /**
   * Typed as the platform LinearLayout. The cast in bind therefore accepts LinearLayout or any
   * subclass of it under this ID.
   */
  @NonNull
  public final LinearLayout customCookVipGiftLayout;

  @NonNull
  public final IMTextView identity;

  /**
   * Typed as the platform ImageView, so any ImageView subclass under iv_zoom passes the cast in
   * bind. The same applies to znkfBtn.
   */
  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final PullZoomScrollView scrollView;

  @NonNull
  public final IMTextView settingAuthStatus2;

  @NonNull
  public final View settingAuthStatusIcon2;

  @NonNull
  public final IMImageView settingAuthUnread;

  @NonNull
  public final IMRelativeLayout settingBannerLayout;

  @NonNull
  public final IMImageView settingHomepageUnread;

  @NonNull
  public final SimpleDraweeView userHeadview;

  @NonNull
  public final View userInfoEdit;

  @NonNull
  public final IMLinearLayout userInfoLayout;

  @NonNull
  public final ImageView znkfBtn;

  /**
   * Assigns each argument to the field of the same name with no checks; bind has already rejected
   * nulls. The argument order in bind must match this parameter list, and several parameters share
   * a type, so a swap there would still compile.
   */
  private GanjiCustomerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull IMLinearLayout authStatusLayout, @NonNull IMFrameLayout commonSettingCompanyAuth,
      @NonNull IMFrameLayout commonSettingCompanyHome, @NonNull IMHeadBar commonSettingHeader,
      @NonNull ListItemView commonSettingItemsView, @NonNull View commonSettingView,
      @NonNull IMTextView contact, @NonNull LinearLayout customCookVipGiftLayout,
      @NonNull IMTextView identity, @NonNull ImageView ivZoom,
      @NonNull PullZoomScrollView scrollView, @NonNull IMTextView settingAuthStatus2,
      @NonNull View settingAuthStatusIcon2, @NonNull IMImageView settingAuthUnread,
      @NonNull IMRelativeLayout settingBannerLayout, @NonNull IMImageView settingHomepageUnread,
      @NonNull SimpleDraweeView userHeadview, @NonNull View userInfoEdit,
      @NonNull IMLinearLayout userInfoLayout, @NonNull ImageView znkfBtn) {
    this.rootView = rootView;
    this.authStatusLayout = authStatusLayout;
    this.commonSettingCompanyAuth = commonSettingCompanyAuth;
    this.commonSettingCompanyHome = commonSettingCompanyHome;
    this.commonSettingHeader = commonSettingHeader;
    this.commonSettingItemsView = commonSettingItemsView;
    this.commonSettingView = commonSettingView;
    this.contact = contact;
    this.customCookVipGiftLayout = customCookVipGiftLayout;
    this.identity = identity;
    this.ivZoom = ivZoom;
    this.scrollView = scrollView;
    this.settingAuthStatus2 = settingAuthStatus2;
    this.settingAuthStatusIcon2 = settingAuthStatusIcon2;
    this.settingAuthUnread = settingAuthUnread;
    this.settingBannerLayout = settingBannerLayout;
    this.settingHomepageUnread = settingHomepageUnread;
    this.userHeadview = userHeadview;
    this.userInfoEdit = userInfoEdit;
    this.userInfoLayout = userInfoLayout;
    this.znkfBtn = znkfBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiCustomerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no container to build LayoutParams from and is left
    // unattached, so the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiCustomerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root itself. A non-null parent
    // still supplies LayoutParams, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.ganji_customer_fragment, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    // The root is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs the lookups in a fixed order inside the labelled block. The first null records that
   * field's name and breaks to the throw, so later views are not searched for. Falling through to
   * the return means all twenty lookups succeeded.
   */
  @NonNull
  public static GanjiCustomerFragmentBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.auth_status_layout;
      IMLinearLayout authStatusLayout = (IMLinearLayout) rootView.findViewById(id);
      if (authStatusLayout == null) {
        missingId = "authStatusLayout";
        break missingId;
      }

      id = R.id.common_setting_company_auth;
      IMFrameLayout commonSettingCompanyAuth = (IMFrameLayout) rootView.findViewById(id);
      if (commonSettingCompanyAuth == null) {
        missingId = "commonSettingCompanyAuth";
        break missingId;
      }

      id = R.id.common_setting_company_home;
      IMFrameLayout commonSettingCompanyHome = (IMFrameLayout) rootView.findViewById(id);
      if (commonSettingCompanyHome == null) {
        missingId = "commonSettingCompanyHome";
        break missingId;
      }

      id = R.id.common_setting_header;
      IMHeadBar commonSettingHeader = (IMHeadBar) rootView.findViewById(id);
      if (commonSettingHeader == null) {
        missingId = "commonSettingHeader";
        break missingId;
      }

      id = R.id.common_setting_items_view;
      ListItemView commonSettingItemsView = (ListItemView) rootView.findViewById(id);
      if (commonSettingItemsView == null) {
        missingId = "commonSettingItemsView";
        break missingId;
      }

      id = R.id.common_setting_view;
      // No cast is applied because the field type is View, so this lookup can fail only by
      // returning null, never with ClassCastException.
      View commonSettingView = rootView.findViewById(id);
      if (commonSettingView == null) {
        missingId = "commonSettingView";
        break missingId;
      }

      id = R.id.contact;
      IMTextView contact = (IMTextView) rootView.findViewById(id);
      if (contact == null) {
        missingId = "contact";
        break missingId;
      }

      id = R.id.custom_cook_vip_gift_layout;
      // A view with this ID that is not a LinearLayout makes this cast throw ClassCastException,
      // which escapes bind instead of producing the missing-view message.
      LinearLayout customCookVipGiftLayout = (LinearLayout) rootView.findViewById(id);
      if (customCookVipGiftLayout == null) {
        missingId = "customCookVipGiftLayout";
        break missingId;
      }

      id = R.id.identity;
      IMTextView identity = (IMTextView) rootView.findViewById(id);
      if (identity == null) {
        missingId = "identity";
        break missingId;
      }

      id = R.id.iv_zoom;
      ImageView ivZoom = (ImageView) rootView.findViewById(id);
      if (ivZoom == null) {
        missingId = "ivZoom";
        break missingId;
      }

      id = R.id.scrollView;
      PullZoomScrollView scrollView = (PullZoomScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        missingId = "scrollView";
        break missingId;
      }

      id = R.id.setting_auth_status2;
      IMTextView settingAuthStatus2 = (IMTextView) rootView.findViewById(id);
      if (settingAuthStatus2 == null) {
        missingId = "settingAuthStatus2";
        break missingId;
      }

      id = R.id.setting_auth_status_icon2;
      View settingAuthStatusIcon2 = rootView.findViewById(id);
      if (settingAuthStatusIcon2 == null) {
        missingId = "settingAuthStatusIcon2";
        break missingId;
      }

      id = R.id.setting_auth_unread;
      IMImageView settingAuthUnread = (IMImageView) rootView.findViewById(id);
      if (settingAuthUnread == null) {
        missingId = "settingAuthUnread";
        break missingId;
      }

      id = R.id.setting_banner_layout;
      IMRelativeLayout settingBannerLayout = (IMRelativeLayout) rootView.findViewById(id);
      if (settingBannerLayout == null) {
        missingId = "settingBannerLayout";
        break missingId;
      }

      id = R.id.setting_homepage_unread;
      IMImageView settingHomepageUnread = (IMImageView) rootView.findViewById(id);
      if (settingHomepageUnread == null) {
        missingId = "settingHomepageUnread";
        break missingId;
      }

      id = R.id.user_headview;
      SimpleDraweeView userHeadview = (SimpleDraweeView) rootView.findViewById(id);
      if (userHeadview == null) {
        missingId = "userHeadview";
        break missingId;
      }

      id = R.id.user_info_edit;
      View userInfoEdit = rootView.findViewById(id);
      if (userInfoEdit == null) {
        missingId = "userInfoEdit";
        break missingId;
      }

      id = R.id.user_info_layout;
      IMLinearLayout userInfoLayout = (IMLinearLayout) rootView.findViewById(id);
      if (userInfoLayout == null) {
        missingId = "userInfoLayout";
        break missingId;
      }

      // This is the last lookup, so a message naming znkfBtn means all nineteen earlier views were
      // found.
      id = R.id.znkf_btn;
      ImageView znkfBtn = (ImageView) rootView.findViewById(id);
      if (znkfBtn == null) {
        missingId = "znkfBtn";
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found. A root of another
      // class therefore fails with ClassCastException at this point, not with the missing-view
      // message.
      return new GanjiCustomerFragmentBinding((RelativeLayout) rootView, authStatusLayout,
          commonSettingCompanyAuth, commonSettingCompanyHome, commonSettingHeader,
          commonSettingItemsView, commonSettingView, contact, customCookVipGiftLayout, identity,
          ivZoom, scrollView, settingAuthStatus2, settingAuthStatusIcon2, settingAuthUnread,
          settingBannerLayout, settingHomepageUnread, userHeadview, userInfoEdit, userInfoLayout,
          znkfBtn);
    }
    // Reachable only through a break, so missingId always holds the field name of the first view
    // not found, for example "Missing required view with ID: contact" when the contact lookup
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
