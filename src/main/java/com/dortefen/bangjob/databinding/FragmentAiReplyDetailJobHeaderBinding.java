/*
 * Binds the fragment_ai_reply_detail_job_header layout, whose root is a CardView, to four typed
 * fields: a switch image, an apply layout, and name and description texts. inflate builds the tree
 * and passes it to bind, which resolves each child by id. bind either returns an instance with
 * every field set or throws, so no field is ever left null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class FragmentAiReplyDetailJobHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IMImageView imgSwitch;

  @NonNull
  public final IMRelativeLayout layoutApply;

  @NonNull
  public final IMTextView txtDesc;

  @NonNull
  public final IMTextView txtName;

  private FragmentAiReplyDetailJobHeaderBinding(@NonNull CardView rootView,
      @NonNull IMImageView imgSwitch, @NonNull IMRelativeLayout layoutApply,
      @NonNull IMTextView txtDesc, @NonNull IMTextView txtName) {
    this.rootView = rootView;
    this.imgSwitch = imgSwitch;
    this.layoutApply = layoutApply;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiReplyDetailJobHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiReplyDetailJobHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below on request, which keeps
    // bind working on the card itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_reply_detail_job_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiReplyDetailJobHeaderBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order, and the first missing id stops the block with its field name in
    // the exception. For example, a layout lacking img_switch reports imgSwitch without checking
    // the other three.
    missingId: {
      id = R.id.img_switch;
      IMImageView imgSwitch = (IMImageView) rootView.findViewById(id);
      if (imgSwitch == null) {
        missingId = "imgSwitch";
        break missingId;
      }

      id = R.id.layout_apply;
      IMRelativeLayout layoutApply = (IMRelativeLayout) rootView.findViewById(id);
      if (layoutApply == null) {
        missingId = "layoutApply";
        break missingId;
      }

      id = R.id.txt_desc;
      IMTextView txtDesc = (IMTextView) rootView.findViewById(id);
      if (txtDesc == null) {
        missingId = "txtDesc";
        break missingId;
      }

      id = R.id.txt_name;
      IMTextView txtName = (IMTextView) rootView.findViewById(id);
      if (txtName == null) {
        missingId = "txtName";
        break missingId;
      }

      // The cast assumes the layout's top element is a CardView; anything else throws
      // ClassCastException here even when all four children were found.
      return new FragmentAiReplyDetailJobHeaderBinding((CardView) rootView, imgSwitch, layoutApply,
          txtDesc, txtName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
