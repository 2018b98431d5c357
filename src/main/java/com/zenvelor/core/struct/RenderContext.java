/*
 * Render state shared across rendering steps: output and raw input sizes, rotation, timestamps,
 * stage and action progress, and textures registered by type and then by id. The fields are
 * package-private, written through RenderContextHelper and read through the public getters. clear,
 * which the constructor also runs, calls stop and then leaves an empty inner map for each of the
 * seven texture types. Texture lookups and writes rely on those maps being present.
 */
package com.zenvelor.core.struct;

import java.util.HashMap;

public class RenderContext {
    public static final String TEXTURE_TYPE_DEFAULT = "default";
    public static final String TEXTURE_TYPE_INPUT = "input";
    public static final String TEXTURE_TYPE_STAGE = "stage";
    public static final String TEXTURE_TYPE_ACTION = "action";
    public static final String TEXTURE_TYPE_IMAGE = "image";
    public static final String TEXTURE_TYPE_GIF = "gif";
    public static final String TEXTURE_TYPE_TEXT = "text";
    private static final String[] textureTypes;

    static {
        textureTypes = new String[]{TEXTURE_TYPE_DEFAULT, TEXTURE_TYPE_INPUT, TEXTURE_TYPE_STAGE, TEXTURE_TYPE_ACTION, TEXTURE_TYPE_IMAGE, TEXTURE_TYPE_GIF, TEXTURE_TYPE_TEXT};
    }

    //////////////////////// 渲染环境变量 /////////////////////////////////
    int outputWidth = 0;
    int outputHeight = 0;
    int curRawWidth = 0;
    int curRawHeight = 0;
    int curRawDegree = 0;
    long lastTimestamp = 0;
    long timestamp = 0;
    long nextTimestamp = 0;
    int stageIndex = 0;
    int stageSize = 0;
    int actionIndex = 0;
    int actionSize = 0;
    long renderAbsoluteDur = -1; // 绝对时间，-1 表示未设置
    long deltaTime = 0;

    /**
     * The outer key is a texture type and the inner key an id; the default type uses the
     * empty-string id.
     */
    final HashMap<String, HashMap<String, TextureBundle>> textureMap;

    public RenderContext() {
        textureMap = new HashMap<String, HashMap<String, TextureBundle>>();
        clear();
    }

    /**
     * Resets sizes, rotation, timestamps and the stage and action counters, but keeps the
     * registered textures.
     */
    void stop() {
        outputWidth = 0;
        outputHeight = 0;
        curRawWidth = 0;
        curRawHeight = 0;
        curRawDegree = 0;

        lastTimestamp = 0;
        timestamp = 0;
        renderAbsoluteDur = -1;
        nextTimestamp = 0;
        stageIndex = 0;
        stageSize = 0;
        actionIndex = 0;
        actionSize = 0;
    }

    void clear() {
        stop();
        HashMap<String, TextureBundle> textures;
        for (String textureType : textureTypes) {
            textures = textureMap.get(textureType);
            // Creates the map on the first run; later runs empty the existing map in place and
            // reuse the same object.
            if (textures == null) {
                textureMap.put(textureType, new HashMap<String, TextureBundle>());
            } else {
                textures.clear();
            }
        }
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getCurRawWidth() {
        return curRawWidth;
    }

    public int getCurRawHeight() {
        return curRawHeight;
    }

    public int getCurRawDegree() {
        return curRawDegree;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getNextTimestamp() {
        return nextTimestamp;
    }

    public long getRenderAbsoluteDur() {
        // -1 means no absolute time has been set, so the current timestamp is returned instead.
        // For example, if it is unset and timestamp is 500, this returns 500; after a seek to 1200
        // it returns 1200.
        return renderAbsoluteDur == -1 ? timestamp : renderAbsoluteDur;
    }

    public long getDeltaTime() {
        return deltaTime;
    }

    public int getStageIndex() {
        return stageIndex;
    }

    public int getStageSize() {
        return stageSize;
    }

    public int getActionIndex() {
        return actionIndex;
    }

    public int getActionSize() {
        return actionSize;
    }

    public static boolean isTypeAvailable(String type) {
        // Exact, case-sensitive match; a null or unknown name returns false.
        for (String textureType : textureTypes) if (textureType.equals(type)) return true;
        return false;
    }

    public TextureBundle getDefaultTexture() {
        return getTexture(TEXTURE_TYPE_DEFAULT, "");
    }

    /**
     * For an unknown type, textureMap.get returns null and the chained get throws. The catch turns
     * that, and any missing id, into nullTexture.
     */
    public TextureBundle getTexture(String type, String id) {
        TextureBundle result = nullTexture;
        try {
            // The default type ignores the id argument and always reads the empty-string key.
            if (TEXTURE_TYPE_DEFAULT.equals(type))
                result = textureMap.get(type).get("");
            else
                result = textureMap.get(type).get(id);
        } catch (Exception e) {
            // unknown type: fall back to the empty texture
        } catch (Throwable e) {
            // fall back to the empty texture
        }
        if (result == null) result = nullTexture;
        return result;
    }

    /**
     * One placeholder per context, with texture id -1 and zero size; any miss returns this same
     * object, never null.
     */
    private
    final TextureBundle nullTexture = new TextureBundle(-1, 0, 0, 0);
}
