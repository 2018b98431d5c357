/*
 * Binds the dialog_job_promote_job_list layout, which has a RelativeLayout root and four
 * IMTextView children: a button, a title and two content lines. Both inflate overloads create the
 * view tree and finish in bind, and bind can also be given a view the caller inflated. bind
 * resolves the four IDs one at a time and stops at the first that is missing, throwing a
 * NullPointerException with that ID's resource name. Only a fully resolved set reaches the private
 * constructor, so every public field of a returned binding is non-null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobPromoteJobListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView jobPromoteListBtn;

  @NonNull
  public final IMTextView jobPromoteListContentOneTv;

  @NonNull
  public final IMTextView jobPromoteListContentTwoTv;

  @NonNull
  public final IMTextView jobPromoteListTitleTv;

  private DialogJobPromoteJobListBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView jobPromoteListBtn, @NonNull IMTextView jobPromoteListContentOneTv,
      @NonNull IMTextView jobPromoteListContentTwoTv, @NonNull IMTextView jobPromoteListTitleTv) {
    this.rootView = rootView;
    this.jobPromoteListBtn = jobPromoteListBtn;
    this.jobPromoteListContentOneTv = jobPromoteListContentOneTv;
    this.jobPromoteListContentTwoTv = jobPromoteListContentTwoTv;
    this.jobPromoteListTitleTv = jobPromoteListTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobPromoteJobListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobPromoteJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only shapes layout params, and
    // attaching happens on the next line when requested. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_job_promote_job_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobPromoteJobListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so whichever break fires, the error path
    // reports that exact ID. For example, if only job_promote_list_content_two_tv is absent, the
    // first two lookups succeed, the third breaks, and the message names content_two_tv.
    missingId: {
      id = R.id.job_promote_list_btn;
      IMTextView jobPromoteListBtn = rootView.findViewById(id);
      if (jobPromoteListBtn == null) {
        break missingId;
      }

      id = R.id.job_promote_list_content_one_tv;
      IMTextView jobPromoteListContentOneTv = rootView.findViewById(id);
      if (jobPromoteListContentOneTv == null) {
        break missingId;
      }

      id = R.id.job_promote_list_content_two_tv;
      IMTextView jobPromoteListContentTwoTv = rootView.findViewById(id);
      if (jobPromoteListContentTwoTv == null) {
        break missingId;
      }

      id = R.id.job_promote_list_title_tv;
      IMTextView jobPromoteListTitleTv = rootView.findViewById(id);
      if (jobPromoteListTitleTv == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; a different root type throws ClassCastException at this
      // cast.
      return new DialogJobPromoteJobListBinding((RelativeLayout) rootView, jobPromoteListBtn,
          jobPromoteListContentOneTv, jobPromoteListContentTwoTv, jobPromoteListTitleTv);
    }
    // getResourceName gives the "package:id/name" form of the failed ID, making the exception
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
