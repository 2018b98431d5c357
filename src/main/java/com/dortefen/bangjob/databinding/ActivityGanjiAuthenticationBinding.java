/*
 * Binds the views of R.layout.activity_ganji_authentication to typed final fields, so callers
 * reach them without doing their own lookups. A caller either inflates the layout through one of
 * the two inflate methods or hands an already inflated tree to bind. Both paths end in bind, which
 * looks up 43 child ids in a fixed order, casts each result to its field's class and only then
 * calls the private constructor. If a lookup returns null, bind stops there and throws a
 * NullPointerException naming that field, so a binding object exists only when every field holds a
 * view. The fields are assigned once and never change afterwards.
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

/**
 * Implements ViewBinding and narrows its getRoot to return IMLinearLayout. Instances come only
 * from bind, because the constructor is private, so no other code can build a binding with null
 * fields.
 */
public final class ActivityGanjiAuthenticationBinding implements ViewBinding {
   /**
    * The top of the bound tree, returned by getRoot. bind casts the view it was given to
    * IMLinearLayout, so the layout's root element must be of that class (or a subclass). Otherwise
    * binding fails with ClassCastException, and only after all child lookups have succeeded.
    */
   @NonNull
   private final IMLinearLayout rootView;
   /**
    * Each public field from here on is set from the view that bind found under the matching R.id
    * name. The field's declared class is the class bind casts to, so a view of another class under
    * that id makes bind throw ClassCastException instead of the missing-view NullPointerException.
    */
   @NonNull
   public final IMTextView authAlertContentTv;
   /**
    * Declared and cast as IMTextView even though its name ends in Img, so the view under
    * R.id.auth_alert_img must be an IMTextView or a subclass of it; an IMImageView there would
    * fail the cast.
    */
   @NonNull
   public final IMTextView authAlertImg;
   @NonNull
   public final IMRelativeLayout authCompanyAuthContainer;
   @NonNull
   public final IMTextView authCompanyAuthContent;
   /**
    * An IMLinearLayout inside the tree, separate from the root IMLinearLayout held in rootView.
    * Finding it gives no access to rootView, which callers reach only through getRoot.
    */
   @NonNull
   public final IMLinearLayout authCompanyAuthItemContainer;
   @NonNull
   public final IMImageView authCompanyAuthPassImg;
   @NonNull
   public final IMTextView authCompanyAuthTitle;
   /**
    * Although its name ends in Btn, this is typed IMTextView; each of the four Btn fields in this
    * class is cast to IMTextView in bind.
    */
   @NonNull
   public final IMTextView authFaceBtn;
   @NonNull
   public final IMRelativeLayout authFaceContainer;
   @NonNull
   public final IMTextView authFaceHintTv;
   @NonNull
   public final IMImageView authFacePassImg;
   @NonNull
   public final IMImageView authFaceRecommendImg;
   @NonNull
   public final IMTextView authFaceTitleTv;
   /**
    * The only field of class IMHeadBar. bind looks it up fourteenth, after the seven alert and
    * company fields and the six face fields, so a missing head bar is reported only when those
    * thirteen lookups all succeeded.
    */
   @NonNull
   public final IMHeadBar authHeadbar;
   @NonNull
   public final IMTextView authHintInviteTv;
   @NonNull
   public final IMTextView authHintShowTv;
   @NonNull
   public final IMTextView authHintVipTv;
   @NonNull
   public final IMTextView authLicenseBtn;
   @NonNull
   public final IMRelativeLayout authLicenseContainer;
   @NonNull
   public final IMTextView authLicenseHintTv;
   @NonNull
   public final IMImageView authLicensePassImg;
   @NonNull
   public final IMImageView authLicenseRecommendImg;
   @NonNull
   public final IMTextView authLicenseTitleTv;
   @NonNull
   public final IMRelativeLayout authPersonAuthContainer;
   @NonNull
   public final IMLinearLayout authPersonAuthItemContainer;
   @NonNull
   public final IMTextView authPersonBtn;
   @NonNull
   public final IMRelativeLayout authPersonContainer;
   @NonNull
   public final IMTextView authPersonContainerContent;
   /**
    * Typed IMImageView, unlike the neighbouring container content and title fields, which are
    * IMTextView; bind casts each to its own class, so swapping view classes in the layout breaks
    * binding at that step.
    */
   @NonNull
   public final IMImageView authPersonContainerImg;
   @NonNull
   public final IMTextView authPersonContainerTitle;
   @NonNull
   public final IMTextView authPersonHintTv;
   @NonNull
   public final IMImageView authPersonPassImg;
   @NonNull
   public final IMImageView authPersonRecommendImg;
   @NonNull
   public final IMTextView authPersonTitleTv;
   @NonNull
   public final IMTextView authRealnameBtn;
   @NonNull
   public final IMRelativeLayout authRealnameContainer;
   @NonNull
   public final IMTextView authRealnameHintTv;
   @NonNull
   public final IMImageView authRealnamePassImg;
   @NonNull
   public final IMImageView authRealnameRecommendImg;
   @NonNull
   public final IMTextView authRealnameTitleTv;
   /**
    * Unlike the other fields, this holds a nested binding and not a view. bind finds the view
    * under R.id.ganji_auth_cook_union_layout as a plain View, passes it to
    * LayoutItemGanjiAuthCookVipBinding.bind and stores what that call returns.
    */
   @NonNull
   public final LayoutItemGanjiAuthCookVipBinding ganjiAuthCookUnionLayout;
   /**
    * llContent and llErrorLayout are the last two lookups in bind. llErrorLayout is checked last
    * of all, so its name can appear in the exception only when all 42 earlier lookups succeeded.
    */
   @NonNull
   public final IMLinearLayout llContent;
   @NonNull
   public final IMLinearLayout llErrorLayout;

   private ActivityGanjiAuthenticationBinding(@NonNull IMLinearLayout rootView, @NonNull IMTextView authAlertContentTv, @NonNull IMTextView authAlertImg, @NonNull IMRelativeLayout authCompanyAuthContainer, @NonNull IMTextView authCompanyAuthContent, @NonNull IMLinearLayout authCompanyAuthItemContainer, @NonNull IMImageView authCompanyAuthPassImg, @NonNull IMTextView authCompanyAuthTitle, @NonNull IMTextView authFaceBtn, @NonNull IMRelativeLayout authFaceContainer, @NonNull IMTextView authFaceHintTv, @NonNull IMImageView authFacePassImg, @NonNull IMImageView authFaceRecommendImg, @NonNull IMTextView authFaceTitleTv, @NonNull IMHeadBar authHeadbar, @NonNull IMTextView authHintInviteTv, @NonNull IMTextView authHintShowTv, @NonNull IMTextView authHintVipTv, @NonNull IMTextView authLicenseBtn, @NonNull IMRelativeLayout authLicenseContainer, @NonNull IMTextView authLicenseHintTv, @NonNull IMImageView authLicensePassImg, @NonNull IMImageView authLicenseRecommendImg, @NonNull IMTextView authLicenseTitleTv, @NonNull IMRelativeLayout authPersonAuthContainer, @NonNull IMLinearLayout authPersonAuthItemContainer, @NonNull IMTextView authPersonBtn, @NonNull IMRelativeLayout authPersonContainer, @NonNull IMTextView authPersonContainerContent, @NonNull IMImageView authPersonContainerImg, @NonNull IMTextView authPersonContainerTitle, @NonNull IMTextView authPersonHintTv, @NonNull IMImageView authPersonPassImg, @NonNull IMImageView authPersonRecommendImg, @NonNull IMTextView authPersonTitleTv, @NonNull IMTextView authRealnameBtn, @NonNull IMRelativeLayout authRealnameContainer, @NonNull IMTextView authRealnameHintTv, @NonNull IMImageView authRealnamePassImg, @NonNull IMImageView authRealnameRecommendImg, @NonNull IMTextView authRealnameTitleTv, @NonNull LayoutItemGanjiAuthCookVipBinding ganjiAuthCookUnionLayout, @NonNull IMLinearLayout llContent, @NonNull IMLinearLayout llErrorLayout) {
      this.rootView = rootView;
      this.authAlertContentTv = authAlertContentTv;
      this.authAlertImg = authAlertImg;
      this.authCompanyAuthContainer = authCompanyAuthContainer;
      this.authCompanyAuthContent = authCompanyAuthContent;
      this.authCompanyAuthItemContainer = authCompanyAuthItemContainer;
      this.authCompanyAuthPassImg = authCompanyAuthPassImg;
      this.authCompanyAuthTitle = authCompanyAuthTitle;
      this.authFaceBtn = authFaceBtn;
      this.authFaceContainer = authFaceContainer;
      this.authFaceHintTv = authFaceHintTv;
      this.authFacePassImg = authFacePassImg;
      this.authFaceRecommendImg = authFaceRecommendImg;
      this.authFaceTitleTv = authFaceTitleTv;
      this.authHeadbar = authHeadbar;
      this.authHintInviteTv = authHintInviteTv;
      this.authHintShowTv = authHintShowTv;
      this.authHintVipTv = authHintVipTv;
      this.authLicenseBtn = authLicenseBtn;
      this.authLicenseContainer = authLicenseContainer;
      this.authLicenseHintTv = authLicenseHintTv;
      this.authLicensePassImg = authLicensePassImg;
      this.authLicenseRecommendImg = authLicenseRecommendImg;
      this.authLicenseTitleTv = authLicenseTitleTv;
      this.authPersonAuthContainer = authPersonAuthContainer;
      this.authPersonAuthItemContainer = authPersonAuthItemContainer;
      this.authPersonBtn = authPersonBtn;
      this.authPersonContainer = authPersonContainer;
      this.authPersonContainerContent = authPersonContainerContent;
      this.authPersonContainerImg = authPersonContainerImg;
      this.authPersonContainerTitle = authPersonContainerTitle;
      this.authPersonHintTv = authPersonHintTv;
      this.authPersonPassImg = authPersonPassImg;
      this.authPersonRecommendImg = authPersonRecommendImg;
      this.authPersonTitleTv = authPersonTitleTv;
      this.authRealnameBtn = authRealnameBtn;
      this.authRealnameContainer = authRealnameContainer;
      this.authRealnameHintTv = authRealnameHintTv;
      this.authRealnamePassImg = authRealnamePassImg;
      this.authRealnameRecommendImg = authRealnameRecommendImg;
      this.authRealnameTitleTv = authRealnameTitleTv;
      this.ganjiAuthCookUnionLayout = ganjiAuthCookUnionLayout;
      this.llContent = llContent;
      this.llErrorLayout = llErrorLayout;
   }

   /**
    * Returns the same IMLinearLayout on every call: the root view that was passed to bind. The
    * return type is narrower than ViewBinding's View, so callers need no cast to use
    * IMLinearLayout methods.
    */
   @NonNull
   public IMLinearLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates with no parent and without attaching. Under LayoutInflater's rules, with a null
    * parent the layout_ attributes on the layout's root element are not turned into LayoutParams,
    * so the caller must place getRoot() into a view hierarchy itself.
    */
   @NonNull
   public static ActivityGanjiAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Inflates the layout, optionally adds it to parent, then binds it. Precondition: parent must
    * be non-null when attachToParent is true, because parent.addView is then called on it.
    */
   @NonNull
   public static ActivityGanjiAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams for the root
      // from parent without adding it. The root is added only by the explicit addView below, and
      // only when attachToParent is true. With false, the root carries parent-generated
      // LayoutParams but has no parent yet.
      View root = inflater.inflate(R.layout.activity_ganji_authentication, parent, false);
      // With true, the root becomes parent's last child. With false, the caller decides where the
      // returned root goes.
      if (attachToParent) {
         parent.addView(root);
      }

      // Binding runs after addView. So if attachToParent is true and bind throws, the root stays
      // added to parent even though the caller gets no binding.
      return bind(root);
   }

   /**
    * Looks up every required child by id under rootView, in the same order the fields are
    * declared. That order is also the alphabetical order of the field names, so the name in the
    * exception is the alphabetically first field whose view is absent. The method accepts any view
    * whose tree matches this layout, not only one produced by the inflate methods here.
    */
   @NonNull
   public static ActivityGanjiAuthenticationBinding bind(@NonNull View rootView) {
      // id is reused for every lookup and is only ever passed to findViewById. The exception
      // message uses missingId, the field name, never this numeric id.
      int id = R.id.auth_alert_content_tv;
      IMTextView authAlertContentTv = (IMTextView)rootView.findViewById(id);
      // Left unassigned here. Every else branch below assigns it before control reaches the throw,
      // which satisfies Java's definite-assignment rule, and the success path returns before the
      // throw.
      String missingId;
      // Each nested if guards one lookup, and nesting grows by one level per field, so lookups
      // after a missing view are never made. Example: if R.id.auth_alert_img finds nothing, only
      // two findViewById calls run and the message reads "Missing required view with ID:
      // authAlertImg".
      if (authAlertContentTv != null) {
         id = R.id.auth_alert_img;
         IMTextView authAlertImg = (IMTextView)rootView.findViewById(id);
         if (authAlertImg != null) {
            // The five company-auth ids follow: container, content, item container, pass image and
            // title. A layout lacking all five is reported as authCompanyAuthContainer, the first
            // of them.
            id = R.id.auth_company_auth_container;
            IMRelativeLayout authCompanyAuthContainer = (IMRelativeLayout)rootView.findViewById(id);
            if (authCompanyAuthContainer != null) {
               id = R.id.auth_company_auth_content;
               IMTextView authCompanyAuthContent = (IMTextView)rootView.findViewById(id);
               if (authCompanyAuthContent != null) {
                  id = R.id.auth_company_auth_item_container;
                  IMLinearLayout authCompanyAuthItemContainer = (IMLinearLayout)rootView.findViewById(id);
                  if (authCompanyAuthItemContainer != null) {
                     id = R.id.auth_company_auth_pass_img;
                     IMImageView authCompanyAuthPassImg = (IMImageView)rootView.findViewById(id);
                     if (authCompanyAuthPassImg != null) {
                        id = R.id.auth_company_auth_title;
                        IMTextView authCompanyAuthTitle = (IMTextView)rootView.findViewById(id);
                        if (authCompanyAuthTitle != null) {
                           // The six face ids run from auth_face_btn to auth_face_title_tv. If the
                           // layout lacks the whole group, the report names authFaceBtn and
                           // nothing else, because the first failure ends the chain.
                           id = R.id.auth_face_btn;
                           IMTextView authFaceBtn = (IMTextView)rootView.findViewById(id);
                           if (authFaceBtn != null) {
                              id = R.id.auth_face_container;
                              IMRelativeLayout authFaceContainer = (IMRelativeLayout)rootView.findViewById(id);
                              if (authFaceContainer != null) {
                                 id = R.id.auth_face_hint_tv;
                                 IMTextView authFaceHintTv = (IMTextView)rootView.findViewById(id);
                                 if (authFaceHintTv != null) {
                                    id = R.id.auth_face_pass_img;
                                    IMImageView authFacePassImg = (IMImageView)rootView.findViewById(id);
                                    if (authFacePassImg != null) {
                                       id = R.id.auth_face_recommend_img;
                                       // Three of the six face fields are cast to IMImageView
                                       // (pass, recommend) or IMTextView (hint, title, button). A
                                       // layout that swaps a text view for an image view at one of
                                       // these ids passes the null check but fails this cast.
                                       IMImageView authFaceRecommendImg = (IMImageView)rootView.findViewById(id);
                                       if (authFaceRecommendImg != null) {
                                          id = R.id.auth_face_title_tv;
                                          IMTextView authFaceTitleTv = (IMTextView)rootView.findViewById(id);
                                          if (authFaceTitleTv != null) {
                                             // Cast to IMHeadBar. A plain View or another class
                                             // under R.id.auth_headbar throws ClassCastException
                                             // at this step, before the three hint lookups run.
                                             id = R.id.auth_headbar;
                                             IMHeadBar authHeadbar = (IMHeadBar)rootView.findViewById(id);
                                             if (authHeadbar != null) {
                                                // The three hint text views are looked up in invite,
                                                // show, vip order; the first one missing decides the
                                                // message even if later ones are also absent.
                                                id = R.id.auth_hint_invite_tv;
                                                IMTextView authHintInviteTv = (IMTextView)rootView.findViewById(id);
                                                if (authHintInviteTv != null) {
                                                   id = R.id.auth_hint_show_tv;
                                                   IMTextView authHintShowTv = (IMTextView)rootView.findViewById(id);
                                                   if (authHintShowTv != null) {
                                                      id = R.id.auth_hint_vip_tv;
                                                      IMTextView authHintVipTv = (IMTextView)rootView.findViewById(id);
                                                      if (authHintVipTv != null) {
                                                         // The six license ids mirror the six face ids in
                                                         // both shape and class: button, container, hint,
                                                         // pass image, recommend image and title. A missing
                                                         // one is named in the message with the Java field
                                                         // name, for example authLicenseHintTv.
                                                         id = R.id.auth_license_btn;
                                                         IMTextView authLicenseBtn = (IMTextView)rootView.findViewById(id);
                                                         if (authLicenseBtn != null) {
                                                            id = R.id.auth_license_container;
                                                            IMRelativeLayout authLicenseContainer = (IMRelativeLayout)rootView.findViewById(id);
                                                            if (authLicenseContainer != null) {
                                                               id = R.id.auth_license_hint_tv;
                                                               IMTextView authLicenseHintTv = (IMTextView)rootView.findViewById(id);
                                                               if (authLicenseHintTv != null) {
                                                                  id = R.id.auth_license_pass_img;
                                                                  IMImageView authLicensePassImg = (IMImageView)rootView.findViewById(id);
                                                                  if (authLicensePassImg != null) {
                                                                     id = R.id.auth_license_recommend_img;
                                                                     IMImageView authLicenseRecommendImg = (IMImageView)rootView.findViewById(id);
                                                                     if (authLicenseRecommendImg != null) {
                                                                        id = R.id.auth_license_title_tv;
                                                                        IMTextView authLicenseTitleTv = (IMTextView)rootView.findViewById(id);
                                                                        if (authLicenseTitleTv != null) {
                                                                           // The person group is the longest run, with eleven
                                                                           // ids from auth_person_auth_container to
                                                                           // auth_person_title_tv. It includes two containers
                                                                           // of different classes: authPersonAuthContainer is
                                                                           // an IMRelativeLayout and
                                                                           // authPersonAuthItemContainer is an IMLinearLayout.
                                                                           id = R.id.auth_person_auth_container;
                                                                           IMRelativeLayout authPersonAuthContainer = (IMRelativeLayout)rootView.findViewById(id);
                                                                           if (authPersonAuthContainer != null) {
                                                                              id = R.id.auth_person_auth_item_container;
                                                                              IMLinearLayout authPersonAuthItemContainer = (IMLinearLayout)rootView.findViewById(id);
                                                                              if (authPersonAuthItemContainer != null) {
                                                                                 id = R.id.auth_person_btn;
                                                                                 IMTextView authPersonBtn = (IMTextView)rootView.findViewById(id);
                                                                                 if (authPersonBtn != null) {
                                                                                    id = R.id.auth_person_container;
                                                                                    IMRelativeLayout authPersonContainer = (IMRelativeLayout)rootView.findViewById(id);
                                                                                    if (authPersonContainer != null) {
                                                                                       id = R.id.auth_person_container_content;
                                                                                       IMTextView authPersonContainerContent = (IMTextView)rootView.findViewById(id);
                                                                                       if (authPersonContainerContent != null) {
                                                                                          // The only image view among the four
                                                                                          // auth_person_container ids; its content and title
                                                                                          // neighbours are cast to IMTextView.
                                                                                          id = R.id.auth_person_container_img;
                                                                                          IMImageView authPersonContainerImg = (IMImageView)rootView.findViewById(id);
                                                                                          if (authPersonContainerImg != null) {
                                                                                             id = R.id.auth_person_container_title;
                                                                                             IMTextView authPersonContainerTitle = (IMTextView)rootView.findViewById(id);
                                                                                             if (authPersonContainerTitle != null) {
                                                                                                id = R.id.auth_person_hint_tv;
                                                                                                IMTextView authPersonHintTv = (IMTextView)rootView.findViewById(id);
                                                                                                if (authPersonHintTv != null) {
                                                                                                   id = R.id.auth_person_pass_img;
                                                                                                   IMImageView authPersonPassImg = (IMImageView)rootView.findViewById(id);
                                                                                                   if (authPersonPassImg != null) {
                                                                                                      id = R.id.auth_person_recommend_img;
                                                                                                      IMImageView authPersonRecommendImg = (IMImageView)rootView.findViewById(id);
                                                                                                      if (authPersonRecommendImg != null) {
                                                                                                         id = R.id.auth_person_title_tv;
                                                                                                         IMTextView authPersonTitleTv = (IMTextView)rootView.findViewById(id);
                                                                                                         if (authPersonTitleTv != null) {
                                                                                                            // The six realname ids follow the same button,
                                                                                                            // container, hint, pass image, recommend image and
                                                                                                            // title pattern as the face and license groups.
                                                                                                            id = R.id.auth_realname_btn;
                                                                                                            IMTextView authRealnameBtn = (IMTextView)rootView.findViewById(id);
                                                                                                            if (authRealnameBtn != null) {
                                                                                                               id = R.id.auth_realname_container;
                                                                                                               IMRelativeLayout authRealnameContainer = (IMRelativeLayout)rootView.findViewById(id);
                                                                                                               if (authRealnameContainer != null) {
                                                                                                                  id = R.id.auth_realname_hint_tv;
                                                                                                                  IMTextView authRealnameHintTv = (IMTextView)rootView.findViewById(id);
                                                                                                                  if (authRealnameHintTv != null) {
                                                                                                                     id = R.id.auth_realname_pass_img;
                                                                                                                     IMImageView authRealnamePassImg = (IMImageView)rootView.findViewById(id);
                                                                                                                     if (authRealnamePassImg != null) {
                                                                                                                        id = R.id.auth_realname_recommend_img;
                                                                                                                        IMImageView authRealnameRecommendImg = (IMImageView)rootView.findViewById(id);
                                                                                                                        if (authRealnameRecommendImg != null) {
                                                                                                                           id = R.id.auth_realname_title_tv;
                                                                                                                           IMTextView authRealnameTitleTv = (IMTextView)rootView.findViewById(id);
                                                                                                                           if (authRealnameTitleTv != null) {
                                                                                                                              // The nested layout is found as a View without a
                                                                                                                              // cast, so any view class is accepted at this id.
                                                                                                                              // Only its presence is checked here before it goes
                                                                                                                              // to LayoutItemGanjiAuthCookVipBinding.bind.
                                                                                                                              id = R.id.ganji_auth_cook_union_layout;
                                                                                                                              View ganjiAuthCookUnionLayout = rootView.findViewById(id);
                                                                                                                              if (ganjiAuthCookUnionLayout != null) {
                                                                                                                                 // Runs before llContent and llErrorLayout are looked
                                                                                                                                 // up, so anything the nested bind throws reaches the
                                                                                                                                 // caller ahead of a missing-view report for those
                                                                                                                                 // two.
                                                                                                                                 LayoutItemGanjiAuthCookVipBinding ganjiAuthCookUnionLayoutBinding = LayoutItemGanjiAuthCookVipBinding.bind(ganjiAuthCookUnionLayout);
                                                                                                                                 id = R.id.ll_content;
                                                                                                                                 IMLinearLayout llContent = (IMLinearLayout)rootView.findViewById(id);
                                                                                                                                 if (llContent != null) {
                                                                                                                                    id = R.id.ll_error_layout;
                                                                                                                                    IMLinearLayout llErrorLayout = (IMLinearLayout)rootView.findViewById(id);
                                                                                                                                    if (llErrorLayout != null) {
                                                                                                                                       // The only success exit. The cast of rootView to
                                                                                                                                       // IMLinearLayout happens here, after all 43 lookups,
                                                                                                                                       // so a wrong root class surfaces only once every
                                                                                                                                       // child was found. Arguments follow the
                                                                                                                                       // constructor's parameter order, with the nested
                                                                                                                                       // binding passed in place of the raw view found for
                                                                                                                                       // its id.
                                                                                                                                       return new ActivityGanjiAuthenticationBinding((IMLinearLayout)rootView, authAlertContentTv, authAlertImg, authCompanyAuthContainer, authCompanyAuthContent, authCompanyAuthItemContainer, authCompanyAuthPassImg, authCompanyAuthTitle, authFaceBtn, authFaceContainer, authFaceHintTv, authFacePassImg, authFaceRecommendImg, authFaceTitleTv, authHeadbar, authHintInviteTv, authHintShowTv, authHintVipTv, authLicenseBtn, authLicenseContainer, authLicenseHintTv, authLicensePassImg, authLicenseRecommendImg, authLicenseTitleTv, authPersonAuthContainer, authPersonAuthItemContainer, authPersonBtn, authPersonContainer, authPersonContainerContent, authPersonContainerImg, authPersonContainerTitle, authPersonHintTv, authPersonPassImg, authPersonRecommendImg, authPersonTitleTv, authRealnameBtn, authRealnameContainer, authRealnameHintTv, authRealnamePassImg, authRealnameRecommendImg, authRealnameTitleTv, ganjiAuthCookUnionLayoutBinding, llContent, llErrorLayout);
                                                                                                                                    } else {
                                                                                                                                       // Each else branch stores the Java field name, not
                                                                                                                                       // the XML id. This one says llErrorLayout, although
                                                                                                                                       // the lookup used R.id.ll_error_layout.
                                                                                                                                       missingId = "llErrorLayout";
                                                                                                                                    }
                                                                                                                                 } else {
                                                                                                                                    missingId = "llContent";
                                                                                                                                 }
                                                                                                                              } else {
                                                                                                                                 // Reached only when every view before the nested
                                                                                                                                 // layout was found, but nothing was found under
                                                                                                                                 // R.id.ganji_auth_cook_union_layout, so the nested
                                                                                                                                 // bind was never called.
                                                                                                                                 missingId = "ganjiAuthCookUnionLayout";
                                                                                                                              }
                                                                                                                           } else {
                                                                                                                              missingId = "authRealnameTitleTv";
                                                                                                                           }
                                                                                                                        } else {
                                                                                                                           missingId = "authRealnameRecommendImg";
                                                                                                                        }
                                                                                                                     } else {
                                                                                                                        missingId = "authRealnamePassImg";
                                                                                                                     }
                                                                                                                  } else {
                                                                                                                     missingId = "authRealnameHintTv";
                                                                                                                  }
                                                                                                               } else {
                                                                                                                  missingId = "authRealnameContainer";
                                                                                                               }
                                                                                                            } else {
                                                                                                               missingId = "authRealnameBtn";
                                                                                                            }
                                                                                                         } else {
                                                                                                            missingId = "authPersonTitleTv";
                                                                                                         }
                                                                                                      } else {
                                                                                                         missingId = "authPersonRecommendImg";
                                                                                                      }
                                                                                                   } else {
                                                                                                      missingId = "authPersonPassImg";
                                                                                                   }
                                                                                                } else {
                                                                                                   missingId = "authPersonHintTv";
                                                                                                }
                                                                                             } else {
                                                                                                missingId = "authPersonContainerTitle";
                                                                                             }
                                                                                          } else {
                                                                                             missingId = "authPersonContainerImg";
                                                                                          }
                                                                                       } else {
                                                                                          missingId = "authPersonContainerContent";
                                                                                       }
                                                                                    } else {
                                                                                       missingId = "authPersonContainer";
                                                                                    }
                                                                                 } else {
                                                                                    missingId = "authPersonBtn";
                                                                                 }
                                                                              } else {
                                                                                 missingId = "authPersonAuthItemContainer";
                                                                              }
                                                                           } else {
                                                                              // The person group failed at its first id. None of
                                                                              // the other ten person lookups or the realname
                                                                              // lookups ran.
                                                                              missingId = "authPersonAuthContainer";
                                                                           }
                                                                        } else {
                                                                           missingId = "authLicenseTitleTv";
                                                                        }
                                                                     } else {
                                                                        missingId = "authLicenseRecommendImg";
                                                                     }
                                                                  } else {
                                                                     missingId = "authLicensePassImg";
                                                                  }
                                                               } else {
                                                                  missingId = "authLicenseHintTv";
                                                               }
                                                            } else {
                                                               missingId = "authLicenseContainer";
                                                            }
                                                         } else {
                                                            missingId = "authLicenseBtn";
                                                         }
                                                      } else {
                                                         missingId = "authHintVipTv";
                                                      }
                                                   } else {
                                                      missingId = "authHintShowTv";
                                                   }
                                                } else {
                                                   missingId = "authHintInviteTv";
                                                }
                                             } else {
                                                missingId = "authHeadbar";
                                             }
                                          } else {
                                             missingId = "authFaceTitleTv";
                                          }
                                       } else {
                                          missingId = "authFaceRecommendImg";
                                       }
                                    } else {
                                       missingId = "authFacePassImg";
                                    }
                                 } else {
                                    missingId = "authFaceHintTv";
                                 }
                              } else {
                                 missingId = "authFaceContainer";
                              }
                           } else {
                              missingId = "authFaceBtn";
                           }
                        } else {
                           missingId = "authCompanyAuthTitle";
                        }
                     } else {
                        missingId = "authCompanyAuthPassImg";
                     }
                  } else {
                     missingId = "authCompanyAuthItemContainer";
                  }
               } else {
                  missingId = "authCompanyAuthContent";
               }
            } else {
               missingId = "authCompanyAuthContainer";
            }
         } else {
            missingId = "authAlertImg";
         }
      } else {
         // Reached when the very first lookup fails, so no other view was looked up at all.
         missingId = "authAlertContentTv";
      }

      // The message is the fixed prefix joined with the field name, for example "Missing required
      // view with ID: authFaceBtn". Because it is unchecked, it needs no throws clause and reaches
      // callers of inflate and bind directly.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
