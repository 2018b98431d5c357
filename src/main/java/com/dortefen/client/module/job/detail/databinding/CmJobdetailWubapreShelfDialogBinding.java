/*
 * Holds typed references to the eight id-bearing child views of the
 * cm_jobdetail_wubapre_shelf_dialog layout, whose root is a RelativeLayout. inflate builds the
 * view tree and hands it to bind, and bind can also be called on a tree the caller already holds.
 * bind looks up each child by id and either returns a fully populated instance or throws. After
 * that the fields are final and point into the same tree that getRoot returns.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailWubapreShelfDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final IMImageView btnClose;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayoutCompat layoutBtn;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private CmJobdetailWubapreShelfDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btn1,
      @NonNull Button btnBuy, @NonNull IMImageView btnClose, @NonNull TextView content,
      @NonNull LinearLayoutCompat layoutBtn, @NonNull LinearLayout layoutContent,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btnBuy = btnBuy;
    this.btnClose = btnClose;
    this.content = content;
    this.layoutBtn = layoutBtn;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailWubapreShelfDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_ attributes against a
    // container, so the returned root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobdetailWubapreShelfDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches and always returns the layout's own root.
    // Attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.cm_jobdetail_wubapre_shelf_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailWubapreShelfDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn1;
      // Lookups run in a fixed order, so the exception names the first absent view in this
      // sequence. For example, if btn_close and title are both missing, id still holds
      // R.id.btn_close when the break fires.
      Button btn1 = (Button) rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      Button btnBuy = (Button) rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_close;
      IMImageView btnClose = (IMImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayoutCompat layoutBtn = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = (LinearLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout; any other root type throws
      // ClassCastException here, even after all eight children were found.
      return new CmJobdetailWubapreShelfDialogBinding((RelativeLayout) rootView, btn1, btnBuy,
          btnClose, content, layoutBtn, layoutContent, recyclerView, title);
    }
    // Turns the int id back into its package:type/entry resource name, so the message ends in, for
    // example, id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
