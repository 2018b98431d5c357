/*
 * Binds the screenshot share layout, a LinearLayout root, to eight views: three TextViews, an
 * IMHeadBar, an ImageView, two SimpleDraweeViews and an inner RelativeLayout. The one-argument
 * inflate delegates to the three-argument one, which inflates the layout and hands the root to
 * bind. bind looks up each id in a fixed order, leaves its labeled block at the first id not
 * found, and reports that id by resource name in a NullPointerException. Only a complete set of
 * eight views reaches the private constructor, and the root must pass the final LinearLayout cast.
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
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;

public final class ActivityScreenshotTemplateShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShareWeixin;

  @NonNull
  public final TextView btnShareWeixinZone;

  @NonNull
  public final IMHeadBar headBar;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final SimpleDraweeView imgQrcode;

  @NonNull
  public final SimpleDraweeView imgScreenshot;

  /**
   * A RelativeLayout found inside the tree, distinct from rootView, which is the outer
   * LinearLayout returned by getRoot.
   */
  @NonNull
  public final RelativeLayout layoutTemplateRoot;

  @NonNull
  public final TextView tvQrcodeDesc;

  /**
   * Parameters follow the alphabetical field order. The two SimpleDraweeView and three TextView
   * parameters are matched only by position, so swapping same-typed arguments compiles but wires
   * fields to the wrong views.
   */
  private ActivityScreenshotTemplateShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnShareWeixin, @NonNull TextView btnShareWeixinZone,
      @NonNull IMHeadBar headBar, @NonNull ImageView imgClose,
      @NonNull SimpleDraweeView imgQrcode, @NonNull SimpleDraweeView imgScreenshot,
      @NonNull RelativeLayout layoutTemplateRoot, @NonNull TextView tvQrcodeDesc) {
    this.rootView = rootView;
    this.btnShareWeixin = btnShareWeixin;
    this.btnShareWeixinZone = btnShareWeixinZone;
    this.headBar = headBar;
    this.imgClose = imgClose;
    this.imgQrcode = imgQrcode;
    this.imgScreenshot = imgScreenshot;
    this.layoutTemplateRoot = layoutTemplateRoot;
    this.tvQrcodeDesc = tvQrcodeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenshotTemplateShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenshotTemplateShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so root is the inflated LinearLayout rather
    // than parent, and bind can cast it.
    View root = inflater.inflate(R.layout.activity_screenshot_template_share, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenshotTemplateShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_share_weixin;
      TextView btnShareWeixin = rootView.findViewById(id);
      if (btnShareWeixin == null) {
        break missingId;
      }

      id = R.id.btn_share_weixin_zone;
      TextView btnShareWeixinZone = rootView.findViewById(id);
      if (btnShareWeixinZone == null) {
        break missingId;
      }

      id = R.id.head_bar;
      IMHeadBar headBar = rootView.findViewById(id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // img_qrcode and img_screenshot are both expected to be SimpleDraweeViews. A view with
      // either id that has some other type throws ClassCastException at the assignment instead of
      // breaking out.
      id = R.id.img_qrcode;
      SimpleDraweeView imgQrcode = rootView.findViewById(id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.img_screenshot;
      SimpleDraweeView imgScreenshot = rootView.findViewById(id);
      if (imgScreenshot == null) {
        break missingId;
      }

      id = R.id.layout_template_root;
      RelativeLayout layoutTemplateRoot = rootView.findViewById(id);
      if (layoutTemplateRoot == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_desc;
      TextView tvQrcodeDesc = rootView.findViewById(id);
      if (tvQrcodeDesc == null) {
        break missingId;
      }

      return new ActivityScreenshotTemplateShareBinding((LinearLayout) rootView, btnShareWeixin,
          btnShareWeixinZone, headBar, imgClose, imgQrcode, imgScreenshot, layoutTemplateRoot,
          tvQrcodeDesc);
    }
    // id still holds the failing lookup's id. For example, if only the last view is absent, seven
    // lookups succeed and the message names tv_qrcode_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
