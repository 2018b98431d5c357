/*
 * Looks up every view of the activity_job_user_guide layout once and keeps typed references to
 * them, so callers reach each child through a final field instead of searching the tree again.
 * Callers either inflate the layout through one of the inflate methods, which end in bind, or pass
 * an already inflated tree straight to bind. bind checks the views in a fixed order and builds the
 * binding only when all of them exist. Otherwise it throws with the resource name of the first
 * view it could not find. The outer view must be a FloatDraggerView, because both the root and
 * userguideContainerMain are cast to that type.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMProgressBar;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.FloatDraggerView;
import com.dortefen.bangjob.job.widgets.WxCustomServiceFloatFrameLayout;

/**
 * Holds no state beyond the references set once in the constructor. All fields are final, so a
 * binding always describes the exact tree it was built from, and it must be rebuilt through bind
 * if the layout is inflated again.
 */
public final class ActivityJobUserGuideBinding implements ViewBinding {
  /**
   * The outer view of the layout, kept private and handed out through getRoot. It is the same
   * object as userguideContainerMain.
   */
  @NonNull
  private final FloatDraggerView rootView;

  @NonNull
  public final SimpleDraweeView ivUsergudieProgressAuth;

  @NonNull
  public final SimpleDraweeView ivUsergudieProgressPublish;

  @NonNull
  public final SimpleDraweeView ivUsergudieProgressTip;

  @NonNull
  public final ImageView ivUsergudieTopBg;

  @NonNull
  public final IMLinearLayout layoutUsergudieProgressTip;

  @NonNull
  public final RelativeLayout layoutUserguideContainer;

  @NonNull
  public final IMRelativeLayout layoutUserguideHead;

  @NonNull
  public final IMLinearLayout layoutUserguideStage;

  @NonNull
  public final IMProgressBar pbUserguideStage;

  @NonNull
  public final TextView tvUsergudieProgressAuth;

  @NonNull
  public final TextView tvUsergudieProgressCompany;

  @NonNull
  public final TextView tvUsergudieProgressPublish;

  @NonNull
  public final TextView tvUsergudieProgressTip;

  @NonNull
  public final IMTextView tvUsergudieSkip;

  @NonNull
  public final IMTextView tvUsergudieSubtitle;

  @NonNull
  public final IMTextView tvUsergudieTitle;

  /**
   * Not looked up by id: bind casts the root itself to fill this field, so this field and getRoot
   * return one view.
   */
  @NonNull
  public final FloatDraggerView userguideContainerMain;

  @NonNull
  public final WxCustomServiceFloatFrameLayout userguideFloatView;

  @NonNull
  public final View viewUsergudieTopBgHold;

  private ActivityJobUserGuideBinding(@NonNull FloatDraggerView rootView,
      @NonNull SimpleDraweeView ivUsergudieProgressAuth,
      @NonNull SimpleDraweeView ivUsergudieProgressPublish,
      @NonNull SimpleDraweeView ivUsergudieProgressTip, @NonNull ImageView ivUsergudieTopBg,
      @NonNull IMLinearLayout layoutUsergudieProgressTip,
      @NonNull RelativeLayout layoutUserguideContainer,
      @NonNull IMRelativeLayout layoutUserguideHead, @NonNull IMLinearLayout layoutUserguideStage,
      @NonNull IMProgressBar pbUserguideStage, @NonNull TextView tvUsergudieProgressAuth,
      @NonNull TextView tvUsergudieProgressCompany,
      @NonNull TextView tvUsergudieProgressPublish, @NonNull TextView tvUsergudieProgressTip,
      @NonNull IMTextView tvUsergudieSkip, @NonNull IMTextView tvUsergudieSubtitle,
      @NonNull IMTextView tvUsergudieTitle, @NonNull FloatDraggerView userguideContainerMain,
      @NonNull WxCustomServiceFloatFrameLayout userguideFloatView,
      @NonNull View viewUsergudieTopBgHold) {
    this.rootView = rootView;
    this.ivUsergudieProgressAuth = ivUsergudieProgressAuth;
    this.ivUsergudieProgressPublish = ivUsergudieProgressPublish;
    this.ivUsergudieProgressTip = ivUsergudieProgressTip;
    this.ivUsergudieTopBg = ivUsergudieTopBg;
    this.layoutUsergudieProgressTip = layoutUsergudieProgressTip;
    this.layoutUserguideContainer = layoutUserguideContainer;
    this.layoutUserguideHead = layoutUserguideHead;
    this.layoutUserguideStage = layoutUserguideStage;
    this.pbUserguideStage = pbUserguideStage;
    this.tvUsergudieProgressAuth = tvUsergudieProgressAuth;
    this.tvUsergudieProgressCompany = tvUsergudieProgressCompany;
    this.tvUsergudieProgressPublish = tvUsergudieProgressPublish;
    this.tvUsergudieProgressTip = tvUsergudieProgressTip;
    this.tvUsergudieSkip = tvUsergudieSkip;
    this.tvUsergudieSubtitle = tvUsergudieSubtitle;
    this.tvUsergudieTitle = tvUsergudieTitle;
    this.userguideContainerMain = userguideContainerMain;
    this.userguideFloatView = userguideFloatView;
    this.viewUsergudieTopBgHold = viewUsergudieTopBgHold;
  }

  /**
   * Narrows the ViewBinding return type to FloatDraggerView, so callers can use the root's own
   * methods without a cast.
   */
  @Override
  @NonNull
  public FloatDraggerView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root comes back detached and LayoutInflater has no parent from
   * which to build its layout parameters.
   */
  @NonNull
  public static ActivityJobUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below fails with a NullPointerException.
   */
  @NonNull
  public static ActivityJobUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters here and the inflater returns the layout's own root rather than the parent. The
    // root is added by hand below.
    View root = inflater.inflate(R.layout.activity_job_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout missing any required view fails
    // right after inflation.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants by id. The view passed in must be the layout's
   * FloatDraggerView root, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityJobUserGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was just found
      // missing. Checks stop at the first miss, so only one missing view is reported even when
      // several are absent.
      id = R.id.iv_usergudie_progress_auth;
      SimpleDraweeView ivUsergudieProgressAuth = rootView.findViewById(R.id.iv_usergudie_progress_auth);
      if (ivUsergudieProgressAuth == null) {
        break missingId;
      }

      id = R.id.iv_usergudie_progress_publish;
      SimpleDraweeView ivUsergudieProgressPublish = rootView.findViewById(R.id.iv_usergudie_progress_publish);
      if (ivUsergudieProgressPublish == null) {
        break missingId;
      }

      id = R.id.iv_usergudie_progress_tip;
      SimpleDraweeView ivUsergudieProgressTip = rootView.findViewById(R.id.iv_usergudie_progress_tip);
      if (ivUsergudieProgressTip == null) {
        break missingId;
      }

      id = R.id.iv_usergudie_top_bg;
      ImageView ivUsergudieTopBg = rootView.findViewById(R.id.iv_usergudie_top_bg);
      if (ivUsergudieTopBg == null) {
        break missingId;
      }

      id = R.id.layout_usergudie_progress_tip;
      IMLinearLayout layoutUsergudieProgressTip = rootView.findViewById(R.id.layout_usergudie_progress_tip);
      if (layoutUsergudieProgressTip == null) {
        break missingId;
      }

      id = R.id.layout_userguide_container;
      RelativeLayout layoutUserguideContainer = rootView.findViewById(R.id.layout_userguide_container);
      if (layoutUserguideContainer == null) {
        break missingId;
      }

      id = R.id.layout_userguide_head;
      IMRelativeLayout layoutUserguideHead = rootView.findViewById(R.id.layout_userguide_head);
      if (layoutUserguideHead == null) {
        break missingId;
      }

      id = R.id.layout_userguide_stage;
      IMLinearLayout layoutUserguideStage = rootView.findViewById(R.id.layout_userguide_stage);
      if (layoutUserguideStage == null) {
        break missingId;
      }

      id = R.id.pb_userguide_stage;
      IMProgressBar pbUserguideStage = rootView.findViewById(R.id.pb_userguide_stage);
      if (pbUserguideStage == null) {
        break missingId;
      }

      id = R.id.tv_usergudie_progress_auth;
      TextView tvUsergudieProgressAuth = rootView.findViewById(R.id.tv_usergudie_progress_auth);
      if (tvUsergudieProgressAuth == null) {
        break missingId;
      }

      id = R.id.tv_usergudie_progress_company;
      TextView tvUsergudieProgressCompany = rootView.findViewById(R.id.tv_usergudie_progress_company);
      if (tvUsergudieProgressCompany == null) {
        break missingId;
      }

      id = R.id.tv_usergudie_progress_publish;
      TextView tvUsergudieProgressPublish = rootView.findViewById(R.id.tv_usergudie_progress_publish);
      if (tvUsergudieProgressPublish == null) {
        break missingId;
      }

      id = R.id.tv_usergudie_progress_tip;
      TextView tvUsergudieProgressTip = rootView.findViewById(R.id.tv_usergudie_progress_tip);
      if (tvUsergudieProgressTip == null) {
        break missingId;
      }

      id = R.id.tv_usergudie_skip;
      IMTextView tvUsergudieSkip = rootView.findViewById(R.id.tv_usergudie_skip);
      if (tvUsergudieSkip == null) {
        break missingId;
      }

      id = R.id.tv_usergudie_subtitle;
      IMTextView tvUsergudieSubtitle = rootView.findViewById(R.id.tv_usergudie_subtitle);
      if (tvUsergudieSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_usergudie_title;
      IMTextView tvUsergudieTitle = rootView.findViewById(R.id.tv_usergudie_title);
      if (tvUsergudieTitle == null) {
        break missingId;
      }

      // Placed between lookups, so if rootView is not a FloatDraggerView this cast throws before
      // the remaining views are checked.
      FloatDraggerView userguideContainerMain = (FloatDraggerView) rootView;

      id = R.id.userguide_float_view;
      WxCustomServiceFloatFrameLayout userguideFloatView = rootView.findViewById(R.id.userguide_float_view);
      if (userguideFloatView == null) {
        break missingId;
      }

      id = R.id.view_usergudie_top_bg_hold;
      View viewUsergudieTopBgHold = rootView.findViewById(R.id.view_usergudie_top_bg_hold);
      if (viewUsergudieTopBgHold == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. The root goes in twice, once as
      // rootView and once as userguideContainerMain.
      return new ActivityJobUserGuideBinding((FloatDraggerView) rootView,
          ivUsergudieProgressAuth, ivUsergudieProgressPublish, ivUsergudieProgressTip,
          ivUsergudieTopBg, layoutUsergudieProgressTip, layoutUserguideContainer,
          layoutUserguideHead, layoutUserguideStage, pbUserguideStage, tvUsergudieProgressAuth,
          tvUsergudieProgressCompany, tvUsergudieProgressPublish, tvUsergudieProgressTip,
          tvUsergudieSkip, tvUsergudieSubtitle, tvUsergudieTitle, userguideContainerMain,
          userguideFloatView, viewUsergudieTopBgHold);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry; for
    // example, a layout without pb_userguide_stage yields a message ending in
    // id/pb_userguide_stage.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a broken layout fails at bind time rather than at the
    // first use of a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
