/*
 * Holds typed references to the views of the dialog_guide_wx_binding_layout layout, so callers
 * don't repeat findViewById lookups. Both inflate overloads build the view tree and then pass it
 * to bind, and a caller can also call bind directly on a view it inflated itself. bind checks that
 * all three child IDs resolve under the root. If one doesn't, it throws a NullPointerException
 * naming the first absent ID, so a binding it returns never holds a null field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogGuideWxBindingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMImageView jobWxBingdingCloseTv;

  @NonNull
  public final IMImageView jobWxBingdingImg;

  @NonNull
  public final IMTextView jobWxBingdingTv;

  private DialogGuideWxBindingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IMImageView jobWxBingdingCloseTv, @NonNull IMImageView jobWxBingdingImg,
      @NonNull IMTextView jobWxBingdingTv) {
    this.rootView = rootView;
    this.jobWxBingdingCloseTv = jobWxBingdingCloseTv;
    this.jobWxBingdingImg = jobWxBingdingImg;
    this.jobWxBingdingTv = jobWxBingdingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideWxBindingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideWxBindingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate so the inflater can create layout params that fit it, but
    // attaching waits until the next step and only happens when asked. With attachToParent true
    // the parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_guide_wx_binding_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideWxBindingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, a missing job_wx_bingding_img leaves id at R.id.job_wx_bingding_img.
    missingId: {
      id = R.id.job_wx_bingding_close_tv;
      IMImageView jobWxBingdingCloseTv = rootView.findViewById(id);
      if (jobWxBingdingCloseTv == null) {
        break missingId;
      }

      id = R.id.job_wx_bingding_img;
      IMImageView jobWxBingdingImg = rootView.findViewById(id);
      if (jobWxBingdingImg == null) {
        break missingId;
      }

      id = R.id.job_wx_bingding_tv;
      IMTextView jobWxBingdingTv = rootView.findViewById(id);
      if (jobWxBingdingTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogGuideWxBindingLayoutBinding((LinearLayout) rootView, jobWxBingdingCloseTv,
          jobWxBingdingImg, jobWxBingdingTv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a "package:id/name"
    // string for the message, such as "<package>:id/job_wx_bingding_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
