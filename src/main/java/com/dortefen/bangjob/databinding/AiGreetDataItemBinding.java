/*
 * Binds the ai_greet_data_item layout, an IMLinearLayout root holding a custom container and two
 * text views. Either inflate overload produces the root and passes it to bind. bind looks the
 * three children up in field order. The first one absent stops it with a NullPointerException
 * naming that field; otherwise it returns an instance whose three fields and root are fixed and
 * non-null.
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

public final class AiGreetDataItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * The container and the root are both IMLinearLayout, so getRoot and this field are distinct
   * views of the same class, told apart only by id.
   */
  @NonNull
  public final IMLinearLayout aiGreetDataItemLayoutCustom;

  @NonNull
  public final IMTextView aiGreetDataItemTxtDec;

  @NonNull
  public final IMTextView aiGreetDataItemTxtEdit;

  private AiGreetDataItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout aiGreetDataItemLayoutCustom,
      @NonNull IMTextView aiGreetDataItemTxtDec, @NonNull IMTextView aiGreetDataItemTxtEdit) {
    this.rootView = rootView;
    this.aiGreetDataItemLayoutCustom = aiGreetDataItemLayoutCustom;
    this.aiGreetDataItemTxtDec = aiGreetDataItemTxtDec;
    this.aiGreetDataItemTxtEdit = aiGreetDataItemTxtEdit;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiGreetDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiGreetDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater without attaching sets the root's layout params for that
    // parent; the root is added below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.ai_greet_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiGreetDataItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; missingId then holds that view's field name.
    String missingId;
    // Each lookup searches the root and all its descendants, so an id repeated deeper in the tree
    // would return whichever match the search reaches first.
    missing: {
      missingId = "aiGreetDataItemLayoutCustom";
      IMLinearLayout aiGreetDataItemLayoutCustom = (IMLinearLayout) rootView.findViewById(R.id.ai_greet_data_item_layout_custom);
      if (aiGreetDataItemLayoutCustom == null) {
        break missing;
      }

      missingId = "aiGreetDataItemTxtDec";
      IMTextView aiGreetDataItemTxtDec = (IMTextView) rootView.findViewById(R.id.ai_greet_data_item_txt_dec);
      if (aiGreetDataItemTxtDec == null) {
        break missing;
      }

      missingId = "aiGreetDataItemTxtEdit";
      IMTextView aiGreetDataItemTxtEdit = (IMTextView) rootView.findViewById(R.id.ai_greet_data_item_txt_edit);
      if (aiGreetDataItemTxtEdit == null) {
        break missing;
      }

      // Reached only after the container and both text views were found; the root is cast here to
      // IMLinearLayout.
      return new AiGreetDataItemBinding((IMLinearLayout) rootView, aiGreetDataItemLayoutCustom,
          aiGreetDataItemTxtDec, aiGreetDataItemTxtEdit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
