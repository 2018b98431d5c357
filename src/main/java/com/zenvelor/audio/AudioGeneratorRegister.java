package com.zenvelor.audio;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IUnProguard;

/**
 * Registers the audio tempo changer under "SoundTouch", by which the recorder and the timeline
 * make it. Registering twice keeps the first registration.
 */
public class AudioGeneratorRegister implements IUnProguard {
    public static void register() {
        if (EntityGeneratorProtocol.getGenerator("SoundTouch") != null) {
            return;
        }
        // A failing registration is only printed, not rethrown, so callers go on without the
        // generator.
        try {
            EntityGeneratorProtocol.registerGenerator("SoundTouch", new SoundTouch.Generator());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
