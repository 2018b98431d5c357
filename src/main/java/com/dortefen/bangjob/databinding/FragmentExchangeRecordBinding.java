/*
 * Holds typed references to the fragment_exchange_record layout: a pull-to-refresh record list, an
 * empty-state scroll view with a tip, image and two text lines, and a product grid with a title
 * row. inflate creates the tree and hands it to bind, which resolves all eight children under the
 * root frame and builds the binding only when every one is present. The fields are public and
 * final, so callers read them directly. The binding itself changes no visibility, so switching
 * between the list and the empty views is up to the caller.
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
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangbang.uicomponents.v2.custom.IMGridView;
import com.dortefen.bangjob.R;

public final class FragmentExchangeRecordBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final IMRelativeLayout emptyTip;

  /**
   * Scroll container for the empty state; emptyTip, noDataIv and the two text lines are looked up
   * independently, so bind does not check that they sit inside it.
   */
  @NonNull
  public final IMScrollView exchangeRecordEmptyView;

  @NonNull
  public final IMTextView firstLine;

  @NonNull
  public final IMImageView noDataIv;

  @NonNull
  public final IMGridView productList;

  @NonNull
  public final IMLinearLayout recommendTitle;

  /**
   * Holds only the reference; no adapter, refresh listener or mode is set here.
   */
  @NonNull
  public final PullToRefreshListView recordList;

  @NonNull
  public final IMTextView secondLine;

  private FragmentExchangeRecordBinding(@NonNull IMFrameLayout rootView,
      @NonNull IMRelativeLayout emptyTip, @NonNull IMScrollView exchangeRecordEmptyView,
      @NonNull IMTextView firstLine, @NonNull IMImageView noDataIv,
      @NonNull IMGridView productList, @NonNull IMLinearLayout recommendTitle,
      @NonNull PullToRefreshListView recordList, @NonNull IMTextView secondLine) {
    this.rootView = rootView;
    this.emptyTip = emptyTip;
    this.exchangeRecordEmptyView = exchangeRecordEmptyView;
    this.firstLine = firstLine;
    this.noDataIv = noDataIv;
    this.productList = productList;
    this.recommendTitle = recommendTitle;
    this.recordList = recordList;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches through the inflater, so the
    // returned view is the frame root. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exchange_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeRecordBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Eight lookups run in field order, and the first null one ends the block with its field name.
    // For example, a layout with every view except record_list reports recordList and never looks
    // up second_line.
    missingId: {
      id = R.id.empty_tip;
      IMRelativeLayout emptyTip = (IMRelativeLayout) rootView.findViewById(id);
      if (emptyTip == null) {
        missingId = "emptyTip";
        break missingId;
      }

      id = R.id.exchange_record_empty_view;
      IMScrollView exchangeRecordEmptyView = (IMScrollView) rootView.findViewById(id);
      if (exchangeRecordEmptyView == null) {
        missingId = "exchangeRecordEmptyView";
        break missingId;
      }

      id = R.id.first_line;
      IMTextView firstLine = (IMTextView) rootView.findViewById(id);
      if (firstLine == null) {
        missingId = "firstLine";
        break missingId;
      }

      id = R.id.no_data_iv;
      IMImageView noDataIv = (IMImageView) rootView.findViewById(id);
      if (noDataIv == null) {
        missingId = "noDataIv";
        break missingId;
      }

      id = R.id.product_list;
      // The cast requires product_list to be an IMGridView; a view of another class under that id
      // throws ClassCastException.
      IMGridView productList = (IMGridView) rootView.findViewById(id);
      if (productList == null) {
        missingId = "productList";
        break missingId;
      }

      id = R.id.recommend_title;
      IMLinearLayout recommendTitle = (IMLinearLayout) rootView.findViewById(id);
      if (recommendTitle == null) {
        missingId = "recommendTitle";
        break missingId;
      }

      id = R.id.record_list;
      PullToRefreshListView recordList = (PullToRefreshListView) rootView.findViewById(id);
      if (recordList == null) {
        missingId = "recordList";
        break missingId;
      }

      id = R.id.second_line;
      IMTextView secondLine = (IMTextView) rootView.findViewById(id);
      if (secondLine == null) {
        missingId = "secondLine";
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast requires the layout's top
      // element to be an IMFrameLayout.
      return new FragmentExchangeRecordBinding((IMFrameLayout) rootView, emptyTip,
          exchangeRecordEmptyView, firstLine, noDataIv, productList, recommendTitle, recordList,
          secondLine);
    }
    // missingId holds the field name, such as emptyTip, not the resource name empty_tip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
