/*
 * Binds the views of the ganji_management_list_nodata_item layout: an IMImageView, an IMButton and
 * two IMTextViews under an IMLinearLayout root. The inflate overloads inflate the layout, may
 * attach it to a parent, and pass the root to bind. bind checks the four children in declaration
 * order and either returns a fully populated binding or throws, so no field of a returned instance
 * is null.
 */
package com.dortefen.client.module.ganji.job.databinding;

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
import com.dortefen.client.module.ganji.job.R;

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

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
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
    // attachToParent is applied by the addView call below rather than by inflate, so bind always
    // gets the layout root; a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.ganji_management_list_nodata_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiManagementListNodataItemBinding bind(@NonNull View rootView) {
    // Holds the name of the child currently being looked up, which becomes the error text if that
    // lookup returns null.
    String missingId;
    missing: {
      missingId = "ganjiNodataImg";
      IMImageView ganjiNodataImg = rootView.findViewById(R.id.ganji_nodata_img);
      if (ganjiNodataImg == null) {
        break missing;
      }

      missingId = "newBtn";
      IMButton newBtn = rootView.findViewById(R.id.new_btn);
      if (newBtn == null) {
        break missing;
      }

      missingId = "newTipsDown";
      IMTextView newTipsDown = rootView.findViewById(R.id.new_tips_down);
      if (newTipsDown == null) {
        break missing;
      }

      missingId = "newTipsUp";
      IMTextView newTipsUp = rootView.findViewById(R.id.new_tips_up);
      if (newTipsUp == null) {
        break missing;
      }

      // The cast requires the layout root to be an IMLinearLayout; any other view type passed to
      // bind throws ClassCastException.
      return new GanjiManagementListNodataItemBinding((IMLinearLayout) rootView, ganjiNodataImg,
          newBtn, newTipsDown, newTipsUp);
    }
    // Example: when new_tips_down is missing, the message ends with "newTipsDown" and new_tips_up
    // is not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
