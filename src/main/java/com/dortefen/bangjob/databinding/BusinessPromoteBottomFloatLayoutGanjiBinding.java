/*
 * Holds typed references to the views of the business_promote_bottom_float_layout_ganji layout,
 * whose root is a RelativeLayout. Callers get a binding either from one of the two inflate
 * overloads, which both end in bind, or by calling bind on a view tree they already have. bind
 * looks up each required child by id in a fixed order and throws at the first one it cannot find,
 * so a returned binding has no null fields. The fields are final and set once in the private
 * constructor, so a binding never switches to other views.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class BusinessPromoteBottomFloatLayoutGanjiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView jobPromoteBtn;

  @NonNull
  public final IMImageView jobPromoteClose;

  @NonNull
  public final IMTextView jobPromoteContent;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * as rootView and as what getRoot returns.
   */
  @NonNull
  public final RelativeLayout jobPromoteFloat;

  @NonNull
  public final SimpleDraweeView jobPromoteIcon;

  @NonNull
  public final IMTextView jobPromoteTitle;

  private BusinessPromoteBottomFloatLayoutGanjiBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView jobPromoteBtn, @NonNull IMImageView jobPromoteClose,
      @NonNull IMTextView jobPromoteContent, @NonNull RelativeLayout jobPromoteFloat,
      @NonNull SimpleDraweeView jobPromoteIcon, @NonNull IMTextView jobPromoteTitle) {
    this.rootView = rootView;
    this.jobPromoteBtn = jobPromoteBtn;
    this.jobPromoteClose = jobPromoteClose;
    this.jobPromoteContent = jobPromoteContent;
    this.jobPromoteFloat = jobPromoteFloat;
    this.jobPromoteIcon = jobPromoteIcon;
    this.jobPromoteTitle = jobPromoteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessPromoteBottomFloatLayoutGanjiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root params are not resolved against any container and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessPromoteBottomFloatLayoutGanjiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params and
    // attaching is done by hand below. With attachToParent true and a null parent, parent.addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.business_promote_bottom_float_layout_ganji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessPromoteBottomFloatLayoutGanjiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.job_promote_btn;
      IMTextView jobPromoteBtn = rootView.findViewById(id);
      if (jobPromoteBtn == null) {
        break missingId;
      }

      id = R.id.job_promote_close;
      IMImageView jobPromoteClose = rootView.findViewById(id);
      if (jobPromoteClose == null) {
        break missingId;
      }

      id = R.id.job_promote_content;
      IMTextView jobPromoteContent = rootView.findViewById(id);
      if (jobPromoteContent == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException and no binding is
      // built.
      RelativeLayout jobPromoteFloat = (RelativeLayout) rootView;

      id = R.id.job_promote_icon;
      SimpleDraweeView jobPromoteIcon = rootView.findViewById(id);
      if (jobPromoteIcon == null) {
        break missingId;
      }

      id = R.id.job_promote_title;
      IMTextView jobPromoteTitle = rootView.findViewById(id);
      if (jobPromoteTitle == null) {
        break missingId;
      }

      return new BusinessPromoteBottomFloatLayoutGanjiBinding((RelativeLayout) rootView,
          jobPromoteBtn, jobPromoteClose, jobPromoteContent, jobPromoteFloat, jobPromoteIcon,
          jobPromoteTitle);
    }
    // The lookups after the failing one never run. For example, if the button and close icon exist
    // but job_promote_content is absent, id still holds R.id.job_promote_content here, and
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
