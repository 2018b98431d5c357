/*
 * Plain holder for a music source's url and start time.
 */
package com.zenvelor.core.struct;

public class MusicInfo {
    public String url;
    public long music_start; // 素材播放开始时间（绝对时间）
    public MusicInfo(){}
}
