/*
 * Binds one row layout that shows a check box, a SimpleDraweeView avatar and three text views:
 * txtName, txtPosition and txtOther. The inflate methods create the row and pass it to bind. bind
 * resolves all five children by ID and builds the binding only if none is missing, so the final
 * fields are always non-null afterwards. Callers then set the check state, image and texts
 * directly through those fields.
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

public final class ItemAddMemberDeliveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Check box of the row. Its ID chk is also used by the item layout bound further down, but each
   * binding searches only its own view tree.
   */
  @NonNull
  public final CheckBox chk;

  @NonNull
  public final SimpleDraweeView imgAvatar;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtOther;

  @NonNull
  public final TextView txtPosition;

  private ItemAddMemberDeliveryBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox chk,
      @NonNull SimpleDraweeView imgAvatar, @NonNull TextView txtName, @NonNull TextView txtOther,
      @NonNull TextView txtPosition) {
    this.rootView = rootView;
    this.chk = chk;
    this.imgAvatar = imgAvatar;
    this.txtName = txtName;
    this.txtOther = txtOther;
    this.txtPosition = txtPosition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddMemberDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddMemberDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, which always gets
    // false.
    View root = inflater.inflate(R.layout.item_add_member_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddMemberDeliveryBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Checks run chk, imgAvatar, txtName, txtOther, txtPosition; the first null ends the block and
    // sets the name used in the exception.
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

      id = R.id.txt_position;
      TextView txtPosition = rootView.findViewById(id);
      if (txtPosition == null) {
        missingName = "txtPosition";
        break missingId;
      }

      // Casting to RelativeLayout requires the row's top view to be one.
      return new ItemAddMemberDeliveryBinding((RelativeLayout) rootView, chk, imgAvatar, txtName,
          txtOther, txtPosition);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
