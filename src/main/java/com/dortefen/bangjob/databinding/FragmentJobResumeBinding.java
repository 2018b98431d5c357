/*
 * Binds the fragment_job_resume layout, a LinearLayout root holding one CustomViewPager. The
 * inflate methods inflate the layout and call bind, which finds the pager or throws.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.CustomViewPager;

public final class FragmentJobResumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomViewPager resumeViewPager;

  private FragmentJobResumeBinding(@NonNull LinearLayout rootView,
      @NonNull CustomViewPager resumeViewPager) {
    this.rootView = rootView;
    this.resumeViewPager = resumeViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added manually, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_job_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobResumeBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is used: a miss throws at once with the fixed
    // name "resumeViewPager".
    int id = R.id.resume_view_pager;
    CustomViewPager resumeViewPager = rootView.findViewById(id);
    if (resumeViewPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("resumeViewPager"));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentJobResumeBinding((LinearLayout) rootView, resumeViewPager);
  }
}
