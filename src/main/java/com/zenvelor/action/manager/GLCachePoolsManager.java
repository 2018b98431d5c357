package com.zenvelor.action.manager;

import android.opengl.GLES20;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Frame buffers that multi-pass actions render their passes into, one pool per action name.
 */
public class GLCachePoolsManager {
    private static final GLCachePoolsManager INSTANCE = new GLCachePoolsManager();

    private final Map<String, CachePool> pools = new HashMap<>();

    public static GLCachePoolsManager getInstance() {
        return INSTANCE;
    }

    /** Starts a render session with no pools. */
    public synchronized void prepare() {
        releaseAll();
    }

    /** Gives the action a pool of count frame buffers of width x height. */
    public synchronized void updateCertainCachePool(String name, int count, int width, int height) {
        CachePool pool = pools.get(name);
        if (pool != null && pool.matches(count, width, height)) {
            return;
        }
        if (pool != null) {
            pool.release();
        }
        pools.put(name, new CachePool(count, width, height));
    }

    public synchronized CachePool getCertainChachePool(String name) {
        return pools.get(name);
    }

    public synchronized void release(String name) {
        CachePool pool = pools.remove(name);
        if (pool != null) {
            pool.release();
        }
    }

    public synchronized void releaseAll() {
        Iterator<CachePool> iterator = pools.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().release();
            iterator.remove();
        }
    }

    public static class CachePool {
        private final int width;
        private final int height;
        private final int[] fboIds;
        private final int[] textureIds;

        CachePool(int count, int width, int height) {
            this.width = width;
            this.height = height;
            fboIds = new int[count];
            textureIds = new int[count];
            GLES20.glGenFramebuffers(count, fboIds, 0);
            GLES20.glGenTextures(count, textureIds, 0);
            for (int i = 0; i < count; i++) {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds[i]);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                        GLES20.GL_TEXTURE_2D, textureIds[i], 0);
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }

        boolean matches(int count, int width, int height) {
            return fboIds.length == count && this.width == width && this.height == height;
        }

        public int getFboId(int index) {
            return index >= 0 && index < fboIds.length ? fboIds[index] : -1;
        }

        public int getTextureId(int index) {
            return index >= 0 && index < textureIds.length ? textureIds[index] : -1;
        }

        void release() {
            if (fboIds.length > 0) {
                GLES20.glDeleteFramebuffers(fboIds.length, fboIds, 0);
                GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
            }
        }
    }
}
