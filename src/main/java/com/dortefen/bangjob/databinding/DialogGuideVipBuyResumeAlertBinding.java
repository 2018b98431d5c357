/*
 * Binds the dialog_guide_vip_buy_resume_alert layout, whose root is an IMRelativeLayout, to
 * thirteen typed fields: text views, one image view and two IMLinearLayout containers. Both
 * inflate overloads inflate the layout without attaching it and then hand the root to bind, which
 * can also be called directly on a view inflated elsewhere. bind resolves the IDs one after
 * another and constructs the binding only after all thirteen lookups succeed, so a returned
 * instance never holds a null field. The first missing ID stops the process with an exception that
 * names that field.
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
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogGuideVipBuyResumeAlertBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the given view to this type without checking it
   * first.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobGuideVipBuy;

  /**
   * bind assigns the findViewById result to a variable of this type, so the view under
   * job_guide_vip_buy_container must be an IMLinearLayout or a ClassCastException is thrown.
   */
  @NonNull
  public final IMLinearLayout jobGuideVipBuyContainer;

  @NonNull
  public final IMImageView jobGuideVipClose;

  @NonNull
  public final IMTextView jobGuideVipContent;

  @NonNull
  public final IMTextView jobGuideVipMoreTv;

  @NonNull
  public final IMTextView jobGuideVipOriginalPriceTv;

  @NonNull
  public final IMTextView jobGuideVipPackageDiscountTv;

  @NonNull
  public final IMTextView jobGuideVipPackagePriceTv;

  @NonNull
  public final IMTextView jobGuideVipPackageTitleTv;

  @NonNull
  public final IMTextView jobGuideVipTipView;

  @NonNull
  public final IMTextView jobGuideVipTitle;

  /**
   * Like the other container field, typed IMLinearLayout, so the view under this ID must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final IMLinearLayout jobGuideVipTopContainer;

  @NonNull
  public final IMTextView jobGuideVipValitidyTv;

  /**
   * Only bind calls this, after every lookup has returned a view, so all thirteen references
   * stored here are non-null.
   */
  private DialogGuideVipBuyResumeAlertBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobGuideVipBuy, @NonNull IMLinearLayout jobGuideVipBuyContainer,
      @NonNull IMImageView jobGuideVipClose, @NonNull IMTextView jobGuideVipContent,
      @NonNull IMTextView jobGuideVipMoreTv, @NonNull IMTextView jobGuideVipOriginalPriceTv,
      @NonNull IMTextView jobGuideVipPackageDiscountTv,
      @NonNull IMTextView jobGuideVipPackagePriceTv,
      @NonNull IMTextView jobGuideVipPackageTitleTv, @NonNull IMTextView jobGuideVipTipView,
      @NonNull IMTextView jobGuideVipTitle, @NonNull IMLinearLayout jobGuideVipTopContainer,
      @NonNull IMTextView jobGuideVipValitidyTv) {
    this.rootView = rootView;
    this.jobGuideVipBuy = jobGuideVipBuy;
    this.jobGuideVipBuyContainer = jobGuideVipBuyContainer;
    this.jobGuideVipClose = jobGuideVipClose;
    this.jobGuideVipContent = jobGuideVipContent;
    this.jobGuideVipMoreTv = jobGuideVipMoreTv;
    this.jobGuideVipOriginalPriceTv = jobGuideVipOriginalPriceTv;
    this.jobGuideVipPackageDiscountTv = jobGuideVipPackageDiscountTv;
    this.jobGuideVipPackagePriceTv = jobGuideVipPackagePriceTv;
    this.jobGuideVipPackageTitleTv = jobGuideVipPackageTitleTv;
    this.jobGuideVipTipView = jobGuideVipTipView;
    this.jobGuideVipTitle = jobGuideVipTitle;
    this.jobGuideVipTopContainer = jobGuideVipTopContainer;
    this.jobGuideVipValitidyTv = jobGuideVipValitidyTv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root then carries no layout
   * params from a container.
   */
  @NonNull
  public static DialogGuideVipBuyResumeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideVipBuyResumeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself, while a given parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_guide_vip_buy_resume_alert, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The thirteen lookups run in field-name order. A layout lacking job_guide_vip_more_tv passes
   * the first four checks, fails the fifth and reports jobGuideVipMoreTv; the eight lookups after
   * it never run.
   */
  @NonNull
  public static DialogGuideVipBuyResumeAlertBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its field name for the error message.
    String missingId;
    missingId: {
      missingId = "jobGuideVipBuy";
      IMTextView jobGuideVipBuy = rootView.findViewById(R.id.job_guide_vip_buy);
      if (jobGuideVipBuy == null) {
        break missingId;
      }

      missingId = "jobGuideVipBuyContainer";
      IMLinearLayout jobGuideVipBuyContainer = rootView.findViewById(R.id.job_guide_vip_buy_container);
      if (jobGuideVipBuyContainer == null) {
        break missingId;
      }

      missingId = "jobGuideVipClose";
      IMImageView jobGuideVipClose = rootView.findViewById(R.id.job_guide_vip_close);
      if (jobGuideVipClose == null) {
        break missingId;
      }

      missingId = "jobGuideVipContent";
      IMTextView jobGuideVipContent = rootView.findViewById(R.id.job_guide_vip_content);
      if (jobGuideVipContent == null) {
        break missingId;
      }

      missingId = "jobGuideVipMoreTv";
      IMTextView jobGuideVipMoreTv = rootView.findViewById(R.id.job_guide_vip_more_tv);
      if (jobGuideVipMoreTv == null) {
        break missingId;
      }

      missingId = "jobGuideVipOriginalPriceTv";
      IMTextView jobGuideVipOriginalPriceTv = rootView.findViewById(R.id.job_guide_vip_original_price_tv);
      if (jobGuideVipOriginalPriceTv == null) {
        break missingId;
      }

      missingId = "jobGuideVipPackageDiscountTv";
      IMTextView jobGuideVipPackageDiscountTv = rootView.findViewById(R.id.job_guide_vip_package_discount_tv);
      if (jobGuideVipPackageDiscountTv == null) {
        break missingId;
      }

      missingId = "jobGuideVipPackagePriceTv";
      IMTextView jobGuideVipPackagePriceTv = rootView.findViewById(R.id.job_guide_vip_package_price_tv);
      if (jobGuideVipPackagePriceTv == null) {
        break missingId;
      }

      missingId = "jobGuideVipPackageTitleTv";
      IMTextView jobGuideVipPackageTitleTv = rootView.findViewById(R.id.job_guide_vip_package_title_tv);
      if (jobGuideVipPackageTitleTv == null) {
        break missingId;
      }

      missingId = "jobGuideVipTipView";
      IMTextView jobGuideVipTipView = rootView.findViewById(R.id.job_guide_vip_tip_view);
      if (jobGuideVipTipView == null) {
        break missingId;
      }

      missingId = "jobGuideVipTitle";
      IMTextView jobGuideVipTitle = rootView.findViewById(R.id.job_guide_vip_title);
      if (jobGuideVipTitle == null) {
        break missingId;
      }

      missingId = "jobGuideVipTopContainer";
      IMLinearLayout jobGuideVipTopContainer = rootView.findViewById(R.id.job_guide_vip_top_container);
      if (jobGuideVipTopContainer == null) {
        break missingId;
      }

      missingId = "jobGuideVipValitidyTv";
      IMTextView jobGuideVipValitidyTv = rootView.findViewById(R.id.job_guide_vip_valitidy_tv);
      if (jobGuideVipValitidyTv == null) {
        break missingId;
      }

      // Casting the root to IMRelativeLayout fails with a ClassCastException if bind is handed a
      // view of another type, even when all children are present.
      return new DialogGuideVipBuyResumeAlertBinding((IMRelativeLayout) rootView, jobGuideVipBuy,
          jobGuideVipBuyContainer, jobGuideVipClose, jobGuideVipContent, jobGuideVipMoreTv,
          jobGuideVipOriginalPriceTv, jobGuideVipPackageDiscountTv, jobGuideVipPackagePriceTv,
          jobGuideVipPackageTitleTv, jobGuideVipTipView, jobGuideVipTitle, jobGuideVipTopContainer,
          jobGuideVipValitidyTv);
    }
    // Only a break reaches this line, so missingId names the first field whose view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
