/*
 * Gives callers typed, final references to the views of the company-create-for-publish layout, so
 * they need no lookups of their own. Either inflate overload builds the tree from
 * R.layout.activity_ganji_company_create_for_publish and hands its root to bind. bind resolves
 * seventeen child views by resource ID in a fixed order and passes them, with the root, to the
 * private constructor. bind can also be called directly on a tree inflated elsewhere. It throws a
 * NullPointerException naming the first absent view rather than returning a partial binding, and
 * every field is final, so an instance stays tied to the one tree it was built from.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ActivityGanjiCompanyCreateForPublishBinding implements ViewBinding {
  /**
   * Not found by ID: bind casts its argument to this type, so the layout's top element must be an
   * IMLinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMHeadBar gjComCreateHeadbar;

  /**
   * The fields come in groups sharing a prefix (Hy, Info, Name), each an IMRelativeLayout found
   * together with an image view and two text views.
   */
  @NonNull
  public final IMRelativeLayout gjComCreateHy;

  @NonNull
  public final IMImageView gjComCreateHyArrow;

  @NonNull
  public final IMTextView gjComCreateHyText;

  @NonNull
  public final IMTextView gjComCreateHyTv;

  @NonNull
  public final IMRelativeLayout gjComCreateInfo;

  @NonNull
  public final IMImageView gjComCreateInfoArrow;

  @NonNull
  public final IMTextView gjComCreateInfoText;

  @NonNull
  public final IMTextView gjComCreateInfoTv;

  @NonNull
  public final IMRelativeLayout gjComCreateName;

  @NonNull
  public final IMImageView gjComCreateNameArrow;

  /**
   * The Name group also carries this error layout and its text view. Both are required like every
   * other field, so they must exist in the layout even when nothing is shown in them; the binding
   * never changes their visibility.
   */
  @NonNull
  public final IMLinearLayout gjComCreateNameErrorLayout;

  @NonNull
  public final IMTextView gjComCreateNameErrorTv;

  @NonNull
  public final IMImageView gjComCreateNameIv;

  @NonNull
  public final IMTextView gjComCreateNameText;

  @NonNull
  public final IMTextView gjComCreateNameTv;

  @NonNull
  public final IMTextView gjComCreateSubmitTv;

  /**
   * Private so that instances come only from bind, which has already checked that no lookup
   * returned null; the constructor itself only stores the references.
   */
  private ActivityGanjiCompanyCreateForPublishBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMHeadBar gjComCreateHeadbar, @NonNull IMRelativeLayout gjComCreateHy,
      @NonNull IMImageView gjComCreateHyArrow, @NonNull IMTextView gjComCreateHyText,
      @NonNull IMTextView gjComCreateHyTv, @NonNull IMRelativeLayout gjComCreateInfo,
      @NonNull IMImageView gjComCreateInfoArrow, @NonNull IMTextView gjComCreateInfoText,
      @NonNull IMTextView gjComCreateInfoTv, @NonNull IMRelativeLayout gjComCreateName,
      @NonNull IMImageView gjComCreateNameArrow,
      @NonNull IMLinearLayout gjComCreateNameErrorLayout, @NonNull IMTextView gjComCreateNameErrorTv,
      @NonNull IMImageView gjComCreateNameIv, @NonNull IMTextView gjComCreateNameText,
      @NonNull IMTextView gjComCreateNameTv, @NonNull IMTextView gjComCreateSubmitTv) {
    this.rootView = rootView;
    this.gjComCreateHeadbar = gjComCreateHeadbar;
    this.gjComCreateHy = gjComCreateHy;
    this.gjComCreateHyArrow = gjComCreateHyArrow;
    this.gjComCreateHyText = gjComCreateHyText;
    this.gjComCreateHyTv = gjComCreateHyTv;
    this.gjComCreateInfo = gjComCreateInfo;
    this.gjComCreateInfoArrow = gjComCreateInfoArrow;
    this.gjComCreateInfoText = gjComCreateInfoText;
    this.gjComCreateInfoTv = gjComCreateInfoTv;
    this.gjComCreateName = gjComCreateName;
    this.gjComCreateNameArrow = gjComCreateNameArrow;
    this.gjComCreateNameErrorLayout = gjComCreateNameErrorLayout;
    this.gjComCreateNameErrorTv = gjComCreateNameErrorTv;
    this.gjComCreateNameIv = gjComCreateNameIv;
    this.gjComCreateNameText = gjComCreateNameText;
    this.gjComCreateNameTv = gjComCreateNameTv;
    this.gjComCreateSubmitTv = gjComCreateSubmitTv;
  }

  /**
   * Narrows the View return type of ViewBinding to IMLinearLayout so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is returned
   * unattached; the caller must add it to a hierarchy, for example as an activity's content view.
   */
  @NonNull
  public static ActivityGanjiCompanyCreateForPublishBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, even when a parent is given, because with attach
   * true it would return the parent instead of the layout root that bind needs. The parent still
   * supplies layout params for the root.
   */
  @NonNull
  public static ActivityGanjiCompanyCreateForPublishBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ganji_company_create_for_publish, parent, false);
    // Attaching is done here instead; attachToParent true with a null parent fails at addView with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, and each cast assumes the layout declares
   * that ID on a view of the cast type; a mismatch throws ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  public static ActivityGanjiCompanyCreateForPublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingView: {
      // missingId is set before each lookup so that a break leaves it holding the name of the view
      // just searched for.
      missingId = "gjComCreateHeadbar";
      IMHeadBar gjComCreateHeadbar = (IMHeadBar) rootView.findViewById(R.id.gj_com_create_headbar);
      if (gjComCreateHeadbar == null) {
        break missingView;
      }

      missingId = "gjComCreateHy";
      IMRelativeLayout gjComCreateHy = (IMRelativeLayout) rootView.findViewById(R.id.gj_com_create_hy);
      if (gjComCreateHy == null) {
        break missingView;
      }

      missingId = "gjComCreateHyArrow";
      IMImageView gjComCreateHyArrow = (IMImageView) rootView.findViewById(R.id.gj_com_create_hy_arrow);
      if (gjComCreateHyArrow == null) {
        break missingView;
      }

      missingId = "gjComCreateHyText";
      IMTextView gjComCreateHyText = (IMTextView) rootView.findViewById(R.id.gj_com_create_hy_text);
      if (gjComCreateHyText == null) {
        break missingView;
      }

      missingId = "gjComCreateHyTv";
      IMTextView gjComCreateHyTv = (IMTextView) rootView.findViewById(R.id.gj_com_create_hy_tv);
      if (gjComCreateHyTv == null) {
        break missingView;
      }

      missingId = "gjComCreateInfo";
      IMRelativeLayout gjComCreateInfo = (IMRelativeLayout) rootView.findViewById(R.id.gj_com_create_info);
      if (gjComCreateInfo == null) {
        break missingView;
      }

      missingId = "gjComCreateInfoArrow";
      IMImageView gjComCreateInfoArrow = (IMImageView) rootView.findViewById(R.id.gj_com_create_info_arrow);
      if (gjComCreateInfoArrow == null) {
        break missingView;
      }

      missingId = "gjComCreateInfoText";
      IMTextView gjComCreateInfoText = (IMTextView) rootView.findViewById(R.id.gj_com_create_info_text);
      if (gjComCreateInfoText == null) {
        break missingView;
      }

      missingId = "gjComCreateInfoTv";
      IMTextView gjComCreateInfoTv = (IMTextView) rootView.findViewById(R.id.gj_com_create_info_tv);
      if (gjComCreateInfoTv == null) {
        break missingView;
      }

      missingId = "gjComCreateName";
      IMRelativeLayout gjComCreateName = (IMRelativeLayout) rootView.findViewById(R.id.gj_com_create_name);
      if (gjComCreateName == null) {
        break missingView;
      }

      missingId = "gjComCreateNameArrow";
      IMImageView gjComCreateNameArrow = (IMImageView) rootView.findViewById(R.id.gj_com_create_name_arrow);
      if (gjComCreateNameArrow == null) {
        break missingView;
      }

      missingId = "gjComCreateNameErrorLayout";
      IMLinearLayout gjComCreateNameErrorLayout = (IMLinearLayout) rootView.findViewById(R.id.gj_com_create_name_error_layout);
      if (gjComCreateNameErrorLayout == null) {
        break missingView;
      }

      missingId = "gjComCreateNameErrorTv";
      IMTextView gjComCreateNameErrorTv = (IMTextView) rootView.findViewById(R.id.gj_com_create_name_error_tv);
      if (gjComCreateNameErrorTv == null) {
        break missingView;
      }

      missingId = "gjComCreateNameIv";
      IMImageView gjComCreateNameIv = (IMImageView) rootView.findViewById(R.id.gj_com_create_name_iv);
      if (gjComCreateNameIv == null) {
        break missingView;
      }

      missingId = "gjComCreateNameText";
      IMTextView gjComCreateNameText = (IMTextView) rootView.findViewById(R.id.gj_com_create_name_text);
      if (gjComCreateNameText == null) {
        break missingView;
      }

      missingId = "gjComCreateNameTv";
      IMTextView gjComCreateNameTv = (IMTextView) rootView.findViewById(R.id.gj_com_create_name_tv);
      if (gjComCreateNameTv == null) {
        break missingView;
      }

      missingId = "gjComCreateSubmitTv";
      IMTextView gjComCreateSubmitTv = (IMTextView) rootView.findViewById(R.id.gj_com_create_submit_tv);
      if (gjComCreateSubmitTv == null) {
        break missingView;
      }

      // Reached only when all seventeen lookups succeeded. The root is cast only now, so a wrong
      // root type surfaces after the child views were found.
      return new ActivityGanjiCompanyCreateForPublishBinding((IMLinearLayout) rootView,
          gjComCreateHeadbar, gjComCreateHy, gjComCreateHyArrow, gjComCreateHyText, gjComCreateHyTv,
          gjComCreateInfo, gjComCreateInfoArrow, gjComCreateInfoText, gjComCreateInfoTv,
          gjComCreateName, gjComCreateNameArrow, gjComCreateNameErrorLayout, gjComCreateNameErrorTv,
          gjComCreateNameIv, gjComCreateNameText, gjComCreateNameTv, gjComCreateSubmitTv);
    }
    // Reached only through a break. The message uses the field name, not the resource name: a
    // missing gj_com_create_name_tv reports "Missing required view with ID: gjComCreateNameTv".
    // Lookups after the first miss never run, so only one absent view is reported even if several
    // are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
