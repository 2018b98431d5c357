/*
 * Binds the cm_jobpublish_business_fragment layout to typed references: a button text, an image
 * and two message text views under an IMLinearLayout root. Both inflate overloads funnel into
 * bind. bind resolves the four ids in order and throws naming the first absent one. When every
 * view is present, bind returns a holder with the views exposed as public final fields.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishBusinessFragmentBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView publishBusinessBt;

  @NonNull
  public final SimpleDraweeView publishBusinessImage;

  @NonNull
  public final IMTextView publishBusinessMsg;

  @NonNull
  public final IMTextView publishBusinessTitle;

  /**
   * Private, so the only way to obtain an instance is through bind after all four lookups succeed.
   */
  private CmJobpublishBusinessFragmentBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView publishBusinessBt, @NonNull SimpleDraweeView publishBusinessImage,
      @NonNull IMTextView publishBusinessMsg, @NonNull IMTextView publishBusinessTitle) {
    this.rootView = rootView;
    this.publishBusinessBt = publishBusinessBt;
    this.publishBusinessImage = publishBusinessImage;
    this.publishBusinessMsg = publishBusinessMsg;
    this.publishBusinessTitle = publishBusinessTitle;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishBusinessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishBusinessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attachment so that the binding keeps the root, not the parent.
    // When attachToParent is true, the parent is required and receives the root through addView.
    View root = inflater.inflate(R.layout.cm_jobpublish_business_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishBusinessFragmentBinding bind(@NonNull View rootView) {
    // The name of the first view not found is reported in the exception.
    int id;
    String missingName;
    // missingName is updated before each search, so the throw reports the first absent view. For
    // example, a missing publish_business_msg gives "publishBusinessMsg" after the button and
    // image were found.
    missingId: {
      id = R.id.publish_business_bt;
      missingName = "publishBusinessBt";
      IMTextView publishBusinessBt = rootView.findViewById(id);
      if (publishBusinessBt == null) {
        break missingId;
      }

      id = R.id.publish_business_image;
      missingName = "publishBusinessImage";
      SimpleDraweeView publishBusinessImage = rootView.findViewById(id);
      if (publishBusinessImage == null) {
        break missingId;
      }

      id = R.id.publish_business_msg;
      missingName = "publishBusinessMsg";
      IMTextView publishBusinessMsg = rootView.findViewById(id);
      if (publishBusinessMsg == null) {
        break missingId;
      }

      // The title is checked last. A missing title is reported only once the three earlier views
      // have been found.
      id = R.id.publish_business_title;
      missingName = "publishBusinessTitle";
      IMTextView publishBusinessTitle = rootView.findViewById(id);
      if (publishBusinessTitle == null) {
        break missingId;
      }

      // The cast requires an IMLinearLayout root. Any other root type raises ClassCastException
      // here.
      return new CmJobpublishBusinessFragmentBinding((IMLinearLayout) rootView, publishBusinessBt,
          publishBusinessImage, publishBusinessMsg, publishBusinessTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
