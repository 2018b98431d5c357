/*
 * Binds one account suggestion row: an account name text and a delete text under a RelativeLayout
 * root. Both inflate overloads end in bind, which finds the two children by id and throws
 * NullPointerException naming the first one absent.
 */
package com.dortefen.client.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.framework.R;

public final class ClientFrameworkLoginSuggestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvDeleteAccount;

  private ClientFrameworkLoginSuggestBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvAccountName, @NonNull TextView tvDeleteAccount) {
    this.rootView = rootView;
    this.tvAccountName = tvAccountName;
    this.tvDeleteAccount = tvDeleteAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root keeps no
   * container layout params.
   */
  @NonNull
  public static ClientFrameworkLoginSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFrameworkLoginSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row's own root because attachToRoot is false; a true attachToParent
    // then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.client_framework_login_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFrameworkLoginSuggestBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    missingId: {
      missingId = "tvAccountName";
      TextView tvAccountName = rootView.findViewById(R.id.tv_account_name);
      if (tvAccountName == null) {
        break missingId;
      }

      missingId = "tvDeleteAccount";
      TextView tvDeleteAccount = rootView.findViewById(R.id.tv_delete_account);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      // Built only after both lookups succeed, so neither field of a returned binding is null.
      return new ClientFrameworkLoginSuggestBinding((RelativeLayout) rootView, tvAccountName,
          tvDeleteAccount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
