/*
 * Holds typed references to the eighteen child views of the item_limited_time_offer layout and to
 * its ConstraintLayout root, so callers use fields instead of repeated findViewById calls. Both
 * inflate overloads build the view tree and hand it to bind, and a caller can also pass an already
 * inflated tree to bind directly. bind resolves every id once, in a fixed order, and runs the
 * private constructor only after all of them are found, so a returned instance always has every
 * field set. A missing id ends binding with a NullPointerException that names the first absent
 * field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class ItemLimitedTimeOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SimpleDraweeView ivJobSeekFour;

  @NonNull
  public final SimpleDraweeView ivJobSeekOne;

  @NonNull
  public final SimpleDraweeView ivJobSeekThree;

  @NonNull
  public final SimpleDraweeView ivJobSeekTwo;

  @NonNull
  public final SimpleDraweeView ivMainTitle;

  @NonNull
  public final SimpleDraweeView ivResumeBg;

  @NonNull
  public final SimpleDraweeView ivToTarget;

  @NonNull
  public final SimpleDraweeView sdvViewBackground;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvJobType;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearchFor;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View viewDivideLine;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null; the constructor itself only stores them.
   */
  private ItemLimitedTimeOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constBackground, @NonNull ImageView ivClose,
      @NonNull SimpleDraweeView ivJobSeekFour, @NonNull SimpleDraweeView ivJobSeekOne,
      @NonNull SimpleDraweeView ivJobSeekThree, @NonNull SimpleDraweeView ivJobSeekTwo,
      @NonNull SimpleDraweeView ivMainTitle, @NonNull SimpleDraweeView ivResumeBg,
      @NonNull SimpleDraweeView ivToTarget, @NonNull SimpleDraweeView sdvViewBackground,
      @NonNull TextView tvCountdown, @NonNull TextView tvJobType, @NonNull TextView tvLocation,
      @NonNull TextView tvName, @NonNull TextView tvSearchFor, @NonNull TextView tvSeeDetail,
      @NonNull TextView tvSubtitle, @NonNull View viewDivideLine) {
    this.rootView = rootView;
    this.constBackground = constBackground;
    this.ivClose = ivClose;
    this.ivJobSeekFour = ivJobSeekFour;
    this.ivJobSeekOne = ivJobSeekOne;
    this.ivJobSeekThree = ivJobSeekThree;
    this.ivJobSeekTwo = ivJobSeekTwo;
    this.ivMainTitle = ivMainTitle;
    this.ivResumeBg = ivResumeBg;
    this.ivToTarget = ivToTarget;
    this.sdvViewBackground = sdvViewBackground;
    this.tvCountdown = tvCountdown;
    this.tvJobType = tvJobType;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvSearchFor = tvSearchFor;
    this.tvSeeDetail = tvSeeDetail;
    this.tvSubtitle = tvSubtitle;
    this.viewDivideLine = viewDivideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, typed as ConstraintLayout through the covariant
    // return type.
    return rootView;
  }

  @NonNull
  public static ItemLimitedTimeOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitedTimeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create matching layout params, while false stops
    // the inflater from attaching; attaching happens just below, once inflation has finished.
    View root = inflater.inflate(R.layout.item_limited_time_offer, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitedTimeOfferBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so the exception names the missing view.
    String missingId;
    // Each failed check breaks out of this block to the throw below, and only passing all eighteen
    // checks reaches the return. For example, if the layout has no R.id.iv_close, missingId is
    // "ivClose" when the break happens, and the message reads "Missing required view with ID:
    // ivClose".
    missingId: {
      missingId = "constBackground";
      // findViewById also checks rootView itself. If a view with this id has a different class,
      // the cast throws ClassCastException instead of the missing-id exception.
      ConstraintLayout constBackground = (ConstraintLayout) rootView.findViewById(R.id.const_background);
      if (constBackground == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivJobSeekFour";
      SimpleDraweeView ivJobSeekFour = (SimpleDraweeView) rootView.findViewById(R.id.iv_job_seek_four);
      if (ivJobSeekFour == null) {
        break missingId;
      }

      missingId = "ivJobSeekOne";
      SimpleDraweeView ivJobSeekOne = (SimpleDraweeView) rootView.findViewById(R.id.iv_job_seek_one);
      if (ivJobSeekOne == null) {
        break missingId;
      }

      missingId = "ivJobSeekThree";
      SimpleDraweeView ivJobSeekThree = (SimpleDraweeView) rootView.findViewById(R.id.iv_job_seek_three);
      if (ivJobSeekThree == null) {
        break missingId;
      }

      missingId = "ivJobSeekTwo";
      SimpleDraweeView ivJobSeekTwo = (SimpleDraweeView) rootView.findViewById(R.id.iv_job_seek_two);
      if (ivJobSeekTwo == null) {
        break missingId;
      }

      missingId = "ivMainTitle";
      SimpleDraweeView ivMainTitle = (SimpleDraweeView) rootView.findViewById(R.id.iv_main_title);
      if (ivMainTitle == null) {
        break missingId;
      }

      missingId = "ivResumeBg";
      SimpleDraweeView ivResumeBg = (SimpleDraweeView) rootView.findViewById(R.id.iv_resume_bg);
      if (ivResumeBg == null) {
        break missingId;
      }

      missingId = "ivToTarget";
      SimpleDraweeView ivToTarget = (SimpleDraweeView) rootView.findViewById(R.id.iv_to_target);
      if (ivToTarget == null) {
        break missingId;
      }

      missingId = "sdvViewBackground";
      SimpleDraweeView sdvViewBackground = (SimpleDraweeView) rootView.findViewById(R.id.sdv_view_background);
      if (sdvViewBackground == null) {
        break missingId;
      }

      missingId = "tvCountdown";
      TextView tvCountdown = (TextView) rootView.findViewById(R.id.tv_countdown);
      if (tvCountdown == null) {
        break missingId;
      }

      missingId = "tvJobType";
      TextView tvJobType = (TextView) rootView.findViewById(R.id.tv_job_type);
      if (tvJobType == null) {
        break missingId;
      }

      missingId = "tvLocation";
      TextView tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
      if (tvLocation == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvSearchFor";
      TextView tvSearchFor = (TextView) rootView.findViewById(R.id.tv_search_for);
      if (tvSearchFor == null) {
        break missingId;
      }

      missingId = "tvSeeDetail";
      TextView tvSeeDetail = (TextView) rootView.findViewById(R.id.tv_see_detail);
      if (tvSeeDetail == null) {
        break missingId;
      }

      missingId = "tvSubtitle";
      TextView tvSubtitle = (TextView) rootView.findViewById(R.id.tv_subtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      missingId = "viewDivideLine";
      // No cast here, so any view class that carries view_divide_line is accepted.
      View viewDivideLine = rootView.findViewById(R.id.view_divide_line);
      if (viewDivideLine == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-id message.
      return new ItemLimitedTimeOfferBinding((ConstraintLayout) rootView, constBackground, ivClose,
          ivJobSeekFour, ivJobSeekOne, ivJobSeekThree, ivJobSeekTwo, ivMainTitle, ivResumeBg,
          ivToTarget, sdvViewBackground, tvCountdown, tvJobType, tvLocation, tvName, tvSearchFor,
          tvSeeDetail, tvSubtitle, viewDivideLine);
    }
    // Reached only through a break. missingId then holds the field name, not the resource name,
    // and later ids are never checked, so one call reports at most one missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
