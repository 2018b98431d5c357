/*
 * Decodes the single GIF named in the input JSON into an in-memory list of frame bitmaps, along
 * with its placement parameters. Each draw either restarts the animation or moves one frame
 * forward once the current frame's delay has passed. It then uploads that frame into a texture id
 * that is reused from draw to draw, and draws it through a new TextureSprite. parseInput must run
 * before draw, reset takes effect on the next draw, and release frees the decoder and the texture.
 */
package com.zenvelor.action.sprite;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.zenvelor.action.GifDecoder;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.OpenGlUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GifSprite {
    private Context mContext;
    private ArrayList<TextureSprite> sprites = new ArrayList<>();
    private GifDecoder decoder;
    private ArrayList<Bitmap> frames = new ArrayList<>();
    private int frameIndex;
    long lastFrameTime = -1L;
    /**
     * -1 means no texture yet; each draw passes it to loadTexture and stores the id that comes
     * back.
     */
    private int textureId = -1;
    private String path;
    private float scaleWidth, scaleHeight, anchorX, anchorY, angle, x, y;
    private int size;
    /**
     * Set by reset and cleared by the next draw.
     */
    private boolean restartRequested = false;

    public GifSprite(Context context) throws Exception {
        mContext = context;
    }

    public void parseInput(JSONObject inputJson) throws Exception {
        JSONArray files;
        try {
            files = inputJson.getJSONArray("inputs");
        } catch (Exception e) {
            throw new CodeMessageException(132097, "输入源解析失败");
        }
        if (files == null) {
            throw new CodeMessageException(132098, "没有输入源");
        } else if (files.length() > 1) {
            throw new CodeMessageException(132098, "gif类型输入源只能有一个");
        }
        JSONObject currentJson = files.getJSONObject(0);
        JSONObject resourceJson = currentJson.getJSONObject("resource");
        // Defaults are scale 1, anchor 0.5 on both axes, and angle, x and y of 0.
        scaleWidth = JsonUtil.getParameterFromJson(currentJson, "scale_width", (float) 1);
        scaleHeight = JsonUtil.getParameterFromJson(currentJson, "scale_height", (float) 1);
        anchorX = JsonUtil.getParameterFromJson(currentJson, "anchor_x", (float) 0.5);
        anchorY = JsonUtil.getParameterFromJson(currentJson, "anchor_y", (float) 0.5);
        angle = JsonUtil.getParameterFromJson(currentJson, "angle", (float) 0);
        x = JsonUtil.getParameterFromJson(currentJson, "x", (float) 0);
        y = JsonUtil.getParameterFromJson(currentJson, "y", (float) 0);
        path = resourceJson.getString("path");
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            decoder = new GifDecoder();
            decoder.read(in);
            size = decoder.getFrameCount();
            // Every frame is decoded up front and kept until the object is dropped.
            for (int i = 0; i < size; i++) {
                frames.add(decoder.getFrame(i));
            }
        } catch (Exception e) {
            // Any read or decode failure is reported as a single error, and the stream is closed
            // in finally.
            throw new CodeMessageException(132097, "构造gif解析器失败");
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }


    public void draw(ShaderHandles shaderHandles, float widthScale, float heightScale, long nowAbsUs) {

        try {
            // This is the delay of the frame now on screen, compared directly against nowAbsUs.
            long frameDur = decoder.getDelay(frameIndex);
            if (restartRequested) {
                restartRequested = false;
                frameIndex = 0;
                lastFrameTime = nowAbsUs;
            } else if (nowAbsUs >= lastFrameTime + frameDur) {
                lastFrameTime = nowAbsUs;
                frameIndex++;
                if (frameIndex == size) {
                    frameIndex = 0;
                }
            }
            textureId = OpenGlUtils.loadTexture(frames.get(frameIndex), textureId, false);
            TextureBundle bundle = new TextureBundle(textureId, frames.get(frameIndex).getWidth(), frames.get(frameIndex).getHeight(), 0);
            // A new sprite and its buffers are built on every draw.
            TextureSprite sprite = new TextureSprite(bundle);
            sprite.setAnchor(anchorX, anchorY);
            sprite.setTransform(x, y, angle, scaleWidth, scaleHeight);
            sprite.createBuffer(widthScale, heightScale);
            sprite.draw(shaderHandles);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void reset() {
        this.restartRequested = true;
    }

    public void release() {
        if (decoder != null) {
            decoder.release();
        }
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }
}
