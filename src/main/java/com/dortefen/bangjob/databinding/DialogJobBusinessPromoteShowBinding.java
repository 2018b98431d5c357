/*
 * Binds the dialog_job_business_promote_show layout: a LinearLayout root holding a LinearLayout,
 * an IMImageView and a RecyclerView, each found by its ID. Both inflate overloads create the view
 * tree and then hand it to bind. bind looks up the three children in a fixed order and throws a
 * NullPointerException carrying the resource name of the first one not found. Callers may also
 * call bind on a view they inflated themselves, as long as its root is a LinearLayout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.R;

public final class DialogJobBusinessPromoteShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout jobBusinessMore;

  @NonNull
  public final IMImageView jobBusinessPromoteClose;

  @NonNull
  public final RecyclerView jobBusinessRecycler;

  private DialogJobBusinessPromoteShowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout jobBusinessMore, @NonNull IMImageView jobBusinessPromoteClose,
      @NonNull RecyclerView jobBusinessRecycler) {
    this.rootView = rootView;
    this.jobBusinessMore = jobBusinessMore;
    this.jobBusinessPromoteClose = jobBusinessPromoteClose;
    this.jobBusinessRecycler = jobBusinessRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobBusinessPromoteShowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a free-standing root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobBusinessPromoteShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching separately keeps the parent's layout params on the root
    // while leaving the choice to attach to the caller. The parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_job_business_promote_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobBusinessPromoteShowBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this labeled block before the constructor runs and falls through to the error
    // path. Lookups run in the order more, close, recycler, so if close and recycler are both
    // absent, the message names job_business_promote_close and the recycler is never searched.
    missingId: {
      id = R.id.job_business_more;
      LinearLayout jobBusinessMore = rootView.findViewById(id);
      if (jobBusinessMore == null) {
        break missingId;
      }

      id = R.id.job_business_promote_close;
      IMImageView jobBusinessPromoteClose = rootView.findViewById(id);
      if (jobBusinessPromoteClose == null) {
        break missingId;
      }

      id = R.id.job_business_recycler;
      RecyclerView jobBusinessRecycler = rootView.findViewById(id);
      if (jobBusinessRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a layout whose root has another type fails with
      // ClassCastException.
      return new DialogJobBusinessPromoteShowBinding((LinearLayout) rootView, jobBusinessMore,
          jobBusinessPromoteClose, jobBusinessRecycler);
    }
    // The ID left in id by the failed step is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
