/*
 * Typed view handles for the dialog_display_ganji_zige layout. inflate builds the view tree and
 * passes it to bind, which finds five text views by id and builds the binding only if each is
 * present. The root RelativeLayout doubles as displayGanjiZigeOutside, so that field and rootView
 * are the same object. A missing id ends in a NullPointerException naming it.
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

public final class DialogDisplayGanjiZigeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView displayGanjiConfirmText;

  @NonNull
  public final IMTextView displayGanjiContentText1;

  @NonNull
  public final IMTextView displayGanjiContentText2;

  @NonNull
  public final IMTextView displayGanjiSubtitleText;

  @NonNull
  public final IMTextView displayGanjiTitleText;

  /**
   * Same object as rootView; bind takes it from the root by cast rather than by lookup.
   */
  @NonNull
  public final RelativeLayout displayGanjiZigeOutside;

  private DialogDisplayGanjiZigeBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView displayGanjiConfirmText, @NonNull IMTextView displayGanjiContentText1,
      @NonNull IMTextView displayGanjiContentText2, @NonNull IMTextView displayGanjiSubtitleText,
      @NonNull IMTextView displayGanjiTitleText, @NonNull RelativeLayout displayGanjiZigeOutside) {
    this.rootView = rootView;
    this.displayGanjiConfirmText = displayGanjiConfirmText;
    this.displayGanjiContentText1 = displayGanjiContentText1;
    this.displayGanjiContentText2 = displayGanjiContentText2;
    this.displayGanjiSubtitleText = displayGanjiSubtitleText;
    this.displayGanjiTitleText = displayGanjiTitleText;
    this.displayGanjiZigeOutside = displayGanjiZigeOutside;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisplayGanjiZigeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params aren't resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisplayGanjiZigeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root as the inflated layout, not parent, which bind needs; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_display_ganji_zige, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisplayGanjiZigeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // so the error path can name it.
    missingId: {
      // Lookups run in this fixed order, so if several ids are missing only the first one reached,
      // starting with this confirm text, is reported.
      id = R.id.display_ganji_confirm_text;
      IMTextView displayGanjiConfirmText = rootView.findViewById(id);
      if (displayGanjiConfirmText == null) {
        break missingId;
      }

      id = R.id.display_ganji_content_text1;
      IMTextView displayGanjiContentText1 = rootView.findViewById(id);
      if (displayGanjiContentText1 == null) {
        break missingId;
      }

      id = R.id.display_ganji_content_text2;
      IMTextView displayGanjiContentText2 = rootView.findViewById(id);
      if (displayGanjiContentText2 == null) {
        break missingId;
      }

      id = R.id.display_ganji_subtitle_text;
      IMTextView displayGanjiSubtitleText = rootView.findViewById(id);
      if (displayGanjiSubtitleText == null) {
        break missingId;
      }

      id = R.id.display_ganji_title_text;
      IMTextView displayGanjiTitleText = rootView.findViewById(id);
      if (displayGanjiTitleText == null) {
        break missingId;
      }

      // Taken from rootView by cast, not findViewById, so it needs no null check; the cast throws
      // ClassCastException if the root isn't a RelativeLayout.
      RelativeLayout displayGanjiZigeOutside = (RelativeLayout) rootView;

      return new DialogDisplayGanjiZigeBinding((RelativeLayout) rootView, displayGanjiConfirmText,
          displayGanjiContentText1, displayGanjiContentText2, displayGanjiSubtitleText,
          displayGanjiTitleText, displayGanjiZigeOutside);
    }
    // The numeric id is turned into its resource name so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
