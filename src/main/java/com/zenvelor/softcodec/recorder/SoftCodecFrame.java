package com.zenvelor.softcodec.recorder;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.hardcodec.HardCodecFrame;

/**
 * The soft codec's frame: the camera's NV21 bytes or the RGBA read back from GL, kept as they
 * come, as the hardware codec's frame keeps them; the software encoder turns and scales them.
 */
public class SoftCodecFrame extends HardCodecFrame {

    public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator {

        @Override
        public <ENTITY> ENTITY generateEntity(Object[] param) throws Exception {
            // The parameters are ignored, and the new frame starts with every field at its
            // default.
            return (ENTITY) new SoftCodecFrame();
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String method, Object[] param) throws Exception {
            // This frame has no static methods, so every name yields null.
            return null;
        }
    }
}
