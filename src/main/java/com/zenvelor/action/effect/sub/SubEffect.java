/*
 * Base class for a single-pass GL effect that draws a full-screen quad with one texture, using a
 * program linked from two shader resource ids. The constructor allocates native position and
 * coordinate buffers. onAdded links the program if none exists and looks up the standard names.
 * render draws, onRemoved deletes the program and onReleased frees the buffers. Uniform setters
 * queue Runnables in a list guarded by its own lock, and render drains that list after
 * glUseProgram. The model, view and projection matrices start as identity and are combined before
 * every draw.
 */
package com.zenvelor.action.effect.sub;

import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.NativeBuffer;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.ShaderHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

public class SubEffect {

    protected float[] modelMatrix = new float[16];    // 模型变换矩阵
    protected float[] viewMatrix = new float[16];     // 视图变换矩阵
    protected float[] projectMatrix = new float[16];  // 投影变换矩阵
    /**
     * Holds the intermediate projection × view product, rewritten by each updateMatrix call.
     */
    protected float[] viewProjectMatrix = new float[16];
    /**
     * The final product, uploaded to the position matrix uniform on every draw.
     */
    protected float[] modelViewProjectMatrix = new float[16];

    /**
     * Zero until onAdded links a program and set back to zero by onRemoved; any positive value is
     * reused as is.
     */
    protected int mProgram;
    protected int mVertexShaderId;
    protected int mFragmentShaderId;

    /**
     * Names the shaders must declare for the base render path; GL returns -1 for a missing one.
     */
    private static final String KEY_ATTR_POSITION = "aPosition";
    private static final String KEY_ATTR_TEX_COORD = "aTextureCoord";
    private static final String KEY_UNIFORM_POS_MATRIX = "uPositionMatrix";
    private static final String KEY_UNIFORM_TEXTURE = "uTexture";

    // 顶点位置和纹理坐标
    protected ByteBuffer posByteBuffer;
    /**
     * A float view over posByteBuffer, passed to glVertexAttribPointer; its position stays at 0 so
     * the pointer starts at the first vertex.
     */
    protected FloatBuffer bPos;
    /**
     * Corners in the order bottom-left, top-left, bottom-right, top-right, which GL_TRIANGLE_STRIP
     * draws as two triangles covering clip space.
     */
    protected float[] sPos = new float[]{
            -1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, -1.0f,
            1.0f, 1.0f
    };

    protected ByteBuffer coordByteBuffer;
    protected FloatBuffer bCoord;
    /**
     * Paired one to one with sPos, so corner (-1,-1) samples (0,0) and corner (1,1) samples (1,1).
     */
    protected final float[] sCoord = new float[]{
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f
    };

    protected int glHPosition;
    protected int glHTexCoord;
    protected int glHPosMatrix;
    protected int glHTexture;

    /**
     * Holds GL calls deferred until the program is in use; the list is also the lock object for
     * both access paths.
     */
    private final LinkedList<Runnable> mRunOnDraw;
    protected IFilterListener mListener;

    public int getProgram() {
        return mProgram;
    }

    /**
     * This setter and every set* method below record the call instead of issuing it, because a
     * uniform can only be set on the program in use. The call runs after glUseProgram in the next
     * render that drains the queue.
     */
    public void setInteger(final int location, final int intValue) {
        runOnDraw(new Runnable() {
            public void run() {
                GLES20.glUniform1i(location, intValue);
            }
        });
    }

    public void setFloat(final int location, final float floatValue) {
        runOnDraw(new Runnable() {
            public void run() {
                GLES20.glUniform1f(location, floatValue);
            }
        });
    }

    /**
     * The array is captured by reference and wrapped only when the task runs, so changes made to
     * it before that render are what gets uploaded.
     */
    public void setFloatVec2(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            public void run() {
                GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    public void setFloatVec3(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            public void run() {
                GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    public void setFloatVec4(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            public void run() {
                GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    /**
     * The element count comes from the array length: five floats upload five entries of a float
     * array uniform.
     */
    public void setFloatArray(final int location, final float[] arrayValue) {
        runOnDraw(new Runnable() {
            public void run() {
                GLES20.glUniform1fv(location, arrayValue.length, FloatBuffer.wrap(arrayValue));
            }
        });
    }

    /**
     * The point's x and y are read when the task runs, not when this is called.
     */
    public void setPoint(final int location, final PointF point) {
        runOnDraw(new Runnable() {
            public void run() {
                float[] vec2 = new float[2];
                vec2[0] = point.x;
                vec2[1] = point.y;
                GLES20.glUniform2fv(location, 1, vec2, 0);
            }
        });
    }

    /**
     * Both matrix setters pass transpose false, so the array must already be in column-major
     * order.
     */
    public void setUniformMatrix3f(final int location, final float[] matrix) {
        runOnDraw(new Runnable() {
            public void run() {
                GLES20.glUniformMatrix3fv(location, 1, false, matrix, 0);
            }
        });
    }

    public void setUniformMatrix4f(final int location, final float[] matrix) {
        runOnDraw(new Runnable() {
            public void run() {
                GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
            }
        });
    }

    public interface IFilterListener {
        void onPreDrawArrays(final RenderContext renderContext);
    }

    /**
     * Needs no GL context: it only sets up the matrices and native buffers, and program linking
     * waits for onAdded.
     */
    public SubEffect(int vertexShaderId, int fragmentShaderId) {
        mRunOnDraw = new LinkedList<Runnable>();

        mVertexShaderId = vertexShaderId;
        mFragmentShaderId = fragmentShaderId;

        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(projectMatrix, 0);
        Matrix.setIdentityM(viewProjectMatrix, 0);
        Matrix.setIdentityM(modelViewProjectMatrix, 0);

        initCoordBuffer();
    }

    private void initCoordBuffer() {
        // Allocates 4 bytes per float, so 8 floats take 32 bytes. Native order is set before the
        // float view is created, because the view takes the byte order at creation.
        posByteBuffer = (ByteBuffer) NativeBuffer.allocateNativeBuffer(4 * sPos.length);
        posByteBuffer.order(ByteOrder.nativeOrder());
        bPos = posByteBuffer.asFloatBuffer();
        bPos.put(sPos);
        // Rewinds after put, so attribute reads start at the first float.
        bPos.position(0);

        coordByteBuffer = (ByteBuffer) NativeBuffer.allocateNativeBuffer(4 * sCoord.length);
        coordByteBuffer.order(ByteOrder.nativeOrder());
        bCoord = coordByteBuffer.asFloatBuffer();
        bCoord.put(sCoord);
        bCoord.position(0);
    }

    public void onAdded() {
        // An existing positive program is kept, so calling onAdded again only repeats the location
        // lookups.
        if (mProgram <= 0) {
            mProgram = ShaderHelper.getProgramByShaderId(
                    AndroidGlobalResource.getApplication(),
                    mVertexShaderId,
                    mFragmentShaderId);
        }

        // 获取attribute和uniform位置
        glHPosition = GLES20.glGetAttribLocation(mProgram, KEY_ATTR_POSITION);
        // Subclasses whose shaders use other names look those up themselves after calling this.
        glHTexCoord = GLES20.glGetAttribLocation(mProgram, KEY_ATTR_TEX_COORD);
        glHPosMatrix = GLES20.glGetUniformLocation(mProgram, KEY_UNIFORM_POS_MATRIX);
        glHTexture = GLES20.glGetUniformLocation(mProgram, KEY_UNIFORM_TEXTURE);
    }

    /**
     * A null texture still draws: it binds texture 0 and sets a 0×0 viewport.
     */
    public void render(RenderContext context, TextureBundle texture) {

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClearColor(0, 0, 0, 1);

        GLES20.glUseProgram(mProgram);

        // Queued setters run here, once this program is current and before the draw.
        runPendingOnDrawTasks();

        int texId = 0;
        int w = 0;
        int h = 0;
        if (texture != null) {
            texId = texture.textureId;
            w = texture.width;
            h = texture.height;
        }

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        GLES20.glUniform1i(glHTexture, 0);

        GLES20.glViewport(0, 0, w, h);

        // The matrices are recombined every frame, so direct edits to modelMatrix, viewMatrix or
        // projectMatrix take effect on the next render.
        updateMatrix();
        GLES20.glUniformMatrix4fv(glHPosMatrix, 1, false, modelViewProjectMatrix, 0);

        GLES20.glEnableVertexAttribArray(glHPosition);
        GLES20.glEnableVertexAttribArray(glHTexCoord);

        GLES20.glVertexAttribPointer(glHPosition, 2, GLES20.GL_FLOAT, false, 0, bPos);
        GLES20.glVertexAttribPointer(glHTexCoord, 2, GLES20.GL_FLOAT, false, 0, bCoord);

        // Lets a listener issue extra GL calls with the program, texture and attributes already
        // set.
        if (mListener != null) {
            mListener.onPreDrawArrays(context);
        }

        // Four vertices from bPos and bCoord form the two-triangle strip.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(glHPosition);
        GLES20.glDisableVertexAttribArray(glHTexCoord);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void onRemoved() {
        // Zeroing the id makes a later onAdded link a new program instead of reusing a deleted
        // one.
        if (mProgram > 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }

    /**
     * Returns both native buffers to NativeBuffer and drops their references. clear only resets
     * the float views' position and limit, so bPos and bCoord still view the same storage.
     */
    public void onReleased() {
        NativeBuffer.freeNativeBuffer(posByteBuffer);
        posByteBuffer = null;
        if (bPos != null) {
            bPos.clear();
        }
        NativeBuffer.freeNativeBuffer(coordByteBuffer);
        coordByteBuffer = null;
        if (bCoord != null) {
            bCoord.clear();
        }
    }

    /**
     * Computes MVP = projection × view × model. With all three at identity, as after construction,
     * the result is identity and the quad fills the viewport.
     */
    protected void updateMatrix() {
        Matrix.multiplyMM(viewProjectMatrix, 0, projectMatrix, 0, viewMatrix, 0);
        Matrix.multiplyMM(modelViewProjectMatrix, 0, viewProjectMatrix, 0, modelMatrix, 0);
    }

    /**
     * Drains the queue in FIFO order while holding the lock, so other threads calling a setter
     * wait. Tasks queued from within a running task also run, since the lock is reentrant and the
     * loop rechecks the list.
     */
    protected void runPendingOnDrawTasks() {
        synchronized (mRunOnDraw) {
            while (!mRunOnDraw.isEmpty()) {
                mRunOnDraw.removeFirst().run();
            }
        }
    }

    protected void runOnDraw(Runnable task) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.addLast(task);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the pre-draw hook off.
     */
    public void setListener(IFilterListener listener) {
        mListener = listener;
    }
}
