/*
 * Binds the fragment_new_simple_me layout, exposing its LinearLayout root, a TextView, a nested
 * LinearLayout and five ImageViews. inflate builds the tree and hands it to bind. bind resolves
 * all seven children by id in declaration order and throws, with the id's resource name, at the
 * first one absent. Otherwise the private constructor stores every reference in a final field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class FragmentNewSimpleMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass declared under R.id.immediately_login_btn, a
   * Button included, satisfies the lookup.
   */
  @NonNull
  public final TextView immediatelyLoginBtn;

  /**
   * This field and the four other ImageView fields below need only an ImageView or subclass under
   * their ids. A view of another class under one of those ids throws a ClassCastException in bind.
   */
  @NonNull
  public final ImageView simpleMeCallPhoneBtn;

  @NonNull
  public final ImageView simpleMeCompanyServiceBtn;

  @NonNull
  public final LinearLayout simpleMePhoneLoginLayout;

  @NonNull
  public final ImageView simpleMeScanBtn;

  @NonNull
  public final ImageView simpleMeSettingBtn;

  @NonNull
  public final ImageView simpleMeSevenJobBtn;

  /**
   * Private so instances exist only after bind has checked all seven views for null.
   */
  private FragmentNewSimpleMeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView immediatelyLoginBtn, @NonNull ImageView simpleMeCallPhoneBtn,
      @NonNull ImageView simpleMeCompanyServiceBtn, @NonNull LinearLayout simpleMePhoneLoginLayout,
      @NonNull ImageView simpleMeScanBtn, @NonNull ImageView simpleMeSettingBtn,
      @NonNull ImageView simpleMeSevenJobBtn) {
    this.rootView = rootView;
    this.immediatelyLoginBtn = immediatelyLoginBtn;
    this.simpleMeCallPhoneBtn = simpleMeCallPhoneBtn;
    this.simpleMeCompanyServiceBtn = simpleMeCompanyServiceBtn;
    this.simpleMePhoneLoginLayout = simpleMePhoneLoginLayout;
    this.simpleMeScanBtn = simpleMeScanBtn;
    this.simpleMeSettingBtn = simpleMeSettingBtn;
    this.simpleMeSevenJobBtn = simpleMeSevenJobBtn;
  }

  /**
   * Returns the root with its concrete LinearLayout type, so orientation and other layout API are
   * available without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSimpleMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false, so layout params come from parent, and then
   * added manually. Passing true with a null parent fails on addView.
   */
  @NonNull
  public static FragmentNewSimpleMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_simple_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree holding these seven ids can be bound, whether or not it came from inflate.
   */
  @NonNull
  public static FragmentNewSimpleMeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends in a return, so the exception below is reached only through a break,
    // with id set to the failed lookup.
    missingId: {
      id = R.id.immediately_login_btn;
      TextView immediatelyLoginBtn = rootView.findViewById(id);
      if (immediatelyLoginBtn == null) {
        break missingId;
      }

      id = R.id.simple_me_call_phone_btn;
      ImageView simpleMeCallPhoneBtn = rootView.findViewById(id);
      if (simpleMeCallPhoneBtn == null) {
        break missingId;
      }

      id = R.id.simple_me_company_service_btn;
      ImageView simpleMeCompanyServiceBtn = rootView.findViewById(id);
      if (simpleMeCompanyServiceBtn == null) {
        break missingId;
      }

      id = R.id.simple_me_phone_login_layout;
      LinearLayout simpleMePhoneLoginLayout = rootView.findViewById(id);
      if (simpleMePhoneLoginLayout == null) {
        break missingId;
      }

      id = R.id.simple_me_scan_btn;
      ImageView simpleMeScanBtn = rootView.findViewById(id);
      if (simpleMeScanBtn == null) {
        break missingId;
      }

      id = R.id.simple_me_setting_btn;
      ImageView simpleMeSettingBtn = rootView.findViewById(id);
      if (simpleMeSettingBtn == null) {
        break missingId;
      }

      id = R.id.simple_me_seven_job_btn;
      ImageView simpleMeSevenJobBtn = rootView.findViewById(id);
      if (simpleMeSevenJobBtn == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with a ClassCastException if the layout's top-level
      // view is another type, even after all children are found.
      return new FragmentNewSimpleMeBinding((LinearLayout) rootView, immediatelyLoginBtn,
          simpleMeCallPhoneBtn, simpleMeCompanyServiceBtn, simpleMePhoneLoginLayout, simpleMeScanBtn,
          simpleMeSettingBtn, simpleMeSevenJobBtn);
    }
    // getResourceName maps the id to package:type/entry. A missing simple_me_scan_btn, for
    // example, produces a message ending in id/simple_me_scan_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
