/*
 * Binds the tags dialog layout to its tags container, recycler view and title container. The tags
 * container is the root LinearLayout itself, so bind only looks up the other two by id. It throws,
 * naming the id, if either is missing. Both inflate overloads end in bind, so each binding holds
 * non-null fields.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.DialogTitleView;

public final class CmNumberPublishTagsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than by
   * lookup.
   */
  @NonNull
  public final LinearLayout cmNumberTagsContainer;

  @NonNull
  public final RecyclerView cmNumberTagsRecyclerview;

  @NonNull
  public final DialogTitleView cmNumberTitleContainer;

  private CmNumberPublishTagsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cmNumberTagsContainer, @NonNull RecyclerView cmNumberTagsRecyclerview,
      @NonNull DialogTitleView cmNumberTitleContainer) {
    this.rootView = rootView;
    this.cmNumberTagsContainer = cmNumberTagsContainer;
    this.cmNumberTagsRecyclerview = cmNumberTagsRecyclerview;
    this.cmNumberTitleContainer = cmNumberTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishTagsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishTagsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the view manually keeps the result the layout root.
    // Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_number_publish_tags_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishTagsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as the tags container, so this cast, not a lookup, is where a
      // wrong root type fails, with ClassCastException.
      LinearLayout cmNumberTagsContainer = (LinearLayout) rootView;

      // Only the recycler view and then the title container are searched for. The first null among
      // them sets the id reported below.
      id = R.id.cm_number_tags_recyclerview;
      RecyclerView cmNumberTagsRecyclerview = rootView.findViewById(id);
      if (cmNumberTagsRecyclerview == null) {
        break missingId;
      }

      id = R.id.cm_number_title_container;
      DialogTitleView cmNumberTitleContainer = rootView.findViewById(id);
      if (cmNumberTitleContainer == null) {
        break missingId;
      }

      return new CmNumberPublishTagsDialogBinding((LinearLayout) rootView, cmNumberTagsContainer,
          cmNumberTagsRecyclerview, cmNumberTitleContainer);
    }
    // id here is cm_number_tags_recyclerview or cm_number_title_container, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
