/*
 * Holds typed references to the views of the fragment_ai_reply_detail layout, so callers can reach
 * its buttons, layouts, reply list, loading frame and text views without repeated lookups. Callers
 * get an instance either through inflate, which builds the layout and delegates to bind, or
 * through bind on a view tree that is already inflated. The constructor is private and is reached
 * only from bind. Every reference is final and set once, so one instance describes one inflated
 * tree for its whole life.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class FragmentAiReplyDetailBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton aiReplySettingBtnDefault;

  @NonNull
  public final IMLinearLayout aiReplySettingLayoutDefault;

  @NonNull
  public final IMLinearLayout aiReplySettingLayoutNoJob;

  /**
   * Only the reference is stored; the binding sets no adapter or layout manager, so the list shows
   * nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView aiReplySettingLvReply;

  @NonNull
  public final IMButton headBarLeftButton;

  @NonNull
  public final IMRelativeLayout headBarTitleLayout;

  @NonNull
  public final IMFrameLayout layoutLoading;

  @NonNull
  public final IMTextView txtNoneData;

  @NonNull
  public final IMTextView txtTitle;

  private FragmentAiReplyDetailBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton aiReplySettingBtnDefault,
      @NonNull IMLinearLayout aiReplySettingLayoutDefault,
      @NonNull IMLinearLayout aiReplySettingLayoutNoJob,
      @NonNull RecyclerView aiReplySettingLvReply, @NonNull IMButton headBarLeftButton,
      @NonNull IMRelativeLayout headBarTitleLayout, @NonNull IMFrameLayout layoutLoading,
      @NonNull IMTextView txtNoneData, @NonNull IMTextView txtTitle) {
    this.rootView = rootView;
    this.aiReplySettingBtnDefault = aiReplySettingBtnDefault;
    this.aiReplySettingLayoutDefault = aiReplySettingLayoutDefault;
    this.aiReplySettingLayoutNoJob = aiReplySettingLayoutNoJob;
    this.aiReplySettingLvReply = aiReplySettingLvReply;
    this.headBarLeftButton = headBarLeftButton;
    this.headBarTitleLayout = headBarTitleLayout;
    this.layoutLoading = layoutLoading;
    this.txtNoneData = txtNoneData;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiReplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiReplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot fixed to false lets the inflater build layout params suited
    // to that parent. It still returns the inflated root rather than the parent, so bind below
    // always receives this layout's own top view.
    View root = inflater.inflate(R.layout.fragment_ai_reply_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // root is appended after any existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiReplyDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Views are looked up in a fixed order inside this labeled block, and the first null result
    // records its field name and breaks out, so later views are not searched. For example, if
    // txt_none_data is absent, the message names txtNoneData and txtTitle is never checked.
    missingId: {
      id = R.id.ai_reply_setting_btn_default;
      // findViewById searches only rootView and its descendants. The cast throws
      // ClassCastException if the view found under this id is of another class.
      IMButton aiReplySettingBtnDefault = (IMButton) rootView.findViewById(id);
      if (aiReplySettingBtnDefault == null) {
        missingId = "aiReplySettingBtnDefault";
        break missingId;
      }

      id = R.id.ai_reply_setting_layout_default;
      IMLinearLayout aiReplySettingLayoutDefault = (IMLinearLayout) rootView.findViewById(id);
      if (aiReplySettingLayoutDefault == null) {
        missingId = "aiReplySettingLayoutDefault";
        break missingId;
      }

      id = R.id.ai_reply_setting_layout_no_job;
      IMLinearLayout aiReplySettingLayoutNoJob = (IMLinearLayout) rootView.findViewById(id);
      if (aiReplySettingLayoutNoJob == null) {
        missingId = "aiReplySettingLayoutNoJob";
        break missingId;
      }

      id = R.id.ai_reply_setting_lv_reply;
      RecyclerView aiReplySettingLvReply = (RecyclerView) rootView.findViewById(id);
      if (aiReplySettingLvReply == null) {
        missingId = "aiReplySettingLvReply";
        break missingId;
      }

      id = R.id.head_bar_left_button;
      IMButton headBarLeftButton = (IMButton) rootView.findViewById(id);
      if (headBarLeftButton == null) {
        missingId = "headBarLeftButton";
        break missingId;
      }

      id = R.id.head_bar_title_layout;
      IMRelativeLayout headBarTitleLayout = (IMRelativeLayout) rootView.findViewById(id);
      if (headBarTitleLayout == null) {
        missingId = "headBarTitleLayout";
        break missingId;
      }

      id = R.id.layout_loading;
      IMFrameLayout layoutLoading = (IMFrameLayout) rootView.findViewById(id);
      if (layoutLoading == null) {
        missingId = "layoutLoading";
        break missingId;
      }

      id = R.id.txt_none_data;
      IMTextView txtNoneData = (IMTextView) rootView.findViewById(id);
      if (txtNoneData == null) {
        missingId = "txtNoneData";
        break missingId;
      }

      id = R.id.txt_title;
      IMTextView txtTitle = (IMTextView) rootView.findViewById(id);
      if (txtTitle == null) {
        missingId = "txtTitle";
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root is cast to IMLinearLayout, so a
      // layout whose top element is another class fails here.
      return new FragmentAiReplyDetailBinding((IMLinearLayout) rootView, aiReplySettingBtnDefault,
          aiReplySettingLayoutDefault, aiReplySettingLayoutNoJob, aiReplySettingLvReply,
          headBarLeftButton, headBarTitleLayout, layoutLoading, txtNoneData, txtTitle);
    }
    // Reached only through a break, and each break comes after missingId is assigned. The message
    // names the field rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
