/*
 * Display settings for an empty-state view: an image resource, upper and lower tip texts, a button
 * label and a top margin. Instances are built through the nested Builder. Its defaults are the
 * job_list_new_nodata drawable, empty strings and a zero margin. Each builder setter returns the
 * builder for chaining, and build copies the current values into a new object.
 */
package com.dortefen.client.module.ganji.job.vo;

import com.dortefen.client.module.ganji.job.R;

public class GanjiNoDataRefreshVO {

    public int nodata_img;
    public String tip_up_text;
    public String tip_down_text;
    public String btn_text;
    public float topMargin;

    /**
     * Copies each value at build time, so later builder calls do not change an object that has
     * already been built.
     */
    public GanjiNoDataRefreshVO(Builder builder) {

        this.nodata_img = builder.nodata_img;
        this.tip_up_text = builder.tip_up_text;
        this.tip_down_text = builder.tip_down_text;
        this.btn_text = builder.btn_text;
        this.topMargin = builder.topMargin;
    }

    public static class Builder {
        private int nodata_img = R.drawable.job_list_new_nodata;
        private String tip_up_text = "";
        private String tip_down_text = "";
        private String btn_text = "";
        private float topMargin;

        public Builder() {
        }

        public Builder noDataImg(int nodata_img){
            this.nodata_img = nodata_img;
            return this;
        }
        public Builder tipUpText(String tip_up_text){
            this.tip_up_text = tip_up_text;
            return this;
        }
        public Builder tipDownText(String tip_down_text){
            this.tip_down_text = tip_down_text;
            return this;
        }
        public Builder btnText(String btn_text){
            this.btn_text = btn_text;
            return this;
        }
        public Builder topMargin(float topMargin) {
            this.topMargin = topMargin;
            return this;
        }
        public GanjiNoDataRefreshVO build(){
            return new GanjiNoDataRefreshVO(this);
        }

    }


}
