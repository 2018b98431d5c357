/*
 * Binds the dialog_user_guide_shi_kan layout, whose RelativeLayout root holds a dividing line plus
 * title, content and confirm views. inflate builds the view tree, and bind resolves the four
 * children in a fixed order, so the first missing one decides the error message. The finished
 * holder only exposes references.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogUserGuideShiKanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is held as a plain View, so callers get no widget-specific methods on it without a
   * cast.
   */
  @NonNull
  public final View settingListDividingLine;

  @NonNull
  public final IMTextView shiKanConfirm;

  @NonNull
  public final IMTextView shiKanGuideContent;

  @NonNull
  public final IMTextView shiKanTitle;

  private DialogUserGuideShiKanBinding(@NonNull RelativeLayout rootView,
      @NonNull View settingListDividingLine, @NonNull IMTextView shiKanConfirm,
      @NonNull IMTextView shiKanGuideContent, @NonNull IMTextView shiKanTitle) {
    this.rootView = rootView;
    this.settingListDividingLine = settingListDividingLine;
    this.shiKanConfirm = shiKanConfirm;
    this.shiKanGuideContent = shiKanGuideContent;
    this.shiKanTitle = shiKanTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserGuideShiKanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserGuideShiKanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view equal to the layout root, which the cast in bind
    // depends on. The parent still shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_user_guide_shi_kan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserGuideShiKanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.setting_list_dividing_line;
      // Any View subtype satisfies this lookup, so unlike the IMTextView lookups below it can fail
      // only on absence, not on type.
      View settingListDividingLine = rootView.findViewById(id);
      if (settingListDividingLine == null) {
        break missingId;
      }

      id = R.id.shi_kan_confirm;
      IMTextView shiKanConfirm = rootView.findViewById(id);
      if (shiKanConfirm == null) {
        break missingId;
      }

      id = R.id.shi_kan_guide_content;
      IMTextView shiKanGuideContent = rootView.findViewById(id);
      if (shiKanGuideContent == null) {
        break missingId;
      }

      id = R.id.shi_kan_title;
      IMTextView shiKanTitle = rootView.findViewById(id);
      if (shiKanTitle == null) {
        break missingId;
      }

      // All four lookups have succeeded at this point. The root must be a RelativeLayout, or this
      // cast throws.
      return new DialogUserGuideShiKanBinding((RelativeLayout) rootView, settingListDividingLine,
          shiKanConfirm, shiKanGuideContent, shiKanTitle);
    }
    // If only the title is missing, id is shi_kan_title and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
