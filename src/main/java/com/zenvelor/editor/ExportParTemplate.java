/*
 * Read-only pair of target short-side resolution and bitrate, created through Builder, where both
 * start at 0.
 */
package com.zenvelor.editor;

/**
 * desc   : 导出的模版设置
 */
public class ExportParTemplate {
    private int rangeResolution;//模版的分辨率

    private int bitRate;//模版码率

    private ExportParTemplate() {
    }

    public int getRangeResolution() {
        return rangeResolution;
    }

    public int getBitRate() {
        return bitRate;
    }


    public static class Builder {
        /**
         * 0 is meaningful here: EditorTranscode replaces a zero bitrate with the table rate for
         * the resolution, while a zero resolution fails checkTemplate.
         */
        private int bitRate = 0;

        private int rangeResolution = 0;

        public Builder setBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }


        public Builder setRangeResolution(int rangeResolution) {
            this.rangeResolution = rangeResolution;
            return this;
        }


        public ExportParTemplate build() {
            ExportParTemplate exportParTemplate = new ExportParTemplate();
            exportParTemplate.rangeResolution = rangeResolution;
            exportParTemplate.bitRate = bitRate;
            return exportParTemplate;
        }
    }
}
