/*
 * Binds the fragment_job_new_ug_auth layout, exposing its RelativeLayout root, a RecyclerView and
 * a TextView. inflate creates the tree and delegates to bind. bind resolves both children by id
 * and throws, naming the first missing id, before the private constructor stores them.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class FragmentJobNewUgAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView jobUgAuthListRv;

  @NonNull
  public final TextView jobUgAuthResultTip;

  private FragmentJobNewUgAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView jobUgAuthListRv, @NonNull TextView jobUgAuthResultTip) {
    this.rootView = rootView;
    this.jobUgAuthListRv = jobUgAuthListRv;
    this.jobUgAuthResultTip = jobUgAuthResultTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobNewUgAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false during inflation so layout params come from parent. The root is added
   * afterwards only when asked, and that needs a non-null parent.
   */
  @NonNull
  public static FragmentJobNewUgAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_job_new_ug_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobNewUgAuthBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up before the tip, so if both are missing, the error names
    // job_ug_auth_list_rv.
    missingId: {
      id = R.id.job_ug_auth_list_rv;
      RecyclerView jobUgAuthListRv = rootView.findViewById(id);
      if (jobUgAuthListRv == null) {
        break missingId;
      }

      id = R.id.job_ug_auth_result_tip;
      TextView jobUgAuthResultTip = rootView.findViewById(id);
      if (jobUgAuthResultTip == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a RelativeLayout.
      return new FragmentJobNewUgAuthBinding((RelativeLayout) rootView, jobUgAuthListRv,
          jobUgAuthResultTip);
    }
    // getResourceName gives the package:type/entry name of the missing id, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
