/*
 * Serializable pair of a suggested reply text and an intention code kept as a string.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class RecommondReplyVo implements Serializable{

    public String recommendReplyText;
    public String intention;  // INTEND 有求职意向 UNINTEND 没有求职意向 MAYBE 可能有求职意向

    /**
     * Quotes both fields, so a null prints inside the quotes, e.g. intention='null'.
     */
    @Override
    public String toString() {
        return "RecommondReplyVo{" +
                "recommendReplyText='" + recommendReplyText + '\'' +
                ", intention='" + intention + '\'' +
                '}';
    }
}
