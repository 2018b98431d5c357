/*
 * Inflates the dialog_genius_strategy layout, or wraps an already inflated copy, and exposes its
 * LinearLayout root plus thirteen child views as final fields. Both inflate overloads end in bind,
 * which finds every child by id and is the only caller of the private constructor, so a built
 * instance never holds a null view. Callers show getRoot and reach the widgets through the public
 * fields; the object keeps no other state.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMCustomFlowLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogGeniusStrategyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMCustomFlowLayout flTab1;

  @NonNull
  public final IMCustomFlowLayout flTab2;

  @NonNull
  public final IMImageView ivBtnOneCommunication;

  @NonNull
  public final IMImageView ivClose;

  @NonNull
  public final SimpleDraweeView ivHeadIcon;

  @NonNull
  public final IMLinearLayout llContent;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final IMTextView tvActive;

  @NonNull
  public final IMTextView tvBrowse;

  @NonNull
  public final IMTextView tvDelivery;

  @NonNull
  public final IMTextView tvDescription;

  @NonNull
  public final IMTextView tvInfo;

  @NonNull
  public final IMTextView tvUsername;

  private DialogGeniusStrategyBinding(@NonNull LinearLayout rootView,
      @NonNull IMCustomFlowLayout flTab1, @NonNull IMCustomFlowLayout flTab2,
      @NonNull IMImageView ivBtnOneCommunication, @NonNull IMImageView ivClose,
      @NonNull SimpleDraweeView ivHeadIcon, @NonNull IMLinearLayout llContent,
      @NonNull LinearLayout rlContent, @NonNull IMTextView tvActive, @NonNull IMTextView tvBrowse,
      @NonNull IMTextView tvDelivery, @NonNull IMTextView tvDescription, @NonNull IMTextView tvInfo,
      @NonNull IMTextView tvUsername) {
    this.rootView = rootView;
    this.flTab1 = flTab1;
    this.flTab2 = flTab2;
    this.ivBtnOneCommunication = ivBtnOneCommunication;
    this.ivClose = ivClose;
    this.ivHeadIcon = ivHeadIcon;
    this.llContent = llContent;
    this.rlContent = rlContent;
    this.tvActive = tvActive;
    this.tvBrowse = tvBrowse;
    this.tvDelivery = tvDelivery;
    this.tvDescription = tvDescription;
    this.tvInfo = tvInfo;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGeniusStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGeniusStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root rather than
    // parent; a non-null parent still lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.dialog_genius_strategy, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGeniusStrategyBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds its field name for the error message.
    int id;
    String missingId;
    // Lookups run in field order and leave the block at the first null, so only the first missing
    // view is reported; e.g. if tv_info is absent, the eleven earlier lookups succeed and the
    // message ends in tvInfo.
    missingId: {
      id = R.id.fl_tab1;
      missingId = "flTab1";
      // findViewById searches rootView and its descendants; the assignment casts to the local's
      // type, so a view of another class under this id throws ClassCastException instead of
      // breaking out.
      IMCustomFlowLayout flTab1 = rootView.findViewById(id);
      if (flTab1 == null) {
        break missingId;
      }

      id = R.id.fl_tab2;
      missingId = "flTab2";
      IMCustomFlowLayout flTab2 = rootView.findViewById(id);
      if (flTab2 == null) {
        break missingId;
      }

      id = R.id.iv_btn_one_communication;
      missingId = "ivBtnOneCommunication";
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

      id = R.id.iv_head_icon;
      missingId = "ivHeadIcon";
      SimpleDraweeView ivHeadIcon = rootView.findViewById(id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      missingId = "llContent";
      IMLinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_content;
      missingId = "rlContent";
      LinearLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_active;
      missingId = "tvActive";
      IMTextView tvActive = rootView.findViewById(id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_browse;
      missingId = "tvBrowse";
      IMTextView tvBrowse = rootView.findViewById(id);
      if (tvBrowse == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      missingId = "tvDelivery";
      IMTextView tvDelivery = rootView.findViewById(id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_description;
      missingId = "tvDescription";
      IMTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_info;
      missingId = "tvInfo";
      IMTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_username;
      missingId = "tvUsername";
      IMTextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views; the root is cast after the
      // children, so a root of the wrong type fails here with ClassCastException.
      return new DialogGeniusStrategyBinding((LinearLayout) rootView, flTab1, flTab2,
          ivBtnOneCommunication, ivClose, ivHeadIcon, llContent, rlContent, tvActive, tvBrowse,
          tvDelivery, tvDescription, tvInfo, tvUsername);
    }
    // Reached only by a break, with missingId naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
