/*
 * Writes RenderContext's package-private fields from outside that class through one shared
 * instance. Every instance method takes the target context and returns silently when it is null.
 * The setters store the value as given, while addToNextTimestamp and setRenderAbsoluteTime add
 * onto the current value. The texture methods index the context's type map directly, so they need
 * a type that RenderContext registers and that clear has set up.
 */
package com.zenvelor.core.struct;

public class RenderContextHelper {

    private RenderContextHelper() {
    }

    private static final RenderContextHelper instance = new RenderContextHelper();

    /**
     * Returns the same eagerly built instance to every caller; a null sender throws
     * NullPointerException from getClass.
     */
    public static synchronized RenderContextHelper getInstance(Object sender) {
        sender.getClass().getName();
        return instance;
    }

    // 设置渲染相关参数

    public void setOutputWidth(RenderContext renderContext, int outputWidth) {
        if (renderContext == null) return;
        renderContext.outputWidth = outputWidth;
    }

    public void setOutputHeight(RenderContext renderContext, int outputHeight) {
        if (renderContext == null) return;
        renderContext.outputHeight = outputHeight;
    }

    public void setRawWidth(RenderContext renderContext, int curRawWidth) {
        if (renderContext == null) return;
        renderContext.curRawWidth = curRawWidth;
    }

    public void setRawHeight(RenderContext renderContext, int curRawHeight) {
        if (renderContext == null) return;
        renderContext.curRawHeight = curRawHeight;
    }

    public void setRawDegree(RenderContext renderContext, int degree) {
        if (renderContext == null) return;
        renderContext.curRawDegree = degree;
    }

    public void setLastTimestamp(RenderContext renderContext, long timestamp) {
        if (renderContext == null) return;
        renderContext.lastTimestamp = timestamp;
    }
    public void setTimestamp(RenderContext renderContext, long timestamp) {
        if (renderContext == null) return;
        renderContext.timestamp = timestamp;
    }

    /**
     * Adds delta to the current value, while setNextTimestampToSeekTime sets it outright.
     */
    public void addToNextTimestamp(RenderContext renderContext, long delta) { // 时间戳累加
        if (renderContext == null) return;
        // Example: a nextTimestamp of 1000 plus a delta of 40 gives 1040.
        renderContext.nextTimestamp += delta;
    }

    public void setNextTimestampToSeekTime(RenderContext renderContext, long nextTimestamp) { // 时间戳重置
        if (renderContext == null) return;
        renderContext.nextTimestamp = nextTimestamp;
    }

    public void setStageIndex(RenderContext renderContext, int index) { // 阶段索引
        if (renderContext == null) return;
        renderContext.stageIndex = index;
    }

    public void setDeltaTime(RenderContext renderContext, long deltaTime) {
        if (renderContext == null) return;
        renderContext.deltaTime = deltaTime;
    }

    public void setStageSize(RenderContext renderContext, int size) {
        if (renderContext == null) return;
        renderContext.stageSize = size;
    }

    /**
     * Adds onto renderAbsoluteDur rather than setting it; setSeekAbsoluteTime replaces the value
     * instead.
     */
    public void setRenderAbsoluteTime(RenderContext renderContext, long deltaTime) { // 绝对时间累加
        if (renderContext == null) return;
        renderContext.renderAbsoluteDur += deltaTime;
    }

    public void setSeekAbsoluteTime(RenderContext renderContext, long seekTime) { // 绝对时间重置
        if (renderContext == null) return;
        // Any value other than -1 ends getRenderAbsoluteDur's fallback to timestamp.
        renderContext.renderAbsoluteDur = seekTime;
    }

    public void setActionIndex(RenderContext renderContext, int index) {
        if (renderContext == null) return;
        renderContext.actionIndex = index;
    }

    public void setActionSize(RenderContext renderContext, int size) {
        if (renderContext == null) return;
        renderContext.actionSize = size;
    }

    public void setDefaultTexture(RenderContext renderContext, TextureBundle textureBundle) { // 设置默认的纹理
        // A null bundle is ignored, so this path never stores a null texture.
        if (renderContext == null || textureBundle == null) return;
        // Stored under the empty-string id, which is the key getTexture reads for the default
        // type.
        renderContext.textureMap.get(RenderContext.TEXTURE_TYPE_DEFAULT).put("", textureBundle);
    }

    public void setTexture(RenderContext renderContext, String type, String id, TextureBundle textureBundle) {
        if (renderContext == null || textureBundle == null) return;
        // type must be one of RenderContext's registered types; otherwise get returns null and put
        // throws NullPointerException.
        renderContext.textureMap.get(type).put(id, textureBundle);
    }

    public void clearTexture(RenderContext renderContext, String type, String id) {
        if (renderContext == null) return;
        // Removing an absent id does nothing, while an unregistered type throws just as in
        // setTexture.
        renderContext.textureMap.get(type).remove(id);
    }

    public void stop(RenderContext renderContext) {
        if (renderContext == null) return;
        // Keeps the textures; use clear to empty the texture maps as well.
        renderContext.stop();
    }

    public void clear(RenderContext renderContext) {
        if (renderContext == null) return;
        renderContext.clear();
    }

}
