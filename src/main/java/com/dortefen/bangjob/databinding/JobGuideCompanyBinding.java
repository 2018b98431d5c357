/*
 * Gives typed access to the job_guide_company layout: a linear-layout root holding a head bar, a
 * RichWebView, three text views, three linear layouts and one plain View. The inflate methods
 * produce the view tree and hand it to bind, which can also be used on a tree inflated elsewhere.
 * bind resolves the nine children by id in a fixed order and constructs the binding only when all
 * are present. The fields are therefore never null and always point into the tree whose root
 * getRoot returns.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class JobGuideCompanyBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout guideCompanyBottomView;

  @NonNull
  public final IMHeadBar guideCompanyHeader;

  @NonNull
  public final IMTextView guideCompanyLeftBtn;

  /**
   * Typed as a plain View, so this field places no class requirement on the view under
   * guide_company_middle_view beyond it being a View.
   */
  @NonNull
  public final View guideCompanyMiddleView;

  @NonNull
  public final IMLinearLayout guideCompanyNoDataView;

  @NonNull
  public final IMLinearLayout guideCompanyNormalLayout;

  @NonNull
  public final IMTextView guideCompanyRightBtn;

  @NonNull
  public final IMTextView guideCompanyTipsTv;

  @NonNull
  public final RichWebView guideCompanyWebview;

  private JobGuideCompanyBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout guideCompanyBottomView, @NonNull IMHeadBar guideCompanyHeader,
      @NonNull IMTextView guideCompanyLeftBtn, @NonNull View guideCompanyMiddleView,
      @NonNull IMLinearLayout guideCompanyNoDataView,
      @NonNull IMLinearLayout guideCompanyNormalLayout,
      @NonNull IMTextView guideCompanyRightBtn, @NonNull IMTextView guideCompanyTipsTv,
      @NonNull RichWebView guideCompanyWebview) {
    this.rootView = rootView;
    this.guideCompanyBottomView = guideCompanyBottomView;
    this.guideCompanyHeader = guideCompanyHeader;
    this.guideCompanyLeftBtn = guideCompanyLeftBtn;
    this.guideCompanyMiddleView = guideCompanyMiddleView;
    this.guideCompanyNoDataView = guideCompanyNoDataView;
    this.guideCompanyNormalLayout = guideCompanyNormalLayout;
    this.guideCompanyRightBtn = guideCompanyRightBtn;
    this.guideCompanyTipsTv = guideCompanyTipsTv;
    this.guideCompanyWebview = guideCompanyWebview;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobGuideCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params built for a
    // particular container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobGuideCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true inflate returns the parent, not
    // the layout root that bind expects. A true flag also needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.job_guide_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobGuideCompanyBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.guide_company_bottom_view;
      IMLinearLayout guideCompanyBottomView = rootView.findViewById(id);
      if (guideCompanyBottomView == null) {
        missingId = "guideCompanyBottomView";
        break missingId;
      }

      id = R.id.guide_company_header;
      // findViewById is generic, so a view under this id that is not an IMHeadBar throws
      // ClassCastException on assignment instead of producing the missing-view message.
      IMHeadBar guideCompanyHeader = rootView.findViewById(id);
      if (guideCompanyHeader == null) {
        missingId = "guideCompanyHeader";
        break missingId;
      }

      id = R.id.guide_company_left_btn;
      IMTextView guideCompanyLeftBtn = rootView.findViewById(id);
      if (guideCompanyLeftBtn == null) {
        missingId = "guideCompanyLeftBtn";
        break missingId;
      }

      id = R.id.guide_company_middle_view;
      // Unlike the other eight lookups, this one can fail only by the id being absent, since any
      // view satisfies the View type.
      View guideCompanyMiddleView = rootView.findViewById(id);
      if (guideCompanyMiddleView == null) {
        missingId = "guideCompanyMiddleView";
        break missingId;
      }

      id = R.id.guide_company_no_data_view;
      IMLinearLayout guideCompanyNoDataView = rootView.findViewById(id);
      if (guideCompanyNoDataView == null) {
        missingId = "guideCompanyNoDataView";
        break missingId;
      }

      id = R.id.guide_company_normal_layout;
      IMLinearLayout guideCompanyNormalLayout = rootView.findViewById(id);
      if (guideCompanyNormalLayout == null) {
        missingId = "guideCompanyNormalLayout";
        break missingId;
      }

      id = R.id.guide_company_right_btn;
      IMTextView guideCompanyRightBtn = rootView.findViewById(id);
      if (guideCompanyRightBtn == null) {
        missingId = "guideCompanyRightBtn";
        break missingId;
      }

      id = R.id.guide_company_tips_tv;
      IMTextView guideCompanyTipsTv = rootView.findViewById(id);
      if (guideCompanyTipsTv == null) {
        missingId = "guideCompanyTipsTv";
        break missingId;
      }

      id = R.id.guide_company_webview;
      RichWebView guideCompanyWebview = rootView.findViewById(id);
      if (guideCompanyWebview == null) {
        missingId = "guideCompanyWebview";
        break missingId;
      }

      // The root is cast to IMLinearLayout only after all nine lookups pass; a root of another
      // class fails here with ClassCastException.
      return new JobGuideCompanyBinding((IMLinearLayout) rootView, guideCompanyBottomView,
          guideCompanyHeader, guideCompanyLeftBtn, guideCompanyMiddleView, guideCompanyNoDataView,
          guideCompanyNormalLayout, guideCompanyRightBtn, guideCompanyTipsTv, guideCompanyWebview);
    }
    // For example, with only guide_company_webview absent, eight lookups succeed, the ninth breaks
    // out, and the message ends in guideCompanyWebview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
