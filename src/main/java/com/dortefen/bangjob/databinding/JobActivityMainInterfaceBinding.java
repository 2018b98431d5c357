/*
 * Binds the main interface layout, whose root is a FloatDraggerView, to eighteen typed fields.
 * These cover three floating views, a guide image, three constraint guidelines, the publish icon
 * group and a tab host with its widget, content frame and four numbered linear layouts. inflate
 * creates the tree from the layout resource and passes the root to bind. bind looks up every child
 * in a fixed order and throws on the first id it cannot find. Only after all lookups succeed does
 * the private constructor store the views, so no field is ever null on a built binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTabHost;
import com.dortefen.bangbang.uicomponents.IMTabWidget;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.AutoCloseableFloatView;
import com.dortefen.bangjob.job.widgets.FloatDraggerView;
import com.dortefen.bangjob.job.widgets.OperationFloatFrameLayout;

public final class JobActivityMainInterfaceBinding implements ViewBinding {
  /**
   * Same class as containerMain; bind casts the supplied root view to FloatDraggerView, so a
   * layout with a different top element fails with ClassCastException.
   */
  @NonNull
  private final FloatDraggerView rootView;

  @NonNull
  public final AutoCloseableFloatView autoFloatView;

  @NonNull
  public final FloatDraggerView containerMain;

  @NonNull
  public final OperationFloatFrameLayout floatView;

  @NonNull
  public final ImageView guideInviteImg;

  /**
   * Guidelines are zero-size ConstraintLayout helpers that other views position against; they are
   * bound and checked like any visible view.
   */
  @NonNull
  public final Guideline guideLineLeft;

  @NonNull
  public final Guideline guideLineV20;

  @NonNull
  public final Guideline guideLineV40;

  @NonNull
  public final ImageView ivPublishIcon;

  @NonNull
  public final ImageView ivTipDownArrow;

  @NonNull
  public final RelativeLayout publishIcon;

  /**
   * Resolved through the platform id android.R.id.tabcontent rather than an app id, matching the
   * id that TabHost.setup looks for when it finds its content frame.
   */
  @NonNull
  public final IMFrameLayout tabcontent;

  /**
   * Resolved through the platform id android.R.id.tabs, which TabHost.setup uses to find its tab
   * widget.
   */
  @NonNull
  public final IMTabWidget tabs;

  @NonNull
  public final IMLinearLayout zpMainInterfacePublish;

  @NonNull
  public final IMTabHost zpMainInterfaceTab;

  @NonNull
  public final IMLinearLayout zpMainInterfaceTab1;

  @NonNull
  public final IMLinearLayout zpMainInterfaceTab2;

  @NonNull
  public final IMLinearLayout zpMainInterfaceTab3;

  @NonNull
  public final IMLinearLayout zpMainInterfaceTab4;

  /**
   * Private; every argument has already been checked non-null by bind.
   */
  private JobActivityMainInterfaceBinding(@NonNull FloatDraggerView rootView,
      @NonNull AutoCloseableFloatView autoFloatView, @NonNull FloatDraggerView containerMain,
      @NonNull OperationFloatFrameLayout floatView, @NonNull ImageView guideInviteImg,
      @NonNull Guideline guideLineLeft, @NonNull Guideline guideLineV20,
      @NonNull Guideline guideLineV40, @NonNull ImageView ivPublishIcon,
      @NonNull ImageView ivTipDownArrow, @NonNull RelativeLayout publishIcon,
      @NonNull IMFrameLayout tabcontent, @NonNull IMTabWidget tabs,
      @NonNull IMLinearLayout zpMainInterfacePublish, @NonNull IMTabHost zpMainInterfaceTab,
      @NonNull IMLinearLayout zpMainInterfaceTab1, @NonNull IMLinearLayout zpMainInterfaceTab2,
      @NonNull IMLinearLayout zpMainInterfaceTab3, @NonNull IMLinearLayout zpMainInterfaceTab4) {
    this.rootView = rootView;
    this.autoFloatView = autoFloatView;
    this.containerMain = containerMain;
    this.floatView = floatView;
    this.guideInviteImg = guideInviteImg;
    this.guideLineLeft = guideLineLeft;
    this.guideLineV20 = guideLineV20;
    this.guideLineV40 = guideLineV40;
    this.ivPublishIcon = ivPublishIcon;
    this.ivTipDownArrow = ivTipDownArrow;
    this.publishIcon = publishIcon;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.zpMainInterfacePublish = zpMainInterfacePublish;
    this.zpMainInterfaceTab = zpMainInterfaceTab;
    this.zpMainInterfaceTab1 = zpMainInterfaceTab1;
    this.zpMainInterfaceTab2 = zpMainInterfaceTab2;
    this.zpMainInterfaceTab3 = zpMainInterfaceTab3;
    this.zpMainInterfaceTab4 = zpMainInterfaceTab4;
  }

  @Override
  @NonNull
  public FloatDraggerView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobActivityMainInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobActivityMainInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked; parent must then be non-null
    // because addView is called on it unconditionally.
    View root = inflater.inflate(R.layout.job_activity_main_interface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobActivityMainInterfaceBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup records the field name and breaks out of this block, skipping the
    // remaining lookups and the constructor call.
    missingId: {
      id = R.id.auto_float_view;
      AutoCloseableFloatView autoFloatView = rootView.findViewById(id);
      if (autoFloatView == null) {
        missingId = "autoFloatView";
        break missingId;
      }

      id = R.id.container_main;
      FloatDraggerView containerMain = rootView.findViewById(id);
      if (containerMain == null) {
        missingId = "containerMain";
        break missingId;
      }

      id = R.id.float_view;
      OperationFloatFrameLayout floatView = rootView.findViewById(id);
      if (floatView == null) {
        missingId = "floatView";
        break missingId;
      }

      id = R.id.guide_invite_img;
      ImageView guideInviteImg = rootView.findViewById(id);
      if (guideInviteImg == null) {
        missingId = "guideInviteImg";
        break missingId;
      }

      // A missing guideline aborts binding just as a missing visible view would.
      id = R.id.guide_line_left;
      Guideline guideLineLeft = rootView.findViewById(id);
      if (guideLineLeft == null) {
        missingId = "guideLineLeft";
        break missingId;
      }

      id = R.id.guide_line_v_20;
      Guideline guideLineV20 = rootView.findViewById(id);
      if (guideLineV20 == null) {
        missingId = "guideLineV20";
        break missingId;
      }

      id = R.id.guide_line_v_40;
      Guideline guideLineV40 = rootView.findViewById(id);
      if (guideLineV40 == null) {
        missingId = "guideLineV40";
        break missingId;
      }

      id = R.id.iv_publish_icon;
      ImageView ivPublishIcon = rootView.findViewById(id);
      if (ivPublishIcon == null) {
        missingId = "ivPublishIcon";
        break missingId;
      }

      id = R.id.iv_tip_down_arrow;
      ImageView ivTipDownArrow = rootView.findViewById(id);
      if (ivTipDownArrow == null) {
        missingId = "ivTipDownArrow";
        break missingId;
      }

      id = R.id.publish_icon;
      RelativeLayout publishIcon = rootView.findViewById(id);
      if (publishIcon == null) {
        missingId = "publishIcon";
        break missingId;
      }

      // The layout must declare these two children with the platform ids; an app-defined id of the
      // same name would not match, and binding would report tabcontent or tabs as missing.
      id = android.R.id.tabcontent;
      IMFrameLayout tabcontent = rootView.findViewById(id);
      if (tabcontent == null) {
        missingId = "tabcontent";
        break missingId;
      }

      id = android.R.id.tabs;
      IMTabWidget tabs = rootView.findViewById(id);
      if (tabs == null) {
        missingId = "tabs";
        break missingId;
      }

      id = R.id.zp_main_interface_publish;
      IMLinearLayout zpMainInterfacePublish = rootView.findViewById(id);
      if (zpMainInterfacePublish == null) {
        missingId = "zpMainInterfacePublish";
        break missingId;
      }

      // Every search starts from rootView, so looking up the tab host after its own tabs and
      // content children changes nothing except which missing name is reported first.
      id = R.id.zp_main_interface_tab;
      IMTabHost zpMainInterfaceTab = rootView.findViewById(id);
      if (zpMainInterfaceTab == null) {
        missingId = "zpMainInterfaceTab";
        break missingId;
      }

      id = R.id.zp_main_interface_tab1;
      IMLinearLayout zpMainInterfaceTab1 = rootView.findViewById(id);
      if (zpMainInterfaceTab1 == null) {
        missingId = "zpMainInterfaceTab1";
        break missingId;
      }

      id = R.id.zp_main_interface_tab2;
      IMLinearLayout zpMainInterfaceTab2 = rootView.findViewById(id);
      if (zpMainInterfaceTab2 == null) {
        missingId = "zpMainInterfaceTab2";
        break missingId;
      }

      id = R.id.zp_main_interface_tab3;
      IMLinearLayout zpMainInterfaceTab3 = rootView.findViewById(id);
      if (zpMainInterfaceTab3 == null) {
        missingId = "zpMainInterfaceTab3";
        break missingId;
      }

      id = R.id.zp_main_interface_tab4;
      IMLinearLayout zpMainInterfaceTab4 = rootView.findViewById(id);
      if (zpMainInterfaceTab4 == null) {
        missingId = "zpMainInterfaceTab4";
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new JobActivityMainInterfaceBinding((FloatDraggerView) rootView, autoFloatView,
          containerMain, floatView, guideInviteImg, guideLineLeft, guideLineV20, guideLineV40,
          ivPublishIcon, ivTipDownArrow, publishIcon, tabcontent, tabs, zpMainInterfacePublish,
          zpMainInterfaceTab, zpMainInterfaceTab1, zpMainInterfaceTab2, zpMainInterfaceTab3,
          zpMainInterfaceTab4);
    }
    // Example: if both ivPublishIcon and tabs are missing, the message names only ivPublishIcon,
    // because it is checked earlier in the sequence.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
