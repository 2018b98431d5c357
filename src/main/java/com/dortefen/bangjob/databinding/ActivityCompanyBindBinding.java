/*
 * Binds activity_company_bind, whose root is an IMRelativeLayout, to four views: a card container,
 * a close ImageView, a RecyclerView and a verify TextView. Construction runs from inflate to bind
 * to the private constructor. bind is also public, so a tree inflated elsewhere can be wrapped
 * directly. Lookups run in field order, and the first absent id aborts with a
 * NullPointerException, so the later views are never searched once one lookup fails.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class ActivityCompanyBindBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; typed as IMRelativeLayout because bind casts the
   * supplied root to it.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMLinearLayout cardContainer;

  @NonNull
  public final ImageView companyBindActivityClose;

  @NonNull
  public final RecyclerView companyBindActivityList;

  @NonNull
  public final TextView companyBindActivityVerify;

  /**
   * Private, so instances come only from bind, after all four views were found non-null.
   */
  private ActivityCompanyBindBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMLinearLayout cardContainer, @NonNull ImageView companyBindActivityClose,
      @NonNull RecyclerView companyBindActivityList,
      @NonNull TextView companyBindActivityVerify) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.companyBindActivityClose = companyBindActivityClose;
    this.companyBindActivityList = companyBindActivityList;
    this.companyBindActivityVerify = companyBindActivityVerify;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_company_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyBindBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // The labeled block lets every failed lookup share one throw; the return inside the block is
    // the only way out without an exception.
    missingId: {
      missingId = "cardContainer";
      IMLinearLayout cardContainer = rootView.findViewById(R.id.card_container);
      if (cardContainer == null) {
        break missingId;
      }

      missingId = "companyBindActivityClose";
      ImageView companyBindActivityClose = rootView.findViewById(R.id.company_bind_activity_close);
      if (companyBindActivityClose == null) {
        break missingId;
      }

      missingId = "companyBindActivityList";
      RecyclerView companyBindActivityList = rootView.findViewById(R.id.company_bind_activity_list);
      if (companyBindActivityList == null) {
        break missingId;
      }

      missingId = "companyBindActivityVerify";
      TextView companyBindActivityVerify = rootView.findViewById(R.id.company_bind_activity_verify);
      if (companyBindActivityVerify == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an IMRelativeLayout; a different root type
      // throws ClassCastException even when all four ids resolve.
      return new ActivityCompanyBindBinding((IMRelativeLayout) rootView, cardContainer,
          companyBindActivityClose, companyBindActivityList, companyBindActivityVerify);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
