/*
 * File helpers for the logging code: recursive listing, deletion, byte copying, size queries,
 * directory creation and unique name generation. Deletions are logged through ZLog, and I/O errors
 * are printed rather than thrown.
 */
package com.dortefen.zlog.utils;

import com.dortefen.zlog.ZLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class FileUtils {

	/**
	 * Flattens a directory tree into its plain files, depth first. Returns null for a null path or
	 * a non-directory, and an empty list for an empty directory.
	 */
	public static List<File> listFiles(File file) {
		if (file == null || !file.isDirectory()) {
			return null;
		}

		List<File> fileList = new ArrayList<File>();

		File[] childFiles = file.listFiles();
		if (childFiles != null) {
			for (File childFile : childFiles) {
				if (childFile.isDirectory()) {
					List<File> childFiles1 = listFiles(childFile);
					if (childFiles1 != null) {
						fileList.addAll(childFiles1);
					}
				} else {
					fileList.add(childFile);
				}
			}
		}

		return fileList;
	}

	/**
	 * For a file, deletes it. For a directory, deletes only its direct children and keeps the
	 * directory itself; File.delete fails on non-empty subdirectories.
	 */
	public static void remove(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return;
		}

		if (file.isFile()) {
			ZLog.logD("FileUtils", "remove file-->" + file.getAbsolutePath());
			file.delete();
		} else {
			File[] files = file.listFiles();
			if (files != null && files.length > 0) {
				for (File f : files) {
					ZLog.logD("FileUtils", "remove file-->" + f.getAbsolutePath());
					f.delete();
				}
			}
		}
	}

	public static void remove(File[] files) {
		if (files == null || files.length == 0) {
			return;
		}
		try {
			for (File file : files) {
				if (file.exists()) {
					ZLog.logD("FileUtils", "remove file-->" + file.getAbsolutePath());
					file.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void copy(File src, File des) {
		InputStream is = null;
		OutputStream os = null;
		try {
			is = new FileInputStream(src);
			os = new FileOutputStream(des);
			byte[] buffer = new byte[1024];
			int len;
			// Copies in 1 KB chunks until read returns no more bytes. On an IOException the
			// destination may be left partly written.
			while ((len = is.read(buffer)) > 0) {
				os.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isFileExists(File f) {
		return (f != null && f.isFile() && f.exists());
	}

	public static double getFileSize(File f) {
		if (!isFileExists(f)) {
			return 0;
		}
		// Returns 0 for a missing or non-regular file. For example, 2048 bytes is 2.0 in KB and
		// 0.001953125 in MB.
		return (double) f.length();
	}

	public static double getFileSizeKB(File f) {
		return getFileSize(f) / (double) 1024;
	}

	public static double getFileSizeMB(File f) {
		return getFileSizeKB(f) / (double) 1024;
	}
	
	public static void mkDirsIfNot(File dir) {
		if(dir == null){
			return ;
		}
		if(!dir.exists()){
			dir.mkdirs();
		}else{
			if(dir.isFile()){
				dir.mkdirs();
			}
		}
		
	}
	

	public static String generateUniqueFileName(){
		// Joins the 17-digit millisecond timestamp with the first 16 hex digits of a random UUID
		// (dashes removed), giving a 33-character name.
		return DateUtils.getCurTimeMsStr() + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
	}
}
