/*
 * Holds the views of R.layout.cm_jobdetail_location_view: a LinearLayout root with two ImageViews
 * and one TextView. Callers can inflate the layout through either inflate overload, both of which
 * end in bind, or call bind on a tree they already hold. bind checks all three children and throws
 * naming the first missing one.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailLocationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLocationLeftIcon;

  @NonNull
  public final ImageView ivLocationRightArrow;

  @NonNull
  public final TextView tvLocationText;

  /**
   * Only bind calls this, after all three lookups succeeded. ivLocationLeftIcon and
   * ivLocationRightArrow share a type, so the compiler does not check their order here.
   */
  private CmJobdetailLocationViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLocationLeftIcon, @NonNull ImageView ivLocationRightArrow,
      @NonNull TextView tvLocationText) {
    this.rootView = rootView;
    this.ivLocationLeftIcon = ivLocationLeftIcon;
    this.ivLocationRightArrow = ivLocationRightArrow;
    this.tvLocationText = tvLocationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailLocationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly after
   * inflation.
   */
  @NonNull
  public static CmJobdetailLocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobdetail_location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailLocationViewBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its field name.
    String missingId;
    // missingId is set before each lookup so that a break reports that view. E.g. if only
    // iv_location_right_arrow is absent, the first lookup passes, the second breaks, and the
    // message ends in ivLocationRightArrow.
    missingId: {
      missingId = "ivLocationLeftIcon";
      ImageView ivLocationLeftIcon = (ImageView) rootView.findViewById(R.id.iv_location_left_icon);
      if (ivLocationLeftIcon == null) {
        break missingId;
      }

      missingId = "ivLocationRightArrow";
      ImageView ivLocationRightArrow = (ImageView) rootView.findViewById(R.id.iv_location_right_arrow);
      if (ivLocationRightArrow == null) {
        break missingId;
      }

      missingId = "tvLocationText";
      TextView tvLocationText = (TextView) rootView.findViewById(R.id.tv_location_text);
      if (tvLocationText == null) {
        break missingId;
      }

      // The root cast happens after all lookups; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new CmJobdetailLocationViewBinding((LinearLayout) rootView, ivLocationLeftIcon,
          ivLocationRightArrow, tvLocationText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
