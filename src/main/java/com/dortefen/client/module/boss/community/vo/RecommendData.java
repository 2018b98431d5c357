/*
 * Holds a page size and four string values, printed by toString. TopicResponse carries one of
 * these in its recommendData field.
 */
package com.dortefen.client.module.boss.community.vo;

public class RecommendData {
    public int pagesize;
    public String dscene;
    public String keyword;
    public String abtag;
    public String sourcetype;

    @Override
    public String toString() {
        return "RecommendData{" +
                "pagesize=" + pagesize +
                ", dscene='" + dscene + '\'' +
                ", keyword='" + keyword + '\'' +
                ", abtag='" + abtag + '\'' +
                ", sourcetype='" + sourcetype + '\'' +
                '}';
    }
}
