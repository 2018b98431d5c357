package com.dortefen.bangjob.module.companydetail.vo;

/**
 * An example introduction as the examples list shows it, folded or unfolded.
 */
public class CompanyIntoExpVo {
    /**
     * id is only set; this class has no getter for it.
     */
    private String id;
    private String title;
    private String content;
    /**
     * Starts folded (false). Only reverseExpend changes it, flipping it once per call.
     */
    private boolean expend;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isExpend() {
        return expend;
    }

    public void reverseExpend() {
        expend = !expend;
    }
}
