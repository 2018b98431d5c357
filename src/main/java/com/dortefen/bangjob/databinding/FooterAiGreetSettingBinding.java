/*
 * Binds footer_ai_greet_setting, an IMLinearLayout root with one required IMTextView child.
 * inflate builds the tree and calls bind, which returns the binding or throws a
 * NullPointerException naming aiGreetSettingEditTxtAdd if that child is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class FooterAiGreetSettingBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView aiGreetSettingEditTxtAdd;

  private FooterAiGreetSettingBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView aiGreetSettingEditTxtAdd) {
    this.rootView = rootView;
    this.aiGreetSettingEditTxtAdd = aiGreetSettingEditTxtAdd;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterAiGreetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAiGreetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so the parent only affects layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.footer_ai_greet_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the labelled block has one exit path to the throw and one to the return.
   */
  @NonNull
  public static FooterAiGreetSettingBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.ai_greet_setting_edit_txt_add;
      IMTextView aiGreetSettingEditTxtAdd = rootView.findViewById(id);
      if (aiGreetSettingEditTxtAdd == null) {
        missingId = "aiGreetSettingEditTxtAdd";
        break missingId;
      }

      // The cast requires the root to be an IMLinearLayout; the lookup above has already passed
      // when this runs.
      return new FooterAiGreetSettingBinding((IMLinearLayout) rootView, aiGreetSettingEditTxtAdd);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
