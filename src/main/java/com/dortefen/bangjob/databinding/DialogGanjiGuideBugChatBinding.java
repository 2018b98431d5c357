/*
 * Gives typed access to thirteen views of the dialog_ganji_guide_bug_chat layout through public
 * final fields: a check box, an image view, a RecyclerView, two Space views, seven text views and
 * one plain View. The inflate overloads inflate the layout and pass its root to bind, which can
 * also be used on a tree inflated elsewhere. bind finds each view by id in the order the fields
 * are declared and constructs the binding only when all are present, so no field of a built
 * instance is null. The first absent id ends the search with an exception naming it, and getRoot
 * returns the ConstraintLayout at the top.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class DialogGanjiGuideBugChatBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ImageView imgBtnClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvChatTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNoPositionTips;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Space verticalBarSpace;

  /**
   * Declared as plain View, so the lookup accepts whatever widget type carries the
   * view_bottom_line id.
   */
  @NonNull
  public final View viewBottomLine;

  /**
   * Arguments arrive positionally from bind's call; swapping two of the seven same-typed TextViews
   * there would still compile but would assign the wrong views to those fields.
   */
  private DialogGanjiGuideBugChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull ImageView imgBtnClose,
      @NonNull RecyclerView recyclerView, @NonNull Space space, @NonNull TextView tvBottomTitle,
      @NonNull TextView tvBuyNow, @NonNull TextView tvChatTitle, @NonNull TextView tvMore,
      @NonNull TextView tvNoPositionTips, @NonNull TextView tvProtocol, @NonNull TextView tvTitle,
      @NonNull Space verticalBarSpace, @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.imgBtnClose = imgBtnClose;
    this.recyclerView = recyclerView;
    this.space = space;
    this.tvBottomTitle = tvBottomTitle;
    this.tvBuyNow = tvBuyNow;
    this.tvChatTitle = tvChatTitle;
    this.tvMore = tvMore;
    this.tvNoPositionTips = tvNoPositionTips;
    this.tvProtocol = tvProtocol;
    this.tvTitle = tvTitle;
    this.verticalBarSpace = verticalBarSpace;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGanjiGuideBugChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root without parent layout params, so the caller
    // has to place it in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGanjiGuideBugChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root itself; attaching,
    // when asked for, happens on the next line instead.
    View root = inflater.inflate(R.layout.dialog_ganji_guide_bug_chat, parent, false);
    // parent may be null only when attachToParent is false, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGanjiGuideBugChatBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.cb_protocol;
      // findViewById searches rootView and its descendants; a view that has this id but another
      // type fails with ClassCastException at this assignment, not with the missing-view error
      // below.
      CheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.img_btn_close;
      ImageView imgBtnClose = rootView.findViewById(id);
      if (imgBtnClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_bottom_title;
      TextView tvBottomTitle = rootView.findViewById(id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_now;
      TextView tvBuyNow = rootView.findViewById(id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_chat_title;
      TextView tvChatTitle = rootView.findViewById(id);
      if (tvChatTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_no_position_tips;
      TextView tvNoPositionTips = rootView.findViewById(id);
      if (tvNoPositionTips == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vertical_bar_space;
      Space verticalBarSpace = rootView.findViewById(id);
      if (verticalBarSpace == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned a view; the cast requires the layout root
      // to be a ConstraintLayout.
      return new DialogGanjiGuideBugChatBinding((ConstraintLayout) rootView, cbProtocol, imgBtnClose,
          recyclerView, space, tvBottomTitle, tvBuyNow, tvChatTitle, tvMore, tvNoPositionTips,
          tvProtocol, tvTitle, verticalBarSpace, viewBottomLine);
    }
    // For example, if the layout lacks tv_more, the seven earlier lookups succeed, id still holds
    // R.id.tv_more at the break, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
