/*
 * Reads an MP4's playback length from its movie header box as microseconds, returning -1 if
 * reading it throws.
 */
package com.zenvelor.softcodec.codec;

import com.coremedia.iso.IsoFile;
import com.dortefen.bangjob.permission.LogProxy;

public class Mp4ParserUtils {
    private static final String TAG = "MP4ParserUtil";

    public static long getDuration(IsoFile isoFile) {
        long retValue = -1;
        try {
            double lengthInSeconds = (double)
                    isoFile.getMovieBox().getMovieHeaderBox().getDuration()
                    / isoFile.getMovieBox().getMovieHeaderBox().getTimescale();

            // Duration over timescale gives seconds: 90000 at timescale 1000 is 90 s, returned as
            // 90,000,000.
            retValue = (long) (lengthInSeconds * 1000000);
        } catch (Exception e) {
            LogProxy.e(TAG, "" + e);
        }
        return retValue;
    }
}
