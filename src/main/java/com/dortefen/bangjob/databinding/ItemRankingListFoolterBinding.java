/*
 * Binds the item_ranking_list_foolter layout: a RelativeLayout root with a single TextView child.
 * The inflate overloads create the view and pass it to bind, which returns an instance only when
 * that one id is found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ItemRankingListFoolterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imgItemRankingListFoolterToast;

  private ItemRankingListFoolterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView imgItemRankingListFoolterToast) {
    this.rootView = rootView;
    this.imgItemRankingListFoolterToast = imgItemRankingListFoolterToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingListFoolterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingListFoolterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only sets layout params; the addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ranking_list_foolter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingListFoolterBinding bind(@NonNull View rootView) {
    // missingId is set before the lookup so the throw can name the field. With one child, the only
    // name it can report is imgItemRankingListFoolterToast.
    String missingId;
    missingId: {
      missingId = "imgItemRankingListFoolterToast";
      TextView imgItemRankingListFoolterToast = (TextView) rootView.findViewById(R.id.img_item_ranking_list_foolter_toast);
      if (imgItemRankingListFoolterToast == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemRankingListFoolterBinding((RelativeLayout) rootView,
          imgItemRankingListFoolterToast);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
