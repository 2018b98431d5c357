/*
 * Holds typed references to the cateing_set_type_menu_view layout: a LinearLayout root with two
 * text buttons, a title, a plain View and a RecyclerView. Inflation always goes through bind. bind
 * resolves the five children by id in a fixed order, stops at the first one it cannot find, and
 * turns that id into a resource name for the thrown NullPointerException. A returned binding
 * therefore holds only non-null references, and getRoot gives the LinearLayout the caller should
 * attach or show.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class CateingSetTypeMenuViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView btnClose;

  @NonNull
  public final IMTextView cateingSelBtn;

  /**
   * Typed only as View, so a view of any class that carries the dismiss_view id satisfies the
   * lookup.
   */
  @NonNull
  public final View dismissView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final IMTextView tvTitle;

  private CateingSetTypeMenuViewBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView btnClose, @NonNull IMTextView cateingSelBtn, @NonNull View dismissView,
      @NonNull RecyclerView recycleView, @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cateingSelBtn = cateingSelBtn;
    this.dismissView = dismissView;
    this.recycleView = recycleView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CateingSetTypeMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CateingSetTypeMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here. Attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.cateing_set_type_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CateingSetTypeMenuViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      // Each typed assignment from findViewById casts implicitly. A view with the right id but the
      // wrong class throws ClassCastException rather than the missing-view error.
      IMTextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cateing_sel_btn;
      IMTextView cateingSelBtn = rootView.findViewById(id);
      if (cateingSelBtn == null) {
        break missingId;
      }

      id = R.id.dismiss_view;
      // This is the only lookup with no implicit cast that could fail, because the target type is
      // plain View.
      View dismissView = rootView.findViewById(id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CateingSetTypeMenuViewBinding((LinearLayout) rootView, btnClose, cateingSelBtn,
          dismissView, recycleView, tvTitle);
    }
    // For example, if only recycle_view is missing, the break leaves id at R.id.recycle_view,
    // tv_title is never checked, and the message names the recycle_view entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
