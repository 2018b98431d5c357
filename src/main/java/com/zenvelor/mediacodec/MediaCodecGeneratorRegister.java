/*
 * Registers generators for MediaRecorder, MediaGrabber and MediaFrame with EntityGeneratorProtocol
 * under those string keys, so they can be built by name. Any exception is printed and swallowed,
 * and keys after the failing one stay unregistered.
 */
package com.zenvelor.mediacodec;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IUnProguard;

public class MediaCodecGeneratorRegister implements IUnProguard{
    public static void register(){
        try{
            EntityGeneratorProtocol.registerGenerator("MediaRecorder", new MediaRecorder.MediaRecorderGenerator());
            EntityGeneratorProtocol.registerGenerator("MediaGrabber", new MediaGrabber.MediaGrabberGenerator());
            EntityGeneratorProtocol.registerGenerator("MediaFrame", new MediaFrame.MediaFrameGenerator());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
