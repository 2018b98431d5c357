/*
 * Gives typed, non-null access to the views of the fragment_audit_edit layout, whose root must be
 * a RelativeLayout. Both inflate overloads inflate that layout and hand the tree to bind; callers
 * that already hold an inflated tree call bind directly. bind looks up every required child ID in
 * a fixed order and passes all of them to the private constructor. An instance holds only these
 * final references, so it stays tied to the one tree it was built from. If any required ID is
 * absent, bind throws rather than returning a partly filled binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class FragmentAuditEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract; its
   * RelativeLayout type comes from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final LinearLayout addressTipLayout;

  @NonNull
  public final IMTextView addressTxt;

  @NonNull
  public final IMTextView addressTxtMsg;

  @NonNull
  public final IMTextView agreeTxt;

  @NonNull
  public final IMTextView agreeTxtMsg;

  @NonNull
  public final LinearLayout auditBottomLayout;

  @NonNull
  public final IMHeadBar auditEditHeader;

  @NonNull
  public final LinearLayout auditHeaderbarLayout;

  @NonNull
  public final IMTextView auditSubtitle;

  @NonNull
  public final RecyclerView certificationRecycleView;

  @NonNull
  public final RelativeLayout checkoutBoxLayout;

  @NonNull
  public final RelativeLayout cityLayout;

  @NonNull
  public final IMTextView cityTxt;

  @NonNull
  public final IMTextView cityTxtMsg;

  @NonNull
  public final IMTextView companyNameTxt;

  /**
   * This field is an EditText, while the preview binding maps the same contact_txt ID to an
   * IMTextView, so the two bindings' fields of this name have different types.
   */
  @NonNull
  public final EditText contactTxt;

  @NonNull
  public final IMTextView contactTxtMsg;

  @NonNull
  public final CheckBox descriptionItemCheck;

  @NonNull
  public final IMTextView descriptionTxt;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final EditText phoneTxt;

  @NonNull
  public final IMTextView phoneTxtMsg;

  /**
   * Declared as an IMTextView, not a Button like submitButton. The type here must match the view
   * class in the layout, because findViewById casts to the declared type and a mismatch fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final IMTextView sendVcodeBtn;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText vcodeTxt;

  @NonNull
  public final IMTextView vcodeTxtMsg;

  /**
   * Reached only from bind after every lookup has succeeded, so each stored reference is non-null.
   * The argument order must match the call in bind. Many neighbouring parameters share a type, so
   * swapping two of them would still compile and would bind the wrong view.
   */
  private FragmentAuditEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addressLayout, @NonNull LinearLayout addressTipLayout,
      @NonNull IMTextView addressTxt, @NonNull IMTextView addressTxtMsg, @NonNull IMTextView agreeTxt,
      @NonNull IMTextView agreeTxtMsg, @NonNull LinearLayout auditBottomLayout,
      @NonNull IMHeadBar auditEditHeader, @NonNull LinearLayout auditHeaderbarLayout,
      @NonNull IMTextView auditSubtitle, @NonNull RecyclerView certificationRecycleView,
      @NonNull RelativeLayout checkoutBoxLayout, @NonNull RelativeLayout cityLayout,
      @NonNull IMTextView cityTxt, @NonNull IMTextView cityTxtMsg, @NonNull IMTextView companyNameTxt,
      @NonNull EditText contactTxt, @NonNull IMTextView contactTxtMsg,
      @NonNull CheckBox descriptionItemCheck, @NonNull IMTextView descriptionTxt,
      @NonNull FrameLayout mapLayout, @NonNull EditText phoneTxt, @NonNull IMTextView phoneTxtMsg,
      @NonNull IMTextView sendVcodeBtn, @NonNull Button submitButton, @NonNull EditText vcodeTxt,
      @NonNull IMTextView vcodeTxtMsg) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressTipLayout = addressTipLayout;
    this.addressTxt = addressTxt;
    this.addressTxtMsg = addressTxtMsg;
    this.agreeTxt = agreeTxt;
    this.agreeTxtMsg = agreeTxtMsg;
    this.auditBottomLayout = auditBottomLayout;
    this.auditEditHeader = auditEditHeader;
    this.auditHeaderbarLayout = auditHeaderbarLayout;
    this.auditSubtitle = auditSubtitle;
    this.certificationRecycleView = certificationRecycleView;
    this.checkoutBoxLayout = checkoutBoxLayout;
    this.cityLayout = cityLayout;
    this.cityTxt = cityTxt;
    this.cityTxtMsg = cityTxtMsg;
    this.companyNameTxt = companyNameTxt;
    this.contactTxt = contactTxt;
    this.contactTxtMsg = contactTxtMsg;
    this.descriptionItemCheck = descriptionItemCheck;
    this.descriptionTxt = descriptionTxt;
    this.mapLayout = mapLayout;
    this.phoneTxt = phoneTxt;
    this.phoneTxtMsg = phoneTxtMsg;
    this.sendVcodeBtn = sendVcodeBtn;
    this.submitButton = submitButton;
    this.vcodeTxt = vcodeTxt;
    this.vcodeTxtMsg = vcodeTxtMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind; on the inflate paths this is the freshly
    // inflated layout root, not the parent.
    return rootView;
  }

  @NonNull
  public static FragmentAuditEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached. The
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuditEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, even when attaching, so it returns the layout's own root
    // rather than the parent. A non-null parent is still used to create the root's layout params.
    // Returning the layout root is what lets bind cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_audit_edit, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException. The view is attached before bind runs, so it is already in the parent
    // even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuditEditBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below. Because id is
    // assigned before each lookup, it still holds the ID that failed when the block is left early.
    // Only the first missing view in this order is reported; later ones are not checked.
    missingId: {
      id = R.id.address_layout;
      RelativeLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_tip_layout;
      LinearLayout addressTipLayout = rootView.findViewById(id);
      if (addressTipLayout == null) {
        break missingId;
      }

      id = R.id.address_txt;
      IMTextView addressTxt = rootView.findViewById(id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.address_txt_msg;
      IMTextView addressTxtMsg = rootView.findViewById(id);
      if (addressTxtMsg == null) {
        break missingId;
      }

      id = R.id.agree_txt;
      IMTextView agreeTxt = rootView.findViewById(id);
      if (agreeTxt == null) {
        break missingId;
      }

      id = R.id.agree_txt_msg;
      IMTextView agreeTxtMsg = rootView.findViewById(id);
      if (agreeTxtMsg == null) {
        break missingId;
      }

      id = R.id.audit_bottom_layout;
      LinearLayout auditBottomLayout = rootView.findViewById(id);
      if (auditBottomLayout == null) {
        break missingId;
      }

      id = R.id.audit_edit_header;
      IMHeadBar auditEditHeader = rootView.findViewById(id);
      if (auditEditHeader == null) {
        break missingId;
      }

      id = R.id.audit_headerbar_layout;
      LinearLayout auditHeaderbarLayout = rootView.findViewById(id);
      if (auditHeaderbarLayout == null) {
        break missingId;
      }

      id = R.id.audit_subtitle;
      IMTextView auditSubtitle = rootView.findViewById(id);
      if (auditSubtitle == null) {
        break missingId;
      }

      id = R.id.certification_recycle_view;
      RecyclerView certificationRecycleView = rootView.findViewById(id);
      if (certificationRecycleView == null) {
        break missingId;
      }

      id = R.id.checkout_box_layout;
      RelativeLayout checkoutBoxLayout = rootView.findViewById(id);
      if (checkoutBoxLayout == null) {
        break missingId;
      }

      id = R.id.city_layout;
      RelativeLayout cityLayout = rootView.findViewById(id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.city_txt;
      IMTextView cityTxt = rootView.findViewById(id);
      if (cityTxt == null) {
        break missingId;
      }

      id = R.id.city_txt_msg;
      IMTextView cityTxtMsg = rootView.findViewById(id);
      if (cityTxtMsg == null) {
        break missingId;
      }

      id = R.id.company_name_txt;
      IMTextView companyNameTxt = rootView.findViewById(id);
      if (companyNameTxt == null) {
        break missingId;
      }

      id = R.id.contact_txt;
      EditText contactTxt = rootView.findViewById(id);
      if (contactTxt == null) {
        break missingId;
      }

      id = R.id.contact_txt_msg;
      IMTextView contactTxtMsg = rootView.findViewById(id);
      if (contactTxtMsg == null) {
        break missingId;
      }

      id = R.id.description_item_check;
      CheckBox descriptionItemCheck = rootView.findViewById(id);
      if (descriptionItemCheck == null) {
        break missingId;
      }

      id = R.id.description_txt;
      IMTextView descriptionTxt = rootView.findViewById(id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = rootView.findViewById(id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.phone_txt;
      EditText phoneTxt = rootView.findViewById(id);
      if (phoneTxt == null) {
        break missingId;
      }

      id = R.id.phone_txt_msg;
      IMTextView phoneTxtMsg = rootView.findViewById(id);
      if (phoneTxtMsg == null) {
        break missingId;
      }

      id = R.id.send_vcode_btn;
      IMTextView sendVcodeBtn = rootView.findViewById(id);
      if (sendVcodeBtn == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.vcode_txt;
      EditText vcodeTxt = rootView.findViewById(id);
      if (vcodeTxt == null) {
        break missingId;
      }

      id = R.id.vcode_txt_msg;
      IMTextView vcodeTxtMsg = rootView.findViewById(id);
      if (vcodeTxtMsg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. findViewById also matches the
      // root itself, so the searches above cover the root as well as its descendants.
      return new FragmentAuditEditBinding((RelativeLayout) rootView, addressLayout, addressTipLayout,
          addressTxt, addressTxtMsg, agreeTxt, agreeTxtMsg, auditBottomLayout, auditEditHeader,
          auditHeaderbarLayout, auditSubtitle, certificationRecycleView, checkoutBoxLayout,
          cityLayout, cityTxt, cityTxtMsg, companyNameTxt, contactTxt, contactTxtMsg,
          descriptionItemCheck, descriptionTxt, mapLayout, phoneTxt, phoneTxtMsg, sendVcodeBtn,
          submitButton, vcodeTxt, vcodeTxtMsg);
    }
    // getResourceName turns the numeric ID into its full resource name; for example, a missing
    // map_layout is reported with a name ending in id/map_layout. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
