/*
 * Binds the dialog_job_coin_deficiency layout to sixteen typed child views: IMTextView,
 * IMImageView and IMLinearLayout children plus a CountUniteView and a SimpleDraweeView. The
 * inflate overloads create the view tree from the layout resource and always finish in bind. bind
 * walks the sixteen ids in a fixed order and stops at the first one that is absent. Only a
 * complete lookup reaches the private constructor, so every public field of a returned binding is
 * non-null and fixed for its lifetime.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.CountUniteView;
import com.dortefen.bangjob.R;

public final class DialogJobCoinDeficiencyBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView close;

  @NonNull
  public final IMTextView coindescTv;

  @NonNull
  public final IMTextView coinmsg;

  @NonNull
  public final IMTextView cointitle;

  /**
   * A CountUniteView, unlike the plain text views around it; bind casts the count_down_view child
   * to this type, so the layout must declare that class there.
   */
  @NonNull
  public final CountUniteView countDownView;

  @NonNull
  public final IMTextView currentPriceTv;

  @NonNull
  public final IMTextView gobuy;

  @NonNull
  public final IMTextView gzmsg;

  @NonNull
  public final IMTextView overdueTv;

  @NonNull
  public final IMTextView presentdescTv;

  @NonNull
  public final IMTextView pricedescTv;

  @NonNull
  public final IMLinearLayout tipLayout;

  @NonNull
  public final IMTextView tipText;

  @NonNull
  public final IMLinearLayout tipTimeLayout;

  @NonNull
  public final IMImageView topHeadIcon;

  /**
   * The only child from outside the IM component set, a Fresco SimpleDraweeView bound from
   * top_headbackground.
   */
  @NonNull
  public final SimpleDraweeView topHeadbackground;

  /**
   * Parameters are positional and ten of them share the IMTextView type, so a reordering here or
   * in the call from bind still compiles but binds the wrong views. Keep both orders in step.
   */
  private DialogJobCoinDeficiencyBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView close, @NonNull IMTextView coindescTv, @NonNull IMTextView coinmsg,
      @NonNull IMTextView cointitle, @NonNull CountUniteView countDownView,
      @NonNull IMTextView currentPriceTv, @NonNull IMTextView gobuy, @NonNull IMTextView gzmsg,
      @NonNull IMTextView overdueTv, @NonNull IMTextView presentdescTv,
      @NonNull IMTextView pricedescTv, @NonNull IMLinearLayout tipLayout,
      @NonNull IMTextView tipText, @NonNull IMLinearLayout tipTimeLayout,
      @NonNull IMImageView topHeadIcon, @NonNull SimpleDraweeView topHeadbackground) {
    this.rootView = rootView;
    this.close = close;
    this.coindescTv = coindescTv;
    this.coinmsg = coinmsg;
    this.cointitle = cointitle;
    this.countDownView = countDownView;
    this.currentPriceTv = currentPriceTv;
    this.gobuy = gobuy;
    this.gzmsg = gzmsg;
    this.overdueTv = overdueTv;
    this.presentdescTv = presentdescTv;
    this.pricedescTv = pricedescTv;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
    this.tipTimeLayout = tipTimeLayout;
    this.topHeadIcon = topHeadIcon;
    this.topHeadbackground = topHeadbackground;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobCoinDeficiencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent for layout parameters but attachToRoot false, so the returned
   * view is the layout's root. When attachToParent is true, the root is added to parent, which
   * then must not be null.
   */
  @NonNull
  public static DialogJobCoinDeficiencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_job_coin_deficiency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobCoinDeficiencyBinding bind(@NonNull View rootView) {
    // Holds the field name of the view that is being looked up, reported if it is missing.
    String missingId;
    // The labelled block gives one exit for all sixteen checks: each step records its field name,
    // looks the view up and breaks on null. With both overdueTv and tipText absent, the exception
    // names only overdueTv, the earlier of the two.
    missingId: {
      missingId = "close";
      IMImageView close = (IMImageView) rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "coindescTv";
      IMTextView coindescTv = (IMTextView) rootView.findViewById(R.id.coindesc_tv);
      if (coindescTv == null) {
        break missingId;
      }

      missingId = "coinmsg";
      IMTextView coinmsg = (IMTextView) rootView.findViewById(R.id.coinmsg);
      if (coinmsg == null) {
        break missingId;
      }

      missingId = "cointitle";
      IMTextView cointitle = (IMTextView) rootView.findViewById(R.id.cointitle);
      if (cointitle == null) {
        break missingId;
      }

      missingId = "countDownView";
      // The findViewById result is cast straight to the field type, so a child with the right id
      // but a different class fails with ClassCastException rather than the missing-view error.
      CountUniteView countDownView = (CountUniteView) rootView.findViewById(R.id.count_down_view);
      if (countDownView == null) {
        break missingId;
      }

      missingId = "currentPriceTv";
      IMTextView currentPriceTv = (IMTextView) rootView.findViewById(R.id.current_price_tv);
      if (currentPriceTv == null) {
        break missingId;
      }

      missingId = "gobuy";
      IMTextView gobuy = (IMTextView) rootView.findViewById(R.id.gobuy);
      if (gobuy == null) {
        break missingId;
      }

      missingId = "gzmsg";
      IMTextView gzmsg = (IMTextView) rootView.findViewById(R.id.gzmsg);
      if (gzmsg == null) {
        break missingId;
      }

      missingId = "overdueTv";
      IMTextView overdueTv = (IMTextView) rootView.findViewById(R.id.overdue_tv);
      if (overdueTv == null) {
        break missingId;
      }

      missingId = "presentdescTv";
      IMTextView presentdescTv = (IMTextView) rootView.findViewById(R.id.presentdesc_tv);
      if (presentdescTv == null) {
        break missingId;
      }

      missingId = "pricedescTv";
      IMTextView pricedescTv = (IMTextView) rootView.findViewById(R.id.pricedesc_tv);
      if (pricedescTv == null) {
        break missingId;
      }

      missingId = "tipLayout";
      IMLinearLayout tipLayout = (IMLinearLayout) rootView.findViewById(R.id.tip_layout);
      if (tipLayout == null) {
        break missingId;
      }

      missingId = "tipText";
      IMTextView tipText = (IMTextView) rootView.findViewById(R.id.tip_text);
      if (tipText == null) {
        break missingId;
      }

      missingId = "tipTimeLayout";
      IMLinearLayout tipTimeLayout = (IMLinearLayout) rootView.findViewById(R.id.tip_time_layout);
      if (tipTimeLayout == null) {
        break missingId;
      }

      missingId = "topHeadIcon";
      IMImageView topHeadIcon = (IMImageView) rootView.findViewById(R.id.top_head_icon);
      if (topHeadIcon == null) {
        break missingId;
      }

      missingId = "topHeadbackground";
      SimpleDraweeView topHeadbackground = (SimpleDraweeView) rootView.findViewById(R.id.top_headbackground);
      if (topHeadbackground == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups return views; the root cast requires the inflated or
      // passed root to be an IMRelativeLayout.
      return new DialogJobCoinDeficiencyBinding((IMRelativeLayout) rootView, close, coindescTv,
          coinmsg, cointitle, countDownView, currentPriceTv, gobuy, gzmsg, overdueTv,
          presentdescTv, pricedescTv, tipLayout, tipText, tipTimeLayout, topHeadIcon,
          topHeadbackground);
    }
    // A missing child surfaces here at bind time as a NullPointerException carrying the field
    // name, which is why no field of a built binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
