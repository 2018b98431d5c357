/*
 * Binds fragment_ai_hr_card: an IMRelativeLayout root with a button, a bottom RelativeLayout, a
 * Fresco SimpleDraweeView and two IMTextView children. inflate produces the tree and passes it to
 * bind. bind looks up the five children by id in a fixed order and either returns a binding
 * holding them or throws a NullPointerException naming the first one absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Holds the root and five children; none can be null, because the constructor runs only after
 * every lookup in bind has succeeded.
 */
public final class FragmentAiHrCardBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMButton btnTip;

  /**
   * Declared as the platform RelativeLayout, so a custom subclass in the layout still matches, but
   * only RelativeLayout methods are exposed through this field.
   */
  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final SimpleDraweeView sdvIcon;

  @NonNull
  public final IMTextView tvIntroduce;

  @NonNull
  public final IMTextView tvTip;

  private FragmentAiHrCardBinding(@NonNull IMRelativeLayout rootView, @NonNull IMButton btnTip,
      @NonNull RelativeLayout layoutBottom, @NonNull SimpleDraweeView sdvIcon,
      @NonNull IMTextView tvIntroduce, @NonNull IMTextView tvTip) {
    this.rootView = rootView;
    this.btnTip = btnTip;
    this.layoutBottom = layoutBottom;
    this.sdvIcon = sdvIcon;
    this.tvIntroduce = tvIntroduce;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiHrCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent and gets no parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiHrCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; the root is attached by
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_hr_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run btnTip, layoutBottom, sdvIcon, tvIntroduce, tvTip. For example, with sdv_icon
   * and tv_tip both missing, the error names sdvIcon and tvTip is never looked up.
   */
  @NonNull
  public static FragmentAiHrCardBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.btn_tip;
      IMButton btnTip = rootView.findViewById(id);
      if (btnTip == null) {
        missingId = "btnTip";
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        missingId = "layoutBottom";
        break missingId;
      }

      id = R.id.sdv_icon;
      SimpleDraweeView sdvIcon = rootView.findViewById(id);
      if (sdvIcon == null) {
        missingId = "sdvIcon";
        break missingId;
      }

      id = R.id.tv_introduce;
      IMTextView tvIntroduce = rootView.findViewById(id);
      if (tvIntroduce == null) {
        missingId = "tvIntroduce";
        break missingId;
      }

      id = R.id.tv_tip;
      IMTextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        missingId = "tvTip";
        break missingId;
      }

      // Casts the root to IMRelativeLayout, so a root of any other type fails here with
      // ClassCastException.
      return new FragmentAiHrCardBinding((IMRelativeLayout) rootView, btnTip, layoutBottom, sdvIcon,
          tvIntroduce, tvTip);
    }
    // Reached only after a break, so the message always names the first child that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
