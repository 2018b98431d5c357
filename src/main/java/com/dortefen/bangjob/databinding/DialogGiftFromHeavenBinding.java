/*
 * Inflates or wraps the dialog_gift_from_heaven layout and exposes its RelativeLayout root and
 * seven child views, among them a RecyclerView, as final fields. The inflate overloads end in
 * bind, which alone calls the private constructor after finding every child by id, so a built
 * instance never holds a null view. The object keeps no state beyond these references.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogGiftFromHeavenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMImageView ivBtnOneCommunication;

  @NonNull
  public final IMImageView ivClose;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RecyclerView rvJobSearch;

  @NonNull
  public final IMTextView tvDescription;

  @NonNull
  public final IMTextView tvTitle;

  /**
   * Receives views already checked by bind; being private, nothing else can pass a null here.
   */
  private DialogGiftFromHeavenBinding(@NonNull RelativeLayout rootView,
      @NonNull IMImageView ivBtnOneCommunication, @NonNull IMImageView ivClose,
      @NonNull RelativeLayout llContent, @NonNull RelativeLayout rlList,
      @NonNull RecyclerView rvJobSearch, @NonNull IMTextView tvDescription,
      @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.ivBtnOneCommunication = ivBtnOneCommunication;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.rlList = rlList;
    this.rvJobSearch = rvJobSearch;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftFromHeavenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftFromHeavenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to obtain layout params for the root; attachToRoot stays false so
    // the inflated root, not parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.dialog_gift_from_heaven, parent, false);
    // Attachment is done by addView afterwards, so a true flag with a null parent throws
    // NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftFromHeavenBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds its field name for the error message.
    int id;
    String missingId;
    // Each lookup sets missingId first, then breaks on null; with rv_job_search absent, four
    // lookups succeed and the thrown message ends in rvJobSearch.
    missingId: {
      id = R.id.iv_btn_one_communication;
      missingId = "ivBtnOneCommunication";
      // Matches rootView itself or any descendant with this id; a view of a different class causes
      // ClassCastException at the assignment, not a break.
      IMImageView ivBtnOneCommunication = rootView.findViewById(id);
      if (ivBtnOneCommunication == null) {
        break missingId;
      }

      id = R.id.iv_close;
      missingId = "ivClose";
      IMImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      missingId = "llContent";
      RelativeLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_list;
      missingId = "rlList";
      RelativeLayout rlList = rootView.findViewById(id);
      if (rlList == null) {
        break missingId;
      }

      id = R.id.rv_job_search;
      missingId = "rvJobSearch";
      RecyclerView rvJobSearch = rootView.findViewById(id);
      if (rvJobSearch == null) {
        break missingId;
      }

      id = R.id.tv_description;
      missingId = "tvDescription";
      IMTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      IMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only if all seven children were found; rootView must be a RelativeLayout or the cast
      // throws.
      return new DialogGiftFromHeavenBinding((RelativeLayout) rootView, ivBtnOneCommunication,
          ivClose, llContent, rlList, rvJobSearch, tvDescription, tvTitle);
    }
    // Only reached through a break, so missingId always names the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
