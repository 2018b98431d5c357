/*
 * Binds the dialog_inter_tab_layout layout to eleven typed fields under an IMRelativeLayout root,
 * among them two RecyclerViews, a SimpleDraweeView, two image and text controls and several
 * container layouts. The inflate overloads create the view tree and end in bind; bind alone builds
 * instances, checking each ID in turn and throwing on the first that is absent. The RecyclerViews
 * are only bound here, and no adapter is set on them in this class, so that is left to the caller.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogInterTabLayoutBinding implements ViewBinding {
  /**
   * Layout root handed out by getRoot; its type comes from the unchecked cast in bind.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView jobInterTabBtn;

  @NonNull
  public final IMImageView jobInterTabClose;

  @NonNull
  public final IMRelativeLayout jobInterTabContailer;

  @NonNull
  public final IMLinearLayout jobInterTabErrorContainer;

  @NonNull
  public final IMLinearLayout jobInterTabNormalContainer;

  /**
   * The variable in bind carries the same type, so the view under job_inter_tab_recycler_view must
   * be a RecyclerView or subclass, or the assignment throws a ClassCastException.
   */
  @NonNull
  public final RecyclerView jobInterTabRecyclerView;

  @NonNull
  public final IMTextView jobInterTabResumeLabelTv;

  @NonNull
  public final IMTextView jobInterTabResumeNameTv;

  /**
   * Typed SimpleDraweeView, so the layout must place that class or a subclass under
   * job_inter_tab_user_icon for the assignment in bind to succeed.
   */
  @NonNull
  public final SimpleDraweeView jobInterTabUserIcon;

  @NonNull
  public final IMLinearLayout jobInterTopTabContainer;

  /**
   * Second RecyclerView, held apart from jobInterTabRecyclerView; each is found by its own ID, and
   * neither reference depends on the other.
   */
  @NonNull
  public final RecyclerView jobInterTopTabRecyclerView;

  /**
   * Private so instances only come from bind, which passes views it has already checked for null.
   */
  private DialogInterTabLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView jobInterTabBtn, @NonNull IMImageView jobInterTabClose,
      @NonNull IMRelativeLayout jobInterTabContailer,
      @NonNull IMLinearLayout jobInterTabErrorContainer,
      @NonNull IMLinearLayout jobInterTabNormalContainer,
      @NonNull RecyclerView jobInterTabRecyclerView,
      @NonNull IMTextView jobInterTabResumeLabelTv, @NonNull IMTextView jobInterTabResumeNameTv,
      @NonNull SimpleDraweeView jobInterTabUserIcon,
      @NonNull IMLinearLayout jobInterTopTabContainer,
      @NonNull RecyclerView jobInterTopTabRecyclerView) {
    this.rootView = rootView;
    this.jobInterTabBtn = jobInterTabBtn;
    this.jobInterTabClose = jobInterTabClose;
    this.jobInterTabContailer = jobInterTabContailer;
    this.jobInterTabErrorContainer = jobInterTabErrorContainer;
    this.jobInterTabNormalContainer = jobInterTabNormalContainer;
    this.jobInterTabRecyclerView = jobInterTabRecyclerView;
    this.jobInterTabResumeLabelTv = jobInterTabResumeLabelTv;
    this.jobInterTabResumeNameTv = jobInterTabResumeNameTv;
    this.jobInterTabUserIcon = jobInterTabUserIcon;
    this.jobInterTopTabContainer = jobInterTopTabContainer;
    this.jobInterTopTabRecyclerView = jobInterTopTabRecyclerView;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and stays detached.
   */
  @NonNull
  public static DialogInterTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInterTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent, which bind
    // needs to cast to IMRelativeLayout.
    View root = inflater.inflate(R.layout.dialog_inter_tab_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eleven lookups run in field-name order. If only job_inter_top_tab_recycler_view is
   * missing, ten succeed and the exception names jobInterTopTabRecyclerView, the last field.
   */
  @NonNull
  public static DialogInterTabLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its field name for the error message.
    String missingId;
    missingId: {
      missingId = "jobInterTabBtn";
      IMTextView jobInterTabBtn = rootView.findViewById(R.id.job_inter_tab_btn);
      if (jobInterTabBtn == null) {
        break missingId;
      }

      missingId = "jobInterTabClose";
      IMImageView jobInterTabClose = rootView.findViewById(R.id.job_inter_tab_close);
      if (jobInterTabClose == null) {
        break missingId;
      }

      missingId = "jobInterTabContailer";
      IMRelativeLayout jobInterTabContailer = rootView.findViewById(R.id.job_inter_tab_contailer);
      if (jobInterTabContailer == null) {
        break missingId;
      }

      missingId = "jobInterTabErrorContainer";
      IMLinearLayout jobInterTabErrorContainer = rootView.findViewById(R.id.job_inter_tab_error_container);
      if (jobInterTabErrorContainer == null) {
        break missingId;
      }

      missingId = "jobInterTabNormalContainer";
      IMLinearLayout jobInterTabNormalContainer = rootView.findViewById(R.id.job_inter_tab_normal_container);
      if (jobInterTabNormalContainer == null) {
        break missingId;
      }

      missingId = "jobInterTabRecyclerView";
      RecyclerView jobInterTabRecyclerView = rootView.findViewById(R.id.job_inter_tab_recycler_view);
      if (jobInterTabRecyclerView == null) {
        break missingId;
      }

      missingId = "jobInterTabResumeLabelTv";
      IMTextView jobInterTabResumeLabelTv = rootView.findViewById(R.id.job_inter_tab_resume_label_tv);
      if (jobInterTabResumeLabelTv == null) {
        break missingId;
      }

      missingId = "jobInterTabResumeNameTv";
      IMTextView jobInterTabResumeNameTv = rootView.findViewById(R.id.job_inter_tab_resume_name_tv);
      if (jobInterTabResumeNameTv == null) {
        break missingId;
      }

      missingId = "jobInterTabUserIcon";
      SimpleDraweeView jobInterTabUserIcon = rootView.findViewById(R.id.job_inter_tab_user_icon);
      if (jobInterTabUserIcon == null) {
        break missingId;
      }

      missingId = "jobInterTopTabContainer";
      IMLinearLayout jobInterTopTabContainer = rootView.findViewById(R.id.job_inter_top_tab_container);
      if (jobInterTopTabContainer == null) {
        break missingId;
      }

      missingId = "jobInterTopTabRecyclerView";
      RecyclerView jobInterTopTabRecyclerView = rootView.findViewById(R.id.job_inter_top_tab_recycler_view);
      if (jobInterTopTabRecyclerView == null) {
        break missingId;
      }

      // Casts the root to IMRelativeLayout, so a view of another type fails here with a
      // ClassCastException even when all children exist.
      return new DialogInterTabLayoutBinding((IMRelativeLayout) rootView, jobInterTabBtn,
          jobInterTabClose, jobInterTabContailer, jobInterTabErrorContainer,
          jobInterTabNormalContainer, jobInterTabRecyclerView, jobInterTabResumeLabelTv,
          jobInterTabResumeNameTv, jobInterTabUserIcon, jobInterTopTabContainer,
          jobInterTopTabRecyclerView);
    }
    // Reached only through a break, so missingId holds the name of the first field whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
