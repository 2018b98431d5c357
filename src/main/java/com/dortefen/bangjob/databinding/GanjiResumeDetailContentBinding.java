/*
 * Binds the ganji_resume_detail_content layout: an IMLinearLayout root holding a RichWebView and a
 * second IMLinearLayout, ganjiWebErrorLayout. The holder is made through inflate or bind. bind
 * finds the web view first, then the nested layout, and will not build a holder with either
 * missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class GanjiResumeDetailContentBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * The view under R.id.ganji_detail_web must be a RichWebView from the client framework package,
   * or a subclass, for the cast in bind to hold.
   */
  @NonNull
  public final RichWebView ganjiDetailWeb;

  @NonNull
  public final IMLinearLayout ganjiWebErrorLayout;

  private GanjiResumeDetailContentBinding(@NonNull IMLinearLayout rootView,
      @NonNull RichWebView ganjiDetailWeb, @NonNull IMLinearLayout ganjiWebErrorLayout) {
    this.rootView = rootView;
    this.ganjiDetailWeb = ganjiDetailWeb;
    this.ganjiWebErrorLayout = ganjiWebErrorLayout;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiResumeDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiResumeDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ganji_resume_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiResumeDetailContentBinding bind(@NonNull View rootView) {
    String missingName;
    // If ganji_detail_web is absent, the exception names "ganjiDetailWeb" and the lookup for
    // ganji_web_error_layout never runs.
    missingId: {
      missingName = "ganjiDetailWeb";
      RichWebView ganjiDetailWeb = (RichWebView) rootView.findViewById(R.id.ganji_detail_web);
      if (ganjiDetailWeb == null) {
        break missingId;
      }

      missingName = "ganjiWebErrorLayout";
      IMLinearLayout ganjiWebErrorLayout = (IMLinearLayout) rootView.findViewById(R.id.ganji_web_error_layout);
      if (ganjiWebErrorLayout == null) {
        break missingId;
      }

      // Both children were found, and the root is cast to IMLinearLayout to match the return type
      // of getRoot.
      return new GanjiResumeDetailContentBinding((IMLinearLayout) rootView, ganjiDetailWeb,
          ganjiWebErrorLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
