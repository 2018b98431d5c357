/*
 * Binds one list row's layout under an IMLinearLayout root. The row has a check box, title, salary
 * and time text views, and two welfare views, an IMLinearLayout and a CellViewGroup. A caller
 * either inflates the row through inflate or passes an existing row view to bind. bind finds the
 * six children by ID in alphabetical field order and returns a binding only if all six exist.
 * Because the lookups happen once in bind, a caller that keeps the binding reads the views through
 * its fields without calling findViewById again.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.client.module.ganji.job.R;

public final class CommonChatPostListAdapterBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMCheckBox commonChatPostListCheckBox;

  @NonNull
  public final IMTextView commonChatPostListSalary;

  @NonNull
  public final IMTextView commonChatPostListTime;

  @NonNull
  public final IMTextView commonChatPostListTitle;

  @NonNull
  public final IMLinearLayout commonChatPostListWelfareContainerLayout;

  /**
   * Held as CellViewGroup from the v2.custom package, not as one of the IM types; the lookup in
   * bind casts the found view to that class.
   */
  @NonNull
  public final CellViewGroup commonChatPostListWelfareViewGroup;

  private CommonChatPostListAdapterBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMCheckBox commonChatPostListCheckBox, @NonNull IMTextView commonChatPostListSalary,
      @NonNull IMTextView commonChatPostListTime, @NonNull IMTextView commonChatPostListTitle,
      @NonNull IMLinearLayout commonChatPostListWelfareContainerLayout,
      @NonNull CellViewGroup commonChatPostListWelfareViewGroup) {
    this.rootView = rootView;
    this.commonChatPostListCheckBox = commonChatPostListCheckBox;
    this.commonChatPostListSalary = commonChatPostListSalary;
    this.commonChatPostListTime = commonChatPostListTime;
    this.commonChatPostListTitle = commonChatPostListTitle;
    this.commonChatPostListWelfareContainerLayout = commonChatPostListWelfareContainerLayout;
    this.commonChatPostListWelfareViewGroup = commonChatPostListWelfareViewGroup;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChatPostListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatPostListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the row's parent with attachToRoot false gives the root layout params from that
    // parent without adding the root to it. When attachToParent is true, parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.common_chat_post_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatPostListAdapterBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up, so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "commonChatPostListCheckBox";
      IMCheckBox commonChatPostListCheckBox = rootView.findViewById(R.id.common_chat_post_list_check_box);
      if (commonChatPostListCheckBox == null) {
        break missingId;
      }

      missingId = "commonChatPostListSalary";
      IMTextView commonChatPostListSalary = rootView.findViewById(R.id.common_chat_post_list_salary);
      if (commonChatPostListSalary == null) {
        break missingId;
      }

      missingId = "commonChatPostListTime";
      IMTextView commonChatPostListTime = rootView.findViewById(R.id.common_chat_post_list_time);
      if (commonChatPostListTime == null) {
        break missingId;
      }

      missingId = "commonChatPostListTitle";
      IMTextView commonChatPostListTitle = rootView.findViewById(R.id.common_chat_post_list_title);
      if (commonChatPostListTitle == null) {
        break missingId;
      }

      // The welfare container and the welfare view group are two separate IDs, checked one after
      // the other; if either is absent, bind stops at that lookup.
      missingId = "commonChatPostListWelfareContainerLayout";
      IMLinearLayout commonChatPostListWelfareContainerLayout = rootView.findViewById(R.id.common_chat_post_list_welfare_container_layout);
      if (commonChatPostListWelfareContainerLayout == null) {
        break missingId;
      }

      missingId = "commonChatPostListWelfareViewGroup";
      CellViewGroup commonChatPostListWelfareViewGroup = rootView.findViewById(R.id.common_chat_post_list_welfare_view_group);
      if (commonChatPostListWelfareViewGroup == null) {
        break missingId;
      }

      // The cast requires an IMLinearLayout root; a row layout with another root type throws
      // ClassCastException here.
      return new CommonChatPostListAdapterBinding((IMLinearLayout) rootView,
          commonChatPostListCheckBox, commonChatPostListSalary, commonChatPostListTime,
          commonChatPostListTitle, commonChatPostListWelfareContainerLayout,
          commonChatPostListWelfareViewGroup);
    }
    // For example, a row layout missing common_chat_post_list_salary fails with "Missing required
    // view with ID: commonChatPostListSalary", the camel-case field name rather than the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
