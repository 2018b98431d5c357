/*
 * Pairs a set of actions keyed by UID, with a fallback default action, and an offscreen
 * framebuffer that renders into one RGBA texture. bindFbo creates the framebuffer and texture on
 * first use and reallocates texture storage when the size changes. It then binds the framebuffer
 * and publishes the texture id through a reused TextureBundle. unbindFbo restores framebuffer 0.
 * clear deletes both GL objects and nulls the arrays, so the next bindFbo builds them again. All
 * GL calls need a current GL context on the calling thread.
 */
package com.zenvelor.timeline;

import android.opengl.GLES20;

import com.zenvelor.action.BaseAction;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class FrameBufferActionBundle {
    private static final String TAG = "FrameBufferActionBundle";
    // 用于特效的绑定Action，且使用该Action以处理纹理（该Action开始处理当前纹理，才使用mFbo和mFboTexture进行转换）
    private Map<String, BaseAction> actions = new HashMap<>();
    // 默认使用的Action
    private BaseAction defaultAction;
    // Fbo Id
    private int[] mFbo;
    // Fbo纹理
    private int[] mFboTexture;
    /**
     * A single instance is reused: bindFbo overwrites its fields each time, so any holder of it
     * sees the latest size and texture id.
     */
    private final TextureBundle mTextureBundle = new TextureBundle(-1, 0, 0, 0);

    // 原始纹理大小 用于对比纹理大小是否改变
    private int mOutputWidth;
    private int mOutputHeight;

    /**
     * 构造函数
     *
     * @param action 默认使用的Action
     */
    FrameBufferActionBundle(BaseAction action) {
        defaultAction = action;
    }

    /**
     * 将特效绑定到Stage 当前绑定的所有Action视为激活的Action
     *
     * @param uid    特效的UID
     * @param action 特效Action
     */
    void bindAction(String uid, BaseAction action) {
        // A null action is ignored, so lookups for that UID keep returning the default. Binding a
        // UID again replaces its earlier action.
        if (action != null)
            actions.put(uid, action);
    }


    /**
     * 获得当前视频流Stage激活的Action
     *
     * @param actionUid 指定特效的UID 若未找到对应特效，输出默认的Action
     * @return 某特效Action
     */
    BaseAction getAction(String actionUid) {
        BaseAction out = actions.get(actionUid);
        // Unknown UIDs fall back to defaultAction, which may itself be null.
        if (out == null)
            return defaultAction;
        return out;
    }


    /**
     * 获得当前Fbo的ID（注意Fbo和单独的TextureBundle不是绑定的）
     *
     * @return Fbo的Id
     */
    int getFboId() {
        // mFbo is null before the first bindFbo and after clear, so calling this then throws
        // NullPointerException.
        return mFbo[0];
    }


    /**
     * 获得FboTexture纹理
     *
     * @return 纹理对象
     */
    TextureBundle getTextureBundle() {
        return mTextureBundle;
    }


    /**
     * 绑定Fbo和Fbo的纹理区域，并在尺寸变化时更新FboTexture的区域
     *
     * @param width  原纹理宽度
     * @param height 原纹理高度
     */
    void bindFbo(int width, int height) {
        mTextureBundle.width = width;
        mTextureBundle.height = height;
        // initFbo records the size it allocated, so on the first call checkSourceSizeChange sees
        // no difference. Later, going from 1280x720 to 720x1280 makes it reallocate, while the
        // same size again does nothing.
        initFbo(width, height);
        checkSourceSizeChange(width, height);
        // The framebuffer stays bound after return, so draws go into mFboTexture until unbindFbo
        // is called.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFbo[0]);
        mTextureBundle.textureId = mFboTexture[0];
    }


    /**
     * 解绑Fbo和Fbo的纹理区域
     */
    void unbindFbo() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * 清理Fbo的内存
     */
    void clear() {
        if (mFbo != null && mFbo[0] > 0) {
            // The texture is detached from the framebuffer before either object is deleted.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFbo[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (mFbo != null && mFbo[0] >= 0) {
            // A zero id can reach these deletes; GL silently ignores name 0.
            GLES20.glDeleteFramebuffers(1, mFbo, 0);
        }
        if (mFboTexture != null && mFboTexture[0] >= 0) {
            GLES20.glDeleteTextures(1, mFboTexture, 0);
        }
        // Nulling the arrays makes the next initFbo allocate new ones and generate new GL objects.
        mFbo = null;
        mFboTexture = null;
    }


    /**
     * 检查Fbo以及其对应纹理是否存在，若存在则不处理，若不存在，则建立对应的Fbo
     *
     * @param width  纹理区域宽度
     * @param height 纹理区域高度
     */
    private void initFbo(int width, int height) {
        if (mFbo == null) {
            mFbo = new int[]{0};
        }
        if (mFboTexture == null) {
            mFboTexture = new int[]{0};
        }
        // Objects are generated only while the framebuffer id is not positive; the texture is
        // created in the same branch.
        if (mFbo[0] <= 0) {

            LogUtils.w(TAG, "initFbo glGenTextures");
            GLES20.glGenTextures(1, mFboTexture, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFboTexture[0]);
            //设置图片的类型：RGBA
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0
                    , GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);

            //该函数是用于指定拉伸(GL_TEXTURE_MAG_FILTER)或缩小(GL_TEXTURE_MIN_FILTER)的方法
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);

            //这里就是设置，图片的后期处理方式 GL_CLAMP_TO_EDGE用边缘颜色处理空白部分。
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);


            GLES20.glGenFramebuffers(1, mFbo, 0);

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFbo[0]);

            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER,
                    GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mFboTexture[0], 0);

            // Unbinding here leaves framebuffer 0 bound. bindFbo binds the new framebuffer right
            // after.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            mOutputWidth = width;
            mOutputHeight = height;

        }
    }


    /**
     * 查看源纹理大小是否发生改变，若改变则重新分配纹理存储
     *
     * @param width  纹理宽度
     * @param height 纹理高度
     */
    private void checkSourceSizeChange(int width, int height) {
        if (mOutputWidth != width || mOutputHeight != height) {
            // Leaves mFboTexture bound on texture unit 0, replacing whatever was bound there.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFboTexture[0]);
            //设置图片的类型：RGBA
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0
                    , GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            mOutputWidth = width;
            mOutputHeight = height;
        }
    }

}
