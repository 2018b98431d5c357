/*
 * Binds the video editor screen's layout. Both inflate overloads inflate it and pass the root to
 * bind, which looks up seventeen views by ID in a fixed order and builds the object only when
 * every lookup returns a view. The root is kept privately behind getRoot and the rest in final
 * public fields set once by the private constructor. The fields come in three parallel groups
 * named cover, filter and music (bottom layout, checkbox, selection view, text). Alongside them
 * are ivCover, layoutCover, layoutLoading and the preview surface with its SquareLayout.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.preview.SquareLayout;
import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.editor.commonview.EditorSelectCoverView;
import com.dortefen.client.module.video.editor.commonview.EditorSelectFilterView;
import com.dortefen.client.module.video.editor.commonview.EditorSelectMusicView;

/**
 * Lets editor code reach these seventeen views as typed fields; getRoot fulfils the ViewBinding
 * contract.
 */
public final class VideoActivityVideoEditorBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMLinearLayout bottomLayoutCover;

  @NonNull
  public final IMLinearLayout bottomLayoutFilter;

  @NonNull
  public final IMLinearLayout bottomLayoutMusic;

  @NonNull
  public final IMCheckBox cbCover;

  @NonNull
  public final IMCheckBox cbFilter;

  @NonNull
  public final IMCheckBox cbMusic;

  @NonNull
  public final EditorSelectCoverView editorCoverView;

  @NonNull
  public final EditorSelectFilterView editorFilterView;

  @NonNull
  public final EditorSelectMusicView editorMusicView;

  @NonNull
  public final IMImageView ivCover;

  @NonNull
  public final IMRelativeLayout layoutCover;

  @NonNull
  public final IMRelativeLayout layoutLoading;

  @NonNull
  public final IMTextView textCover;

  @NonNull
  public final IMTextView textFilter;

  @NonNull
  public final IMTextView textMusic;

  @NonNull
  public final CustomGLSurfaceView videoCutterPreview;

  @NonNull
  public final SquareLayout videoCutterSl;

  /**
   * Called only from bind once every lookup has succeeded, so no field is null.
   */
  private VideoActivityVideoEditorBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMLinearLayout bottomLayoutCover, @NonNull IMLinearLayout bottomLayoutFilter,
      @NonNull IMLinearLayout bottomLayoutMusic, @NonNull IMCheckBox cbCover,
      @NonNull IMCheckBox cbFilter, @NonNull IMCheckBox cbMusic,
      @NonNull EditorSelectCoverView editorCoverView,
      @NonNull EditorSelectFilterView editorFilterView,
      @NonNull EditorSelectMusicView editorMusicView, @NonNull IMImageView ivCover,
      @NonNull IMRelativeLayout layoutCover, @NonNull IMRelativeLayout layoutLoading,
      @NonNull IMTextView textCover, @NonNull IMTextView textFilter, @NonNull IMTextView textMusic,
      @NonNull CustomGLSurfaceView videoCutterPreview, @NonNull SquareLayout videoCutterSl) {
    this.rootView = rootView;
    this.bottomLayoutCover = bottomLayoutCover;
    this.bottomLayoutFilter = bottomLayoutFilter;
    this.bottomLayoutMusic = bottomLayoutMusic;
    this.cbCover = cbCover;
    this.cbFilter = cbFilter;
    this.cbMusic = cbMusic;
    this.editorCoverView = editorCoverView;
    this.editorFilterView = editorFilterView;
    this.editorMusicView = editorMusicView;
    this.ivCover = ivCover;
    this.layoutCover = layoutCover;
    this.layoutLoading = layoutLoading;
    this.textCover = textCover;
    this.textFilter = textFilter;
    this.textMusic = textMusic;
    this.videoCutterPreview = videoCutterPreview;
    this.videoCutterSl = videoCutterSl;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout attributes and does not attach it,
    // leaving that to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout parameters for that parent;
    // the optional addView then attaches it, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_activity_video_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these IDs, not only one from inflate; the first lookup that
   * returns null decides the message.
   */
  @NonNull
  public static VideoActivityVideoEditorBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported when its view is missing.
    String missingId;
    // The labeled block turns each failed lookup into a jump to the throw, skipping the
    // constructor; the return is reached only after all seventeen lookups succeed.
    missingId: {
      missingId = "bottomLayoutCover";
      IMLinearLayout bottomLayoutCover = rootView.findViewById(R.id.bottom_layout_cover);
      if (bottomLayoutCover == null) {
        break missingId;
      }

      missingId = "bottomLayoutFilter";
      IMLinearLayout bottomLayoutFilter = rootView.findViewById(R.id.bottom_layout_filter);
      if (bottomLayoutFilter == null) {
        break missingId;
      }

      missingId = "bottomLayoutMusic";
      IMLinearLayout bottomLayoutMusic = rootView.findViewById(R.id.bottom_layout_music);
      if (bottomLayoutMusic == null) {
        break missingId;
      }

      missingId = "cbCover";
      IMCheckBox cbCover = rootView.findViewById(R.id.cb_cover);
      if (cbCover == null) {
        break missingId;
      }

      missingId = "cbFilter";
      IMCheckBox cbFilter = rootView.findViewById(R.id.cb_filter);
      if (cbFilter == null) {
        break missingId;
      }

      missingId = "cbMusic";
      IMCheckBox cbMusic = rootView.findViewById(R.id.cb_music);
      if (cbMusic == null) {
        break missingId;
      }

      missingId = "editorCoverView";
      EditorSelectCoverView editorCoverView = rootView.findViewById(R.id.editor_cover_view);
      if (editorCoverView == null) {
        break missingId;
      }

      missingId = "editorFilterView";
      EditorSelectFilterView editorFilterView = rootView.findViewById(R.id.editor_filter_view);
      if (editorFilterView == null) {
        break missingId;
      }

      missingId = "editorMusicView";
      EditorSelectMusicView editorMusicView = rootView.findViewById(R.id.editor_music_view);
      if (editorMusicView == null) {
        break missingId;
      }

      missingId = "ivCover";
      IMImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "layoutCover";
      IMRelativeLayout layoutCover = rootView.findViewById(R.id.layout_cover);
      if (layoutCover == null) {
        break missingId;
      }

      // Example: layout_loading is the twelfth lookup. If it alone is absent, eleven views were
      // found, missingId is "layoutLoading", and the last five IDs are never searched.
      missingId = "layoutLoading";
      IMRelativeLayout layoutLoading = rootView.findViewById(R.id.layout_loading);
      if (layoutLoading == null) {
        break missingId;
      }

      missingId = "textCover";
      IMTextView textCover = rootView.findViewById(R.id.text_cover);
      if (textCover == null) {
        break missingId;
      }

      missingId = "textFilter";
      IMTextView textFilter = rootView.findViewById(R.id.text_filter);
      if (textFilter == null) {
        break missingId;
      }

      missingId = "textMusic";
      IMTextView textMusic = rootView.findViewById(R.id.text_music);
      if (textMusic == null) {
        break missingId;
      }

      // These two IDs share their names with those looked up in the cut screen's binding, but they
      // are searched only within the tree passed to bind, so this layout must contain them itself.
      missingId = "videoCutterPreview";
      CustomGLSurfaceView videoCutterPreview = rootView.findViewById(R.id.video_cutter_preview);
      if (videoCutterPreview == null) {
        break missingId;
      }

      missingId = "videoCutterSl";
      SquareLayout videoCutterSl = rootView.findViewById(R.id.video_cutter_sl);
      if (videoCutterSl == null) {
        break missingId;
      }

      // The cast requires the root to be an IMRelativeLayout; any other root type throws
      // ClassCastException even when all lookups succeeded.
      return new VideoActivityVideoEditorBinding((IMRelativeLayout) rootView, bottomLayoutCover,
          bottomLayoutFilter, bottomLayoutMusic, cbCover, cbFilter, cbMusic, editorCoverView,
          editorFilterView, editorMusicView, ivCover, layoutCover, layoutLoading, textCover,
          textFilter, textMusic, videoCutterPreview, videoCutterSl);
    }
    // Only a break reaches this throw, so the message ends with the field name of the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
