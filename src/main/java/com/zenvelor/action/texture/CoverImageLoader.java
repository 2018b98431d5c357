/*
 * Plays one GIF overlay read from the app's assets, paced over a cover duration that is set from
 * outside. parseInput reads the placement and asset path from JSON, setCoverTime supplies the
 * duration, and onAdded then loads the GIF and works out how far the frame index moves per draw.
 * Each drawGIF call steps that fractional index once, forward or backward, uploads the chosen
 * frame bitmap into one reused GL texture and draws it through a MaskTexture. onRemoved frees the
 * GIF and its frame cache, so a later onAdded loads it again from the path.
 */
package com.zenvelor.action.texture;

import android.graphics.Bitmap;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.OpenGlUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

public class CoverImageLoader {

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

    private String path;
    private long startPoint;   //相对于组合动作的开始

    private float coverDuration; //总时长
    /**
     * Fractional frame index; the cast to int picks the frame, so a step below 1.0 shows the same
     * frame on several draws.
     */
    private float currentId;
    private int size;
    private float anchorX, anchorY, scaleHeight, scaleWight, angle, posX, posY;
    private boolean isReverse;

    long  lastTimeStamp = -1;

    private GifDrawable gifDrawable;
    private int textureId = -1;
    private int mLastFrameId = -1;
    private boolean firstAdd = false;
    private float frameInterval = 1.0f;//计算出来的插值
    /**
     * Frame bitmaps keyed by integer frame index, filled only when the cover duration exceeds the
     * GIF's own duration, where slow stepping revisits frames.
     */
    private Map<Integer, Bitmap> mGifFrameMap = new HashMap<Integer, Bitmap>();

    /**
     * Call before onAdded, which needs coverDuration to compute the step; parseInput does not read
     * the timeline duration, and whichever of the two runs last decides startPoint.
     */
    public void setCoverTime(float duration, long startPoint) {
        this.coverDuration = duration;
        this.startPoint = startPoint;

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

        // An empty inputs array passes this check, but getJSONObject(0) below then throws a
        // JSONException out of parseInput.
        if (inputs.length() > 1) {
            throw new CodeMessageException(132098, "gif类型输入源只能有一个");
        }

        // The start point is truncated to a whole number, so 1.9 becomes 1, with 0 passed in as
        // the default.
        startPoint = JsonUtil.getParameterFromJson(timeline, BASE_START_POINT, 0).intValue();

        JSONObject param = inputs.getJSONObject(0);
        resource = param.getJSONObject(JSON_KEY_RESOURCE);

        scaleWight = JsonUtil.getParameterFromJson(param, BASE_SCALE_WIDTH, 1f).floatValue();
        scaleHeight = JsonUtil.getParameterFromJson(param, BASE_SCALE_HEIGHT, 1f).floatValue();
        anchorX = JsonUtil.getParameterFromJson(param, BASE_ANCHOR_X, 0.5f).floatValue();
        anchorY = JsonUtil.getParameterFromJson(param, BASE_ANCHOR_Y, 0.5f).floatValue();
        angle = JsonUtil.getParameterFromJson(param, BASE_ANGLE, 0.0f).floatValue();
        posX = JsonUtil.getParameterFromJson(param, BASE_X, 0.0f).floatValue();
        posY = JsonUtil.getParameterFromJson(param, BASE_Y, 0.0f).floatValue();
        path = resource.getString(JSON_KEY_COMMON_PATH);
        lastTimeStamp = 0L;
    }

    public void drawGIF(ShaderProgram shaderProgram, float widthSize, float heightSize, long  timeStamp) {
        try {
            if (firstAdd) {
                // On the first draw after onAdded, a timestamp more than coverDuration past
                // startPoint plays backward from the last frame, and any other starts forward at
                // frame 0; with startPoint 1000 and coverDuration 3000, timestamp 4500 gives 3500
                // > 3000, so it plays in reverse.
                isReverse = (timeStamp - startPoint) <= coverDuration ? false : true;
                currentId = isReverse ? size - 1 : 0;
                firstAdd = false;
            } else {
                if (isReverse) {
                    // Stepping clamps at both ends instead of wrapping, so the end frame stays on
                    // screen once it is reached.
                    currentId -= frameInterval;
                    if (currentId < 0) {
                        currentId = 0;
                    }
                } else {
                    currentId += frameInterval;
                    if (currentId >= size) {
                        currentId = (size - 1);
                    }
                }
            }
            lastTimeStamp = timeStamp;
            Bitmap bitmap;
            // A cached bitmap is reused; otherwise the frame is decoded from gifDrawable, which
            // throws if onAdded could not load it, and the catch below then skips drawing.
            if (mGifFrameMap.get((int) currentId) != null) {
                bitmap = mGifFrameMap.get((int) currentId);
            } else {
                int id = (int)currentId;
                bitmap = gifDrawable.seekToFrameAndGet(id);
                if (coverDuration > gifDrawable.getDuration()) {
                   mGifFrameMap.put(id, bitmap);//没填充满就缓存，后续再用时就从这获取
                }
            }
            mLastFrameId = (int) currentId;
            if (bitmap != null && !bitmap.isRecycled()) {
                // The previous texture id is passed in and the returned id is kept for the next
                // draw; the last argument tells whether the cover fits within the GIF's duration.
                textureId = OpenGlUtils.loadTexture(bitmap, textureId, coverDuration <= gifDrawable.getDuration());
                TextureBundle pathBundle = new TextureBundle(textureId, bitmap.getWidth(), bitmap.getHeight(), 0);
                MaskTexture texture = new MaskTexture(pathBundle);
                texture.setAnchor(anchorX, anchorY);
                texture.setTransform(posX, posY, angle, scaleWight, scaleHeight);
                texture.calTextureVertex(widthSize, heightSize);
                texture.drawTextureByVBO(shaderProgram);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*加载资源*/
    private void loadImages() {
        try {
            if (gifDrawable == null) {
                // An IOException here is printed and leaves gifDrawable null, so onAdded returns
                // early and drawGIF draws nothing.
                gifDrawable = new GifDrawable(AndroidGlobalResource.getApplication().getAssets(), path);
                size = gifDrawable.getNumberOfFrames();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onAdded() {
        firstAdd = true;
        loadImages();
        if (gifDrawable == null) {
            return;
        }

        // With 20 frames, a GIF duration of 1000 and a cover of 3000, num is 60 and the step is
        // 20/60 - 0.1 ≈ 0.233; a cover of 500 gives num 10 and a step of 1.9. If num is 0,
        // frameInterval keeps its previous value, which is 1.0 on a new loader.
        int num = (int)(size*coverDuration/gifDrawable.getDuration());
        if (num > 0) {
            frameInterval = size*1.0f/num - 0.1f;//插值
            // The 0.1 reduction is dropped when it would make the step zero or negative, which
            // happens once num is at least ten times size.
            if (frameInterval <= 0) {
                frameInterval = size*1.0f/num;
            }
        }
    }

    public void onRemoved() {
        firstAdd = false;
        releaseResource();
    }

    public void releaseResource() {
        if (gifDrawable != null) {
            gifDrawable.stop();
            gifDrawable.recycle();
            gifDrawable = null;
        }
        mGifFrameMap.clear();

        mLastFrameId = -1;
    }

    public long getStartPoint() {
        return startPoint;
    }
}
