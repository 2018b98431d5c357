/*
 * Binds the layout cm_number_new_category_adapter_s2, whose root is a single TextView. bind
 * performs no id lookup: it casts the root and stores it twice, as rootView and as
 * newCateSecondName.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberNewCategoryAdapterS2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView that getRoot returns, so text set through either reference shows
   * on the one view.
   */
  @NonNull
  public final TextView newCateSecondName;

  private CmNumberNewCategoryAdapterS2Binding(@NonNull TextView rootView,
      @NonNull TextView newCateSecondName) {
    this.rootView = rootView;
    this.newCateSecondName = newCateSecondName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberNewCategoryAdapterS2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberNewCategoryAdapterS2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_number_new_category_adapter_s2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberNewCategoryAdapterS2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TextView. The null check above
    // rejects a null argument first.
    TextView textView = (TextView) rootView;

    return new CmNumberNewCategoryAdapterS2Binding(textView, textView);
  }
}
