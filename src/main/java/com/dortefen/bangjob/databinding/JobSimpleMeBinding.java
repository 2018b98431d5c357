/*
 * Holds the views of the job_simple_me layout, a Button, an IMHeadBar and an IMListView under a
 * LinearLayout root. Callers either inflate the layout or pass an existing root to bind, then use
 * the public fields. bind checks the three IDs in a fixed order and stops at the first one that is
 * absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangjob.R;

public final class JobSimpleMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnToLogin;

  @NonNull
  public final IMHeadBar mCommSettingHB;

  @NonNull
  public final IMListView mCommSettingLV;

  private JobSimpleMeBinding(@NonNull LinearLayout rootView, @NonNull Button btnToLogin,
      @NonNull IMHeadBar mCommSettingHB, @NonNull IMListView mCommSettingLV) {
    this.rootView = rootView;
    this.btnToLogin = btnToLogin;
    this.mCommSettingHB = mCommSettingHB;
    this.mCommSettingLV = mCommSettingLV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSimpleMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobSimpleMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with attach false, so bind receives the layout
    // root and not parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.job_simple_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobSimpleMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order btn_to_login, mCommSettingHB, mCommSettingLV; if the first two
    // exist but mCommSettingLV does not, the exception names mCommSettingLV.
    missingId: {
      id = R.id.btn_to_login;
      Button btnToLogin = rootView.findViewById(id);
      if (btnToLogin == null) {
        break missingId;
      }

      // These resource IDs keep the same camel case as their fields, so field and ID names match
      // letter for letter.
      id = R.id.mCommSettingHB;
      IMHeadBar mCommSettingHB = rootView.findViewById(id);
      if (mCommSettingHB == null) {
        break missingId;
      }

      id = R.id.mCommSettingLV;
      IMListView mCommSettingLV = rootView.findViewById(id);
      if (mCommSettingLV == null) {
        break missingId;
      }

      return new JobSimpleMeBinding((LinearLayout) rootView, btnToLogin, mCommSettingHB,
          mCommSettingLV);
    }
    // id still holds the ID whose lookup returned null; it is turned here into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
