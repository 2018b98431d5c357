/*
 * Poster template with an id, a name, full and small image URLs, and a nested set of color strings
 * for the title, content, border, salary and fill.
 */
package com.dortefen.bangjob.job.poster.vo;

public class PosterTemplateVo {

    public int id;

    public String name;

    public String imageurl;

    public String smallimageurl;

    public Setting setting;

    public static class Setting {
        public String titlecolor;
        public String contentcolor;
        public String bordercolor;
        public String salarycolor;
        public String fillcolor;
    }

    /**
     * Starts false and neither constructor sets it.
     */
    public boolean isMore = false;

    public PosterTemplateVo() {
    }

    public PosterTemplateVo(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
