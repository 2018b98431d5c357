/*
 * Binds the cm_comp_dtl_pic_view layout, which has two parallel sections each made of a container,
 * a RecyclerView and an included add view. The two included views are bound by delegating to
 * CmCompDtlMsgAddPicViewBinding.bind, so this binding holds two separate instances of that binding
 * type rather than raw views. The lookups run in order, and any failure, including one inside a
 * nested bind, stops the whole binding.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlPicViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CmCompDtlMsgAddPicViewBinding cmCompDtlAddPicView;

  @NonNull
  public final CmCompDtlMsgAddPicViewBinding cmCompDtlAddVideoView;

  @NonNull
  public final IMLinearLayout cmCompDtlPicContainer;

  @NonNull
  public final RecyclerView cmCompDtlPicRecyclerView;

  @NonNull
  public final IMLinearLayout cmCompDtlVideoContainer;

  @NonNull
  public final RecyclerView cmCompDtlVideoRecyclerView;

  private CmCompDtlPicViewBinding(@NonNull LinearLayout rootView,
      @NonNull CmCompDtlMsgAddPicViewBinding cmCompDtlAddPicView,
      @NonNull CmCompDtlMsgAddPicViewBinding cmCompDtlAddVideoView,
      @NonNull IMLinearLayout cmCompDtlPicContainer,
      @NonNull RecyclerView cmCompDtlPicRecyclerView,
      @NonNull IMLinearLayout cmCompDtlVideoContainer,
      @NonNull RecyclerView cmCompDtlVideoRecyclerView) {
    this.rootView = rootView;
    this.cmCompDtlAddPicView = cmCompDtlAddPicView;
    this.cmCompDtlAddVideoView = cmCompDtlAddVideoView;
    this.cmCompDtlPicContainer = cmCompDtlPicContainer;
    this.cmCompDtlPicRecyclerView = cmCompDtlPicRecyclerView;
    this.cmCompDtlVideoContainer = cmCompDtlVideoContainer;
    this.cmCompDtlVideoRecyclerView = cmCompDtlVideoRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlPicViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlPicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only derives LayoutParams from parent. The addView below does
    // the attaching, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.cm_comp_dtl_pic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlPicViewBinding bind(@NonNull View rootView) {
    // Each lookup first records its field name, so the exception names the missing view.
    String missingId;
    missingId: {
      missingId = "cmCompDtlAddPicView";
      // Typed as plain View because it is only used to start a nested binding, not stored.
      View cmCompDtlAddPicView = rootView.findViewById(R.id.cm_comp_dtl_add_pic_view);
      if (cmCompDtlAddPicView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup here. If a child inside the included layout is
      // missing, that call throws with its own missing name, and the video lookups below never
      // run.
      CmCompDtlMsgAddPicViewBinding binding_cmCompDtlAddPicView = CmCompDtlMsgAddPicViewBinding.bind(cmCompDtlAddPicView);

      missingId = "cmCompDtlAddVideoView";
      View cmCompDtlAddVideoView = rootView.findViewById(R.id.cm_comp_dtl_add_video_view);
      if (cmCompDtlAddVideoView == null) {
        break missingId;
      }
      // Second nested bind of the same type. A failure inside it is reported under the nested
      // binding's field name, not under "cmCompDtlAddVideoView".
      CmCompDtlMsgAddPicViewBinding binding_cmCompDtlAddVideoView = CmCompDtlMsgAddPicViewBinding.bind(cmCompDtlAddVideoView);

      missingId = "cmCompDtlPicContainer";
      IMLinearLayout cmCompDtlPicContainer = rootView.findViewById(R.id.cm_comp_dtl_pic_container);
      if (cmCompDtlPicContainer == null) {
        break missingId;
      }

      missingId = "cmCompDtlPicRecyclerView";
      RecyclerView cmCompDtlPicRecyclerView = rootView.findViewById(R.id.cm_comp_dtl_pic_recycler_view);
      if (cmCompDtlPicRecyclerView == null) {
        break missingId;
      }

      missingId = "cmCompDtlVideoContainer";
      IMLinearLayout cmCompDtlVideoContainer = rootView.findViewById(R.id.cm_comp_dtl_video_container);
      if (cmCompDtlVideoContainer == null) {
        break missingId;
      }

      missingId = "cmCompDtlVideoRecyclerView";
      RecyclerView cmCompDtlVideoRecyclerView = rootView.findViewById(R.id.cm_comp_dtl_video_recycler_view);
      if (cmCompDtlVideoRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even after all six
      // lookups have passed.
      return new CmCompDtlPicViewBinding((LinearLayout) rootView, binding_cmCompDtlAddPicView,
          binding_cmCompDtlAddVideoView, cmCompDtlPicContainer, cmCompDtlPicRecyclerView,
          cmCompDtlVideoContainer, cmCompDtlVideoRecyclerView);
    }
    // Reached only through a break. For example, if cm_comp_dtl_pic_recycler_view is absent, the
    // message ends in "cmCompDtlPicRecyclerView" and the video views are not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
