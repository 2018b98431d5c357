/*
 * Deprecated wrapper holding a list of Topic objects, with a toString that prints the list.
 */
package com.dortefen.client.module.boss.community.vo;

import java.util.List;

@Deprecated
public class PublishTopicResponse {
    public List<Topic> list;

    @Override
    public String toString() {
        return "PublishTopicResponse{" +
                "list=" + list +
                '}';
    }
}
