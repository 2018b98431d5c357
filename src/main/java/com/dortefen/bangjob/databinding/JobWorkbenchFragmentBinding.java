/*
 * Binds the views of the job_workbench_fragment layout, rooted at an IMLinearLayout, to twelve
 * non-null public fields. inflate builds the tree from that layout and passes its root to bind.
 * bind looks up each child by id in field order and casts it to its declared type. It either
 * returns a fully populated binding or throws, naming the first view it could not find. The fields
 * are final and set once, so a binding stays tied to the tree it was built from.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.swipe.SwipeMenuListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.operations.view.OpBannerView;
import com.dortefen.bangjob.operations.view.OpLeftTopView;

public final class JobWorkbenchFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same object bind received, cast to IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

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
   * Typed IMLinearLayout, unlike guideSupernatantText1 and guideSupernatantText3, which are
   * IMTextView.
   */
  @NonNull
  public final IMLinearLayout guideSupernatantText2;

  @NonNull
  public final IMTextView guideSupernatantText3;

  @NonNull
  public final IMHeadBar jobWorkbenchBar;

  @NonNull
  public final SwipeMenuListView jobWorkbenchList;

  @NonNull
  public final FrameLayout layoutTopPrompt;

  @NonNull
  public final IMRelativeLayout listLayout;

  @NonNull
  public final OpLeftTopView topLeftView;

  /**
   * Private, so bind is the only way to build one, and bind passes views only after all twelve
   * lookups succeed.
   */
  private JobWorkbenchFragmentBinding(@NonNull IMLinearLayout rootView,
      @NonNull OpBannerView bannnerView, @NonNull IMLinearLayout guideSupernatant,
      @NonNull IMButton guideSupernatantBtn, @NonNull IMImageView guideSupernatantImagePin,
      @NonNull IMTextView guideSupernatantText1, @NonNull IMLinearLayout guideSupernatantText2,
      @NonNull IMTextView guideSupernatantText3, @NonNull IMHeadBar jobWorkbenchBar,
      @NonNull SwipeMenuListView jobWorkbenchList, @NonNull FrameLayout layoutTopPrompt,
      @NonNull IMRelativeLayout listLayout, @NonNull OpLeftTopView topLeftView) {
    this.rootView = rootView;
    this.bannnerView = bannnerView;
    this.guideSupernatant = guideSupernatant;
    this.guideSupernatantBtn = guideSupernatantBtn;
    this.guideSupernatantImagePin = guideSupernatantImagePin;
    this.guideSupernatantText1 = guideSupernatantText1;
    this.guideSupernatantText2 = guideSupernatantText2;
    this.guideSupernatantText3 = guideSupernatantText3;
    this.jobWorkbenchBar = jobWorkbenchBar;
    this.jobWorkbenchList = jobWorkbenchList;
    this.layoutTopPrompt = layoutTopPrompt;
    this.listLayout = listLayout;
    this.topLeftView = topLeftView;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with a null parent LayoutInflater creates no layout
   * params for the root.
   */
  @NonNull
  public static JobWorkbenchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobWorkbenchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's root, which bind needs;
    // with true it would return parent instead.
    View root = inflater.inflate(R.layout.job_workbench_fragment, parent, false);
    // Attaching after inflation gives the same tree as attaching during it; parent must be
    // non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for an absent id and ClassCastException for a root or child of an
   * unexpected type; it never returns a partial binding.
   */
  @NonNull
  public static JobWorkbenchFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // Everything inside this block runs only until the first null lookup; the constructor call at
    // its end is reached only if all twelve checks pass.
    missing: {
      // Lookup order decides which absent view is reported. If both guide_supernatant_btn and
      // list_layout were absent, the earlier lookup fails first, so the exception names
      // guideSupernatantBtn and list_layout is never searched.
      missingId = "bannnerView";
      OpBannerView bannnerView = (OpBannerView) rootView.findViewById(R.id.bannner_view);
      if (bannnerView == null) {
        break missing;
      }

      missingId = "guideSupernatant";
      IMLinearLayout guideSupernatant = (IMLinearLayout) rootView.findViewById(R.id.guide_supernatant);
      if (guideSupernatant == null) {
        break missing;
      }

      missingId = "guideSupernatantBtn";
      IMButton guideSupernatantBtn = (IMButton) rootView.findViewById(R.id.guide_supernatant_btn);
      if (guideSupernatantBtn == null) {
        break missing;
      }

      missingId = "guideSupernatantImagePin";
      IMImageView guideSupernatantImagePin = (IMImageView) rootView.findViewById(R.id.guide_supernatant_image_pin);
      if (guideSupernatantImagePin == null) {
        break missing;
      }

      missingId = "guideSupernatantText1";
      IMTextView guideSupernatantText1 = (IMTextView) rootView.findViewById(R.id.guide_supernatant_text_1);
      if (guideSupernatantText1 == null) {
        break missing;
      }

      missingId = "guideSupernatantText2";
      IMLinearLayout guideSupernatantText2 = (IMLinearLayout) rootView.findViewById(R.id.guide_supernatant_text_2);
      if (guideSupernatantText2 == null) {
        break missing;
      }

      missingId = "guideSupernatantText3";
      IMTextView guideSupernatantText3 = (IMTextView) rootView.findViewById(R.id.guide_supernatant_text_3);
      if (guideSupernatantText3 == null) {
        break missing;
      }

      missingId = "jobWorkbenchBar";
      IMHeadBar jobWorkbenchBar = (IMHeadBar) rootView.findViewById(R.id.job_workbench_bar);
      if (jobWorkbenchBar == null) {
        break missing;
      }

      missingId = "jobWorkbenchList";
      // Cast to SwipeMenuListView; a view of another class under this id fails here with
      // ClassCastException rather than at the null check.
      SwipeMenuListView jobWorkbenchList = (SwipeMenuListView) rootView.findViewById(R.id.job_workbench_list);
      if (jobWorkbenchList == null) {
        break missing;
      }

      missingId = "layoutTopPrompt";
      FrameLayout layoutTopPrompt = (FrameLayout) rootView.findViewById(R.id.layout_top_prompt);
      if (layoutTopPrompt == null) {
        break missing;
      }

      missingId = "listLayout";
      IMRelativeLayout listLayout = (IMRelativeLayout) rootView.findViewById(R.id.list_layout);
      if (listLayout == null) {
        break missing;
      }

      missingId = "topLeftView";
      OpLeftTopView topLeftView = (OpLeftTopView) rootView.findViewById(R.id.top_left_view);
      if (topLeftView == null) {
        break missing;
      }

      // rootView is cast only now, after the children are found, so a missing child is reported
      // before a wrong root type is.
      return new JobWorkbenchFragmentBinding((IMLinearLayout) rootView, bannnerView,
          guideSupernatant, guideSupernatantBtn, guideSupernatantImagePin, guideSupernatantText1,
          guideSupernatantText2, guideSupernatantText3, jobWorkbenchBar, jobWorkbenchList,
          layoutTopPrompt, listLayout, topLeftView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
