/*
 * Binds a single list item whose LinearLayout root holds one TextView for the company name.
 * inflate builds the item and calls bind, which either wraps the root and that TextView or throws
 * NullPointerException naming companyName.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class CompanyBindItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the platform TextView, not the uicomponents variant used by the other bindings.
   */
  @NonNull
  public final TextView companyName;

  private CompanyBindItemBinding(@NonNull LinearLayout rootView, @NonNull TextView companyName) {
    this.rootView = rootView;
    this.companyName = companyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyBindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyBindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the item detached unless the flag below asks for addView; the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.company_bind_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyBindItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingName;
    missingId: {
      id = R.id.company_name;
      missingName = "companyName";
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      // The single lookup succeeded; a root that is not a LinearLayout still fails this cast.
      return new CompanyBindItemBinding((LinearLayout) rootView, companyName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
