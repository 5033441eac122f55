// Stand-in for the maker's file utility, which is not available here: the members this plug-in
// calls, doing the real work with java.io and java.util.zip.
package com.synezo.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

	/**
	 * Extract every entry of the zip file, folders included, under the given folder.
	 */
	public static void unZip(String zipFile, String folder) throws IOException {
		ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile));
		try {
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File file = new File(folder, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				deepCreateFile(file);
				OutputStream out = new FileOutputStream(file);
				try {
					zip.transferTo(out);
				} finally {
					out.close();
				}
			}
		} finally {
			zip.close();
		}
	}

	/**
	 * Create the file and any missing parent folders.
	 */
	public static void deepCreateFile(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (!parent.isDirectory() && !parent.mkdirs()) throw new IOException("Cannot create " + parent);
		file.createNewFile();
	}

	/**
	 * Delete everything inside the folder and keep the folder itself; a missing folder is no error.
	 */
	public static void deepDeleteDirExceptRoot(String folder) throws IOException {
		File[] files = new File(folder).listFiles();
		if (files == null) return;
		for (File file : files) {
			if (file.isDirectory()) deepDeleteDirExceptRoot(file.getPath());
			if (!file.delete()) throw new IOException("Cannot delete " + file);
		}
	}
}
