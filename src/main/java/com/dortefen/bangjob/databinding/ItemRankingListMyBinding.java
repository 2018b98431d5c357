/*
 * Binds the item_ranking_list_my layout: a RelativeLayout root and thirteen children (one
 * SimpleDraweeView, one ImageView, two LinearLayouts, one nested RelativeLayout and eight
 * TextViews) held in final fields. The inflate overloads create the tree and pass it to bind. bind
 * resolves each id once, in a fixed order, and builds the instance only after all thirteen are
 * found, so a returned binding never holds a null field. A missing id stops binding at once with a
 * NullPointerException that names the first missing field; ids after it are not checked.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class ItemRankingListMyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is a separate object from rlItemRankingListMy,
   * which is found by id below the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imgItemRankingListMy;

  @NonNull
  public final ImageView imgItemRankingListMyIcon;

  @NonNull
  public final TextView indexItemRankingListMy;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llItemRankingListMy;

  @NonNull
  public final RelativeLayout rlItemRankingListMy;

  @NonNull
  public final TextView tvItemRankingListBrowser;

  @NonNull
  public final TextView tvItemRankingListBussiness;

  @NonNull
  public final TextView tvItemRankingListContent;

  @NonNull
  public final TextView tvItemRankingListDesc;

  @NonNull
  public final TextView tvItemRankingListInteresting;

  @NonNull
  public final TextView tvItemRankingListResume;

  @NonNull
  public final TextView tvItemRankingListTitle;

  /**
   * Private, so every instance comes from bind after its null checks; the constructor only stores
   * the references.
   */
  private ItemRankingListMyBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imgItemRankingListMy, @NonNull ImageView imgItemRankingListMyIcon,
      @NonNull TextView indexItemRankingListMy, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llItemRankingListMy, @NonNull RelativeLayout rlItemRankingListMy,
      @NonNull TextView tvItemRankingListBrowser, @NonNull TextView tvItemRankingListBussiness,
      @NonNull TextView tvItemRankingListContent, @NonNull TextView tvItemRankingListDesc,
      @NonNull TextView tvItemRankingListInteresting, @NonNull TextView tvItemRankingListResume,
      @NonNull TextView tvItemRankingListTitle) {
    this.rootView = rootView;
    this.imgItemRankingListMy = imgItemRankingListMy;
    this.imgItemRankingListMyIcon = imgItemRankingListMyIcon;
    this.indexItemRankingListMy = indexItemRankingListMy;
    this.llContainer = llContainer;
    this.llItemRankingListMy = llItemRankingListMy;
    this.rlItemRankingListMy = rlItemRankingListMy;
    this.tvItemRankingListBrowser = tvItemRankingListBrowser;
    this.tvItemRankingListBussiness = tvItemRankingListBussiness;
    this.tvItemRankingListContent = tvItemRankingListContent;
    this.tvItemRankingListDesc = tvItemRankingListDesc;
    this.tvItemRankingListInteresting = tvItemRankingListInteresting;
    this.tvItemRankingListResume = tvItemRankingListResume;
    this.tvItemRankingListTitle = tvItemRankingListTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingListMyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingListMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_ranking_list_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and detached paths go through the same bind checks.
    return bind(root);
  }

  @NonNull
  public static ItemRankingListMyBinding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so the exception names the missing view.
    String missingId;
    // Any failed check breaks to the throw after this block, and only passing all thirteen checks
    // reaches the return. For example, a layout without R.id.ll_container passes three checks and
    // then reports "llContainer".
    missingId: {
      missingId = "imgItemRankingListMy";
      // If a view with this id has a different class, the cast throws ClassCastException instead
      // of the missing-id exception. The same holds for every cast below.
      SimpleDraweeView imgItemRankingListMy = (SimpleDraweeView) rootView.findViewById(R.id.img_item_ranking_list_my);
      if (imgItemRankingListMy == null) {
        break missingId;
      }

      missingId = "imgItemRankingListMyIcon";
      ImageView imgItemRankingListMyIcon = (ImageView) rootView.findViewById(R.id.img_item_ranking_list_my_icon);
      if (imgItemRankingListMyIcon == null) {
        break missingId;
      }

      missingId = "indexItemRankingListMy";
      // The resource id has a double underscore while the field name does not. A failure here
      // reports the field name, indexItemRankingListMy.
      TextView indexItemRankingListMy = (TextView) rootView.findViewById(R.id.index__item_ranking_list_my);
      if (indexItemRankingListMy == null) {
        break missingId;
      }

      missingId = "llContainer";
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missingId;
      }

      missingId = "llItemRankingListMy";
      LinearLayout llItemRankingListMy = (LinearLayout) rootView.findViewById(R.id.ll_item_ranking_list_my);
      if (llItemRankingListMy == null) {
        break missingId;
      }

      missingId = "rlItemRankingListMy";
      RelativeLayout rlItemRankingListMy = (RelativeLayout) rootView.findViewById(R.id.rl_item_ranking_list_my);
      if (rlItemRankingListMy == null) {
        break missingId;
      }

      missingId = "tvItemRankingListBrowser";
      TextView tvItemRankingListBrowser = (TextView) rootView.findViewById(R.id.tv_item_ranking_list_browser);
      if (tvItemRankingListBrowser == null) {
        break missingId;
      }

      missingId = "tvItemRankingListBussiness";
      TextView tvItemRankingListBussiness = (TextView) rootView.findViewById(R.id.tv_item_ranking_list_bussiness);
      if (tvItemRankingListBussiness == null) {
        break missingId;
      }

      missingId = "tvItemRankingListContent";
      TextView tvItemRankingListContent = (TextView) rootView.findViewById(R.id.tv_item_ranking_list_content);
      if (tvItemRankingListContent == null) {
        break missingId;
      }

      missingId = "tvItemRankingListDesc";
      TextView tvItemRankingListDesc = (TextView) rootView.findViewById(R.id.tv_item_ranking_list_desc);
      if (tvItemRankingListDesc == null) {
        break missingId;
      }

      missingId = "tvItemRankingListInteresting";
      TextView tvItemRankingListInteresting = (TextView) rootView.findViewById(R.id.tv_item_ranking_list_interesting);
      if (tvItemRankingListInteresting == null) {
        break missingId;
      }

      missingId = "tvItemRankingListResume";
      TextView tvItemRankingListResume = (TextView) rootView.findViewById(R.id.tv_item_ranking_list_resume);
      if (tvItemRankingListResume == null) {
        break missingId;
      }

      missingId = "tvItemRankingListTitle";
      TextView tvItemRankingListTitle = (TextView) rootView.findViewById(R.id.tv_item_ranking_list_title);
      if (tvItemRankingListTitle == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a root that is not a
      // RelativeLayout fails with ClassCastException here rather than with the missing-id message.
      return new ItemRankingListMyBinding((RelativeLayout) rootView, imgItemRankingListMy,
          imgItemRankingListMyIcon, indexItemRankingListMy, llContainer, llItemRankingListMy,
          rlItemRankingListMy, tvItemRankingListBrowser, tvItemRankingListBussiness,
          tvItemRankingListContent, tvItemRankingListDesc, tvItemRankingListInteresting,
          tvItemRankingListResume, tvItemRankingListTitle);
    }
    // Reached only through a break. The message names the one field whose lookup returned null
    // first, even if more ids are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
