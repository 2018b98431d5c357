package com.zenvelor.hardcodec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.zenvelor.core.constant.EncoderConstants;

/**
 * Picks the device's H.264 hardware encoder and the YUV layout it takes (semi-planar before
 * planar), which HardEncoder configures; models known to break are skipped.
 */
public class DispatchUnCallbackMessageTask {

    private static MediaCodecInfo findEncoder() {
        // On a listed model no encoder is found, so both getters throw there.
        for (String model : EncoderConstants.H264_HW_EXCEPTION_MODELS) {
            if (model.equals(android.os.Build.MODEL)) {
                return null;
            }
        }
        // REGULAR_CODECS leaves out codecs usable only in special modes. The first encoder in list
        // order that takes VCODEC wins.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(EncoderConstants.VCODEC)) {
                    return info;
                }
            }
        }
        return null;
    }

    /** The encoder's name; IllegalStateException when the device has none. */
    public static String getCodecName() {
        MediaCodecInfo info = findEncoder();
        if (info == null) {
            throw new IllegalStateException("no H.264 encoder");
        }
        return info.getName();
    }

    /** The color format for the encoder's input; IllegalStateException when none fits. */
    public static int getColorFormat() {
        // Each call scans the codec list again.
        MediaCodecInfo info = findEncoder();
        if (info == null) {
            throw new IllegalStateException("no H.264 encoder");
        }
        int[] formats = info.getCapabilitiesForType(EncoderConstants.VCODEC).colorFormats;
        int[] wanted = {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar};
        // The outer loop is over the wanted formats, so semi-planar wins even when the encoder
        // lists planar first.
        for (int want : wanted) {
            for (int format : formats) {
                if (format == want) {
                    return format;
                }
            }
        }
        throw new IllegalStateException("no YUV 420 input format");
    }
}
