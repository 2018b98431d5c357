package com.dortefen.wrtm;

/**
 * Loads the WRTM engines that WRTMGeneratorManager hands out.
 */
public class EngineLoader {

    /**
     * Ignores args; each load makes a new engine.
     */
    public static class EngineLoaderCallback implements EngineRegistry.Loader {
        @Override
        public Object load(Object[] args) {
            return new WRTMEngine();
        }
    }
}
