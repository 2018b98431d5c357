/*
 * Binds the batch-invite layout, rooted at a linear layout, to a head bar, a list, a bottom
 * container, a check-all container with an icon and a label, an amount label and an invite button.
 * Each inflate overload produces the root and passes it to bind, which is also the entry point for
 * a view that is already inflated. bind resolves the eight children one by one in a fixed order
 * and returns a binding only when all were found. Otherwise it throws, naming the first absent
 * view, so every public field is non-null once constructed.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiBatchInviteActivityBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView ganjiBatchInviteAmountLabel;

  @NonNull
  public final IMLinearLayout ganjiBatchInviteBottom;

  @NonNull
  public final IMLinearLayout ganjiBatchInviteCheckall;

  @NonNull
  public final IMImageView ganjiBatchInviteCheckallIcon;

  @NonNull
  public final IMTextView ganjiBatchInviteCheckallLabel;

  @NonNull
  public final IMHeadBar ganjiBatchInviteHeadbar;

  @NonNull
  public final IMButton ganjiBatchInviteInviteBtn;

  @NonNull
  public final IMListView ganjiBatchInviteList;

  /**
   * Private; instances come only from bind, which passes the root plus the eight children it has
   * already found.
   */
  private GanjiBatchInviteActivityBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView ganjiBatchInviteAmountLabel,
      @NonNull IMLinearLayout ganjiBatchInviteBottom,
      @NonNull IMLinearLayout ganjiBatchInviteCheckall,
      @NonNull IMImageView ganjiBatchInviteCheckallIcon,
      @NonNull IMTextView ganjiBatchInviteCheckallLabel,
      @NonNull IMHeadBar ganjiBatchInviteHeadbar, @NonNull IMButton ganjiBatchInviteInviteBtn,
      @NonNull IMListView ganjiBatchInviteList) {
    this.rootView = rootView;
    this.ganjiBatchInviteAmountLabel = ganjiBatchInviteAmountLabel;
    this.ganjiBatchInviteBottom = ganjiBatchInviteBottom;
    this.ganjiBatchInviteCheckall = ganjiBatchInviteCheckall;
    this.ganjiBatchInviteCheckallIcon = ganjiBatchInviteCheckallIcon;
    this.ganjiBatchInviteCheckallLabel = ganjiBatchInviteCheckallLabel;
    this.ganjiBatchInviteHeadbar = ganjiBatchInviteHeadbar;
    this.ganjiBatchInviteInviteBtn = ganjiBatchInviteInviteBtn;
    this.ganjiBatchInviteList = ganjiBatchInviteList;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiBatchInviteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiBatchInviteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so the inflater returns the layout's own root. With true, it would
    // return the parent, and bind would run against the wrong view.
    View root = inflater.inflate(R.layout.ganji_batch_invite_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiBatchInviteActivityBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // Setting missingId before each lookup is what ties a break to the right name. If an
      // assignment were moved after its search, the exception would report the previous view
      // instead.
      missingId = "ganjiBatchInviteAmountLabel";
      IMTextView ganjiBatchInviteAmountLabel = (IMTextView) rootView.findViewById(R.id.ganji_batch_invite_amount_label);
      if (ganjiBatchInviteAmountLabel == null) {
        break missingId;
      }

      missingId = "ganjiBatchInviteBottom";
      IMLinearLayout ganjiBatchInviteBottom = (IMLinearLayout) rootView.findViewById(R.id.ganji_batch_invite_bottom);
      if (ganjiBatchInviteBottom == null) {
        break missingId;
      }

      missingId = "ganjiBatchInviteCheckall";
      IMLinearLayout ganjiBatchInviteCheckall = (IMLinearLayout) rootView.findViewById(R.id.ganji_batch_invite_checkall);
      if (ganjiBatchInviteCheckall == null) {
        break missingId;
      }

      missingId = "ganjiBatchInviteCheckallIcon";
      IMImageView ganjiBatchInviteCheckallIcon = (IMImageView) rootView.findViewById(R.id.ganji_batch_invite_checkall_icon);
      if (ganjiBatchInviteCheckallIcon == null) {
        break missingId;
      }

      missingId = "ganjiBatchInviteCheckallLabel";
      IMTextView ganjiBatchInviteCheckallLabel = (IMTextView) rootView.findViewById(R.id.ganji_batch_invite_checkall_label);
      if (ganjiBatchInviteCheckallLabel == null) {
        break missingId;
      }

      missingId = "ganjiBatchInviteHeadbar";
      // Each cast relies on the layout declaring the id with the matching class. A mismatch throws
      // ClassCastException at the cast, not the missing-view exception below.
      IMHeadBar ganjiBatchInviteHeadbar = (IMHeadBar) rootView.findViewById(R.id.ganji_batch_invite_headbar);
      if (ganjiBatchInviteHeadbar == null) {
        break missingId;
      }

      missingId = "ganjiBatchInviteInviteBtn";
      IMButton ganjiBatchInviteInviteBtn = (IMButton) rootView.findViewById(R.id.ganji_batch_invite_invite_btn);
      if (ganjiBatchInviteInviteBtn == null) {
        break missingId;
      }

      missingId = "ganjiBatchInviteList";
      IMListView ganjiBatchInviteList = (IMListView) rootView.findViewById(R.id.ganji_batch_invite_list);
      if (ganjiBatchInviteList == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several of them share a type, so a
      // swap would still compile but would bind fields to the wrong views.
      return new GanjiBatchInviteActivityBinding((IMLinearLayout) rootView,
          ganjiBatchInviteAmountLabel, ganjiBatchInviteBottom, ganjiBatchInviteCheckall,
          ganjiBatchInviteCheckallIcon, ganjiBatchInviteCheckallLabel, ganjiBatchInviteHeadbar,
          ganjiBatchInviteInviteBtn, ganjiBatchInviteList);
    }
    // For example, if only the invite button is absent, the first six lookups succeed, the message
    // ends in ganjiBatchInviteInviteBtn, and the list lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
