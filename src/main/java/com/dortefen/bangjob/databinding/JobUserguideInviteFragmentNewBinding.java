/*
 * Gives typed access to the views of the job_userguide_invite_fragment_new layout; each field is
 * final and set once by the private constructor. Callers get an instance from either inflate
 * overload, which inflates the layout and delegates, or from bind on an existing view tree. bind
 * checks every required view in turn and throws on the first one absent, so a returned binding has
 * no null fields. publishSuccessNoAuthLayout refers to the root layout itself.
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

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobUserguideInviteFragmentNewBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final IMRelativeLayout layoutUserguideInviteHead;

  /**
   * Same object as the root; bind assigns it without any id lookup.
   */
  @NonNull
  public final IMRelativeLayout publishSuccessNoAuthLayout;

  @NonNull
  public final RecyclerView rvUserguideInviteResumelist;

  @NonNull
  public final IMTextView tvUserguideInvite;

  /**
   * Declared as IMImageView; bind casts the view found under tv_userguide_invite_gift to that
   * type, so the layout must use that class there.
   */
  @NonNull
  public final IMImageView tvUserguideInviteGift;

  @NonNull
  public final IMTextView tvUserguideInviteTip;

  @NonNull
  public final IMTextView tvUserguideInviteTitle;

  private JobUserguideInviteFragmentNewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull FrameLayout layoutLoading, @NonNull IMRelativeLayout layoutUserguideInviteHead,
      @NonNull IMRelativeLayout publishSuccessNoAuthLayout,
      @NonNull RecyclerView rvUserguideInviteResumelist, @NonNull IMTextView tvUserguideInvite,
      @NonNull IMImageView tvUserguideInviteGift, @NonNull IMTextView tvUserguideInviteTip,
      @NonNull IMTextView tvUserguideInviteTitle) {
    this.rootView = rootView;
    this.layoutLoading = layoutLoading;
    this.layoutUserguideInviteHead = layoutUserguideInviteHead;
    this.publishSuccessNoAuthLayout = publishSuccessNoAuthLayout;
    this.rvUserguideInviteResumelist = rvUserguideInviteResumelist;
    this.tvUserguideInvite = tvUserguideInvite;
    this.tvUserguideInviteGift = tvUserguideInviteGift;
    this.tvUserguideInviteTip = tvUserguideInviteTip;
    this.tvUserguideInviteTitle = tvUserguideInviteTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobUserguideInviteFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobUserguideInviteFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind starts from; the
    // parent, if any, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.job_userguide_invite_fragment_new, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobUserguideInviteFragmentNewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A null result breaks out of this labeled block; id is set just before each lookup, so after
    // the block it holds the id that failed.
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

      // Cast, not lookup: a root of another class throws ClassCastException, and id is left
      // unchanged.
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

      id = R.id.tv_userguide_invite_gift;
      // findViewById casts to the declared type, so a view with this id but another class throws
      // ClassCastException rather than reaching the null check.
      IMImageView tvUserguideInviteGift = rootView.findViewById(id);
      if (tvUserguideInviteGift == null) {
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

      // Reached only after all seven lookups found their views.
      return new JobUserguideInviteFragmentNewBinding((IMRelativeLayout) rootView, layoutLoading,
          layoutUserguideInviteHead, publishSuccessNoAuthLayout, rvUserguideInviteResumelist,
          tvUserguideInvite, tvUserguideInviteGift, tvUserguideInviteTip, tvUserguideInviteTitle);
    }
    // The full resource name of the failed id goes into the message, and the thrown exception ends
    // bind without returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
