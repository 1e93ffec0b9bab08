/*
 * Tests the full-screen joke viewers and their like, share, report and reply actions, the landing
 * menu entries that open viewers, JokeView and UrlNotificationActivity, all against the jokeo
 * server. Each viewer reads its jokes from a JokeListState list, so the tests fill that list with
 * a page fetched through the app's own JokeoService. They then launch the viewer with an "id"
 * extra naming the joke to show. fetch turns a Retrofit callback call into a returned value, and
 * shownPage works out which of the pager's children is on screen.
 */
package com.dallerel.swahili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallerel.swahili.api.Joke;
import com.dallerel.swahili.api.JokeoApiHolder;
import com.dallerel.swahili.api.JokeoResponse;
import com.dallerel.swahili.api.JokeoService;
import com.dallerel.swahili.util.JokeListState;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

/** The full-screen viewers, the per-joke actions, the Landing menu's viewers, JokeView and UrlNotificationActivity. */
public class ViewerTest extends JokeoAppTest {

	private static JokeoService service() {
		return JokeoApiHolder.getJokeoService();
	}

	/**
	 * Collects the answer in a list because the anonymous callback cannot assign a local variable.
	 * A failure fails the test with Retrofit's message, and the first answer is returned once one
	 * has arrived.
	 */
	private static <T> T fetch(Consumer<Callback<T>> call) {
		List<T> got = new ArrayList<>();
		call.accept(new Callback<T>() {
			@Override
			public void success(T answer, Response response) {
				got.add(answer);
			}

			@Override
			public void failure(RetrofitError error) {
				fail(error.getMessage());
			}
		});
		idleUntil(() -> !got.isEmpty());
		return got.get(0);
	}

	private static List<Joke> page(String category) {
		// Always fetches page 1 of the category.
		return fetch(cb -> service().getJokes(category, 1, cb));
	}

	private void upload(String title) throws Exception {
		File pic = File.createTempFile("pic", ".png");
		pic.deleteOnExit();
		Files.write(pic.toPath(), new byte[] { 1, 2, 3 });
		String user = jokeo.addUser(title.replace(' ', '.') + "@example.com", "pw");
		// The result is discarded, so nothing outside the lambda tells the compiler what T is; the
		// explicit type argument supplies it.
		ViewerTest.<JokeoResponse>fetch(cb -> service().uploadFunnyPic(user, "d1", title, "app", "0", new TypedFile("image/png", pic), cb));
	}

	/** The page that the pager shows. */
	private static View shownPage(Activity viewer) {
		ViewPager pager = viewer.findViewById(R.id.pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// A ViewPager also keeps neighbouring pages as children. The shown page is the child
			// whose left edge equals the pager's current scroll offset.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page shown");
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Fills the viewer's list as the app does and launches it at the second joke; checks the page shown. */
	private static View opensAtSecond(Class<? extends Activity> viewer, List<Joke> list, List<Joke> loaded, String query) {
		list.addAll(loaded);
		// Opening at index 1 rather than 0 means a viewer that ignored the id and stayed on the
		// first joke would fail the current-item check. The query extra is null for every viewer
		// except search.
		Activity activity = launch(viewer, new Intent().putExtra("id", list.get(1).id).putExtra("query", query));
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		View page = shownPage(activity);
		assertEquals(list.get(1).title, text(page, R.id.textView2));
		return page;
	}

	private View latestPage() {
		return opensAtSecond(FullScreenJokeViewActivityForLatest.class, JokeListState.getJokeItemsForLatest(), page("latest"), null);
	}

	@Test
	public void latestViewerOpensAtTheGivenJoke() {
		// The like button's tag is the Joke shown on its page, so its id confirms that j19, the
		// second latest joke, is on screen.
		assertEquals("j19", ((Joke) latestPage().findViewById(R.id.like_button).getTag()).id);
	}

	@Test
	public void aViewerStartedWithAnIdThatItsListLacksOpensAtTheFirstJoke() {
		List<Joke> list = JokeListState.getJokeItemsForLatest();
		list.addAll(page("latest"));
		// An id absent from the loaded list makes the viewer open at index 0.
		Activity viewer = launch(FullScreenJokeViewActivityForLatest.class, new Intent().putExtra("id", "j1"));
		assertEquals(0, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
		assertEquals(list.get(0).title, text(shownPage(viewer), R.id.textView2));
	}

	@Test
	public void nsfwViewerOpensAtTheGivenJoke() {
		opensAtSecond(FullScreenJokeViewActivityForNsfw.class, JokeListState.getJokeItemsForNsfw(), page("nsfw"), null);
	}

	@Test
	public void popularViewerOpensAtTheGivenJoke() {
		opensAtSecond(FullScreenJokeViewActivityForPopular.class, JokeListState.getJokeItemsForPopular(), page("popular"), null);
	}

	@Test
	public void randomViewerOpensAtTheGivenJoke() {
		opensAtSecond(FullScreenJokeViewActivityForRandom.class, JokeListState.getJokeItemsForRandom(), page("random"), null);
	}

	@Test
	public void textViewerOpensAtTheGivenJoke() {
		opensAtSecond(FullScreenJokeViewActivityForText.class, JokeListState.getJokeItemsForText(), page("text"), null);
	}

	@Test
	public void postsViewerOpensAtTheGivenPostWithoutLike() throws Exception {
		upload("First Cat");
		upload("Second Cat");
		// The later upload comes first in the posts page, so index 1 holds "First Cat". Posts show
		// no like button.
		View page = opensAtSecond(FullScreenJokeViewActivityForPosts.class, JokeListState.getJokeItemsForPosts(), page("posts"), null);
		assertEquals("First Cat", text(page, R.id.textView2));
		assertEquals(View.GONE, page.findViewById(R.id.like_button).getVisibility());
	}

	@Test
	public void searchViewerOpensAtTheGivenResultWithTheQueryMarked() {
		View page = opensAtSecond(FullScreenJokeViewActivityForSearch.class, JokeListState.getJokeItemsForSearch(),
				fetch(cb -> service().searchJokes("phone", 1, cb)), "phone");
		Spanned title = (Spanned) ((TextView) page.findViewById(R.id.textView2)).getText();
		// Exactly one background span marks the query in the title. It covers "Phone" although the
		// query was lowercase "phone", so the marking ignores case.
		BackgroundColorSpan[] marks = title.getSpans(0, title.length(), BackgroundColorSpan.class);
		assertEquals(1, marks.length);
		assertEquals("Phone", title.subSequence(title.getSpanStart(marks[0]), title.getSpanEnd(marks[0])).toString());
		assertEquals(View.GONE, page.findViewById(R.id.like_button).getVisibility());
	}

	@Test
	public void shareSendsTheJokeThroughAChooser() {
		View page = latestPage();
		page.findViewById(R.id.share_button).performClick();
		Intent chooser = nextStarted((Activity) page.getContext());
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// Only the start of the shared text is checked: the shown joke's title, a newline, then
		// the joke's opening words.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Password Rafiki\nMy password is"));
	}

	@Test
	public void likeShowsTheNewCountAndASecondLikeTheServicesRefusal() {
		signIn("ana@example.com");
		View page = latestPage();
		page.findViewById(R.id.like_button).performClick();
		// The first like brings the count to 38. A second like is refused with a toast, and the
		// count stays at 38.
		idleUntil(() -> text(page, R.id.like_count).equals("38"));
		page.findViewById(R.id.like_button).performClick();
		idleUntil(() -> "You already liked this joke.".equals(latestToast()));
		assertEquals("38", text(page, R.id.like_count));
	}

	@Test
	public void reportIsSentAndConfirmed() {
		String user = signIn("ana@example.com");
		latestPage().findViewById(R.id.report_button).performClick();
		idleUntil(() -> "Report received.".equals(latestToast()));
		// The server records each report as the user id, a colon, then the joke id.
		assertEquals(List.of(user + ":j19"), jokeo.reports());
	}

	private static void answerDialog(String text) {
		// The latest alert dialog's custom view is the EditText the user types into. After the
		// positive click the main looper is idled, so the click's handlers run before the test
		// continues.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void replyIsSentAndTheNewCountShown() {
		signIn("ana@example.com");
		View page = latestPage();
		page.findViewById(R.id.reply_button).performClick();
		answerDialog("Haha, asante!");
		idleUntil(() -> text(page, R.id.reply_count).equals("1"));
	}

	@Test
	public void aLikeWithoutAUserAndABlankReplyShowTheServicesRefusals() {
		View page = latestPage();
		page.findViewById(R.id.like_button).performClick();
		idleUntil(() -> "Unknown user.".equals(latestToast()));
		signIn("ana@example.com");
		page.findViewById(R.id.reply_button).performClick();
		answerDialog("  ");
		idleUntil(() -> "A reply needs some text.".equals(latestToast()));
	}

	private static Intent menuOpens(int item, Class<?> viewer) {
		// Launches a landing screen with an empty intent, clicks the menu item and checks that the
		// next started activity is the expected viewer. The intent is returned so callers can
		// check its id extra.
		LandingActivity landing = launch(LandingActivity.class, new Intent());
		shadowOf(landing).clickMenuItem(item);
		Intent next = nextStarted(landing);
		assertEquals(viewer.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void latestMenuOpensTheLatestViewerOnItsFirstPage() {
		assertEquals("j20", menuOpens(R.id.action_latest, FullScreenJokeViewActivityForLatest.class).getStringExtra("id"));
		// Opening the latest viewer from the menu first loads one page of ten into the shared
		// latest list, and the viewer opens at j20.
		assertEquals(10, JokeListState.getJokeItemsForLatest().size());
	}

	@Test
	public void postsMenuOpensThePostsViewerOnTheUploads() throws Exception {
		upload("My Cat");
		assertEquals("p1", menuOpens(R.id.action_posts, FullScreenJokeViewActivityForPosts.class).getStringExtra("id"));
		assertEquals("My Cat", JokeListState.getJokeItemsForPosts().get(0).title);
	}

	@Test
	public void searchMenuOpensTheSearchViewerOnTheResults() {
		LandingActivity landing = launch(LandingActivity.class, new Intent());
		shadowOf(landing).clickMenuItem(R.id.action_search);
		// The answer " Phone " is trimmed to "Phone" before it becomes the query extra. The viewer
		// opens at j16, with two results in the search list.
		answerDialog(" Phone ");
		Intent next = nextStarted(landing);
		assertEquals(FullScreenJokeViewActivityForSearch.class.getName(), next.getComponent().getClassName());
		assertEquals("Phone", next.getStringExtra("query"));
		assertEquals("j16", next.getStringExtra("id"));
		assertEquals(2, JokeListState.getJokeItemsForSearch().size());
	}

	@Test
	public void searchMenuTellsOfABlankOrFruitlessQuery() {
		LandingActivity landing = launch(LandingActivity.class, new Intent());
		shadowOf(landing).clickMenuItem(R.id.action_search);
		// A blank query gets its toast straight away, while a query with no results gets its toast
		// after the server answers. No viewer is started in either case.
		answerDialog("  ");
		assertEquals("Type something to search for.", latestToast());
		shadowOf(landing).clickMenuItem(R.id.action_search);
		answerDialog("zebra crossing");
		idleUntil(() -> "No jokes found for \"zebra crossing\".".equals(latestToast()));
		assertNull(shadowOf(landing).getNextStartedActivity());
	}

	private static JokeView jokeView(String refid, String fromNoti) {
		// replyType is always "joke". fromNoti is a string extra, and only "true" is shown to
		// change what back does.
		return launch(JokeView.class, new Intent().putExtra("refid", refid).putExtra("replyType", "joke").putExtra("fromNoti", fromNoti));
	}

	@Test
	public void jokeViewShowsTheJokeNamedByRefid() {
		String user = signIn("ana@example.com");
		JokeView view = jokeView("j3", null);
		// JokeView loads the joke named by refid from the server, so the test waits for its title.
		// Like is hidden here, but report still reaches the server.
		idleUntil(() -> "Giraffe Phone".equals(text(view.getWindow().getDecorView(), R.id.textView2)));
		assertEquals(View.GONE, view.findViewById(R.id.like_button).getVisibility());
		view.findViewById(R.id.report_button).performClick();
		idleUntil(() -> jokeo.reports().contains(user + ":j3"));
	}

	@Test
	public void jokeViewTellsOfAnUnknownJoke() {
		signIn("ana@example.com");
		jokeView("j99", null);
		idleUntil(() -> "The joke could not be loaded. No such joke.".equals(latestToast()));
	}

	@Test
	public void jokeViewBackOpensTheSplashScreenOnlyAfterANotification() {
		JokeView plain = jokeView(null, null);
		plain.onBackPressed();
		assertNull(shadowOf(plain).getNextStartedActivity());
		JokeView fromNoti = jokeView(null, "true");
		fromNoti.onBackPressed();
		assertEquals(SplashScreen.class.getName(), nextStarted(fromNoti).getComponent().getClassName());
	}

	@Test
	public void urlActivityOpensTheUrlInABrowser() {
		signIn("ana@example.com");
		UrlNotificationActivity activity = launch(UrlNotificationActivity.class, new Intent().putExtra("url", "http://example.com/a"));
		Intent browser = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/a", browser.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void urlActivityWithoutAUserOpensTheSplashScreenFirst() {
		UrlNotificationActivity activity = launch(UrlNotificationActivity.class, new Intent().putExtra("url", "http://example.com/a"));
		List<String> started = new ArrayList<>();
		// Without a user, two activities are started: SplashScreen and the browser view. Their
		// order is not asserted, so each is recorded by its class name or, for the browser intent
		// that has no component, by its action.
		for (Intent next : new Intent[] { nextStarted(activity), nextStarted(activity) }) {
			started.add(next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
		}
		assertTrue(started.containsAll(List.of(SplashScreen.class.getName(), Intent.ACTION_VIEW)));
	}
}
