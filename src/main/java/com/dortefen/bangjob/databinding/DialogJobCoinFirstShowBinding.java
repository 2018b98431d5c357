/*
 * Binds the dialog_job_coin_first_show layout to its root IMRelativeLayout and seven children, one
 * of them a CountDownView. Inflating goes through bind just like binding an existing root. bind
 * checks the ids in the same order as the constructor's parameters and throws on the first absent
 * one. A binding is therefore either complete, with every field non-null, or not created at all.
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
import com.dortefen.bangbang.uicomponents.v2.custom.CountDownView;
import com.dortefen.bangjob.R;

public final class DialogJobCoinFirstShowBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * Typed as CountDownView, so the catcoin_time_count_down child must be that class or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CountDownView catcoinTimeCountDown;

  @NonNull
  public final IMImageView close;

  @NonNull
  public final IMTextView coindescTv;

  @NonNull
  public final IMTextView gobuy;

  @NonNull
  public final IMTextView pricedescTv;

  @NonNull
  public final IMLinearLayout tipLayout;

  @NonNull
  public final IMTextView tipText;

  private DialogJobCoinFirstShowBinding(@NonNull IMRelativeLayout rootView,
      @NonNull CountDownView catcoinTimeCountDown, @NonNull IMImageView close,
      @NonNull IMTextView coindescTv, @NonNull IMTextView gobuy, @NonNull IMTextView pricedescTv,
      @NonNull IMLinearLayout tipLayout, @NonNull IMTextView tipText) {
    this.rootView = rootView;
    this.catcoinTimeCountDown = catcoinTimeCountDown;
    this.close = close;
    this.coindescTv = coindescTv;
    this.gobuy = gobuy;
    this.pricedescTv = pricedescTv;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the caller is left to place getRoot()
   * in a container itself.
   */
  @NonNull
  public static DialogJobCoinFirstShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobCoinFirstShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent. A true
    // attachToParent then adds the root to parent and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_job_coin_first_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobCoinFirstShowBinding bind(@NonNull View rootView) {
    // Holds the field name of the view that is being looked up, reported if it is missing.
    String missingId;
    // Lookup starts with catcoinTimeCountDown, so if that child and close are both absent the
    // message names catcoinTimeCountDown. missingId always holds the name of the lookup under way.
    missingId: {
      missingId = "catcoinTimeCountDown";
      CountDownView catcoinTimeCountDown = (CountDownView) rootView.findViewById(R.id.catcoin_time_count_down);
      if (catcoinTimeCountDown == null) {
        break missingId;
      }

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

      missingId = "gobuy";
      IMTextView gobuy = (IMTextView) rootView.findViewById(R.id.gobuy);
      if (gobuy == null) {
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

      // All seven lookups succeeded; the root must be an IMRelativeLayout for this cast to pass.
      return new DialogJobCoinFirstShowBinding((IMRelativeLayout) rootView,
          catcoinTimeCountDown, close, coindescTv, gobuy, pricedescTv, tipLayout, tipText);
    }
    // The message joins the fixed prefix and the field name, for instance "Missing required view
    // with ID: tipText" when only tipText is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
