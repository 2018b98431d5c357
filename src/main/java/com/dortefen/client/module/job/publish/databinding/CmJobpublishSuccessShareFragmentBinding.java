/*
 * Binds the views of the cm_jobpublish_success_share_fragment layout to 24 public final fields
 * under an IMLinearLayout root, so callers reach each price, tip and share view without doing
 * their own lookups. Either inflate overload builds the tree and hands its top view to bind, and
 * bind can also be called alone on a tree that is already inflated. bind looks each view up by ID
 * in a fixed order and throws naming the first one not found, so a binding object exists only when
 * every field is non-null. The object only holds references and changes no view.
 */
package com.dortefen.client.module.job.publish.databinding;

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

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishSuccessShareFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed from View to
   * IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final TextView coinPriceDescTv;

  @NonNull
  public final TextView coinPriceTitleTv;

  @NonNull
  public final TextView coinPriceTv;

  @NonNull
  public final LinearLayout contentAverageContainer;

  @NonNull
  public final TextView contentCurrentTv;

  @NonNull
  public final RelativeLayout contentInsideContainer;

  @NonNull
  public final TextView contentNobleTv;

  @NonNull
  public final TextView contentPriceTv;

  @NonNull
  public final IMTextView guideShareTv;

  @NonNull
  public final RelativeLayout nobleTipContainer;

  @NonNull
  public final ImageView posterBtn;

  @NonNull
  public final IMLinearLayout publishSuccessLayout;

  @NonNull
  public final TextView refreshPriceDescTv;

  @NonNull
  public final TextView refreshPriceTitleTv;

  @NonNull
  public final TextView refreshPriceTv;

  @NonNull
  public final TextView resumePriceDescTv;

  @NonNull
  public final TextView resumePriceTitleTv;

  @NonNull
  public final TextView resumePriceTv;

  @NonNull
  public final ImageView socializeBtn;

  /**
   * Held as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View tipConetentDefaultContainer;

  @NonNull
  public final LinearLayout tipContentContainer;

  @NonNull
  public final ImageView tipImg;

  @NonNull
  public final TextView tipTitleTv;

  @NonNull
  public final ImageView wechatBtn;

  /**
   * Private, so the only way to get an instance is through bind, after all 24 lookups have
   * returned non-null views.
   */
  private CmJobpublishSuccessShareFragmentBinding(@NonNull IMLinearLayout rootView,
      @NonNull TextView coinPriceDescTv, @NonNull TextView coinPriceTitleTv,
      @NonNull TextView coinPriceTv, @NonNull LinearLayout contentAverageContainer,
      @NonNull TextView contentCurrentTv, @NonNull RelativeLayout contentInsideContainer,
      @NonNull TextView contentNobleTv, @NonNull TextView contentPriceTv,
      @NonNull IMTextView guideShareTv, @NonNull RelativeLayout nobleTipContainer,
      @NonNull ImageView posterBtn, @NonNull IMLinearLayout publishSuccessLayout,
      @NonNull TextView refreshPriceDescTv, @NonNull TextView refreshPriceTitleTv,
      @NonNull TextView refreshPriceTv, @NonNull TextView resumePriceDescTv,
      @NonNull TextView resumePriceTitleTv, @NonNull TextView resumePriceTv,
      @NonNull ImageView socializeBtn, @NonNull View tipConetentDefaultContainer,
      @NonNull LinearLayout tipContentContainer, @NonNull ImageView tipImg,
      @NonNull TextView tipTitleTv, @NonNull ImageView wechatBtn) {
    this.rootView = rootView;
    this.coinPriceDescTv = coinPriceDescTv;
    this.coinPriceTitleTv = coinPriceTitleTv;
    this.coinPriceTv = coinPriceTv;
    this.contentAverageContainer = contentAverageContainer;
    this.contentCurrentTv = contentCurrentTv;
    this.contentInsideContainer = contentInsideContainer;
    this.contentNobleTv = contentNobleTv;
    this.contentPriceTv = contentPriceTv;
    this.guideShareTv = guideShareTv;
    this.nobleTipContainer = nobleTipContainer;
    this.posterBtn = posterBtn;
    this.publishSuccessLayout = publishSuccessLayout;
    this.refreshPriceDescTv = refreshPriceDescTv;
    this.refreshPriceTitleTv = refreshPriceTitleTv;
    this.refreshPriceTv = refreshPriceTv;
    this.resumePriceDescTv = resumePriceDescTv;
    this.resumePriceTitleTv = resumePriceTitleTv;
    this.resumePriceTv = resumePriceTv;
    this.socializeBtn = socializeBtn;
    this.tipConetentDefaultContainer = tipConetentDefaultContainer;
    this.tipContentContainer = tipContentContainer;
    this.tipImg = tipImg;
    this.tipTitleTv = tipTitleTv;
    this.wechatBtn = wechatBtn;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishSuccessShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so the
    // caller must supply them when adding the view; nothing is attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishSuccessShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own top view; with true it would return parent, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.cm_jobpublish_success_share_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static CmJobpublishSuccessShareFragmentBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missing;
    // The labeled block lets each failed lookup jump straight to the throw below while missing
    // still holds that view's name; reaching the return at the end of the block means all 24
    // lookups succeeded.
    missingId: {
      // Lookups run in field order, so only the first absent view is reported: if coin_price_tv is
      // absent, the two lookups before it succeed, missing is "coinPriceTv" at the break, and the
      // message reads Missing required view with ID: coinPriceTv.
      missing = "coinPriceDescTv";
      TextView coinPriceDescTv = rootView.findViewById(R.id.coin_price_desc_tv);
      if (coinPriceDescTv == null) {
        break missingId;
      }

      missing = "coinPriceTitleTv";
      TextView coinPriceTitleTv = rootView.findViewById(R.id.coin_price_title_tv);
      if (coinPriceTitleTv == null) {
        break missingId;
      }

      missing = "coinPriceTv";
      TextView coinPriceTv = rootView.findViewById(R.id.coin_price_tv);
      if (coinPriceTv == null) {
        break missingId;
      }

      missing = "contentAverageContainer";
      LinearLayout contentAverageContainer = rootView.findViewById(R.id.content_average_container);
      if (contentAverageContainer == null) {
        break missingId;
      }

      missing = "contentCurrentTv";
      TextView contentCurrentTv = rootView.findViewById(R.id.content_current_tv);
      if (contentCurrentTv == null) {
        break missingId;
      }

      missing = "contentInsideContainer";
      RelativeLayout contentInsideContainer = rootView.findViewById(R.id.content_inside_container);
      if (contentInsideContainer == null) {
        break missingId;
      }

      missing = "contentNobleTv";
      TextView contentNobleTv = rootView.findViewById(R.id.content_noble_tv);
      if (contentNobleTv == null) {
        break missingId;
      }

      missing = "contentPriceTv";
      TextView contentPriceTv = rootView.findViewById(R.id.content_price_tv);
      if (contentPriceTv == null) {
        break missingId;
      }

      missing = "guideShareTv";
      IMTextView guideShareTv = rootView.findViewById(R.id.guide_share_tv);
      if (guideShareTv == null) {
        break missingId;
      }

      missing = "nobleTipContainer";
      RelativeLayout nobleTipContainer = rootView.findViewById(R.id.noble_tip_container);
      if (nobleTipContainer == null) {
        break missingId;
      }

      missing = "posterBtn";
      ImageView posterBtn = rootView.findViewById(R.id.poster_btn);
      if (posterBtn == null) {
        break missingId;
      }

      missing = "publishSuccessLayout";
      IMLinearLayout publishSuccessLayout = rootView.findViewById(R.id.publish_success_layout);
      if (publishSuccessLayout == null) {
        break missingId;
      }

      missing = "refreshPriceDescTv";
      TextView refreshPriceDescTv = rootView.findViewById(R.id.refresh_price_desc_tv);
      if (refreshPriceDescTv == null) {
        break missingId;
      }

      missing = "refreshPriceTitleTv";
      TextView refreshPriceTitleTv = rootView.findViewById(R.id.refresh_price_title_tv);
      if (refreshPriceTitleTv == null) {
        break missingId;
      }

      missing = "refreshPriceTv";
      TextView refreshPriceTv = rootView.findViewById(R.id.refresh_price_tv);
      if (refreshPriceTv == null) {
        break missingId;
      }

      missing = "resumePriceDescTv";
      TextView resumePriceDescTv = rootView.findViewById(R.id.resume_price_desc_tv);
      if (resumePriceDescTv == null) {
        break missingId;
      }

      missing = "resumePriceTitleTv";
      TextView resumePriceTitleTv = rootView.findViewById(R.id.resume_price_title_tv);
      if (resumePriceTitleTv == null) {
        break missingId;
      }

      missing = "resumePriceTv";
      TextView resumePriceTv = rootView.findViewById(R.id.resume_price_tv);
      if (resumePriceTv == null) {
        break missingId;
      }

      missing = "socializeBtn";
      ImageView socializeBtn = rootView.findViewById(R.id.socialize_btn);
      if (socializeBtn == null) {
        break missingId;
      }

      missing = "tipConetentDefaultContainer";
      // Assigned to a plain View, so a view of any class with this ID passes, whereas for the
      // typed lookups a view of the wrong class fails with ClassCastException at the assignment.
      View tipConetentDefaultContainer = rootView.findViewById(R.id.tip_conetent_default_container);
      if (tipConetentDefaultContainer == null) {
        break missingId;
      }

      missing = "tipContentContainer";
      LinearLayout tipContentContainer = rootView.findViewById(R.id.tip_content_container);
      if (tipContentContainer == null) {
        break missingId;
      }

      missing = "tipImg";
      ImageView tipImg = rootView.findViewById(R.id.tip_img);
      if (tipImg == null) {
        break missingId;
      }

      missing = "tipTitleTv";
      TextView tipTitleTv = rootView.findViewById(R.id.tip_title_tv);
      if (tipTitleTv == null) {
        break missingId;
      }

      missing = "wechatBtn";
      ImageView wechatBtn = rootView.findViewById(R.id.wechat_btn);
      if (wechatBtn == null) {
        break missingId;
      }

      // The root cast runs only after every lookup passes, so a tree whose top view is not an
      // IMLinearLayout fails here with ClassCastException instead of the missing-view error.
      return new CmJobpublishSuccessShareFragmentBinding((IMLinearLayout) rootView, coinPriceDescTv,
          coinPriceTitleTv, coinPriceTv, contentAverageContainer, contentCurrentTv,
          contentInsideContainer, contentNobleTv, contentPriceTv, guideShareTv, nobleTipContainer,
          posterBtn, publishSuccessLayout, refreshPriceDescTv, refreshPriceTitleTv, refreshPriceTv,
          resumePriceDescTv, resumePriceTitleTv, resumePriceTv, socializeBtn,
          tipConetentDefaultContainer, tipContentContainer, tipImg, tipTitleTv, wechatBtn);
    }
    // Reached only through a break; the message carries the field name, such as tipImg, rather
    // than the resource name tip_img, so map it back through the assignments above.
    throw new NullPointerException("Missing required view with ID: ".concat(missing));
  }
}
