/*
 * Exposes four IMTextView children of a layout rooted in an IMRelativeLayout, three with names
 * ending in Num or Pos and one ending in Btn. inflate builds the layout detached, optionally adds
 * it to parent, and passes the root to bind. bind looks up the four views in declaration order and
 * throws a NullPointerException naming the first one missing, so it never returns a partial
 * binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobAiRefreshListItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView itemJobAiRefreshListBtn;

  @NonNull
  public final IMTextView itemJobAiRefreshListDeliverNum;

  @NonNull
  public final IMTextView itemJobAiRefreshListPos;

  @NonNull
  public final IMTextView itemJobAiRefreshListSeeNum;

  private JobAiRefreshListItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView itemJobAiRefreshListBtn,
      @NonNull IMTextView itemJobAiRefreshListDeliverNum,
      @NonNull IMTextView itemJobAiRefreshListPos, @NonNull IMTextView itemJobAiRefreshListSeeNum) {
    this.rootView = rootView;
    this.itemJobAiRefreshListBtn = itemJobAiRefreshListBtn;
    this.itemJobAiRefreshListDeliverNum = itemJobAiRefreshListDeliverNum;
    this.itemJobAiRefreshListPos = itemJobAiRefreshListPos;
    this.itemJobAiRefreshListSeeNum = itemJobAiRefreshListSeeNum;
  }

  @NonNull
  @Override
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobAiRefreshListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobAiRefreshListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflated IMRelativeLayout is returned rather than parent;
    // parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.job_ai_refresh_list_item, parent, false);
    // When attachToParent is true, parent has to be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobAiRefreshListItemBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // missingId is set before each lookup, so a break reports exactly the view that was not found;
    // with both the _pos and _see_num views absent, the message names itemJobAiRefreshListPos
    // because it is checked first.
    missingId: {
      missingId = "itemJobAiRefreshListBtn";
      IMTextView itemJobAiRefreshListBtn =
          (IMTextView) rootView.findViewById(R.id.item_job_ai_refresh_list_btn);
      if (itemJobAiRefreshListBtn == null) {
        break missingId;
      }

      missingId = "itemJobAiRefreshListDeliverNum";
      IMTextView itemJobAiRefreshListDeliverNum =
          (IMTextView) rootView.findViewById(R.id.item_job_ai_refresh_list_deliver_num);
      if (itemJobAiRefreshListDeliverNum == null) {
        break missingId;
      }

      missingId = "itemJobAiRefreshListPos";
      IMTextView itemJobAiRefreshListPos =
          (IMTextView) rootView.findViewById(R.id.item_job_ai_refresh_list_pos);
      if (itemJobAiRefreshListPos == null) {
        break missingId;
      }

      missingId = "itemJobAiRefreshListSeeNum";
      IMTextView itemJobAiRefreshListSeeNum =
          (IMTextView) rootView.findViewById(R.id.item_job_ai_refresh_list_see_num);
      if (itemJobAiRefreshListSeeNum == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast requires the bound root to
      // be an IMRelativeLayout.
      return new JobAiRefreshListItemBinding((IMRelativeLayout) rootView, itemJobAiRefreshListBtn,
          itemJobAiRefreshListDeliverNum, itemJobAiRefreshListPos, itemJobAiRefreshListSeeNum);
    }
    // Only reachable via a break, so missingId is always one of the four field names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
