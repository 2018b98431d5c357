package com.common.gmacs.msg;

/**
 * Parsers that the app registers for the message types, extras and refers the SDK does not know.
 * Each is null until set.
 */
public final class ChannelMsgParser {
    /**
     * Created eagerly with the class, so every caller shares one set of registered parsers.
     */
    private static final ChannelMsgParser instance = new ChannelMsgParser();

    /**
     * Volatile so that a parser set on one thread is seen by reads on any other thread without
     * locking. Each setter replaces the previous parser, and passing null clears it.
     */
    private volatile IMMessageParser imMessageParser;
    private volatile IMMessageExtraParser imMessageExtraParser;
    private volatile IMMessageReferParser imMessageReferParser;

    private ChannelMsgParser() {
    }

    public static ChannelMsgParser getInstance() {
        return instance;
    }

    public IMMessageParser getImMessageParser() {
        return imMessageParser;
    }

    public void setImMessageParser(IMMessageParser parser) {
        imMessageParser = parser;
    }

    public IMMessageExtraParser getImMessageExtraParser() {
        return imMessageExtraParser;
    }

    public void setImMessageExtraParser(IMMessageExtraParser parser) {
        imMessageExtraParser = parser;
    }

    public IMMessageReferParser getImMessageReferParser() {
        return imMessageReferParser;
    }

    public void setImMessageReferParser(IMMessageReferParser parser) {
        imMessageReferParser = parser;
    }

    public interface IMMessageParser {
        /**
         * An empty message of the given content type, which the SDK then decodes; null if
         * unknown.
         */
        IMMessage parseImMessage(String contentType);
    }

    public interface IMMessageExtraParser {
        Object parseIMMessageExtra(String extra);
    }

    public interface IMMessageReferParser {
        Object parseIMMessageRefer(String refer);
    }
}
