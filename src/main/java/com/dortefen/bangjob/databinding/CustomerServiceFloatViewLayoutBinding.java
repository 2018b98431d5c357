/*
 * Binds a floating layout whose only named child is a SimpleDraweeView image, giving callers that
 * image and the LinearLayout root. The inflate overloads create the view tree and delegate to
 * bind. bind looks up float_customer_service_iv and throws an exception naming it when it is
 * absent.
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

public final class CustomerServiceFloatViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView floatCustomerServiceIv;

  private CustomerServiceFloatViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView floatCustomerServiceIv) {
    this.rootView = rootView;
    this.floatCustomerServiceIv = floatCustomerServiceIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerServiceFloatViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false but a real parent lets the root take layout parameters from parent
    // without being added twice when addView runs below.
    View root = inflater.inflate(R.layout.customer_service_float_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerServiceFloatViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.float_customer_service_iv;
      // SimpleDraweeView comes from the Fresco library, so images for this field are loaded
      // through that library's API rather than a plain ImageView's.
      SimpleDraweeView floatCustomerServiceIv = rootView.findViewById(id);
      if (floatCustomerServiceIv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the child lookup
      // has already succeeded.
      return new CustomerServiceFloatViewLayoutBinding((LinearLayout) rootView,
          floatCustomerServiceIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
