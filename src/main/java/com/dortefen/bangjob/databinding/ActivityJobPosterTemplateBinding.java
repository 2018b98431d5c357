/*
 * Binds the head bar, loading container and RecyclerView of the activity_job_poster_template
 * layout to public final fields. The inflate overloads end in bind, which checks the three IDs in
 * order. It returns an instance only when all three are present, and otherwise throws naming the
 * first one missing.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;

public final class ActivityJobPosterTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RecyclerView recycleView;

  private ActivityJobPosterTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull IMHeadBar headBar, @NonNull FrameLayout loadingContainer,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.headBar = headBar;
    this.loadingContainer = loadingContainer;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobPosterTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobPosterTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs. A true
    // attachToParent is honoured by the explicit addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_job_poster_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobPosterTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "headBar";
      IMHeadBar headBar = rootView.findViewById(R.id.head_bar);
      if (headBar == null) {
        break missingId;
      }

      missingId = "loadingContainer";
      FrameLayout loadingContainer = rootView.findViewById(R.id.loading_container);
      if (loadingContainer == null) {
        break missingId;
      }

      missingId = "recycleView";
      // If recycle_view is absent, the error message shows the field name "recycleView", because
      // missingId holds field names rather than resource names.
      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

      return new ActivityJobPosterTemplateBinding((LinearLayout) rootView, headBar,
          loadingContainer, recycleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
