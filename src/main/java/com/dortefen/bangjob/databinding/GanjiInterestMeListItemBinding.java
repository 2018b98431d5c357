/*
 * Binds the views of the ganji_interest_me_list_item layout into one object with a typed, non-null
 * field per view. Either inflate overload builds the view tree from the layout and passes its root
 * to bind. bind finds the eight child views by resource ID and hands them, with the root cast to
 * IMLinearLayout, to the private constructor. Since bind is the only path to an instance, every
 * field holds a view from the tree that getRoot returns.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiInterestMeListItemBinding implements ViewBinding {
  /**
   * Root of the tree, kept as IMLinearLayout so getRoot can return that type and callers need no
   * cast.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMRelativeLayout commonFootPrintListItemShowLl;

  @NonNull
  public final IMTextView interestMeAccessTv;

  @NonNull
  public final IMTextView interestMeFromTv;

  /**
   * Declared as SimpleDraweeView, so bind needs the view at interest_me_img to be of that class or
   * a subclass.
   */
  @NonNull
  public final SimpleDraweeView interestMeImg;

  @NonNull
  public final IMImageView interestMePrintImg;

  @NonNull
  public final IMTextView interestMeTimeTv;

  @NonNull
  public final IMTextView interestMeTitleTv;

  @NonNull
  public final IMImageView interestMeUnreadImg;

  /**
   * Private so instances come only from bind, which has checked every argument for null first.
   */
  private GanjiInterestMeListItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMRelativeLayout commonFootPrintListItemShowLl,
      @NonNull IMTextView interestMeAccessTv, @NonNull IMTextView interestMeFromTv,
      @NonNull SimpleDraweeView interestMeImg, @NonNull IMImageView interestMePrintImg,
      @NonNull IMTextView interestMeTimeTv, @NonNull IMTextView interestMeTitleTv,
      @NonNull IMImageView interestMeUnreadImg) {
    this.rootView = rootView;
    this.commonFootPrintListItemShowLl = commonFootPrintListItemShowLl;
    this.interestMeAccessTv = interestMeAccessTv;
    this.interestMeFromTv = interestMeFromTv;
    this.interestMeImg = interestMeImg;
    this.interestMePrintImg = interestMePrintImg;
    this.interestMeTimeTv = interestMeTimeTv;
    this.interestMeTitleTv = interestMeTitleTv;
    this.interestMeUnreadImg = interestMeUnreadImg;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiInterestMeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiInterestMeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to addView below, so root is always the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.ganji_interest_me_list_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiInterestMeListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // A failed lookup breaks out of this labelled block to the throw, with missingId still naming
    // that field; if all lookups succeed, the method returns inside the block. For example, with
    // interest_me_time_tv absent, five lookups pass and the message ends with interestMeTimeTv.
    missingId: {
      missingId = "commonFootPrintListItemShowLl";
      IMRelativeLayout commonFootPrintListItemShowLl = rootView.findViewById(R.id.common_foot_print_list_item_show_ll);
      if (commonFootPrintListItemShowLl == null) {
        break missingId;
      }

      missingId = "interestMeAccessTv";
      IMTextView interestMeAccessTv = rootView.findViewById(R.id.interest_me_access_tv);
      if (interestMeAccessTv == null) {
        break missingId;
      }

      missingId = "interestMeFromTv";
      IMTextView interestMeFromTv = rootView.findViewById(R.id.interest_me_from_tv);
      if (interestMeFromTv == null) {
        break missingId;
      }

      missingId = "interestMeImg";
      SimpleDraweeView interestMeImg = rootView.findViewById(R.id.interest_me_img);
      if (interestMeImg == null) {
        break missingId;
      }

      missingId = "interestMePrintImg";
      IMImageView interestMePrintImg = rootView.findViewById(R.id.interest_me_print_img);
      if (interestMePrintImg == null) {
        break missingId;
      }

      missingId = "interestMeTimeTv";
      IMTextView interestMeTimeTv = rootView.findViewById(R.id.interest_me_time_tv);
      if (interestMeTimeTv == null) {
        break missingId;
      }

      missingId = "interestMeTitleTv";
      IMTextView interestMeTitleTv = rootView.findViewById(R.id.interest_me_title_tv);
      if (interestMeTitleTv == null) {
        break missingId;
      }

      missingId = "interestMeUnreadImg";
      IMImageView interestMeUnreadImg = rootView.findViewById(R.id.interest_me_unread_img);
      if (interestMeUnreadImg == null) {
        break missingId;
      }

      // The cast needs the given view to be an IMLinearLayout; any other class fails here with
      // ClassCastException, after every lookup has already passed.
      return new GanjiInterestMeListItemBinding((IMLinearLayout) rootView,
          commonFootPrintListItemShowLl, interestMeAccessTv, interestMeFromTv, interestMeImg,
          interestMePrintImg, interestMeTimeTv, interestMeTitleTv, interestMeUnreadImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
