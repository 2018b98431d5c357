/*
 * Binds the audit_certification_item layout: a LinearLayout root with three IMTextView children
 * and an ImageView. inflate builds the tree from that layout and passes its root to bind. bind
 * looks up the four ids in declaration order and returns a binding holding all of them, or throws
 * on the first id that is absent. Each field is final and points into the tree that was bound, so
 * each inflated item needs its own binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class AuditCertificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView certificationItemBtn;

  @NonNull
  public final IMTextView certificationItemMsg;

  @NonNull
  public final IMTextView certificationItemTitle;

  @NonNull
  public final ImageView itemRightArrow;

  private AuditCertificationItemBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView certificationItemBtn, @NonNull IMTextView certificationItemMsg,
      @NonNull IMTextView certificationItemTitle, @NonNull ImageView itemRightArrow) {
    this.rootView = rootView;
    this.certificationItemBtn = certificationItemBtn;
    this.certificationItemMsg = certificationItemMsg;
    this.certificationItemTitle = certificationItemTitle;
    this.itemRightArrow = itemRightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditCertificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditCertificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the inflated root as the return value; a supplied
    // parent still provides its layout params, and attachment is done below only when asked for.
    View root = inflater.inflate(R.layout.audit_certification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditCertificationItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Ids are checked in this order, so if certification_item_btn and item_right_arrow are both
      // absent, the exception names only certification_item_btn.
      id = R.id.certification_item_btn;
      IMTextView certificationItemBtn = (IMTextView) rootView.findViewById(id);
      if (certificationItemBtn == null) {
        break missingId;
      }

      id = R.id.certification_item_msg;
      IMTextView certificationItemMsg = (IMTextView) rootView.findViewById(id);
      if (certificationItemMsg == null) {
        break missingId;
      }

      id = R.id.certification_item_title;
      IMTextView certificationItemTitle = (IMTextView) rootView.findViewById(id);
      if (certificationItemTitle == null) {
        break missingId;
      }

      id = R.id.item_right_arrow;
      // Typed as ImageView; the cast throws ClassCastException if the view under item_right_arrow
      // is not one.
      ImageView itemRightArrow = (ImageView) rootView.findViewById(id);
      if (itemRightArrow == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AuditCertificationItemBinding((LinearLayout) rootView, certificationItemBtn,
          certificationItemMsg, certificationItemTitle, itemRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
