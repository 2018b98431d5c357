package com.zenvelor.timeline;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IUnProguard;

/**
 * Registers the timeline and its stages under their names, so editors and the JSON can make them
 * by name. Registering twice keeps the first registration.
 */
public class TimelineGeneratorRegister implements IUnProguard {
    public static void register() {
        register("Timeline", new Timeline.TimelineGenerator());
        register("VideoStage", new VideoStage.VideoGenerator());
        register(ImageStage.NAME, new ImageStage.EntityGenerator());
    }

    private static void register(String name, EntityGeneratorProtocol.EntityGenerator generator) {
        // Checked first so that an existing generator under the name is kept and calling
        // register() again does nothing.
        if (EntityGeneratorProtocol.getGenerator(name) != null) {
            return;
        }
        try {
            EntityGeneratorProtocol.registerGenerator(name, generator);
        } catch (Exception e) {
            // A failed registration is only logged, and the remaining names are still registered.
            e.printStackTrace();
        }
    }
}
