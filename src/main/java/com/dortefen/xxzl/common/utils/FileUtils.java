/*
 * Copies files and folders from the app's bundled assets to the file system, moves files or whole
 * folder trees, and computes a file's MD5 as hex text. exportAssets walks an asset folder and
 * hands each leaf asset to copyFile, which streams it out and closes its own output through
 * closeIO. Errors are printed or logged and then swallowed, so callers learn of failure only from
 * a false or empty return, or not at all.
 */
package com.dortefen.xxzl.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

	private static String TAG = "File";

	/**
	 * Tolerates a null stream, and an IOException on close is printed rather than rethrown.
	 */
	public static void closeIO(OutputStream outputStream) {
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 复制单个文件
	 *
	 * @param in 输入流
	 * @param out 目标文件路径
	 */
	private static void copyFile(InputStream in, String out) {

		OutputStream fs = null;

		try {
			// Creates or truncates the target, but does not create missing parent folders;
			// exportAssets creates them for folder assets before it recurses.
			fs = new FileOutputStream(out);
			byte[] buffer = new byte[1024];
			int byteRead;
			// Only byteRead bytes are written because the last chunk is usually shorter than 1024;
			// the input stream belongs to the caller and stays open.
			while ((byteRead = (in.read(buffer))) != -1) {
				fs.write(buffer, 0, byteRead);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeIO(fs);
		}

	}

	/**
	 * A path whose list is non-empty is treated as a folder: for example, path "a" listing
	 * ["b.txt"] creates `to`, then exports "a/b.txt" to to + "/b.txt". An empty list goes to the
	 * file branch, so an empty folder makes open fail, and that error is only printed.
	 */
	public static void exportAssets(Context context, String path, String to) {
		LogWritter.d(TAG, "exportAssets path-" + path + " to-" + to);

		try {
			String[] assets = context.getAssets().list(path);
			// 如果是目录
			if (assets != null && assets.length != 0) {
				File file = new File(to);
				file.mkdirs();// 递归创建目标文件夹
				for (String asset : assets) { // 逐个导出目录下的子项

					exportAssets(context, path + "/" + asset, to + "/" + asset);
				}
			} else {
				InputStream in = null;
				try {
					in = context.getAssets().open(path);
					copyFile(in, to);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (null != in) {
						// An IOException from this close reaches the outer catch and is logged
						// there.
						in.close();
					}
				}
			}

		} catch (IOException e) {
			LogWritter.d(TAG, "exportAssets IOException-" + e.getMessage());
			LogWritter.d(TAG, "exportAssets IOException-" + e.getLocalizedMessage());
			e.printStackTrace();

		}
	}

	public static boolean mv(String file, String desFile) {
		return mvFile(new File(file), new File(desFile));
	}

	/**
	 * Returns false if the source is missing. A folder is moved child by child, and the results of
	 * the children are ignored; the result is whether the emptied source folder could then be
	 * deleted, so a child left behind makes it false.
	 */
	public static boolean mvFile(File file, File desFile) {
		if (!file.exists()) {
			return false;
		}
		if (file.isFile()) {
			// renameTo does not create parent folders, so they are made first, and any existing
			// target is deleted so the rename can replace it.
			desFile.getParentFile().mkdirs();
			if (desFile.exists()) {
				desFile.delete();
			}
			return file.renameTo(desFile);
		}
		// No target folder is made here; it appears only when a child file's move creates it, so
		// an empty subfolder is deleted without a copy.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				mvFile(f, new File(desFile, f.getName()));
			}
		}
		return file.delete();

	}

	/**
	 * Returns a 32-character lowercase hex digest, or an empty string if the file cannot be opened
	 * or read.
	 */
	public static String getMd5(String path) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int length = -1;
			while ((length = fis.read(buffer)) != -1) {
				digest.update(buffer, 0, length);
			}
			// Signum 1 keeps the number non-negative. toString(16) drops leading zeros, so a
			// digest that starts with byte 0x0f yields 31 characters, and the loop pads it back to
			// 32.
			BigInteger bi = new BigInteger(1, digest.digest());
			StringBuilder md5 = new StringBuilder(bi.toString(16));
			while (md5.length() < 32) {
				md5.insert(0, "0");
			}
			return md5.toString();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

}
