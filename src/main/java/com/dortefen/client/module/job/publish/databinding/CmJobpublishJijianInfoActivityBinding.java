/*
 * Inflates a screen-level layout whose root is a LinearLayout and exposes eleven of its children
 * as final fields. They include a header bar, a scroll view, a scrolling edit text, a button, an
 * IMGroupAutoBreakView, another LinearLayout and five IMTextViews. Both inflate overloads end in
 * bind, which fetches the children by ID in field order and calls the private constructor only
 * when all eleven are found. The first absent ID aborts the lookups with a NullPointerException
 * naming that field, and the fields are never reassigned afterwards.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMScrollEditText;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMGroupAutoBreakView;
import com.dortefen.client.module.job.publish.R;

public final class CmJobpublishJijianInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMScrollEditText jobJiJianPublishInfoEdit;

  @NonNull
  public final IMButton jobJiJianPublishInfoSure;

  @NonNull
  public final IMHeadBar jobJiJianPublishJobInfoHeadbar;

  @NonNull
  public final IMTextView jobPublishTip;

  /**
   * Kept apart from rootView even though both are LinearLayouts. bind takes this one from the
   * ll_des_tag_root ID, while rootView is whatever view bind was given.
   */
  @NonNull
  public final LinearLayout llDesTagRoot;

  @NonNull
  public final ScrollView svContainer;

  /**
   * Held as IMGroupAutoBreakView, so the view under tag_content must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final IMGroupAutoBreakView tagContent;

  @NonNull
  public final IMTextView tvPublishDescribeTemplateTip;

  @NonNull
  public final IMTextView useTemplate;

  @NonNull
  public final IMTextView wordsNumber;

  @NonNull
  public final IMTextView wordsNumberMax;

  private CmJobpublishJijianInfoActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IMScrollEditText jobJiJianPublishInfoEdit, @NonNull IMButton jobJiJianPublishInfoSure,
      @NonNull IMHeadBar jobJiJianPublishJobInfoHeadbar, @NonNull IMTextView jobPublishTip,
      @NonNull LinearLayout llDesTagRoot, @NonNull ScrollView svContainer,
      @NonNull IMGroupAutoBreakView tagContent, @NonNull IMTextView tvPublishDescribeTemplateTip,
      @NonNull IMTextView useTemplate, @NonNull IMTextView wordsNumber,
      @NonNull IMTextView wordsNumberMax) {
    this.rootView = rootView;
    this.jobJiJianPublishInfoEdit = jobJiJianPublishInfoEdit;
    this.jobJiJianPublishInfoSure = jobJiJianPublishInfoSure;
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
  public static CmJobpublishJijianInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout attributes are ignored until the
    // caller gives it parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishJijianInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. A given parent only shapes the layout parameters the inflater
    // creates.
    View root = inflater.inflate(R.layout.cm_jobpublish_jijian_info_activity, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobpublishJijianInfoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first missing view.
    String missingId;
    missingId: {
      // Lookups run in field order. For example, a layout with a head bar but no job_publish_tip
      // passes three checks and then exits naming jobPublishTip, leaving seven IDs unchecked.
      IMScrollEditText jobJiJianPublishInfoEdit = rootView.findViewById(R.id.job_ji_jian_publish_info_edit);
      if (jobJiJianPublishInfoEdit == null) {
        missingId = "jobJiJianPublishInfoEdit";
        break missingId;
      }

      IMButton jobJiJianPublishInfoSure = rootView.findViewById(R.id.job_ji_jian_publish_info_sure);
      if (jobJiJianPublishInfoSure == null) {
        missingId = "jobJiJianPublishInfoSure";
        break missingId;
      }

      IMHeadBar jobJiJianPublishJobInfoHeadbar = rootView.findViewById(R.id.job_ji_jian_publish_job_info_headbar);
      if (jobJiJianPublishJobInfoHeadbar == null) {
        missingId = "jobJiJianPublishJobInfoHeadbar";
        break missingId;
      }

      IMTextView jobPublishTip = rootView.findViewById(R.id.job_publish_tip);
      if (jobPublishTip == null) {
        missingId = "jobPublishTip";
        break missingId;
      }

      LinearLayout llDesTagRoot = rootView.findViewById(R.id.ll_des_tag_root);
      if (llDesTagRoot == null) {
        missingId = "llDesTagRoot";
        break missingId;
      }

      ScrollView svContainer = rootView.findViewById(R.id.sv_container);
      if (svContainer == null) {
        missingId = "svContainer";
        break missingId;
      }

      // The generic findViewById casts on assignment, so a view of another class under tag_content
      // throws ClassCastException instead of the missing-view message.
      IMGroupAutoBreakView tagContent = rootView.findViewById(R.id.tag_content);
      if (tagContent == null) {
        missingId = "tagContent";
        break missingId;
      }

      IMTextView tvPublishDescribeTemplateTip = rootView.findViewById(R.id.tv_publish_describe_template_tip);
      if (tvPublishDescribeTemplateTip == null) {
        missingId = "tvPublishDescribeTemplateTip";
        break missingId;
      }

      IMTextView useTemplate = rootView.findViewById(R.id.use_template);
      if (useTemplate == null) {
        missingId = "useTemplate";
        break missingId;
      }

      IMTextView wordsNumber = rootView.findViewById(R.id.words_number);
      if (wordsNumber == null) {
        missingId = "wordsNumber";
        break missingId;
      }

      IMTextView wordsNumberMax = rootView.findViewById(R.id.words_number_max);
      if (wordsNumberMax == null) {
        missingId = "wordsNumberMax";
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after all
      // eleven lookups have passed.
      return new CmJobpublishJijianInfoActivityBinding((LinearLayout) rootView,
          jobJiJianPublishInfoEdit, jobJiJianPublishInfoSure, jobJiJianPublishJobInfoHeadbar,
          jobPublishTip, llDesTagRoot, svContainer, tagContent, tvPublishDescribeTemplateTip,
          useTemplate, wordsNumber, wordsNumberMax);
    }
    // This line is reached only through a break, so missingId is always assigned here. For
    // example, a layout lacking words_number_max gives "Missing required view with ID:
    // wordsNumberMax" after ten successful lookups.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
