/*
 * Binds the job_talent_chated_list_item layout, whose IMRelativeLayout root holds a
 * SimpleDraweeView, two IMLinearLayout areas and three text views. inflate reads the layout and
 * hands its root to bind. bind finds the six children by ID in a fixed order and returns a holder
 * with every field set, or throws NullPointerException naming the first child not found. The
 * constructor is private, so bind is the only way to get an instance, and every binding has all
 * its fields non-null.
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
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobTalentChatedListItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMLinearLayout centerArea;

  @NonNull
  public final SimpleDraweeView headimg;

  @NonNull
  public final IMTextView nameSex;

  @NonNull
  public final IMTextView otherInfo;

  @NonNull
  public final IMLinearLayout rightArea;

  @NonNull
  public final IMTextView time;

  private JobTalentChatedListItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMLinearLayout centerArea, @NonNull SimpleDraweeView headimg,
      @NonNull IMTextView nameSex, @NonNull IMTextView otherInfo,
      @NonNull IMLinearLayout rightArea, @NonNull IMTextView time) {
    this.rootView = rootView;
    this.centerArea = centerArea;
    this.headimg = headimg;
    this.nameSex = nameSex;
    this.otherInfo = otherInfo;
    this.rightArea = rightArea;
    this.time = time;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobTalentChatedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobTalentChatedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater is always false, so the layout root, not the parent, comes
    // back and goes to bind; the optional attach follows.
    View root = inflater.inflate(R.layout.job_talent_chated_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobTalentChatedListItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step stores the field name before its lookup. For example, a layout with centerArea,
    // headimg and nameSex but no other_info view breaks with missingId equal to "otherInfo", and
    // rightArea and time are never looked up.
    missingId: {
      missingId = "centerArea";
      IMLinearLayout centerArea = rootView.findViewById(R.id.center_area);
      if (centerArea == null) {
        break missingId;
      }

      missingId = "headimg";
      SimpleDraweeView headimg = rootView.findViewById(R.id.headimg);
      if (headimg == null) {
        break missingId;
      }

      missingId = "nameSex";
      IMTextView nameSex = rootView.findViewById(R.id.name_sex);
      if (nameSex == null) {
        break missingId;
      }

      missingId = "otherInfo";
      IMTextView otherInfo = rootView.findViewById(R.id.other_info);
      if (otherInfo == null) {
        break missingId;
      }

      missingId = "rightArea";
      IMLinearLayout rightArea = rootView.findViewById(R.id.right_area);
      if (rightArea == null) {
        break missingId;
      }

      missingId = "time";
      IMTextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      // Casts rootView to IMRelativeLayout, so a root of another type fails with
      // ClassCastException even though all six children were found.
      return new JobTalentChatedListItemBinding((IMRelativeLayout) rootView, centerArea, headimg,
          nameSex, otherInfo, rightArea, time);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
