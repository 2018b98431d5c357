/*
 * Binds the views of the activity_down_resume_detial layout, a web view, an error layout, a text
 * view and a head bar, to typed fields. The inflate overloads inflate the layout and hand the root
 * to bind. bind finds the four children by id and builds the binding only if all are present;
 * otherwise it throws a NullPointerException naming the first missing one.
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

public final class ActivityDownResumeDetialBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final RichWebView downDetailWeb;

  @NonNull
  public final IMLinearLayout downJobWebErrorLayout;

  @NonNull
  public final IMTextView downResumeBtn;

  @NonNull
  public final IMHeadBar downResumeDetailHeadbar;

  private ActivityDownResumeDetialBinding(@NonNull IMLinearLayout rootView,
      @NonNull RichWebView downDetailWeb, @NonNull IMLinearLayout downJobWebErrorLayout,
      @NonNull IMTextView downResumeBtn, @NonNull IMHeadBar downResumeDetailHeadbar) {
    this.rootView = rootView;
    this.downDetailWeb = downDetailWeb;
    this.downJobWebErrorLayout = downJobWebErrorLayout;
    this.downResumeBtn = downResumeBtn;
    this.downResumeDetailHeadbar = downResumeDetailHeadbar;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownResumeDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownResumeDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; if attachToParent is true, parent must
    // be non-null because the root is then added to it.
    View root = inflater.inflate(R.layout.activity_down_resume_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownResumeDetialBinding bind(@NonNull View rootView) {
    // Name of the view whose lookup is in progress, reported if it is missing
    String missingId;
    // Checks run in the order downDetailWeb, downJobWebErrorLayout, downResumeBtn,
    // downResumeDetailHeadbar; a null result breaks out, skipping the return and leaving missingId
    // on that view's name.
    missingId: {
      missingId = "downDetailWeb";
      RichWebView downDetailWeb = rootView.findViewById(R.id.down_detail_web);
      if (downDetailWeb == null) {
        break missingId;
      }

      missingId = "downJobWebErrorLayout";
      IMLinearLayout downJobWebErrorLayout = rootView.findViewById(R.id.down_job_web_error_layout);
      if (downJobWebErrorLayout == null) {
        break missingId;
      }

      missingId = "downResumeBtn";
      IMTextView downResumeBtn = rootView.findViewById(R.id.down_resume_btn);
      if (downResumeBtn == null) {
        break missingId;
      }

      missingId = "downResumeDetailHeadbar";
      IMHeadBar downResumeDetailHeadbar = rootView.findViewById(R.id.down_resume_detail_headbar);
      if (downResumeDetailHeadbar == null) {
        break missingId;
      }

      // The root must itself be an IMLinearLayout; the cast is checked only once all four children
      // are found.
      return new ActivityDownResumeDetialBinding((IMLinearLayout) rootView, downDetailWeb,
          downJobWebErrorLayout, downResumeBtn, downResumeDetailHeadbar);
    }
    // Reachable only via break, so an absent button yields "Missing required view with ID:
    // downResumeBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
