/*
 * Shows the upload screen's progress on the main thread, fetches and caches the picture on a
 * background thread, then back on the main thread hides the progress and either reports the
 * failure or installs the cached file as both the upload and the preview.
 */
package com.dallerel.swahili;

import android.os.AsyncTask;

import com.dallerel.swahili.util.ImageFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import retrofit.mime.TypedFile;

/**
 * Downloads a picture picked by its http(s) address into the cache, with the upload screen's
 * progress dialog showing, and makes it the picture to upload.
 */
class DownloadImageTask extends AsyncTask<Void, Void, File> {

	private final UploadFunnyPicActivity activity;
	private final String url;

	DownloadImageTask(UploadFunnyPicActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	protected void onPreExecute() {
		activity.showProgress();
	}

	@Override
	protected File doInBackground(Void... params) {
		try {
			URL address = new URL(url);
			String name = new File(address.getPath()).getName();
			InputStream in = address.openStream();
			try {
				// The extension keeps its dot, so cat.jpg gives ".jpg" and a name without a dot
				// gives "".
				return ImageFileUtils.copyToCache(activity, in, name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A malformed address is also an IOException, so every failure here ends as null and
			// the toast in onPostExecute.
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file) {
		activity.hideProgress();
		if (file == null) {
			activity.showToast("Unable to download the picture.");
			return;
		}
		activity.picFile = new TypedFile("image/*", file);
		activity.imagePreview.setImageBitmap(ImageFileUtils.decodeFile(file, 70));
	}
}
