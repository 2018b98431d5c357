/*
 * Binds the phone dialog layout to typed fields for its title view and its edit field. inflate
 * builds the view tree and hands the root to bind. bind looks up each child under that root in a
 * fixed order and throws on the first one that is missing, so a binding only exists when every
 * field is non-null.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.DialogTitleView;

public final class CmNumberPublishPhoneDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogTitleView cmNumberTitleContainer;

  @NonNull
  public final EditText cmNumberTitleEdit;

  private CmNumberPublishPhoneDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DialogTitleView cmNumberTitleContainer, @NonNull EditText cmNumberTitleEdit) {
    this.rootView = rootView;
    this.cmNumberTitleContainer = cmNumberTitleContainer;
    this.cmNumberTitleEdit = cmNumberTitleEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added manually below. This keeps the returned
    // root equal to the layout root, not the parent.
    View root = inflater.inflate(R.layout.cm_number_publish_phone_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishPhoneDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title container is checked before the edit field. If both are missing, the error names
      // the container, and the edit field is never searched for.
      id = R.id.cm_number_title_container;
      DialogTitleView cmNumberTitleContainer = rootView.findViewById(id);
      if (cmNumberTitleContainer == null) {
        break missingId;
      }

      id = R.id.cm_number_title_edit;
      EditText cmNumberTitleEdit = rootView.findViewById(id);
      if (cmNumberTitleEdit == null) {
        break missingId;
      }

      return new CmNumberPublishPhoneDialogBinding((LinearLayout) rootView, cmNumberTitleContainer,
          cmNumberTitleEdit);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the
    // exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
