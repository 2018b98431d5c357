/*
 * Binds the job_multi_inter_success layout, the largest of these bindings, with fifteen child
 * views. An inflate overload creates the layout and calls bind. bind resolves each view by ID in
 * the alphabetical order of the field names, then builds the holder through the private
 * constructor. A missing view ends the lookup with an exception naming it, so no partly filled
 * binding is ever returned. The binding only holds references: the text views start with whatever
 * the layout defines until callers set them.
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

public final class JobMultiInterSuccessBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final View guideCompanyMiddleView;

  @NonNull
  public final IMTextView jobMultiEndTimeTv;

  @NonNull
  public final IMImageView jobMultiJoinRoomImg;

  @NonNull
  public final IMTextView jobMultiMonthTv;

  @NonNull
  public final IMTextView jobMultiStartTimeTv;

  @NonNull
  public final IMRelativeLayout jobMultiSuccessBottomContainer;

  @NonNull
  public final IMTextView jobMultiSuccessCompleteTv;

  @NonNull
  public final IMTextView jobMultiSuccessContinueTv;

  @NonNull
  public final IMTextView jobMultiSuccessCopyTv;

  @NonNull
  public final IMTextView jobMultiSuccessRoomIdTv;

  @NonNull
  public final IMTextView jobMultiSuccessTitleTv;

  @NonNull
  public final IMLinearLayout jobMultiSuccessTopContainer;

  @NonNull
  public final IMLinearLayout jobMultiSuccessWeixinContainer;

  @NonNull
  public final IMTextView jobMultiTimesTv;

  @NonNull
  public final IMTextView jobMultiWeekTv;

  private JobMultiInterSuccessBinding(@NonNull IMLinearLayout rootView,
      @NonNull View guideCompanyMiddleView, @NonNull IMTextView jobMultiEndTimeTv,
      @NonNull IMImageView jobMultiJoinRoomImg, @NonNull IMTextView jobMultiMonthTv,
      @NonNull IMTextView jobMultiStartTimeTv,
      @NonNull IMRelativeLayout jobMultiSuccessBottomContainer,
      @NonNull IMTextView jobMultiSuccessCompleteTv,
      @NonNull IMTextView jobMultiSuccessContinueTv, @NonNull IMTextView jobMultiSuccessCopyTv,
      @NonNull IMTextView jobMultiSuccessRoomIdTv, @NonNull IMTextView jobMultiSuccessTitleTv,
      @NonNull IMLinearLayout jobMultiSuccessTopContainer,
      @NonNull IMLinearLayout jobMultiSuccessWeixinContainer, @NonNull IMTextView jobMultiTimesTv,
      @NonNull IMTextView jobMultiWeekTv) {
    this.rootView = rootView;
    this.guideCompanyMiddleView = guideCompanyMiddleView;
    this.jobMultiEndTimeTv = jobMultiEndTimeTv;
    this.jobMultiJoinRoomImg = jobMultiJoinRoomImg;
    this.jobMultiMonthTv = jobMultiMonthTv;
    this.jobMultiStartTimeTv = jobMultiStartTimeTv;
    this.jobMultiSuccessBottomContainer = jobMultiSuccessBottomContainer;
    this.jobMultiSuccessCompleteTv = jobMultiSuccessCompleteTv;
    this.jobMultiSuccessContinueTv = jobMultiSuccessContinueTv;
    this.jobMultiSuccessCopyTv = jobMultiSuccessCopyTv;
    this.jobMultiSuccessRoomIdTv = jobMultiSuccessRoomIdTv;
    this.jobMultiSuccessTitleTv = jobMultiSuccessTitleTv;
    this.jobMultiSuccessTopContainer = jobMultiSuccessTopContainer;
    this.jobMultiSuccessWeixinContainer = jobMultiSuccessWeixinContainer;
    this.jobMultiTimesTv = jobMultiTimesTv;
    this.jobMultiWeekTv = jobMultiWeekTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMultiInterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The root is not attached, and its layout
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMultiInterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the root afterwards keeps the returned view the layout root.
    // That root is what bind casts and searches.
    View root = inflater.inflate(R.layout.job_multi_inter_success, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobMultiInterSuccessBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is reassigned just before each lookup, so at any break it holds the name of the
    // view that just failed. Example: if job_multi_success_copy_tv is missing, the eight earlier
    // lookups succeed and the message ends in "jobMultiSuccessCopyTv".
    missingId: {
      id = R.id.guide_company_middle_view;
      missingId = "guideCompanyMiddleView";
      View guideCompanyMiddleView = rootView.findViewById(id);
      if (guideCompanyMiddleView == null) {
        break missingId;
      }

      id = R.id.job_multi_end_time_tv;
      missingId = "jobMultiEndTimeTv";
      // findViewById is generic, so the assignment casts the result to IMTextView. A view of
      // another class under this ID throws ClassCastException here, not the NullPointerException
      // used for absent views.
      IMTextView jobMultiEndTimeTv = rootView.findViewById(id);
      if (jobMultiEndTimeTv == null) {
        break missingId;
      }

      id = R.id.job_multi_join_room_img;
      missingId = "jobMultiJoinRoomImg";
      IMImageView jobMultiJoinRoomImg = rootView.findViewById(id);
      if (jobMultiJoinRoomImg == null) {
        break missingId;
      }

      id = R.id.job_multi_month_tv;
      missingId = "jobMultiMonthTv";
      IMTextView jobMultiMonthTv = rootView.findViewById(id);
      if (jobMultiMonthTv == null) {
        break missingId;
      }

      id = R.id.job_multi_start_time_tv;
      missingId = "jobMultiStartTimeTv";
      IMTextView jobMultiStartTimeTv = rootView.findViewById(id);
      if (jobMultiStartTimeTv == null) {
        break missingId;
      }

      id = R.id.job_multi_success_bottom_container;
      missingId = "jobMultiSuccessBottomContainer";
      IMRelativeLayout jobMultiSuccessBottomContainer = rootView.findViewById(id);
      if (jobMultiSuccessBottomContainer == null) {
        break missingId;
      }

      id = R.id.job_multi_success_complete_tv;
      missingId = "jobMultiSuccessCompleteTv";
      IMTextView jobMultiSuccessCompleteTv = rootView.findViewById(id);
      if (jobMultiSuccessCompleteTv == null) {
        break missingId;
      }

      id = R.id.job_multi_success_continue_tv;
      missingId = "jobMultiSuccessContinueTv";
      IMTextView jobMultiSuccessContinueTv = rootView.findViewById(id);
      if (jobMultiSuccessContinueTv == null) {
        break missingId;
      }

      id = R.id.job_multi_success_copy_tv;
      missingId = "jobMultiSuccessCopyTv";
      IMTextView jobMultiSuccessCopyTv = rootView.findViewById(id);
      if (jobMultiSuccessCopyTv == null) {
        break missingId;
      }

      id = R.id.job_multi_success_room_id_tv;
      missingId = "jobMultiSuccessRoomIdTv";
      IMTextView jobMultiSuccessRoomIdTv = rootView.findViewById(id);
      if (jobMultiSuccessRoomIdTv == null) {
        break missingId;
      }

      id = R.id.job_multi_success_title_tv;
      missingId = "jobMultiSuccessTitleTv";
      IMTextView jobMultiSuccessTitleTv = rootView.findViewById(id);
      if (jobMultiSuccessTitleTv == null) {
        break missingId;
      }

      id = R.id.job_multi_success_top_container;
      missingId = "jobMultiSuccessTopContainer";
      IMLinearLayout jobMultiSuccessTopContainer = rootView.findViewById(id);
      if (jobMultiSuccessTopContainer == null) {
        break missingId;
      }

      id = R.id.job_multi_success_weixin_container;
      missingId = "jobMultiSuccessWeixinContainer";
      IMLinearLayout jobMultiSuccessWeixinContainer = rootView.findViewById(id);
      if (jobMultiSuccessWeixinContainer == null) {
        break missingId;
      }

      id = R.id.job_multi_times_tv;
      missingId = "jobMultiTimesTv";
      IMTextView jobMultiTimesTv = rootView.findViewById(id);
      if (jobMultiTimesTv == null) {
        break missingId;
      }

      id = R.id.job_multi_week_tv;
      missingId = "jobMultiWeekTv";
      IMTextView jobMultiWeekTv = rootView.findViewById(id);
      if (jobMultiWeekTv == null) {
        break missingId;
      }

      // All fifteen lookups have passed at this point. The only remaining failure is the cast of
      // rootView, which throws ClassCastException if the root is not an IMLinearLayout.
      return new JobMultiInterSuccessBinding((IMLinearLayout) rootView,
          guideCompanyMiddleView, jobMultiEndTimeTv, jobMultiJoinRoomImg, jobMultiMonthTv,
          jobMultiStartTimeTv, jobMultiSuccessBottomContainer, jobMultiSuccessCompleteTv,
          jobMultiSuccessContinueTv, jobMultiSuccessCopyTv, jobMultiSuccessRoomIdTv,
          jobMultiSuccessTitleTv, jobMultiSuccessTopContainer, jobMultiSuccessWeixinContainer,
          jobMultiTimesTv, jobMultiWeekTv);
    }
    // The message uses the field name, not the resource ID, so search the field names when
    // matching it to the XML.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
