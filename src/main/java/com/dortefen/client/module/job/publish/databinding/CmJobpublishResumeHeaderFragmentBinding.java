/*
 * Binds the views of the cm_jobpublish_resume_header_fragment layout into typed final fields, so
 * callers reach them without their own lookups. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up each required child by id and either builds the binding or
 * throws. bind can also take a tree inflated elsewhere, such as one included inside a larger
 * layout.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.client.module.job.publish.R;

/**
 * Holds one root and three child views. The constructor is private and only bind calls it, so
 * every field is non-null once an instance exists.
 */
public final class CmJobpublishResumeHeaderFragmentBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMView publishResumeHeaderDivider;

  @NonNull
  public final IMTextView publishResumeMsg;

  @NonNull
  public final IMTextView publishResumeTitle;

  private CmJobpublishResumeHeaderFragmentBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMView publishResumeHeaderDivider, @NonNull IMTextView publishResumeMsg,
      @NonNull IMTextView publishResumeTitle) {
    this.rootView = rootView;
    this.publishResumeHeaderDivider = publishResumeHeaderDivider;
    this.publishResumeMsg = publishResumeMsg;
    this.publishResumeTitle = publishResumeTitle;
  }

  /**
   * Returns the same view that was passed to bind, cast to IMLinearLayout.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static CmJobpublishResumeHeaderFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishResumeHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here; parent only supplies layout params. Attaching
    // happens below, and only when requested.
    View root = inflater.inflate(R.layout.cm_jobpublish_resume_header_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in field order and fails on the first one that is absent.
   */
  @NonNull
  public static CmJobpublishResumeHeaderFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    String missingId;
    missingId: {
      missingId = "publishResumeHeaderDivider";
      IMView publishResumeHeaderDivider = (IMView) rootView.findViewById(R.id.publish_resume_header_divider);
      if (publishResumeHeaderDivider == null) {
        break missingId;
      }

      missingId = "publishResumeMsg";
      IMTextView publishResumeMsg = (IMTextView) rootView.findViewById(R.id.publish_resume_msg);
      if (publishResumeMsg == null) {
        break missingId;
      }

      missingId = "publishResumeTitle";
      IMTextView publishResumeTitle = (IMTextView) rootView.findViewById(R.id.publish_resume_title);
      if (publishResumeTitle == null) {
        break missingId;
      }

      // The root itself is cast, so a tree whose root is not an IMLinearLayout throws
      // ClassCastException rather than the NullPointerException below.
      return new CmJobpublishResumeHeaderFragmentBinding((IMLinearLayout) rootView,
          publishResumeHeaderDivider, publishResumeMsg, publishResumeTitle);
    }
    // Example: if publish_resume_msg is absent, the message reads "Missing required view with ID:
    // publishResumeMsg", which is the field name, not the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
