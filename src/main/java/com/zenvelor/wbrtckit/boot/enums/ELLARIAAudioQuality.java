package com.zenvelor.wbrtckit.boot.enums;

/**
 * The order of these constants fixes their ordinal values, so adding or reordering entries changes
 * any value keyed on ordinal().
 */
public enum ELLARIAAudioQuality {
    /**
     * The default audio quality.
     */
    DEFAULT,
    /**
     * Standard quality for speech.
     */
    SPEECH_STANDARD,
    /**
     * Standard quality for music.
     */
    MUSIC_STANDARD,
    /**
     * Standard quality for music, stereo.
     */
    MUSIC_STANDARD_STEREO,
    /**
     * High quality for music.
     */
    MUSIC_HIGH_QUALITY,
    /**
     * High quality for music, stereo.
     */
    MUSIC_HIGH_QUALITY_STEREO,
}
