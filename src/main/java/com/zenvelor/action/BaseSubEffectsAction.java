/*
 * Runs an ordered chain of EffectFilters, where each filter draws into its own cached FBO and its
 * output texture is the next filter's input. The constructor always passes ownsFrameBuffer true,
 * so an attached cache manager is kept. The lifecycle runs as follows: onAdded calls initGL on
 * every filter; beforeRender fetches the input texture and sizes the pool; onRender draws the
 * chain; onRemoved calls destroyGL; onReleased destroys the filters and empties the list. A single
 * mOutputsTextureBundle is reused, and after onRender it holds the last filter's texture, matching
 * getSelfFbo.
 */
package com.zenvelor.action;

import android.opengl.GLES20;

import com.zenvelor.action.effect.filter.EffectFilter;
import com.zenvelor.action.manager.GLCachePoolsManager;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;

import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 子滤镜集合的action
 */
public abstract class BaseSubEffectsAction extends BaseAction {

    // 默认拉取的输入texture
    protected TextureBundle mDefaultTextureBundle;

    // 输出到fbo的texture信息
    protected TextureBundle mOutputsTextureBundle = new TextureBundle(-1, 0, 0, 0);

    // 子滤镜集合
    protected final LinkedList<EffectFilter> mFilters = new LinkedList<>();

    public BaseSubEffectsAction(JSONObject json) throws Exception {
        super(json, true);
    }

    @Override
    public int getSelfFbo(){
        return getLastCacheFbo();
    }

    @Override
    public TextureBundle getFrameBufferTextureBundle(){
        return mOutputsTextureBundle;
    }

    protected void addFilter(EffectFilter filter){
        mFilters.add(filter);
    }

    @Override
    public void onAdded(RenderContext renderContext) {
        super.onAdded(renderContext);
        EffectFilter filter;
        int size = mFilters.size();
        if(size > 0) {
            for (int i = 0; i < size; i++) {
                filter = mFilters.get(i);
                filter.initGL();
            }
        }
    }

    @Override
    public void beforeRender(RenderContext context) {
        // Without filters there is nothing to size; onRender then loops over zero filters.
        if(mFilters.size() == 0) {
            return;
        }

        mDefaultTextureBundle = context.getTexture(inputType, inputId);
        // The output copies the input's size and orientation so later consumers see matching
        // dimensions. Its textureId is only set in onRender.
        if (mOutputsTextureBundle.orientation != mDefaultTextureBundle.orientation
                || mOutputsTextureBundle.width != mDefaultTextureBundle.width
                || mOutputsTextureBundle.height != mDefaultTextureBundle.height) {
            mOutputsTextureBundle.width = mDefaultTextureBundle.width;
            mOutputsTextureBundle.height = mDefaultTextureBundle.height;
            mOutputsTextureBundle.orientation = mDefaultTextureBundle.orientation;
        }

        // Called every frame, with one cache entry per filter sized like the current input.
        initCachePool(mFilters.size(), mDefaultTextureBundle.width, mDefaultTextureBundle.height);
    }

    @Override
    public void onRender(RenderContext context) {
        // With no manager attached, getCachePool is null and nothing is drawn.
        GLCachePoolsManager.CachePool pool = getCachePool();
        if(pool != null) {
            int size = mFilters.size();
            if(size>0){
                EffectFilter filter;
                TextureBundle inputTexture = mDefaultTextureBundle;
                for (int i = 0; i < size; i ++) {
                    filter = mFilters.get(i);
                    // Filter i always renders into FBO i, and the framebuffer is unbound back to 0
                    // after each draw.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, pool.getFboId(i));
                    GLES20.glClearColor(0f, 0f, 0f, 0f);
                    filter.draw(context, inputTexture);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

                    // Each output becomes the next input. With 3 filters: filter 0 reads the
                    // default input, filter 1 reads texture 0, filter 2 reads texture 1, and the
                    // bundle ends holding texture 2.
                    mOutputsTextureBundle.textureId = pool.getTextureId(i);
                    inputTexture = mOutputsTextureBundle;
                }
            }
        }
    }

    @Override
    public void onRemoved(RenderContext renderContext) {
        for (int i = 0; i < mFilters.size(); i++) {
            mFilters.get(i).destroyGL();
        }
    }

    @Override
    public void onInitialized() {

    }

    /**
     * Resets the output bundle to its initial values and empties the list, so filters must be
     * added again with addFilter before the action is reused.
     */
    @Override
    public void onReleased() {
        mOutputsTextureBundle.textureId = -1;
        mOutputsTextureBundle.width = 0;
        mOutputsTextureBundle.height = 0;
        mOutputsTextureBundle.orientation = 0;
        for (int i = 0; i < mFilters.size(); i++) {
            mFilters.get(i).destroyGL();
            mFilters.get(i).onReleased();
        }
        mFilters.clear();
    }
}
