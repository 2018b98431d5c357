/*
 * Binds the activity_job_poster_edit layout, whose top-level view is a RelativeLayout, to typed
 * fields for its eighteen children. These include an IMHeadBar, a SimpleDraweeView, two
 * RecyclerViews, a NestedScrollView, seven FrameLayouts, two LinearLayouts, a plain View and three
 * TextViews. Callers either inflate through the inflate methods or give an existing root to bind.
 * bind resolves every child by id in a fixed order and throws naming the first one not found;
 * otherwise it builds an instance whose fields are all non-null, and getRoot returns the
 * RelativeLayout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;

public final class ActivityJobPosterEditBinding implements ViewBinding {
  /**
   * Holds the top-level view given to bind, cast to RelativeLayout; it is the only field not found
   * by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final SimpleDraweeView imgPoster;

  @NonNull
  public final RecyclerView jobRecyclerView;

  @NonNull
  public final FrameLayout layoutJobList;

  @NonNull
  public final FrameLayout layoutJobPosterJob0;

  @NonNull
  public final FrameLayout layoutJobPosterJob1;

  @NonNull
  public final FrameLayout layoutPoster;

  @NonNull
  public final FrameLayout layoutPosterBottom;

  @NonNull
  public final FrameLayout layoutPosterImg;

  @NonNull
  public final LinearLayout layoutPosterJobs;

  @NonNull
  public final LinearLayout layoutShare;

  /**
   * Typed as a plain View, so any view class under line_bottom binds without a cast failure.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView templateRecyclerView;

  @NonNull
  public final TextView txtPreview;

  @NonNull
  public final TextView txtReceiveAward;

  @NonNull
  public final TextView txtShare;

  /**
   * The parameters follow the field order; only bind calls this, after every lookup has succeeded.
   */
  private ActivityJobPosterEditBinding(@NonNull RelativeLayout rootView,
      @NonNull IMHeadBar headBar, @NonNull SimpleDraweeView imgPoster,
      @NonNull RecyclerView jobRecyclerView, @NonNull FrameLayout layoutJobList,
      @NonNull FrameLayout layoutJobPosterJob0, @NonNull FrameLayout layoutJobPosterJob1,
      @NonNull FrameLayout layoutPoster, @NonNull FrameLayout layoutPosterBottom,
      @NonNull FrameLayout layoutPosterImg, @NonNull LinearLayout layoutPosterJobs,
      @NonNull LinearLayout layoutShare, @NonNull View lineBottom,
      @NonNull FrameLayout loadingContainer, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView templateRecyclerView, @NonNull TextView txtPreview,
      @NonNull TextView txtReceiveAward, @NonNull TextView txtShare) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.imgPoster = imgPoster;
    this.jobRecyclerView = jobRecyclerView;
    this.layoutJobList = layoutJobList;
    this.layoutJobPosterJob0 = layoutJobPosterJob0;
    this.layoutJobPosterJob1 = layoutJobPosterJob1;
    this.layoutPoster = layoutPoster;
    this.layoutPosterBottom = layoutPosterBottom;
    this.layoutPosterImg = layoutPosterImg;
    this.layoutPosterJobs = layoutPosterJobs;
    this.layoutShare = layoutShare;
    this.lineBottom = lineBottom;
    this.loadingContainer = loadingContainer;
    this.scrollView = scrollView;
    this.templateRecyclerView = templateRecyclerView;
    this.txtPreview = txtPreview;
    this.txtReceiveAward = txtReceiveAward;
    this.txtShare = txtShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that was inflated or passed to bind, not any of the containers
    // inside it.
    return rootView;
  }

  @NonNull
  public static ActivityJobPosterEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobPosterEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root; a non-null
    // parent only supplies layout parameters at this step.
    View root = inflater.inflate(R.layout.activity_job_poster_edit, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed lookup throws with the view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityJobPosterEditBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is being looked up; reported if it is missing.
    String missingId;
    // Any null lookup breaks out of this block straight to the throw, skipping construction, with
    // missingId holding the name stored just before that lookup.
    missingId: {
      missingId = "headBar";
      IMHeadBar headBar = rootView.findViewById(R.id.head_bar);
      if (headBar == null) {
        break missingId;
      }

      missingId = "imgPoster";
      // A view under img_poster that is not a SimpleDraweeView fails here with ClassCastException
      // instead of the missing-view error.
      SimpleDraweeView imgPoster = rootView.findViewById(R.id.img_poster);
      if (imgPoster == null) {
        break missingId;
      }

      missingId = "jobRecyclerView";
      RecyclerView jobRecyclerView = rootView.findViewById(R.id.job_recycler_view);
      if (jobRecyclerView == null) {
        break missingId;
      }

      missingId = "layoutJobList";
      FrameLayout layoutJobList = rootView.findViewById(R.id.layout_job_list);
      if (layoutJobList == null) {
        break missingId;
      }

      missingId = "layoutJobPosterJob0";
      // The two numbered containers come from separate ids, layout_job_poster_job_0 and
      // layout_job_poster_job_1, and both must be present for bind to succeed.
      FrameLayout layoutJobPosterJob0 = rootView.findViewById(R.id.layout_job_poster_job_0);
      if (layoutJobPosterJob0 == null) {
        break missingId;
      }

      missingId = "layoutJobPosterJob1";
      FrameLayout layoutJobPosterJob1 = rootView.findViewById(R.id.layout_job_poster_job_1);
      if (layoutJobPosterJob1 == null) {
        break missingId;
      }

      missingId = "layoutPoster";
      FrameLayout layoutPoster = rootView.findViewById(R.id.layout_poster);
      if (layoutPoster == null) {
        break missingId;
      }

      missingId = "layoutPosterBottom";
      FrameLayout layoutPosterBottom = rootView.findViewById(R.id.layout_poster_bottom);
      if (layoutPosterBottom == null) {
        break missingId;
      }

      missingId = "layoutPosterImg";
      FrameLayout layoutPosterImg = rootView.findViewById(R.id.layout_poster_img);
      if (layoutPosterImg == null) {
        break missingId;
      }

      missingId = "layoutPosterJobs";
      LinearLayout layoutPosterJobs = rootView.findViewById(R.id.layout_poster_jobs);
      if (layoutPosterJobs == null) {
        break missingId;
      }

      missingId = "layoutShare";
      LinearLayout layoutShare = rootView.findViewById(R.id.layout_share);
      if (layoutShare == null) {
        break missingId;
      }

      missingId = "lineBottom";
      // Because the variable is a plain View, this lookup can fail only by returning null.
      View lineBottom = rootView.findViewById(R.id.line_bottom);
      if (lineBottom == null) {
        break missingId;
      }

      missingId = "loadingContainer";
      FrameLayout loadingContainer = rootView.findViewById(R.id.loading_container);
      if (loadingContainer == null) {
        break missingId;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "templateRecyclerView";
      RecyclerView templateRecyclerView = rootView.findViewById(R.id.template_recycler_view);
      if (templateRecyclerView == null) {
        break missingId;
      }

      missingId = "txtPreview";
      TextView txtPreview = rootView.findViewById(R.id.txt_preview);
      if (txtPreview == null) {
        break missingId;
      }

      missingId = "txtReceiveAward";
      TextView txtReceiveAward = rootView.findViewById(R.id.txt_receive_award);
      if (txtReceiveAward == null) {
        break missingId;
      }

      missingId = "txtShare";
      TextView txtShare = rootView.findViewById(R.id.txt_share);
      if (txtShare == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound top-level view is not a RelativeLayout.
      return new ActivityJobPosterEditBinding((RelativeLayout) rootView, headBar, imgPoster,
          jobRecyclerView, layoutJobList, layoutJobPosterJob0, layoutJobPosterJob1, layoutPoster,
          layoutPosterBottom, layoutPosterImg, layoutPosterJobs, layoutShare, lineBottom,
          loadingContainer, scrollView, templateRecyclerView, txtPreview, txtReceiveAward, txtShare);
    }
    // If both template_recycler_view and txt_share are missing, only templateRecyclerView is
    // named, because it is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
