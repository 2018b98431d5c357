package com.dortefen.client.module.boss.community.vo;

import java.util.List;

/**
 * A contact or a suggested contact: who they are, why they are suggested (rectags) and the
 * contact state with the viewer (rmstate 1 can be added, 2 applied).
 */
public class Friend {

    public String uid;
    public String uname;
    public String uicon;
    public String company;
    /**
     * The title is uidentify here, but identify in Feed and Comment.
     */
    public String uidentify;
    public List<String> rectags;
    public int rmstate;
    /**
     * A line shown above this entry (the first of a list).
     */
    public String topdesc;
}
