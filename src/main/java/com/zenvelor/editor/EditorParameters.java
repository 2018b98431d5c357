/*
 * Immutable editor settings: output width and height, display mode, and whether SoundTouch is
 * used. Callers can obtain them only through the nested Builder. Each Builder field starts from
 * its DEFAULT_ constant, so an untouched Builder yields 540x960, display mode 1 and SoundTouch
 * off.
 */
package com.zenvelor.editor;

/**
 * desc   : 编辑器相关传入参数 默认宽高540*960
 */
public class EditorParameters {

    private int width;

    private int height;

    private int displayMode;

    private boolean useSoundTouch;

    public static final int DEFAULT_WIDTH = 540;

    public static final int DEFAULT_HEIGHT = 960;

    public static final int DEFAULT_DISPLAY_MODE = 1;

    public static final boolean DEFAULT_USE_SOUND_TOUCH = false;

    /**
     * Private, so instances come only from Builder.build, which writes the fields directly. There
     * are no setters, so values cannot change after build.
     */
    private EditorParameters() {
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public boolean isUseSoundTouch() {
        return useSoundTouch;
    }

    public static class Builder {
        private int width = DEFAULT_WIDTH;

        private int height = DEFAULT_HEIGHT;

        private boolean useSoundTouch = DEFAULT_USE_SOUND_TOUCH;

        private int displayMode = DEFAULT_DISPLAY_MODE;

        public Builder setWidth(int Width) {
            this.width = Width;
            return this;
        }

        public Builder setHeight(int Height) {
            this.height = Height;
            return this;
        }

        public Builder setDisplayMode(int DisplayMode) {
            this.displayMode = DisplayMode;
            return this;
        }

        public Builder setUseSoundTouch(boolean UseSoundTouch) {
            this.useSoundTouch = UseSoundTouch;
            return this;
        }


        /**
         * Copies the Builder's current values as given with no range check, so zero or negative
         * sizes pass through. The same Builder can be reused to build further instances.
         */
        public EditorParameters build() {
            EditorParameters parameters = new EditorParameters();

            parameters.width = width;

            parameters.height = height;

            parameters.useSoundTouch = useSoundTouch;

            parameters.displayMode = displayMode;

            return parameters;
        }
    }
}
