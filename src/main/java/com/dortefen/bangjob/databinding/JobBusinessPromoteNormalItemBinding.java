/*
 * Binds R.layout.job_business_promote_normal_item: a RelativeLayout root with two IMTextViews
 * (desc, title) and a SimpleDraweeView (left_image). bind resolves them in the order desc,
 * left_image, title. It either returns a binding holding all three or throws naming the first
 * missing one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobBusinessPromoteNormalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView desc;

  @NonNull
  public final SimpleDraweeView leftImage;

  @NonNull
  public final IMTextView title;

  /**
   * desc and title share a type, so swapping them here or in bind's call would compile but wire
   * the wrong views.
   */
  private JobBusinessPromoteNormalItemBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView desc, @NonNull SimpleDraweeView leftImage, @NonNull IMTextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.leftImage = leftImage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobBusinessPromoteNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobBusinessPromoteNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView on parent needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.job_business_promote_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobBusinessPromoteNormalItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.desc;
      // A view with this id but another class throws ClassCastException rather than the
      // missing-view error.
      IMTextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.left_image;
      SimpleDraweeView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.title;
      IMTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a non-RelativeLayout root throws
      // ClassCastException here.
      return new JobBusinessPromoteNormalItemBinding((RelativeLayout) rootView, desc, leftImage,
          title);
    }
    // If desc exists but left_image does not, the message ends with id/left_image and title is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
