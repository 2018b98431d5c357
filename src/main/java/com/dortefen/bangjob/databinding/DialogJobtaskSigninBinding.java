/*
 * Binds the dialog_jobtask_signin layout: a RelativeLayout root with a close IMImageView, an
 * auto-sign IMImageView, a RecyclerView and a LinearLayout content container. inflate creates the
 * tree, attaches it to the parent only if asked, and defers to bind. bind resolves the four IDs in
 * a fixed order and throws a NullPointerException naming the first one absent, so a returned
 * binding has all fields set.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.R;

public final class DialogJobtaskSigninBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMImageView ivClose;

  @NonNull
  public final IMImageView jobTaskAutoSign;

  @NonNull
  public final RecyclerView jobTaskSigninRv;

  /**
   * Typed as LinearLayout, so the view with ID rl_content must be a LinearLayout or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlContent;

  private DialogJobtaskSigninBinding(@NonNull RelativeLayout rootView,
      @NonNull IMImageView ivClose, @NonNull IMImageView jobTaskAutoSign,
      @NonNull RecyclerView jobTaskSigninRv, @NonNull LinearLayout rlContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.jobTaskAutoSign = jobTaskAutoSign;
    this.jobTaskSigninRv = jobTaskSigninRv;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobtaskSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobtaskSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches inside the inflater; the
    // explicit addView below is the only attach path, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_jobtask_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobtaskSigninBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error path can name it. The order is iv_close,
    // job_task_auto_sign, job_task_signin_rv, rl_content, and the first null ends the search.
    missingId: {
      id = R.id.iv_close;
      IMImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.job_task_auto_sign;
      IMImageView jobTaskAutoSign = rootView.findViewById(id);
      if (jobTaskAutoSign == null) {
        break missingId;
      }

      id = R.id.job_task_signin_rv;
      RecyclerView jobTaskSigninRv = rootView.findViewById(id);
      if (jobTaskSigninRv == null) {
        break missingId;
      }

      id = R.id.rl_content;
      LinearLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; other root types throw
      // ClassCastException.
      return new DialogJobtaskSigninBinding((RelativeLayout) rootView, ivClose, jobTaskAutoSign,
          jobTaskSigninRv, rlContent);
    }
    // Reached only through a break; the failing ID is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
