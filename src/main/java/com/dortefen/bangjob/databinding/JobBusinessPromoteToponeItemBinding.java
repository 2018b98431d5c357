/*
 * Binds R.layout.job_business_promote_topone_item, a LinearLayout root with seven views found by
 * id: a SimpleDraweeView, a nested LinearLayout, an IMImageView and four IMTextViews. Callers get
 * a binding from either inflate overload or from bind on a view that is already inflated. Every
 * route checks the layout in bind, which walks the ids in a fixed order and throws for the first
 * absent one. Once constructed, the binding exposes the views as final public fields and the root
 * through getRoot.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobBusinessPromoteToponeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView jobBusinessPromoteToponeIcon;

  /**
   * findViewById also matches the root itself, so this may be the same object as rootView if the
   * root carries this id.
   */
  @NonNull
  public final LinearLayout jobBusinessPromoteToponeLayout;

  @NonNull
  public final IMTextView jobBusinessPromoteToponeOther;

  @NonNull
  public final IMTextView jobBusinessPromoteToponeRightTop;

  @NonNull
  public final IMImageView jobBusinessPromoteToponeSmallIcon;

  @NonNull
  public final IMTextView jobBusinessPromoteToponeSubtitle;

  @NonNull
  public final IMTextView jobBusinessPromoteToponeTitle;

  /**
   * The four IMTextView parameters differ only by position, so the order here must match bind's
   * constructor call exactly or text lands in the wrong view.
   */
  private JobBusinessPromoteToponeItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView jobBusinessPromoteToponeIcon,
      @NonNull LinearLayout jobBusinessPromoteToponeLayout,
      @NonNull IMTextView jobBusinessPromoteToponeOther,
      @NonNull IMTextView jobBusinessPromoteToponeRightTop,
      @NonNull IMImageView jobBusinessPromoteToponeSmallIcon,
      @NonNull IMTextView jobBusinessPromoteToponeSubtitle,
      @NonNull IMTextView jobBusinessPromoteToponeTitle) {
    this.rootView = rootView;
    this.jobBusinessPromoteToponeIcon = jobBusinessPromoteToponeIcon;
    this.jobBusinessPromoteToponeLayout = jobBusinessPromoteToponeLayout;
    this.jobBusinessPromoteToponeOther = jobBusinessPromoteToponeOther;
    this.jobBusinessPromoteToponeRightTop = jobBusinessPromoteToponeRightTop;
    this.jobBusinessPromoteToponeSmallIcon = jobBusinessPromoteToponeSmallIcon;
    this.jobBusinessPromoteToponeSubtitle = jobBusinessPromoteToponeSubtitle;
    this.jobBusinessPromoteToponeTitle = jobBusinessPromoteToponeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static JobBusinessPromoteToponeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to produce LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobBusinessPromoteToponeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent used only for LayoutParams; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.job_business_promote_topone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobBusinessPromoteToponeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks past the constructor call to the throw, with id still naming that
    // lookup.
    missingId: {
      id = R.id.job_business_promote_topone_icon;
      // Searches rootView and its descendants; a match that is not a SimpleDraweeView throws
      // ClassCastException here.
      SimpleDraweeView jobBusinessPromoteToponeIcon = rootView.findViewById(id);
      if (jobBusinessPromoteToponeIcon == null) {
        break missingId;
      }

      id = R.id.job_business_promote_topone_layout;
      LinearLayout jobBusinessPromoteToponeLayout = rootView.findViewById(id);
      if (jobBusinessPromoteToponeLayout == null) {
        break missingId;
      }

      id = R.id.job_business_promote_topone_other;
      IMTextView jobBusinessPromoteToponeOther = rootView.findViewById(id);
      if (jobBusinessPromoteToponeOther == null) {
        break missingId;
      }

      id = R.id.job_business_promote_topone_right_top;
      IMTextView jobBusinessPromoteToponeRightTop = rootView.findViewById(id);
      if (jobBusinessPromoteToponeRightTop == null) {
        break missingId;
      }

      id = R.id.job_business_promote_topone_small_icon;
      // The small icon is typed IMImageView, so a plain view under this id fails the implicit
      // cast.
      IMImageView jobBusinessPromoteToponeSmallIcon = rootView.findViewById(id);
      if (jobBusinessPromoteToponeSmallIcon == null) {
        break missingId;
      }

      id = R.id.job_business_promote_topone_subtitle;
      IMTextView jobBusinessPromoteToponeSubtitle = rootView.findViewById(id);
      if (jobBusinessPromoteToponeSubtitle == null) {
        break missingId;
      }

      id = R.id.job_business_promote_topone_title;
      IMTextView jobBusinessPromoteToponeTitle = rootView.findViewById(id);
      if (jobBusinessPromoteToponeTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a non-LinearLayout root throws ClassCastException only
      // after all seven lookups succeed.
      return new JobBusinessPromoteToponeItemBinding((LinearLayout) rootView,
          jobBusinessPromoteToponeIcon, jobBusinessPromoteToponeLayout,
          jobBusinessPromoteToponeOther, jobBusinessPromoteToponeRightTop,
          jobBusinessPromoteToponeSmallIcon, jobBusinessPromoteToponeSubtitle,
          jobBusinessPromoteToponeTitle);
    }
    // Only the first missing id is reported. If just the subtitle is absent, the message ends with
    // id/job_business_promote_topone_subtitle and the title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
