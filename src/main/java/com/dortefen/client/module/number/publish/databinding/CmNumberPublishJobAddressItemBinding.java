/*
 * Wraps one inflated address-row layout and exposes its selection icon and four text views as
 * final fields, so callers reach them without repeated lookups. Both inflate overloads end in
 * bind. bind resolves every child by id and builds the instance only after all are found, so a
 * constructed binding always holds all five views. A layout that lacks any of them fails in bind
 * with a NullPointerException naming the first missing id.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;

public final class CmNumberPublishJobAddressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final TextView txtArea;

  @NonNull
  public final TextView txtChecktip;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtModify;

  private CmNumberPublishJobAddressItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelected, @NonNull TextView txtArea, @NonNull TextView txtChecktip,
      @NonNull TextView txtDetail, @NonNull TextView txtModify) {
    this.rootView = rootView;
    this.imgSelected = imgSelected;
    this.txtArea = txtArea;
    this.txtChecktip = txtChecktip;
    this.txtDetail = txtDetail;
    this.txtModify = txtModify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishJobAddressItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The result is left detached with no container, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishJobAddressItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cm_number_publish_job_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishJobAddressItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img_selected;
      ImageView imgSelected = rootView.findViewById(id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.txt_area;
      TextView txtArea = rootView.findViewById(id);
      if (txtArea == null) {
        break missingId;
      }

      id = R.id.txt_checktip;
      TextView txtChecktip = rootView.findViewById(id);
      if (txtChecktip == null) {
        break missingId;
      }

      id = R.id.txt_detail;
      TextView txtDetail = rootView.findViewById(id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txt_modify;
      TextView txtModify = rootView.findViewById(id);
      if (txtModify == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new CmNumberPublishJobAddressItemBinding((LinearLayout) rootView, imgSelected, txtArea,
          txtChecktip, txtDetail, txtModify);
    }
    // Example: if only txt_checktip is absent, id still holds R.id.txt_checktip, and the message
    // ends with that resource's full name in package:id/txt_checktip form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
