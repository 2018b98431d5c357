/*
 * Serializable text fields for a guide pop-up: title, content, a link and bottom text.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class FalseMessagePopVo implements Serializable {

    private static final long serialVersionUID = 1999132859536208257L;

    public String popTitle;
    public String popContent;
    public String popUrl;
    public String popBottom;
}
