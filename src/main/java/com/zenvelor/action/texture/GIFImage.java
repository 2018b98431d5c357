/*
 * Cycles through textures loaded from resource ids, drawing one per call and placing it on a face.
 * setFaceFeature supplies the face points, eye distance and angle, and drawGIF derives position
 * and scale from them. drawGIF therefore needs setFaceFeature and a loadImage that loaded at least
 * one texture, or it throws.
 */
package com.zenvelor.action.texture;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;

import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.TextureBundleUtil;

import java.util.ArrayList;

public class GIFImage
{
    private float posX;
    private float posY;
    private float anchorX;
    private float anchorY;
    private float angle;
    private float scale;
    private int currentId;
    private int size;
    private float eyesDistance;
    private ArrayList<MaskTexture> textures;
    private PointF eyebrowCenter;
    private PointF noseTip;
    private float eyesNoseFator;

    private float scaleFactor;

    private Context mContext;

    public GIFImage(Context context) {
        textures = new ArrayList<MaskTexture>();
        eyesNoseFator = 0.0f;
        scaleFactor = 1.0f;
        mContext = context;
    }

    /**
     * Each call appends to the list, so a second call plays both sets in sequence; ids that fail
     * to load are skipped with a printed stack trace.
     */
    public void loadImage(int... ids) {
        for (int id : ids) {
            try {
                TextureBundle textureBundle = TextureBundleUtil.loadTexture(mContext, id, GLES20.GL_TEXTURE0);
                textures.add(new MaskTexture(textureBundle));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // size counts only the textures that loaded, so it never exceeds the number of textures.
        size = textures.size();
    }

    public void setEyebrowCenter2NoseFactor(float factor) {
        eyesNoseFator = factor;
    }

    public void setScaleFactor(float factor) {
        scaleFactor = factor;
    }

    public void setFaceFeature(PointF eyebrowCentre, PointF noseTip, float eyesDistance, float angle) {
        this.eyebrowCenter = eyebrowCentre;
        this.noseTip = noseTip;
        this.eyesDistance = eyesDistance;
        this.angle = angle;
    }

    /**
     * The index wraps to 0 after the last texture, so a full cycle always takes size draws,
     * however much time passes.
     */
    public void drawGIF(ShaderProgram shaderProgram, float widthSize, float heightSize) {
        MaskTexture texture = textures.get(currentId);
        processFaceFeature(widthSize, heightSize, texture.width, texture.height);
        texture.setAnchor(anchorX, anchorY);
        texture.setTransform(posX, posY, angle, scale);
        texture.calTextureVertex(widthSize, heightSize);
        texture.drawTextureByVBO(shaderProgram);

        currentId++;
        if (currentId == size) {
            currentId = 0;
        }
    }

    // 根据人脸处理图片大小变换
    private void processFaceFeature(float widthSize, float heightSize, float width, float height) {
        // The position lies on the line from eyebrow centre to nose tip at the given fraction: a
        // factor of 0.5 with eyebrow (0.4, 0.3) and nose (0.4, 0.5) gives (0.4, 0.4).
        posX = eyebrowCenter.x + eyesNoseFator * (noseTip.x - eyebrowCenter.x);
        posY = eyebrowCenter.y + eyesNoseFator * (noseTip.y - eyebrowCenter.y);
        anchorX = 0.5f;
        anchorY = 0.5f;


        float eyesDis = eyesDistance / 2.0f;
        // Scale grows with the image width relative to the viewport and with half the eye
        // distance: width 200, viewport 800, scaleFactor 2 and eyesDistance 0.2 give 0.25 * 2 *
        // 0.1 = 0.05.
        scale = (width / widthSize) * scaleFactor * eyesDis;

    }
}
