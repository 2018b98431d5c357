package com.zenvelor.wbrtckit.boot.enums;

/**
 * The order of these constants fixes their ordinal values; new scenes should go at the end if
 * ordinal-based mappings exist.
 */
public enum ELLARIAAudioScene {
    /**
     * Default
     */
    DEFAULT,
    /**
     * Entertainment chat room scene.
     */
    CHATROOM_ENTERTAINMENT,

    /**
     * Education scene.
     */
    EDUCATION,

    /**
     * Live game streaming scene.
     */
    GAME_STREAMING,

    /**
     * Showroom scene.
     */
    SHOWROOM,

    /**
     * Gaming chat room scene.
     */
    CHATROOM_GAMING,

    /**
     * IoT (Internet of Things) scene.
     */
    IOT,

    /**
     * Meeting scene.
     */
    MEETING
}
