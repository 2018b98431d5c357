/*
 * Holds typed references to the views of the job_task_commodity_item_layout layout: a LinearLayout
 * root and a single SimpleDraweeView. Both inflate overloads build the view tree and pass it to
 * bind, which looks up the child and creates the holder. bind can also wrap a view tree that was
 * inflated elsewhere.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class JobTaskCommodityItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView taskCommodity;

  private JobTaskCommodityItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView taskCommodity) {
    this.rootView = rootView;
    this.taskCommodity = taskCommodity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobTaskCommodityItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout parameters from, so the root's
    // layout attributes in the XML take effect only once some parent adopts the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobTaskCommodityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters, but
    // it returns the layout's own root instead of the parent, and bind needs that root. Attaching
    // is then done by hand, so passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.job_task_commodity_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobTaskCommodityItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.task_commodity;
      SimpleDraweeView taskCommodity = rootView.findViewById(id);
      if (taskCommodity == null) {
        break missingId;
      }

      return new JobTaskCommodityItemLayoutBinding((LinearLayout) rootView, taskCommodity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
