/*
 * Carries one check's outcome from UpdateManager to DownloadManager: the base URL to fetch from,
 * the download directory files land in, the work directory they are moved to, and the files to
 * fetch.
 */
package com.dortefen.xxzl.common.kolkie.update;

import java.util.ArrayList;

public class UpdateResult {

	private String manifest;
	private String downloadDir;
	private String workDir;
	private ArrayList<UpdateFile> files;

	public UpdateResult(String manifest, String downloadDir, String workDir, ArrayList<UpdateFile> files) {
		this.manifest = manifest;
		this.downloadDir = downloadDir;
		this.workDir = workDir;
		this.files = files;
	}

	/**
	 * A null list and an empty list both mean there is nothing to update.
	 */
	public boolean hasFiles() {
		return files != null && !files.isEmpty();
	}

	public ArrayList<UpdateFile> getFiles() {
		return files;
	}

	public String getDownloadDir() {
		return downloadDir;
	}

	public String getWorkDir() {
		return workDir;
	}

	public String getManifest() {
		return manifest;
	}
}
