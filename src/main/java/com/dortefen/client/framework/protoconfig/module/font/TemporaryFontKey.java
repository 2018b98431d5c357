/*
 * Holds one process-wide font key in a lazily created singleton. Callers read and write it through
 * the shared instance, and it reads "-1" until first set.
 */
package com.dortefen.client.framework.protoconfig.module.font;

/**
 * 临时保存当前的字体 fontKey，默认值为 "-1"
 */
public class TemporaryFontKey {
    private volatile static TemporaryFontKey instance = null;
    private String temporaryFontKey = "-1";

    private TemporaryFontKey() {
    }

    public static TemporaryFontKey instance() {
        // This is double-checked locking. The volatile field lets the unlocked first check see a
        // fully built instance, and the second check under the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (TemporaryFontKey.class) {
                if (instance == null) {
                    instance = new TemporaryFontKey();
                }
            }
        }
        return instance;
    }

    public String getTemporaryFontKey() {
        return temporaryFontKey;
    }

    public void setTemporaryFontKey(String temporaryFontKey) {
        this.temporaryFontKey = temporaryFontKey;
    }
}
