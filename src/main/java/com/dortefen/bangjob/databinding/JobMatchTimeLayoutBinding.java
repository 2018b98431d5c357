/*
 * Gives typed, non-null access to the nineteen named child views of the job match time layout, so
 * calling code works with fields instead of repeated lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds and casts every child in turn, and only when
 * all are present does it call the private constructor, which stores them. One missing child stops
 * the whole binding with a NullPointerException naming that child. After construction the object
 * holds only final references and does no further work.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobMatchTimeLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot, whose IMRelativeLayout return type
   * spares callers a cast.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * Each public view field is final and non-null: bind throws before the constructor runs if any
   * lookup returns null, so callers can dereference these without checks.
   */
  @NonNull
  public final IMLinearLayout jobMatchBusinessContainer;

  @NonNull
  public final IMTextView jobMatchBusinessContent;

  @NonNull
  public final IMImageView jobMatchBusinessImg;

  @NonNull
  public final IMTextView jobMatchBusinessJobname;

  @NonNull
  public final IMTextView jobMatchBusinessTitle;

  @NonNull
  public final IMTextView jobMatchContentTitleTv;

  @NonNull
  public final IMLinearLayout jobMatchContentTv;

  @NonNull
  public final IMHeadBar jobMatchHeadBar;

  @NonNull
  public final IMRelativeLayout jobMatchIcon;

  /**
   * The eight numbered image fields are plain ImageView rather than IM component types, so only
   * ImageView methods are reachable on them without a further cast.
   */
  @NonNull
  public final ImageView jobMatchImgEight;

  @NonNull
  public final ImageView jobMatchImgFive;

  @NonNull
  public final ImageView jobMatchImgFour;

  @NonNull
  public final ImageView jobMatchImgOne;

  @NonNull
  public final ImageView jobMatchImgSeven;

  @NonNull
  public final ImageView jobMatchImgSix;

  @NonNull
  public final ImageView jobMatchImgThree;

  @NonNull
  public final ImageView jobMatchImgTwo;

  @NonNull
  public final IMImageView jobMatchInviteContainer;

  @NonNull
  public final IMButton jobMatchTimeBtn;

  /**
   * Private, so bind is the only path to an instance and its null checks have always run first.
   * Arguments are matched by position, so swapping two of the same type, such as two ImageViews,
   * would compile yet wire the wrong view to a field.
   */
  private JobMatchTimeLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMLinearLayout jobMatchBusinessContainer,
      @NonNull IMTextView jobMatchBusinessContent, @NonNull IMImageView jobMatchBusinessImg,
      @NonNull IMTextView jobMatchBusinessJobname, @NonNull IMTextView jobMatchBusinessTitle,
      @NonNull IMTextView jobMatchContentTitleTv, @NonNull IMLinearLayout jobMatchContentTv,
      @NonNull IMHeadBar jobMatchHeadBar, @NonNull IMRelativeLayout jobMatchIcon,
      @NonNull ImageView jobMatchImgEight, @NonNull ImageView jobMatchImgFive,
      @NonNull ImageView jobMatchImgFour, @NonNull ImageView jobMatchImgOne,
      @NonNull ImageView jobMatchImgSeven, @NonNull ImageView jobMatchImgSix,
      @NonNull ImageView jobMatchImgThree, @NonNull ImageView jobMatchImgTwo,
      @NonNull IMImageView jobMatchInviteContainer, @NonNull IMButton jobMatchTimeBtn) {
    this.rootView = rootView;
    this.jobMatchBusinessContainer = jobMatchBusinessContainer;
    this.jobMatchBusinessContent = jobMatchBusinessContent;
    this.jobMatchBusinessImg = jobMatchBusinessImg;
    this.jobMatchBusinessJobname = jobMatchBusinessJobname;
    this.jobMatchBusinessTitle = jobMatchBusinessTitle;
    this.jobMatchContentTitleTv = jobMatchContentTitleTv;
    this.jobMatchContentTv = jobMatchContentTv;
    this.jobMatchHeadBar = jobMatchHeadBar;
    this.jobMatchIcon = jobMatchIcon;
    this.jobMatchImgEight = jobMatchImgEight;
    this.jobMatchImgFive = jobMatchImgFive;
    this.jobMatchImgFour = jobMatchImgFour;
    this.jobMatchImgOne = jobMatchImgOne;
    this.jobMatchImgSeven = jobMatchImgSeven;
    this.jobMatchImgSix = jobMatchImgSix;
    this.jobMatchImgThree = jobMatchImgThree;
    this.jobMatchImgTwo = jobMatchImgTwo;
    this.jobMatchInviteContainer = jobMatchInviteContainer;
    this.jobMatchTimeBtn = jobMatchTimeBtn;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build layout params from the root's layout attributes in
   * XML, so those are dropped and whoever attaches the root must supply params.
   */
  @NonNull
  public static JobMatchTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without letting the inflater attach, so the returned view is the
   * layout's own root and can go straight to bind. The parent still lets the inflater create
   * layout params of the parent's type, and those travel with the root when addView attaches it.
   */
  @NonNull
  public static JobMatchTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_match_time_layout, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched anywhere under rootView in a fixed order, and each hit is cast to its
   * field's type. A view with the right ID but another class throws ClassCastException rather than
   * the missing-view error, and rootView itself must be an IMRelativeLayout for the final cast.
   */
  @NonNull
  public static JobMatchTimeLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing names the error.
    String missingId;
    // The labeled block works as a forward jump: a failed lookup breaks past the return straight
    // to the throw, with missingId still holding the name set just before it.
    missingView: {
      // Setting the name before the lookup makes it describe the view being searched when a break
      // fires. If only job_match_head_bar is absent, the seven lookups before it succeed,
      // missingId becomes "jobMatchHeadBar", and the message reads "Missing required view with ID:
      // jobMatchHeadBar".
      missingId = "jobMatchBusinessContainer";
      IMLinearLayout jobMatchBusinessContainer = (IMLinearLayout) rootView.findViewById(R.id.job_match_business_container);
      if (jobMatchBusinessContainer == null) {
        break missingView;
      }

      missingId = "jobMatchBusinessContent";
      IMTextView jobMatchBusinessContent = (IMTextView) rootView.findViewById(R.id.job_match_business_content);
      if (jobMatchBusinessContent == null) {
        break missingView;
      }

      missingId = "jobMatchBusinessImg";
      IMImageView jobMatchBusinessImg = (IMImageView) rootView.findViewById(R.id.job_match_business_img);
      if (jobMatchBusinessImg == null) {
        break missingView;
      }

      missingId = "jobMatchBusinessJobname";
      IMTextView jobMatchBusinessJobname = (IMTextView) rootView.findViewById(R.id.job_match_business_jobname);
      if (jobMatchBusinessJobname == null) {
        break missingView;
      }

      missingId = "jobMatchBusinessTitle";
      IMTextView jobMatchBusinessTitle = (IMTextView) rootView.findViewById(R.id.job_match_business_title);
      if (jobMatchBusinessTitle == null) {
        break missingView;
      }

      missingId = "jobMatchContentTitleTv";
      IMTextView jobMatchContentTitleTv = (IMTextView) rootView.findViewById(R.id.job_match_content_title_tv);
      if (jobMatchContentTitleTv == null) {
        break missingView;
      }

      missingId = "jobMatchContentTv";
      IMLinearLayout jobMatchContentTv = (IMLinearLayout) rootView.findViewById(R.id.job_match_content_tv);
      if (jobMatchContentTv == null) {
        break missingView;
      }

      missingId = "jobMatchHeadBar";
      IMHeadBar jobMatchHeadBar = (IMHeadBar) rootView.findViewById(R.id.job_match_head_bar);
      if (jobMatchHeadBar == null) {
        break missingView;
      }

      missingId = "jobMatchIcon";
      IMRelativeLayout jobMatchIcon = (IMRelativeLayout) rootView.findViewById(R.id.job_match_icon);
      if (jobMatchIcon == null) {
        break missingView;
      }

      missingId = "jobMatchImgEight";
      ImageView jobMatchImgEight = (ImageView) rootView.findViewById(R.id.job_match_img_eight);
      if (jobMatchImgEight == null) {
        break missingView;
      }

      missingId = "jobMatchImgFive";
      ImageView jobMatchImgFive = (ImageView) rootView.findViewById(R.id.job_match_img_five);
      if (jobMatchImgFive == null) {
        break missingView;
      }

      missingId = "jobMatchImgFour";
      ImageView jobMatchImgFour = (ImageView) rootView.findViewById(R.id.job_match_img_four);
      if (jobMatchImgFour == null) {
        break missingView;
      }

      missingId = "jobMatchImgOne";
      ImageView jobMatchImgOne = (ImageView) rootView.findViewById(R.id.job_match_img_one);
      if (jobMatchImgOne == null) {
        break missingView;
      }

      missingId = "jobMatchImgSeven";
      ImageView jobMatchImgSeven = (ImageView) rootView.findViewById(R.id.job_match_img_seven);
      if (jobMatchImgSeven == null) {
        break missingView;
      }

      missingId = "jobMatchImgSix";
      ImageView jobMatchImgSix = (ImageView) rootView.findViewById(R.id.job_match_img_six);
      if (jobMatchImgSix == null) {
        break missingView;
      }

      missingId = "jobMatchImgThree";
      ImageView jobMatchImgThree = (ImageView) rootView.findViewById(R.id.job_match_img_three);
      if (jobMatchImgThree == null) {
        break missingView;
      }

      missingId = "jobMatchImgTwo";
      ImageView jobMatchImgTwo = (ImageView) rootView.findViewById(R.id.job_match_img_two);
      if (jobMatchImgTwo == null) {
        break missingView;
      }

      missingId = "jobMatchInviteContainer";
      IMImageView jobMatchInviteContainer = (IMImageView) rootView.findViewById(R.id.job_match_invite_container);
      if (jobMatchInviteContainer == null) {
        break missingView;
      }

      missingId = "jobMatchTimeBtn";
      IMButton jobMatchTimeBtn = (IMButton) rootView.findViewById(R.id.job_match_time_btn);
      if (jobMatchTimeBtn == null) {
        break missingView;
      }

      // Reached only when every lookup above found its view.
      return new JobMatchTimeLayoutBinding((IMRelativeLayout) rootView, jobMatchBusinessContainer,
          jobMatchBusinessContent, jobMatchBusinessImg, jobMatchBusinessJobname,
          jobMatchBusinessTitle, jobMatchContentTitleTv, jobMatchContentTv, jobMatchHeadBar,
          jobMatchIcon, jobMatchImgEight, jobMatchImgFive, jobMatchImgFour, jobMatchImgOne,
          jobMatchImgSeven, jobMatchImgSix, jobMatchImgThree, jobMatchImgTwo, jobMatchInviteContainer,
          jobMatchTimeBtn);
    }
    // Reachable only through a break, so missingId is always set here. It holds the camel-case
    // field name, so search the layout for the snake-case ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
