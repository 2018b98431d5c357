/*
 * Gives typed access to a list-item layout: a relative-layout root holding an icon image, a top
 * linear layout, a time text, a SimpleDraweeView user picture, a label text and a name text.
 * inflate loads the layout, optionally adds it to the parent, and passes the root to bind. bind
 * looks up the six children by ID in order and builds the object only when all are present.
 * Otherwise it throws a NullPointerException naming the first missing one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobResumeDeliverListCloseItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView ganjiIcon;

  /**
   * Declared as the platform LinearLayout rather than an IM component, so any LinearLayout
   * subclass at this ID is accepted.
   */
  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final IMTextView resumeTime;

  /**
   * A Fresco SimpleDraweeView, so image loading for this view goes through that library rather
   * than this class.
   */
  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMTextView userJobLable;

  @NonNull
  public final IMTextView userName;

  /**
   * Private; instances come only from bind, after every view has been checked for null.
   */
  private JobResumeDeliverListCloseItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView ganjiIcon, @NonNull LinearLayout layoutTop,
      @NonNull IMTextView resumeTime, @NonNull SimpleDraweeView userIcon,
      @NonNull IMTextView userJobLable, @NonNull IMTextView userName) {
    this.rootView = rootView;
    this.ganjiIcon = ganjiIcon;
    this.layoutTop = layoutTop;
    this.resumeTime = resumeTime;
    this.userIcon = userIcon;
    this.userJobLable = userJobLable;
    this.userName = userName;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeDeliverListCloseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeDeliverListCloseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent after inflation, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.job_resume_deliver_list_close_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeDeliverListCloseItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each null lookup breaks out with missingId naming that view. For example, if user_icon is
    // absent after the first three succeed, the exception message ends in "userIcon".
    missingId: {
      missingId = "ganjiIcon";
      IMImageView ganjiIcon = rootView.findViewById(R.id.ganji_icon);
      if (ganjiIcon == null) {
        break missingId;
      }

      missingId = "layoutTop";
      LinearLayout layoutTop = rootView.findViewById(R.id.layout_top);
      if (layoutTop == null) {
        break missingId;
      }

      missingId = "resumeTime";
      IMTextView resumeTime = rootView.findViewById(R.id.resume_time);
      if (resumeTime == null) {
        break missingId;
      }

      missingId = "userIcon";
      SimpleDraweeView userIcon = rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        break missingId;
      }

      missingId = "userJobLable";
      IMTextView userJobLable = rootView.findViewById(R.id.user_job_lable);
      if (userJobLable == null) {
        break missingId;
      }

      missingId = "userName";
      IMTextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      // The assignments from findViewById check each view's type at its lookup, and the root's
      // type is checked by this cast.
      return new JobResumeDeliverListCloseItemBinding((IMRelativeLayout) rootView, ganjiIcon,
          layoutTop, resumeTime, userIcon, userJobLable, userName);
    }
    // Only a break reaches this throw; a complete pass returns the binding inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
