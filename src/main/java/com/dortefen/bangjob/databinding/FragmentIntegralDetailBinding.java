/*
 * Wraps the fragment_integral_detail layout in an object holding typed references to five of its
 * views below an IMFrameLayout root. Both inflate methods build the view tree and pass it to bind;
 * callers with an existing tree can call bind directly. bind either finds every view or throws, so
 * no public field is ever null after construction.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class FragmentIntegralDetailBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final PullToRefreshListView detailList;

  @NonNull
  public final IMTextView firstLine;

  @NonNull
  public final IMLinearLayout integralDetailEmptyView;

  @NonNull
  public final IMImageView noDataIv;

  @NonNull
  public final IMTextView secondLine;

  private FragmentIntegralDetailBinding(@NonNull IMFrameLayout rootView,
      @NonNull PullToRefreshListView detailList, @NonNull IMTextView firstLine,
      @NonNull IMLinearLayout integralDetailEmptyView, @NonNull IMImageView noDataIv,
      @NonNull IMTextView secondLine) {
    this.rootView = rootView;
    this.detailList = detailList;
    this.firstLine = firstLine;
    this.integralDetailEmptyView = integralDetailEmptyView;
    this.noDataIv = noDataIv;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached; the root is added afterwards only when attachToParent is
    // true, which then needs a non-null parent because addView is called on it. With a parent but
    // false, the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_integral_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    // Lookups run in id-name order and stop at the first miss: if detail_list is found but
    // first_line is not, the message is "Missing required view with ID: firstLine" and no later
    // view is searched.
    missingId: {
      id = R.id.detail_list;
      missingId = "detailList";
      PullToRefreshListView detailList = rootView.findViewById(id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.first_line;
      missingId = "firstLine";
      IMTextView firstLine = rootView.findViewById(id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.integral_detail_empty_view;
      missingId = "integralDetailEmptyView";
      IMLinearLayout integralDetailEmptyView = rootView.findViewById(id);
      if (integralDetailEmptyView == null) {
        break missingId;
      }

      id = R.id.no_data_iv;
      missingId = "noDataIv";
      IMImageView noDataIv = rootView.findViewById(id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.second_line;
      missingId = "secondLine";
      IMTextView secondLine = rootView.findViewById(id);
      if (secondLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not an IMFrameLayout.
      return new FragmentIntegralDetailBinding((IMFrameLayout) rootView, detailList, firstLine,
          integralDetailEmptyView, noDataIv, secondLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
