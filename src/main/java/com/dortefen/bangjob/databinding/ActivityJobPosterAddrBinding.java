/*
 * Binds the activity_job_poster_addr layout, whose top-level view is a LinearLayout, to typed
 * fields for its ten required children. The inflate methods create the layout and pass its root to
 * bind. bind finds each child by id in declaration order and throws naming the first one that is
 * absent. Otherwise it builds an instance with every field set, and getRoot returns the top-level
 * LinearLayout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;

public final class ActivityJobPosterAddrBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after it is cast; unlike the child fields, it is not looked up
   * by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editArea;

  @NonNull
  public final EditText editDetailAddr;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final ImageView imgAreaCheck;

  @NonNull
  public final ImageView imgDetailAddrCheck;

  @NonNull
  public final ImageView imgNameCheck;

  @NonNull
  public final ImageView imgPhoneCheck;

  @NonNull
  public final TextView txtCommit;

  private ActivityJobPosterAddrBinding(@NonNull LinearLayout rootView, @NonNull EditText editArea,
      @NonNull EditText editDetailAddr, @NonNull EditText editName, @NonNull EditText editPhone,
      @NonNull IMHeadBar headBar, @NonNull ImageView imgAreaCheck,
      @NonNull ImageView imgDetailAddrCheck, @NonNull ImageView imgNameCheck,
      @NonNull ImageView imgPhoneCheck, @NonNull TextView txtCommit) {
    this.rootView = rootView;
    this.editArea = editArea;
    this.editDetailAddr = editDetailAddr;
    this.editName = editName;
    this.editPhone = editPhone;
    this.headBar = headBar;
    this.imgAreaCheck = imgAreaCheck;
    this.imgDetailAddrCheck = imgDetailAddrCheck;
    this.imgNameCheck = imgNameCheck;
    this.imgPhoneCheck = imgPhoneCheck;
    this.txtCommit = txtCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobPosterAddrBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, unattached, and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobPosterAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root; attaching, when asked for,
    // happens separately just below.
    View root = inflater.inflate(R.layout.activity_job_poster_addr, parent, false);
    // If attachToParent is true and parent is null, this throws NullPointerException before any
    // child view is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityJobPosterAddrBinding bind(@NonNull View rootView) {
    // Name of the binding field whose view is being looked up; reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this block to the throw, with missingId naming the field
    // that was being looked up.
    missingId: {
      missingId = "editArea";
      // A view found under this id but of a class other than EditText fails with
      // ClassCastException rather than with the missing-view error.
      EditText editArea = rootView.findViewById(R.id.edit_area);
      if (editArea == null) {
        break missingId;
      }

      missingId = "editDetailAddr";
      EditText editDetailAddr = rootView.findViewById(R.id.edit_detail_addr);
      if (editDetailAddr == null) {
        break missingId;
      }

      missingId = "editName";
      EditText editName = rootView.findViewById(R.id.edit_name);
      if (editName == null) {
        break missingId;
      }

      missingId = "editPhone";
      EditText editPhone = rootView.findViewById(R.id.edit_phone);
      if (editPhone == null) {
        break missingId;
      }

      missingId = "headBar";
      IMHeadBar headBar = rootView.findViewById(R.id.head_bar);
      if (headBar == null) {
        break missingId;
      }

      missingId = "imgAreaCheck";
      ImageView imgAreaCheck = rootView.findViewById(R.id.img_area_check);
      if (imgAreaCheck == null) {
        break missingId;
      }

      missingId = "imgDetailAddrCheck";
      ImageView imgDetailAddrCheck = rootView.findViewById(R.id.img_detail_addr_check);
      if (imgDetailAddrCheck == null) {
        break missingId;
      }

      missingId = "imgNameCheck";
      ImageView imgNameCheck = rootView.findViewById(R.id.img_name_check);
      if (imgNameCheck == null) {
        break missingId;
      }

      missingId = "imgPhoneCheck";
      ImageView imgPhoneCheck = rootView.findViewById(R.id.img_phone_check);
      if (imgPhoneCheck == null) {
        break missingId;
      }

      missingId = "txtCommit";
      TextView txtCommit = rootView.findViewById(R.id.txt_commit);
      if (txtCommit == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound top-level view is not a LinearLayout.
      return new ActivityJobPosterAddrBinding((LinearLayout) rootView, editArea, editDetailAddr,
          editName, editPhone, headBar, imgAreaCheck, imgDetailAddrCheck, imgNameCheck,
          imgPhoneCheck, txtCommit);
    }
    // For example, if edit_phone is absent, the message ends in editPhone, and the later views
    // such as txtCommit are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
