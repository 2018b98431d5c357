/*
 * Holds two lists of TagDesItemVo, one for standard tags and one for custom tags. Both are null
 * until set, and the getters return the stored lists themselves.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import java.util.List;

public class TagDesListVo {

    private List<TagDesItemVo> TagList;
    private List<TagDesItemVo> customTagList;

    public List<TagDesItemVo> getTagList() {
        return TagList;
    }

    public void setTagList(List<TagDesItemVo> tagList) {
        TagList = tagList;
    }

    public List<TagDesItemVo> getCustomTagList() {
        return customTagList;
    }

    public void setCustomTagList(List<TagDesItemVo> customTagList) {
        this.customTagList = customTagList;
    }
}
