/*
 * FrameStage turns a still image resource into a timeline stage. The constructor reads stage
 * timing and degree from JSON, then reads the image's pixel bounds from disk, swapping width and
 * height when TextureBundleUtil.readPictureDegree reports 90 or 270. When the stage is added to a
 * render context, it resets its frame segment, writes the output size and degree into the context,
 * and builds a texture converter. Each render call draws the image texture through that converter
 * into mTextureBundle and publishes it under "stage" with this stage's id. It also fills the
 * segment's audio queue with empty frames up to the current render time. A release requested while
 * isCopyingFrame is set is deferred to the next render.
 */
package com.zenvelor.timeline;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IStage;
import com.zenvelor.core.codec.PureSessiorTexture;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.core.struct.ExportInfo;
import com.zenvelor.core.struct.FrameSegment;
import com.zenvelor.core.struct.ImageInfo;
import com.zenvelor.core.struct.MusicInfo;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.RenderContextHelper;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.struct.VideoInfo;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.TextureBundleUtil;

import java.io.File;

import org.json.JSONObject;

public class FrameStage extends BaseStage {
    public static final String NAME = "FrameStage";
    //渲染相关
    private PureSessiorTexture mPureConvert;

    //图片信息
    private int absoluteImageDegree = 0;
    /**
     * Stays null unless the resource type is "image" and its path is non-empty; getImageInfo then
     * returns null and getStageInfo leaves the source fields untouched.
     */
    private ImageInfo mImageInfo;
    /**
     * Upright source size, later rescaled by updateImageInfoSize; stays 0 when the image file does
     * not exist.
     */
    private int frameWidth;
    private int frameHeight;

    //渲染数据相关
    private final TextureBundle mTextureBundle = new TextureBundle(-1, 0, 0, 0);
    private final FrameSegment mCurrentFrameSegment = new FrameSegment();
    private final RenderContextHelper mRenderContextHelper = RenderContextHelper.getInstance(FrameStage.this);

    //渲染管理相关
    private boolean needInitConvert = true;
    /**
     * True until the converter has rendered once after being added; while true, updateFrameSegment
     * publishes an empty bundle with texture id -1 instead of mTextureBundle.
     */
    private boolean needWaitSegment = true;

    //释放相关
    private boolean isNeedToRelease = false;
    private boolean isReleasing = false;
    /**
     * While true, tryDirectRelease only sets isNeedToRelease, so the release happens at the start
     * of the next render call.
     */
    private boolean isCopyingFrame = false;

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] constructorParam) throws Exception {
            // constructorParam[0] must be the stage JSONObject; any other type makes the cast
            // throw ClassCastException.
            return (ENTITY) new FrameStage((JSONObject) constructorParam[0]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] staticMethodParams) throws Exception {
            // No static methods are exposed, so every method name yields null.
            return null;
        }
    }

    public FrameStage(JSONObject jsonObject) throws Exception {
        this.inputJson = jsonObject;
        mStageInfo = new StageInfo();
        mStageInfo.stageType = 1;
        // initBitmap reads resourceType and resourceId, so the parameters are parsed first.
        initStageParams(jsonObject);
        initBitmap();
    }

    @Override
    public void release() {
        tryDirectRelease();
    }

    //----------------adapter------------------//
    @Override
    public int getCurrentDegree() {
        // Reduces the JSON degree into one turn, e.g. 450 reports as 90; a negative value keeps
        // its sign under Java's %, so -90 stays -90.
        return absoluteImageDegree % 360;
    }

    //----------------初始化相关------------------//
    private void initStageParams(JSONObject jsonObject) throws Exception {
        //check the necessary params
        if (!JsonUtil.hasParameter(jsonObject, "timeline")) {
            // A stage JSON without "timeline" is rejected before any other parsing, so the
            // constructor fails with this code.
            throw new CodeMessageException(197135,
                    "Stage没有timeline属性");
        }

        parseStage(jsonObject);
        parseResource(jsonObject);
        parseBase(jsonObject);
        parseStartPoint(jsonObject);
        parseLength(jsonObject);
        // Defaults to 0 when "degree" is absent.
        absoluteImageDegree = JsonUtil.getParameterFromJson(jsonObject, "degree", 0);
    }

    private void initBitmap() {
        if ("image".equals(resourceType)) {
            ImageResource resource = ResourceManager.getInstance().getImage(resourceId);
            String pathStr = resource.path;
            if (!TextUtils.isEmpty(pathStr)) {
                File imageFile = new File(pathStr);
                if (imageFile.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decoding with inJustDecodeBounds fills only options.outWidth and outHeight
                    // and allocates no pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(pathStr, options);
                    int degree = TextureBundleUtil.readPictureDegree(pathStr);
                    // For a quarter-turn rotation, the stored size is swapped to the upright
                    // orientation; e.g. a 4000x3000 file reported at 90 degrees gives a 3000x4000
                    // frame.
                    if (degree == 90 || degree == 270) {
                        frameWidth = options.outHeight;
                        frameHeight = options.outWidth;
                    } else {
                        frameWidth = options.outWidth;
                        frameHeight = options.outHeight;
                    }
                }
                // Built even when the file is missing; the frame size then stays 0, and
                // File.length returns 0, so size is 0.
                mImageInfo = new ImageInfo();
                mImageInfo.url = pathStr;
                // Size is in whole kilobytes, truncated; e.g. 1500 bytes gives 1.
                mImageInfo.size = (int) (imageFile.length() / 1024);
            }
        }
    }

    private void updateImageInfoSize() {
        // Each call multiplies the current frameWidth and frameHeight rather than the original
        // bounds; the int cast truncates, e.g. 3000 * 0.36 gives 1080.
        float scale = TextureBundleUtil.getOptimalScale(frameWidth, frameHeight, outputWidth, outputHeight);
        frameWidth = (int) (frameWidth * scale);
        frameHeight = (int) (frameHeight * scale);
        if (mImageInfo != null) {
            mImageInfo.width = frameWidth;
            mImageInfo.height = frameHeight;
        }
    }

    private void initLocalAction() {
        // Runs after prepare in onAdded; needInitConvert makes the first doSessiorOperate call the
        // converter's onAdded with the output size.
        mPureConvert = new PureSessiorTexture(true);
        mPureConvert.setSourceWidthAndHeight(frameWidth, frameHeight);
        mCurrentFrameSegment.stageName = stageName;
        mCurrentFrameSegment.stageId = stageId;
        needInitConvert = true;
    }

    //-----------------实现接口方法-----------------//

    @Override
    public void afterRender(RenderContext renderContext) {

    }

    @Override
    public void beforeRender(RenderContext renderContext) {

    }

    @Override
    public ImageInfo getImageInfo() {
        return mImageInfo;
    }

    @Override
    public AudioInfo getAudioInfo() {
        return null;
    }

    @Override
    public VideoInfo getVideoInfo() {
        return null;
    }

    @Override
    public MusicInfo getMusicInfo() {
        return null;
    }

    @Override
    public ExportInfo getExportInfo() {
        ExportInfo info = new ExportInfo();
        info.videoOutputWidth = frameWidth;
        info.videoOutputHeight = frameHeight;
        return info;
    }

    @Override
    public double getFrameRate() {
        // Fixed at 25 fps, so getFrameDeltaTime returns 1000 / 25 = 40 ms.
        return 25.f;
    }

    @Override
    public long getFrameDeltaTime() {
        return (long) (1000.f/getFrameRate());
    }

    @Override
    public void seekTo(long time, IStage.SeekGrabCallback callback) {
    }

    //--------------set--------------//
    @Override
    public void setOutputSize(int outputWidth, int outputHeight) {
        super.setOutputSize(outputWidth, outputHeight);
        // Keeps the frame size and image info in step with every new output size.
        updateImageInfoSize();
    }

    @Override
    public void setAbsoluteStartPoint(long absoluteStartPoint) {
        super.setAbsoluteStartPoint(absoluteStartPoint);
        // The segment carries the stage's start and length to whoever consumes it.
        mCurrentFrameSegment.stageAbsoluteStartPoint = absoluteStartPoint;
    }

    @Override
    public void setAbsoluteLength(long absoluteLength) {
        super.setAbsoluteLength(absoluteLength);
        mCurrentFrameSegment.stageAbsoluteLength = absoluteLength;
    }

    //-----------------render相关-----------------//

    @Override
    public void repreparedRender(boolean isSizeChanged) {

    }

    @Override
    public void pausedRender() {

    }

    @Override
    public void resumedRender() {

    }

    @Override
    public void onAdded(RenderContext renderContext) {
        super.onAdded(renderContext);
        // Order matters: the segment is reset first, then prepare writes size and degree into the
        // context, then the converter is built from frameWidth and frameHeight.
        initFrameSegment();
        prepare(renderContext);
        initLocalAction();
    }

    @Override
    public void onRemoved(RenderContext renderContext) {
        super.onRemoved(renderContext);
        clearFrameSegment();
    }

    @Override
    public void releaseConvertInGL() {
        // Nulling the converter makes doSessiorOperate return false, so later render calls return
        // the segment without refreshing its texture or audio.
        if (mPureConvert != null) {
            mPureConvert.release();
            mPureConvert = null;
        }
    }

    private void initFrameSegment() {
        mCurrentFrameSegment.reset();
        // Both timestamps restart at the stage's absolute start point.
        mCurrentFrameSegment.lastVideoTimeStamp = absoluteStartPoint;
        mCurrentFrameSegment.lastAudioTimeStamp = absoluteStartPoint;
    }

    private void prepare(RenderContext renderContext) {
        // Empty audio frames are generated from the stage start onward.
        lastEmptyAudioTimestamp = absoluteStartPoint;

        //texture bundle(transform)
        mTextureBundle.width = outputWidth;
        mTextureBundle.height = outputHeight;
        // Orientation comes from the inherited mCurDegree, not from absoluteImageDegree.
        mTextureBundle.orientation = mCurDegree;

        //render context
        mRenderContextHelper.setRawWidth(renderContext, mTextureBundle.width);
        mRenderContextHelper.setRawHeight(renderContext, mTextureBundle.height);
        mRenderContextHelper.setRawDegree(renderContext, mTextureBundle.orientation);
    }

    private void clearFrameSegment() {
        mCurrentFrameSegment.reset();
        // After removal, the next render publishes an empty bundle until the converter renders
        // again.
        needWaitSegment = true;
    }

    @Override
    public FrameSegment render(RenderContext renderContext) {
        // A pending release consumes this frame, and the segment is returned as it was.
        if (tryDoDelayedRelease()) return mCurrentFrameSegment;
        if (doSessiorOperate(renderContext)) return updateFrameSegment(renderContext);
        return mCurrentFrameSegment;
    }

    private boolean doSessiorOperate(RenderContext renderContext) {
        if (mPureConvert != null) {
            // The image texture for this resource is read from the context and sampled by the
            // converter.
            TextureBundle inputBundle = renderContext.getTexture("image", resourceId);
            if (needInitConvert) {
                needInitConvert = false;
                mPureConvert.onAdded(outputWidth, outputHeight);
            }
            mPureConvert.setViewportWidthAndHeight(frameWidth, frameHeight);
            mPureConvert.setSourceWidthAndHeight(frameWidth, frameHeight);
            // Keeps absoluteImageDegree in step with mCurDegree, so getCurrentDegree and
            // getStageInfo report the current rotation.
            absoluteImageDegree = mCurDegree % 360;
            mPureConvert.setPreviewDegree(absoluteImageDegree);
            mPureConvert.setDisplayMode(mDisplayMode);
            mPureConvert.onTextureInput(inputBundle.textureId);
            boolean isFlip = (mCurDegree % 180 == 0);
            if (isFlip) {
                mPureConvert.onRender(mTextureBundle, outputWidth, outputHeight);
            } else {
                mPureConvert.onRender(mTextureBundle, outputWidth, outputHeight);
            }
            needWaitSegment = false;
            return true;
        }
        return false;
    }

    private FrameSegment updateFrameSegment(RenderContext renderContext) {
        // Cleared on every render, so the queue holds only the empty frames added for this call.
        mCurrentFrameSegment.audioQueue.clear();
        if (!needWaitSegment) {
            //deliver the texture to other stage
            mRenderContextHelper.setTexture(renderContext, "stage", stageId, mTextureBundle);
        } else {
            TextureBundle textureBundle = new TextureBundle(-1, 0, 0, 0);
            mRenderContextHelper.setTexture(renderContext, "stage", stageId, textureBundle);
        }
        //add empty audio frame to segment
        while (lastEmptyAudioTimestamp <= renderContext.getRenderAbsoluteDur()) {
            EmptyAudioFrame emptyAudioFrame = new EmptyAudioFrame();
            emptyAudioFrame.setTimeStamp((long) (lastEmptyAudioTimestamp));
            emptyAudioFrame.setAbsoluteTimeStamp((long) (lastEmptyAudioTimestamp));
            mCurrentFrameSegment.audioQueue.offer(emptyAudioFrame);
            //increase the time stamp
            lastEmptyAudioTimestamp += 23.22F;
        }
        //make sure the frame segment time
        mCurrentFrameSegment.frameAbsoluteTimestamp = renderContext.getRenderAbsoluteDur();
        // The frame timestamp is set to the render time on every call, whatever the audio loop
        // produced.
        return mCurrentFrameSegment;
    }

    private void tryDirectRelease() {
        if (!isCopyingFrame) {
            doRelease();
        } else {
            isNeedToRelease = true;
        }
    }

    private boolean tryDoDelayedRelease() {
        if (isNeedToRelease) {
            doRelease();
            return true;
        } else {
            return false;
        }
    }

    private void doRelease() {
        // The isReleasing guard makes the body run at most once, however many release paths reach
        // it.
        if (isReleasing) return;
        isReleasing = true;
        if (mPureConvert != null) {
            mPureConvert.release();
        }
    }

    @Override
    public StageInfo getStageInfo() {
        // Refreshed from the current state on each call rather than cached at construction.
        mStageInfo.stageHash = stageId;
        mStageInfo.absoluteLength = getAbsoluteLength();
        mStageInfo.absoluteStartPoint = getAbsoluteStartPoint();
        mStageInfo.speed = mCurSpeed;
        mStageInfo.degree = getCurrentDegree();
        if (mImageInfo != null) {
            mStageInfo.sourceUrl = mImageInfo.url;
            // Only the width is copied from the image info.
            mStageInfo.sourceWidth = mImageInfo.width;
        }
        return mStageInfo;
    }
}
