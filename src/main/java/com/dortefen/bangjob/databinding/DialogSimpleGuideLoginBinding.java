/*
 * Binds the dialog_simple_guide_login layout to typed fields for its button, cancel and content
 * text views. Both inflate overloads end in bind, which looks the three children up under the
 * root. The object keeps only these references, so it is built once per inflated view and then
 * only read.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class DialogSimpleGuideLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView simpleGuideLoginBtn;

  @NonNull
  public final TextView simpleGuideLoginCancel;

  @NonNull
  public final TextView simpleGuideLoginContent;

  private DialogSimpleGuideLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView simpleGuideLoginBtn, @NonNull TextView simpleGuideLoginCancel,
      @NonNull TextView simpleGuideLoginContent) {
    this.rootView = rootView;
    this.simpleGuideLoginBtn = simpleGuideLoginBtn;
    this.simpleGuideLoginCancel = simpleGuideLoginCancel;
    this.simpleGuideLoginContent = simpleGuideLoginContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleGuideLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleGuideLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the inflater return the layout's own root rather than the parent,
    // which bind needs, while the parent still supplies layout params. Attaching is done by hand
    // below, so passing true also needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_simple_guide_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleGuideLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.simple_guide_login_btn;
      TextView simpleGuideLoginBtn = rootView.findViewById(id);
      if (simpleGuideLoginBtn == null) {
        break missingId;
      }

      id = R.id.simple_guide_login_cancel;
      TextView simpleGuideLoginCancel = rootView.findViewById(id);
      if (simpleGuideLoginCancel == null) {
        break missingId;
      }

      id = R.id.simple_guide_login_content;
      TextView simpleGuideLoginContent = rootView.findViewById(id);
      if (simpleGuideLoginContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout, and it runs only after all three
      // lookups succeed.
      return new DialogSimpleGuideLoginBinding((RelativeLayout) rootView, simpleGuideLoginBtn,
          simpleGuideLoginCancel, simpleGuideLoginContent);
    }
    // id still holds the lookup that failed, since each step sets it before searching. For
    // example, a missing cancel view yields a message ending in simple_guide_login_cancel's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
