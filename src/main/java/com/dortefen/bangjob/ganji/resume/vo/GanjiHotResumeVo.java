package com.dortefen.bangjob.ganji.resume.vo;

/**
 * A hot or recent resume search: its search word and category name.
 */
public class GanjiHotResumeVo {
    /**
     * Both fields stay null until set; no constructor fills them.
     */
    private String searchname;
    private String catename;

    public String getSearchname() {
        return searchname;
    }

    public void setSearchname(String searchname) {
        this.searchname = searchname;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }
}
