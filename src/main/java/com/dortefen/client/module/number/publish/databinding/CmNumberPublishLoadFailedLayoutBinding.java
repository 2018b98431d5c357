/*
 * Binds a load-failure layout whose LinearLayout root doubles as the error container and holds one
 * failure-message TextView. bind fills communityContactErrorView straight from the root without a
 * lookup. It then resolves txt_load_failed and throws, naming that id, when it is absent. getRoot
 * and communityContactErrorView therefore refer to the same object.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishLoadFailedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout communityContactErrorView;

  @NonNull
  public final TextView txtLoadFailed;

  private CmNumberPublishLoadFailedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout communityContactErrorView, @NonNull TextView txtLoadFailed) {
    this.rootView = rootView;
    this.communityContactErrorView = communityContactErrorView;
    this.txtLoadFailed = txtLoadFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishLoadFailedLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishLoadFailedLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.cm_number_publish_load_failed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishLoadFailedLayoutBinding bind(@NonNull View rootView) {
    // The root layout is itself the error view.
    LinearLayout communityContactErrorView = (LinearLayout) rootView;

    // The root cast above runs first. A root that is not a LinearLayout therefore fails with
    // ClassCastException before txt_load_failed is looked up.
    int id = R.id.txt_load_failed;
    TextView txtLoadFailed = rootView.findViewById(id);
    if (txtLoadFailed == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root object fills both rootView and communityContactErrorView, so a change made
    // through either field shows in the other.
    return new CmNumberPublishLoadFailedLayoutBinding((LinearLayout) rootView,
        communityContactErrorView, txtLoadFailed);
  }
}
