/*
 * Gives typed access to the six IMTextView views of the dialog_buy_success_alert layout through
 * public final fields. Both inflate overloads inflate the layout and hand its root to bind, and
 * bind can also be called directly on a tree inflated elsewhere. bind looks each view up by id in
 * a fixed order and constructs the binding only when all six are found, so no field of a built
 * instance is null. If any lookup fails, it throws and names the first id that was absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogBuySuccessAlertBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind fills it by casting the view
   * it is given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView jobBuySuccessResultContent;

  @NonNull
  public final IMTextView jobBuySuccessResultInviteLimitDesc;

  @NonNull
  public final IMTextView jobBuySuccessResultTitle;

  @NonNull
  public final IMTextView jobBuySuccessResultValiddaysDesc;

  @NonNull
  public final IMTextView jobBuySuccessTitle;

  @NonNull
  public final IMTextView jobBuySuccessTv;

  /**
   * Private, so the only way to get an instance is through bind, after each argument has been
   * checked for null.
   */
  private DialogBuySuccessAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView jobBuySuccessResultContent,
      @NonNull IMTextView jobBuySuccessResultInviteLimitDesc,
      @NonNull IMTextView jobBuySuccessResultTitle,
      @NonNull IMTextView jobBuySuccessResultValiddaysDesc, @NonNull IMTextView jobBuySuccessTitle,
      @NonNull IMTextView jobBuySuccessTv) {
    this.rootView = rootView;
    this.jobBuySuccessResultContent = jobBuySuccessResultContent;
    this.jobBuySuccessResultInviteLimitDesc = jobBuySuccessResultInviteLimitDesc;
    this.jobBuySuccessResultTitle = jobBuySuccessResultTitle;
    this.jobBuySuccessResultValiddaysDesc = jobBuySuccessResultValiddaysDesc;
    this.jobBuySuccessTitle = jobBuySuccessTitle;
    this.jobBuySuccessTv = jobBuySuccessTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuySuccessAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent, and the
    // caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuySuccessAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so LayoutInflater returns the layout's own root rather than
    // the parent; a given parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_buy_success_alert, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuySuccessAlertBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.job_buy_success_result_content;
      IMTextView jobBuySuccessResultContent = rootView.findViewById(id);
      if (jobBuySuccessResultContent == null) {
        break missingId;
      }

      id = R.id.job_buy_success_result_inviteLimitDesc;
      IMTextView jobBuySuccessResultInviteLimitDesc = rootView.findViewById(id);
      if (jobBuySuccessResultInviteLimitDesc == null) {
        break missingId;
      }

      id = R.id.job_buy_success_result_title;
      IMTextView jobBuySuccessResultTitle = rootView.findViewById(id);
      if (jobBuySuccessResultTitle == null) {
        break missingId;
      }

      id = R.id.job_buy_success_result_validdaysDesc;
      IMTextView jobBuySuccessResultValiddaysDesc = rootView.findViewById(id);
      if (jobBuySuccessResultValiddaysDesc == null) {
        break missingId;
      }

      id = R.id.job_buy_success_title;
      IMTextView jobBuySuccessTitle = rootView.findViewById(id);
      if (jobBuySuccessTitle == null) {
        break missingId;
      }

      id = R.id.job_buy_success_tv;
      IMTextView jobBuySuccessTv = rootView.findViewById(id);
      if (jobBuySuccessTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogBuySuccessAlertBinding((RelativeLayout) rootView, jobBuySuccessResultContent,
          jobBuySuccessResultInviteLimitDesc, jobBuySuccessResultTitle,
          jobBuySuccessResultValiddaysDesc, jobBuySuccessTitle, jobBuySuccessTv);
    }
    // getResourceName turns the id left by the break into its full resource name; if only
    // job_buy_success_tv is absent, the first five lookups succeed and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
