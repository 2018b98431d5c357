/*
 * Collects the thirteen views of job_multi_wait_list_item under an IMRelativeLayout root: top and
 * bottom containers, a time container, a nested RecyclerView of icons, and several text and image
 * views. inflate builds the tree from that layout and bind resolves each child by ID in the order
 * the fields are declared. A binding is returned only when every lookup succeeds; otherwise bind
 * throws a NullPointerException naming the first absent view, and nothing after it is searched.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobMultiWaitListItemBinding implements ViewBinding {
  /**
   * getRoot returns this reference, typed as IMRelativeLayout; the cast in bind requires the
   * layout's top element to be that class.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMRelativeLayout jobMultiSuccessBottomContainer;

  @NonNull
  public final IMImageView jobMultiWaitCopyImg;

  @NonNull
  public final IMTextView jobMultiWaitDeleteTv;

  /**
   * A RecyclerView inside each item; the binding only finds it, so any adapter or layout manager
   * has to be set by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView jobMultiWaitIconList;

  @NonNull
  public final IMTextView jobMultiWaitJoinRoomBtn;

  @NonNull
  public final IMTextView jobMultiWaitPersonLimitTv;

  @NonNull
  public final IMTextView jobMultiWaitPositionTv;

  @NonNull
  public final IMTextView jobMultiWaitRoomIdTv;

  @NonNull
  public final IMTextView jobMultiWaitStatusTv;

  @NonNull
  public final IMRelativeLayout jobMultiWaitTimeContainer;

  /**
   * Declared as IMLinearLayout, so the element under this ID must be that class or a subclass, and
   * only ViewGroup operations are available on it without a further cast.
   */
  @NonNull
  public final IMLinearLayout jobMultiWaitTimeTv;

  @NonNull
  public final IMTextView jobMultiWaitTitleTv;

  @NonNull
  public final IMLinearLayout jobMultiWaitTopContainer;

  /**
   * Private, so a binding is made only by bind with thirteen verified non-null views; the NonNull
   * fields rely on that.
   */
  private JobMultiWaitListItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout jobMultiSuccessBottomContainer,
      @NonNull IMImageView jobMultiWaitCopyImg, @NonNull IMTextView jobMultiWaitDeleteTv,
      @NonNull RecyclerView jobMultiWaitIconList, @NonNull IMTextView jobMultiWaitJoinRoomBtn,
      @NonNull IMTextView jobMultiWaitPersonLimitTv, @NonNull IMTextView jobMultiWaitPositionTv,
      @NonNull IMTextView jobMultiWaitRoomIdTv, @NonNull IMTextView jobMultiWaitStatusTv,
      @NonNull IMRelativeLayout jobMultiWaitTimeContainer,
      @NonNull IMLinearLayout jobMultiWaitTimeTv, @NonNull IMTextView jobMultiWaitTitleTv,
      @NonNull IMLinearLayout jobMultiWaitTopContainer) {
    this.rootView = rootView;
    this.jobMultiSuccessBottomContainer = jobMultiSuccessBottomContainer;
    this.jobMultiWaitCopyImg = jobMultiWaitCopyImg;
    this.jobMultiWaitDeleteTv = jobMultiWaitDeleteTv;
    this.jobMultiWaitIconList = jobMultiWaitIconList;
    this.jobMultiWaitJoinRoomBtn = jobMultiWaitJoinRoomBtn;
    this.jobMultiWaitPersonLimitTv = jobMultiWaitPersonLimitTv;
    this.jobMultiWaitPositionTv = jobMultiWaitPositionTv;
    this.jobMultiWaitRoomIdTv = jobMultiWaitRoomIdTv;
    this.jobMultiWaitStatusTv = jobMultiWaitStatusTv;
    this.jobMultiWaitTimeContainer = jobMultiWaitTimeContainer;
    this.jobMultiWaitTimeTv = jobMultiWaitTimeTv;
    this.jobMultiWaitTitleTv = jobMultiWaitTitleTv;
    this.jobMultiWaitTopContainer = jobMultiWaitTopContainer;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMultiWaitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, which yields a detached root whose layout_ attributes
    // are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMultiWaitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, because LayoutInflater would otherwise return the
    // parent, and bind must receive the item root to find its children.
    View root = inflater.inflate(R.layout.job_multi_wait_list_item, parent, false);
    // With a true flag the parent must be non-null, or addView throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobMultiWaitListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    String missingId;
    // Each check sets missingId and breaks out of this labelled block on a null lookup, so control
    // reaches the throw only with missingId assigned.
    missingId: {
      // Looked up first, so if several IDs are missing the message always names this one when it
      // is among them.
      IMRelativeLayout jobMultiSuccessBottomContainer = rootView.findViewById(R.id.job_multi_success_bottom_container);
      if (jobMultiSuccessBottomContainer == null) {
        missingId = "jobMultiSuccessBottomContainer";
        break missingId;
      }

      IMImageView jobMultiWaitCopyImg = rootView.findViewById(R.id.job_multi_wait_copy_img);
      if (jobMultiWaitCopyImg == null) {
        missingId = "jobMultiWaitCopyImg";
        break missingId;
      }

      IMTextView jobMultiWaitDeleteTv = rootView.findViewById(R.id.job_multi_wait_delete_tv);
      if (jobMultiWaitDeleteTv == null) {
        missingId = "jobMultiWaitDeleteTv";
        break missingId;
      }

      // Each findViewById walks the root's subtree, so a failing bind performs at most as many
      // searches as the position of the missing ID, here the fourth.
      RecyclerView jobMultiWaitIconList = rootView.findViewById(R.id.job_multi_wait_icon_list);
      if (jobMultiWaitIconList == null) {
        missingId = "jobMultiWaitIconList";
        break missingId;
      }

      IMTextView jobMultiWaitJoinRoomBtn = rootView.findViewById(R.id.job_multi_wait_join_room_btn);
      if (jobMultiWaitJoinRoomBtn == null) {
        missingId = "jobMultiWaitJoinRoomBtn";
        break missingId;
      }

      IMTextView jobMultiWaitPersonLimitTv = rootView.findViewById(R.id.job_multi_wait_person_limit_tv);
      if (jobMultiWaitPersonLimitTv == null) {
        missingId = "jobMultiWaitPersonLimitTv";
        break missingId;
      }

      IMTextView jobMultiWaitPositionTv = rootView.findViewById(R.id.job_multi_wait_position_tv);
      if (jobMultiWaitPositionTv == null) {
        missingId = "jobMultiWaitPositionTv";
        break missingId;
      }

      IMTextView jobMultiWaitRoomIdTv = rootView.findViewById(R.id.job_multi_wait_room_id_tv);
      if (jobMultiWaitRoomIdTv == null) {
        missingId = "jobMultiWaitRoomIdTv";
        break missingId;
      }

      IMTextView jobMultiWaitStatusTv = rootView.findViewById(R.id.job_multi_wait_status_tv);
      if (jobMultiWaitStatusTv == null) {
        missingId = "jobMultiWaitStatusTv";
        break missingId;
      }

      IMRelativeLayout jobMultiWaitTimeContainer = rootView.findViewById(R.id.job_multi_wait_time_container);
      if (jobMultiWaitTimeContainer == null) {
        missingId = "jobMultiWaitTimeContainer";
        break missingId;
      }

      IMLinearLayout jobMultiWaitTimeTv = rootView.findViewById(R.id.job_multi_wait_time_tv);
      if (jobMultiWaitTimeTv == null) {
        missingId = "jobMultiWaitTimeTv";
        break missingId;
      }

      IMTextView jobMultiWaitTitleTv = rootView.findViewById(R.id.job_multi_wait_title_tv);
      if (jobMultiWaitTitleTv == null) {
        missingId = "jobMultiWaitTitleTv";
        break missingId;
      }

      IMLinearLayout jobMultiWaitTopContainer = rootView.findViewById(R.id.job_multi_wait_top_container);
      if (jobMultiWaitTopContainer == null) {
        missingId = "jobMultiWaitTopContainer";
        break missingId;
      }

      // The root cast happens after all thirteen lookups, so a root of the wrong class throws
      // ClassCastException instead of the missing-view message.
      return new JobMultiWaitListItemBinding((IMRelativeLayout) rootView,
          jobMultiSuccessBottomContainer, jobMultiWaitCopyImg, jobMultiWaitDeleteTv,
          jobMultiWaitIconList, jobMultiWaitJoinRoomBtn, jobMultiWaitPersonLimitTv,
          jobMultiWaitPositionTv, jobMultiWaitRoomIdTv, jobMultiWaitStatusTv,
          jobMultiWaitTimeContainer, jobMultiWaitTimeTv, jobMultiWaitTitleTv,
          jobMultiWaitTopContainer);
    }
    // For example, if only job_multi_wait_top_container is absent, all twelve earlier lookups
    // succeed and the message ends with "jobMultiWaitTopContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
