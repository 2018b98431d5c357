/*
 * Writes zip archives from named entries, where each entry holds either an in-memory byte array or
 * a file on disk. zipDir collects every file under a directory, names each entry by its path
 * relative to that directory, and passes the set to zipFiles, which streams each entry into the
 * archive.
 */
package com.dortefen.zlog.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

	/**
	 * Strips the root prefix (a slash is appended if missing): root /a/b with file /a/b/c/d.txt
	 * gives c/d.txt. replace removes every occurrence of the prefix, not just the leading one.
	 */
	public static String getEntryName(String root, String fileAbsPath) {
		String path = root;
		if (!path.endsWith("/")) {
			path += "/";
		}
		return fileAbsPath.replace(path, "");
	}

	public static boolean zipDir(String zipFile, File src) {
		List<File> fileList = FileUtils.listFiles(src);
		HashSet<Entry> set = new HashSet<Entry>();
		if (fileList != null) {
			for (File file : fileList) {
				String entryName = getEntryName(src.getAbsolutePath(), file.getAbsolutePath());
				set.add(new FileEntry(entryName, file));
			}
		}
		return zipFiles(zipFile, set);
	}

	/**
	 * Returns false on any IOException. Entries come from a HashSet, so their order in the archive
	 * is unspecified.
	 */
	public static boolean zipFiles(String zipfileName, Set<Entry> entrys) {
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(zipfileName);
			ZipOutputStream zipOutputStream = new ZipOutputStream(fileOutputStream);
			// 逐个写入压缩文件
			for (Entry entry : entrys) {
				addToZipFile(entry, zipOutputStream);
			}
			zipOutputStream.close();
			fileOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;

	}

	private static void addToZipFile(Entry entry, ZipOutputStream out) throws IOException {

		out.putNextEntry(new ZipEntry(entry.entryName));

		FileInputStream fin = null;
		int length;

		if (entry instanceof BytesEntry) {
			out.write(((BytesEntry) entry).entryBytes);
		} else if (entry instanceof FileEntry) {
			File f = ((FileEntry) entry).entryFile;
			byte[] buffer = new byte[1024];
			fin = new FileInputStream(f);
			// Streams the file in 1 KB chunks until read returns -1. An entry that is neither type
			// is written empty.
			while ((length = fin.read(buffer)) >= 0) {
				out.write(buffer, 0, length);
			}
		}

		out.closeEntry();
		if (fin != null) {
			fin.close();
		}
	}

	public static abstract class Entry {
		public String entryName;

		public Entry(String entryName) {
			this.entryName = entryName;
		}
	}

	public static class BytesEntry extends Entry {
		public byte[] entryBytes;

		public BytesEntry(String entryName, byte[] entryBytes) {
			super(entryName);
			this.entryBytes = entryBytes;
		}
	}

	public static class FileEntry extends Entry {
		public File entryFile;

		public FileEntry(String entryName, File entryFile) {
			super(entryName);
			this.entryFile = entryFile;
		}

	}

}
