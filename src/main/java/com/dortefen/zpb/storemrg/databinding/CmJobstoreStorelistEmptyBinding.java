/*
 * Binds the layout cm_jobstore_storelist_empty, whose root must be a RelativeLayout, and exposes
 * its single TextView. inflate builds the tree; bind either finds that one id or throws a
 * NullPointerException naming it.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.zpb.storemrg.R;

public final class CmJobstoreStorelistEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvEmptyviewStore;

  private CmJobstoreStorelistEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvEmptyviewStore) {
    this.rootView = rootView;
    this.tvEmptyviewStore = tvEmptyviewStore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobstoreStorelistEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobstoreStorelistEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root itself.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.cm_jobstore_storelist_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobstoreStorelistEmptyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block and reports its id.
    int id;
    missingId: {
      id = R.id.tv_emptyview_store;
      TextView tvEmptyviewStore = rootView.findViewById(id);
      if (tvEmptyviewStore == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws a ClassCastException if the given root is of another
      // type, even though the TextView was found.
      return new CmJobstoreStorelistEmptyBinding((RelativeLayout) rootView, tvEmptyviewStore);
    }
    // Gives the id's package:id/entry name, so the message identifies tv_emptyview_store rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
