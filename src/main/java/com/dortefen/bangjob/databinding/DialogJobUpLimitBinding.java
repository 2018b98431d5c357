/*
 * Binds the dialog_job_up_limit layout: sixteen child views under an IMRelativeLayout root, mixing
 * IM component types with framework TextView and RelativeLayout. inflate builds the layout and
 * passes it to bind. bind resolves each child by its own resource ID, searching from the root, and
 * constructs the binding only when all sixteen are present. Otherwise it throws a
 * NullPointerException naming the first absent field, and the remaining IDs are not searched.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobUpLimitBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView close;

  @NonNull
  public final IMLinearLayout tipLayout;

  @NonNull
  public final IMImageView topHeadIcon;

  @NonNull
  public final TextView upLimitBottomTv;

  @NonNull
  public final TextView upLimitBtn;

  @NonNull
  public final RelativeLayout upLimitCoinContainer;

  @NonNull
  public final TextView upLimitCoinContentTv;

  @NonNull
  public final TextView upLimitCoinCurrentPriceTv;

  @NonNull
  public final TextView upLimitCoinPriceTitleTv;

  @NonNull
  public final TextView upLimitCoinPriceTv;

  @NonNull
  public final TextView upLimitCoinTitleTv;

  @NonNull
  public final TextView upLimitNobleMoneyTv;

  @NonNull
  public final TextView upLimitNobleNumberTv;

  @NonNull
  public final TextView upLimitNobleTv;

  @NonNull
  public final IMTextView upLimitTitleTv;

  @NonNull
  public final TextView upLimitVideoNumerTv;

  private DialogJobUpLimitBinding(@NonNull IMRelativeLayout rootView, @NonNull IMImageView close,
      @NonNull IMLinearLayout tipLayout, @NonNull IMImageView topHeadIcon,
      @NonNull TextView upLimitBottomTv, @NonNull TextView upLimitBtn,
      @NonNull RelativeLayout upLimitCoinContainer, @NonNull TextView upLimitCoinContentTv,
      @NonNull TextView upLimitCoinCurrentPriceTv, @NonNull TextView upLimitCoinPriceTitleTv,
      @NonNull TextView upLimitCoinPriceTv, @NonNull TextView upLimitCoinTitleTv,
      @NonNull TextView upLimitNobleMoneyTv, @NonNull TextView upLimitNobleNumberTv,
      @NonNull TextView upLimitNobleTv, @NonNull IMTextView upLimitTitleTv,
      @NonNull TextView upLimitVideoNumerTv) {
    // The parameters are positional and fourteen of the sixteen children are TextView. Swapping
    // two TextView arguments would compile, so bind must pass them in this same name-sorted order.
    this.rootView = rootView;
    this.close = close;
    this.tipLayout = tipLayout;
    this.topHeadIcon = topHeadIcon;
    this.upLimitBottomTv = upLimitBottomTv;
    this.upLimitBtn = upLimitBtn;
    this.upLimitCoinContainer = upLimitCoinContainer;
    this.upLimitCoinContentTv = upLimitCoinContentTv;
    this.upLimitCoinCurrentPriceTv = upLimitCoinCurrentPriceTv;
    this.upLimitCoinPriceTitleTv = upLimitCoinPriceTitleTv;
    this.upLimitCoinPriceTv = upLimitCoinPriceTv;
    this.upLimitCoinTitleTv = upLimitCoinTitleTv;
    this.upLimitNobleMoneyTv = upLimitNobleMoneyTv;
    this.upLimitNobleNumberTv = upLimitNobleNumberTv;
    this.upLimitNobleTv = upLimitNobleTv;
    this.upLimitTitleTv = upLimitTitleTv;
    this.upLimitVideoNumerTv = upLimitVideoNumerTv;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobUpLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach. The caller adds getRoot() to a container or hands it
    // to a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobUpLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated layout itself. If it were true, LayoutInflater
    // would return the parent, and bind would then look up children in the wrong tree and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.dialog_job_up_limit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobUpLimitBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and stops at the first one that is missing.
    int id;
    String missingView;
    missingId: {
      // There are sixteen lookups in a fixed order, and each overwrites id and missingView before
      // searching. As a result, after a break these two variables describe only the lookup that
      // failed.
      id = R.id.close;
      missingView = "close";
      IMImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      missingView = "tipLayout";
      IMLinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.top_head_icon;
      missingView = "topHeadIcon";
      IMImageView topHeadIcon = rootView.findViewById(id);
      if (topHeadIcon == null) {
        break missingId;
      }

      id = R.id.up_limit_bottom_tv;
      missingView = "upLimitBottomTv";
      TextView upLimitBottomTv = rootView.findViewById(id);
      if (upLimitBottomTv == null) {
        break missingId;
      }

      // For example, if up_limit_btn is absent, the four earlier lookups succeed and this one
      // breaks. The last eleven IDs are never searched, and the message ends in upLimitBtn.
      id = R.id.up_limit_btn;
      missingView = "upLimitBtn";
      TextView upLimitBtn = rootView.findViewById(id);
      if (upLimitBtn == null) {
        break missingId;
      }

      id = R.id.up_limit_coin_container;
      missingView = "upLimitCoinContainer";
      RelativeLayout upLimitCoinContainer = rootView.findViewById(id);
      if (upLimitCoinContainer == null) {
        break missingId;
      }

      id = R.id.up_limit_coin_content_tv;
      missingView = "upLimitCoinContentTv";
      TextView upLimitCoinContentTv = rootView.findViewById(id);
      if (upLimitCoinContentTv == null) {
        break missingId;
      }

      id = R.id.up_limit_coin_current_price_tv;
      missingView = "upLimitCoinCurrentPriceTv";
      TextView upLimitCoinCurrentPriceTv = rootView.findViewById(id);
      if (upLimitCoinCurrentPriceTv == null) {
        break missingId;
      }

      id = R.id.up_limit_coin_price_title_tv;
      missingView = "upLimitCoinPriceTitleTv";
      TextView upLimitCoinPriceTitleTv = rootView.findViewById(id);
      if (upLimitCoinPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.up_limit_coin_price_tv;
      missingView = "upLimitCoinPriceTv";
      TextView upLimitCoinPriceTv = rootView.findViewById(id);
      if (upLimitCoinPriceTv == null) {
        break missingId;
      }

      id = R.id.up_limit_coin_title_tv;
      missingView = "upLimitCoinTitleTv";
      TextView upLimitCoinTitleTv = rootView.findViewById(id);
      if (upLimitCoinTitleTv == null) {
        break missingId;
      }

      id = R.id.up_limit_noble_money_tv;
      missingView = "upLimitNobleMoneyTv";
      TextView upLimitNobleMoneyTv = rootView.findViewById(id);
      if (upLimitNobleMoneyTv == null) {
        break missingId;
      }

      id = R.id.up_limit_noble_number_tv;
      missingView = "upLimitNobleNumberTv";
      TextView upLimitNobleNumberTv = rootView.findViewById(id);
      if (upLimitNobleNumberTv == null) {
        break missingId;
      }

      id = R.id.up_limit_noble_tv;
      missingView = "upLimitNobleTv";
      TextView upLimitNobleTv = rootView.findViewById(id);
      if (upLimitNobleTv == null) {
        break missingId;
      }

      id = R.id.up_limit_title_tv;
      missingView = "upLimitTitleTv";
      IMTextView upLimitTitleTv = rootView.findViewById(id);
      if (upLimitTitleTv == null) {
        break missingId;
      }

      id = R.id.up_limit_video_numer_tv;
      missingView = "upLimitVideoNumerTv";
      TextView upLimitVideoNumerTv = rootView.findViewById(id);
      if (upLimitVideoNumerTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root still has to be an
      // IMRelativeLayout, or this cast throws ClassCastException.
      return new DialogJobUpLimitBinding((IMRelativeLayout) rootView, close, tipLayout, topHeadIcon,
          upLimitBottomTv, upLimitBtn, upLimitCoinContainer, upLimitCoinContentTv,
          upLimitCoinCurrentPriceTv, upLimitCoinPriceTitleTv, upLimitCoinPriceTv, upLimitCoinTitleTv,
          upLimitNobleMoneyTv, upLimitNobleNumberTv, upLimitNobleTv, upLimitTitleTv,
          upLimitVideoNumerTv);
    }
    // The message carries the Java field name, such as upLimitCoinPriceTitleTv, rather than the
    // up_limit_coin_price_title_tv resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
