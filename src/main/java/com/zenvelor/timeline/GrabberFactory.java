/*
 * Creates video and audio grabbers through the entity generator registered as "grabber" in
 * EntityGeneratorProtocol, looked up again on every call. Both methods throw CodeMessageException
 * when no generator is registered, and otherwise cast the generator's result to IGrabber.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IGrabber;
import com.zenvelor.core.other.CodeMessageException;

public class GrabberFactory {

    // 生成VideoGrabber
    public IGrabber productVideoGrabber(String path, int width, int height,
                                        long duration, int bitrate)
            throws Exception {

        EntityGeneratorProtocol.EntityGenerator generator = EntityGeneratorProtocol.getGenerator("grabber");
        if (generator == null) {
            throw new CodeMessageException(0x3020A, "无法找到Grabber，请确认已经引用了codec库，并进行了注册");
        }

        // A positional array of nine values: path, two sizes, four flags, duration and bitrate.
        // Video passes its width, height and fixed flags. Audio passes -1 for both sizes, the
        // opposite first two flags and the caller's track flags.
        return (IGrabber) generator.generateEntity(new Object[]{
                path, width, height, true, false, true, false, duration, bitrate});
    }

    /**
     * 生成AudioGrabber
     *
     * @param path          音频源的路径
     * @param hasVideoTrack 是否含有视频Track
     * @param hasAudioTrack 是否含有音频Track
     * @param duration      音频的时长
     * @param bitrate       音频的码率
     * @return AudioGrabber的实例
     * @throws Exception 可能抛出的异常
     */
    public IGrabber productAudioGrabber(String path, boolean hasVideoTrack, boolean hasAudioTrack, long duration, int bitrate)
            throws Exception {

        EntityGeneratorProtocol.EntityGenerator generator = EntityGeneratorProtocol.getGenerator("grabber");
        if (generator == null) {
            throw new CodeMessageException(0x3020A, "无法找到Grabber，请确认已经引用了codec库，并进行了注册");
        }

        return (IGrabber) generator.generateEntity(new Object[]{
                path, -1, -1,
                false, true, hasVideoTrack, hasAudioTrack,
                duration, bitrate});
    }
}
