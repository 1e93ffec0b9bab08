/*
 * Exercises the upload screen against the jokeo server: reaching it from the landing menu, picking
 * a local file or an http uri, the title rules, refusals and a retry. pick goes through the real
 * preview click and answers the picker's request, and upload types a title and clicks the button.
 * firstOf reads the first item of a category straight from the server with Gson, so results are
 * checked independently of the app's own lists.
 */
package com.dallerel.swahili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.dallerel.swahili.api.Joke;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The upload screen: reached from the landing menu, a local or downloaded picture, its rules and refusals. */
public class UploadTest extends JokeoAppTest {

	/**
	 * Must match the app's toast character for character, spelling included.
	 */
	private static final String TITLE_RULE = "Title must be in ENGLISH language.\n Special charracters are allowed(except < and >).\nMinimum 5 characteres and maximum 200 characters.";

	private static UploadFunnyPicActivity openUploadScreen() {
		LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
		assertTrue(shadowOf(landing).clickMenuItem(R.id.action_upload));
		return launch(UploadFunnyPicActivity.class, nextStarted(landing));
	}

	/** Clicks the preview, as the user does, and answers the picker with the uri. */
	private static void pick(UploadFunnyPicActivity upload, Uri uri) {
		upload.findViewById(R.id.imageView1).performClick();
		// The preview click must start an activity for result. Handing that same intent back to
		// receiveResult routes the chosen uri to that request.
		Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
		shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
	}

	private static void upload(UploadFunnyPicActivity upload, String title) {
		((EditText) upload.findViewById(R.id.editText2)).setText(title);
		upload.uploadButton.performClick();
	}

	private Joke firstOf(String category) throws Exception {
		try (InputStreamReader in = new InputStreamReader(new URL(jokeo.url() + "/jokes/" + category).openStream(), "UTF-8")) {
			Joke[] jokes = new Gson().fromJson(in, Joke[].class);
			// Returns null for an empty category, which lets a test assert that nothing was
			// posted.
			return jokes.length == 0 ? null : jokes[0];
		}
	}

	private static File localGif() throws Exception {
		File gif = File.createTempFile("kuku", ".gif");
		gif.deleteOnExit();
		// Copies the gif kept under stubs/jokeo to a fresh temp file, so the picked uri names a
		// file the test can compare with picFile.
		Files.copy(Paths.get("stubs/jokeo/images/kuku.gif"), gif.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return gif;
	}

	private static File[] cachedPictures(Activity activity) {
		// The activity's downloaded copies carry the funnypic_ prefix. listFiles returns null if
		// the directory cannot be read.
		return activity.getCacheDir().listFiles((dir, name) -> name.startsWith("funnypic_"));
	}

	@Test
	public void uploadsAPickedLocalPictureAsNsfw() throws Exception {
		signIn("ana@example.com");
		UploadFunnyPicActivity upload = openUploadScreen();
		File gif = localGif();
		pick(upload, Uri.fromFile(gif));
		assertEquals(gif, upload.picFile.file());
		upload.findViewById(R.id.checkBox1).performClick();
		// The stored title shows that the surrounding spaces are trimmed. The checkbox click makes
		// the post nsfw, so it also heads the nsfw list.
		upload(upload, "  A chicken crossing  ");
		idleUntil(upload::isFinishing);
		assertEquals("Your picture was uploaded.", latestToast());
		Joke post = firstOf("posts");
		assertEquals("A chicken crossing", post.title);
		assertTrue(post.nsfw);
		assertEquals(post.id, firstOf("nsfw").id);
	}

	@Test
	public void downloadsAnHttpPickIntoTheCacheThenUploadsIt() throws Exception {
		signIn("ana@example.com");
		UploadFunnyPicActivity upload = openUploadScreen();
		pick(upload, Uri.parse(jokeo.url() + "/images/kuku.gif"));
		// An http uri is downloaded before use. The progress dialog shows during the download and
		// is hidden once picFile is set to the cached file.
		assertSame(upload.progressDialog, ShadowDialog.getLatestDialog());
		idleUntil(() -> upload.picFile != null);
		assertFalse(upload.progressDialog.isShowing());
		assertTrue(upload.picFile.file().getPath().startsWith(upload.getCacheDir().getPath()));
		assertEquals(1, cachedPictures(upload).length);
		upload(upload, "Flying chicken");
		idleUntil(upload::isFinishing);
		// After the upload, the cached copy is gone.
		assertEquals(0, cachedPictures(upload).length);
		Joke post = firstOf("posts");
		assertEquals("Flying chicken", post.title);
		assertFalse(post.nsfw);
	}

	@Test
	public void aFailedDownloadTellsTheUserAndLeavesNoPicture() {
		UploadFunnyPicActivity upload = openUploadScreen();
		pick(upload, Uri.parse(jokeo.url() + "/images/none.gif"));
		idleUntil(() -> "Unable to download the picture.".equals(latestToast()));
		assertNull(upload.picFile);
		assertFalse(upload.progressDialog.isShowing());
	}

	@Test
	public void rulesAndARefusedUploadLetTheUserTryAgain() throws Exception {
		UploadFunnyPicActivity upload = openUploadScreen();
		upload(upload, "A fine title");
		assertEquals("Upload Pic.", latestToast());
		pick(upload, Uri.fromFile(localGif()));
		// A blank title gets its own message. "  Hi!!  " trimmed is four characters, below the
		// five-character minimum, so the rule toast appears and no upload starts.
		upload(upload, "   ");
		assertEquals("Write some thing about the pic. ", latestToast());
		upload(upload, "  Hi!!  ");
		assertEquals(TITLE_RULE, latestToast());
		assertFalse(upload.uploading);

		upload(upload, "A fine title");
		assertEquals("Processing..", upload.uploadButton.getText().toString());
		// While an upload runs, the button reads "Processing..", and a second click only toasts
		// "Wait a moment."
		upload.uploadButton.performClick();
		assertEquals("Wait a moment.", latestToast());
		idleUntil(() -> !upload.uploading);
		// No user is signed in, so the server refuses the upload. The button and screen are
		// restored and nothing is posted, so the same title can be sent again once a user signs
		// in.
		assertEquals("Upload failed: Unknown user.", latestToast());
		assertEquals("Upload", upload.uploadButton.getText().toString());
		assertFalse(upload.isFinishing());
		assertNull(firstOf("posts"));

		signIn("ana@example.com");
		upload.uploadButton.performClick();
		idleUntil(upload::isFinishing);
		assertEquals("A fine title", firstOf("posts").title);
	}
}
