/*
 * Binds the thirdparty_ad_layout resource, whose root is a RelativeLayout, to five typed view
 * fields. Both inflate methods inflate the layout without attaching it, optionally add it to a
 * parent, and then hand it to bind. bind finds every required id under the root in a fixed order
 * and builds the binding only if all of them exist. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class ThirdpartyAdLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icThirdDeeplinkClose;

  @NonNull
  public final LinearLayout layoutBackView;

  /**
   * A Fresco SimpleDraweeView, so images are set through its image URI or a drawee controller
   * rather than as plain bitmaps.
   */
  @NonNull
  public final SimpleDraweeView thirdpartyWabcallIcon;

  @NonNull
  public final TextView thirdpartyWabcallText;

  @NonNull
  public final View viewBaseline;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private ThirdpartyAdLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icThirdDeeplinkClose, @NonNull LinearLayout layoutBackView,
      @NonNull SimpleDraweeView thirdpartyWabcallIcon, @NonNull TextView thirdpartyWabcallText,
      @NonNull View viewBaseline) {
    this.rootView = rootView;
    this.icThirdDeeplinkClose = icThirdDeeplinkClose;
    this.layoutBackView = layoutBackView;
    this.thirdpartyWabcallIcon = thirdpartyWabcallIcon;
    this.thirdpartyWabcallText = thirdpartyWabcallText;
    this.viewBaseline = viewBaseline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdpartyAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied until the caller adds the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdpartyAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent; parent, if given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.thirdparty_ad_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdpartyAdLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order below, and the first absent id stops the search, so later absent
    // ids go unreported.
    missingId: {
      id = R.id.ic_third_deeplink_close;
      ImageView icThirdDeeplinkClose = rootView.findViewById(id);
      if (icThirdDeeplinkClose == null) {
        break missingId;
      }

      id = R.id.layout_back_view;
      LinearLayout layoutBackView = rootView.findViewById(id);
      if (layoutBackView == null) {
        break missingId;
      }

      id = R.id.thirdparty_wabcall_icon;
      SimpleDraweeView thirdpartyWabcallIcon = rootView.findViewById(id);
      if (thirdpartyWabcallIcon == null) {
        break missingId;
      }

      id = R.id.thirdparty_wabcall_text;
      TextView thirdpartyWabcallText = rootView.findViewById(id);
      if (thirdpartyWabcallText == null) {
        break missingId;
      }

      id = R.id.view_baseline;
      View viewBaseline = rootView.findViewById(id);
      if (viewBaseline == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even after all five
      // lookups have succeeded.
      return new ThirdpartyAdLayoutBinding((RelativeLayout) rootView, icThirdDeeplinkClose,
          layoutBackView, thirdpartyWabcallIcon, thirdpartyWabcallText, viewBaseline);
    }
    // id is still set from the failed lookup, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
