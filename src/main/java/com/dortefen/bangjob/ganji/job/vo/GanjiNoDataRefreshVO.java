/*
 * Carries what the placeholder row shows: an image resource, two tip strings, a button label and a
 * top margin for the image. Builder fills in defaults and build copies its values into a new
 * object. The fields are public and can still be changed after building. An empty string makes the
 * adapter hide the matching view.
 */
package com.dortefen.bangjob.ganji.job.vo;

import com.dortefen.bangjob.R;

public class GanjiNoDataRefreshVO {

    public int nodata_img;
    public String tip_up_text;
    public String tip_down_text;
    public String btn_text;
    public float topMargin;

    /**
     * Takes its values only from a Builder, so new objects go through build.
     */
    public GanjiNoDataRefreshVO(Builder builder) {
        this.nodata_img = builder.nodata_img;
        this.tip_up_text = builder.tip_up_text;
        this.tip_down_text = builder.tip_down_text;
        this.btn_text = builder.btn_text;
        this.topMargin = builder.topMargin;
    }

    public static class Builder {
        private int nodata_img;
        private String tip_up_text;
        private String tip_down_text;
        private String btn_text;
        /**
         * Defaults to 0, and the adapter then keeps the layout's own margin.
         */
        private float topMargin;

        /**
         * With these defaults, a bare build gives the default image and hides both tips and the
         * button.
         */
        public Builder() {
            this.nodata_img = R.drawable.job_list_new_nodata;
            this.tip_up_text = "";
            this.tip_down_text = "";
            this.btn_text = "";
        }

        public Builder noDataImg(int nodata_img) {
            this.nodata_img = nodata_img;
            return this;
        }

        /**
         * Passing null hides the tip just as an empty string does, since the adapter checks with
         * TextUtils.isEmpty.
         */
        public Builder tipUpText(String tip_up_text) {
            this.tip_up_text = tip_up_text;
            return this;
        }

        public Builder tipDownText(String tip_down_text) {
            this.tip_down_text = tip_down_text;
            return this;
        }

        public Builder btnText(String btn_text) {
            this.btn_text = btn_text;
            return this;
        }

        public Builder topMargin(float topMargin) {
            this.topMargin = topMargin;
            return this;
        }

        /**
         * Each call returns a new object, so the same builder can make several variants.
         */
        public GanjiNoDataRefreshVO build() {
            return new GanjiNoDataRefreshVO(this);
        }
    }
}
