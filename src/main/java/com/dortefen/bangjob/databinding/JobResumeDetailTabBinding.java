/*
 * Holds typed references to the views of the job_resume_detail_tab layout so callers can reach
 * them without repeated lookups. inflate adds the layout's views directly into a caller-supplied
 * parent and then hands that parent to bind, so the parent becomes the root this binding reports.
 * bind looks up every view by ID in a fixed order and throws at the first one missing; otherwise
 * it passes all of them to the private constructor. Once built, the binding only stores final
 * references and never searches the hierarchy again.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Because bind either supplies all seventeen views or throws, an instance always holds a non-null
 * reference in every view field.
 */
public final class JobResumeDetailTabBinding implements ViewBinding {
  /**
   * Typed only as View: when built through inflate, this is the parent ViewGroup the layout was
   * added into, not a view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IMLinearLayout detailCallChat;

  @NonNull
  public final IMLinearLayout detailCallPhone;

  @NonNull
  public final IMLinearLayout detailCheckPhonenumber;

  @NonNull
  public final IMTextView detailCheckPhonenumberTv;

  @NonNull
  public final IMTextView detailPhone;

  @NonNull
  public final IMLinearLayout detailPhoneLayout;

  @NonNull
  public final IMLinearLayout detailTalk;

  @NonNull
  public final IMLinearLayout detailTalkLayout;

  @NonNull
  public final IMTextView detailTalkTv;

  @NonNull
  public final IMImageView ivFeedbackState;

  @NonNull
  public final IMLinearLayout layoutFeedbackMark;

  @NonNull
  public final IMTextView noPhone;

  @NonNull
  public final IMLinearLayout noPhoneLayout;

  @NonNull
  public final IMTextView noResume;

  @NonNull
  public final IMRelativeLayout noResumeLayout;

  @NonNull
  public final IMTextView tvFeedbackName;

  @NonNull
  public final IMTextView tvTalkOnline;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * values are stored as given with no further checks.
   */
  private JobResumeDetailTabBinding(@NonNull View rootView,
      @NonNull IMLinearLayout detailCallChat, @NonNull IMLinearLayout detailCallPhone,
      @NonNull IMLinearLayout detailCheckPhonenumber, @NonNull IMTextView detailCheckPhonenumberTv,
      @NonNull IMTextView detailPhone, @NonNull IMLinearLayout detailPhoneLayout,
      @NonNull IMLinearLayout detailTalk, @NonNull IMLinearLayout detailTalkLayout,
      @NonNull IMTextView detailTalkTv, @NonNull IMImageView ivFeedbackState,
      @NonNull IMLinearLayout layoutFeedbackMark, @NonNull IMTextView noPhone,
      @NonNull IMLinearLayout noPhoneLayout, @NonNull IMTextView noResume,
      @NonNull IMRelativeLayout noResumeLayout, @NonNull IMTextView tvFeedbackName,
      @NonNull IMTextView tvTalkOnline) {
    this.rootView = rootView;
    this.detailCallChat = detailCallChat;
    this.detailCallPhone = detailCallPhone;
    this.detailCheckPhonenumber = detailCheckPhonenumber;
    this.detailCheckPhonenumberTv = detailCheckPhonenumberTv;
    this.detailPhone = detailPhone;
    this.detailPhoneLayout = detailPhoneLayout;
    this.detailTalk = detailTalk;
    this.detailTalkLayout = detailTalkLayout;
    this.detailTalkTv = detailTalkTv;
    this.ivFeedbackState = ivFeedbackState;
    this.layoutFeedbackMark = layoutFeedbackMark;
    this.noPhone = noPhone;
    this.noPhoneLayout = noPhoneLayout;
    this.noResume = noResume;
    this.noResumeLayout = noResumeLayout;
    this.tvFeedbackName = tvFeedbackName;
    this.tvTalkOnline = tvTalkOnline;
  }

  /**
   * After inflate this is the caller's parent, so the root may also hold children that do not
   * belong to this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent or with an attach flag, so the layout's views always go
   * straight into parent, and parent must not be null.
   */
  @NonNull
  public static JobResumeDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a null root, LayoutInflater would return a detached tree and bind(parent) would have
    // nothing to search, so the bad argument is reported here instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is ignored
    // because bind starts its search from parent.
    inflater.inflate(R.layout.job_resume_detail_tab, parent);
    return bind(parent);
  }

  /**
   * Each lookup stores its field name in missingId before searching, so a break always carries the
   * name of the view just found absent. Each cast throws ClassCastException if an ID resolves to a
   * view of another type.
   */
  @NonNull
  public static JobResumeDetailTabBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Example: if detail_call_chat through detail_check_phonenumber_tv are found but detail_phone
    // is not, the break skips the remaining lookups and the message reads "Missing required view
    // with ID: detailPhone".
    missingId: {
      missingId = "detailCallChat";
      IMLinearLayout detailCallChat = (IMLinearLayout) rootView.findViewById(R.id.detail_call_chat);
      if (detailCallChat == null) {
        break missingId;
      }

      missingId = "detailCallPhone";
      IMLinearLayout detailCallPhone = (IMLinearLayout) rootView.findViewById(R.id.detail_call_phone);
      if (detailCallPhone == null) {
        break missingId;
      }

      missingId = "detailCheckPhonenumber";
      IMLinearLayout detailCheckPhonenumber = (IMLinearLayout) rootView.findViewById(R.id.detail_check_phonenumber);
      if (detailCheckPhonenumber == null) {
        break missingId;
      }

      missingId = "detailCheckPhonenumberTv";
      IMTextView detailCheckPhonenumberTv = (IMTextView) rootView.findViewById(R.id.detail_check_phonenumber_tv);
      if (detailCheckPhonenumberTv == null) {
        break missingId;
      }

      missingId = "detailPhone";
      IMTextView detailPhone = (IMTextView) rootView.findViewById(R.id.detail_phone);
      if (detailPhone == null) {
        break missingId;
      }

      missingId = "detailPhoneLayout";
      IMLinearLayout detailPhoneLayout = (IMLinearLayout) rootView.findViewById(R.id.detail_phone_layout);
      if (detailPhoneLayout == null) {
        break missingId;
      }

      missingId = "detailTalk";
      IMLinearLayout detailTalk = (IMLinearLayout) rootView.findViewById(R.id.detail_talk);
      if (detailTalk == null) {
        break missingId;
      }

      missingId = "detailTalkLayout";
      IMLinearLayout detailTalkLayout = (IMLinearLayout) rootView.findViewById(R.id.detail_talk_layout);
      if (detailTalkLayout == null) {
        break missingId;
      }

      missingId = "detailTalkTv";
      IMTextView detailTalkTv = (IMTextView) rootView.findViewById(R.id.detail_talk_tv);
      if (detailTalkTv == null) {
        break missingId;
      }

      missingId = "ivFeedbackState";
      IMImageView ivFeedbackState = (IMImageView) rootView.findViewById(R.id.iv_feedback_state);
      if (ivFeedbackState == null) {
        break missingId;
      }

      missingId = "layoutFeedbackMark";
      IMLinearLayout layoutFeedbackMark = (IMLinearLayout) rootView.findViewById(R.id.layout_feedback_mark);
      if (layoutFeedbackMark == null) {
        break missingId;
      }

      missingId = "noPhone";
      IMTextView noPhone = (IMTextView) rootView.findViewById(R.id.no_phone);
      if (noPhone == null) {
        break missingId;
      }

      missingId = "noPhoneLayout";
      IMLinearLayout noPhoneLayout = (IMLinearLayout) rootView.findViewById(R.id.no_phone_layout);
      if (noPhoneLayout == null) {
        break missingId;
      }

      missingId = "noResume";
      IMTextView noResume = (IMTextView) rootView.findViewById(R.id.no_resume);
      if (noResume == null) {
        break missingId;
      }

      missingId = "noResumeLayout";
      IMRelativeLayout noResumeLayout = (IMRelativeLayout) rootView.findViewById(R.id.no_resume_layout);
      if (noResumeLayout == null) {
        break missingId;
      }

      missingId = "tvFeedbackName";
      IMTextView tvFeedbackName = (IMTextView) rootView.findViewById(R.id.tv_feedback_name);
      if (tvFeedbackName == null) {
        break missingId;
      }

      missingId = "tvTalkOnline";
      IMTextView tvTalkOnline = (IMTextView) rootView.findViewById(R.id.tv_talk_online);
      if (tvTalkOnline == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, because many share a type and
      // a swapped pair would still compile.
      return new JobResumeDetailTabBinding(rootView, detailCallChat, detailCallPhone,
          detailCheckPhonenumber, detailCheckPhonenumberTv, detailPhone, detailPhoneLayout,
          detailTalk, detailTalkLayout, detailTalkTv, ivFeedbackState, layoutFeedbackMark, noPhone,
          noPhoneLayout, noResume, noResumeLayout, tvFeedbackName, tvTalkOnline);
    }
    // Reached only through a break, so a missing view is reported as a NullPointerException rather
    // than returned as a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
