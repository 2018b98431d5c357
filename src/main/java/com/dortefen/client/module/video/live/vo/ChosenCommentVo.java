package com.dortefen.client.module.video.live.vo;

import java.util.HashMap;
import java.util.List;

/**
 * One viewer on the chosen-comments page: who commented, when they watched, whether they
 * delivered a resume, and their comments.
 */
public class ChosenCommentVo {
    public String name;
    public String icon;
    /** 0 female, else male. */
    public int gender;
    /** Watch-time line, may hold HTML. */
    public String watchtime;
    /** 1 when the viewer delivered a resume. */
    public int deliver;
    public List<String> comments;
    /** Key of the custom font for the name. */
    public String fontKey;
    /** The viewer's resume, handed on to the resume detail page. */
    public HashMap<String, Object> resumedetail;
    /** Kept on the item so that an opened row stays open when it is bound again. */
    public transient boolean expanded;
}
