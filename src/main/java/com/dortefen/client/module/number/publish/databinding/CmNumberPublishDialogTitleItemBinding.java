/*
 * Binds a dialog title row: a LinearLayout root with cancel, confirm and title text views. inflate
 * builds the view tree and passes it to bind, which finds the three children by id in turn and
 * returns the wrapper only when all are present. The first absent id ends the search and is
 * reported by resource name in a NullPointerException.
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

public final class CmNumberPublishDialogTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cancel, confirm and title views are all TextViews set once in the constructor, so callers
   * can hold them for as long as the wrapper lives.
   */
  @NonNull
  public final TextView numberPublishDialogCancelTv;

  @NonNull
  public final TextView numberPublishDialogConfirmTv;

  @NonNull
  public final TextView numberPublishDialogTitleTv;

  private CmNumberPublishDialogTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView numberPublishDialogCancelTv,
      @NonNull TextView numberPublishDialogConfirmTv,
      @NonNull TextView numberPublishDialogTitleTv) {
    this.rootView = rootView;
    this.numberPublishDialogCancelTv = numberPublishDialogCancelTv;
    this.numberPublishDialogConfirmTv = numberPublishDialogConfirmTv;
    this.numberPublishDialogTitleTv = numberPublishDialogTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishDialogTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishDialogTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater only takes layout params from the parent; the
    // optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_number_publish_dialog_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishDialogTitleItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The lookup order is cancel, confirm, title. With confirm missing, title is not searched and
    // the message names number_publish_dialog_confirm_tv.
    missingId: {
      id = R.id.number_publish_dialog_cancel_tv;
      TextView numberPublishDialogCancelTv = rootView.findViewById(id);
      if (numberPublishDialogCancelTv == null) {
        break missingId;
      }

      id = R.id.number_publish_dialog_confirm_tv;
      TextView numberPublishDialogConfirmTv = rootView.findViewById(id);
      if (numberPublishDialogConfirmTv == null) {
        break missingId;
      }

      id = R.id.number_publish_dialog_title_tv;
      TextView numberPublishDialogTitleTv = rootView.findViewById(id);
      if (numberPublishDialogTitleTv == null) {
        break missingId;
      }

      return new CmNumberPublishDialogTitleItemBinding((LinearLayout) rootView,
          numberPublishDialogCancelTv, numberPublishDialogConfirmTv, numberPublishDialogTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
