/*
 * Holds the views of the job_inter_tab_item layout: an IMLinearLayout root with a container, an
 * image and a text view inside it. The inflate overloads inflate the layout and pass its root to
 * bind. bind resolves the three children by id in a fixed order and throws on the first one it
 * cannot find.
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

public final class JobInterTabItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout jobSelectInterTabContainer;

  @NonNull
  public final IMImageView jobSelectInterTabImg;

  @NonNull
  public final IMTextView jobSelectInterTabTv;

  private JobInterTabItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobSelectInterTabContainer, @NonNull IMImageView jobSelectInterTabImg,
      @NonNull IMTextView jobSelectInterTabTv) {
    this.rootView = rootView;
    this.jobSelectInterTabContainer = jobSelectInterTabContainer;
    this.jobSelectInterTabImg = jobSelectInterTabImg;
    this.jobSelectInterTabTv = jobSelectInterTabTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobInterTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInterTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent by addView
    // instead, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.job_inter_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInterTabItemBinding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    int id;
    String missingId;
    // Lookups run container, image, text. If job_select_inter_tab_img is absent, the container has
    // already been found and missingId is now jobSelectInterTabImg. The break then skips the text
    // lookup, and the exception names jobSelectInterTabImg.
    missingId: {
      id = R.id.job_select_inter_tab_container;
      missingId = "jobSelectInterTabContainer";
      IMLinearLayout jobSelectInterTabContainer = rootView.findViewById(id);
      if (jobSelectInterTabContainer == null) {
        break missingId;
      }

      id = R.id.job_select_inter_tab_img;
      missingId = "jobSelectInterTabImg";
      IMImageView jobSelectInterTabImg = rootView.findViewById(id);
      if (jobSelectInterTabImg == null) {
        break missingId;
      }

      id = R.id.job_select_inter_tab_tv;
      missingId = "jobSelectInterTabTv";
      IMTextView jobSelectInterTabTv = rootView.findViewById(id);
      if (jobSelectInterTabTv == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be an IMLinearLayout itself, not merely a
      // view that contains these children.
      return new JobInterTabItemBinding((IMLinearLayout) rootView, jobSelectInterTabContainer,
          jobSelectInterTabImg, jobSelectInterTabTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
