package me.ixvelin.addWeixin.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileUtil {

	public static void createDir(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * Deletes everything inside the directory, sub directories included; the directory itself stays.
	 */
	public static void clearDir(String path) {
		File[] files = new File(path).listFiles();
		// listFiles gives null for a missing path or one that is not a directory, and then nothing
		// is deleted.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// The contents go first, because File.delete removes only empty directories.
				clearDir(file.getPath());
			}
			file.delete();
		}
	}

	/**
	 * Writes the bytes as the whole file, creating its folder when needed.
	 */
	public static void write(File file, byte[] data) throws IOException {
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		// Replaces any existing content rather than appending to it.
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			// Closed even when the write fails; the exception still reaches the caller.
			out.close();
		}
	}


	/**
	 * Total bytes of the files under the folder, sub folders included; 0 for a missing folder.
	 */
	public static long getDirectorySize(File dir) {
		long size = 0;
		File[] files = dir.listFiles();
		if (files == null) {
			return 0;
		}
		for (File file : files) {
			size += file.isDirectory() ? getDirectorySize(file) : file.length();
		}
		return size;
	}

	/**
	 * The output of "df", one mounted file system a line; null when it cannot be run.
	 */
	public static String getDiskUsage() {
		try {
			// Error output is merged into the same stream, so reading it to the end keeps the
			// process from stalling on a full pipe; error lines then appear in the result too.
			Process process = new ProcessBuilder("df").redirectErrorStream(true).start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			StringBuilder builder = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line).append('\n');
			}
			reader.close();
			process.waitFor();
			return builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The mount points of a "df" listing (the last column of each line) that are writable folders.
	 */
	public static String[] parseWritablePaths(String diskUsage) {
		// Null input gives null, not an empty array.
		if (diskUsage == null) {
			return null;
		}
		ArrayList<String> paths = new ArrayList<String>();
		for (String line : diskUsage.split("\n")) {
			String[] columns = line.trim().split("\\s+");
			// Usually the mount point is the last column, as in "/dev/block 1000 500 500 50%
			// /data".
			String path = columns[columns.length - 1];
			// Old Android df prints the mount point first, ending with ':'.
			if (!path.startsWith("/")) {
				path = columns[0].endsWith(":") ? columns[0].substring(0, columns[0].length() - 1) : columns[0];
			}
			File dir = new File(path);
			// Header lines and other non-paths are dropped here, as are folders this app cannot
			// write to.
			if (path.startsWith("/") && dir.isDirectory() && dir.canWrite()) {
				paths.add(path);
			}
		}
		return paths.toArray(new String[paths.size()]);
	}
}
