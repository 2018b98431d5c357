/*
 * Binds the views of the cm_jobpublish_modify_web_act layout to typed fields: a close image, a
 * RichWebView, a head bar, an error layout and a frame around the web head bar. Both inflate
 * overloads build the view tree from the layout and pass its root to bind. bind looks up each
 * child by resource ID in a fixed order and either returns a binding holding all five views or
 * throws. The fields are final and set only in the constructor, so a binding always points at the
 * views of the tree it was bound from.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishModifyWebActBinding implements ViewBinding {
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
  public final IMFrameLayout webHeadbarLayout;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the five
   * views is null.
   */
  private CmJobpublishModifyWebActBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView close, @NonNull RichWebView commonOperationsWebView,
      @NonNull IMHeadBar headbar, @NonNull IMLinearLayout jobKzpayErrorLayout,
      @NonNull IMFrameLayout webHeadbarLayout) {
    this.rootView = rootView;
    this.close = close;
    this.commonOperationsWebView = commonOperationsWebView;
    this.headbar = headbar;
    this.jobKzpayErrorLayout = jobKzpayErrorLayout;
    this.webHeadbarLayout = webHeadbarLayout;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishModifyWebActBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and is added to no view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishModifyWebActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when the caller asked, so it returns the layout's
    // own root rather than the parent. Passing parent still lets the root take layout parameters
    // from it. When attaching is requested, the next lines add the root by hand.
    View root = inflater.inflate(R.layout.cm_jobpublish_modify_web_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishModifyWebActBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the error names the first missing view.
    int id;
    String missingId;
    // Any failed lookup breaks out to the throw below, with missingId naming that view. The return
    // inside the block runs only when all five lookups succeed. Example: if close is found but
    // common_operations_web_view is not, the message ends with "commonOperationsWebView".
    missingId: {
      id = R.id.close;
      missingId = "close";
      IMImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.common_operations_web_view;
      missingId = "commonOperationsWebView";
      RichWebView commonOperationsWebView = rootView.findViewById(id);
      if (commonOperationsWebView == null) {
        break missingId;
      }

      id = R.id.headbar;
      missingId = "headbar";
      IMHeadBar headbar = rootView.findViewById(id);
      if (headbar == null) {
        break missingId;
      }

      id = R.id.job_kzpay_error_layout;
      missingId = "jobKzpayErrorLayout";
      IMLinearLayout jobKzpayErrorLayout = rootView.findViewById(id);
      if (jobKzpayErrorLayout == null) {
        break missingId;
      }

      id = R.id.web_headbar_layout;
      missingId = "webHeadbarLayout";
      IMFrameLayout webHeadbarLayout = rootView.findViewById(id);
      if (webHeadbarLayout == null) {
        break missingId;
      }

      // The layout root must itself be an IMLinearLayout; any other root type makes this cast
      // throw ClassCastException.
      return new CmJobpublishModifyWebActBinding((IMLinearLayout) rootView, close,
          commonOperationsWebView, headbar, jobKzpayErrorLayout, webHeadbarLayout);
    }
    // Reached only through a break, so missingId always holds the field name of the view that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
