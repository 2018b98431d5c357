/*
 * Adds title setting to the page loading contract, for use by web pages.
 */
package com.dortefen.loginsdk.activity;

public interface IWebPageAction extends IPageAction {

    /**
     * 设置title
     * @param title
     */
    public void setActivityTitle(String title);

}
