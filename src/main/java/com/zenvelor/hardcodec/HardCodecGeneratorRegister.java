/*
 * Registers the hardware video composer, recorder and frame generators with
 * EntityGeneratorProtocol under string keys; an exception is printed and skips any registrations
 * after the one that failed.
 */
package com.zenvelor.hardcodec;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IUnProguard;

public class HardCodecGeneratorRegister implements IUnProguard {

    public static void register(){
        try {
            EntityGeneratorProtocol.registerGenerator("HardVideoComposer",
                    new HardVideoComposer.HardVideoComposerGenerator());
            EntityGeneratorProtocol.registerGenerator("HardRecorder", new HardRecorder.HardRecorderGenerator());
            EntityGeneratorProtocol.registerGenerator("HardCodecFrame", new HardCodecFrame.HardCodecFrameGenerator());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
