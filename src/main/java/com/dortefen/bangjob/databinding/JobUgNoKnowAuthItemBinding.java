/*
 * Holds a typed reference to the single TextView in the job_ug_no_know_auth_item layout, under a
 * RelativeLayout root. Both inflate overloads create the tree and pass it to bind, which looks up
 * that view and either returns the holder or throws with the view's resource name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobUgNoKnowAuthItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView jobUgAuthNoKnowHowAuth;

  private JobUgNoKnowAuthItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView jobUgAuthNoKnowHowAuth) {
    this.rootView = rootView;
    this.jobUgAuthNoKnowHowAuth = jobUgAuthNoKnowHowAuth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobUgNoKnowAuthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobUgNoKnowAuthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching is done afterwards
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.job_ug_no_know_auth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobUgNoKnowAuthItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.job_ug_auth_no_know_how_auth;
      TextView jobUgAuthNoKnowHowAuth = rootView.findViewById(id);
      if (jobUgAuthNoKnowHowAuth == null) {
        break missingId;
      }

      // Reached only when the TextView was found. The cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new JobUgNoKnowAuthItemBinding((RelativeLayout) rootView, jobUgAuthNoKnowHowAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
