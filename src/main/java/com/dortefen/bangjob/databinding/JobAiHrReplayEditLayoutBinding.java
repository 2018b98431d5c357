/*
 * Holds typed references to eleven named child views of a layout rooted in an IMRelativeLayout:
 * two IMEditText fields, six IMTextView fields, two nested layouts and one plain View. The inflate
 * overloads inflate the layout detached, add it to parent when attachToParent is set, and always
 * finish in bind. bind resolves each view by ID in a fixed order and throws a NullPointerException
 * naming the first absent one, so a binding that is returned never carries a null field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobAiHrReplayEditLayoutBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView cancel;

  @NonNull
  public final IMTextView conentNum;

  @NonNull
  public final IMEditText content;

  /**
   * Declared as plain View, so its lookup in bind needs no cast and accepts any view type at that
   * ID.
   */
  @NonNull
  public final View dismissView;

  @NonNull
  public final IMLinearLayout layoutContent;

  @NonNull
  public final IMTextView save;

  @NonNull
  public final IMRelativeLayout subtitleLayout;

  @NonNull
  public final IMTextView titleName;

  @NonNull
  public final IMTextView titleNum;

  @NonNull
  public final IMEditText titleText;

  @NonNull
  public final IMTextView viewTitle;

  private JobAiHrReplayEditLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView cancel, @NonNull IMTextView conentNum, @NonNull IMEditText content,
      @NonNull View dismissView, @NonNull IMLinearLayout layoutContent, @NonNull IMTextView save,
      @NonNull IMRelativeLayout subtitleLayout, @NonNull IMTextView titleName,
      @NonNull IMTextView titleNum, @NonNull IMEditText titleText, @NonNull IMTextView viewTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.conentNum = conentNum;
    this.content = content;
    this.dismissView = dismissView;
    this.layoutContent = layoutContent;
    this.save = save;
    this.subtitleLayout = subtitleLayout;
    this.titleName = titleName;
    this.titleNum = titleNum;
    this.titleText = titleText;
    this.viewTitle = viewTitle;
  }

  @NonNull
  @Override
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobAiHrReplayEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobAiHrReplayEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout's own IMRelativeLayout;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.job_ai_hr_replay_edit_layout, parent, false);
    // A true attachToParent with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobAiHrReplayEditLayoutBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // Labeled block whose breaks all jump to the throw below, carrying in missingId the name set
    // just before the failing lookup. For instance, if subtitle_layout is absent, the seven
    // earlier lookups have succeeded and the message names subtitleLayout.
    missingId: {
      missingId = "cancel";
      IMTextView cancel = (IMTextView) rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      missingId = "conentNum";
      IMTextView conentNum = (IMTextView) rootView.findViewById(R.id.conent_num);
      if (conentNum == null) {
        break missingId;
      }

      missingId = "content";
      IMEditText content = (IMEditText) rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "dismissView";
      // No cast, unlike the other lookups, because the field type is View.
      View dismissView = rootView.findViewById(R.id.dismiss_view);
      if (dismissView == null) {
        break missingId;
      }

      missingId = "layoutContent";
      IMLinearLayout layoutContent = (IMLinearLayout) rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      missingId = "save";
      IMTextView save = (IMTextView) rootView.findViewById(R.id.save);
      if (save == null) {
        break missingId;
      }

      missingId = "subtitleLayout";
      IMRelativeLayout subtitleLayout =
          (IMRelativeLayout) rootView.findViewById(R.id.subtitle_layout);
      if (subtitleLayout == null) {
        break missingId;
      }

      missingId = "titleName";
      IMTextView titleName = (IMTextView) rootView.findViewById(R.id.title_name);
      if (titleName == null) {
        break missingId;
      }

      missingId = "titleNum";
      IMTextView titleNum = (IMTextView) rootView.findViewById(R.id.title_num);
      if (titleNum == null) {
        break missingId;
      }

      missingId = "titleText";
      IMEditText titleText = (IMEditText) rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      missingId = "viewTitle";
      IMTextView viewTitle = (IMTextView) rootView.findViewById(R.id.view_title);
      if (viewTitle == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeed; the bound root must itself be an
      // IMRelativeLayout or this cast fails.
      return new JobAiHrReplayEditLayoutBinding((IMRelativeLayout) rootView, cancel, conentNum,
          content, dismissView, layoutContent, save, subtitleLayout, titleName, titleNum, titleText,
          viewTitle);
    }
    // Only a break reaches this line, so missingId always holds a name assigned inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
