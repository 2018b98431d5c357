/*
 * Binds one image cell whose IMLinearLayout root holds a single SimpleDraweeView. Callers inflate
 * the cell or bind an existing tree. bind finds the image by ID and either returns the binding or
 * throws NullPointerException naming the missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class ItemAiInterRoomMainImgListBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * The only child exposed. It is non-null in any instance, since bind throws before building one
   * without it.
   */
  @NonNull
  public final SimpleDraweeView itemAiInterRoomMainImgListImg;

  private ItemAiInterRoomMainImgListBinding(@NonNull IMLinearLayout rootView,
      @NonNull SimpleDraweeView itemAiInterRoomMainImgListImg) {
    this.rootView = rootView;
    this.itemAiInterRoomMainImgListImg = itemAiInterRoomMainImgListImg;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiInterRoomMainImgListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiInterRoomMainImgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching; attachment, when asked, happens through
    // addView below.
    View root = inflater.inflate(R.layout.item_ai_inter_room_main_img_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiInterRoomMainImgListBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      id = R.id.item_ai_inter_room_main_img_list_img;
      SimpleDraweeView itemAiInterRoomMainImgListImg = rootView.findViewById(id);
      if (itemAiInterRoomMainImgListImg == null) {
        missingName = "itemAiInterRoomMainImgListImg";
        break missingId;
      }

      // The cast requires an IMLinearLayout root and throws ClassCastException otherwise.
      return new ItemAiInterRoomMainImgListBinding((IMLinearLayout) rootView,
          itemAiInterRoomMainImgListImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
