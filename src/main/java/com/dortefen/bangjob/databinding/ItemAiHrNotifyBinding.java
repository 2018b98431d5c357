/*
 * Binds a single notification row: an IMRelativeLayout root holding one IMTextView. inflate builds
 * the row and bind looks up the text view by ID, throwing NullPointerException naming tvNotify if
 * it is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ItemAiHrNotifyBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView tvNotify;

  /**
   * Set only by bind, once tvNotify is found.
   */
  private ItemAiHrNotifyBinding(@NonNull IMRelativeLayout rootView, @NonNull IMTextView tvNotify) {
    this.rootView = rootView;
    this.tvNotify = tvNotify;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiHrNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiHrNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The addView below attaches when attachToParent is
    // true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_hr_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiHrNotifyBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // There is a single lookup, so the labeled block holds one check before the constructor.
    missingId: {
      id = R.id.tv_notify;
      IMTextView tvNotify = rootView.findViewById(id);
      if (tvNotify == null) {
        missingName = "tvNotify";
        break missingId;
      }

      // rootView must be an IMRelativeLayout; any other type fails the cast.
      return new ItemAiHrNotifyBinding((IMRelativeLayout) rootView, tvNotify);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
