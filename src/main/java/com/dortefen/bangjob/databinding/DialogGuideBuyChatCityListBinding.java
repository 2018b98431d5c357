/*
 * Gives typed access to the two IMTextView views and the one IMListView of the
 * dialog_guide_buy_chat_city_list layout, whose root is a LinearLayout. The inflate overloads pass
 * the inflated root to bind, which can also take a tree inflated elsewhere. bind resolves the
 * three ids in turn and either builds a binding with every field set or throws, naming the first
 * id that is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogGuideBuyChatCityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView jobGuideBuyCityCancel;

  @NonNull
  public final IMTextView jobGuideBuyCityConfirm;

  @NonNull
  public final IMListView jobGuideBuyCityList;

  /**
   * Private, so instances come only from bind after all three views were found.
   */
  private DialogGuideBuyChatCityListBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView jobGuideBuyCityCancel, @NonNull IMTextView jobGuideBuyCityConfirm,
      @NonNull IMListView jobGuideBuyCityList) {
    this.rootView = rootView;
    this.jobGuideBuyCityCancel = jobGuideBuyCityCancel;
    this.jobGuideBuyCityConfirm = jobGuideBuyCityConfirm;
    this.jobGuideBuyCityList = jobGuideBuyCityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBuyChatCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBuyChatCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's LinearLayout root, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_guide_buy_chat_city_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBuyChatCityListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.job_guide_buy_city_cancel;
      IMTextView jobGuideBuyCityCancel = rootView.findViewById(id);
      if (jobGuideBuyCityCancel == null) {
        break missingId;
      }

      id = R.id.job_guide_buy_city_confirm;
      IMTextView jobGuideBuyCityConfirm = rootView.findViewById(id);
      if (jobGuideBuyCityConfirm == null) {
        break missingId;
      }

      id = R.id.job_guide_buy_city_list;
      IMListView jobGuideBuyCityList = rootView.findViewById(id);
      if (jobGuideBuyCityList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogGuideBuyChatCityListBinding((LinearLayout) rootView, jobGuideBuyCityCancel,
          jobGuideBuyCityConfirm, jobGuideBuyCityList);
    }
    // If only job_guide_buy_city_list is missing, the two earlier lookups succeed, id holds
    // R.id.job_guide_buy_city_list at the break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
