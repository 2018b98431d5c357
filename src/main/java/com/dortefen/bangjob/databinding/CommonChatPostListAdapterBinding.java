/*
 * Gives typed access to the views of the common_chat_post_list_adapter layout, one row with a
 * check box, three text views, a welfare container and a CellViewGroup inside it. Both inflate
 * overloads build the row and pass the root to bind. bind resolves all six children by ID and
 * returns an immutable holder, which a list adapter can keep per row and reuse. bind throws if any
 * child is missing or the root is not an IMLinearLayout, so a returned binding always has every
 * field set.
 */
package com.dortefen.bangjob.databinding;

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
import com.dortefen.bangjob.R;

public final class CommonChatPostListAdapterBinding implements ViewBinding {
  /**
   * Private root, read through getRoot as IMLinearLayout.
   */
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

  /**
   * Separate from the welfare view group below; both are looked up on their own, so either one may
   * be used independently.
   */
  @NonNull
  public final IMLinearLayout commonChatPostListWelfareContainerLayout;

  @NonNull
  public final CellViewGroup commonChatPostListWelfareViewGroup;

  /**
   * Reached only from bind, after all six lookups have succeeded.
   */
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
    // Inflates with no parent and no attach; the row then has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChatPostListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. A non-null parent only lets the inflater build layout params for
    // the root.
    View root = inflater.inflate(R.layout.common_chat_post_list_adapter, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChatPostListAdapterBinding bind(@NonNull View rootView) {
    // Each failed lookup records the field name and leaves the block.
    int id;
    String missingId;
    // The six lookups run in field order. If the time and welfare container views are both absent,
    // the exception names commonChatPostListTime, the earlier one.
    missingId: {
      id = R.id.common_chat_post_list_check_box;
      IMCheckBox commonChatPostListCheckBox = rootView.findViewById(id);
      if (commonChatPostListCheckBox == null) {
        missingId = "commonChatPostListCheckBox";
        break missingId;
      }

      id = R.id.common_chat_post_list_salary;
      IMTextView commonChatPostListSalary = rootView.findViewById(id);
      if (commonChatPostListSalary == null) {
        missingId = "commonChatPostListSalary";
        break missingId;
      }

      id = R.id.common_chat_post_list_time;
      IMTextView commonChatPostListTime = rootView.findViewById(id);
      if (commonChatPostListTime == null) {
        missingId = "commonChatPostListTime";
        break missingId;
      }

      id = R.id.common_chat_post_list_title;
      IMTextView commonChatPostListTitle = rootView.findViewById(id);
      if (commonChatPostListTitle == null) {
        missingId = "commonChatPostListTitle";
        break missingId;
      }

      id = R.id.common_chat_post_list_welfare_container_layout;
      IMLinearLayout commonChatPostListWelfareContainerLayout = rootView.findViewById(id);
      if (commonChatPostListWelfareContainerLayout == null) {
        missingId = "commonChatPostListWelfareContainerLayout";
        break missingId;
      }

      // Searched from the root like every other view, not from the container found just above.
      id = R.id.common_chat_post_list_welfare_view_group;
      CellViewGroup commonChatPostListWelfareViewGroup = rootView.findViewById(id);
      if (commonChatPostListWelfareViewGroup == null) {
        missingId = "commonChatPostListWelfareViewGroup";
        break missingId;
      }

      // The cast to IMLinearLayout throws ClassCastException if the row root has another type.
      return new CommonChatPostListAdapterBinding((IMLinearLayout) rootView,
          commonChatPostListCheckBox, commonChatPostListSalary, commonChatPostListTime,
          commonChatPostListTitle, commonChatPostListWelfareContainerLayout,
          commonChatPostListWelfareViewGroup);
    }
    // Only a break reaches this line, so missingId holds the first field whose view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
