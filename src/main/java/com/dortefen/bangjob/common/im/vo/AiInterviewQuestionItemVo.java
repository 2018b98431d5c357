/*
 * A single interview question, holding its text and its question id as plain strings.
 */
package com.dortefen.bangjob.common.im.vo;

public class AiInterviewQuestionItemVo {
    private String content;
    private String questID;


    /**
     * 默认构造器
     */
    public AiInterviewQuestionItemVo() {
    }

    /**
     * 内容对应的构造器
     *
     * @param content
     */
    public AiInterviewQuestionItemVo(String content, String questID) {
        // Arguments are stored as given, content first and then questID; the no-argument
        // constructor leaves both null.
        this.content = content;
        this.questID = questID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuestID() {
        return questID;
    }

    public void setQuestID(String questID) {
        this.questID = questID;
    }
}
