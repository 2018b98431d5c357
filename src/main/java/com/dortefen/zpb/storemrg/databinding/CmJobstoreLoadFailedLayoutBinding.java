/*
 * Wraps a load-failure layout: a LinearLayout root that is also exposed as
 * communityContactErrorView, plus a failure message TextView. bind checks only the text view by id
 * and throws a NullPointerException naming it if it is absent.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreLoadFailedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout communityContactErrorView;

  @NonNull
  public final TextView txtLoadFailed;

  /**
   * Private; bind supplies the root twice and the text view once it has been found.
   */
  private CmJobstoreLoadFailedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout communityContactErrorView, @NonNull TextView txtLoadFailed) {
    this.rootView = rootView;
    this.communityContactErrorView = communityContactErrorView;
    this.txtLoadFailed = txtLoadFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreLoadFailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreLoadFailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, and attaching happens below; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cm_jobstore_load_failed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreLoadFailedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup: the root itself is the error view, so this step cannot fail and needs no id.
      LinearLayout communityContactErrorView = (LinearLayout) rootView;

      // The first and only assignment of id, made before the one possible break, so the error path
      // always has a value to report.
      id = R.id.txt_load_failed;
      TextView txtLoadFailed = rootView.findViewById(id);
      if (txtLoadFailed == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the layout's top element is
      // another type.
      return new CmJobstoreLoadFailedLayoutBinding((LinearLayout) rootView,
          communityContactErrorView, txtLoadFailed);
    }
    // Resolves the text view's id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
