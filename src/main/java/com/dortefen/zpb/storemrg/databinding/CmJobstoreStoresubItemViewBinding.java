/*
 * Wraps an inflated store row layout whose root is a RelativeLayout, and keeps typed references to
 * five of its children: a delete icon, an expand-click container, a selection text view, that
 * view's wrapper and a name text view. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing view to bind. Both paths end in bind, which looks up every
 * child by id before building the instance. All fields are final, so one binding stays tied to one
 * row view for its lifetime.
 */
package com.dortefen.zpb.storemrg.databinding;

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

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreStoresubItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView storeDeleteOperation;

  @NonNull
  public final LinearLayout storeIsSelectExpandClick;

  @NonNull
  public final TextView storeIsSelectPic;

  @NonNull
  public final RelativeLayout storeIsSelectPicRl;

  @NonNull
  public final TextView storeNameTextView;

  private CmJobstoreStoresubItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView storeDeleteOperation, @NonNull LinearLayout storeIsSelectExpandClick,
      @NonNull TextView storeIsSelectPic, @NonNull RelativeLayout storeIsSelectPicRl,
      @NonNull TextView storeNameTextView) {
    this.rootView = rootView;
    this.storeDeleteOperation = storeDeleteOperation;
    this.storeIsSelectExpandClick = storeIsSelectExpandClick;
    this.storeIsSelectPic = storeIsSelectPic;
    this.storeIsSelectPicRl = storeIsSelectPicRl;
    this.storeNameTextView = storeNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreStoresubItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent during inflation, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreStoresubItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left false
    // here and done by the explicit addView below. With attachToParent true, the parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.cm_jobstore_storesub_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreStoresubItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so the first null breaks out with id still naming
    // the missing view and skips the later lookups. The message below then reports that view.
    missingId: {
      id = R.id.store_delete_operation;
      ImageView storeDeleteOperation = rootView.findViewById(id);
      if (storeDeleteOperation == null) {
        break missingId;
      }

      id = R.id.store_is_select_expand_click;
      LinearLayout storeIsSelectExpandClick = rootView.findViewById(id);
      if (storeIsSelectExpandClick == null) {
        break missingId;
      }

      id = R.id.store_is_select_pic;
      TextView storeIsSelectPic = rootView.findViewById(id);
      if (storeIsSelectPic == null) {
        break missingId;
      }

      id = R.id.store_is_select_pic_rl;
      RelativeLayout storeIsSelectPicRl = rootView.findViewById(id);
      if (storeIsSelectPicRl == null) {
        break missingId;
      }

      id = R.id.store_name_textView;
      TextView storeNameTextView = rootView.findViewById(id);
      if (storeNameTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a RelativeLayout, even when
      // every child was found.
      return new CmJobstoreStoresubItemViewBinding((RelativeLayout) rootView,
          storeDeleteOperation, storeIsSelectExpandClick, storeIsSelectPic, storeIsSelectPicRl,
          storeNameTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
