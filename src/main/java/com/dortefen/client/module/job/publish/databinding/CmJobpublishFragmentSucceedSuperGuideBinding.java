/*
 * Maps one inflated layout onto typed view references, so callers reach its widgets through final
 * fields instead of calling findViewById themselves. Both inflate overloads lead to bind. bind
 * looks up twenty required child views in a fixed order and stops at the first one that is absent.
 * If all twenty are present, it passes them to the private constructor. The holder keeps no other
 * state, and its references stay valid only as long as the inflated hierarchy they point into.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.module.job.publish.R;

/**
 * Holds a ScrollView root and twenty child views of the layout. bind is the only way to get an
 * instance, so every instance was built after each required id was found.
 */
public final class CmJobpublishFragmentSucceedSuperGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ScrollView rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is set once in the constructor from a lookup that bind has already checked
   * for null. Callers can therefore read these fields directly without testing them.
   */
  @NonNull
  public final TextView btnBottom;

  @NonNull
  public final View cmJobpublishBgContent;

  @NonNull
  public final ImageView cmJobpublishImageview;

  @NonNull
  public final TextView cmJobpublishOriginalPrice;

  @NonNull
  public final TextView cmJobpublishPrice;

  @NonNull
  public final TextView cmJobpublishSubTitle;

  @NonNull
  public final TextView cmJobpublishTitle;

  @NonNull
  public final TextView cmJobpublishTvDiscount;

  @NonNull
  public final LottieAnimationView lottieContentRight;

  @NonNull
  public final RelativeLayout rlChatSum;

  @NonNull
  public final RelativeLayout rlExposureTime;

  @NonNull
  public final SimpleDraweeView simdvContentLeft;

  @NonNull
  public final TextView tvChatCopywriting;

  @NonNull
  public final TextView tvChatPrice;

  @NonNull
  public final TextView tvChatSum;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvExposureDays;

  @NonNull
  public final TextView tvExposureGanji;

  @NonNull
  public final TextView tvExposurePrice;

  @NonNull
  public final TextView tvRightTopTitle;

  /**
   * Private, so callers cannot build a holder with null or mismatched views. Arguments follow the
   * order of the fields.
   */
  private CmJobpublishFragmentSucceedSuperGuideBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnBottom, @NonNull View cmJobpublishBgContent,
      @NonNull ImageView cmJobpublishImageview, @NonNull TextView cmJobpublishOriginalPrice,
      @NonNull TextView cmJobpublishPrice, @NonNull TextView cmJobpublishSubTitle,
      @NonNull TextView cmJobpublishTitle, @NonNull TextView cmJobpublishTvDiscount,
      @NonNull LottieAnimationView lottieContentRight, @NonNull RelativeLayout rlChatSum,
      @NonNull RelativeLayout rlExposureTime, @NonNull SimpleDraweeView simdvContentLeft,
      @NonNull TextView tvChatCopywriting, @NonNull TextView tvChatPrice,
      @NonNull TextView tvChatSum, @NonNull TextView tvContentTitle,
      @NonNull TextView tvExposureDays, @NonNull TextView tvExposureGanji,
      @NonNull TextView tvExposurePrice, @NonNull TextView tvRightTopTitle) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.cmJobpublishBgContent = cmJobpublishBgContent;
    this.cmJobpublishImageview = cmJobpublishImageview;
    this.cmJobpublishOriginalPrice = cmJobpublishOriginalPrice;
    this.cmJobpublishPrice = cmJobpublishPrice;
    this.cmJobpublishSubTitle = cmJobpublishSubTitle;
    this.cmJobpublishTitle = cmJobpublishTitle;
    this.cmJobpublishTvDiscount = cmJobpublishTvDiscount;
    this.lottieContentRight = lottieContentRight;
    this.rlChatSum = rlChatSum;
    this.rlExposureTime = rlExposureTime;
    this.simdvContentLeft = simdvContentLeft;
    this.tvChatCopywriting = tvChatCopywriting;
    this.tvChatPrice = tvChatPrice;
    this.tvChatSum = tvChatSum;
    this.tvContentTitle = tvContentTitle;
    this.tvExposureDays = tvExposureDays;
    this.tvExposureGanji = tvExposureGanji;
    this.tvExposurePrice = tvExposurePrice;
    this.tvRightTopTitle = tvRightTopTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same view object that was handed to bind, cast to ScrollView when the holder was
    // built.
    return rootView;
  }

  @NonNull
  public static CmJobpublishFragmentSucceedSuperGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root. The
    // new view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishFragmentSucceedSuperGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater create layout parameters
    // suited to that parent without adding the view yet.
    View root = inflater.inflate(R.layout.cm_jobpublish_fragment_succeed_super_guide, parent, false);
    // The view is added by hand only when asked. Passing true therefore requires a non-null
    // parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child view throws only after the root may already
    // sit in the parent.
    return bind(root);
  }

  @NonNull
  public static CmJobpublishFragmentSucceedSuperGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below. Because id is assigned before every lookup, it still holds the id that
    // failed.
    missingId: {
      id = R.id.btn_bottom;
      // findViewById searches rootView itself and its descendants. The result is cast to the
      // declared variable type, so a view of another class under this id fails with
      // ClassCastException.
      TextView btnBottom = rootView.findViewById(id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.cm_jobpublish_bg_content;
      View cmJobpublishBgContent = rootView.findViewById(id);
      if (cmJobpublishBgContent == null) {
        break missingId;
      }

      id = R.id.cm_jobpublish_imageview;
      ImageView cmJobpublishImageview = rootView.findViewById(id);
      if (cmJobpublishImageview == null) {
        break missingId;
      }

      id = R.id.cm_jobpublish_original_price;
      TextView cmJobpublishOriginalPrice = rootView.findViewById(id);
      if (cmJobpublishOriginalPrice == null) {
        break missingId;
      }

      id = R.id.cm_jobpublish_price;
      TextView cmJobpublishPrice = rootView.findViewById(id);
      if (cmJobpublishPrice == null) {
        break missingId;
      }

      id = R.id.cm_jobpublish_sub_title;
      TextView cmJobpublishSubTitle = rootView.findViewById(id);
      if (cmJobpublishSubTitle == null) {
        break missingId;
      }

      id = R.id.cm_jobpublish_title;
      TextView cmJobpublishTitle = rootView.findViewById(id);
      if (cmJobpublishTitle == null) {
        break missingId;
      }

      id = R.id.cm_jobpublish_tv_discount;
      TextView cmJobpublishTvDiscount = rootView.findViewById(id);
      if (cmJobpublishTvDiscount == null) {
        break missingId;
      }

      id = R.id.lottie_content_right;
      LottieAnimationView lottieContentRight = rootView.findViewById(id);
      if (lottieContentRight == null) {
        break missingId;
      }

      id = R.id.rl_chat_sum;
      RelativeLayout rlChatSum = rootView.findViewById(id);
      if (rlChatSum == null) {
        break missingId;
      }

      id = R.id.rl_exposure_time;
      RelativeLayout rlExposureTime = rootView.findViewById(id);
      if (rlExposureTime == null) {
        break missingId;
      }

      id = R.id.simdv_content_left;
      SimpleDraweeView simdvContentLeft = rootView.findViewById(id);
      if (simdvContentLeft == null) {
        break missingId;
      }

      id = R.id.tv_chat_copywriting;
      TextView tvChatCopywriting = rootView.findViewById(id);
      if (tvChatCopywriting == null) {
        break missingId;
      }

      id = R.id.tv_chat_price;
      TextView tvChatPrice = rootView.findViewById(id);
      if (tvChatPrice == null) {
        break missingId;
      }

      id = R.id.tv_chat_sum;
      TextView tvChatSum = rootView.findViewById(id);
      if (tvChatSum == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_exposure_days;
      TextView tvExposureDays = rootView.findViewById(id);
      if (tvExposureDays == null) {
        break missingId;
      }

      id = R.id.tv_exposure_ganji;
      TextView tvExposureGanji = rootView.findViewById(id);
      if (tvExposureGanji == null) {
        break missingId;
      }

      id = R.id.tv_exposure_price;
      TextView tvExposurePrice = rootView.findViewById(id);
      if (tvExposurePrice == null) {
        break missingId;
      }

      id = R.id.tv_right_top_title;
      TextView tvRightTopTitle = rootView.findViewById(id);
      if (tvRightTopTitle == null) {
        break missingId;
      }

      // The cast happens only after all twenty lookups succeed. Binding a root that is not a
      // ScrollView therefore fails here, not earlier.
      return new CmJobpublishFragmentSucceedSuperGuideBinding((ScrollView) rootView, btnBottom,
          cmJobpublishBgContent, cmJobpublishImageview, cmJobpublishOriginalPrice,
          cmJobpublishPrice, cmJobpublishSubTitle, cmJobpublishTitle, cmJobpublishTvDiscount,
          lottieContentRight, rlChatSum, rlExposureTime, simdvContentLeft, tvChatCopywriting,
          tvChatPrice, tvChatSum, tvContentTitle, tvExposureDays, tvExposureGanji, tvExposurePrice,
          tvRightTopTitle);
    }
    // Example: if btn_bottom is found but cm_jobpublish_bg_content is not, the loop breaks with id
    // still set to R.id.cm_jobpublish_bg_content. getResourceName then gives its full name in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even if later views are also absent. Nothing is
    // returned in this case, so callers never receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
