/*
 * Gives typed access to the views of cm_jobpublish_select_model_act, a RelativeLayout screen with
 * a cancel image, three image-and-text pairs with their containers, and a description text. The
 * two inflate overloads create the layout without attaching it, add it to a parent only on
 * request, and pass the root to bind. bind checks twelve ids in order, storing each field name in
 * missingId before its lookup so that a failure reports exactly which view the layout lacks. The
 * resulting object only stores references.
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

import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishSelectModelActBinding implements ViewBinding {
  /**
   * Private. Callers use getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView fullTimePublishButton;

  @NonNull
  public final TextView fullTimePublishText;

  @NonNull
  public final ImageView livePusherButton;

  @NonNull
  public final LinearLayout livePusherButtonLl;

  @NonNull
  public final TextView livePusherText;

  @NonNull
  public final LinearLayout livePusherTextLl;

  @NonNull
  public final ImageView partTimePublishButton;

  @NonNull
  public final TextView partTimePublishText;

  @NonNull
  public final LinearLayout publishButtonContainerLl;

  @NonNull
  public final TextView publishDescTv;

  @NonNull
  public final RelativeLayout publishSelectBackground;

  /**
   * Private, and reached only from bind with twelve views that have all passed their null checks.
   */
  private CmJobpublishSelectModelActBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancel, @NonNull ImageView fullTimePublishButton,
      @NonNull TextView fullTimePublishText, @NonNull ImageView livePusherButton,
      @NonNull LinearLayout livePusherButtonLl, @NonNull TextView livePusherText,
      @NonNull LinearLayout livePusherTextLl, @NonNull ImageView partTimePublishButton,
      @NonNull TextView partTimePublishText, @NonNull LinearLayout publishButtonContainerLl,
      @NonNull TextView publishDescTv, @NonNull RelativeLayout publishSelectBackground) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fullTimePublishButton = fullTimePublishButton;
    this.fullTimePublishText = fullTimePublishText;
    this.livePusherButton = livePusherButton;
    this.livePusherButtonLl = livePusherButtonLl;
    this.livePusherText = livePusherText;
    this.livePusherTextLl = livePusherTextLl;
    this.partTimePublishButton = partTimePublishButton;
    this.partTimePublishText = partTimePublishText;
    this.publishButtonContainerLl = publishButtonContainerLl;
    this.publishDescTv = publishDescTv;
    this.publishSelectBackground = publishSelectBackground;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobpublishSelectModelActBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishSelectModelActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns this layout's root. Attaching is done separately, so
    // bind never receives the parent instead.
    View root = inflater.inflate(R.layout.cm_jobpublish_select_model_act, parent, false);
    // Callers that pass true must also pass a parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishSelectModelActBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the field name of the first missing view.
    int id;
    String missingId;
    // missingId uses the Java field spelling, not the resource id, so the view
    // fullTime_publish_button is reported as fullTimePublishButton. Example: a layout without
    // live_pusher_text_ll stops at the seventh lookup, the message ends in livePusherTextLl, and
    // the last five lookups are skipped.
    missingId: {
      id = R.id.cancel;
      missingId = "cancel";
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fullTime_publish_button;
      missingId = "fullTimePublishButton";
      ImageView fullTimePublishButton = rootView.findViewById(id);
      if (fullTimePublishButton == null) {
        break missingId;
      }

      id = R.id.fullTime_publish_text;
      missingId = "fullTimePublishText";
      TextView fullTimePublishText = rootView.findViewById(id);
      if (fullTimePublishText == null) {
        break missingId;
      }

      id = R.id.live_pusher_button;
      missingId = "livePusherButton";
      ImageView livePusherButton = rootView.findViewById(id);
      if (livePusherButton == null) {
        break missingId;
      }

      id = R.id.live_pusher_button_ll;
      missingId = "livePusherButtonLl";
      LinearLayout livePusherButtonLl = rootView.findViewById(id);
      if (livePusherButtonLl == null) {
        break missingId;
      }

      id = R.id.live_pusher_text;
      missingId = "livePusherText";
      TextView livePusherText = rootView.findViewById(id);
      if (livePusherText == null) {
        break missingId;
      }

      id = R.id.live_pusher_text_ll;
      missingId = "livePusherTextLl";
      LinearLayout livePusherTextLl = rootView.findViewById(id);
      if (livePusherTextLl == null) {
        break missingId;
      }

      id = R.id.partTime_publish_button;
      missingId = "partTimePublishButton";
      ImageView partTimePublishButton = rootView.findViewById(id);
      if (partTimePublishButton == null) {
        break missingId;
      }

      id = R.id.partTime_publish_text;
      missingId = "partTimePublishText";
      TextView partTimePublishText = rootView.findViewById(id);
      if (partTimePublishText == null) {
        break missingId;
      }

      id = R.id.publish_button_container_ll;
      missingId = "publishButtonContainerLl";
      LinearLayout publishButtonContainerLl = rootView.findViewById(id);
      if (publishButtonContainerLl == null) {
        break missingId;
      }

      id = R.id.publish_desc_tv;
      missingId = "publishDescTv";
      TextView publishDescTv = rootView.findViewById(id);
      if (publishDescTv == null) {
        break missingId;
      }

      id = R.id.publish_select_background;
      missingId = "publishSelectBackground";
      RelativeLayout publishSelectBackground = rootView.findViewById(id);
      if (publishSelectBackground == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The cast of rootView to RelativeLayout comes last,
      // so a wrong root type throws a ClassCastException rather than the missing-view error.
      return new CmJobpublishSelectModelActBinding((RelativeLayout) rootView, cancel,
          fullTimePublishButton, fullTimePublishText, livePusherButton, livePusherButtonLl,
          livePusherText, livePusherTextLl, partTimePublishButton, partTimePublishText,
          publishButtonContainerLl, publishDescTv, publishSelectBackground);
    }
    // Reached only through a break, with missingId naming the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
