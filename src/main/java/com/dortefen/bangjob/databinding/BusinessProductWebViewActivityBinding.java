/*
 * Collects the views of the business_product_web_view_activity layout, all under an
 * IMRelativeLayout root: an IMHeadBar, a RichWebView, a nested IMRelativeLayout stored as
 * headerRoot, and an IMImageView named rightIntruduceEntry. Inflation and binding run as two
 * steps, and inflate always finishes in bind. Bind builds the object only if every lookup
 * succeeds. The root returned by getRoot is the same view the caller passed to bind or that
 * inflate created.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class BusinessProductWebViewActivityBinding implements ViewBinding {
  private final IMRelativeLayout rootView;

  public final IMHeadBar businessProductWebActivityHead;

  public final RichWebView businessProductWebActivityWebview;

  public final IMRelativeLayout headerRoot;

  public final IMImageView rightIntruduceEntry;

  private BusinessProductWebViewActivityBinding(IMRelativeLayout rootView,
      IMHeadBar businessProductWebActivityHead,
      RichWebView businessProductWebActivityWebview, IMRelativeLayout headerRoot,
      IMImageView rightIntruduceEntry) {
    this.rootView = rootView;
    this.businessProductWebActivityHead = businessProductWebActivityHead;
    this.businessProductWebActivityWebview = businessProductWebActivityWebview;
    this.headerRoot = headerRoot;
    this.rightIntruduceEntry = rightIntruduceEntry;
  }

  @Override
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  public static BusinessProductWebViewActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BusinessProductWebViewActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the parent's layout parameters on the
    // root, while attachToParent decides whether it joins the parent.
    View root = inflater.inflate(R.layout.business_product_web_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BusinessProductWebViewActivityBinding bind(View rootView) {
    // The field name of the first missing view is reported in the exception.
    String id;
    missingId: {
      id = "businessProductWebActivityHead";
      IMHeadBar businessProductWebActivityHead = (IMHeadBar) rootView.findViewById(R.id.business_product_web_activity_head);
      if (businessProductWebActivityHead == null) {
        break missingId;
      }

      id = "businessProductWebActivityWebview";
      RichWebView businessProductWebActivityWebview = (RichWebView) rootView.findViewById(R.id.business_product_web_activity_webview);
      if (businessProductWebActivityWebview == null) {
        break missingId;
      }

      // headerRoot is a child found by ID and is separate from rootView, the outer view passed in;
      // both are IMRelativeLayout.
      id = "headerRoot";
      IMRelativeLayout headerRoot = (IMRelativeLayout) rootView.findViewById(R.id.header_root);
      if (headerRoot == null) {
        break missingId;
      }

      id = "rightIntruduceEntry";
      IMImageView rightIntruduceEntry = (IMImageView) rootView.findViewById(R.id.right_intruduce_entry);
      if (rightIntruduceEntry == null) {
        break missingId;
      }

      // rootView is cast to IMRelativeLayout only after all four lookups pass, so a wrong root
      // type surfaces here as a ClassCastException.
      return new BusinessProductWebViewActivityBinding((IMRelativeLayout) rootView,
          businessProductWebActivityHead, businessProductWebActivityWebview, headerRoot,
          rightIntruduceEntry);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
