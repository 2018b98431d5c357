/*
 * Holds typed references to the views of the cm_comp_dtl_bus_info_view layout, whose root must be
 * a LinearLayout. Callers either call one of the two inflate methods or pass an already inflated
 * tree to bind. Both paths end in bind, which looks up 28 descendant views by resource ID in a
 * fixed order and hands them to the private constructor. Every field is final and set once, so a
 * binding keeps pointing at the views found at bind time. A missing ID stops construction with a
 * NullPointerException naming the first absent field, so no half-filled binding is ever returned.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlBusInfoViewBinding implements ViewBinding {
  /**
   * The root that bind received, cast to LinearLayout; it stays private and is reachable only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight lineInfo* fields are typed as plain View, so callers get only generic View
   * operations such as visibility or layout params without casting.
   */
  @NonNull
  public final View lineInfoCapital;

  @NonNull
  public final View lineInfoCorporation;

  @NonNull
  public final View lineInfoFound;

  @NonNull
  public final View lineInfoNo;

  @NonNull
  public final View lineInfoRange;

  @NonNull
  public final View lineInfoRegister;

  @NonNull
  public final View lineInfoStatus;

  @NonNull
  public final View lineInfoType;

  /**
   * Looked up by ID under the root. findViewById also checks the root itself, so this is the same
   * object as rootView only if the root carries this ID.
   */
  @NonNull
  public final LinearLayout llCompInfoRoot;

  /**
   * Fresco's image view; its picture is expected to be supplied through that library's API rather
   * than set here.
   */
  @NonNull
  public final SimpleDraweeView sdvCompIcon;

  /**
   * The nine tvCompBusInfo* text views are only located here; this class never sets their text, so
   * they show whatever the layout XML defines until a caller fills them.
   */
  @NonNull
  public final TextView tvCompBusInfoAddress;

  @NonNull
  public final TextView tvCompBusInfoCapital;

  @NonNull
  public final TextView tvCompBusInfoCorporation;

  @NonNull
  public final TextView tvCompBusInfoFound;

  @NonNull
  public final TextView tvCompBusInfoNo;

  @NonNull
  public final TextView tvCompBusInfoRange;

  @NonNull
  public final TextView tvCompBusInfoRegister;

  @NonNull
  public final TextView tvCompBusInfoStatus;

  @NonNull
  public final TextView tvCompBusInfoType;

  /**
   * Four more text views with no content assigned here. Showing or hiding them against the info
   * rows is left to callers.
   */
  @NonNull
  public final TextView tvCompEmptyTips;

  @NonNull
  public final TextView tvCompFrom;

  @NonNull
  public final TextView tvCompName;

  @NonNull
  public final TextView tvCompNoAuthTips;

  /**
   * The five v* fields are plain Views, so only generic View calls such as visibility or layout
   * params apply to them.
   */
  @NonNull
  public final View vCompEmptyBtmMargin;

  @NonNull
  public final View vCompEmptyTopMargin;

  @NonNull
  public final View vCompFormTopMargin;

  @NonNull
  public final View vCompIconBtmMargin;

  @NonNull
  public final View vCompIconTopMargin;

  /**
   * Private, so instances come only from bind. It stores each argument without checking it and
   * relies on bind having already rejected every null.
   */
  private CmCompDtlBusInfoViewBinding(@NonNull LinearLayout rootView, @NonNull View lineInfoCapital,
      @NonNull View lineInfoCorporation, @NonNull View lineInfoFound, @NonNull View lineInfoNo,
      @NonNull View lineInfoRange, @NonNull View lineInfoRegister, @NonNull View lineInfoStatus,
      @NonNull View lineInfoType, @NonNull LinearLayout llCompInfoRoot,
      @NonNull SimpleDraweeView sdvCompIcon, @NonNull TextView tvCompBusInfoAddress,
      @NonNull TextView tvCompBusInfoCapital, @NonNull TextView tvCompBusInfoCorporation,
      @NonNull TextView tvCompBusInfoFound, @NonNull TextView tvCompBusInfoNo,
      @NonNull TextView tvCompBusInfoRange, @NonNull TextView tvCompBusInfoRegister,
      @NonNull TextView tvCompBusInfoStatus, @NonNull TextView tvCompBusInfoType,
      @NonNull TextView tvCompEmptyTips, @NonNull TextView tvCompFrom, @NonNull TextView tvCompName,
      @NonNull TextView tvCompNoAuthTips, @NonNull View vCompEmptyBtmMargin,
      @NonNull View vCompEmptyTopMargin, @NonNull View vCompFormTopMargin,
      @NonNull View vCompIconBtmMargin, @NonNull View vCompIconTopMargin) {
    this.rootView = rootView;
    this.lineInfoCapital = lineInfoCapital;
    this.lineInfoCorporation = lineInfoCorporation;
    this.lineInfoFound = lineInfoFound;
    this.lineInfoNo = lineInfoNo;
    this.lineInfoRange = lineInfoRange;
    this.lineInfoRegister = lineInfoRegister;
    this.lineInfoStatus = lineInfoStatus;
    this.lineInfoType = lineInfoType;
    this.llCompInfoRoot = llCompInfoRoot;
    this.sdvCompIcon = sdvCompIcon;
    this.tvCompBusInfoAddress = tvCompBusInfoAddress;
    this.tvCompBusInfoCapital = tvCompBusInfoCapital;
    this.tvCompBusInfoCorporation = tvCompBusInfoCorporation;
    this.tvCompBusInfoFound = tvCompBusInfoFound;
    this.tvCompBusInfoNo = tvCompBusInfoNo;
    this.tvCompBusInfoRange = tvCompBusInfoRange;
    this.tvCompBusInfoRegister = tvCompBusInfoRegister;
    this.tvCompBusInfoStatus = tvCompBusInfoStatus;
    this.tvCompBusInfoType = tvCompBusInfoType;
    this.tvCompEmptyTips = tvCompEmptyTips;
    this.tvCompFrom = tvCompFrom;
    this.tvCompName = tvCompName;
    this.tvCompNoAuthTips = tvCompNoAuthTips;
    this.vCompEmptyBtmMargin = vCompEmptyBtmMargin;
    this.vCompEmptyTopMargin = vCompEmptyTopMargin;
    this.vCompFormTopMargin = vCompFormTopMargin;
    this.vCompIconBtmMargin = vCompIconBtmMargin;
    this.vCompIconTopMargin = vCompIconTopMargin;
  }

  /**
   * Satisfies ViewBinding and always returns the same LinearLayout passed to the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to build layout params from and ignores
   * the root's layout_* attributes; the caller must supply params when adding the view later.
   */
  @NonNull
  public static CmCompDtlBusInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false. When a parent is given, it is still used to build
   * the root's layout params, and attaching is done afterwards by hand.
   */
  @NonNull
  public static CmCompDtlBusInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_comp_dtl_bus_info_view, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    // The view is added before bind runs, so a failed lookup leaves the inflated view in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree containing these IDs, such as one inflated elsewhere or included in a
   * larger layout. The root itself must be a LinearLayout or the final cast fails.
   */
  @NonNull
  public static CmCompDtlBusInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so the first missing view can be reported.
    String missingId;
    // Each lookup sets missingId before searching, and a null result breaks out of this labeled
    // block straight to the throw. For example, if line_info_found is absent, the first two
    // lookups succeed, missingId becomes "lineInfoFound", and no later IDs are searched.
    missingId: {
      missingId = "lineInfoCapital";
      View lineInfoCapital = rootView.findViewById(R.id.line_info_capital);
      if (lineInfoCapital == null) {
        break missingId;
      }

      missingId = "lineInfoCorporation";
      View lineInfoCorporation = rootView.findViewById(R.id.line_info_corporation);
      if (lineInfoCorporation == null) {
        break missingId;
      }

      missingId = "lineInfoFound";
      View lineInfoFound = rootView.findViewById(R.id.line_info_found);
      if (lineInfoFound == null) {
        break missingId;
      }

      missingId = "lineInfoNo";
      View lineInfoNo = rootView.findViewById(R.id.line_info_no);
      if (lineInfoNo == null) {
        break missingId;
      }

      missingId = "lineInfoRange";
      View lineInfoRange = rootView.findViewById(R.id.line_info_range);
      if (lineInfoRange == null) {
        break missingId;
      }

      missingId = "lineInfoRegister";
      View lineInfoRegister = rootView.findViewById(R.id.line_info_register);
      if (lineInfoRegister == null) {
        break missingId;
      }

      missingId = "lineInfoStatus";
      View lineInfoStatus = rootView.findViewById(R.id.line_info_status);
      if (lineInfoStatus == null) {
        break missingId;
      }

      missingId = "lineInfoType";
      View lineInfoType = rootView.findViewById(R.id.line_info_type);
      if (lineInfoType == null) {
        break missingId;
      }

      missingId = "llCompInfoRoot";
      // Typed lookups like this one cast the found view to the declared type, so a view with this
      // ID but a different class fails with ClassCastException rather than the missing-view error.
      LinearLayout llCompInfoRoot = rootView.findViewById(R.id.ll_comp_info_root);
      if (llCompInfoRoot == null) {
        break missingId;
      }

      missingId = "sdvCompIcon";
      SimpleDraweeView sdvCompIcon = rootView.findViewById(R.id.sdv_comp_icon);
      if (sdvCompIcon == null) {
        break missingId;
      }

      missingId = "tvCompBusInfoAddress";
      TextView tvCompBusInfoAddress = rootView.findViewById(R.id.tv_comp_bus_info_address);
      if (tvCompBusInfoAddress == null) {
        break missingId;
      }

      missingId = "tvCompBusInfoCapital";
      TextView tvCompBusInfoCapital = rootView.findViewById(R.id.tv_comp_bus_info_capital);
      if (tvCompBusInfoCapital == null) {
        break missingId;
      }

      missingId = "tvCompBusInfoCorporation";
      TextView tvCompBusInfoCorporation = rootView.findViewById(R.id.tv_comp_bus_info_corporation);
      if (tvCompBusInfoCorporation == null) {
        break missingId;
      }

      missingId = "tvCompBusInfoFound";
      TextView tvCompBusInfoFound = rootView.findViewById(R.id.tv_comp_bus_info_found);
      if (tvCompBusInfoFound == null) {
        break missingId;
      }

      missingId = "tvCompBusInfoNo";
      TextView tvCompBusInfoNo = rootView.findViewById(R.id.tv_comp_bus_info_no);
      if (tvCompBusInfoNo == null) {
        break missingId;
      }

      missingId = "tvCompBusInfoRange";
      TextView tvCompBusInfoRange = rootView.findViewById(R.id.tv_comp_bus_info_range);
      if (tvCompBusInfoRange == null) {
        break missingId;
      }

      missingId = "tvCompBusInfoRegister";
      TextView tvCompBusInfoRegister = rootView.findViewById(R.id.tv_comp_bus_info_register);
      if (tvCompBusInfoRegister == null) {
        break missingId;
      }

      missingId = "tvCompBusInfoStatus";
      TextView tvCompBusInfoStatus = rootView.findViewById(R.id.tv_comp_bus_info_status);
      if (tvCompBusInfoStatus == null) {
        break missingId;
      }

      missingId = "tvCompBusInfoType";
      TextView tvCompBusInfoType = rootView.findViewById(R.id.tv_comp_bus_info_type);
      if (tvCompBusInfoType == null) {
        break missingId;
      }

      missingId = "tvCompEmptyTips";
      TextView tvCompEmptyTips = rootView.findViewById(R.id.tv_comp_empty_tips);
      if (tvCompEmptyTips == null) {
        break missingId;
      }

      missingId = "tvCompFrom";
      TextView tvCompFrom = rootView.findViewById(R.id.tv_comp_from);
      if (tvCompFrom == null) {
        break missingId;
      }

      missingId = "tvCompName";
      TextView tvCompName = rootView.findViewById(R.id.tv_comp_name);
      if (tvCompName == null) {
        break missingId;
      }

      missingId = "tvCompNoAuthTips";
      TextView tvCompNoAuthTips = rootView.findViewById(R.id.tv_comp_no_auth_tips);
      if (tvCompNoAuthTips == null) {
        break missingId;
      }

      missingId = "vCompEmptyBtmMargin";
      View vCompEmptyBtmMargin = rootView.findViewById(R.id.v_comp_empty_btm_margin);
      if (vCompEmptyBtmMargin == null) {
        break missingId;
      }

      missingId = "vCompEmptyTopMargin";
      View vCompEmptyTopMargin = rootView.findViewById(R.id.v_comp_empty_top_margin);
      if (vCompEmptyTopMargin == null) {
        break missingId;
      }

      missingId = "vCompFormTopMargin";
      View vCompFormTopMargin = rootView.findViewById(R.id.v_comp_form_top_margin);
      if (vCompFormTopMargin == null) {
        break missingId;
      }

      missingId = "vCompIconBtmMargin";
      View vCompIconBtmMargin = rootView.findViewById(R.id.v_comp_icon_btm_margin);
      if (vCompIconBtmMargin == null) {
        break missingId;
      }

      missingId = "vCompIconTopMargin";
      View vCompIconTopMargin = rootView.findViewById(R.id.v_comp_icon_top_margin);
      if (vCompIconTopMargin == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null. The cast throws ClassCastException if
      // rootView is not a LinearLayout, after all lookups have already run.
      return new CmCompDtlBusInfoViewBinding((LinearLayout) rootView, lineInfoCapital,
          lineInfoCorporation, lineInfoFound, lineInfoNo, lineInfoRange, lineInfoRegister,
          lineInfoStatus, lineInfoType, llCompInfoRoot, sdvCompIcon, tvCompBusInfoAddress,
          tvCompBusInfoCapital, tvCompBusInfoCorporation, tvCompBusInfoFound, tvCompBusInfoNo,
          tvCompBusInfoRange, tvCompBusInfoRegister, tvCompBusInfoStatus, tvCompBusInfoType,
          tvCompEmptyTips, tvCompFrom, tvCompName, tvCompNoAuthTips, vCompEmptyBtmMargin,
          vCompEmptyTopMargin, vCompFormTopMargin, vCompIconBtmMargin, vCompIconTopMargin);
    }
    // Only reachable through a break. The message carries the field name, not the resource name,
    // e.g. "Missing required view with ID: tvCompName" when R.id.tv_comp_name is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
