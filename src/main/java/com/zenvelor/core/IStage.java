/*
 * A stage that renders a FrameSegment from a RenderContext and exposes its audio, video, image,
 * export and music info and frame timing. It also supports pausing, resuming, re-preparing and
 * seeking.
 */
package com.zenvelor.core;

import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.core.struct.ExportInfo;
import com.zenvelor.core.struct.FrameSegment;
import com.zenvelor.core.struct.ImageInfo;
import com.zenvelor.core.struct.MusicInfo;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.VideoInfo;

public interface IStage {
    AudioInfo getAudioInfo();
    VideoInfo getVideoInfo();
    ImageInfo getImageInfo();
    ExportInfo getExportInfo();

    double getFrameRate();

    void onAdded(RenderContext renderContext);
    void onRemoved(RenderContext renderContext);
    void beforeRender(RenderContext renderContext);
    void afterRender(RenderContext renderContext);
    FrameSegment render(RenderContext renderContext);

    long getFrameDeltaTime();
    void release();

    void pausedRender();

    void resumedRender();

    void repreparedRender(boolean seekEnable);

    /**
     * Completion is reported through SeekGrabCallback, along with a clip start time.
     */
    void seekTo(long clipStartTime, SeekGrabCallback seekGrabCallback);

    MusicInfo getMusicInfo();

    interface SeekGrabCallback {
        void onSeekGrabPrepared(long clipStartTime);
    }
}
