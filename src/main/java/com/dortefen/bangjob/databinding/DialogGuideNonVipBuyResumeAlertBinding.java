/*
 * Holds typed references to the nine child views of the dialog_guide_non_vip_buy_resume_alert
 * layout and to its IMLinearLayout root. Callers either inflate the layout through one of the
 * inflate overloads, which end in bind, or pass an already inflated view straight to bind. bind
 * looks up each view by ID in a fixed order and builds the object only once all nine are found, so
 * every public field of a returned instance is non-null. A missing ID, or a root of another type,
 * makes bind throw instead of returning a partial binding.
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

public final class DialogGuideNonVipBuyResumeAlertBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; its type is fixed by
   * the cast in bind.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobDialogNonVipBuy;

  @NonNull
  public final IMTextView jobDialogNonVipDescription;

  @NonNull
  public final IMImageView jobDialogNonVipIcon;

  @NonNull
  public final IMTextView jobDialogNonVipRecommendPeriod;

  @NonNull
  public final IMTextView jobDialogNonVipRecommendPrice;

  @NonNull
  public final IMTextView jobDialogNonVipRecommendRealPrice;

  @NonNull
  public final IMTextView jobDialogNonVipRecommendTitle;

  @NonNull
  public final IMTextView jobDialogNonVipTitle;

  @NonNull
  public final IMImageView jobGuideNonVipCloseImg;

  /**
   * Private, so bind is the only way to build an instance, which is what lets every field be
   * declared non-null.
   */
  private DialogGuideNonVipBuyResumeAlertBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobDialogNonVipBuy, @NonNull IMTextView jobDialogNonVipDescription,
      @NonNull IMImageView jobDialogNonVipIcon,
      @NonNull IMTextView jobDialogNonVipRecommendPeriod,
      @NonNull IMTextView jobDialogNonVipRecommendPrice,
      @NonNull IMTextView jobDialogNonVipRecommendRealPrice,
      @NonNull IMTextView jobDialogNonVipRecommendTitle,
      @NonNull IMTextView jobDialogNonVipTitle, @NonNull IMImageView jobGuideNonVipCloseImg) {
    this.rootView = rootView;
    this.jobDialogNonVipBuy = jobDialogNonVipBuy;
    this.jobDialogNonVipDescription = jobDialogNonVipDescription;
    this.jobDialogNonVipIcon = jobDialogNonVipIcon;
    this.jobDialogNonVipRecommendPeriod = jobDialogNonVipRecommendPeriod;
    this.jobDialogNonVipRecommendPrice = jobDialogNonVipRecommendPrice;
    this.jobDialogNonVipRecommendRealPrice = jobDialogNonVipRecommendRealPrice;
    this.jobDialogNonVipRecommendTitle = jobDialogNonVipRecommendTitle;
    this.jobDialogNonVipTitle = jobDialogNonVipTitle;
    this.jobGuideNonVipCloseImg = jobGuideNonVipCloseImg;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static DialogGuideNonVipBuyResumeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideNonVipBuyResumeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies layout params for the root, while
    // the returned view stays the layout root rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_guide_non_vip_buy_resume_alert, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the nine IDs, since findViewById searches the root and
   * its descendants. For example, if the icon ID is absent, the first two lookups succeed, the
   * third fails, the message ends in jobDialogNonVipIcon, and the remaining six lookups never run.
   */
  @NonNull
  public static DialogGuideNonVipBuyResumeAlertBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its field name for the error message.
    String missingId;
    missingId: {
      missingId = "jobDialogNonVipBuy";
      IMTextView jobDialogNonVipBuy = rootView.findViewById(R.id.job_dialog_non_vip_buy);
      if (jobDialogNonVipBuy == null) {
        break missingId;
      }

      missingId = "jobDialogNonVipDescription";
      IMTextView jobDialogNonVipDescription = rootView.findViewById(R.id.job_dialog_non_vip_description);
      if (jobDialogNonVipDescription == null) {
        break missingId;
      }

      missingId = "jobDialogNonVipIcon";
      IMImageView jobDialogNonVipIcon = rootView.findViewById(R.id.job_dialog_non_vip_icon);
      if (jobDialogNonVipIcon == null) {
        break missingId;
      }

      missingId = "jobDialogNonVipRecommendPeriod";
      IMTextView jobDialogNonVipRecommendPeriod = rootView.findViewById(R.id.job_dialog_non_vip_recommend_period);
      if (jobDialogNonVipRecommendPeriod == null) {
        break missingId;
      }

      missingId = "jobDialogNonVipRecommendPrice";
      IMTextView jobDialogNonVipRecommendPrice = rootView.findViewById(R.id.job_dialog_non_vip_recommend_price);
      if (jobDialogNonVipRecommendPrice == null) {
        break missingId;
      }

      missingId = "jobDialogNonVipRecommendRealPrice";
      IMTextView jobDialogNonVipRecommendRealPrice = rootView.findViewById(R.id.job_dialog_non_vip_recommend_real_price);
      if (jobDialogNonVipRecommendRealPrice == null) {
        break missingId;
      }

      missingId = "jobDialogNonVipRecommendTitle";
      IMTextView jobDialogNonVipRecommendTitle = rootView.findViewById(R.id.job_dialog_non_vip_recommend_title);
      if (jobDialogNonVipRecommendTitle == null) {
        break missingId;
      }

      missingId = "jobDialogNonVipTitle";
      IMTextView jobDialogNonVipTitle = rootView.findViewById(R.id.job_dialog_non_vip_title);
      if (jobDialogNonVipTitle == null) {
        break missingId;
      }

      missingId = "jobGuideNonVipCloseImg";
      IMImageView jobGuideNonVipCloseImg = rootView.findViewById(R.id.job_guide_non_vip_close_img);
      if (jobGuideNonVipCloseImg == null) {
        break missingId;
      }

      // The root passed in must be an IMLinearLayout; any other type fails here with a
      // ClassCastException even when all child views were found.
      return new DialogGuideNonVipBuyResumeAlertBinding((IMLinearLayout) rootView,
          jobDialogNonVipBuy, jobDialogNonVipDescription, jobDialogNonVipIcon,
          jobDialogNonVipRecommendPeriod, jobDialogNonVipRecommendPrice,
          jobDialogNonVipRecommendRealPrice, jobDialogNonVipRecommendTitle, jobDialogNonVipTitle,
          jobGuideNonVipCloseImg);
    }
    // Reached only through a break, so missingId always holds the field name of the first lookup
    // that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
