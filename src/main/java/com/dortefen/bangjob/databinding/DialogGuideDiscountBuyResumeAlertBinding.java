/*
 * Binds the dialog_guide_discount_buy_resume_alert layout, rooted in a relative layout, to typed
 * fields. These are a close icon, a title, content and content-description texts, a buy text with
 * its container, and a top container. Both inflate overloads end in bind, which callers may also
 * use on a tree inflated elsewhere. bind resolves the seven children by id in order and throws on
 * the first one absent. When all are present it casts the root and builds the binding, whose
 * getRoot returns that root.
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

public final class DialogGuideDiscountBuyResumeAlertBinding implements ViewBinding {
  /**
   * Private and final; getRoot narrows its return type to IMRelativeLayout so callers need no
   * cast.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobGuideDiscountBuy;

  @NonNull
  public final IMLinearLayout jobGuideDiscountBuyContainer;

  @NonNull
  public final IMImageView jobGuideDiscountClose;

  @NonNull
  public final IMTextView jobGuideDiscountContent;

  @NonNull
  public final IMTextView jobGuideDiscountContentDesc;

  @NonNull
  public final IMTextView jobGuideDiscountTitle;

  @NonNull
  public final IMLinearLayout jobGuideDiscountTopContainer;

  /**
   * Only bind constructs this, and only after all seven lookups have succeeded, so every public
   * field is non-null.
   */
  private DialogGuideDiscountBuyResumeAlertBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobGuideDiscountBuy,
      @NonNull IMLinearLayout jobGuideDiscountBuyContainer,
      @NonNull IMImageView jobGuideDiscountClose, @NonNull IMTextView jobGuideDiscountContent,
      @NonNull IMTextView jobGuideDiscountContentDesc, @NonNull IMTextView jobGuideDiscountTitle,
      @NonNull IMLinearLayout jobGuideDiscountTopContainer) {
    this.rootView = rootView;
    this.jobGuideDiscountBuy = jobGuideDiscountBuy;
    this.jobGuideDiscountBuyContainer = jobGuideDiscountBuyContainer;
    this.jobGuideDiscountClose = jobGuideDiscountClose;
    this.jobGuideDiscountContent = jobGuideDiscountContent;
    this.jobGuideDiscountContentDesc = jobGuideDiscountContentDesc;
    this.jobGuideDiscountTitle = jobGuideDiscountTitle;
    this.jobGuideDiscountTopContainer = jobGuideDiscountTopContainer;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideDiscountBuyResumeAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's width and height attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideDiscountBuyResumeAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the inflated root itself, which bind needs. The parent still
    // supplies the type of layout params built from the root's attributes.
    View root = inflater.inflate(R.layout.dialog_guide_discount_buy_resume_alert, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideDiscountBuyResumeAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its field name; a missing view breaks out to the throw below.
    String missingId;
    missingId: {
      missingId = "jobGuideDiscountBuy";
      // Each lookup searches rootView and its whole subtree. A duplicate id in the tree resolves
      // to whichever match the search reaches first.
      IMTextView jobGuideDiscountBuy = rootView.findViewById(R.id.job_guide_discount_buy);
      if (jobGuideDiscountBuy == null) {
        break missingId;
      }

      missingId = "jobGuideDiscountBuyContainer";
      IMLinearLayout jobGuideDiscountBuyContainer =
          rootView.findViewById(R.id.job_guide_discount_buy_container);
      if (jobGuideDiscountBuyContainer == null) {
        break missingId;
      }

      missingId = "jobGuideDiscountClose";
      IMImageView jobGuideDiscountClose = rootView.findViewById(R.id.job_guide_discount_close);
      if (jobGuideDiscountClose == null) {
        break missingId;
      }

      missingId = "jobGuideDiscountContent";
      IMTextView jobGuideDiscountContent = rootView.findViewById(R.id.job_guide_discount_content);
      if (jobGuideDiscountContent == null) {
        break missingId;
      }

      missingId = "jobGuideDiscountContentDesc";
      IMTextView jobGuideDiscountContentDesc =
          rootView.findViewById(R.id.job_guide_discount_content_desc);
      if (jobGuideDiscountContentDesc == null) {
        break missingId;
      }

      missingId = "jobGuideDiscountTitle";
      IMTextView jobGuideDiscountTitle = rootView.findViewById(R.id.job_guide_discount_title);
      if (jobGuideDiscountTitle == null) {
        break missingId;
      }

      missingId = "jobGuideDiscountTopContainer";
      IMLinearLayout jobGuideDiscountTopContainer =
          rootView.findViewById(R.id.job_guide_discount_top_container);
      if (jobGuideDiscountTopContainer == null) {
        break missingId;
      }

      // A root that is not an IMRelativeLayout fails this cast with ClassCastException, even after
      // every child was found.
      return new DialogGuideDiscountBuyResumeAlertBinding((IMRelativeLayout) rootView,
          jobGuideDiscountBuy, jobGuideDiscountBuyContainer, jobGuideDiscountClose,
          jobGuideDiscountContent, jobGuideDiscountContentDesc, jobGuideDiscountTitle,
          jobGuideDiscountTopContainer);
    }
    // The message carries the field name, not the resource id. For example, a missing
    // job_guide_discount_content_desc yields a message ending in jobGuideDiscountContentDesc after
    // four lookups passed, and the title and top-container lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
