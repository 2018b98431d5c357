/*
 * Positions a texture as a quad inside a render buffer of given pixel size and draws it.
 * createBuffer and createRotatedBuffer compute pixel corners from the origin, scale, pivot and
 * texture aspect, rotate them about the quad center, convert them to normalized device
 * coordinates, and copy them into a reusable direct FloatBuffer. draw then uploads that buffer to
 * the shader's vertex buffer and renders a triangle strip with the texture on unit 0. The vertex
 * and matrix arrays are scratch state reused by every call, so a create method must precede each
 * draw, and release ends the object's use.
 */
package com.zenvelor.action.sprite;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zenvelor.core.struct.TextureBundle;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TextureTransformer {
    /**
     * Supplies the texture id for draw and the pixel size used for the aspect ratio.
     */
    protected TextureBundle textureBundle;
    /**
     * Pivot as a fraction of the quad size: 0.5 centers the quad on (centerX, centerY), while 0
     * puts its low edge there.
     */
    protected float pivotX = 0.5f;
    protected float pivotY = 0.5f;

    /**
     * x and y are fractions of the buffer, not pixels; they feed computeDrawPosition or
     * computeScaledOffset.
     */
    protected float x = 0.0f;
    protected float y = 0.0f;

    /**
     * z is copied into every normalized vertex, while rotation is in degrees about the z axis.
     */
    protected float z = 0.0f;
    protected float rotation = 0.0f;
    protected float scaleX = 1.0f;
    protected float scaleY = 1.0f;
    protected float baseWidth = 1.0f;
    protected float baseHeight = 1.0f;
    protected float alpha = 1.0f;
    /**
     * useBaseSize makes computeDrawPosition offset by baseWidth and baseHeight instead of scaleX
     * and scaleY.
     */
    protected boolean useBaseSize = true;
    protected boolean useAlternateCenter = false;
    protected boolean stretchToFit = false;
    protected float centerX = 0.0f;
    protected float centerY = 0.0f;
    /**
     * Despite the names these hold the full quad extent, since the vertices span from center −
     * halfWidth·pivotX to center + halfWidth·(1 − pivotX).
     */
    protected float halfWidth = 0.0f;
    protected float halfHeight = 0.0f;


    /**
     * Must run before draw, which uploads whatever vertexBuffer holds; the steps go in order:
     * pixel geometry, rotation, then conversion to clip space.
     */
    protected FloatBuffer createBuffer(float bufferWidth, float bufferHeight) {
        updateGeometry( textureBundle.width,  textureBundle.height, bufferWidth, bufferHeight);
        rotateVertices(rotation, centerX, centerY);
        normalizeVertices( bufferWidth, bufferHeight);
        uploadVertexBuffer();
        return vertexBuffer;
    }

    /**
     * Maps the origin into the rotated frame and counter-rotates the quad: rotation 30 with
     * rotateAngle 90 gives (30 + 270) % 360 = 300 degrees.
     */
    protected FloatBuffer createRotatedBuffer(float bufferWidth, float bufferHeight, int rotateAngle) {
        float[] texcoords = getTextureCoords(rotateAngle);
        updateGeometryWithOrigin( textureBundle.width,  textureBundle.height, bufferWidth, bufferHeight, texcoords[0], texcoords[1]);
        rotateVertices((this.rotation + (360 - rotateAngle)) % 360.0F, centerX, centerY);
        normalizeVertices( bufferWidth, bufferHeight);
        uploadVertexBuffer();
        return vertexBuffer;
    }

    /**
     * Only 0, 90, 180 and 270 are handled; any other angle returns (0, 0). For 90 with x = 0.2 and
     * y = 0.3 the result is (0.3, 0.8).
     */
    public float[] getTextureCoords(int rotateAngle) {
        float[] coords = new float[2];
        switch (rotateAngle) {
            case 0:
                coords[0] = x;
                coords[1] = y;
                break;
            case 90:
                coords[0] = y;
                coords[1] = 1.0F - x;
                break;
            case 180:
                coords[0] = 1.0F - x;
                coords[1] = 1.0F - y;
                break;
            case 270:
                coords[0] = 1.0F - y;
                coords[1] = x;
        }
        return coords;
    }

    /**
     * Neither selects a program nor enables the position attribute, so both must already be set;
     * the 64 bytes are four vertices of four floats, read with a 16-byte stride.
     */
    protected void draw(ShaderHandles shaderHandles) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, shaderHandles.getVboIds()[0]);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, 64, vertexBuffer);
        GLES20.glVertexAttribPointer(shaderHandles.getGlHPosition(), 4, GLES20.GL_FLOAT, false, 16, 0);
        // The attribute keeps its reference to the bound buffer, so unbinding here doesn't detach
        // the vertex data.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glUniform1f(shaderHandles.getGlHTexAlpha(), this.alpha);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureBundle.textureId);
        // The sampler reads texture unit 0, which the texture was just bound to.
        GLES20.glUniform1i(shaderHandles.getGlHTexCoord(), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Must be the last call: the arrays are nulled, so a later createBuffer would throw
     * NullPointerException.
     */
    public void release() {
        if (vertexBuffer != null) {
            vertexBuffer.clear();
        }
        normalizedVertices = null;
        tempMatrix = null;
        vertices = null;
    }

    protected FloatBuffer vertexBuffer;
    /**
     * Both arrays hold four vertices of (x, y, z, w) in the order low-x/low-y, low-x/high-y,
     * high-x/low-y, high-x/high-y, which GL_TRIANGLE_STRIP draws as two triangles.
     */
    protected float[] normalizedVertices = new float[16];
    protected float[] vertices = new float[16];
    protected float[] tempMatrix = new float[16];
    protected int reservedIndex = 0;

    /**
     * Example: a 400×200 texture in a 720×1280 buffer with scale 1 has width ≤ height, so
     * halfWidth = 720 and halfHeight = (200/400)·720 = 360, keeping the 2:1 ratio across the full
     * buffer width. With stretchToFit the size is the texture's own pixels times scale.
     */
    private void updateGeometry(float texWidth, float texHeight, float bufferWidth, float bufferHeight) {
        float[] center = null;
        if (this.useAlternateCenter) {
            center = computeScaledOffset(x, y, bufferWidth, bufferHeight);
        } else {
            center = computeDrawPosition(x, y, bufferWidth, bufferHeight);
        }
        this.centerX = center[0];
        this.centerY = center[1];
        float aspectRatio = 0.0f;

        if (!this.stretchToFit) {
            if (bufferWidth <= bufferHeight) {
                this.halfWidth = this.scaleX * bufferWidth;
                aspectRatio = (texHeight / texWidth) * bufferWidth;
                this.halfHeight = this.scaleY * aspectRatio;
            } else {
                this.halfHeight = this.scaleY * bufferHeight;
                aspectRatio = (texWidth / texHeight) * bufferHeight;
                this.halfWidth = this.scaleX * aspectRatio;
            }
        } else {
            this.halfWidth = this.scaleX * texWidth;
            this.halfHeight = this.scaleY * texHeight;
        }

        this.vertices[0] = this.centerX - this.halfWidth * this.pivotX;
        this.vertices[1] = this.centerY - this.halfHeight * this.pivotY;
        this.vertices[4] = this.centerX - this.halfWidth * this.pivotX;
        this.vertices[5] = this.centerY + this.halfHeight * (1.0f - this.pivotY);

        this.vertices[8] = this.centerX + this.halfWidth * (1.0f - this.pivotX);
        this.vertices[9] = this.centerY - this.halfHeight * this.pivotY;
        this.vertices[12] = this.centerX + this.halfWidth * (1.0f - this.pivotX);
        this.vertices[13] = this.centerY + this.halfHeight * (1.0f - this.pivotY);

        for (int i = 0; i < 4; i++) {
            this.vertices[i * 4 + 2] = 0.0f;
            this.vertices[i * 4 + 3] = 1.0f;
        }
    }

    /**
     * Same as updateGeometry except that the center comes from the given origin rather than from x
     * and y.
     */
    private void updateGeometryWithOrigin(float texWidth, float texHeight, float bufferWidth, float bufferHeight, float originX, float originY) {
        float[] center = null;
        if (this.useAlternateCenter) {
            center = computeScaledOffset(originX, originY, bufferWidth, bufferHeight);
        } else {
            center = computeDrawPosition(originX, originY, bufferWidth, bufferHeight);
        }
        this.centerX = center[0];
        this.centerY = center[1];
        float aspectRatio = 0.0f;

        if (!this.stretchToFit) {
            if (bufferWidth <= bufferHeight) {
                this.halfWidth = this.scaleX * bufferWidth;
                aspectRatio = (texHeight / texWidth) * bufferWidth;
                this.halfHeight = this.scaleY * aspectRatio;
            } else {
                this.halfHeight = this.scaleY * bufferHeight;
                aspectRatio = (texWidth / texHeight) * bufferHeight;
                this.halfWidth = this.scaleX * aspectRatio;
            }
        } else {
            this.halfWidth = this.scaleX * texWidth;
            this.halfHeight = this.scaleY * texHeight;
        }

        this.vertices[0] = this.centerX - this.halfWidth * this.pivotX;
        this.vertices[1] = this.centerY - this.halfHeight * this.pivotY;
        this.vertices[4] = this.centerX - this.halfWidth * this.pivotX;
        this.vertices[5] = this.centerY + this.halfHeight * (1.0f - this.pivotY);

        this.vertices[8] = this.centerX + this.halfWidth * (1.0f - this.pivotX);
        this.vertices[9] = this.centerY - this.halfHeight * this.pivotY;
        this.vertices[12] = this.centerX + this.halfWidth * (1.0f - this.pivotX);
        this.vertices[13] = this.centerY + this.halfHeight * (1.0f - this.pivotY);

        for (int i = 0; i < 4; i++) {
            this.vertices[i * 4 + 2] = 0.0f;
            this.vertices[i * 4 + 3] = 1.0f;
        }
    }

    /**
     * Rotates each vertex about (centerX, centerY) by the angle in degrees around z; z and w pass
     * through unchanged.
     */
    private void rotateVertices(float ratationAngle, float centerX, float centerY) {
        for (int i = 0; i < 4; i++) {
            float[] temp = new float[] {
                    this.vertices[i * 4 + 0],
                    this.vertices[i * 4 + 1],
                    this.vertices[i * 4 + 2],
                    this.vertices[i * 4 + 3]
            };

            // 平移到原点
            Matrix.setIdentityM(this.tempMatrix, 0);
            Matrix.translateM(this.tempMatrix, 0, -centerX, -centerY, 0.0F);
            Matrix.multiplyMV(temp, 0, this.tempMatrix, 0, temp, 0);

            // 旋转
            Matrix.setIdentityM(this.tempMatrix, 0);
            Matrix.rotateM(this.tempMatrix, 0, ratationAngle, 0.0F, 0.0F, 1.0F);
            Matrix.multiplyMV(temp, 0, this.tempMatrix, 0, temp, 0);

            // 平移回原位置
            Matrix.setIdentityM(this.tempMatrix, 0);
            Matrix.translateM(this.tempMatrix, 0, centerX, centerY, 0.0F);
            Matrix.multiplyMV(temp, 0, this.tempMatrix, 0, temp, 0);

            for (int j = 0; j < 4; j++) {
                this.vertices[i * 4 + j] = temp[j];
            }
        }
    }

    /**
     * Writes into normalizedVertices, leaving vertices in pixels, and replaces each z with this.z.
     */
    private void normalizeVertices(float viewWidth, float viewHeight) {
        for (int i = 0; i < 4; i++) {
            float x = vertices[i * 4 + 0];
            float y = vertices[i * 4 + 1];
            float[] normalized = toNormalized(x, y, viewWidth, viewHeight);

            this.normalizedVertices[i * 4 + 0] = normalized[0];
            this.normalizedVertices[i * 4 + 1] = normalized[1];
            this.normalizedVertices[i * 4 + 2] = this.z;
            this.normalizedVertices[i * 4 + 3] = 1.0f;
        }
    }

    /**
     * Allocates only once, in native byte order so GL reads the floats correctly; later calls
     * refill the same buffer, and position(0) lets it be read from the start.
     */
    private void uploadVertexBuffer() {
        if (vertexBuffer == null) {
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(normalizedVertices.length * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            vertexBuffer = byteBuffer.asFloatBuffer();
            vertexBuffer.put(normalizedVertices);
            vertexBuffer.position(0);
            byteBuffer.clear();
        } else {
            vertexBuffer.clear();
            vertexBuffer.put(normalizedVertices);
            vertexBuffer.position(0);
        }
    }

    /**
     * 计算绘制位置
     */
    private float[] computeDrawPosition(float originX, float originY, float bufferWidth, float bufferHeight) {
        // Example: bufferWidth 720, x 0.25 and useBaseSize with baseWidth 1 give 720 · (0.25 +
        // 0.5) = 540.
        float[] position = new float[2];
        float effectiveScaleX = useBaseSize ? baseWidth : scaleX;
        float effectiveScaleY = useBaseSize ? baseHeight : scaleY;
        position[0] = bufferWidth * (originX + effectiveScaleX / 2.0F);
        position[1] = bufferHeight * (originY + effectiveScaleY / 2.0F);
        return position;
    }

    /**
     * 计算缩放偏移
     */
    private float[] computeScaledOffset(float originX, float originY, float bufferWidth, float bufferHeight) {
        float[] offset = new float[2];
        // A negative origin selects the buffer center; otherwise the fraction is doubled, so x
        // 0.25 on a 720-wide buffer gives 360 · 0.5 = 180.
        float offsetX = originX >= 0.0F ? originX * 2.0F : 1.0F;
        float offsetY = originY >= 0.0F ? originY * 2.0F : 1.0F;
        offset[0] = bufferWidth / 2.0F * offsetX;
        offset[1] = bufferHeight / 2.0F * offsetY;
        return offset;
    }

    /**
     * 将坐标转换为归一化坐标
     */
    private float[] toNormalized(float pixelX, float pixelY, float bufferWidth, float bufferHeight) {
        // Maps 0 to −1 and the buffer size to +1, e.g. 540 on a 720-wide buffer gives 0.5.
        return new float[]{
                pixelX / (bufferWidth / 2.0f) - 1.0f,
                pixelY / (bufferHeight / 2.0f) - 1.0f
        };
    }

}
