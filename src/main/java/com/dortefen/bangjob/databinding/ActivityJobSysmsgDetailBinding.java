/*
 * Gives typed access to the six child views of the activity_job_sysmsg_detail layout, whose root
 * is an IMRelativeLayout. inflate creates the tree and delegates to bind, which resolves each
 * child by ID in field order. Once all six are found, bind stores them through the private
 * constructor. Any absent child stops the lookups and raises a NullPointerException carrying that
 * field's name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class ActivityJobSysmsgDetailBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * imageView01 and imageView02 share a type, so only their IDs in bind keep them from being
   * swapped.
   */
  @NonNull
  public final SimpleDraweeView imageView01;

  @NonNull
  public final SimpleDraweeView imageView02;

  @NonNull
  public final IMLinearLayout linearLayout;

  @NonNull
  public final IMHeadBar sysmsgHeadbar;

  @NonNull
  public final IMTextView textview;

  @NonNull
  public final RichWebView webView;

  private ActivityJobSysmsgDetailBinding(@NonNull IMRelativeLayout rootView,
      @NonNull SimpleDraweeView imageView01, @NonNull SimpleDraweeView imageView02,
      @NonNull IMLinearLayout linearLayout, @NonNull IMHeadBar sysmsgHeadbar,
      @NonNull IMTextView textview, @NonNull RichWebView webView) {
    this.rootView = rootView;
    this.imageView01 = imageView01;
    this.imageView02 = imageView02;
    this.linearLayout = linearLayout;
    this.sysmsgHeadbar = sysmsgHeadbar;
    this.textview = textview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobSysmsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobSysmsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false and added by hand, so the caller's flag alone
    // decides attachment. Passing true without a parent fails at addView.
    View root = inflater.inflate(R.layout.activity_job_sysmsg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobSysmsgDetailBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.imageView01;
      missingId = "imageView01";
      // findViewById infers the target type from the assignment. A view present under this ID but
      // of another class throws ClassCastException here rather than reaching the missing-view
      // path.
      SimpleDraweeView imageView01 = rootView.findViewById(id);
      if (imageView01 == null) {
        break missingId;
      }

      id = R.id.imageView02;
      missingId = "imageView02";
      SimpleDraweeView imageView02 = rootView.findViewById(id);
      if (imageView02 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      missingId = "linearLayout";
      IMLinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.sysmsg_headbar;
      missingId = "sysmsgHeadbar";
      IMHeadBar sysmsgHeadbar = rootView.findViewById(id);
      if (sysmsgHeadbar == null) {
        break missingId;
      }

      id = R.id.textview;
      missingId = "textview";
      IMTextView textview = rootView.findViewById(id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.webView;
      missingId = "webView";
      RichWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast further requires the root passed to bind to be an
      // IMRelativeLayout.
      return new ActivityJobSysmsgDetailBinding((IMRelativeLayout) rootView, imageView01,
          imageView02, linearLayout, sysmsgHeadbar, textview, webView);
    }
    // Only the first missing field is reported. With linearLayout and textview both absent, the
    // message names linearLayout, and later IDs are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
