/*
 * Plain holder of public fields: title, content, confirm text, show flag and version.
 */
package com.dortefen.client.framework.user.login.wuba.vo;

public class MoveSubInfo {

    public String title;

    public String content;

    public String confirm;

    public int show;

    public int version;
}
