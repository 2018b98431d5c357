package com.ellaria.call.common.render.module.channels;

/**
 * The path captured frames take to the channel.
 */
public class VideoChannel {
    /**
     * What the stages of a channel share.
     */
    public static class ChannelContext {
    }
}
