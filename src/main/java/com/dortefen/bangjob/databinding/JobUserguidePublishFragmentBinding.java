/*
 * Gives typed access to the views of the job_userguide_publish_fragment layout, among them two
 * RecyclerView fields and an IMEditText, through final fields set by the private constructor. Both
 * inflate overloads inflate the layout and pass it to bind, which callers may also use on an
 * existing view tree. bind throws on the first required view it cannot find, so a returned binding
 * has no null field. clRoot is taken from the root itself, and bind casts it before any lookup
 * runs.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class JobUserguidePublishFragmentBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * The root layout itself; bind assigns it by a cast, not a lookup, so it equals getRoot().
   */
  @NonNull
  public final IMRelativeLayout clRoot;

  @NonNull
  public final IMEditText etUserguideJobsearchTitle;

  @NonNull
  public final ImageView ivUserguideItemDesIcon;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutUserguidePublishSearch;

  @NonNull
  public final RecyclerView rvUserguideSuggestContainer;

  @NonNull
  public final TextView txtOther;

  @NonNull
  public final RecyclerView userguideJobpublishTag;

  private JobUserguidePublishFragmentBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMRelativeLayout clRoot, @NonNull IMEditText etUserguideJobsearchTitle,
      @NonNull ImageView ivUserguideItemDesIcon, @NonNull FrameLayout layoutLoading,
      @NonNull LinearLayout layoutUserguidePublishSearch,
      @NonNull RecyclerView rvUserguideSuggestContainer, @NonNull TextView txtOther,
      @NonNull RecyclerView userguideJobpublishTag) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etUserguideJobsearchTitle = etUserguideJobsearchTitle;
    this.ivUserguideItemDesIcon = ivUserguideItemDesIcon;
    this.layoutLoading = layoutLoading;
    this.layoutUserguidePublishSearch = layoutUserguidePublishSearch;
    this.rvUserguideSuggestContainer = rvUserguideSuggestContainer;
    this.txtOther = txtOther;
    this.userguideJobpublishTag = userguideJobpublishTag;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobUserguidePublishFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobUserguidePublishFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated layout root rather than the parent; the parent is
    // used only for layout parameters.
    View root = inflater.inflate(R.layout.job_userguide_publish_fragment, parent, false);
    // With attachToParent true, parent must be non-null for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobUserguidePublishFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each null lookup breaks out of this labeled block to the error code below, with id holding
    // the failing view's id.
    missingId: {
      // Runs before any id is set, so a root of another class throws ClassCastException at once;
      // id is assigned before every break below, which keeps it definitely assigned after the
      // block.
      IMRelativeLayout clRoot = (IMRelativeLayout) rootView;

      id = R.id.et_userguide_jobsearch_title;
      IMEditText etUserguideJobsearchTitle = rootView.findViewById(id);
      if (etUserguideJobsearchTitle == null) {
        break missingId;
      }

      id = R.id.iv_userguide_item_des_icon;
      // findViewById casts to the declared ImageView, so a view with this id but an unrelated
      // class throws ClassCastException instead of the missing-view error.
      ImageView ivUserguideItemDesIcon = rootView.findViewById(id);
      if (ivUserguideItemDesIcon == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_userguide_publish_search;
      LinearLayout layoutUserguidePublishSearch = rootView.findViewById(id);
      if (layoutUserguidePublishSearch == null) {
        break missingId;
      }

      id = R.id.rv_userguide_suggest_container;
      RecyclerView rvUserguideSuggestContainer = rootView.findViewById(id);
      if (rvUserguideSuggestContainer == null) {
        break missingId;
      }

      // Checks stop at the first miss: with both txt_other and userguide_jobpublish_tag absent,
      // only txt_other is named.
      id = R.id.txt_other;
      TextView txtOther = rootView.findViewById(id);
      if (txtOther == null) {
        break missingId;
      }

      id = R.id.userguide_jobpublish_tag;
      RecyclerView userguideJobpublishTag = rootView.findViewById(id);
      if (userguideJobpublishTag == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is passed again as clRoot.
      return new JobUserguidePublishFragmentBinding((IMRelativeLayout) rootView, clRoot,
          etUserguideJobsearchTitle, ivUserguideItemDesIcon, layoutLoading,
          layoutUserguidePublishSearch, rvUserguideSuggestContainer, txtOther,
          userguideJobpublishTag);
    }
    // Turns the numeric id into its full resource name for the exception message; no partial
    // binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
