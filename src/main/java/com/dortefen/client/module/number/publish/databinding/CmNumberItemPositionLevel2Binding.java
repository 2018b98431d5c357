/*
 * Binds the cm_number_item_position_level2 layout, a ConstraintLayout root with an ImageView, a
 * SimpleDraweeView and a TextView. inflate builds the root detached, optionally adds it to parent,
 * and hands it to bind. bind finds the three children by id in the order ivCheck, ivHot,
 * tvContent. It fills the root field with the root view itself rather than with a looked-up child.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.module.number.publish.R;

public final class CmNumberItemPositionLevel2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final SimpleDraweeView ivHot;

  /**
   * Refers to the same object as rootView, so this field and getRoot are interchangeable.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvContent;

  private CmNumberItemPositionLevel2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheck, @NonNull SimpleDraweeView ivHot,
      @NonNull ConstraintLayout root, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivHot = ivHot;
    this.root = root;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberItemPositionLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberItemPositionLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_number_item_position_level2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberItemPositionLevel2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivHot;
      SimpleDraweeView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        break missingId;
      }

      // There is no lookup: the root is reused for the root field, and this cast throws
      // ClassCastException if rootView is not a ConstraintLayout, after ivCheck and ivHot were
      // found but before tvContent is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new CmNumberItemPositionLevel2Binding((ConstraintLayout) rootView, ivCheck, ivHot,
          root, tvContent);
    }
    // If ivCheck is found but ivHot is not, id still holds R.id.ivHot and the message carries that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
