/*
 * Binds the item layout of the multi-select interview flow, giving typed access to its containers,
 * three text views and a nested RecyclerView under an IMLinearLayout root. inflate builds the item
 * view and calls bind. bind finds the seven children by ID in a fixed order. It throws a
 * NullPointerException naming the first absent child, and otherwise builds the binding. All
 * references are final, so repeated use of one binding always touches the same view instances.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * item 带图片
 */
public final class JobCreateMultiInterItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * The default and image containers have the same type and differ only by ID. Code that switches
   * between them has to pick the right field, because the compiler cannot tell them apart.
   */
  @NonNull
  public final IMLinearLayout jobCreateMultiDefaultContainer;

  @NonNull
  public final IMLinearLayout jobCreateMultiImgContainer;

  @NonNull
  public final IMTextView jobCreateMultiItemPersonTv;

  @NonNull
  public final IMTextView jobCreateMultiItemSelectTv;

  @NonNull
  public final IMTextView jobCreateMultiItemTitleTv;

  /**
   * A nested RecyclerView. It shows nothing until it has its own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView jobCreateMultiStrRecycler;

  @NonNull
  public final IMRelativeLayout jobCreateMultiTopContainer;

  /**
   * Parameters follow field order, and bind passes them by position. Several parameters share a
   * type, so a misordered call would still compile.
   */
  private JobCreateMultiInterItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobCreateMultiDefaultContainer,
      @NonNull IMLinearLayout jobCreateMultiImgContainer,
      @NonNull IMTextView jobCreateMultiItemPersonTv,
      @NonNull IMTextView jobCreateMultiItemSelectTv,
      @NonNull IMTextView jobCreateMultiItemTitleTv,
      @NonNull RecyclerView jobCreateMultiStrRecycler,
      @NonNull IMRelativeLayout jobCreateMultiTopContainer) {
    this.rootView = rootView;
    this.jobCreateMultiDefaultContainer = jobCreateMultiDefaultContainer;
    this.jobCreateMultiImgContainer = jobCreateMultiImgContainer;
    this.jobCreateMultiItemPersonTv = jobCreateMultiItemPersonTv;
    this.jobCreateMultiItemSelectTv = jobCreateMultiItemSelectTv;
    this.jobCreateMultiItemTitleTv = jobCreateMultiItemTitleTv;
    this.jobCreateMultiStrRecycler = jobCreateMultiStrRecycler;
    this.jobCreateMultiTopContainer = jobCreateMultiTopContainer;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobCreateMultiInterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobCreateMultiInterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params. The addView below
    // runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.job_create_multi_inter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobCreateMultiInterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.job_create_multi_default_container;
      missingId = "jobCreateMultiDefaultContainer";
      IMLinearLayout jobCreateMultiDefaultContainer = rootView.findViewById(id);
      if (jobCreateMultiDefaultContainer == null) {
        break missingId;
      }

      id = R.id.job_create_multi_img_container;
      missingId = "jobCreateMultiImgContainer";
      IMLinearLayout jobCreateMultiImgContainer = rootView.findViewById(id);
      if (jobCreateMultiImgContainer == null) {
        break missingId;
      }

      id = R.id.job_create_multi_item_person_tv;
      missingId = "jobCreateMultiItemPersonTv";
      IMTextView jobCreateMultiItemPersonTv = rootView.findViewById(id);
      if (jobCreateMultiItemPersonTv == null) {
        break missingId;
      }

      // The check order decides which name is reported. If both select_tv and title_tv are absent,
      // the message names jobCreateMultiItemSelectTv, because it is looked up first.
      id = R.id.job_create_multi_item_select_tv;
      missingId = "jobCreateMultiItemSelectTv";
      IMTextView jobCreateMultiItemSelectTv = rootView.findViewById(id);
      if (jobCreateMultiItemSelectTv == null) {
        break missingId;
      }

      id = R.id.job_create_multi_item_title_tv;
      missingId = "jobCreateMultiItemTitleTv";
      IMTextView jobCreateMultiItemTitleTv = rootView.findViewById(id);
      if (jobCreateMultiItemTitleTv == null) {
        break missingId;
      }

      id = R.id.job_create_multi_str_recycler;
      missingId = "jobCreateMultiStrRecycler";
      // The generic findViewById casts at this assignment, so a non-RecyclerView under this ID
      // throws ClassCastException.
      RecyclerView jobCreateMultiStrRecycler = rootView.findViewById(id);
      if (jobCreateMultiStrRecycler == null) {
        break missingId;
      }

      id = R.id.job_create_multi_top_container;
      missingId = "jobCreateMultiTopContainer";
      IMRelativeLayout jobCreateMultiTopContainer = rootView.findViewById(id);
      if (jobCreateMultiTopContainer == null) {
        break missingId;
      }

      // The root must be an IMLinearLayout, or this cast throws ClassCastException.
      return new JobCreateMultiInterItemBinding((IMLinearLayout) rootView,
          jobCreateMultiDefaultContainer, jobCreateMultiImgContainer, jobCreateMultiItemPersonTv,
          jobCreateMultiItemSelectTv, jobCreateMultiItemTitleTv, jobCreateMultiStrRecycler,
          jobCreateMultiTopContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
