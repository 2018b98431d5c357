package com.dortefen.bangjob.job.model.vo;

/**
 * The sign-in state of the task page: whether today is signed, the days signed in a row, and the page a sign-in leads to.
 */
public class JobTaskSignInfo {

    /**
     * False when unset, the same as not signed today.
     */
    private boolean signIn;
    /**
     * Days signed in a row; 0 when unset.
     */
    private int signDay;
    private String title;
    private String url;

    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
