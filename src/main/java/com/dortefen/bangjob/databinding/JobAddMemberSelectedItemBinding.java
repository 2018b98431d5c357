/*
 * Binds a small item layout: a ConstraintLayout root holding an avatar drawee view, a close image
 * and a name text. inflate creates the tree, and bind resolves the three children, throwing on the
 * first one that is absent.
 */
package com.dortefen.bangjob.databinding;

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
import com.dortefen.bangjob.R;

public final class JobAddMemberSelectedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SimpleDraweeView rather than ImageView, so callers get its image-loading methods such
   * as setImageURI.
   */
  @NonNull
  public final SimpleDraweeView imgAvatar;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtName;

  /**
   * Private; bind supplies the three views only after each lookup succeeds.
   */
  private JobAddMemberSelectedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imgAvatar, @NonNull ImageView imgClose, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgClose = imgClose;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobAddMemberSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobAddMemberSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become LayoutParams for that parent even
    // when it is not attached; addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.job_add_member_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobAddMemberSelectedItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run avatar, close, name; a null result records that field's name and breaks out to
    // the throw.
    missingId: {
      id = R.id.img_avatar;
      SimpleDraweeView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        missingId = "imgAvatar";
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        missingId = "imgClose";
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        missingId = "txtName";
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new JobAddMemberSelectedItemBinding((ConstraintLayout) rootView, imgAvatar, imgClose,
          txtName);
    }
    // A layout lacking the name text throws "Missing required view with ID: txtName" after the
    // avatar and close lookups succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
