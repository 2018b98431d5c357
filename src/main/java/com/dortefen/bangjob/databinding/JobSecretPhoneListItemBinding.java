/*
 * Binds the phone list item layout R.layout.job_secret_phone_list_item to typed references for its
 * five required child views. Both inflate overloads build the view tree and pass its root to bind,
 * and bind also accepts a root that was inflated elsewhere. bind checks every child before calling
 * the private constructor, so a returned binding has no null fields, and getRoot returns the same
 * IMLinearLayout that bind received.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class JobSecretPhoneListItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMImageView phoneItemDelete;

  @NonNull
  public final IMView phoneItemDivider;

  @NonNull
  public final IMImageView phoneItemModify;

  @NonNull
  public final IMTextView phoneItemName;

  @NonNull
  public final IMTextView phoneItemNum;

  /**
   * Only bind calls this constructor, and only after each lookup has returned a non-null view, so
   * every field is set once the object exists.
   */
  private JobSecretPhoneListItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView phoneItemDelete, @NonNull IMView phoneItemDivider,
      @NonNull IMImageView phoneItemModify, @NonNull IMTextView phoneItemName,
      @NonNull IMTextView phoneItemNum) {
    this.rootView = rootView;
    this.phoneItemDelete = phoneItemDelete;
    this.phoneItemDivider = phoneItemDivider;
    this.phoneItemModify = phoneItemModify;
    this.phoneItemName = phoneItemName;
    this.phoneItemNum = phoneItemNum;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSecretPhoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSecretPhoneListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the call returns the layout root, which bind needs,
    // rather than the parent. The parent is still passed so the inflater can build layout params
    // for it. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.job_secret_phone_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSecretPhoneListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    // The labeled block lets a failed lookup jump straight to the throw below. Reaching the return
    // means all five views were found.
    missingId: {
      missingId = "phoneItemDelete";
      IMImageView phoneItemDelete = (IMImageView) rootView.findViewById(R.id.phone_item_delete);
      if (phoneItemDelete == null) {
        break missingId;
      }

      missingId = "phoneItemDivider";
      IMView phoneItemDivider = (IMView) rootView.findViewById(R.id.phone_item_divider);
      if (phoneItemDivider == null) {
        break missingId;
      }

      missingId = "phoneItemModify";
      IMImageView phoneItemModify = (IMImageView) rootView.findViewById(R.id.phone_item_modify);
      if (phoneItemModify == null) {
        break missingId;
      }

      missingId = "phoneItemName";
      IMTextView phoneItemName = (IMTextView) rootView.findViewById(R.id.phone_item_name);
      if (phoneItemName == null) {
        break missingId;
      }

      missingId = "phoneItemNum";
      IMTextView phoneItemNum = (IMTextView) rootView.findViewById(R.id.phone_item_num);
      if (phoneItemNum == null) {
        break missingId;
      }

      return new JobSecretPhoneListItemBinding((IMLinearLayout) rootView, phoneItemDelete,
          phoneItemDivider, phoneItemModify, phoneItemName, phoneItemNum);
    }
    // For example, a layout without R.id.phone_item_modify gives Missing required view with ID:
    // phoneItemModify. The message names the Java field, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
