/*
 * Binds the dialog_job_false_message layout's IMLinearLayout root and four children, three
 * IMTextViews and one IMImageView, to final fields. inflate produces the view, and bind verifies
 * every child by ID in field-name order. Only then does the private constructor run, so a returned
 * binding never holds a null view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobFalseMessageBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobFalseMessageBottomTv;

  @NonNull
  public final IMImageView jobFalseMessageClose;

  @NonNull
  public final IMTextView jobFalseMessageContentTv;

  @NonNull
  public final IMTextView jobFalseMessageTitleTv;

  private DialogJobFalseMessageBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobFalseMessageBottomTv, @NonNull IMImageView jobFalseMessageClose,
      @NonNull IMTextView jobFalseMessageContentTv, @NonNull IMTextView jobFalseMessageTitleTv) {
    this.rootView = rootView;
    this.jobFalseMessageBottomTv = jobFalseMessageBottomTv;
    this.jobFalseMessageClose = jobFalseMessageClose;
    this.jobFalseMessageContentTv = jobFalseMessageContentTv;
    this.jobFalseMessageTitleTv = jobFalseMessageTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobFalseMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes yield no layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobFalseMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's top view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_job_false_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobFalseMessageBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view for the error message.
    int id;
    String missingId;
    // A break leaves missingId set to the field of the lookup that failed; for example, a missing
    // job_false_message_close after a found bottom text yields jobFalseMessageClose.
    missingId: {
      id = R.id.job_false_message_bottom_tv;
      missingId = "jobFalseMessageBottomTv";
      // The result is cast to IMTextView on assignment, so a view of an incompatible class under
      // this ID throws ClassCastException instead of reaching the null check.
      IMTextView jobFalseMessageBottomTv = rootView.findViewById(id);
      if (jobFalseMessageBottomTv == null) {
        break missingId;
      }

      id = R.id.job_false_message_close;
      missingId = "jobFalseMessageClose";
      IMImageView jobFalseMessageClose = rootView.findViewById(id);
      if (jobFalseMessageClose == null) {
        break missingId;
      }

      id = R.id.job_false_message_content_tv;
      missingId = "jobFalseMessageContentTv";
      IMTextView jobFalseMessageContentTv = rootView.findViewById(id);
      if (jobFalseMessageContentTv == null) {
        break missingId;
      }

      id = R.id.job_false_message_title_tv;
      missingId = "jobFalseMessageTitleTv";
      IMTextView jobFalseMessageTitleTv = rootView.findViewById(id);
      if (jobFalseMessageTitleTv == null) {
        break missingId;
      }

      // The cast requires the top element to be an IMLinearLayout; the four children are passed in
      // constructor order.
      return new DialogJobFalseMessageBinding((IMLinearLayout) rootView, jobFalseMessageBottomTv,
          jobFalseMessageClose, jobFalseMessageContentTv, jobFalseMessageTitleTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
