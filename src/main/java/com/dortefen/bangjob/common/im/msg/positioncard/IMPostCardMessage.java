/*
 * Holds a job card's display data for the chat row. The constructor overwrites every field
 * initializer, so null arguments leave null fields, and tags may be null.
 */
package com.dortefen.bangjob.common.im.msg.positioncard;

import com.dortefen.bangjob.common.im.msg.AbstractMessage;

import java.util.List;

public class IMPostCardMessage extends AbstractMessage {

    public String title = "";
    public String salary = "";
    public String bizID = "";

    public List<IMPostCardTagVo> tags = null;
    public String company = "";

    public IMPostCardMessage(String title, String salary, String bizID, List<IMPostCardTagVo> tags, String company) {
        this.title = title;
        this.salary = salary;
        this.bizID = bizID;
        this.tags = tags;
        this.company = company;
    }
}
