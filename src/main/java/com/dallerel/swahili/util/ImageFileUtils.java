package com.dallerel.swahili.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The pictures of the upload screen: where a picked picture lies, a preview of it, and the copies
 * that the app keeps in its cache while a picture is chosen.
 */
public final class ImageFileUtils {

	private static final String CACHE_PREFIX = "funnypic_";

	private ImageFileUtils() {
	}

	/**
	 * A file path for a picked file or content URI; a content URI's picture is copied into the
	 * cache. An http(s) address comes back as it is, to be downloaded.
	 */
	public static String getPath(Context context, Uri uri) throws IOException {
		String scheme = uri.getScheme();
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			return uri.toString();
		}
		if ("content".equalsIgnoreCase(scheme)) {
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				return copyToCache(context, in, "").getPath();
			} finally {
				in.close();
			}
		}
		return uri.getPath();
	}

	/** Copies a picture into a new cache file, which removeCacheFiles deletes later. */
	public static File copyToCache(Context context, InputStream in, String extension) throws IOException {
		File file = new File(context.getCacheDir(), CACHE_PREFIX + System.nanoTime() + extension);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
				out.write(buffer, 0, read);
			}
		} finally {
			out.close();
		}
		return file;
	}

	/** Decodes the picture scaled down by powers of two while both sides stay above requiredSize. */
	public static Bitmap decodeFile(File file, int requiredSize) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), bounds);
		int scale = 1;
		while (bounds.outWidth / scale / 2 >= requiredSize && bounds.outHeight / scale / 2 >= requiredSize) {
			scale *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	public static void removeCacheFiles(Context context) {
		File[] files = context.getCacheDir().listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.getName().startsWith(CACHE_PREFIX)) {
				file.delete();
			}
		}
	}
}
