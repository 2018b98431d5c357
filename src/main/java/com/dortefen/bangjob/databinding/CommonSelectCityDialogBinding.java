/*
 * Binds the common_select_city_dialog layout, whose root is an IMLinearLayout, to fields for its
 * close image, content container and title. Both inflate methods go through bind, which checks
 * close, content and title in that order and throws naming the first one not found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CommonSelectCityDialogBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final IMRelativeLayout content;

  @NonNull
  public final IMTextView title;

  /**
   * Private; bind calls it only after all three lookups have succeeded.
   */
  private CommonSelectCityDialogBinding(@NonNull IMLinearLayout rootView, @NonNull ImageView close,
      @NonNull IMRelativeLayout content, @NonNull IMTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectCityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSelectCityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the root itself. The optional addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_select_city_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectCityDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id assignment comes before its lookup, so the exception below reports the right view.
      // If both close and title are missing, only close is named.
      id = R.id.close;
      ImageView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      IMRelativeLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      IMTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root must be an IMLinearLayout; any other type fails this cast with
      // ClassCastException.
      return new CommonSelectCityDialogBinding((IMLinearLayout) rootView, close, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
