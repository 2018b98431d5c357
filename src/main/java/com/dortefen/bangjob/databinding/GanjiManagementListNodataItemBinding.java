/*
 * Wraps a view tree inflated from R.layout.ganji_management_list_nodata_item: an IMLinearLayout
 * root with an image, a button and two text views. inflate inflates the layout and hands the root
 * to bind. bind resolves the four children in a fixed order and only then builds the instance,
 * throwing a NullPointerException that names the first absent field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiManagementListNodataItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMImageView ganjiNodataImg;

  @NonNull
  public final IMButton newBtn;

  @NonNull
  public final IMTextView newTipsDown;

  @NonNull
  public final IMTextView newTipsUp;

  private GanjiManagementListNodataItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView ganjiNodataImg, @NonNull IMButton newBtn,
      @NonNull IMTextView newTipsDown, @NonNull IMTextView newTipsUp) {
    this.rootView = rootView;
    this.ganjiNodataImg = ganjiNodataImg;
    this.newBtn = newBtn;
    this.newTipsDown = newTipsDown;
    this.newTipsUp = newTipsUp;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiManagementListNodataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiManagementListNodataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, and is then added with
    // addView. This path requires a non-null parent.
    View root = inflater.inflate(R.layout.ganji_management_list_nodata_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiManagementListNodataItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingField;
    missingId: {
      missingField = "ganjiNodataImg";
      IMImageView ganjiNodataImg = rootView.findViewById(R.id.ganji_nodata_img);
      if (ganjiNodataImg == null) {
        break missingId;
      }

      missingField = "newBtn";
      // findViewById casts the found view to IMButton, so a view of another class with ID new_btn
      // throws ClassCastException.
      IMButton newBtn = rootView.findViewById(R.id.new_btn);
      if (newBtn == null) {
        break missingId;
      }

      missingField = "newTipsDown";
      IMTextView newTipsDown = rootView.findViewById(R.id.new_tips_down);
      if (newTipsDown == null) {
        break missingId;
      }

      missingField = "newTipsUp";
      IMTextView newTipsUp = rootView.findViewById(R.id.new_tips_up);
      if (newTipsUp == null) {
        break missingId;
      }

      return new GanjiManagementListNodataItemBinding((IMLinearLayout) rootView, ganjiNodataImg,
          newBtn, newTipsDown, newTipsUp);
    }
    // The failure is a NullPointerException rather than a resource exception. Code that recovers
    // from a wrong layout must catch that type, and it learns only the first missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
