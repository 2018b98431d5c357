/*
 * Binds activity_login_gift, whose IMLinearLayout root holds five children: a close image, a
 * RichWebView, a head bar, a job_kzpay_error_layout container and a recharge text view. inflate
 * hands the inflated root to bind, which resolves the five children in a fixed order and returns a
 * binding only when all are found. Otherwise it throws a NullPointerException naming the field
 * whose lookup failed.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class ActivityLoginGiftBinding implements ViewBinding {
  /**
   * Typed IMLinearLayout; getRoot returns it with that narrowed type.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMImageView close;

  @NonNull
  public final RichWebView commonOperationsWebView;

  @NonNull
  public final IMHeadBar headbar;

  @NonNull
  public final IMLinearLayout jobKzpayErrorLayout;

  @NonNull
  public final IMTextView recharge;

  private ActivityLoginGiftBinding(@NonNull IMLinearLayout rootView, @NonNull IMImageView close,
      @NonNull RichWebView commonOperationsWebView, @NonNull IMHeadBar headbar,
      @NonNull IMLinearLayout jobKzpayErrorLayout, @NonNull IMTextView recharge) {
    this.rootView = rootView;
    this.close = close;
    this.commonOperationsWebView = commonOperationsWebView;
    this.headbar = headbar;
    this.jobKzpayErrorLayout = jobKzpayErrorLayout;
    this.recharge = recharge;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_gift, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginGiftBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    String missingId;
    // Lookups go close, commonOperationsWebView, headbar, jobKzpayErrorLayout, recharge, and only
    // the earliest missing one is reported; a layout missing both headbar and recharge reports
    // "headbar".
    missingId: {
      missingId = "close";
      IMImageView close = (IMImageView) rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingId = "commonOperationsWebView";
      RichWebView commonOperationsWebView = (RichWebView) rootView.findViewById(R.id.common_operations_web_view);
      if (commonOperationsWebView == null) {
        break missingId;
      }

      missingId = "headbar";
      IMHeadBar headbar = (IMHeadBar) rootView.findViewById(R.id.headbar);
      if (headbar == null) {
        break missingId;
      }

      missingId = "jobKzpayErrorLayout";
      IMLinearLayout jobKzpayErrorLayout = (IMLinearLayout) rootView.findViewById(R.id.job_kzpay_error_layout);
      if (jobKzpayErrorLayout == null) {
        break missingId;
      }

      missingId = "recharge";
      IMTextView recharge = (IMTextView) rootView.findViewById(R.id.recharge);
      if (recharge == null) {
        break missingId;
      }

      // bind casts rootView to IMLinearLayout, so a view tree with another root type fails with
      // ClassCastException even if all five children exist.
      return new ActivityLoginGiftBinding((IMLinearLayout) rootView, close, commonOperationsWebView,
          headbar, jobKzpayErrorLayout, recharge);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
