/*
 * Gives typed, non-null references to the root and twenty-two child views of one layout. The
 * children mix IM components, platform LinearLayout and TextView, SimpleDraweeView image views,
 * the custom GanjiBannerViewV2, CellViewGroup, JobCompanyJianjieView and
 * GanjiCompanyImagePlaceHolderView, and one plain View. Construction always goes through bind,
 * called directly or through either inflate method. bind checks each id in field-declaration
 * order, stops at the first absent one, and throws with that field's name. On success the private
 * constructor stores every reference once, and no field is reassigned afterward. The root must be
 * an IMLinearLayout, or bind fails with a cast error.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.bangbang.uicomponents.v2.custom.JobCompanyJianjieView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.component.GanjiBannerViewV2;
import com.dortefen.bangjob.ganji.common.component.GanjiCompanyImagePlaceHolderView;

public final class GanjiCompanyHomeTopViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the supplied view to this type, and getRoot returns it.
   */
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * Same class as jobCompanyJianjie but found at a different id, company_brand_desc, so the two
   * are distinguished only by which field receives them.
   */
  @NonNull
  public final JobCompanyJianjieView companyBrandDesc;

  @NonNull
  public final SimpleDraweeView companyBrandIconSd;

  @NonNull
  public final LinearLayout companyBrandLayout;

  @NonNull
  public final TextView companyBrandNameTv;

  @NonNull
  public final IMTextView contact;

  @NonNull
  public final IMTextView identity;

  @NonNull
  public final GanjiBannerViewV2 jobCompanyImages;

  @NonNull
  public final JobCompanyJianjieView jobCompanyJianjie;

  @NonNull
  public final IMTextView jobCompanyJianjieAdd;

  @NonNull
  public final IMTextView jobCompanyName;

  @NonNull
  public final IMTextView jobCompanyPosition;

  @NonNull
  public final IMTextView jobCompanyPositionAdd;

  @NonNull
  public final IMTextView jobCompanyRefreshthingsAdd;

  @NonNull
  public final IMLinearLayout jobCompanyRefreshthingsAddLayout;

  @NonNull
  public final IMTextView jobCompanyRefreshthingsRetry;

  @NonNull
  public final IMTextView jobCompanyWelfareAdd;

  @NonNull
  public final CellViewGroup jobCompanyWelfareContainer;

  @NonNull
  public final LinearLayout jobCompanyWelfareContainerLayout;

  @NonNull
  public final SimpleDraweeView personHeadView;

  @NonNull
  public final GanjiCompanyImagePlaceHolderView settingCompanyPlacehoderView;

  @NonNull
  public final View timeAxis;

  @NonNull
  public final IMTextView timeToday;

  /**
   * Twenty-three positional parameters, ten of them IMTextView and two each of SimpleDraweeView,
   * LinearLayout and JobCompanyJianjieView. A reordering in bind's call would compile but route
   * views to the wrong fields, so the argument list must follow this parameter order exactly.
   */
  private GanjiCompanyHomeTopViewBinding(@NonNull IMLinearLayout rootView,
      @NonNull JobCompanyJianjieView companyBrandDesc,
      @NonNull SimpleDraweeView companyBrandIconSd, @NonNull LinearLayout companyBrandLayout,
      @NonNull TextView companyBrandNameTv, @NonNull IMTextView contact,
      @NonNull IMTextView identity, @NonNull GanjiBannerViewV2 jobCompanyImages,
      @NonNull JobCompanyJianjieView jobCompanyJianjie, @NonNull IMTextView jobCompanyJianjieAdd,
      @NonNull IMTextView jobCompanyName, @NonNull IMTextView jobCompanyPosition,
      @NonNull IMTextView jobCompanyPositionAdd, @NonNull IMTextView jobCompanyRefreshthingsAdd,
      @NonNull IMLinearLayout jobCompanyRefreshthingsAddLayout,
      @NonNull IMTextView jobCompanyRefreshthingsRetry, @NonNull IMTextView jobCompanyWelfareAdd,
      @NonNull CellViewGroup jobCompanyWelfareContainer,
      @NonNull LinearLayout jobCompanyWelfareContainerLayout,
      @NonNull SimpleDraweeView personHeadView,
      @NonNull GanjiCompanyImagePlaceHolderView settingCompanyPlacehoderView,
      @NonNull View timeAxis, @NonNull IMTextView timeToday) {
    this.rootView = rootView;
    this.companyBrandDesc = companyBrandDesc;
    this.companyBrandIconSd = companyBrandIconSd;
    this.companyBrandLayout = companyBrandLayout;
    this.companyBrandNameTv = companyBrandNameTv;
    this.contact = contact;
    this.identity = identity;
    this.jobCompanyImages = jobCompanyImages;
    this.jobCompanyJianjie = jobCompanyJianjie;
    this.jobCompanyJianjieAdd = jobCompanyJianjieAdd;
    this.jobCompanyName = jobCompanyName;
    this.jobCompanyPosition = jobCompanyPosition;
    this.jobCompanyPositionAdd = jobCompanyPositionAdd;
    this.jobCompanyRefreshthingsAdd = jobCompanyRefreshthingsAdd;
    this.jobCompanyRefreshthingsAddLayout = jobCompanyRefreshthingsAddLayout;
    this.jobCompanyRefreshthingsRetry = jobCompanyRefreshthingsRetry;
    this.jobCompanyWelfareAdd = jobCompanyWelfareAdd;
    this.jobCompanyWelfareContainer = jobCompanyWelfareContainer;
    this.jobCompanyWelfareContainerLayout = jobCompanyWelfareContainerLayout;
    this.personHeadView = personHeadView;
    this.settingCompanyPlacehoderView = settingCompanyPlacehoderView;
    this.timeAxis = timeAxis;
    this.timeToday = timeToday;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiCompanyHomeTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiCompanyHomeTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachment false gives the root layout params and still
    // returns the layout root, not the parent, for bind to use.
    View root = inflater.inflate(R.layout.ganji_company_home_top_view, parent, false);
    // parent must be non-null here; a true flag with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiCompanyHomeTopViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is reassigned before every lookup, so after a break it names exactly the view that
    // was not found. Because the block ends in a return, the throw after it runs only through a
    // break.
    missingId: {
      missingId = "companyBrandDesc";
      // findViewById matches rootView itself as well as its descendants. Its result is cast to the
      // declared type on assignment, so a view of an incompatible class throws ClassCastException
      // instead of breaking.
      JobCompanyJianjieView companyBrandDesc = rootView.findViewById(R.id.company_brand_desc);
      if (companyBrandDesc == null) {
        break missingId;
      }

      missingId = "companyBrandIconSd";
      SimpleDraweeView companyBrandIconSd = rootView.findViewById(R.id.company_brand_icon_sd);
      if (companyBrandIconSd == null) {
        break missingId;
      }

      missingId = "companyBrandLayout";
      // Declared as the platform LinearLayout, while jobCompanyRefreshthingsAddLayout below is an
      // IMLinearLayout. In each case the view in the layout must be the declared class or a
      // subclass of it.
      LinearLayout companyBrandLayout = rootView.findViewById(R.id.company_brand_layout);
      if (companyBrandLayout == null) {
        break missingId;
      }

      missingId = "companyBrandNameTv";
      // Platform TextView rather than IMTextView, so any TextView subclass at
      // company_brand_name_tv satisfies the cast.
      TextView companyBrandNameTv = rootView.findViewById(R.id.company_brand_name_tv);
      if (companyBrandNameTv == null) {
        break missingId;
      }

      missingId = "contact";
      IMTextView contact = rootView.findViewById(R.id.contact);
      if (contact == null) {
        break missingId;
      }

      missingId = "identity";
      IMTextView identity = rootView.findViewById(R.id.identity);
      if (identity == null) {
        break missingId;
      }

      missingId = "jobCompanyImages";
      GanjiBannerViewV2 jobCompanyImages = rootView.findViewById(R.id.job_company_images);
      if (jobCompanyImages == null) {
        break missingId;
      }

      missingId = "jobCompanyJianjie";
      JobCompanyJianjieView jobCompanyJianjie = rootView.findViewById(R.id.job_company_jianjie);
      if (jobCompanyJianjie == null) {
        break missingId;
      }

      missingId = "jobCompanyJianjieAdd";
      IMTextView jobCompanyJianjieAdd = rootView.findViewById(R.id.job_company_jianjie_add);
      if (jobCompanyJianjieAdd == null) {
        break missingId;
      }

      missingId = "jobCompanyName";
      IMTextView jobCompanyName = rootView.findViewById(R.id.job_company_name);
      if (jobCompanyName == null) {
        break missingId;
      }

      missingId = "jobCompanyPosition";
      IMTextView jobCompanyPosition = rootView.findViewById(R.id.job_company_position);
      if (jobCompanyPosition == null) {
        break missingId;
      }

      missingId = "jobCompanyPositionAdd";
      IMTextView jobCompanyPositionAdd = rootView.findViewById(R.id.job_company_position_add);
      if (jobCompanyPositionAdd == null) {
        break missingId;
      }

      missingId = "jobCompanyRefreshthingsAdd";
      IMTextView jobCompanyRefreshthingsAdd =
          rootView.findViewById(R.id.job_company_refreshthings_add);
      if (jobCompanyRefreshthingsAdd == null) {
        break missingId;
      }

      missingId = "jobCompanyRefreshthingsAddLayout";
      IMLinearLayout jobCompanyRefreshthingsAddLayout =
          rootView.findViewById(R.id.job_company_refreshthings_add_layout);
      if (jobCompanyRefreshthingsAddLayout == null) {
        break missingId;
      }

      missingId = "jobCompanyRefreshthingsRetry";
      IMTextView jobCompanyRefreshthingsRetry =
          rootView.findViewById(R.id.job_company_refreshthings_retry);
      if (jobCompanyRefreshthingsRetry == null) {
        break missingId;
      }

      missingId = "jobCompanyWelfareAdd";
      IMTextView jobCompanyWelfareAdd = rootView.findViewById(R.id.job_company_welfare_add);
      if (jobCompanyWelfareAdd == null) {
        break missingId;
      }

      missingId = "jobCompanyWelfareContainer";
      // CellViewGroup is the container, and the LinearLayout looked up next is a separate id, so
      // both must be present for bind to succeed.
      CellViewGroup jobCompanyWelfareContainer =
          rootView.findViewById(R.id.job_company_welfare_container);
      if (jobCompanyWelfareContainer == null) {
        break missingId;
      }

      missingId = "jobCompanyWelfareContainerLayout";
      LinearLayout jobCompanyWelfareContainerLayout =
          rootView.findViewById(R.id.job_company_welfare_container_layout);
      if (jobCompanyWelfareContainerLayout == null) {
        break missingId;
      }

      missingId = "personHeadView";
      SimpleDraweeView personHeadView = rootView.findViewById(R.id.person_head_view);
      if (personHeadView == null) {
        break missingId;
      }

      missingId = "settingCompanyPlacehoderView";
      // The field keeps the layout's spelling, settingCompanyPlacehoderView, and that spelling is
      // what a missing-view message would show.
      GanjiCompanyImagePlaceHolderView settingCompanyPlacehoderView =
          rootView.findViewById(R.id.setting_company_placehoder_view);
      if (settingCompanyPlacehoderView == null) {
        break missingId;
      }

      missingId = "timeAxis";
      // Typed as plain View, so whatever class sits at time_axis passes; only its absence can fail
      // this step.
      View timeAxis = rootView.findViewById(R.id.time_axis);
      if (timeAxis == null) {
        break missingId;
      }

      missingId = "timeToday";
      IMTextView timeToday = rootView.findViewById(R.id.time_today);
      if (timeToday == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null; the cast of rootView can
      // still throw if the layout root is another class.
      return new GanjiCompanyHomeTopViewBinding((IMLinearLayout) rootView, companyBrandDesc,
          companyBrandIconSd, companyBrandLayout, companyBrandNameTv, contact, identity,
          jobCompanyImages, jobCompanyJianjie, jobCompanyJianjieAdd, jobCompanyName, jobCompanyPosition,
          jobCompanyPositionAdd, jobCompanyRefreshthingsAdd, jobCompanyRefreshthingsAddLayout,
          jobCompanyRefreshthingsRetry, jobCompanyWelfareAdd, jobCompanyWelfareContainer,
          jobCompanyWelfareContainerLayout, personHeadView, settingCompanyPlacehoderView, timeAxis,
          timeToday);
    }
    // Example: if only time_today is absent, the twenty-one earlier lookups pass and the message
    // ends in timeToday.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
