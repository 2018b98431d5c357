/*
 * Holds the views of the job-description screen as final fields: a ScrollEditText, a HeadBar, a
 * ScrollView container, a RecyclerView for tags and several text views. Instances come from either
 * inflate overload or from handing an already inflated root to bind, and every route ends in bind.
 * bind looks up ten ids in a fixed order and constructs the binding only once all are found. The
 * first missing id stops binding with a NullPointerException that carries its resource name.
 */
package com.dortefen.client.module.number.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.client.module.number.publish.view.widgets.ScrollEditText;

public final class CmNumberPublishJobDescActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare this id as a ScrollEditText or a subclass. Otherwise the typed
   * assignment from findViewById in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollEditText jobJiJianPublishInfoEdit;

  @NonNull
  public final HeadBar jobJiJianPublishJobInfoHeadbar;

  @NonNull
  public final TextView jobPublishTip;

  @NonNull
  public final LinearLayout llDesTagRoot;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final RecyclerView tagContent;

  @NonNull
  public final TextView tvPublishDescribeTemplateTip;

  @NonNull
  public final TextView useTemplate;

  @NonNull
  public final TextView wordsNumber;

  @NonNull
  public final TextView wordsNumberMax;

  private CmNumberPublishJobDescActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollEditText jobJiJianPublishInfoEdit,
      @NonNull HeadBar jobJiJianPublishJobInfoHeadbar, @NonNull TextView jobPublishTip,
      @NonNull LinearLayout llDesTagRoot, @NonNull ScrollView svContainer,
      @NonNull RecyclerView tagContent, @NonNull TextView tvPublishDescribeTemplateTip,
      @NonNull TextView useTemplate, @NonNull TextView wordsNumber,
      @NonNull TextView wordsNumberMax) {
    this.rootView = rootView;
    this.jobJiJianPublishInfoEdit = jobJiJianPublishInfoEdit;
    this.jobJiJianPublishJobInfoHeadbar = jobJiJianPublishJobInfoHeadbar;
    this.jobPublishTip = jobPublishTip;
    this.llDesTagRoot = llDesTagRoot;
    this.svContainer = svContainer;
    this.tagContent = tagContent;
    this.tvPublishDescribeTemplateTip = tvPublishDescribeTemplateTip;
    this.useTemplate = useTemplate;
    this.wordsNumber = wordsNumber;
    this.wordsNumberMax = wordsNumberMax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmNumberPublishJobDescActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root comes back detached, and its XML layout params are not resolved against any
    // container, because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmNumberPublishJobDescActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. It is dereferenced below when attachToParent
    // is true, so it must be non-null in that case.
    View root = inflater.inflate(R.layout.cm_number_publish_job_desc_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmNumberPublishJobDescActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one here is
      // named in the exception.
      id = R.id.job_ji_jian_publish_info_edit;
      // findViewById searches the whole subtree under rootView, so these views need not be direct
      // children of the root LinearLayout.
      ScrollEditText jobJiJianPublishInfoEdit = rootView.findViewById(id);
      if (jobJiJianPublishInfoEdit == null) {
        break missingId;
      }

      id = R.id.job_ji_jian_publish_job_info_headbar;
      HeadBar jobJiJianPublishJobInfoHeadbar = rootView.findViewById(id);
      if (jobJiJianPublishJobInfoHeadbar == null) {
        break missingId;
      }

      id = R.id.job_publish_tip;
      TextView jobPublishTip = rootView.findViewById(id);
      if (jobPublishTip == null) {
        break missingId;
      }

      id = R.id.ll_des_tag_root;
      LinearLayout llDesTagRoot = rootView.findViewById(id);
      if (llDesTagRoot == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = rootView.findViewById(id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tag_content;
      RecyclerView tagContent = rootView.findViewById(id);
      if (tagContent == null) {
        break missingId;
      }

      id = R.id.tv_publish_describe_template_tip;
      TextView tvPublishDescribeTemplateTip = rootView.findViewById(id);
      if (tvPublishDescribeTemplateTip == null) {
        break missingId;
      }

      id = R.id.use_template;
      TextView useTemplate = rootView.findViewById(id);
      if (useTemplate == null) {
        break missingId;
      }

      id = R.id.words_number;
      TextView wordsNumber = rootView.findViewById(id);
      if (wordsNumber == null) {
        break missingId;
      }

      id = R.id.words_number_max;
      TextView wordsNumberMax = rootView.findViewById(id);
      if (wordsNumberMax == null) {
        break missingId;
      }

      // The binding is constructed only when all ten views are non-null, which keeps every
      // @NonNull field true. The root cast throws ClassCastException if the layout's root is not a
      // LinearLayout.
      return new CmNumberPublishJobDescActivityBinding((LinearLayout) rootView,
          jobJiJianPublishInfoEdit, jobJiJianPublishJobInfoHeadbar, jobPublishTip, llDesTagRoot,
          svContainer, tagContent, tvPublishDescribeTemplateTip, useTemplate, wordsNumber,
          wordsNumberMax);
    }
    // Example: if only words_number_max is absent, nine lookups pass and id is left as
    // R.id.words_number_max. The message then reads "Missing required view with ID: " followed by
    // that resource's package:id/words_number_max name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
