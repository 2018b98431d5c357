/*
 * Binds a LinearLayout-rooted layout holding three IMTextView fields and one IMImageView.
 * Inflating passes the root to bind, which resolves the four views in the order button, subtitle,
 * title, image and throws, naming the first id it cannot find. Only after all four are found does
 * it cast the root and call the private constructor.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobNoBusinessDeliverViewBinding implements ViewBinding {
  /**
   * A LinearLayout, unlike the RelativeLayout roots of the other bindings here, so getRoot()
   * returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView emptyBusinessButton;

  @NonNull
  public final IMTextView emptyBusinessSubtitle;

  @NonNull
  public final IMTextView emptyBusinessTitle;

  @NonNull
  public final IMImageView imageView;

  private JobNoBusinessDeliverViewBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView emptyBusinessButton, @NonNull IMTextView emptyBusinessSubtitle,
      @NonNull IMTextView emptyBusinessTitle, @NonNull IMImageView imageView) {
    this.rootView = rootView;
    this.emptyBusinessButton = emptyBusinessButton;
    this.emptyBusinessSubtitle = emptyBusinessSubtitle;
    this.emptyBusinessTitle = emptyBusinessTitle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Unparented inflation: the root is not attached and its layout attributes are not applied as
   * LayoutParams.
   */
  @NonNull
  public static JobNoBusinessDeliverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobNoBusinessDeliverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root matching LayoutParams while keeping it
    // detached; a null parent is only usable with attachToParent false, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.job_no_business_deliver_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobNoBusinessDeliverViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_business_button;
      IMTextView emptyBusinessButton = rootView.findViewById(id);
      if (emptyBusinessButton == null) {
        break missingId;
      }

      id = R.id.empty_business_subtitle;
      IMTextView emptyBusinessSubtitle = rootView.findViewById(id);
      if (emptyBusinessSubtitle == null) {
        break missingId;
      }

      id = R.id.empty_business_title;
      IMTextView emptyBusinessTitle = rootView.findViewById(id);
      if (emptyBusinessTitle == null) {
        break missingId;
      }

      // Example: if all three text views resolve but image_view is absent, the exception message
      // names image_view's full resource name.
      id = R.id.image_view;
      IMImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new JobNoBusinessDeliverViewBinding((LinearLayout) rootView, emptyBusinessButton,
          emptyBusinessSubtitle, emptyBusinessTitle, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
