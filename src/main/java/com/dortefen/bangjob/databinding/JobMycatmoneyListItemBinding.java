/*
 * Binds the six views of job_multi_mycatmoney_list_item under an IMRelativeLayout root: a button
 * text, an inner layout, a line IMView, a SimpleDraweeView logo, and title and subtitle texts. The
 * inflate overloads create the tree and pass its root to bind. bind finds each child by ID and
 * either returns a binding with all six set or throws a NullPointerException naming the first
 * absent one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class JobMycatmoneyListItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView mycatmoneyItemButton;

  /**
   * A second IMRelativeLayout inside the root; it is looked up by its own ID and is not the root,
   * which is held separately in rootView.
   */
  @NonNull
  public final IMRelativeLayout mycatmoneyItemLayout;

  @NonNull
  public final IMView mycatmoneyItemLine;

  @NonNull
  public final SimpleDraweeView mycatmoneyItemLogo;

  @NonNull
  public final IMTextView mycatmoneyItemSubtitle;

  @NonNull
  public final IMTextView mycatmoneyItemTitle;

  /**
   * Only bind invokes this, after every lookup returns non-null, so the fields never hold null.
   */
  private JobMycatmoneyListItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView mycatmoneyItemButton, @NonNull IMRelativeLayout mycatmoneyItemLayout,
      @NonNull IMView mycatmoneyItemLine, @NonNull SimpleDraweeView mycatmoneyItemLogo,
      @NonNull IMTextView mycatmoneyItemSubtitle, @NonNull IMTextView mycatmoneyItemTitle) {
    this.rootView = rootView;
    this.mycatmoneyItemButton = mycatmoneyItemButton;
    this.mycatmoneyItemLayout = mycatmoneyItemLayout;
    this.mycatmoneyItemLine = mycatmoneyItemLine;
    this.mycatmoneyItemLogo = mycatmoneyItemLogo;
    this.mycatmoneyItemSubtitle = mycatmoneyItemSubtitle;
    this.mycatmoneyItemTitle = mycatmoneyItemTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobMycatmoneyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent LayoutParams; the caller decides where and how to add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobMycatmoneyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the new root rather than the parent; the
    // parent, when given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.job_mycatmoney_list_item, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobMycatmoneyListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    String missingId;
    missingId: {
      // findViewById infers the type from this variable, so a view of another class under this ID
      // throws ClassCastException here, not a null.
      IMTextView mycatmoneyItemButton = rootView.findViewById(R.id.mycatmoney_item_button);
      if (mycatmoneyItemButton == null) {
        missingId = "mycatmoneyItemButton";
        break missingId;
      }

      IMRelativeLayout mycatmoneyItemLayout = rootView.findViewById(R.id.mycatmoney_item_layout);
      if (mycatmoneyItemLayout == null) {
        missingId = "mycatmoneyItemLayout";
        break missingId;
      }

      IMView mycatmoneyItemLine = rootView.findViewById(R.id.mycatmoney_item_line);
      if (mycatmoneyItemLine == null) {
        missingId = "mycatmoneyItemLine";
        break missingId;
      }

      SimpleDraweeView mycatmoneyItemLogo = rootView.findViewById(R.id.mycatmoney_item_logo);
      if (mycatmoneyItemLogo == null) {
        missingId = "mycatmoneyItemLogo";
        break missingId;
      }

      IMTextView mycatmoneyItemSubtitle = rootView.findViewById(R.id.mycatmoney_item_subtitle);
      if (mycatmoneyItemSubtitle == null) {
        missingId = "mycatmoneyItemSubtitle";
        break missingId;
      }

      IMTextView mycatmoneyItemTitle = rootView.findViewById(R.id.mycatmoney_item_title);
      if (mycatmoneyItemTitle == null) {
        missingId = "mycatmoneyItemTitle";
        break missingId;
      }

      // The root is cast to IMRelativeLayout only at this point, after all six lookups.
      return new JobMycatmoneyListItemBinding((IMRelativeLayout) rootView, mycatmoneyItemButton,
          mycatmoneyItemLayout, mycatmoneyItemLine, mycatmoneyItemLogo, mycatmoneyItemSubtitle,
          mycatmoneyItemTitle);
    }
    // For example, a layout lacking mycatmoney_item_logo produces "Missing required view with ID:
    // mycatmoneyItemLogo", and the subtitle and title lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
