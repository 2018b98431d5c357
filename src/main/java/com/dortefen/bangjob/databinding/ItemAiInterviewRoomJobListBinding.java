/*
 * Binds one list row made of an IMRelativeLayout root holding an arrow image, an IMLinearLayout
 * and five IMTextView fields for job, pay, position, state and title. Both inflate methods lead to
 * bind, which finds the seven children by ID in declaration order and returns an instance only if
 * all are present. The constructor is private and only bind calls it, so every public field is
 * non-null in any instance. Callers fill the row by writing to those fields and add getRoot to
 * their view hierarchy.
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
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ItemAiInterviewRoomJobListBinding implements ViewBinding {
  /**
   * Root of the row. It is the view the caller attaches, and the one bind casts to
   * IMRelativeLayout.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageView itemAiInterviewRoomJobListImgArrow;

  /**
   * A container rather than a text view, so its own children are not bound here and have to be
   * found through it if needed.
   */
  @NonNull
  public final IMLinearLayout itemAiInterviewRoomJobListLayoutDes;

  @NonNull
  public final IMTextView itemAiInterviewRoomJobListTvJob;

  @NonNull
  public final IMTextView itemAiInterviewRoomJobListTvPay;

  @NonNull
  public final IMTextView itemAiInterviewRoomJobListTvPosition;

  @NonNull
  public final IMTextView itemAiInterviewRoomJobListTvState;

  @NonNull
  public final IMTextView itemAiInterviewRoomJobListTvTitle;

  /**
   * Parameters follow the field order; bind passes them in that same order after all seven lookups
   * succeed.
   */
  private ItemAiInterviewRoomJobListBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageView itemAiInterviewRoomJobListImgArrow,
      @NonNull IMLinearLayout itemAiInterviewRoomJobListLayoutDes,
      @NonNull IMTextView itemAiInterviewRoomJobListTvJob,
      @NonNull IMTextView itemAiInterviewRoomJobListTvPay,
      @NonNull IMTextView itemAiInterviewRoomJobListTvPosition,
      @NonNull IMTextView itemAiInterviewRoomJobListTvState,
      @NonNull IMTextView itemAiInterviewRoomJobListTvTitle) {
    this.rootView = rootView;
    this.itemAiInterviewRoomJobListImgArrow = itemAiInterviewRoomJobListImgArrow;
    this.itemAiInterviewRoomJobListLayoutDes = itemAiInterviewRoomJobListLayoutDes;
    this.itemAiInterviewRoomJobListTvJob = itemAiInterviewRoomJobListTvJob;
    this.itemAiInterviewRoomJobListTvPay = itemAiInterviewRoomJobListTvPay;
    this.itemAiInterviewRoomJobListTvPosition = itemAiInterviewRoomJobListTvPosition;
    this.itemAiInterviewRoomJobListTvState = itemAiInterviewRoomJobListTvState;
    this.itemAiInterviewRoomJobListTvTitle = itemAiInterviewRoomJobListTvTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiInterviewRoomJobListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiInterviewRoomJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, when given, supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_ai_interview_room_job_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiInterviewRoomJobListBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups stop at the first null result. For example, if both the arrow and the title were
    // absent, the exception would name itemAiInterviewRoomJobListImgArrow because it is checked
    // first.
    missingId: {
      id = R.id.item_ai_interview_room_job_list_img_arrow;
      IMImageView itemAiInterviewRoomJobListImgArrow = rootView.findViewById(id);
      if (itemAiInterviewRoomJobListImgArrow == null) {
        missingName = "itemAiInterviewRoomJobListImgArrow";
        break missingId;
      }

      id = R.id.item_ai_interview_room_job_list_layout_des;
      IMLinearLayout itemAiInterviewRoomJobListLayoutDes = rootView.findViewById(id);
      if (itemAiInterviewRoomJobListLayoutDes == null) {
        missingName = "itemAiInterviewRoomJobListLayoutDes";
        break missingId;
      }

      id = R.id.item_ai_interview_room_job_list_tv_job;
      IMTextView itemAiInterviewRoomJobListTvJob = rootView.findViewById(id);
      if (itemAiInterviewRoomJobListTvJob == null) {
        missingName = "itemAiInterviewRoomJobListTvJob";
        break missingId;
      }

      id = R.id.item_ai_interview_room_job_list_tv_pay;
      IMTextView itemAiInterviewRoomJobListTvPay = rootView.findViewById(id);
      if (itemAiInterviewRoomJobListTvPay == null) {
        missingName = "itemAiInterviewRoomJobListTvPay";
        break missingId;
      }

      id = R.id.item_ai_interview_room_job_list_tv_position;
      IMTextView itemAiInterviewRoomJobListTvPosition = rootView.findViewById(id);
      if (itemAiInterviewRoomJobListTvPosition == null) {
        missingName = "itemAiInterviewRoomJobListTvPosition";
        break missingId;
      }

      id = R.id.item_ai_interview_room_job_list_tv_state;
      IMTextView itemAiInterviewRoomJobListTvState = rootView.findViewById(id);
      if (itemAiInterviewRoomJobListTvState == null) {
        missingName = "itemAiInterviewRoomJobListTvState";
        break missingId;
      }

      id = R.id.item_ai_interview_room_job_list_tv_title;
      IMTextView itemAiInterviewRoomJobListTvTitle = rootView.findViewById(id);
      if (itemAiInterviewRoomJobListTvTitle == null) {
        missingName = "itemAiInterviewRoomJobListTvTitle";
        break missingId;
      }

      // Casts the root to IMRelativeLayout; a tree with another top view type fails here.
      return new ItemAiInterviewRoomJobListBinding((IMRelativeLayout) rootView,
          itemAiInterviewRoomJobListImgArrow, itemAiInterviewRoomJobListLayoutDes,
          itemAiInterviewRoomJobListTvJob, itemAiInterviewRoomJobListTvPay,
          itemAiInterviewRoomJobListTvPosition, itemAiInterviewRoomJobListTvState,
          itemAiInterviewRoomJobListTvTitle);
    }
    // The message joins a fixed prefix with the field name, not the resource name, so it reads for
    // example "Missing required view with ID: itemAiInterviewRoomJobListTvPay".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
