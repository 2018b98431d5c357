package com.zenvelor.timeline;

import android.graphics.BitmapFactory;

import com.zenvelor.core.EntityGeneratorProtocol;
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

import org.json.JSONObject;

import java.io.File;

/**
 * A still image shown for the stage's length ("ImageStage" in the edit JSON), with silent audio.
 * The image is the "image" texture of its resource, which the timeline loads.
 */
public class ImageStage extends AbstractStage {
    public static final String NAME = "ImageStage";

    private final ImageInfo imageInfo = new ImageInfo();
    /**
     * A textureId of -1 marks no texture.
     */
    private final TextureBundle textureBundle = new TextureBundle(-1, 0, 0, 0);
    private final FrameSegment frameSegment = new FrameSegment();
    private final RenderContextHelper helper = RenderContextHelper.getInstance(this);
    private PureSessiorTexture converter;
    private boolean converterAdded;
    private float emptyAudioTimestamp;

    public ImageStage(JSONObject config, boolean exporting, int width, int height) throws Exception {
        this.inputJson = config;
        // Checked first, so a config without timeline fails with 197135 before any other parse
        // error.
        if (!JsonUtil.hasParameter(config, "timeline")) {
            throw new CodeMessageException(197135, "Stage没有timeline属性");
        }
        parseStageIdentity(config);
        parseResource(config);
        parseBase(config);
        parseStartPoint(config);
        parseLength(config);
        degree = JsonUtil.getParameterFromJson(config, "degree", 0);
        setOutputSize(width, height);
        ImageResource resource = ResourceManager.getInstance().getImage(resourceId);
        // If the resource or its file is missing, imageInfo keeps its defaults and the stage still
        // builds.
        if (resource != null && new File(resource.path).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the bounds, not the pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(resource.path, options);
            // A picture turned 90 or 270 degrees swaps sides: 4000×3000 turned 90 is stored as
            // 3000 wide and 4000 high.
            boolean turned = TextureBundleUtil.readPictureDegree(resource.path) % 180 != 0;
            imageInfo.url = resource.path;
            imageInfo.width = turned ? options.outHeight : options.outWidth;
            imageInfo.height = turned ? options.outWidth : options.outHeight;
            // Kilobytes, rounded down: 1536500 bytes gives 1500.
            imageInfo.size = (int) (new File(resource.path).length() / 1024);
        }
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
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    @Override
    public MusicInfo getMusicInfo() {
        return null;
    }

    @Override
    public ExportInfo getExportInfo() {
        return null;
    }

    @Override
    public double getFrameRate() {
        return 25.0;
    }

    @Override
    public long getFrameDeltaTime() {
        // 1000 ms / 25 fps.
        return 40;
    }

    @Override
    public void onAdded(RenderContext renderContext) {
        super.onAdded(renderContext);
        frameSegment.reset();
        // Silent audio restarts from the stage's own start each time the stage is added.
        emptyAudioTimestamp = absoluteStartPoint;
        // The converter is created once and kept across remove and add. Only release() clears it,
        // and a new one gets its onAdded on the first render that has a texture.
        if (converter == null) {
            converter = new PureSessiorTexture(false);
            converterAdded = false;
        }
        helper.setRawWidth(renderContext, outputWidth);
        helper.setRawHeight(renderContext, outputHeight);
        helper.setRawDegree(renderContext, degree);
    }

    @Override
    public void onRemoved(RenderContext renderContext) {
        super.onRemoved(renderContext);
        frameSegment.reset();
    }

    @Override
    public void beforeRender(RenderContext renderContext) {
    }

    @Override
    public void afterRender(RenderContext renderContext) {
    }

    @Override
    public FrameSegment render(RenderContext renderContext) {
        TextureBundle input = renderContext.getTexture("image", resourceId);
        boolean drawn = false;
        // Without a live texture (id above 0), nothing is drawn this frame.
        if (converter != null && input != null && input.textureId > 0) {
            if (!converterAdded) {
                converter.onAdded(outputWidth, outputHeight);
                converterAdded = true;
            }
            converter.setSourceWidthAndHeight(input.width, input.height);
            converter.setViewportWidthAndHeight(input.width, input.height);
            converter.setPreviewDegree(degree);
            converter.setDisplayMode(displayMode);
            converter.onTextureInput(input.textureId);
            converter.onRender(textureBundle, outputWidth, outputHeight);
            drawn = true;
        }
        // When nothing was drawn, a fresh empty bundle is published rather than the last drawn
        // one, so readers get no texture instead of a stale image.
        helper.setTexture(renderContext, "stage", stageId,
                drawn ? textureBundle : new TextureBundle(-1, 0, 0, 0));
        // Cleared on each call, so the queue holds only this render's silent frames.
        frameSegment.audioQueue.clear();
        // Emits one silent frame per 23.22 ms, up to and including the render time. Starting from
        // 0 with a render time of 50, it gives 0, 23 and 46, and the next frame starts at 69.66.
        // Timestamps are truncated to long.
        while (emptyAudioTimestamp <= renderContext.getRenderAbsoluteDur()) {
            EmptyAudioFrame empty = new EmptyAudioFrame();
            empty.setTimeStamp((long) emptyAudioTimestamp);
            frameSegment.audioQueue.offer(empty);
            emptyAudioTimestamp += 23.22f;
        }
        frameSegment.frameAbsoluteTimestamp = renderContext.getRenderAbsoluteDur();
        return frameSegment;
    }

    @Override
    public void pausedRender() {
    }

    @Override
    public void resumedRender() {
    }

    @Override
    public void repreparedRender(boolean seekEnable) {
    }

    @Override
    public void seekTo(long clipStartTime, SeekGrabCallback seekGrabCallback) {
        // Seeking moves the silence cursor to the stage start plus the clip offset, and the
        // callback is told right away.
        emptyAudioTimestamp = absoluteStartPoint + clipStartTime;
        if (seekGrabCallback != null) {
            seekGrabCallback.onSeekGrabPrepared(clipStartTime);
        }
    }

    @Override
    public void release() {
        // Dropping the converter lets the next onAdded create a fresh one.
        if (converter != null) {
            converter.release();
            converter = null;
        }
    }

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        @SuppressWarnings("unchecked")
        public <ENTITY> ENTITY generateEntity(Object[] args) throws Exception {
            return (ENTITY) new ImageStage((JSONObject) args[0], (boolean) args[1], (int) args[2], (int) args[3]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String name, Object[] args) throws Exception {
            return null;
        }
    }
}
