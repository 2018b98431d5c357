/*
 * One changed or new resource from the remote manifest: its name relative to the manifest base
 * URL, its expected MD5 and its size. UpdateManager fills it and DownloadManager reads it.
 */
package com.dortefen.xxzl.common.kolkie.update;

public class UpdateFile {

	private long size;
	private String md5;
	private String fileName;

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getMd5() {
		return md5;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

}
