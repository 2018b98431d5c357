/*
 * Binds a row layout with a check box, a SimpleDraweeView avatar and two text views. These are the
 * same IDs as the delivery row above, minus txtPosition. inflate builds the row and bind finds
 * each child. bind returns an instance only when all four exist, and otherwise throws
 * NullPointerException with the missing field's name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class ItemAddMemberImBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chk;

  @NonNull
  public final SimpleDraweeView imgAvatar;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtOther;

  /**
   * Private; instances come only from bind, after every lookup succeeds.
   */
  private ItemAddMemberImBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox chk,
      @NonNull SimpleDraweeView imgAvatar, @NonNull TextView txtName, @NonNull TextView txtOther) {
    this.rootView = rootView;
    this.chk = chk;
    this.imgAvatar = imgAvatar;
    this.txtName = txtName;
    this.txtOther = txtOther;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddMemberImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddMemberImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.item_add_member_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddMemberImBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A view counts as missing when findViewById on this tree returns null for its ID. The break
    // skips the constructor and goes straight to the throw.
    missingId: {
      id = R.id.chk;
      CheckBox chk = rootView.findViewById(id);
      if (chk == null) {
        missingName = "chk";
        break missingId;
      }

      id = R.id.img_avatar;
      SimpleDraweeView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        missingName = "imgAvatar";
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        missingName = "txtName";
        break missingId;
      }

      id = R.id.txt_other;
      TextView txtOther = rootView.findViewById(id);
      if (txtOther == null) {
        missingName = "txtOther";
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new ItemAddMemberImBinding((RelativeLayout) rootView, chk, imgAvatar, txtName,
          txtOther);
    }
    // missingName is always set when control reaches here, since each break assigns it first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
