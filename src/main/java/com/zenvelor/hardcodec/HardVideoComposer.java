package com.zenvelor.hardcodec;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.recorder.BaseVideoComposer;
import com.zenvelor.core.util.LogUtils;

import java.nio.ByteBuffer;

/**
 * Joins recorded MP4 clips into one file with the platform's extractor and muxer: the video
 * and audio tracks of the first clip give the output's tracks, each clip's samples follow the
 * previous clip's end, and the rotation becomes the output's orientation hint.
 */
public class HardVideoComposer extends BaseVideoComposer {
    private static final String TAG = "HardVideoComposer";
    private final String[] videoPaths;
    private final String outPath;
    private final int rotation;

    public HardVideoComposer(String[] videoPaths, String outPath, int rotation) {
        this.videoPaths = videoPaths;
        this.outPath = outPath;
        this.rotation = rotation;
    }

    @Override
    public boolean compose() {
        MediaMuxer muxer = null;
        try {
            muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // The platform muxer accepts the orientation hint only before start().
            muxer.setOrientationHint(rotation);
            int outVideo = -1;
            int outAudio = -1;
            MediaExtractor first = new MediaExtractor();
            // An empty path array throws here, and compose returns false.
            first.setDataSource(videoPaths[0]);
            for (int i = 0; i < first.getTrackCount(); i++) {
                MediaFormat format = first.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only the first video and first audio track of the first clip become output
                // tracks. Samples of later clips are written under that clip's formats.
                if (mime.startsWith("video/") && outVideo < 0) {
                    outVideo = muxer.addTrack(format);
                } else if (mime.startsWith("audio/") && outAudio < 0) {
                    outAudio = muxer.addTrack(format);
                }
            }
            first.release();
            // Every track must be added before start; tracks cannot be added afterwards.
            muxer.start();
            // readSampleData throws for a sample over 1 MiB, which makes compose fail.
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long offsetUs = 0;
            for (String path : videoPaths) {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(path);
                long clipEnd = 0;
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                    // Tracks of a kind the first clip lacks are skipped, for example audio when
                    // the first clip had none.
                    int target = mime.startsWith("video/") ? outVideo : mime.startsWith("audio/") ? outAudio : -1;
                    if (target < 0) {
                        continue;
                    }
                    // Only one track is selected at a time, so all of a clip's samples for one
                    // track are written before the next track's.
                    extractor.selectTrack(i);
                    while (true) {
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            break;
                        }
                        info.set(0, size, offsetUs + extractor.getSampleTime(),
                                (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                        // clipEnd is the latest sample start across the clip's tracks, not the end
                        // of its last sample.
                        clipEnd = Math.max(clipEnd, extractor.getSampleTime());
                        muxer.writeSampleData(target, buffer, info);
                        extractor.advance();
                    }
                    extractor.unselectTrack(i);
                }
                extractor.release();
                // The gap adds one frame at 30 fps, 33,333 µs: a clip whose last sample starts at
                // 2,000,000 µs moves the next clip's offset on by 2,033,333 µs.
                offsetUs += clipEnd + 1000000L / 30;
            }
            muxer.stop();
            return true;
        } catch (Exception e) {
            // Any failure, including an unreadable clip, gives false and may leave a partial file
            // at outPath.
            LogUtils.e(TAG, "compose failed " + e.getMessage());
            return false;
        } finally {
            // Release runs even when stop throws, and its own errors are dropped so the result
            // stands.
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static class HardVideoComposerGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object... params) throws Exception {
            // params must be the path array, the output path and an Integer rotation, in that
            // order; other types throw ClassCastException.
            return (ENTITY) new HardVideoComposer((String[]) params[0], (String) params[1], (Integer) params[2]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String name, Object[] params) throws Exception {
            // No static methods are offered; every name gives null.
            return null;
        }
    }
}
