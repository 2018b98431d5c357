/*
 * Wraps the tags dialog item layout, a LinearLayout root holding one DialogTagsView, so callers
 * reach that view through a typed field instead of repeated lookups. Both inflate overloads end in
 * bind, which looks the child up once and then either builds the holder or throws an error naming
 * the absent id.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.DialogTagsView;

public final class CmNumberPublishTagsDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogTagsView cmNumberTagsView;

  private CmNumberPublishTagsDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull DialogTagsView cmNumberTagsView) {
    this.rootView = rootView;
    this.cmNumberTagsView = cmNumberTagsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishTagsDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishTagsDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout root itself. A
    // given parent still supplies layout params, and addView below does any attaching, so bind
    // receives the same root in both cases.
    View root = inflater.inflate(R.layout.cm_number_publish_tags_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishTagsDialogItemBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the shared error below.
    int id;
    missingId: {
      DialogTagsView cmNumberTagsView = rootView.findViewById(R.id.cm_number_tags_view);
      if (cmNumberTagsView == null) {
        id = R.id.cm_number_tags_view;
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; a root of any other view type would
      // throw ClassCastException here.
      return new CmNumberPublishTagsDialogItemBinding((LinearLayout) rootView, cmNumberTagsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
