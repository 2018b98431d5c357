/*
 * Turns the dialog_job_coin_sale layout into one object that holds its root and twenty-three child
 * views as typed, final fields. Both inflate overloads end in bind, which looks up each child by
 * resource ID in a fixed order. Only when every lookup succeeds does bind call the private
 * constructor, so a binding exists only when all children were found. A missing child ends bind
 * with a NullPointerException naming the first absent field, and a child of the wrong class fails
 * with a ClassCastException at its lookup.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.VerticalSwitcherTextView;

public final class DialogJobCoinSaleBinding implements ViewBinding {
  /**
   * The view passed to bind, already cast to IMRelativeLayout; it is kept private and reached only
   * through getRoot.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup that bind has
   * already checked for null, so none of them is null on a constructed binding.
   */
  @NonNull
  public final IMImageView close;

  @NonNull
  public final TextView recommendBuyCoinTv;

  @NonNull
  public final TextView recommendCoinCountTv;

  @NonNull
  public final TextView recommendCoinTimeTv;

  @NonNull
  public final RelativeLayout recommendContentContainer;

  @NonNull
  public final TextView recommendCurrentPriceTv;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final FrameLayout recommendTitleContainer;

  @NonNull
  public final TextView saleBuyCoinTv;

  @NonNull
  public final TextView saleCoinCountTv;

  @NonNull
  public final IMTextView saleCoinGzMsgTv;

  @NonNull
  public final IMTextView saleCoinMsgTv;

  @NonNull
  public final TextView saleCoinTimeTv;

  @NonNull
  public final IMTextView saleCoinTitleTv;

  @NonNull
  public final RelativeLayout saleContentContainer;

  @NonNull
  public final TextView saleCurrentPriceTv;

  @NonNull
  public final LinearLayout saleRankingContianer;

  @NonNull
  public final VerticalSwitcherTextView saleRankingListEnterTv;

  @NonNull
  public final TextView saleText;

  @NonNull
  public final FrameLayout saleTitleContainer;

  @NonNull
  public final IMLinearLayout tipLayout;

  @NonNull
  public final IMImageView topHeadIcon;

  @NonNull
  public final SimpleDraweeView topHeadbackground;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * argument; the constructor stores the references without further checks.
   */
  private DialogJobCoinSaleBinding(@NonNull IMRelativeLayout rootView, @NonNull IMImageView close,
      @NonNull TextView recommendBuyCoinTv, @NonNull TextView recommendCoinCountTv,
      @NonNull TextView recommendCoinTimeTv, @NonNull RelativeLayout recommendContentContainer,
      @NonNull TextView recommendCurrentPriceTv, @NonNull TextView recommendText,
      @NonNull FrameLayout recommendTitleContainer, @NonNull TextView saleBuyCoinTv,
      @NonNull TextView saleCoinCountTv, @NonNull IMTextView saleCoinGzMsgTv,
      @NonNull IMTextView saleCoinMsgTv, @NonNull TextView saleCoinTimeTv,
      @NonNull IMTextView saleCoinTitleTv, @NonNull RelativeLayout saleContentContainer,
      @NonNull TextView saleCurrentPriceTv, @NonNull LinearLayout saleRankingContianer,
      @NonNull VerticalSwitcherTextView saleRankingListEnterTv, @NonNull TextView saleText,
      @NonNull FrameLayout saleTitleContainer, @NonNull IMLinearLayout tipLayout,
      @NonNull IMImageView topHeadIcon, @NonNull SimpleDraweeView topHeadbackground) {
    this.rootView = rootView;
    this.close = close;
    this.recommendBuyCoinTv = recommendBuyCoinTv;
    this.recommendCoinCountTv = recommendCoinCountTv;
    this.recommendCoinTimeTv = recommendCoinTimeTv;
    this.recommendContentContainer = recommendContentContainer;
    this.recommendCurrentPriceTv = recommendCurrentPriceTv;
    this.recommendText = recommendText;
    this.recommendTitleContainer = recommendTitleContainer;
    this.saleBuyCoinTv = saleBuyCoinTv;
    this.saleCoinCountTv = saleCoinCountTv;
    this.saleCoinGzMsgTv = saleCoinGzMsgTv;
    this.saleCoinMsgTv = saleCoinMsgTv;
    this.saleCoinTimeTv = saleCoinTimeTv;
    this.saleCoinTitleTv = saleCoinTitleTv;
    this.saleContentContainer = saleContentContainer;
    this.saleCurrentPriceTv = saleCurrentPriceTv;
    this.saleRankingContianer = saleRankingContianer;
    this.saleRankingListEnterTv = saleRankingListEnterTv;
    this.saleText = saleText;
    this.saleTitleContainer = saleTitleContainer;
    this.tipLayout = tipLayout;
    this.topHeadIcon = topHeadIcon;
    this.topHeadbackground = topHeadbackground;
  }

  /**
   * Narrows the ViewBinding return type to IMRelativeLayout so callers get the root's concrete
   * type without a cast; it returns the same object on every call.
   */
  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent the inflater has
   * no container to build layout params from, so the root's layout_ attributes are not turned into
   * layout params.
   */
  @NonNull
  public static DialogJobCoinSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the view.
   */
  @NonNull
  public static DialogJobCoinSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's layout_
    // attributes; attachToRoot is fixed at false so the inflater returns the layout's own top view
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_job_coin_sale, parent, false);
    // Adding by hand after inflation keeps root pointing at the layout's top view, which bind
    // needs; with attachToParent false the caller must add getRoot() to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobCoinSaleBinding bind(@NonNull View rootView) {
    // Records the field name of the first missing view for the error message.
    int id;
    String missingId;
    // The lookups run in field-name order and each one overwrites missingId before it runs, so
    // when several views are missing only the earliest in this order is reported. Control reaches
    // the return inside the block only after all twenty-three lookups pass, and leaving the block
    // by a break always leads to the throw.
    missingId: {
      id = R.id.close;
      missingId = "close";
      // findViewById searches rootView and its descendants; the generic result is cast to the
      // declared local type on assignment, so a view with this ID but an unrelated class throws
      // ClassCastException rather than reaching the null check.
      IMImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.recommend_buy_coin_tv;
      missingId = "recommendBuyCoinTv";
      TextView recommendBuyCoinTv = rootView.findViewById(id);
      if (recommendBuyCoinTv == null) {
        break missingId;
      }

      id = R.id.recommend_coin_count_tv;
      missingId = "recommendCoinCountTv";
      TextView recommendCoinCountTv = rootView.findViewById(id);
      if (recommendCoinCountTv == null) {
        break missingId;
      }

      id = R.id.recommend_coin_time_tv;
      missingId = "recommendCoinTimeTv";
      TextView recommendCoinTimeTv = rootView.findViewById(id);
      if (recommendCoinTimeTv == null) {
        break missingId;
      }

      id = R.id.recommend_content_container;
      missingId = "recommendContentContainer";
      RelativeLayout recommendContentContainer = rootView.findViewById(id);
      if (recommendContentContainer == null) {
        break missingId;
      }

      id = R.id.recommend_current_price_tv;
      missingId = "recommendCurrentPriceTv";
      TextView recommendCurrentPriceTv = rootView.findViewById(id);
      if (recommendCurrentPriceTv == null) {
        break missingId;
      }

      id = R.id.recommend_text;
      missingId = "recommendText";
      TextView recommendText = rootView.findViewById(id);
      if (recommendText == null) {
        break missingId;
      }

      id = R.id.recommend_title_container;
      missingId = "recommendTitleContainer";
      FrameLayout recommendTitleContainer = rootView.findViewById(id);
      if (recommendTitleContainer == null) {
        break missingId;
      }

      id = R.id.sale_buy_coin_tv;
      missingId = "saleBuyCoinTv";
      TextView saleBuyCoinTv = rootView.findViewById(id);
      if (saleBuyCoinTv == null) {
        break missingId;
      }

      id = R.id.sale_coin_count_tv;
      missingId = "saleCoinCountTv";
      TextView saleCoinCountTv = rootView.findViewById(id);
      if (saleCoinCountTv == null) {
        break missingId;
      }

      id = R.id.sale_coin_gz_msg_tv;
      missingId = "saleCoinGzMsgTv";
      IMTextView saleCoinGzMsgTv = rootView.findViewById(id);
      if (saleCoinGzMsgTv == null) {
        break missingId;
      }

      id = R.id.sale_coin_msg_tv;
      missingId = "saleCoinMsgTv";
      IMTextView saleCoinMsgTv = rootView.findViewById(id);
      if (saleCoinMsgTv == null) {
        break missingId;
      }

      id = R.id.sale_coin_time_tv;
      missingId = "saleCoinTimeTv";
      TextView saleCoinTimeTv = rootView.findViewById(id);
      if (saleCoinTimeTv == null) {
        break missingId;
      }

      id = R.id.sale_coin_title_tv;
      missingId = "saleCoinTitleTv";
      IMTextView saleCoinTitleTv = rootView.findViewById(id);
      if (saleCoinTitleTv == null) {
        break missingId;
      }

      id = R.id.sale_content_container;
      missingId = "saleContentContainer";
      RelativeLayout saleContentContainer = rootView.findViewById(id);
      if (saleContentContainer == null) {
        break missingId;
      }

      id = R.id.sale_current_price_tv;
      missingId = "saleCurrentPriceTv";
      TextView saleCurrentPriceTv = rootView.findViewById(id);
      if (saleCurrentPriceTv == null) {
        break missingId;
      }

      id = R.id.sale_ranking_contianer;
      missingId = "saleRankingContianer";
      LinearLayout saleRankingContianer = rootView.findViewById(id);
      if (saleRankingContianer == null) {
        break missingId;
      }

      id = R.id.sale_ranking_list_enter_tv;
      missingId = "saleRankingListEnterTv";
      // The declared type is VerticalSwitcherTextView, so the view under
      // sale_ranking_list_enter_tv must be that class or a subclass for this assignment to
      // succeed.
      VerticalSwitcherTextView saleRankingListEnterTv = rootView.findViewById(id);
      if (saleRankingListEnterTv == null) {
        break missingId;
      }

      id = R.id.sale_text;
      missingId = "saleText";
      TextView saleText = rootView.findViewById(id);
      if (saleText == null) {
        break missingId;
      }

      id = R.id.sale_title_container;
      missingId = "saleTitleContainer";
      FrameLayout saleTitleContainer = rootView.findViewById(id);
      if (saleTitleContainer == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      missingId = "tipLayout";
      IMLinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.top_head_icon;
      missingId = "topHeadIcon";
      IMImageView topHeadIcon = rootView.findViewById(id);
      if (topHeadIcon == null) {
        break missingId;
      }

      id = R.id.top_headbackground;
      missingId = "topHeadbackground";
      SimpleDraweeView topHeadbackground = rootView.findViewById(id);
      if (topHeadbackground == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be an IMRelativeLayout or subclass;
      // otherwise a ClassCastException is thrown here even though all children were found.
      // Arguments follow the constructor's parameter order.
      return new DialogJobCoinSaleBinding((IMRelativeLayout) rootView, close, recommendBuyCoinTv,
          recommendCoinCountTv, recommendCoinTimeTv, recommendContentContainer,
          recommendCurrentPriceTv, recommendText, recommendTitleContainer, saleBuyCoinTv,
          saleCoinCountTv, saleCoinGzMsgTv, saleCoinMsgTv, saleCoinTimeTv, saleCoinTitleTv,
          saleContentContainer, saleCurrentPriceTv, saleRankingContianer, saleRankingListEnterTv,
          saleText, saleTitleContainer, tipLayout, topHeadIcon, topHeadbackground);
    }
    // Example: if sale_text is absent but all earlier lookups succeed, the block breaks at
    // saleText and the message reads Missing required view with ID: saleText, which is the Java
    // field name, not the resource name sale_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
