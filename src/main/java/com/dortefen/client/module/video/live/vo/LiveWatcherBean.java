/*
 * One watcher entry: an id and an Anchor with nickname and avatar, which Gson maps from the keys
 * id and anchor.
 */
package com.dortefen.client.module.video.live.vo;

import com.google.gson.annotations.SerializedName;

public class LiveWatcherBean {
	@SerializedName("id")
	public String id;

	@SerializedName("anchor")
	public Anchor mAnchor;

}
