/*
 * Places a textured quad on screen. calTextureVertex turns the anchor, position, scale and angle
 * fields into four corner vertices and stores them in overlayRectBuffer. drawTextureByVBO then
 * uploads that buffer and draws innerTexBundle's texture with alpha. Building the vertices runs in
 * a fixed order: lay out the corners in pixels around a computed center, rotate them about that
 * center, map them to the -1..1 range with z added, then copy them into the direct buffer. The
 * scratch arrays overlayPixelRect, overlayRect and overlayOnlyMatrix are shared by these steps and
 * reused every frame, and release leaves them null.
 */
package com.zenvelor.action.texture;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.zenvelor.core.struct.TextureBundle;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Spirit {
    /**
     * 锚点，不影响显示，仅影响设置的位置坐标，anchorX = 0代表X方向以左对齐，anchorX = 1代表x方向以右对齐，居中为0.5,anchorY同X。
     */
    protected float anchorX = 0.5f;
    /**
     * anchorY = 0 puts the center point on the lower-y edge, because the corners run from pixelY -
     * pixelH*anchorY to pixelY + pixelH*(1-anchorY).
     */
    protected float anchorY = 0.5f;
    /**
     * opengl坐标系，原点在屏幕中心，左上角(-1, 1), 0, 右下角(1,-1)。
     */
    protected float x = 0f;
    protected float y = 0f;
    /**
     * Copied unchanged into the third component of every vertex by convertToOpenglCoord; it plays
     * no part in the pixel math.
     */
    protected float z = 0f;
    /**
     * 旋转角度
     */
    protected float angle = 0f;
    /**
     * 相对宽高
     */
    protected float scaleWidth = 1f;
    protected float scaleHeight = 1f;
    /**
     * Read only by getCenterPosition when doesCenterStick is true, so the center stays put while
     * scaleWidth/scaleHeight change the drawn size.
     */
    protected float baseScaleW = 1f;
    protected float baseScaleH = 1f;
    /**
     * 透明度
     */
    protected float alpha = 1f;
    /**
     * 原来的设计是，Center会根据baseScaleW,baseScaleH来计算而不是scaleWidth,scaleHeight
     */
    protected boolean doesCenterStick = true;
    /**
     * Spirit中x,y的范围为[-1,1] 所以中心位置刚好为原来的的一半 所以默认pixelX=pixelY=0.5
     * 但是，我们希望直接通过传递[-1,1]的数值能直接知道位置，
     * 所以如果打开setDirectCenter，那么x,y代表的是直接当成位置坐标(即采用取值范围为[-1,1]
     */
    protected boolean setDirectCenter = false;
    /**
     * 当前贴纸缩放在textureWidth，textureHeight的基础上还是根据宽高比中较小值计算
     */
    protected boolean scaleBaseOnInput = false;
    /**
     * 图像中心点像素实际坐标。
     */
    protected float pixelX = 0;
    protected float pixelY = 0;
    /**
     * 图像宽高像素值。
     */
    protected float pixelW = 0;
    protected float pixelH = 0;

    /**
     * Supplies width/height for sizing and textureId for drawing; calTextureVertex and
     * drawTextureByVBO read it without a null check, so it must be set first.
     */
    protected TextureBundle innerTexBundle;
    /**
     * Final vertices as four groups of (x, y, z, w) in -1..1 space, ordered left-low, left-high,
     * right-low, right-high, which is the order GL_TRIANGLE_STRIP needs for two triangles.
     */
    protected float overlayRect[] = new float[16];
    /**
     * Same 16-float layout, but in pixels, holding the corners before and after rotation.
     */
    protected float overlayPixelRect[] = new float[16];
    /**
     * Scratch 4x4 matrix that rotateOverlayRect rebuilds for each translate and rotate step.
     */
    protected float overlayOnlyMatrix[] = new float[16];
    /**
     * Direct native-order buffer that updateOverlayBuffer creates on first use and refills on
     * later calls; drawTextureByVBO reads it, so a draw needs a prior calTextureVertex.
     */
    protected FloatBuffer overlayRectBuffer;
    protected int deviceOrient = 0;

    /**
     * 根据当前设置的各项参数生成overlayRectBuffer
     *
     * @param screenWidth  宽度
     * @param screenHeight 高度
     * @return 计算好的overlayRectBuffer
     */
    protected FloatBuffer calTextureVertex(float screenWidth, float screenHeight) {
        //pixel 值 X： 0 - inputWidth Y: inputHeight - 0
        calculateOverlayRect(innerTexBundle.width, innerTexBundle.height, screenWidth, screenHeight);
        //pixel值旋转
        rotateOverlayRect(angle, pixelX, pixelY);
        //规范到标准的opengl -1 - +1值
        convertToOpenglCoord(screenWidth, screenHeight);
        updateOverlayBuffer();
        return overlayRectBuffer;
    }

    /**
     * 根据当前设置的各项参数生成overlayRectBuffer
     *
     * @param screenWidth  宽度
     * @param screenHeight 高度
     * @param deviceOrient 设备旋转角度
     * @return 计算好的overlayRectBuffer
     */
    protected FloatBuffer calTextureVertex(float screenWidth, float screenHeight, int deviceOrient) {
        //pixel 值 X： 0 - inputWidth Y: inputHeight - 0
        float[] offstXY = getOffstXY(deviceOrient);
        // These locals shadow the fields, so the orientation-adjusted position is used for this
        // layout while the stored x and y stay untouched.
        float x = offstXY[0];
        float y = offstXY[1];
        calculateOverlayRect(innerTexBundle.width, innerTexBundle.height, screenWidth, screenHeight, x, y);
        //pixel值旋转
        float realAngle = angle + (360 - deviceOrient);
        realAngle = realAngle % 360;
        rotateOverlayRect(realAngle, pixelX, pixelY);
        //规范到标准的opengl -1 - +1值
        convertToOpenglCoord(screenWidth, screenHeight);
        updateOverlayBuffer();
        return overlayRectBuffer;
    }

    /**
     * 根据设备方向获取实际的xy，方向不是0/90/180/270时返回(0,0)
     *
     * @param deviceOrient 设备旋转角度
     * @return 转换后的x,y
     */
    public float[] getOffstXY(int deviceOrient) {
        float[] retVal = new float[2];
        // Positions are treated as 0..1 fractions and mirrored per quarter turn: at 90, x 0.2 and
        // y 0.3 give (0.3, 0.8).
        switch (deviceOrient) {
            case 0:
                // x tmp = x
                retVal[0] = x;
                retVal[1] = y;
                break;
            case 90:
                // x=>y ,y=>1-tmp
                retVal[0] = y;
                retVal[1] = 1 - x;
                break;
            case 180:
                // x => 1-tmp ,y => 1-tmp
                retVal[0] = 1 - x;
                retVal[1] = 1 - y;
                break;
            case 270:
                // x=>1-y , y=x
                retVal[0] = 1 - y;
                retVal[1] = x;
                break;
        }
        return retVal;
    }

    /**
     * Uploads the 16 floats (64 bytes) of overlayRectBuffer into the program's first VBO and
     * points the position attribute at them with 4 floats per vertex and a 16-byte stride. The
     * attribute keeps the buffer it was pointed at, so unbinding GL_ARRAY_BUFFER afterwards does
     * not detach it. The texture is bound on unit 0 and the sampler uniform is set to 0 to match,
     * then 4 vertices are drawn as a strip.
     */
    protected void drawTextureByVBO(ShaderProgram program) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, program.getVBO()[0]);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, 64, overlayRectBuffer);
        GLES20.glVertexAttribPointer(program.getGlHPosition(), 4, GLES20.GL_FLOAT, false,
                4 * 4, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glUniform1f(program.getGlHTexAlpha(), alpha);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, innerTexBundle.textureId);
        GLES20.glUniform1i(program.getGlHTexCoord(), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * calTextureVertex needs the arrays nulled here, so call this only when the sprite will not be
     * laid out again.
     */
    public void release() {
        if (overlayRectBuffer != null) {
            overlayRectBuffer.clear();
        }
        overlayRect = null;
        overlayOnlyMatrix = null;
        overlayPixelRect = null;
    }

    //根据宽高计算当前图像的rect，值为当前在屏幕中的实际像素位置
    private void calculateOverlayRect(float textureWidth, float textureHeight, float screenWidth, float screenHeight) {
        float[] center;
        // setDirectCenter picks getDirectCenterPosition, which reads x and y as 0..1 screen
        // fractions; otherwise getCenterPosition offsets them by half the base or current scale.
        if (setDirectCenter) {
            center = getDirectCenterPosition(x, y, screenWidth, screenHeight);
        } else {
            center = getCenterPosition(x, y, screenWidth, screenHeight);
        }
        pixelX = center[0];
        pixelY = center[1];

        // On a portrait screen, pixelW is scaleWidth times the screen width and pixelH is the
        // screen width times the texture's height/width times scaleHeight. Example: a 720x1280
        // screen, a 200x100 texture, scaleWidth 0.5 and scaleHeight 1 give pixelW 360 and pixelH
        // 720*0.5*1 = 360. A landscape screen uses its height the same way.
        if (!this.scaleBaseOnInput) {
            if (screenWidth <= screenHeight) {
                pixelW = scaleWidth * screenWidth;
                pixelH = screenWidth * (textureHeight / textureWidth) * scaleHeight;
            } else {
                pixelH = scaleHeight * screenHeight;
                pixelW = screenHeight * (textureWidth / textureHeight) * scaleWidth;
            }
        } else {
            //当前贴纸缩放在textureWidth，textureHeight的基础上还是根据宽高比中较小值计算
            pixelW = textureWidth * scaleWidth;
            pixelH = textureHeight * scaleHeight;
        }

        // Example: with pixelX 360, pixelW 360 and anchorX 0.5, the left edge is at 180 and the
        // right edge at 540.
        overlayPixelRect[0] = pixelX - pixelW * anchorX;
        overlayPixelRect[1] = pixelY - pixelH * anchorY;
        overlayPixelRect[4] = pixelX - pixelW * anchorX;
        overlayPixelRect[5] = pixelY + pixelH * (1 - anchorY);
        overlayPixelRect[8] = pixelX + pixelW * (1 - anchorX);
        overlayPixelRect[9] = pixelY - pixelH * anchorY;
        overlayPixelRect[12] = pixelX + pixelW * (1 - anchorX);
        overlayPixelRect[13] = pixelY + pixelH * (1 - anchorY);
        // z = 0 and w = 1 make each corner a homogeneous point, so the translations in
        // rotateOverlayRect take effect.
        for (int i = 0; i < 4; i++) {
            overlayPixelRect[i * 4 + 2] = 0;
            overlayPixelRect[i * 4 + 3] = 1;
        }

    }

    /**
     * Same as the four-argument form, except it centers on the x and y passed in (from getOffstXY)
     * instead of the fields.
     */
    private void calculateOverlayRect(float textureWidth, float textureHeight, float screenWidth, float screenHeight, float x, float y) {
        float[] center;
        if (setDirectCenter) {
            center = getDirectCenterPosition(x, y, screenWidth, screenHeight);
        } else {
            center = getCenterPosition(x, y, screenWidth, screenHeight);
        }
        pixelX = center[0];
        pixelY = center[1];

        if (!this.scaleBaseOnInput) {
            if (screenWidth <= screenHeight) {
                pixelW = scaleWidth * screenWidth;
                pixelH = screenWidth * (textureHeight / textureWidth) * scaleHeight;
            } else {
                pixelH = scaleHeight * screenHeight;
                pixelW = screenHeight * (textureWidth / textureHeight) * scaleWidth;
            }
        } else {
            //当前贴纸缩放在textureWidth，textureHeight的基础上还是根据宽高比中较小值计算
            pixelW = textureWidth * scaleWidth;
            pixelH = textureHeight * scaleHeight;
        }

        overlayPixelRect[0] = pixelX - pixelW * anchorX;
        overlayPixelRect[1] = pixelY - pixelH * anchorY;
        overlayPixelRect[4] = pixelX - pixelW * anchorX;
        overlayPixelRect[5] = pixelY + pixelH * (1 - anchorY);
        overlayPixelRect[8] = pixelX + pixelW * (1 - anchorX);
        overlayPixelRect[9] = pixelY - pixelH * anchorY;
        overlayPixelRect[12] = pixelX + pixelW * (1 - anchorX);
        overlayPixelRect[13] = pixelY + pixelH * (1 - anchorY);
        for (int i = 0; i < 4; i++) {
            overlayPixelRect[i * 4 + 2] = 0;
            overlayPixelRect[i * 4 + 3] = 1;
        }
    }

    //指定旋转中心点旋转矩形overlayPixelRect
    private void rotateOverlayRect(float angle, float pointX, float pointY) {
        for (int i = 0; i < 4; i++) {
            float[] v4 = new float[4];
            v4[0] = overlayPixelRect[i * 4 + 0];
            v4[1] = overlayPixelRect[i * 4 + 1];
            v4[2] = overlayPixelRect[i * 4 + 2];
            v4[3] = overlayPixelRect[i * 4 + 3];

            // Each corner is shifted so the pivot sits at the origin, rotated about the z axis,
            // then shifted back. The w of 1 is what lets translateM move the point.
            Matrix.setIdentityM(overlayOnlyMatrix, 0);
            Matrix.translateM(overlayOnlyMatrix, 0, -pointX, -pointY, 0);
            Matrix.multiplyMV(v4, 0, overlayOnlyMatrix, 0, v4, 0);

            Matrix.setIdentityM(overlayOnlyMatrix, 0);
            // Matrix.rotateM takes degrees, so angle and realAngle are in degrees.
            Matrix.rotateM(overlayOnlyMatrix, 0, angle, 0, 0, 1);
            Matrix.multiplyMV(v4, 0, overlayOnlyMatrix, 0, v4, 0);

            Matrix.setIdentityM(overlayOnlyMatrix, 0);
            Matrix.translateM(overlayOnlyMatrix, 0, pointX, pointY, 0);
            Matrix.multiplyMV(v4, 0, overlayOnlyMatrix, 0, v4, 0);
            for (int j = 0; j < 4; j++) {
                overlayPixelRect[i * 4 + j] = v4[j];
            }
        }
    }

    //将pixelRect换算成opengl坐标系的顶点坐标
    private void convertToOpenglCoord(float screenWidth, float screenHeight) {
        // Only x and y come from the pixel rect; z is taken from the field and w is reset to 1.
        for (int i = 0; i < 4; i++) {
            float[] op = getOpenGLPosition(overlayPixelRect[i * 4 + 0], overlayPixelRect[i * 4 + 1], screenWidth, screenHeight);
            overlayRect[i * 4 + 0] = op[0];
            overlayRect[i * 4 + 1] = op[1];
            overlayRect[i * 4 + 2] = z;
            overlayRect[i * 4 + 3] = 1;
        }
    }

    private void updateOverlayBuffer() {
        //为将要绘制的rect初始化buffer
        if (overlayRectBuffer == null) {
            // 4 bytes per float gives 64 bytes in total, in native byte order as GL expects.
            ByteBuffer bb = ByteBuffer.allocateDirect(overlayRect.length * 4);
            bb.order(ByteOrder.nativeOrder());
            overlayRectBuffer = bb.asFloatBuffer();
            overlayRectBuffer.put(overlayRect);
            // Rewinding to 0 lets glBufferSubData read from the first vertex.
            overlayRectBuffer.position(0);
            bb.clear();
        } else {
            // clear resets position and limit, so all 16 floats are overwritten.
            overlayRectBuffer.clear();
            overlayRectBuffer.put(overlayRect);
            overlayRectBuffer.position(0);
        }
    }


    /**
     * 根据设置的x,y计算当前的中心点 X,Y; 计算 取值范围是[0,1],//opengl坐标系，原点在屏幕中心，左上角(-1, 1), 0, 右下角(1,-1)。
     *
     * @param screenWidth  宽度
     * @param screenHeight 高度
     * @return 中心点像素坐标
     */
    private float[] getCenterPosition(float x, float y, float screenWidth,
                                      float screenHeight) {
        float[] center = new float[2];
        // With doesCenterStick, the center ignores live scaling: x 0, baseScaleW 1 and width 720
        // give (0 + 0.5) * 720 = 360 whatever scaleWidth is.
        float temWidth = doesCenterStick ? baseScaleW : scaleWidth;
        float temHeight = doesCenterStick ? baseScaleH : scaleHeight;
        center[0] = (x + temWidth / 2) * screenWidth;
        center[1] = (y + temHeight / 2) * screenHeight;
        return center;
    }

    /**
     * 根据设置的x,y计算当前的中心点 设置的坐标方向默认-1,-1,但是计算的绘制的时候 认为是在左上方，所以要转换一下左上方为原点，中心在(1,1)的坐标系
     * 小于0时取屏幕中心
     *
     * @param screenWidth  宽度
     * @param screenHeight 高度
     * @return 中心点像素坐标
     */
    private float[] getDirectCenterPosition(float x, float y, float screenWidth,
                                            float screenHeight) {
        float[] center = new float[2];
        // x 0.25 on a 720-wide screen gives 360 * 0.5 = 180; a negative x falls back to 360, the
        // screen middle.
        center[0] = screenWidth / 2 * (x >= 0 ? x * 2 : 1.0f);
        center[1] = screenHeight / 2 * (y >= 0 ? y * 2 : 1.0f);
        return center;
    }

    /**
     * 根据像素坐标(0,0)-(widthPixels,heightPixels)计算opengl坐标值（-1,1）-（1,-1）
     *
     * @param x            像素x
     * @param y            像素y
     * @param widthPixels  宽度
     * @param heightPixels 高度
     * @return opengl坐标
     */
    private float[] getOpenGLPosition(float x, float y, float widthPixels,
                                      float heightPixels) {
        float halfwidthPixels = widthPixels / 2;
        float halfHeightPixels = heightPixels / 2;
        float[] pos = new float[2];
        // Pixel 0 maps to -1 and the full size maps to +1 on both axes: x 180 on a 720-wide screen
        // gives 180/360 - 1 = -0.5. y is not flipped.
        pos[0] = x / halfwidthPixels - 1;
        pos[1] = y / halfHeightPixels - 1;
        return pos;
    }

}
