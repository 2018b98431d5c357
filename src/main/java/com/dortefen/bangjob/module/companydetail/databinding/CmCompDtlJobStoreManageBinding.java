/*
 * Holds typed references to the views of the cm_comp_dtl_job_store_manage layout, whose root is a
 * LinearLayout. Callers get an instance from inflate, which inflates the layout and hands the root
 * to bind, or from bind directly on a root inflated elsewhere. bind looks up every required child
 * by id and passes them all to the private constructor, so an instance exists only when each view
 * was found. A missing view raises NullPointerException naming its resource, and getRoot returns
 * the root for use as a content view or child.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlJobStoreManageBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class; it is reachable only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and filled once by the constructor from a non-null lookup in bind,
   * so callers can use them without null checks for the binding's lifetime.
   */
  @NonNull
  public final CardView cvSubtitleStore;

  /**
   * IMHeadBar and IMScrollView come from the shared uicomponents module, not from the platform
   * widget set.
   */
  @NonNull
  public final IMHeadBar headbarStore;

  @NonNull
  public final ImageView ivIntroduceStore;

  @NonNull
  public final LinearLayout layoutAddressStore;

  @NonNull
  public final FrameLayout layoutAmbienceStore;

  @NonNull
  public final IMScrollView layoutCompScrollView;

  @NonNull
  public final FrameLayout layoutDoorpStore;

  @NonNull
  public final FrameLayout layoutDormStore;

  @NonNull
  public final LinearLayout layoutNameStore;

  @NonNull
  public final LinearLayout layoutPhotoStore;

  @NonNull
  public final LinearLayout layoutScaleStore;

  @NonNull
  public final LinearLayout layoutTypeStore;

  /**
   * The three SimpleDraweeView fields are Fresco image views, which load their pictures through
   * that library.
   */
  @NonNull
  public final SimpleDraweeView sdAmbienceStore;

  @NonNull
  public final SimpleDraweeView sdDoorphotoStore;

  @NonNull
  public final SimpleDraweeView sdDormStore;

  /**
   * The fifteen TextView fields, like all fields here, match layout ids of the same name in snake
   * case, so renaming an id means changing its lookup in bind and this field together.
   */
  @NonNull
  public final TextView tvAddressStore;

  @NonNull
  public final TextView tvAddressStoreName;

  @NonNull
  public final TextView tvAmbienceStore;

  @NonNull
  public final TextView tvDoorphotoStore;

  @NonNull
  public final TextView tvDormStore;

  @NonNull
  public final TextView tvIntroduceStore;

  @NonNull
  public final TextView tvIntroduceStoreName;

  @NonNull
  public final TextView tvNameStore;

  @NonNull
  public final TextView tvNameStoreName;

  @NonNull
  public final TextView tvPhotoStoreName;

  @NonNull
  public final TextView tvScaleStore;

  @NonNull
  public final TextView tvScaleStoreName;

  @NonNull
  public final TextView tvSubtitleStore;

  @NonNull
  public final TextView tvTypeStore;

  @NonNull
  public final TextView tvTypeStoreName;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance. It only
   * stores its arguments, in the same order as the field list.
   */
  private CmCompDtlJobStoreManageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvSubtitleStore, @NonNull IMHeadBar headbarStore,
      @NonNull ImageView ivIntroduceStore, @NonNull LinearLayout layoutAddressStore,
      @NonNull FrameLayout layoutAmbienceStore, @NonNull IMScrollView layoutCompScrollView,
      @NonNull FrameLayout layoutDoorpStore, @NonNull FrameLayout layoutDormStore,
      @NonNull LinearLayout layoutNameStore, @NonNull LinearLayout layoutPhotoStore,
      @NonNull LinearLayout layoutScaleStore, @NonNull LinearLayout layoutTypeStore,
      @NonNull SimpleDraweeView sdAmbienceStore, @NonNull SimpleDraweeView sdDoorphotoStore,
      @NonNull SimpleDraweeView sdDormStore, @NonNull TextView tvAddressStore,
      @NonNull TextView tvAddressStoreName, @NonNull TextView tvAmbienceStore,
      @NonNull TextView tvDoorphotoStore, @NonNull TextView tvDormStore,
      @NonNull TextView tvIntroduceStore, @NonNull TextView tvIntroduceStoreName,
      @NonNull TextView tvNameStore, @NonNull TextView tvNameStoreName,
      @NonNull TextView tvPhotoStoreName, @NonNull TextView tvScaleStore,
      @NonNull TextView tvScaleStoreName, @NonNull TextView tvSubtitleStore,
      @NonNull TextView tvTypeStore, @NonNull TextView tvTypeStoreName) {
    this.rootView = rootView;
    this.cvSubtitleStore = cvSubtitleStore;
    this.headbarStore = headbarStore;
    this.ivIntroduceStore = ivIntroduceStore;
    this.layoutAddressStore = layoutAddressStore;
    this.layoutAmbienceStore = layoutAmbienceStore;
    this.layoutCompScrollView = layoutCompScrollView;
    this.layoutDoorpStore = layoutDoorpStore;
    this.layoutDormStore = layoutDormStore;
    this.layoutNameStore = layoutNameStore;
    this.layoutPhotoStore = layoutPhotoStore;
    this.layoutScaleStore = layoutScaleStore;
    this.layoutTypeStore = layoutTypeStore;
    this.sdAmbienceStore = sdAmbienceStore;
    this.sdDoorphotoStore = sdDoorphotoStore;
    this.sdDormStore = sdDormStore;
    this.tvAddressStore = tvAddressStore;
    this.tvAddressStoreName = tvAddressStoreName;
    this.tvAmbienceStore = tvAmbienceStore;
    this.tvDoorphotoStore = tvDoorphotoStore;
    this.tvDormStore = tvDormStore;
    this.tvIntroduceStore = tvIntroduceStore;
    this.tvIntroduceStoreName = tvIntroduceStoreName;
    this.tvNameStore = tvNameStore;
    this.tvNameStoreName = tvNameStoreName;
    this.tvPhotoStoreName = tvPhotoStoreName;
    this.tvScaleStore = tvScaleStore;
    this.tvScaleStoreName = tvScaleStoreName;
    this.tvSubtitleStore = tvSubtitleStore;
    this.tvTypeStore = tvTypeStore;
    this.tvTypeStoreName = tvTypeStoreName;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, for example for setContentView or for
   * adding to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters from the XML are not applied and
   * nothing is attached.
   */
  @NonNull
  public static CmCompDtlJobStoreManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlJobStoreManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params for the parent's type,
    // while the attach waits for the step below.
    View root = inflater.inflate(R.layout.cm_comp_dtl_job_store_manage, parent, false);
    // With attachToParent true the caller must pass a non-null parent; a null one fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws when the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, such as a root inflated elsewhere;
   * findViewById searches the whole subtree, so nested children are found. The root itself must be
   * a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static CmCompDtlJobStoreManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so leaving the block early keeps the id of the first missing
    // view for the error message below. Lookups run in alphabetical field order.
    missingId: {
      id = R.id.cv_subtitle_store;
      CardView cvSubtitleStore = rootView.findViewById(id);
      if (cvSubtitleStore == null) {
        break missingId;
      }

      id = R.id.headbar_store;
      // Every step repeats the same pattern: set id, look it up, break on null. The typed local
      // compiles without a cast because findViewById is generic.
      IMHeadBar headbarStore = rootView.findViewById(id);
      if (headbarStore == null) {
        break missingId;
      }

      id = R.id.iv_introduce_store;
      ImageView ivIntroduceStore = rootView.findViewById(id);
      if (ivIntroduceStore == null) {
        break missingId;
      }

      id = R.id.layout_address_store;
      LinearLayout layoutAddressStore = rootView.findViewById(id);
      if (layoutAddressStore == null) {
        break missingId;
      }

      id = R.id.layout_ambience_store;
      FrameLayout layoutAmbienceStore = rootView.findViewById(id);
      if (layoutAmbienceStore == null) {
        break missingId;
      }

      id = R.id.layout_comp_scroll_view;
      IMScrollView layoutCompScrollView = rootView.findViewById(id);
      if (layoutCompScrollView == null) {
        break missingId;
      }

      id = R.id.layout_doorp_store;
      FrameLayout layoutDoorpStore = rootView.findViewById(id);
      if (layoutDoorpStore == null) {
        break missingId;
      }

      id = R.id.layout_dorm_store;
      FrameLayout layoutDormStore = rootView.findViewById(id);
      if (layoutDormStore == null) {
        break missingId;
      }

      id = R.id.layout_name_store;
      LinearLayout layoutNameStore = rootView.findViewById(id);
      if (layoutNameStore == null) {
        break missingId;
      }

      id = R.id.layout_photo_store;
      LinearLayout layoutPhotoStore = rootView.findViewById(id);
      if (layoutPhotoStore == null) {
        break missingId;
      }

      id = R.id.layout_scale_store;
      LinearLayout layoutScaleStore = rootView.findViewById(id);
      if (layoutScaleStore == null) {
        break missingId;
      }

      id = R.id.layout_type_store;
      LinearLayout layoutTypeStore = rootView.findViewById(id);
      if (layoutTypeStore == null) {
        break missingId;
      }

      id = R.id.sd_ambience_store;
      SimpleDraweeView sdAmbienceStore = rootView.findViewById(id);
      if (sdAmbienceStore == null) {
        break missingId;
      }

      id = R.id.sd_doorphoto_store;
      SimpleDraweeView sdDoorphotoStore = rootView.findViewById(id);
      if (sdDoorphotoStore == null) {
        break missingId;
      }

      id = R.id.sd_dorm_store;
      SimpleDraweeView sdDormStore = rootView.findViewById(id);
      if (sdDormStore == null) {
        break missingId;
      }

      id = R.id.tv_address_store;
      TextView tvAddressStore = rootView.findViewById(id);
      if (tvAddressStore == null) {
        break missingId;
      }

      id = R.id.tv_address_store_name;
      TextView tvAddressStoreName = rootView.findViewById(id);
      if (tvAddressStoreName == null) {
        break missingId;
      }

      id = R.id.tv_ambience_store;
      TextView tvAmbienceStore = rootView.findViewById(id);
      if (tvAmbienceStore == null) {
        break missingId;
      }

      id = R.id.tv_doorphoto_store;
      TextView tvDoorphotoStore = rootView.findViewById(id);
      if (tvDoorphotoStore == null) {
        break missingId;
      }

      id = R.id.tv_dorm_store;
      TextView tvDormStore = rootView.findViewById(id);
      if (tvDormStore == null) {
        break missingId;
      }

      id = R.id.tv_introduce_store;
      TextView tvIntroduceStore = rootView.findViewById(id);
      if (tvIntroduceStore == null) {
        break missingId;
      }

      id = R.id.tv_introduce_store_name;
      TextView tvIntroduceStoreName = rootView.findViewById(id);
      if (tvIntroduceStoreName == null) {
        break missingId;
      }

      id = R.id.tv_name_store;
      TextView tvNameStore = rootView.findViewById(id);
      if (tvNameStore == null) {
        break missingId;
      }

      id = R.id.tv_name_store_name;
      TextView tvNameStoreName = rootView.findViewById(id);
      if (tvNameStoreName == null) {
        break missingId;
      }

      id = R.id.tv_photo_store_name;
      TextView tvPhotoStoreName = rootView.findViewById(id);
      if (tvPhotoStoreName == null) {
        break missingId;
      }

      id = R.id.tv_scale_store;
      TextView tvScaleStore = rootView.findViewById(id);
      if (tvScaleStore == null) {
        break missingId;
      }

      id = R.id.tv_scale_store_name;
      TextView tvScaleStoreName = rootView.findViewById(id);
      if (tvScaleStoreName == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_store;
      TextView tvSubtitleStore = rootView.findViewById(id);
      if (tvSubtitleStore == null) {
        break missingId;
      }

      id = R.id.tv_type_store;
      TextView tvTypeStore = rootView.findViewById(id);
      if (tvTypeStore == null) {
        break missingId;
      }

      id = R.id.tv_type_store_name;
      TextView tvTypeStoreName = rootView.findViewById(id);
      if (tvTypeStoreName == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned views; the argument order must match the
      // constructor's parameter list.
      return new CmCompDtlJobStoreManageBinding((LinearLayout) rootView, cvSubtitleStore,
          headbarStore, ivIntroduceStore, layoutAddressStore, layoutAmbienceStore,
          layoutCompScrollView, layoutDoorpStore, layoutDormStore, layoutNameStore,
          layoutPhotoStore, layoutScaleStore, layoutTypeStore, sdAmbienceStore, sdDoorphotoStore,
          sdDormStore, tvAddressStore, tvAddressStoreName, tvAmbienceStore, tvDoorphotoStore,
          tvDormStore, tvIntroduceStore, tvIntroduceStoreName, tvNameStore, tvNameStoreName,
          tvPhotoStoreName, tvScaleStore, tvScaleStoreName, tvSubtitleStore, tvTypeStore,
          tvTypeStoreName);
    }
    // Turns the numeric id into its full resource name, of the form package:id/name, so the
    // message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
