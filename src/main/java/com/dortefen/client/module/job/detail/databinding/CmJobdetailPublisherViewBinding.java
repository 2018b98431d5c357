/*
 * Holds the views of R.layout.cm_jobdetail_publisher_view: the LinearLayout root, three TextViews
 * and a Fresco SimpleDraweeView, as final public fields. Both inflate overloads end in bind, which
 * checks all four children in field order and throws on the first absent one, so an instance
 * always carries every view.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailPublisherViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cmJobdetailCompanyName;

  @NonNull
  public final TextView cmJobdetailPosition;

  /**
   * A Fresco image view; the binding only keeps the reference and sets no image or controller.
   */
  @NonNull
  public final SimpleDraweeView cmJobdetailPublisherHeadIcon;

  @NonNull
  public final TextView cmJobdetailPublisherName;

  /**
   * Three of the four children are TextViews, so mixing up cmJobdetailCompanyName,
   * cmJobdetailPosition and cmJobdetailPublisherName in this argument list would compile but bind
   * the wrong views.
   */
  private CmJobdetailPublisherViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cmJobdetailCompanyName, @NonNull TextView cmJobdetailPosition,
      @NonNull SimpleDraweeView cmJobdetailPublisherHeadIcon,
      @NonNull TextView cmJobdetailPublisherName) {
    this.rootView = rootView;
    this.cmJobdetailCompanyName = cmJobdetailCompanyName;
    this.cmJobdetailPosition = cmJobdetailPosition;
    this.cmJobdetailPublisherHeadIcon = cmJobdetailPublisherHeadIcon;
    this.cmJobdetailPublisherName = cmJobdetailPublisherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailPublisherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated detached, with
   * layout params built for parent, and then appended by addView.
   */
  @NonNull
  public static CmJobdetailPublisherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobdetail_publisher_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailPublisherViewBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its field name.
    String missingId;
    // A break jumps to the throw with missingId naming the field of the failed lookup. E.g. if
    // only cm_jobdetail_publisher_head_icon is absent, the first two lookups pass and the message
    // ends in cmJobdetailPublisherHeadIcon.
    missingId: {
      missingId = "cmJobdetailCompanyName";
      TextView cmJobdetailCompanyName = (TextView) rootView.findViewById(R.id.cm_jobdetail_company_name);
      if (cmJobdetailCompanyName == null) {
        break missingId;
      }

      missingId = "cmJobdetailPosition";
      TextView cmJobdetailPosition = (TextView) rootView.findViewById(R.id.cm_jobdetail_position);
      if (cmJobdetailPosition == null) {
        break missingId;
      }

      missingId = "cmJobdetailPublisherHeadIcon";
      SimpleDraweeView cmJobdetailPublisherHeadIcon = (SimpleDraweeView) rootView.findViewById(R.id.cm_jobdetail_publisher_head_icon);
      if (cmJobdetailPublisherHeadIcon == null) {
        break missingId;
      }

      missingId = "cmJobdetailPublisherName";
      TextView cmJobdetailPublisherName = (TextView) rootView.findViewById(R.id.cm_jobdetail_publisher_name);
      if (cmJobdetailPublisherName == null) {
        break missingId;
      }

      // rootView is cast only after all four lookups pass, so a wrong root type shows up here as
      // ClassCastException.
      return new CmJobdetailPublisherViewBinding((LinearLayout) rootView, cmJobdetailCompanyName,
          cmJobdetailPosition, cmJobdetailPublisherHeadIcon, cmJobdetailPublisherName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
