/*
 * Mutable holder for a parse result: the master m3u8 URI and the variant URL list. The list starts
 * as an empty ArrayList, and M3u8Parse clears and refills it in place.
 */
package com.dortefen.wplayer.m3u8;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * M3u8结果
 */
public class M3u8Result {
	private List<String> mM3u8Urls;
	private Uri mM3u8Uri;

	public M3u8Result() {
		mM3u8Urls = new ArrayList<String>();
		mM3u8Uri = null;
	}

	public List<String> getM3u8Urls() {
		return mM3u8Urls;
	}

	public void setM3u8Urls(List<String> m3u8Urls) {
		this.mM3u8Urls = m3u8Urls;
	}

	public Uri getM3u8Uri() {
		return mM3u8Uri;
	}

	public void setM3u8Uri(Uri m3u8Uri) {
		this.mM3u8Uri = m3u8Uri;
	}
	
	/**
	 * Clears the existing list rather than replacing it, so any reference obtained from
	 * getM3u8Urls also sees it emptied.
	 */
	public void reset(){
		if(mM3u8Urls != null){
			mM3u8Urls.clear();
		}
		mM3u8Uri = null;
	}
}
