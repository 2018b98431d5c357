/*
 * Deprecated wrapper holding a list of word strings, with a toString that prints the list.
 */
package com.dortefen.client.module.boss.community.vo;

import java.util.List;

@Deprecated
public class PublishWordResponse {
    public List<String> words;

    @Override
    public String toString() {
        return "PublishWordResponse{" +
                "words=" + words +
                '}';
    }
}
