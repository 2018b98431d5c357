/*
 * Holds the views of the job_interest_me_guide_first_buy_item layout: an IMLinearLayout root
 * containing a card area, title and content text views, an icon and a detail button. Instances
 * come from bind, reached directly or through either inflate overload. bind resolves the five
 * children by id and refuses to build the object if any is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobInterestMeGuideFirstBuyItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMRelativeLayout cardArea;

  @NonNull
  public final IMTextView contentTv;

  @NonNull
  public final IMButton detail;

  @NonNull
  public final IMImageView icon;

  @NonNull
  public final IMTextView titleTv;

  /**
   * Private; bind is the only caller, so every field is set from a successful lookup.
   */
  private JobInterestMeGuideFirstBuyItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMRelativeLayout cardArea, @NonNull IMTextView contentTv, @NonNull IMButton detail,
      @NonNull IMImageView icon, @NonNull IMTextView titleTv) {
    this.rootView = rootView;
    this.cardArea = cardArea;
    this.contentTv = contentTv;
    this.detail = detail;
    this.icon = icon;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobInterestMeGuideFirstBuyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, which leaves the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInterestMeGuideFirstBuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the root is added by addView only when
    // attachToParent is true. A null parent then fails at addView.
    View root = inflater.inflate(R.layout.job_interest_me_guide_first_buy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInterestMeGuideFirstBuyItemBinding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    int id;
    String missingId;
    // The lookup order is cardArea, contentTv, detail, icon, titleTv, and the exception reports
    // the first missing one in that order. With both icon and title_tv absent, it names icon.
    missingId: {
      id = R.id.card_area;
      missingId = "cardArea";
      IMRelativeLayout cardArea = rootView.findViewById(id);
      if (cardArea == null) {
        break missingId;
      }

      id = R.id.content_tv;
      missingId = "contentTv";
      IMTextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.detail;
      missingId = "detail";
      IMButton detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.icon;
      missingId = "icon";
      IMImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_tv;
      missingId = "titleTv";
      IMTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast makes bind throw ClassCastException when handed a view that is not an
      // IMLinearLayout, even if all five children were found under it.
      return new JobInterestMeGuideFirstBuyItemBinding((IMLinearLayout) rootView, cardArea,
          contentTv, detail, icon, titleTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
