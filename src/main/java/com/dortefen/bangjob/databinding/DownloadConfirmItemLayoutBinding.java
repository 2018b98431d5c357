/*
 * Binds download_confirm_item_layout, exposing a ListItemView and three IMTextView children of an
 * IMLinearLayout root. inflate produces the tree and forwards it to bind. bind resolves each child
 * by id in a fixed order and builds the binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first absent one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.ListItemView;
import com.dortefen.bangjob.R;

/**
 * Instances come only from bind, so the four view fields are never null once a caller holds a
 * binding.
 */
public final class DownloadConfirmItemLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Typed as ListItemView from the v2 custom components, so its lookup is cast to that class
   * rather than to an IM-prefixed widget.
   */
  @NonNull
  public final ListItemView confirmLeftCityList;

  @NonNull
  public final IMTextView confirmLeftNum;

  @NonNull
  public final IMTextView confirmToBuyPremium;

  @NonNull
  public final IMTextView confirmToBuyResume;

  private DownloadConfirmItemLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull ListItemView confirmLeftCityList, @NonNull IMTextView confirmLeftNum,
      @NonNull IMTextView confirmToBuyPremium, @NonNull IMTextView confirmToBuyResume) {
    this.rootView = rootView;
    this.confirmLeftCityList = confirmLeftCityList;
    this.confirmLeftNum = confirmLeftNum;
    this.confirmToBuyPremium = confirmToBuyPremium;
    this.confirmToBuyResume = confirmToBuyResume;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadConfirmItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, producing a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadConfirmItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true, the root is added with
    // addView, so parent must not be null.
    View root = inflater.inflate(R.layout.download_confirm_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order is confirmLeftCityList, confirmLeftNum, confirmToBuyPremium,
   * confirmToBuyResume. If the last two are both absent, only confirmToBuyPremium is reported.
   */
  @NonNull
  public static DownloadConfirmItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup records its name and breaks out, skipping the remaining lookups.
    missingId: {
      id = R.id.confirm_left_city_list;
      ListItemView confirmLeftCityList = rootView.findViewById(id);
      if (confirmLeftCityList == null) {
        missingId = "confirmLeftCityList";
        break missingId;
      }

      id = R.id.confirm_left_num;
      IMTextView confirmLeftNum = rootView.findViewById(id);
      if (confirmLeftNum == null) {
        missingId = "confirmLeftNum";
        break missingId;
      }

      id = R.id.confirm_to_buy_premium;
      IMTextView confirmToBuyPremium = rootView.findViewById(id);
      if (confirmToBuyPremium == null) {
        missingId = "confirmToBuyPremium";
        break missingId;
      }

      id = R.id.confirm_to_buy_resume;
      IMTextView confirmToBuyResume = rootView.findViewById(id);
      if (confirmToBuyResume == null) {
        missingId = "confirmToBuyResume";
        break missingId;
      }

      // The root must be an IMLinearLayout; any other type throws ClassCastException at this cast.
      return new DownloadConfirmItemLayoutBinding((IMLinearLayout) rootView, confirmLeftCityList,
          confirmLeftNum, confirmToBuyPremium, confirmToBuyResume);
    }
    // Only a break reaches this line, so the message always ends with the name of one child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
