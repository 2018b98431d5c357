/*
 * Binds the business_promote_bottom_float_layout layout, whose RelativeLayout root also serves as
 * jobPromoteFloat, together with its button, close icon, content and title texts and a
 * SimpleDraweeView icon. Either inflate overload inflates that layout and delegates to bind, which
 * checks the five child ids in declaration order and throws, naming the first one it cannot find.
 * jobPromoteFloat is taken from the root rather than by id, so it can never be the view reported
 * missing.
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

public final class BusinessPromoteBottomFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView jobPromoteBtn;

  @NonNull
  public final IMImageView jobPromoteClose;

  @NonNull
  public final IMTextView jobPromoteContent;

  /**
   * Same object as getRoot(); bind assigns the root here rather than looking up an id.
   */
  @NonNull
  public final RelativeLayout jobPromoteFloat;

  /**
   * Declared as the Fresco image view type, so the view under job_promote_icon must be of that
   * class or bind fails on the cast.
   */
  @NonNull
  public final SimpleDraweeView jobPromoteIcon;

  @NonNull
  public final IMTextView jobPromoteTitle;

  private BusinessPromoteBottomFloatLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static BusinessPromoteBottomFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessPromoteBottomFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; when attachToParent
    // is true, the root is added by hand and parent must then be non-null.
    View root = inflater.inflate(R.layout.business_promote_bottom_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessPromoteBottomFloatLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.job_promote_btn;
      IMTextView jobPromoteBtn = (IMTextView) rootView.findViewById(id);
      if (jobPromoteBtn == null) {
        break missingId;
      }

      id = R.id.job_promote_close;
      IMImageView jobPromoteClose = (IMImageView) rootView.findViewById(id);
      if (jobPromoteClose == null) {
        break missingId;
      }

      id = R.id.job_promote_content;
      IMTextView jobPromoteContent = (IMTextView) rootView.findViewById(id);
      if (jobPromoteContent == null) {
        break missingId;
      }

      // Taking the root skips the id assignment, so id still holds R.id.job_promote_content, but
      // the next step reassigns it before any lookup can fail.
      RelativeLayout jobPromoteFloat = (RelativeLayout) rootView;

      id = R.id.job_promote_icon;
      SimpleDraweeView jobPromoteIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (jobPromoteIcon == null) {
        break missingId;
      }

      id = R.id.job_promote_title;
      IMTextView jobPromoteTitle = (IMTextView) rootView.findViewById(id);
      if (jobPromoteTitle == null) {
        break missingId;
      }

      // The root and jobPromoteFloat are one RelativeLayout, cast twice; a root of another type
      // fails here with ClassCastException.
      return new BusinessPromoteBottomFloatLayoutBinding((RelativeLayout) rootView, jobPromoteBtn,
          jobPromoteClose, jobPromoteContent, jobPromoteFloat, jobPromoteIcon, jobPromoteTitle);
    }
    // Reached only after a break, with id holding the failed lookup; for example, if the icon is
    // missing, the message ends with the resource name of R.id.job_promote_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
