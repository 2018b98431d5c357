/*
 * Binds the views of the activity_job_poster_preview layout to typed public final fields, so
 * callers reach them without doing their own lookups. Both inflate overloads end in bind, and a
 * caller can also pass an already inflated tree to bind directly. Either path returns an instance
 * with every field set, or throws before any instance exists.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;

public final class ActivityJobPosterPreviewBinding implements ViewBinding {
  /**
   * Holds the very view passed to bind, cast to LinearLayout, and is what getRoot returns; it
   * stays private so the root is reached only through the ViewBinding method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final SimpleDraweeView imgPoster;

  @NonNull
  public final FrameLayout layoutJobPosterJob0;

  @NonNull
  public final FrameLayout layoutJobPosterJob1;

  @NonNull
  public final FrameLayout layoutPosterBottom;

  @NonNull
  public final LinearLayout layoutPosterJobs;

  private ActivityJobPosterPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull IMHeadBar headBar, @NonNull SimpleDraweeView imgPoster,
      @NonNull FrameLayout layoutJobPosterJob0, @NonNull FrameLayout layoutJobPosterJob1,
      @NonNull FrameLayout layoutPosterBottom, @NonNull LinearLayout layoutPosterJobs) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.imgPoster = imgPoster;
    this.layoutJobPosterJob0 = layoutJobPosterJob0;
    this.layoutJobPosterJob1 = layoutJobPosterJob1;
    this.layoutPosterBottom = layoutPosterBottom;
    this.layoutPosterJobs = layoutPosterJobs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobPosterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root gets no layout params generated by a
    // parent and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobPosterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with false so the root only picks up layout params from it;
    // attaching is done in the next step, and when attachToParent is true the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_job_poster_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobPosterPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "headBar";
      // findViewById also matches rootView itself; if the view under this ID is of another class,
      // this assignment throws ClassCastException instead of taking the missing-view path.
      IMHeadBar headBar = rootView.findViewById(R.id.head_bar);
      if (headBar == null) {
        break missingId;
      }

      missingId = "imgPoster";
      SimpleDraweeView imgPoster = rootView.findViewById(R.id.img_poster);
      if (imgPoster == null) {
        break missingId;
      }

      missingId = "layoutJobPosterJob0";
      FrameLayout layoutJobPosterJob0 = rootView.findViewById(R.id.layout_job_poster_job_0);
      if (layoutJobPosterJob0 == null) {
        break missingId;
      }

      missingId = "layoutJobPosterJob1";
      FrameLayout layoutJobPosterJob1 = rootView.findViewById(R.id.layout_job_poster_job_1);
      if (layoutJobPosterJob1 == null) {
        break missingId;
      }

      missingId = "layoutPosterBottom";
      FrameLayout layoutPosterBottom = rootView.findViewById(R.id.layout_poster_bottom);
      if (layoutPosterBottom == null) {
        break missingId;
      }

      missingId = "layoutPosterJobs";
      LinearLayout layoutPosterJobs = rootView.findViewById(R.id.layout_poster_jobs);
      if (layoutPosterJobs == null) {
        break missingId;
      }

      return new ActivityJobPosterPreviewBinding((LinearLayout) rootView, headBar, imgPoster,
          layoutJobPosterJob0, layoutJobPosterJob1, layoutPosterBottom, layoutPosterJobs);
    }
    // Example: with img_poster absent, lookups stop after headBar and the message reads "Missing
    // required view with ID: imgPoster", even if later views are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
