/*
 * Binds the job-select layout to 25 typed child views plus its IMLinearLayout root, so callers
 * reach each widget through a public final field instead of repeating id lookups. inflate builds
 * the tree from the layout resource and always hands it to bind; bind can also be called on a tree
 * built elsewhere. bind looks the views up one at a time in a fixed order, stops at the first id
 * it cannot find and throws a NullPointerException naming that field, and calls the private
 * constructor only when all 25 are present. The object holds view references and no other state.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.bangbang.uicomponents.v2.custom.CoasterProgressView;
import com.dortefen.bangbang.uicomponents.v2.custom.HighFrameLayout;
import com.dortefen.bangjob.R;

public final class GanjiActivityJobSelectEffectBinding implements ViewBinding {
  /**
   * Top-level view, exposed only through getRoot; bind requires the tree's top view to be an
   * IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Drawee view from the Fresco library; like the other drawee fields it is bound the same way as
   * the platform views.
   */
  @NonNull
  public final SimpleDraweeView ganjiCoastCenterImage;

  /**
   * Images 1 to 5 and texts 1 to 5 each have their own id; bind checks all images before any text,
   * so if image 3 and text 2 are both absent the error names image 3.
   */
  @NonNull
  public final SimpleDraweeView ganjiCoastOuterImage1;

  @NonNull
  public final SimpleDraweeView ganjiCoastOuterImage2;

  @NonNull
  public final SimpleDraweeView ganjiCoastOuterImage3;

  @NonNull
  public final SimpleDraweeView ganjiCoastOuterImage4;

  @NonNull
  public final SimpleDraweeView ganjiCoastOuterImage5;

  @NonNull
  public final IMTextView ganjiCoastOuterText1;

  @NonNull
  public final IMTextView ganjiCoastOuterText2;

  @NonNull
  public final IMTextView ganjiCoastOuterText3;

  @NonNull
  public final IMTextView ganjiCoastOuterText4;

  @NonNull
  public final IMTextView ganjiCoastOuterText5;

  /**
   * Held with its own custom class, so the layout must declare exactly this class, or a subclass,
   * at this id or bind fails with ClassCastException.
   */
  @NonNull
  public final CoasterProgressView ganjiCoastProgressBar;

  @NonNull
  public final IMTextView ganjiCoastTipsText;

  /**
   * An IMLinearLayout container whatever its name suggests, so text-setting calls are not
   * available on it directly.
   */
  @NonNull
  public final IMLinearLayout ganjiEditTv;

  @NonNull
  public final IMLinearLayout ganjiFirstLayout;

  @NonNull
  public final IMTextView ganjiHotJobsText;

  @NonNull
  public final CellViewGroup ganjiPublishPositionContainer;

  @NonNull
  public final IMHeadBar ganjiPublishPositionHeadBar;

  @NonNull
  public final IMListView ganjiPublishPositionList;

  @NonNull
  public final IMEditText ganjiPublishPositionTxt;

  /**
   * Typed as HighFrameLayout, not as a scroll view class, so only that class's methods are
   * reachable through this field.
   */
  @NonNull
  public final HighFrameLayout ganjiScrollView;

  @NonNull
  public final IMLinearLayout ganjiSecondLayout;

  @NonNull
  public final IMLinearLayout ganjiSeekerNumLayout;

  @NonNull
  public final IMTextView ganjiSeekerNumTip;

  @NonNull
  public final IMTextView ganjiSeekerNumTv;

  /**
   * Private so instances come only from bind; the 26 parameters include nine IMTextView, six
   * SimpleDraweeView and four IMLinearLayout after the root, so their order is checked only by
   * position.
   */
  private GanjiActivityJobSelectEffectBinding(@NonNull IMLinearLayout rootView,
      @NonNull SimpleDraweeView ganjiCoastCenterImage,
      @NonNull SimpleDraweeView ganjiCoastOuterImage1,
      @NonNull SimpleDraweeView ganjiCoastOuterImage2,
      @NonNull SimpleDraweeView ganjiCoastOuterImage3,
      @NonNull SimpleDraweeView ganjiCoastOuterImage4,
      @NonNull SimpleDraweeView ganjiCoastOuterImage5, @NonNull IMTextView ganjiCoastOuterText1,
      @NonNull IMTextView ganjiCoastOuterText2, @NonNull IMTextView ganjiCoastOuterText3,
      @NonNull IMTextView ganjiCoastOuterText4, @NonNull IMTextView ganjiCoastOuterText5,
      @NonNull CoasterProgressView ganjiCoastProgressBar,
      @NonNull IMTextView ganjiCoastTipsText, @NonNull IMLinearLayout ganjiEditTv,
      @NonNull IMLinearLayout ganjiFirstLayout, @NonNull IMTextView ganjiHotJobsText,
      @NonNull CellViewGroup ganjiPublishPositionContainer,
      @NonNull IMHeadBar ganjiPublishPositionHeadBar,
      @NonNull IMListView ganjiPublishPositionList, @NonNull IMEditText ganjiPublishPositionTxt,
      @NonNull HighFrameLayout ganjiScrollView, @NonNull IMLinearLayout ganjiSecondLayout,
      @NonNull IMLinearLayout ganjiSeekerNumLayout, @NonNull IMTextView ganjiSeekerNumTip,
      @NonNull IMTextView ganjiSeekerNumTv) {
    this.rootView = rootView;
    this.ganjiCoastCenterImage = ganjiCoastCenterImage;
    this.ganjiCoastOuterImage1 = ganjiCoastOuterImage1;
    this.ganjiCoastOuterImage2 = ganjiCoastOuterImage2;
    this.ganjiCoastOuterImage3 = ganjiCoastOuterImage3;
    this.ganjiCoastOuterImage4 = ganjiCoastOuterImage4;
    this.ganjiCoastOuterImage5 = ganjiCoastOuterImage5;
    this.ganjiCoastOuterText1 = ganjiCoastOuterText1;
    this.ganjiCoastOuterText2 = ganjiCoastOuterText2;
    this.ganjiCoastOuterText3 = ganjiCoastOuterText3;
    this.ganjiCoastOuterText4 = ganjiCoastOuterText4;
    this.ganjiCoastOuterText5 = ganjiCoastOuterText5;
    this.ganjiCoastProgressBar = ganjiCoastProgressBar;
    this.ganjiCoastTipsText = ganjiCoastTipsText;
    this.ganjiEditTv = ganjiEditTv;
    this.ganjiFirstLayout = ganjiFirstLayout;
    this.ganjiHotJobsText = ganjiHotJobsText;
    this.ganjiPublishPositionContainer = ganjiPublishPositionContainer;
    this.ganjiPublishPositionHeadBar = ganjiPublishPositionHeadBar;
    this.ganjiPublishPositionList = ganjiPublishPositionList;
    this.ganjiPublishPositionTxt = ganjiPublishPositionTxt;
    this.ganjiScrollView = ganjiScrollView;
    this.ganjiSecondLayout = ganjiSecondLayout;
    this.ganjiSeekerNumLayout = ganjiSeekerNumLayout;
    this.ganjiSeekerNumTip = ganjiSeekerNumTip;
    this.ganjiSeekerNumTv = ganjiSeekerNumTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiActivityJobSelectEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the root's XML layout attributes then get no
    // parent to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiActivityJobSelectEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because attaching there
    // would make it return parent, and bind would then search from the parent instead of this
    // layout's root.
    View root = inflater.inflate(R.layout.ganji_activity_job_select_effect, parent, false);
    if (attachToParent) {
      // When attaching, parent must be non-null or this line throws; the view is added only after
      // inflation has fully finished.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiActivityJobSelectEffectBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported by that name.
    int id;
    String missingName;
    // Labelled block: every failed lookup breaks to the throw after the block, and the return
    // inside it is reached only when all 25 lookups found a view.
    missingId: {
      id = R.id.ganji_coast_center_image;
      missingName = "ganjiCoastCenterImage";
      // findViewById searches rootView and its descendants and is generic, so a view of a
      // different class at this id throws ClassCastException here instead of reaching the null
      // check.
      SimpleDraweeView ganjiCoastCenterImage = rootView.findViewById(id);
      if (ganjiCoastCenterImage == null) {
        break missingId;
      }

      id = R.id.ganji_coast_outer_image1;
      missingName = "ganjiCoastOuterImage1";
      SimpleDraweeView ganjiCoastOuterImage1 = rootView.findViewById(id);
      if (ganjiCoastOuterImage1 == null) {
        break missingId;
      }

      id = R.id.ganji_coast_outer_image2;
      missingName = "ganjiCoastOuterImage2";
      SimpleDraweeView ganjiCoastOuterImage2 = rootView.findViewById(id);
      if (ganjiCoastOuterImage2 == null) {
        break missingId;
      }

      id = R.id.ganji_coast_outer_image3;
      missingName = "ganjiCoastOuterImage3";
      SimpleDraweeView ganjiCoastOuterImage3 = rootView.findViewById(id);
      if (ganjiCoastOuterImage3 == null) {
        break missingId;
      }

      id = R.id.ganji_coast_outer_image4;
      missingName = "ganjiCoastOuterImage4";
      SimpleDraweeView ganjiCoastOuterImage4 = rootView.findViewById(id);
      if (ganjiCoastOuterImage4 == null) {
        break missingId;
      }

      id = R.id.ganji_coast_outer_image5;
      missingName = "ganjiCoastOuterImage5";
      SimpleDraweeView ganjiCoastOuterImage5 = rootView.findViewById(id);
      if (ganjiCoastOuterImage5 == null) {
        break missingId;
      }

      // Text lookups start only after all six images were found, matching the order the error
      // would report.
      id = R.id.ganji_coast_outer_text1;
      missingName = "ganjiCoastOuterText1";
      IMTextView ganjiCoastOuterText1 = rootView.findViewById(id);
      if (ganjiCoastOuterText1 == null) {
        break missingId;
      }

      id = R.id.ganji_coast_outer_text2;
      missingName = "ganjiCoastOuterText2";
      IMTextView ganjiCoastOuterText2 = rootView.findViewById(id);
      if (ganjiCoastOuterText2 == null) {
        break missingId;
      }

      id = R.id.ganji_coast_outer_text3;
      missingName = "ganjiCoastOuterText3";
      IMTextView ganjiCoastOuterText3 = rootView.findViewById(id);
      if (ganjiCoastOuterText3 == null) {
        break missingId;
      }

      id = R.id.ganji_coast_outer_text4;
      missingName = "ganjiCoastOuterText4";
      IMTextView ganjiCoastOuterText4 = rootView.findViewById(id);
      if (ganjiCoastOuterText4 == null) {
        break missingId;
      }

      id = R.id.ganji_coast_outer_text5;
      missingName = "ganjiCoastOuterText5";
      IMTextView ganjiCoastOuterText5 = rootView.findViewById(id);
      if (ganjiCoastOuterText5 == null) {
        break missingId;
      }

      id = R.id.ganji_coast_progress_bar;
      missingName = "ganjiCoastProgressBar";
      CoasterProgressView ganjiCoastProgressBar = rootView.findViewById(id);
      if (ganjiCoastProgressBar == null) {
        break missingId;
      }

      id = R.id.ganji_coast_tips_text;
      missingName = "ganjiCoastTipsText";
      IMTextView ganjiCoastTipsText = rootView.findViewById(id);
      if (ganjiCoastTipsText == null) {
        break missingId;
      }

      id = R.id.ganji_edit_tv;
      missingName = "ganjiEditTv";
      IMLinearLayout ganjiEditTv = rootView.findViewById(id);
      if (ganjiEditTv == null) {
        break missingId;
      }

      id = R.id.ganji_first_layout;
      missingName = "ganjiFirstLayout";
      IMLinearLayout ganjiFirstLayout = rootView.findViewById(id);
      if (ganjiFirstLayout == null) {
        break missingId;
      }

      id = R.id.ganji_hot_jobs_text;
      missingName = "ganjiHotJobsText";
      IMTextView ganjiHotJobsText = rootView.findViewById(id);
      if (ganjiHotJobsText == null) {
        break missingId;
      }

      id = R.id.ganji_publish_position_container;
      missingName = "ganjiPublishPositionContainer";
      CellViewGroup ganjiPublishPositionContainer = rootView.findViewById(id);
      if (ganjiPublishPositionContainer == null) {
        break missingId;
      }

      // This id is spelled with a capital B, unlike its neighbours, and the reference has to match
      // the layout's id exactly to compile.
      id = R.id.ganji_publish_position_headBar;
      missingName = "ganjiPublishPositionHeadBar";
      IMHeadBar ganjiPublishPositionHeadBar = rootView.findViewById(id);
      if (ganjiPublishPositionHeadBar == null) {
        break missingId;
      }

      id = R.id.ganji_publish_position_list;
      missingName = "ganjiPublishPositionList";
      IMListView ganjiPublishPositionList = rootView.findViewById(id);
      if (ganjiPublishPositionList == null) {
        break missingId;
      }

      id = R.id.ganji_publish_position_txt;
      missingName = "ganjiPublishPositionTxt";
      IMEditText ganjiPublishPositionTxt = rootView.findViewById(id);
      if (ganjiPublishPositionTxt == null) {
        break missingId;
      }

      // Another mixed-case id; the field is a HighFrameLayout even though the id names a scroll
      // view.
      id = R.id.ganji_scrollView;
      missingName = "ganjiScrollView";
      HighFrameLayout ganjiScrollView = rootView.findViewById(id);
      if (ganjiScrollView == null) {
        break missingId;
      }

      id = R.id.ganji_second_layout;
      missingName = "ganjiSecondLayout";
      IMLinearLayout ganjiSecondLayout = rootView.findViewById(id);
      if (ganjiSecondLayout == null) {
        break missingId;
      }

      id = R.id.ganji_seeker_num_layout;
      missingName = "ganjiSeekerNumLayout";
      IMLinearLayout ganjiSeekerNumLayout = rootView.findViewById(id);
      if (ganjiSeekerNumLayout == null) {
        break missingId;
      }

      id = R.id.ganji_seeker_num_tip;
      missingName = "ganjiSeekerNumTip";
      IMTextView ganjiSeekerNumTip = rootView.findViewById(id);
      if (ganjiSeekerNumTip == null) {
        break missingId;
      }

      id = R.id.ganji_seeker_num_tv;
      missingName = "ganjiSeekerNumTv";
      IMTextView ganjiSeekerNumTv = rootView.findViewById(id);
      if (ganjiSeekerNumTv == null) {
        break missingId;
      }

      // Arguments are passed by position; swapping two of the same class, for example two
      // IMTextView, compiles and binds each field to the other's view.
      return new GanjiActivityJobSelectEffectBinding((IMLinearLayout) rootView,
          ganjiCoastCenterImage, ganjiCoastOuterImage1, ganjiCoastOuterImage2,
          ganjiCoastOuterImage3, ganjiCoastOuterImage4, ganjiCoastOuterImage5, ganjiCoastOuterText1,
          ganjiCoastOuterText2, ganjiCoastOuterText3, ganjiCoastOuterText4, ganjiCoastOuterText5,
          ganjiCoastProgressBar, ganjiCoastTipsText, ganjiEditTv, ganjiFirstLayout,
          ganjiHotJobsText, ganjiPublishPositionContainer, ganjiPublishPositionHeadBar,
          ganjiPublishPositionList, ganjiPublishPositionTxt, ganjiScrollView, ganjiSecondLayout,
          ganjiSeekerNumLayout, ganjiSeekerNumTip, ganjiSeekerNumTv);
    }
    // Example: if the first 24 views are found but ganji_seeker_num_tv is missing, the message is
    // "Missing required view with ID: ganjiSeekerNumTv"; an earlier miss stops the search at that
    // view instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
