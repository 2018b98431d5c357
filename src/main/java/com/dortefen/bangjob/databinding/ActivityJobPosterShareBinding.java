/*
 * Binds the seven views of the activity_job_poster_share layout to public final fields: four
 * TextViews, a head bar, a close image and a poster image. Both inflate methods lead to bind,
 * which resolves every ID in a fixed order. It builds an instance only when all seven are found
 * and throws otherwise, so no caller ever gets a partly bound object. The LinearLayout root stays
 * private behind getRoot.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;

public final class ActivityJobPosterShareBinding implements ViewBinding {
  /**
   * This is the same object bind received; because bind casts it, a root that is not a
   * LinearLayout fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShareQZone;

  @NonNull
  public final TextView btnShareQq;

  @NonNull
  public final TextView btnShareWeixin;

  @NonNull
  public final TextView btnShareWeixinZone;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final SimpleDraweeView imgPoster;

  private ActivityJobPosterShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnShareQZone, @NonNull TextView btnShareQq,
      @NonNull TextView btnShareWeixin, @NonNull TextView btnShareWeixinZone,
      @NonNull IMHeadBar headBar, @NonNull ImageView imgClose,
      @NonNull SimpleDraweeView imgPoster) {
    this.rootView = rootView;
    this.btnShareQZone = btnShareQZone;
    this.btnShareQq = btnShareQq;
    this.btnShareWeixin = btnShareWeixin;
    this.btnShareWeixinZone = btnShareWeixinZone;
    this.headBar = headBar;
    this.imgClose = imgClose;
    this.imgPoster = imgPoster;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobPosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container or
    // set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobPosterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand means bind always receives the layout's own root,
    // whereas an inflate that attaches would return the parent instead.
    View root = inflater.inflate(R.layout.activity_job_poster_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobPosterShareBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "btnShareQZone";
      // Each local variable's type sets the cast, so a view of a different class under this ID
      // throws ClassCastException here, not the NullPointerException below.
      TextView btnShareQZone = rootView.findViewById(R.id.btn_share_q_zone);
      if (btnShareQZone == null) {
        break missingId;
      }

      missingId = "btnShareQq";
      TextView btnShareQq = rootView.findViewById(R.id.btn_share_qq);
      if (btnShareQq == null) {
        break missingId;
      }

      missingId = "btnShareWeixin";
      TextView btnShareWeixin = rootView.findViewById(R.id.btn_share_weixin);
      if (btnShareWeixin == null) {
        break missingId;
      }

      missingId = "btnShareWeixinZone";
      TextView btnShareWeixinZone = rootView.findViewById(R.id.btn_share_weixin_zone);
      if (btnShareWeixinZone == null) {
        break missingId;
      }

      missingId = "headBar";
      IMHeadBar headBar = rootView.findViewById(R.id.head_bar);
      if (headBar == null) {
        break missingId;
      }

      missingId = "imgClose";
      ImageView imgClose = rootView.findViewById(R.id.img_close);
      if (imgClose == null) {
        break missingId;
      }

      missingId = "imgPoster";
      SimpleDraweeView imgPoster = rootView.findViewById(R.id.img_poster);
      if (imgPoster == null) {
        break missingId;
      }

      return new ActivityJobPosterShareBinding((LinearLayout) rootView, btnShareQZone, btnShareQq,
          btnShareWeixin, btnShareWeixinZone, headBar, imgClose, imgPoster);
    }
    // This line is reached only through a break, so missingId names the first field in lookup
    // order whose ID was not found. For example, a layout lacking both btn_share_qq and img_close
    // reports "btnShareQq".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
