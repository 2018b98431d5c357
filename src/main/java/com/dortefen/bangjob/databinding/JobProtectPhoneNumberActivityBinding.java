/*
 * Gives typed access to the phone-number protection screen's layout: a relative-layout root
 * holding eleven required child views. The inflate methods load the layout resource, optionally
 * add it to a parent, and pass the root to bind. bind looks each child up by ID in a fixed order
 * and builds the object only when all are found. Otherwise it throws a NullPointerException naming
 * the first one missing. Each instance only holds final references to views it did not create, so
 * it adds no state of its own beyond those references.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobProtectPhoneNumberActivityBinding implements ViewBinding {
  /**
   * Root of the bound layout; bind casts the view it receives to IMRelativeLayout, so a layout
   * whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView addPhoneNumber;

  @NonNull
  public final IMTextView newTipsDown;

  @NonNull
  public final IMLinearLayout noPhoneNumberLayout;

  @NonNull
  public final IMTextView noPhoneTipsUp;

  @NonNull
  public final IMLinearLayout phoneListBorderLl;

  @NonNull
  public final IMHeadBar phoneNumActivityHeader;

  @NonNull
  public final IMTextView phoneNumAddedTip;

  @NonNull
  public final IMListView phoneNumList;

  @NonNull
  public final IMTextView phoneNumMostTip;

  @NonNull
  public final IMLinearLayout phoneProtectBorderSetLl;

  @NonNull
  public final IMImageView phoneProtectSetIv;

  /**
   * Private so that bind is the only way to get an instance, which keeps every field non-null as
   * the annotations promise.
   */
  private JobProtectPhoneNumberActivityBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView addPhoneNumber, @NonNull IMTextView newTipsDown,
      @NonNull IMLinearLayout noPhoneNumberLayout, @NonNull IMTextView noPhoneTipsUp,
      @NonNull IMLinearLayout phoneListBorderLl, @NonNull IMHeadBar phoneNumActivityHeader,
      @NonNull IMTextView phoneNumAddedTip, @NonNull IMListView phoneNumList,
      @NonNull IMTextView phoneNumMostTip, @NonNull IMLinearLayout phoneProtectBorderSetLl,
      @NonNull IMImageView phoneProtectSetIv) {
    this.rootView = rootView;
    this.addPhoneNumber = addPhoneNumber;
    this.newTipsDown = newTipsDown;
    this.noPhoneNumberLayout = noPhoneNumberLayout;
    this.noPhoneTipsUp = noPhoneTipsUp;
    this.phoneListBorderLl = phoneListBorderLl;
    this.phoneNumActivityHeader = phoneNumActivityHeader;
    this.phoneNumAddedTip = phoneNumAddedTip;
    this.phoneNumList = phoneNumList;
    this.phoneNumMostTip = phoneNumMostTip;
    this.phoneProtectBorderSetLl = phoneProtectBorderSetLl;
    this.phoneProtectSetIv = phoneProtectSetIv;
  }

  /**
   * Returns the same root view passed to bind, the one view a caller adds to a window or parent;
   * the child fields all sit beneath it.
   */
  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the layout is inflated without layout parameters
   * from any container.
   */
  @NonNull
  public static JobProtectPhoneNumberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobProtectPhoneNumberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent is
    // still passed so the root's layout parameters are built for it, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.job_protect_phone_number_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that contains the expected IDs, so it can bind a root inflated elsewhere as
   * well as one from inflate.
   */
  @NonNull
  public static JobProtectPhoneNumberActivityBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and landing on
    // the throw with missingId still naming that view. For example, if phone_num_list is absent,
    // the first seven lookups succeed and the message ends in "phoneNumList".
    missingId: {
      missingId = "addPhoneNumber";
      IMTextView addPhoneNumber = rootView.findViewById(R.id.add_phone_number);
      if (addPhoneNumber == null) {
        break missingId;
      }

      missingId = "newTipsDown";
      IMTextView newTipsDown = rootView.findViewById(R.id.new_tips_down);
      if (newTipsDown == null) {
        break missingId;
      }

      missingId = "noPhoneNumberLayout";
      IMLinearLayout noPhoneNumberLayout = rootView.findViewById(R.id.no_phone_number_layout);
      if (noPhoneNumberLayout == null) {
        break missingId;
      }

      missingId = "noPhoneTipsUp";
      IMTextView noPhoneTipsUp = rootView.findViewById(R.id.no_phone_tips_up);
      if (noPhoneTipsUp == null) {
        break missingId;
      }

      missingId = "phoneListBorderLl";
      IMLinearLayout phoneListBorderLl = rootView.findViewById(R.id.phone_list_border_ll);
      if (phoneListBorderLl == null) {
        break missingId;
      }

      missingId = "phoneNumActivityHeader";
      IMHeadBar phoneNumActivityHeader = rootView.findViewById(R.id.phone_num_activity_header);
      if (phoneNumActivityHeader == null) {
        break missingId;
      }

      missingId = "phoneNumAddedTip";
      IMTextView phoneNumAddedTip = rootView.findViewById(R.id.phone_num_added_tip);
      if (phoneNumAddedTip == null) {
        break missingId;
      }

      missingId = "phoneNumList";
      IMListView phoneNumList = rootView.findViewById(R.id.phone_num_list);
      if (phoneNumList == null) {
        break missingId;
      }

      missingId = "phoneNumMostTip";
      IMTextView phoneNumMostTip = rootView.findViewById(R.id.phone_num_most_tip);
      if (phoneNumMostTip == null) {
        break missingId;
      }

      missingId = "phoneProtectBorderSetLl";
      IMLinearLayout phoneProtectBorderSetLl = rootView.findViewById(R.id.phone_protect_border_set_ll);
      if (phoneProtectBorderSetLl == null) {
        break missingId;
      }

      missingId = "phoneProtectSetIv";
      IMImageView phoneProtectSetIv = rootView.findViewById(R.id.phone_protect_set_iv);
      if (phoneProtectSetIv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null, which is what allows every field to
      // be declared non-null.
      return new JobProtectPhoneNumberActivityBinding((IMRelativeLayout) rootView, addPhoneNumber,
          newTipsDown, noPhoneNumberLayout, noPhoneTipsUp, phoneListBorderLl,
          phoneNumActivityHeader, phoneNumAddedTip, phoneNumList, phoneNumMostTip,
          phoneProtectBorderSetLl, phoneProtectSetIv);
    }
    // Runs only by a break from the block above, because a full pass returns before reaching this
    // line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
