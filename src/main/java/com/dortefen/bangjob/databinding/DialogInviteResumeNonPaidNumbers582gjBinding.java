/*
 * Binds the sixteen views of a dialog layout, a relative-layout root and fifteen required
 * children, to typed final fields. Both inflate overloads build the tree and pass its root to
 * bind. bind looks up the children one by one in a fixed order and stops at the first absent one
 * to report it; otherwise it hands all of them, with the root, to the private constructor. The
 * instance holds no other state; its fields are set once, and each is non-null once construction
 * succeeds because bind checks every lookup before calling the constructor.
 */
package com.dortefen.bangjob.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogInviteResumeNonPaidNumbers582gjBinding implements ViewBinding {
    /**
     * Root returned by getRoot and the view that bind searched; bind casts it to IMRelativeLayout
     * only after every child is found.
     */
    @NonNull
    private final IMRelativeLayout rootView;
    @NonNull
    public final IMImageView btnClose;
    @NonNull
    public final IMTextView btnSubmit;
    @NonNull
    public final IMTextView dialogInviteResumeNonPaidNumbersContent;
    @NonNull
    public final IMTextView dialogInviteResumeNonPaidNumbersTv;
    @NonNull
    public final IMImageView iconGanjiRecommend;
    /**
     * Typed as a linear layout; bind casts the view under its id to IMLinearLayout, so the layout
     * must use a class assignable to that type there.
     */
    @NonNull
    public final IMLinearLayout llDialogInviteResumeNonPaidNumberReallyCostContent;
    /**
     * Despite its prefix this is an IMRelativeLayout, and bind casts to that type; a view under
     * this id that is not an IMRelativeLayout makes bind throw ClassCastException.
     */
    @NonNull
    public final IMRelativeLayout llDialogInviteResumeNonPaidNumbers;
    @NonNull
    public final IMRelativeLayout rlDialogInviteResume;
    @NonNull
    public final IMImageView titleImg;
    /**
     * Looked up under a resource id ending in an underscore, buy_other_, while the field name has
     * none; errors report the field name.
     */
    @NonNull
    public final IMTextView tvDialogInviteResumeNonPaidNumberBuyOther;
    @NonNull
    public final IMTextView tvDialogInviteResumeNonPaidNumberDiscount;
    @NonNull
    public final IMTextView tvDialogInviteResumeNonPaidNumberDiscountValue;
    @NonNull
    public final IMTextView tvDialogInviteResumeNonPaidNumberPurchase;
    @NonNull
    public final IMTextView tvDialogInviteResumeNonPaidNumberRealPay;
    @NonNull
    public final IMTextView tvDialogInviteResumePackageName;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private DialogInviteResumeNonPaidNumbers582gjBinding(@NonNull IMRelativeLayout rootView,
                                                         @NonNull IMImageView btnClose,
                                                         @NonNull IMTextView btnSubmit,
                                                         @NonNull IMTextView dialogInviteResumeNonPaidNumbersContent,
                                                         @NonNull IMTextView dialogInviteResumeNonPaidNumbersTv,
                                                         @NonNull IMImageView iconGanjiRecommend,
                                                         @NonNull IMLinearLayout llDialogInviteResumeNonPaidNumberReallyCostContent,
                                                         @NonNull IMRelativeLayout llDialogInviteResumeNonPaidNumbers,
                                                         @NonNull IMRelativeLayout rlDialogInviteResume,
                                                         @NonNull IMImageView titleImg,
                                                         @NonNull IMTextView tvDialogInviteResumeNonPaidNumberBuyOther,
                                                         @NonNull IMTextView tvDialogInviteResumeNonPaidNumberDiscount,
                                                         @NonNull IMTextView tvDialogInviteResumeNonPaidNumberDiscountValue,
                                                         @NonNull IMTextView tvDialogInviteResumeNonPaidNumberPurchase,
                                                         @NonNull IMTextView tvDialogInviteResumeNonPaidNumberRealPay,
                                                         @NonNull IMTextView tvDialogInviteResumePackageName) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSubmit = btnSubmit;
        this.dialogInviteResumeNonPaidNumbersContent = dialogInviteResumeNonPaidNumbersContent;
        this.dialogInviteResumeNonPaidNumbersTv = dialogInviteResumeNonPaidNumbersTv;
        this.iconGanjiRecommend = iconGanjiRecommend;
        this.llDialogInviteResumeNonPaidNumberReallyCostContent = llDialogInviteResumeNonPaidNumberReallyCostContent;
        this.llDialogInviteResumeNonPaidNumbers = llDialogInviteResumeNonPaidNumbers;
        this.rlDialogInviteResume = rlDialogInviteResume;
        this.titleImg = titleImg;
        this.tvDialogInviteResumeNonPaidNumberBuyOther = tvDialogInviteResumeNonPaidNumberBuyOther;
        this.tvDialogInviteResumeNonPaidNumberDiscount = tvDialogInviteResumeNonPaidNumberDiscount;
        this.tvDialogInviteResumeNonPaidNumberDiscountValue = tvDialogInviteResumeNonPaidNumberDiscountValue;
        this.tvDialogInviteResumeNonPaidNumberPurchase = tvDialogInviteResumeNonPaidNumberPurchase;
        this.tvDialogInviteResumeNonPaidNumberRealPay = tvDialogInviteResumeNonPaidNumberRealPay;
        this.tvDialogInviteResumePackageName = tvDialogInviteResumePackageName;
    }

    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInviteResumeNonPaidNumbers582gjBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root keeps no container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInviteResumeNonPaidNumbers582gjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, so the root's layout parameters come from
        // the parent but the returned view is the layout's own root, which bind needs. Attaching
        // with true here would return the parent instead. Passing true for attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_invite_resume_non_paid_numbers_58_2gj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @SuppressLint("ResourceType")
    @NonNull
    public static DialogInviteResumeNonPaidNumbers582gjBinding bind(@NonNull View rootView) {
        int id;
        // Field name of the view being looked up, reported if it is missing
        String name;
        // Each lookup sets id and name first, then breaks out of this block on null. The throw
        // after the block therefore always names the first view missing in the order below, even
        // if later ones are missing too.
        missingId:
        {
            id = R.id.btn_close;
            name = "btnClose";
            // A view of another class under an id makes the cast throw ClassCastException before
            // the null check runs; this holds for every lookup in the block.
            @SuppressLint("ResourceType") IMImageView btnClose =
                    (IMImageView) rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            name = "btnSubmit";
            @SuppressLint("ResourceType") IMTextView btnSubmit =
                    (IMTextView) rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.dialog_invite_resume_non_paid_numbers_content;
            name = "dialogInviteResumeNonPaidNumbersContent";
            @SuppressLint("ResourceType") IMTextView dialogInviteResumeNonPaidNumbersContent =
                    (IMTextView) rootView.findViewById(id);
            if (dialogInviteResumeNonPaidNumbersContent == null) {
                break missingId;
            }

            id = R.id.dialog_invite_resume_non_paid_numbers_tv;
            name = "dialogInviteResumeNonPaidNumbersTv";
            @SuppressLint("ResourceType") IMTextView dialogInviteResumeNonPaidNumbersTv =
                    (IMTextView) rootView.findViewById(id);
            if (dialogInviteResumeNonPaidNumbersTv == null) {
                break missingId;
            }

            id = R.id.icon_ganji_recommend;
            name = "iconGanjiRecommend";
            @SuppressLint("ResourceType") IMImageView iconGanjiRecommend =
                    (IMImageView) rootView.findViewById(id);
            if (iconGanjiRecommend == null) {
                break missingId;
            }

            // The linear-layout cast here and the relative-layout cast on the next lookup follow
            // the field types, not the ll prefix both ids share.
            id = R.id.ll_dialog_invite_resume_non_paid_number_really_cost_content;
            name = "llDialogInviteResumeNonPaidNumberReallyCostContent";
            @SuppressLint("ResourceType") IMLinearLayout llDialogInviteResumeNonPaidNumberReallyCostContent =
                    (IMLinearLayout) rootView.findViewById(id);
            if (llDialogInviteResumeNonPaidNumberReallyCostContent == null) {
                break missingId;
            }

            id = R.id.ll_dialog_invite_resume_non_paid_numbers;
            name = "llDialogInviteResumeNonPaidNumbers";
            @SuppressLint("ResourceType") IMRelativeLayout llDialogInviteResumeNonPaidNumbers =
                    (IMRelativeLayout) rootView.findViewById(id);
            if (llDialogInviteResumeNonPaidNumbers == null) {
                break missingId;
            }

            // findViewById searches only rootView and its descendants, so an id that other layouts
            // also use resolves to this layout's view.
            id = R.id.rl_dialog_invite_resume;
            name = "rlDialogInviteResume";
            @SuppressLint("ResourceType") IMRelativeLayout rlDialogInviteResume =
                    (IMRelativeLayout) rootView.findViewById(id);
            if (rlDialogInviteResume == null) {
                break missingId;
            }

            id = R.id.title_img;
            name = "titleImg";
            @SuppressLint("ResourceType") IMImageView titleImg =
                    (IMImageView) rootView.findViewById(id);
            if (titleImg == null) {
                break missingId;
            }

            // Example: if every view up to titleImg is found but this one is absent, the exception
            // message is Missing required view with ID: tvDialogInviteResumeNonPaidNumberBuyOther.
            id = R.id.tv_dialog_invite_resume_non_paid_number_buy_other_;
            name = "tvDialogInviteResumeNonPaidNumberBuyOther";
            @SuppressLint("ResourceType") IMTextView tvDialogInviteResumeNonPaidNumberBuyOther =
                    (IMTextView) rootView.findViewById(id);
            if (tvDialogInviteResumeNonPaidNumberBuyOther == null) {
                break missingId;
            }

            id = R.id.tv_dialog_invite_resume_non_paid_number_discount;
            name = "tvDialogInviteResumeNonPaidNumberDiscount";
            @SuppressLint("ResourceType") IMTextView tvDialogInviteResumeNonPaidNumberDiscount =
                    (IMTextView) rootView.findViewById(id);
            if (tvDialogInviteResumeNonPaidNumberDiscount == null) {
                break missingId;
            }

            id = R.id.tv_dialog_invite_resume_non_paid_number_discount_value;
            name = "tvDialogInviteResumeNonPaidNumberDiscountValue";
            @SuppressLint("ResourceType") IMTextView tvDialogInviteResumeNonPaidNumberDiscountValue =
                    (IMTextView) rootView.findViewById(id);
            if (tvDialogInviteResumeNonPaidNumberDiscountValue == null) {
                break missingId;
            }

            id = R.id.tv_dialog_invite_resume_non_paid_number_purchase;
            name = "tvDialogInviteResumeNonPaidNumberPurchase";
            @SuppressLint("ResourceType") IMTextView tvDialogInviteResumeNonPaidNumberPurchase =
                    (IMTextView) rootView.findViewById(id);
            if (tvDialogInviteResumeNonPaidNumberPurchase == null) {
                break missingId;
            }

            id = R.id.tv_dialog_invite_resume_non_paid_number_realPay;
            name = "tvDialogInviteResumeNonPaidNumberRealPay";
            @SuppressLint("ResourceType") IMTextView tvDialogInviteResumeNonPaidNumberRealPay =
                    (IMTextView) rootView.findViewById(id);
            if (tvDialogInviteResumeNonPaidNumberRealPay == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all fifteen children were found.
            id = R.id.tv_dialog_invite_resume_packageName;
            name = "tvDialogInviteResumePackageName";
            @SuppressLint("ResourceType") IMTextView tvDialogInviteResumePackageName =
                    (IMTextView) rootView.findViewById(id);
            if (tvDialogInviteResumePackageName == null) {
                break missingId;
            }

            // Arguments must stay in the constructor's parameter order; since many share the type
            // IMTextView, a swap would still compile and put views in the wrong fields.
            return new DialogInviteResumeNonPaidNumbers582gjBinding((IMRelativeLayout) rootView,
                    btnClose, btnSubmit, dialogInviteResumeNonPaidNumbersContent,
                    dialogInviteResumeNonPaidNumbersTv, iconGanjiRecommend,
                    llDialogInviteResumeNonPaidNumberReallyCostContent, llDialogInviteResumeNonPaidNumbers,
                    rlDialogInviteResume, titleImg, tvDialogInviteResumeNonPaidNumberBuyOther,
                    tvDialogInviteResumeNonPaidNumberDiscount, tvDialogInviteResumeNonPaidNumberDiscountValue,
                    tvDialogInviteResumeNonPaidNumberPurchase, tvDialogInviteResumeNonPaidNumberRealPay,
                    tvDialogInviteResumePackageName);
        }
        // Reached only through a break, so name is always assigned here; the message carries the
        // field name, not the resource id name.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
