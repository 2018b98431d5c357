/*
 * Binds the fragment_job_catering layout: a RelativeLayout root holding a RecyclerView, an error
 * panel with its message text, a no-data panel, a button, a separator and a tip text. inflate
 * builds the tree from the resource and hands it to bind. bind finds the seven children by id in a
 * fixed order and throws, naming the id, at the first one missing. Only after all seven are found
 * does the private constructor store them in final fields.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class FragmentJobCateringBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final IMTextView layoutErrorMsgTv;

  @NonNull
  public final RelativeLayout layoutNoData;

  @NonNull
  public final RecyclerView managementJobRecyclerView;

  @NonNull
  public final Button newBtn;

  /**
   * Typed as plain View, so any view class declared under R.id.seperator satisfies the lookup. The
   * field name follows the id's spelling.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final IMTextView tvNewTips;

  /**
   * Private so instances come only from bind, after all seven lookups have returned non-null.
   */
  private FragmentJobCateringBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutError, @NonNull IMTextView layoutErrorMsgTv,
      @NonNull RelativeLayout layoutNoData, @NonNull RecyclerView managementJobRecyclerView,
      @NonNull Button newBtn, @NonNull View seperator, @NonNull IMTextView tvNewTips) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutErrorMsgTv = layoutErrorMsgTv;
    this.layoutNoData = layoutNoData;
    this.managementJobRecyclerView = managementJobRecyclerView;
    this.newBtn = newBtn;
    this.seperator = seperator;
    this.tvNewTips = tvNewTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobCateringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the root gets layout params suited to parent. It then adds
   * the root itself when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentJobCateringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_job_catering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these seven ids, not only one produced by inflate.
   */
  @NonNull
  public static FragmentJobCateringBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last attempted lookup, and a break jumps to the error path with that value. For
    // example, if layout_error and layout_error_msg_tv are found but layout_no_data is not, id
    // equals R.id.layout_no_data when the exception is built.
    missingId: {
      id = R.id.layout_error;
      RelativeLayout layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_error_msg_tv;
      IMTextView layoutErrorMsgTv = rootView.findViewById(id);
      if (layoutErrorMsgTv == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      RelativeLayout layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.management_job_recycler_view;
      RecyclerView managementJobRecyclerView = rootView.findViewById(id);
      if (managementJobRecyclerView == null) {
        break missingId;
      }

      id = R.id.new_btn;
      Button newBtn = rootView.findViewById(id);
      if (newBtn == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = rootView.findViewById(id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.tv_new_tips;
      IMTextView tvNewTips = rootView.findViewById(id);
      if (tvNewTips == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other type fails this cast with a
      // ClassCastException.
      return new FragmentJobCateringBinding((RelativeLayout) rootView, layoutError, layoutErrorMsgTv,
          layoutNoData, managementJobRecyclerView, newBtn, seperator, tvNewTips);
    }
    // Turns the numeric id into its resource name, so the message names the missing view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
