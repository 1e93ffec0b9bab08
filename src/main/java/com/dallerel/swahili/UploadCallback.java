package com.dallerel.swahili;

import com.dallerel.swahili.api.JokeoResponse;
import com.dallerel.swahili.util.ImageFileUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The service's answer to an upload: on success the cached pictures go and the screen closes; a
 * refusal says why and lets the user try again.
 */
class UploadCallback implements Callback<JokeoResponse> {

	private final UploadFunnyPicActivity activity;

	UploadCallback(UploadFunnyPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(JokeoResponse answer, Response response) {
		activity.showToast(answer.message);
		ImageFileUtils.removeCacheFiles(activity.appContext);
		activity.finish();
	}

	@Override
	public void failure(RetrofitError error) {
		activity.showToast("Upload failed: " + JokeoResponse.messageOf(error));
		activity.uploading = false;
		activity.uploadButton.setText(R.string.upload);
	}
}
