/*
 * Binds the job_im_exchangewx_card_right layout, a ConstraintLayout root holding a
 * SimpleDraweeView head_portrait and four TextViews, to typed final fields with the same ids and
 * types as the left card binding. Both inflate overloads end in bind, which checks every required
 * id before the private constructor runs, so each field of a returned holder refers to a view
 * found under the root. If any id is absent the caller gets a NullPointerException naming it and
 * no holder at all.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

/**
 * Easy access to views with given id and type.
 **/
public final class JobImExchangewxCardRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView headPortrait;

  @NonNull
  public final TextView tvExchangewx1;

  @NonNull
  public final TextView tvExchangewx2;

  @NonNull
  public final TextView tvExchangewxDesc;

  @NonNull
  public final TextView tvExchangewxTitle;

  private JobImExchangewxCardRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView headPortrait, @NonNull TextView tvExchangewx1,
      @NonNull TextView tvExchangewx2, @NonNull TextView tvExchangewxDesc,
      @NonNull TextView tvExchangewxTitle) {
    this.rootView = rootView;
    this.headPortrait = headPortrait;
    this.tvExchangewx1 = tvExchangewx1;
    this.tvExchangewx2 = tvExchangewx2;
    this.tvExchangewxDesc = tvExchangewxDesc;
    this.tvExchangewxTitle = tvExchangewxTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobImExchangewxCardRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobImExchangewxCardRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; parent only informs layout parameters,
    // and attaching is left to the addView below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.job_im_exchangewx_card_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobImExchangewxCardRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup share one exit; for example, if only
    // tv_exchangewx_title is missing, the four earlier lookups succeed, id equals
    // R.id.tv_exchangewx_title at the break, and the message names that entry.
    missingId: {
      id = R.id.head_portrait;
      SimpleDraweeView headPortrait = rootView.findViewById(id);
      if (headPortrait == null) {
        break missingId;
      }

      id = R.id.tv_exchangewx1;
      TextView tvExchangewx1 = rootView.findViewById(id);
      if (tvExchangewx1 == null) {
        break missingId;
      }

      id = R.id.tv_exchangewx2;
      TextView tvExchangewx2 = rootView.findViewById(id);
      if (tvExchangewx2 == null) {
        break missingId;
      }

      id = R.id.tv_exchangewx_desc;
      TextView tvExchangewxDesc = rootView.findViewById(id);
      if (tvExchangewxDesc == null) {
        break missingId;
      }

      id = R.id.tv_exchangewx_title;
      TextView tvExchangewxTitle = rootView.findViewById(id);
      if (tvExchangewxTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all five children are found, so a
      // root of the wrong type throws ClassCastException here instead of the missing-id exception.
      return new JobImExchangewxCardRightBinding((ConstraintLayout) rootView, headPortrait,
          tvExchangewx1, tvExchangewx2, tvExchangewxDesc, tvExchangewxTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
