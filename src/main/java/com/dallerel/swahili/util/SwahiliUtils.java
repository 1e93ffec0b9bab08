package com.dallerel.swahili.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallerel.swahili.R;
import com.dallerel.swahili.api.Joke;
import com.dallerel.swahili.api.JokeoApiHolder;
import com.dallerel.swahili.api.JokeoResponse;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The app's shared helpers: toasts, fonts, the stored user, the ids sent to the Jokeo service,
 * the per-joke actions of the viewers, and, per instance, the ads of one screen.
 */
public class SwahiliUtils {

	private static final String PREFERENCES = "swahili";
	private static final String USER_ID = "userId";
	private static final String DEVICE_ID = "deviceId";
	private static final String SIGN_IN_TYPE = "signInType";

	private static final Map<String, Typeface> FONTS = new HashMap<String, Typeface>();
	/** The very-first-page interstitial is requested once per app run. */
	private static boolean veryFirstPageAdRequested = false;

	private AdView adView;

	public static void displayToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static synchronized Typeface getFont(Context context, String assetName) {
		Typeface font = FONTS.get(assetName);
		if (font == null) {
			font = Typeface.createFromAsset(context.getAssets(), assetName);
			FONTS.put(assetName, font);
		}
		return font;
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static String getUserId(Context context) {
		return preferences(context).getString(USER_ID, null);
	}

	public static void storeUserId(String userId, Context context) {
		preferences(context).edit().putString(USER_ID, userId).commit();
	}

	public static void storeSignInType(String signInType, Context context) {
		preferences(context).edit().putString(SIGN_IN_TYPE, signInType).commit();
	}

	/** An id made once for this install and kept with the app's settings. */
	public static synchronized String getDeviceId(Context context) {
		String deviceId = preferences(context).getString(DEVICE_ID, null);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			preferences(context).edit().putString(DEVICE_ID, deviceId).commit();
		}
		return deviceId;
	}

	/**
	 * The registration id that the service decodes: the user's fields and this install's device id
	 * as JSON, in URL-safe Base64. Null fields are left out.
	 */
	public static String getId4UserRegistration(String name, String email, String password, String type,
			String rawResponse, String givenName, String familyName, String birthday, String gender,
			String socialId, String imageUrl, Context context) throws JSONException {
		JSONObject fields = new JSONObject();
		fields.put("name", name);
		fields.put("email", email);
		fields.put("password", password);
		fields.put("type", type);
		fields.put("rawResponse", rawResponse);
		fields.put("givenName", givenName);
		fields.put("familyName", familyName);
		fields.put("birthday", birthday);
		fields.put("gender", gender);
		fields.put("socialId", socialId);
		fields.put("imageUrl", imageUrl);
		fields.put("deviceId", getDeviceId(context));
		return encode(fields);
	}

	/** The id of a joke to read, as the service decodes it: user, joke and reply type. */
	public static String getEncIdForReadJoke(String userId, String refid, String replyType, Context context)
			throws JSONException {
		JSONObject fields = new JSONObject();
		fields.put("userId", userId);
		fields.put("refid", refid);
		fields.put("replyType", replyType);
		fields.put("deviceId", getDeviceId(context));
		return encode(fields);
	}

	private static String encode(JSONObject fields) {
		return Base64.encodeToString(fields.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}

	/** Shares the joke that the clicked button carries, through a chooser of send apps. */
	public static void shareButtonClicked(Activity activity, View v) {
		Joke joke = (Joke) v.getTag();
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, joke.title);
		send.putExtra(Intent.EXTRA_TEXT, joke.title + "\n" + (joke.imageUrl != null ? joke.imageUrl : joke.text));
		activity.startActivity(Intent.createChooser(send, "Share joke"));
	}

	/** Likes the clicked button's joke for the stored user, and shows the count that comes back. */
	public static void likeImageClicked(final Activity activity, final View v) {
		final Joke joke = (Joke) v.getTag();
		JokeoApiHolder.getJokeoService().likeJoke(getUserId(activity), joke.id, new JokeActionCallback<Joke>(activity) {
			@Override
			public void success(Joke liked, Response response) {
				joke.likes = liked.likes;
				showCount(v, R.id.like_count, liked.likes);
			}
		});
	}

	public static void reportIconClicked(final Activity activity, View v) {
		Joke joke = (Joke) v.getTag();
		JokeoApiHolder.getJokeoService().reportJoke(getUserId(activity), joke.id, new JokeActionCallback<JokeoResponse>(activity) {
			@Override
			public void success(JokeoResponse answer, Response response) {
				displayToast(activity, answer.message);
			}
		});
	}

	/** Asks for the reply text and sends it; the new reply count is shown. */
	public static void replyImageClicked(final Activity activity, final View v) {
		final Joke joke = (Joke) v.getTag();
		final EditText replyText = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("Reply").setView(replyText)
				.setNegativeButton("Cancel", null)
				.setPositiveButton("Send", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = replyText.getText().toString().trim();
						JokeoApiHolder.getJokeoService().replyJoke(getUserId(activity), joke.id, text, new JokeActionCallback<Joke>(activity) {
							@Override
							public void success(Joke replied, Response response) {
								joke.replies = replied.replies;
								showCount(v, R.id.reply_count, replied.replies);
							}
						});
					}
				}).show();
	}

	/** Shows a count in the view of that id beside the clicked button. */
	private static void showCount(View button, int countViewId, int count) {
		((TextView) ((View) button.getParent()).findViewById(countViewId)).setText(String.valueOf(count));
	}

	/** Shows the service's message when a per-joke action fails. */
	private abstract static class JokeActionCallback<T> implements Callback<T> {
		private final Activity activity;

		JokeActionCallback(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void failure(RetrofitError error) {
			displayToast(activity, JokeoResponse.messageOf(error));
		}
	}

	/** Shows the picture at that address in the view once it has been downloaded. */
	public static void loadImage(final ImageView view, final String url) {
		view.setImageDrawable(null);
		view.setTag(R.id.joke_image, url);
		if (url == null) {
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(url).openStream();
					try {
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap picture) {
				// A recycled row may show another joke by now.
				if (picture != null && url.equals(view.getTag(R.id.joke_image))) {
					view.setImageBitmap(picture);
				}
			}
		}.execute();
	}

	public static String getAddUnitId(String adUnitId, Activity activity) {
		return adUnitId;
	}

	/** Requests the very-first-page interstitial once per app run, and shows a banner in the layout. */
	public void veryFirstPageInterstitialAd(Activity activity, RelativeLayout layout, String adUnitId) {
		if (!veryFirstPageAdRequested) {
			veryFirstPageAdRequested = true;
			requestInterstitial(activity, adUnitId);
		}
		showBanner(activity, layout, adUnitId);
	}

	public void interstitialAd(Activity activity, RelativeLayout layout, String adUnitId) {
		requestInterstitial(activity, adUnitId);
		showBanner(activity, layout, adUnitId);
	}

	private static void requestInterstitial(Activity activity, String adUnitId) {
		final InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(adUnitId);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	private void showBanner(Activity activity, RelativeLayout layout, String adUnitId) {
		adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(adUnitId);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(adView, params);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void pauseAdView() {
		adView.pause();
	}

	public void resumeAdView() {
		adView.resume();
	}

	public void destroyAdView() {
		adView.destroy();
	}
}
