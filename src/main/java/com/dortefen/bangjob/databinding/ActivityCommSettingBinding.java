/*
 * Binds activity_comm_setting to three typed views, an IMButton, an IMHeadBar and an IMListView,
 * held under an IMLinearLayout root. inflate creates the tree from the layout and passes its root
 * to bind. bind finds each view by id in a fixed order and either builds the binding or throws a
 * NullPointerException that names the first missing field. The fields are final and set once in
 * the private constructor, so an instance keeps the same views for its whole life.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangjob.R;

public final class ActivityCommSettingBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton mCommSettingBT;

  @NonNull
  public final IMHeadBar mCommSettingHB;

  @NonNull
  public final IMListView mCommSettingLV;

  private ActivityCommSettingBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton mCommSettingBT, @NonNull IMHeadBar mCommSettingHB,
      @NonNull IMListView mCommSettingLV) {
    this.rootView = rootView;
    this.mCommSettingBT = mCommSettingBT;
    this.mCommSettingHB = mCommSettingHB;
    this.mCommSettingLV = mCommSettingLV;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommSettingBinding bind(@NonNull View rootView) {
    // Each required view's name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // A break jumps past the return to the throw below, carrying whichever name was assigned last;
    // e.g. if the button is found but the head bar is not, the message ends with "mCommSettingHB".
    missingId: {
      missingId = "mCommSettingBT";
      IMButton mCommSettingBT = rootView.findViewById(R.id.mCommSettingBT);
      if (mCommSettingBT == null) {
        break missingId;
      }

      missingId = "mCommSettingHB";
      IMHeadBar mCommSettingHB = rootView.findViewById(R.id.mCommSettingHB);
      if (mCommSettingHB == null) {
        break missingId;
      }

      missingId = "mCommSettingLV";
      IMListView mCommSettingLV = rootView.findViewById(R.id.mCommSettingLV);
      if (mCommSettingLV == null) {
        break missingId;
      }

      return new ActivityCommSettingBinding((IMLinearLayout) rootView, mCommSettingBT,
          mCommSettingHB, mCommSettingLV);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
