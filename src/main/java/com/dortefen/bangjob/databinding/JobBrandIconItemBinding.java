/*
 * Binds R.layout.job_brand_icon_item, a LinearLayout root holding a Fresco SimpleDraweeView under
 * brand_icon, which is the only lookup bind performs. Every inflate path goes through bind, so a
 * layout lacking that id fails as soon as it is inflated.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class JobBrandIconItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView brandIcon;

  private JobBrandIconItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView brandIcon) {
    this.rootView = rootView;
    this.brandIcon = brandIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobBrandIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobBrandIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.job_brand_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobBrandIconItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.brand_icon;
      // A view under brand_icon that is not a SimpleDraweeView throws ClassCastException here.
      SimpleDraweeView brandIcon = rootView.findViewById(id);
      if (brandIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new JobBrandIconItemBinding((LinearLayout) rootView, brandIcon);
    }
    // With one lookup, the message can only name brand_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
