/*
 * Gives typed, non-null access to ten views of one inflated layout whose root is a LinearLayout,
 * among them an OpBannerView, a RecyclerView and a group of guideSupernatant views. inflate builds
 * the tree from the layout resource and may attach it, bind looks up the ten children by id in
 * field order, and only when all are found does it call the private constructor, which stores them
 * in final fields that never change.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.operations.view.OpBannerView;

public final class FragmentMainMsgTalkListContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OpBannerView bannnerView;

  @NonNull
  public final IMLinearLayout guideSupernatant;

  @NonNull
  public final IMButton guideSupernatantBtn;

  @NonNull
  public final IMImageView guideSupernatantImagePin;

  @NonNull
  public final IMTextView guideSupernatantText1;

  /**
   * Typed as IMLinearLayout, unlike guideSupernatantText1 and guideSupernatantText3, which are
   * IMTextView; code must treat it as a layout, not a text view.
   */
  @NonNull
  public final IMLinearLayout guideSupernatantText2;

  @NonNull
  public final IMTextView guideSupernatantText3;

  /**
   * bind only finds this RecyclerView; any adapter or other setup comes from the caller.
   */
  @NonNull
  public final RecyclerView jobWorkbenchList;

  @NonNull
  public final FrameLayout layoutTopPrompt;

  @NonNull
  public final IMRelativeLayout listLayout;

  /**
   * Arguments follow field order; since guideSupernatant and guideSupernatantText2 share a type,
   * as do guideSupernatantText1 and guideSupernatantText3, swapping them here or in bind still
   * compiles but mixes up the fields.
   */
  private FragmentMainMsgTalkListContainerBinding(@NonNull LinearLayout rootView,
      @NonNull OpBannerView bannnerView, @NonNull IMLinearLayout guideSupernatant,
      @NonNull IMButton guideSupernatantBtn, @NonNull IMImageView guideSupernatantImagePin,
      @NonNull IMTextView guideSupernatantText1, @NonNull IMLinearLayout guideSupernatantText2,
      @NonNull IMTextView guideSupernatantText3, @NonNull RecyclerView jobWorkbenchList,
      @NonNull FrameLayout layoutTopPrompt, @NonNull IMRelativeLayout listLayout) {
    this.rootView = rootView;
    this.bannnerView = bannnerView;
    this.guideSupernatant = guideSupernatant;
    this.guideSupernatantBtn = guideSupernatantBtn;
    this.guideSupernatantImagePin = guideSupernatantImagePin;
    this.guideSupernatantText1 = guideSupernatantText1;
    this.guideSupernatantText2 = guideSupernatantText2;
    this.guideSupernatantText3 = guideSupernatantText3;
    this.jobWorkbenchList = jobWorkbenchList;
    this.layoutTopPrompt = layoutTopPrompt;
    this.listLayout = listLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received; every public field was found by id from it.
    return rootView;
  }

  @NonNull
  public static FragmentMainMsgTalkListContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMsgTalkListContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root instead of the parent; the parent, if any, still
    // sets the root's layout params.
    View root = inflater.inflate(R.layout.fragment_main_msg_talk_list_container, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the root is added before bind runs, so a failed lookup leaves
      // it already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMsgTalkListContainerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "bannnerView";
      OpBannerView bannnerView = rootView.findViewById(R.id.bannner_view);
      if (bannnerView == null) {
        break missingId;
      }

      missingId = "guideSupernatant";
      IMLinearLayout guideSupernatant = rootView.findViewById(R.id.guide_supernatant);
      if (guideSupernatant == null) {
        break missingId;
      }

      missingId = "guideSupernatantBtn";
      IMButton guideSupernatantBtn = rootView.findViewById(R.id.guide_supernatant_btn);
      if (guideSupernatantBtn == null) {
        break missingId;
      }

      missingId = "guideSupernatantImagePin";
      IMImageView guideSupernatantImagePin = rootView.findViewById(R.id.guide_supernatant_image_pin);
      if (guideSupernatantImagePin == null) {
        break missingId;
      }

      missingId = "guideSupernatantText1";
      IMTextView guideSupernatantText1 = rootView.findViewById(R.id.guide_supernatant_text_1);
      if (guideSupernatantText1 == null) {
        break missingId;
      }

      missingId = "guideSupernatantText2";
      // Assigned to IMLinearLayout, so a view of another class under this id throws
      // ClassCastException here instead of breaking to the throw below.
      IMLinearLayout guideSupernatantText2 = rootView.findViewById(R.id.guide_supernatant_text_2);
      if (guideSupernatantText2 == null) {
        break missingId;
      }

      missingId = "guideSupernatantText3";
      IMTextView guideSupernatantText3 = rootView.findViewById(R.id.guide_supernatant_text_3);
      if (guideSupernatantText3 == null) {
        break missingId;
      }

      missingId = "jobWorkbenchList";
      RecyclerView jobWorkbenchList = rootView.findViewById(R.id.job_workbench_list);
      if (jobWorkbenchList == null) {
        break missingId;
      }

      missingId = "layoutTopPrompt";
      FrameLayout layoutTopPrompt = rootView.findViewById(R.id.layout_top_prompt);
      if (layoutTopPrompt == null) {
        break missingId;
      }

      missingId = "listLayout";
      IMRelativeLayout listLayout = rootView.findViewById(R.id.list_layout);
      if (listLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else this cast throws ClassCastException after all ten
      // lookups have passed.
      return new FragmentMainMsgTalkListContainerBinding((LinearLayout) rootView, bannnerView,
          guideSupernatant, guideSupernatantBtn, guideSupernatantImagePin, guideSupernatantText1,
          guideSupernatantText2, guideSupernatantText3, jobWorkbenchList, layoutTopPrompt,
          listLayout);
    }
    // Example: if only R.id.list_layout is absent, nine checks pass, missingId is "listLayout",
    // and the message reads "Missing required view with ID: listLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
