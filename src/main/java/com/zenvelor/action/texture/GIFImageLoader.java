/*
 * Plays one GIF overlay decoded from a file path, changing frames by each frame's delay as
 * timestamps move. parseInput reads placement and path from JSON, creates a GifDecoder and decodes
 * every frame into bitmaps. onAdded resets the decoder and decodes again from the file, so it must
 * follow a successful parseInput. drawGIF and getCurFrame share one frame index, reference
 * timestamp and first-draw flag, and both upload the current bitmap into one reused GL texture;
 * drawGIF also draws it through a MaskTexture, while getCurFrame returns the texture id. onRemoved
 * releases the decoder and deletes that texture.
 */
package com.zenvelor.action.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.zenvelor.action.GifDecoder;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.OpenGlUtils;
import com.zenvelor.core.util.TextureBundleUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GIFImageLoader
{
    private static final String JSON_KEY_COMMON_INPUTS = "inputs";
    private static final String JSON_KEY_COMMON_PATH = "path";
    private static final String JSON_KEY_RESOURCE = "resource";
    private static final String JSON_KEY_TIME_LINE = "timeline";
    private static final String BASE_SCALE_HEIGHT = "scale_height";
    private static final String BASE_SCALE_WIDTH = "scale_width";
    private static final String BASE_ANCHOR_X = "anchor_x";
    private static final String BASE_ANCHOR_Y = "anchor_y";
    private static final String BASE_ANGLE = "angle";
    private static final String BASE_X = "x";
    private static final String BASE_Y = "y";
    private static final String BASE_START_POINT = "start_point";

    private float posX;   //0-1
    private float posY;   //0-1
    private float anchorX;        //0-1
    private float anchorY;        //0-1
    private float scaleWight;   //0-1倍
    private float scaleHeight;   //0-1倍
    private float angle;          //角度
    private float startPoint;   //相对于组合动作的开始
    private String path;

    /**
     * Index into mBitmaps of the frame on screen, wrapped within 0 to size - 1 as it steps.
     */
    private int currentId;
    private int size;
    private ArrayList<MaskTexture> textures;
    private ArrayList<Bitmap> mBitmaps;
    private Context mContext;

    private int textureId = -1;
    /*gif解析库*/
    private GifDecoder gifImageDecoder;
    private boolean firstAdd = false;

    long  lastTimeStamp = -1;

    public GIFImageLoader(Context context) throws Exception {
        textures = new ArrayList<MaskTexture>();
        mBitmaps = new ArrayList<>();
        mContext = context;
    }

     /*      gif动作文件格式
       {
           "inputs":
               [
                   {
                       "resource":{
                           "type":"gif",
                           "path":"resource/behavior/17/gzt.gif"
                       },
                       "scale_width":1.3,
                       "scale_height":1.3,
                       "anchor_x":0.5,
                       "anchor_y":0.5,
                       "angle":0.0,
                       "x":0.46,
                       "y":0.48
                   }
               ],
          "timeline":{
            "start_point":0.0,
            "duration":3.0
          }
       }
    */

    public void parseInput(JSONObject input) throws Exception {
        JSONArray inputs;
        JSONObject timeline;
        JSONObject resource;

        try {
            inputs = input.getJSONArray(JSON_KEY_COMMON_INPUTS);
            timeline = input.getJSONObject(JSON_KEY_TIME_LINE);
        } catch (Exception e) {
            throw new CodeMessageException(132097, "输入源解析失败");
        }

        if (inputs == null || timeline == null) {
            throw new CodeMessageException(132098, "没有输入源");
        }

        if (inputs.length() > 1) {
            throw new CodeMessageException(132098, "gif类型输入源只能有一个");
        }

        // Kept as a float, so it is compared with draw timestamps without truncation.
        startPoint = JsonUtil.getParameterFromJson(timeline, BASE_START_POINT, 0.0f).floatValue();

        JSONObject param = inputs.getJSONObject(0);
        resource = param.getJSONObject(JSON_KEY_RESOURCE);

        scaleWight = JsonUtil.getParameterFromJson(param, BASE_SCALE_WIDTH, 1f).floatValue();
        scaleHeight = JsonUtil.getParameterFromJson(param, BASE_SCALE_HEIGHT, 1f).floatValue();
        anchorX = JsonUtil.getParameterFromJson(param, BASE_ANCHOR_X, 0.5f).floatValue();
        anchorY = JsonUtil.getParameterFromJson(param, BASE_ANCHOR_Y, 0.5f).floatValue();
        angle = JsonUtil.getParameterFromJson(param, BASE_ANGLE, 0.0f).floatValue();
        posX = JsonUtil.getParameterFromJson(param, BASE_X, 0.0f).floatValue();
        posY = JsonUtil.getParameterFromJson(param, BASE_Y, 0.0f).floatValue();
        // The path is opened as a file on the device's filesystem, not as an asset.
        path = resource.getString(JSON_KEY_COMMON_PATH);

        InputStream in = null;
        try {
            in = new FileInputStream(path);
        } catch (Exception e) {
            throw new CodeMessageException(132097, "构造gif解析器失败");
        }
        // Every frame is decoded up front into mBitmaps, so a draw only uploads a ready bitmap; a
        // decoding failure becomes code 132097, and the finally block still closes the file.
        try {
            gifImageDecoder = new GifDecoder();
            gifImageDecoder.read(in);
            size = gifImageDecoder.getFrameCount();
            for (int i = 0; i < size; i++) {
                mBitmaps.add(gifImageDecoder.getFrame(i));
            }
        }catch (Exception e) {
            throw new CodeMessageException(132097, "构造gif解析器失败");
        }finally {
            if (in != null) {
                in.close();
            }
        }
    }


    /*加载资源*/
    public void loadImages(List<Integer> ids, long timeStamp) {
        // Each id that loads is appended to textures as a MaskTexture, and failures are printed
        // and skipped.
        for (int id : ids) {
            try {
                TextureBundle textureBundle = TextureBundleUtil.loadTexture(mContext, id, GLES20.GL_TEXTURE0);
                textures.add(new MaskTexture(textureBundle));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        size = ids.size();
    }

    public void loadGif() {
        try {
            // Each decoded frame becomes its own texture; an exception stops the loop and keeps
            // the textures added before it.
            size = gifImageDecoder.getFrameCount();
            for (int i = 0; i < size; i++) {
                TextureBundle textureBundle = TextureBundleUtil.loadTexture(gifImageDecoder.getFrame(i), GLES20.GL_TEXTURE0);
                textures.add(new MaskTexture(textureBundle));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*delay 表示每个dealy切换一次*/
    public void drawGIF(ShaderProgram shaderProgram, float widthSize, float heightSize, long  timeStamp) {
        try {
            // The delay belongs to the frame now shown and is read before the index moves, so each
            // frame stays up for its own delay.
            long delay = gifImageDecoder.getDelay(currentId);
            if (firstAdd) {
                // On the first draw, a timestamp at or before startPoint starts on frame 0 and any
                // later one on the last frame; that timestamp becomes the reference for the next
                // step.
                currentId = (timeStamp <= startPoint) ? 0 : size - 1;
                firstAdd = false;
                lastTimeStamp = timeStamp;
            } else {
                // There is at most one step per call: with delay 100 and lastTimeStamp 1000,
                // timestamp 1050 keeps the frame, 1120 or 1600 advance one frame, and 880 steps
                // back one. Both ends wrap.
                if (Math.abs(timeStamp - lastTimeStamp) >= delay) {
                    if (timeStamp < lastTimeStamp) {
                        currentId--;
                        if (currentId == -1) {
                            currentId = size - 1;
                        }
                    } else {
                        currentId++;
                        if (currentId == size) {
                            currentId = 0;
                        }
                    }
                    lastTimeStamp = timeStamp;
                }
            }

            // The previous texture id is passed in and the returned id is kept, so later calls and
            // onRemoved work on the same id.
            textureId = OpenGlUtils.loadTexture(mBitmaps.get(currentId), textureId, false);
            TextureBundle pathBundle = new TextureBundle(textureId, mBitmaps.get(currentId).getWidth(), mBitmaps.get(currentId).getHeight(), 0);
            // A new MaskTexture on each draw wraps the texture with the frame's size and applies
            // the parsed placement before computing vertices for the viewport.
            MaskTexture texture = new MaskTexture(pathBundle);

            texture.setAnchor(anchorX, anchorY);
            texture.setTransform(posX, posY, angle, scaleWight, scaleHeight);
            texture.calTextureVertex(widthSize, heightSize);

            texture.drawTextureByVBO(shaderProgram);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //获取视频GifImage
    public int getCurFrame(long  timeStamp) {
        try {
            // Uses the same timing as drawGIF but runs forward only: the first call starts at
            // frame 0, and later calls advance one frame once delay has passed, wrapping after the
            // last.
            long delay = gifImageDecoder.getDelay(currentId);
            if (firstAdd) {
                currentId = 0;
                firstAdd = false;
                lastTimeStamp = timeStamp;
            } else {
                if (timeStamp >= lastTimeStamp + delay) {
                    lastTimeStamp = timeStamp;
                    currentId++;
                    if (currentId == size) {
                        currentId = 0;
                    }
                }
            }
            textureId = OpenGlUtils.loadTexture(mBitmaps.get(currentId), textureId, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns -1 if no upload has succeeded yet, or the previous id when this call failed.
        return  textureId;
    }


    private void reloadImages() {
        // If the file cannot be opened, the error is only printed and nothing is decoded, which
        // leaves mBitmaps empty after onAdded cleared it.
        InputStream in = null;
        try {
            in = new FileInputStream(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (in == null) {
            return;
        }
        try {
            gifImageDecoder.read(in);
            size = gifImageDecoder.getFrameCount();
            // Frames are appended, which is why onAdded clears mBitmaps first.
            for (int i = 0; i < size; i++) {
                mBitmaps.add(gifImageDecoder.getFrame(i));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void onAdded() {
        firstAdd = true;
        // Throws a NullPointerException if parseInput never created the decoder.
        gifImageDecoder.init();
        mBitmaps.clear();//释放掉之前的覆盖动作
        reloadImages();
    }

    public void onRemoved() {
        if (gifImageDecoder != null) {
            gifImageDecoder.release();
        }
        // Resetting to -1 means the next upload receives -1, as on first use.
        if (textureId != -1) {
            int[] textures = new int[1];
            textures[0] = textureId;
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = -1;
        }
    }
}
