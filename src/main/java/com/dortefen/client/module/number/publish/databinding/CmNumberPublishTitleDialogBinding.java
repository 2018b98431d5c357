/*
 * Binds the title dialog layout, a LinearLayout root with a DialogTitleView container and an
 * EditText, to typed fields. inflate produces the root from the layout resource and passes it to
 * bind, which looks up both children by id. If either one is absent, the lookup ends and a
 * NullPointerException names that id.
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

public final class CmNumberPublishTitleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogTitleView cmNumberTitleContainer;

  @NonNull
  public final EditText cmNumberTitleEdit;

  private CmNumberPublishTitleDialogBinding(@NonNull LinearLayout rootView,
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
  public static CmNumberPublishTitleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishTitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root. The parent only supplies
    // layout params, and addView does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.cm_number_publish_title_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishTitleDialogBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the shared error below.
    int id;
    missingId: {
      // findViewById searches the whole subtree, so the container and the edit field need not be
      // direct children of the root. The container is checked first, so it is the one named when
      // both are absent.
      DialogTitleView cmNumberTitleContainer = rootView.findViewById(R.id.cm_number_title_container);
      if (cmNumberTitleContainer == null) {
        id = R.id.cm_number_title_container;
        break missingId;
      }
      EditText cmNumberTitleEdit = rootView.findViewById(R.id.cm_number_title_edit);
      if (cmNumberTitleEdit == null) {
        id = R.id.cm_number_title_edit;
        break missingId;
      }
      return new CmNumberPublishTitleDialogBinding((LinearLayout) rootView,
          cmNumberTitleContainer, cmNumberTitleEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
