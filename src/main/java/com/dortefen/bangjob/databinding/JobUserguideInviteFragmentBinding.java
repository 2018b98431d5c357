/*
 * Gives typed access to the views of the job_userguide_invite_fragment layout through final fields
 * set once in the private constructor. Both inflate overloads inflate the layout and delegate to
 * bind, which also serves callers that already hold an inflated view tree. bind looks up each
 * required view in a fixed order and throws on the first missing one, so no binding exists with a
 * null field. publishSuccessNoAuthLayout is the root layout itself, not a child.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobUserguideInviteFragmentBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final IMRelativeLayout layoutUserguideInviteHead;

  /**
   * Holds the root view, not a separate child; bind assigns it without a lookup.
   */
  @NonNull
  public final IMRelativeLayout publishSuccessNoAuthLayout;

  @NonNull
  public final RecyclerView rvUserguideInviteResumelist;

  @NonNull
  public final IMTextView tvUserguideInvite;

  @NonNull
  public final IMTextView tvUserguideInviteNum;

  @NonNull
  public final IMTextView tvUserguideInviteTip;

  @NonNull
  public final IMTextView tvUserguideInviteTitle;

  private JobUserguideInviteFragmentBinding(@NonNull IMRelativeLayout rootView,
      @NonNull FrameLayout layoutLoading, @NonNull IMRelativeLayout layoutUserguideInviteHead,
      @NonNull IMRelativeLayout publishSuccessNoAuthLayout,
      @NonNull RecyclerView rvUserguideInviteResumelist, @NonNull IMTextView tvUserguideInvite,
      @NonNull IMTextView tvUserguideInviteNum, @NonNull IMTextView tvUserguideInviteTip,
      @NonNull IMTextView tvUserguideInviteTitle) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.layoutUserguideInviteHead = layoutUserguideInviteHead;
    this.publishSuccessNoAuthLayout = publishSuccessNoAuthLayout;
    this.rvUserguideInviteResumelist = rvUserguideInviteResumelist;
    this.tvUserguideInvite = tvUserguideInvite;
    this.tvUserguideInviteNum = tvUserguideInviteNum;
    this.tvUserguideInviteTip = tvUserguideInviteTip;
    this.tvUserguideInviteTitle = tvUserguideInviteTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobUserguideInviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobUserguideInviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the layout's own root rather than the parent, which bind
    // needs as its starting point.
    View root = inflater.inflate(R.layout.job_userguide_invite_fragment, parent, false);
    // attachToParent true requires a non-null parent, since the view is added to it by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobUserguideInviteFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, which the
    // code after the block turns into the error.
    missingId: {
      id = R.id.layout_loading;
      FrameLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_userguide_invite_head;
      IMRelativeLayout layoutUserguideInviteHead = rootView.findViewById(id);
      if (layoutUserguideInviteHead == null) {
        break missingId;
      }

      // Cast of the root, with no id update; a root that is not IMRelativeLayout throws
      // ClassCastException instead of the missing-view error.
      IMRelativeLayout publishSuccessNoAuthLayout = (IMRelativeLayout) rootView;

      id = R.id.rv_userguide_invite_resumelist;
      RecyclerView rvUserguideInviteResumelist = rootView.findViewById(id);
      if (rvUserguideInviteResumelist == null) {
        break missingId;
      }

      id = R.id.tv_userguide_invite;
      IMTextView tvUserguideInvite = rootView.findViewById(id);
      if (tvUserguideInvite == null) {
        break missingId;
      }

      // Only the first missing view is reported: if tv_userguide_invite and
      // tv_userguide_invite_num were both absent, the message would name tv_userguide_invite.
      id = R.id.tv_userguide_invite_num;
      IMTextView tvUserguideInviteNum = rootView.findViewById(id);
      if (tvUserguideInviteNum == null) {
        break missingId;
      }

      id = R.id.tv_userguide_invite_tip;
      IMTextView tvUserguideInviteTip = rootView.findViewById(id);
      if (tvUserguideInviteTip == null) {
        break missingId;
      }

      id = R.id.tv_userguide_invite_title;
      IMTextView tvUserguideInviteTitle = rootView.findViewById(id);
      if (tvUserguideInviteTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is passed twice, as rootView and
      // as publishSuccessNoAuthLayout.
      return new JobUserguideInviteFragmentBinding((IMRelativeLayout) rootView, layoutLoading,
          layoutUserguideInviteHead, publishSuccessNoAuthLayout, rvUserguideInviteResumelist,
          tvUserguideInvite, tvUserguideInviteNum, tvUserguideInviteTip, tvUserguideInviteTitle);
    }
    // getResourceName gives the id's full resource name so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
