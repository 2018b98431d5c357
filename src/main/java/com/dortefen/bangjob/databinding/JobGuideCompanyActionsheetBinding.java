/*
 * Wraps the job_guide_company_actionsheet layout so callers reach its cancel text, title, scroll
 * list and inner LinearLayout through typed final fields instead of repeated lookups. Either
 * inflate overload builds the view tree and hands its root to bind, which resolves each required
 * child once and builds the holder; bind may also be called directly on a tree inflated elsewhere.
 * Fields are set only in the private constructor, so a returned holder has all four children, and
 * bind throws rather than returning a partial holder.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Easy access to views with given id and type.
 **/
public final class JobGuideCompanyActionsheetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 取消
   **/
  @NonNull
  public final IMTextView normalAsCancel;

  @NonNull
  public final LinearLayout normalAsLinearlayout;

  /**
   * 加载显示的滚动列表
   **/
  @NonNull
  public final IMScrollView normalAsScrollview;

  /**
   * 显示的标题
   **/
  @NonNull
  public final IMTextView normalAsTitle;

  private JobGuideCompanyActionsheetBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView normalAsCancel, @NonNull LinearLayout normalAsLinearlayout,
      @NonNull IMScrollView normalAsScrollview, @NonNull IMTextView normalAsTitle) {
    this.rootView = rootView;
    this.normalAsCancel = normalAsCancel;
    this.normalAsLinearlayout = normalAsLinearlayout;
    this.normalAsScrollview = normalAsScrollview;
    this.normalAsTitle = normalAsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobGuideCompanyActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobGuideCompanyActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout
    // parameters; attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.job_guide_company_actionsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobGuideCompanyActionsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, and the first that returns null breaks out with id still
    // holding that id; if normal_as_cancel is found but normal_as_linearlayout is not, the message
    // names normal_as_linearlayout and the last two ids are never searched.
    missingId: {
      id = R.id.normal_as_cancel;
      IMTextView normalAsCancel = rootView.findViewById(id);
      if (normalAsCancel == null) {
        break missingId;
      }

      id = R.id.normal_as_linearlayout;
      LinearLayout normalAsLinearlayout = rootView.findViewById(id);
      if (normalAsLinearlayout == null) {
        break missingId;
      }

      id = R.id.normal_as_scrollview;
      IMScrollView normalAsScrollview = rootView.findViewById(id);
      if (normalAsScrollview == null) {
        break missingId;
      }

      id = R.id.normal_as_title;
      IMTextView normalAsTitle = rootView.findViewById(id);
      if (normalAsTitle == null) {
        break missingId;
      }

      return new JobGuideCompanyActionsheetBinding((LinearLayout) rootView, normalAsCancel,
          normalAsLinearlayout, normalAsScrollview, normalAsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
