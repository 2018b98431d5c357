/*
 * Binds the cm_jobpublish_resume_layout_fragment layout into typed fields: its buttons,
 * batch-selection row, image, list and "more" text. The included header is exposed as its own
 * CmJobpublishResumeHeaderFragmentBinding rather than as a bare view. inflate creates the tree and
 * delegates to bind. bind checks every required view in field order, builds the nested header
 * binding from the header's view, and throws on the first absence.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

/**
 * Every field is non-null once constructed. The header's divider, message and title are reached
 * through the nested publishResumeHeader binding.
 */
public final class CmJobpublishResumeLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView publishResumeBatchBt;

  @NonNull
  public final IMCheckBox publishResumeBatchCheck;

  @NonNull
  public final IMTextView publishResumeBatchCheckTxt;

  @NonNull
  public final IMRelativeLayout publishResumeBatchLayout;

  @NonNull
  public final IMTextView publishResumeBt;

  /**
   * This is a binding, not a view; the header's root view is publishResumeHeader.getRoot().
   */
  @NonNull
  public final CmJobpublishResumeHeaderFragmentBinding publishResumeHeader;

  @NonNull
  public final IMImageView publishResumeImage;

  @NonNull
  public final IMListView publishResumeList;

  @NonNull
  public final IMTextView publishResumeMore;

  private CmJobpublishResumeLayoutFragmentBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView publishResumeBatchBt, @NonNull IMCheckBox publishResumeBatchCheck,
      @NonNull IMTextView publishResumeBatchCheckTxt,
      @NonNull IMRelativeLayout publishResumeBatchLayout, @NonNull IMTextView publishResumeBt,
      @NonNull CmJobpublishResumeHeaderFragmentBinding publishResumeHeader,
      @NonNull IMImageView publishResumeImage, @NonNull IMListView publishResumeList,
      @NonNull IMTextView publishResumeMore) {
    this.rootView = rootView;
    this.publishResumeBatchBt = publishResumeBatchBt;
    this.publishResumeBatchCheck = publishResumeBatchCheck;
    this.publishResumeBatchCheckTxt = publishResumeBatchCheckTxt;
    this.publishResumeBatchLayout = publishResumeBatchLayout;
    this.publishResumeBt = publishResumeBt;
    this.publishResumeHeader = publishResumeHeader;
    this.publishResumeImage = publishResumeImage;
    this.publishResumeList = publishResumeList;
    this.publishResumeMore = publishResumeMore;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishResumeLayoutFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishResumeLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching happens separately below, and with
    // attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.cm_jobpublish_resume_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the order the fields are declared, so the first absent one is the one
   * named in the exception.
   */
  @NonNull
  public static CmJobpublishResumeLayoutFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    String missingId;
    missingId: {
      missingId = "publishResumeBatchBt";
      IMTextView publishResumeBatchBt = (IMTextView) rootView.findViewById(R.id.publish_resume_batch_bt);
      if (publishResumeBatchBt == null) {
        break missingId;
      }

      missingId = "publishResumeBatchCheck";
      IMCheckBox publishResumeBatchCheck = (IMCheckBox) rootView.findViewById(R.id.publish_resume_batch_check);
      if (publishResumeBatchCheck == null) {
        break missingId;
      }

      missingId = "publishResumeBatchCheckTxt";
      IMTextView publishResumeBatchCheckTxt = (IMTextView) rootView.findViewById(R.id.publish_resume_batch_check_txt);
      if (publishResumeBatchCheckTxt == null) {
        break missingId;
      }

      missingId = "publishResumeBatchLayout";
      IMRelativeLayout publishResumeBatchLayout = (IMRelativeLayout) rootView.findViewById(R.id.publish_resume_batch_layout);
      if (publishResumeBatchLayout == null) {
        break missingId;
      }

      missingId = "publishResumeBt";
      IMTextView publishResumeBt = (IMTextView) rootView.findViewById(R.id.publish_resume_bt);
      if (publishResumeBt == null) {
        break missingId;
      }

      missingId = "publishResumeHeader";
      // The header is fetched as a plain View because the nested bind checks its type, casting it
      // to IMLinearLayout.
      View publishResumeHeader = rootView.findViewById(R.id.publish_resume_header);
      if (publishResumeHeader == null) {
        break missingId;
      }
      // Suppose the header view exists but one of its own children is missing. Then the nested
      // bind throws first, naming the inner field (for example "publishResumeTitle"), and the
      // views after this point are never looked up.
      CmJobpublishResumeHeaderFragmentBinding binding_publishResumeHeader = CmJobpublishResumeHeaderFragmentBinding.bind(publishResumeHeader);

      missingId = "publishResumeImage";
      IMImageView publishResumeImage = (IMImageView) rootView.findViewById(R.id.publish_resume_image);
      if (publishResumeImage == null) {
        break missingId;
      }

      missingId = "publishResumeList";
      IMListView publishResumeList = (IMListView) rootView.findViewById(R.id.publish_resume_list);
      if (publishResumeList == null) {
        break missingId;
      }

      missingId = "publishResumeMore";
      IMTextView publishResumeMore = (IMTextView) rootView.findViewById(R.id.publish_resume_more);
      if (publishResumeMore == null) {
        break missingId;
      }

      // The root is cast to IMLinearLayout; a root of any other type throws ClassCastException
      // instead of the NullPointerException below.
      return new CmJobpublishResumeLayoutFragmentBinding((IMLinearLayout) rootView,
          publishResumeBatchBt, publishResumeBatchCheck, publishResumeBatchCheckTxt,
          publishResumeBatchLayout, publishResumeBt, binding_publishResumeHeader,
          publishResumeImage, publishResumeList, publishResumeMore);
    }
    // Reached only through a break, when missingId holds the field name of the view whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
