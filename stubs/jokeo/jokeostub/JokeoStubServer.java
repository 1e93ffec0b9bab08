/*
 * JokeoStubServer: a stand-in for the Jokeo web service, which cannot be had. It is an in-memory
 * HTTP server on loopback (127.0.0.1) for the tests and the app's start command. Every answer is
 * computed from its store of users, jokes, likes, reports, replies and uploaded pictures. The jokes
 * come from stubs/jokeo/jokes.json and the shipped pictures from stubs/jokeo/images/, both relative
 * to the working directory (the project root).
 */
package jokeostub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers each HTTP request from one in-memory Store: handle serves /images/ paths and
 * /jokes/<category> itself and passes every other path to route. Each handler returns a JSON
 * element that send writes with status 200; a Refusal becomes its own status with a {"message":
 * ...} body, and any other RuntimeException becomes a 500. Requests run on the cached pool's
 * daemon threads, so every read or change of the store synchronizes on it. Joke lists are cut into
 * pages of ten, and each imageUrl is built from url(), so it points back at this server. Tests
 * call addUser, reports and gender between requests.
 */
public final class JokeoStubServer {

	private static final Path DATA_DIR = Paths.get("stubs", "jokeo");
	private static final int PAGE_SIZE = 10;
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/** A refusal, answered with its status and {"message": ...}. */
	private static final class Refusal extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;

		Refusal(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private static final class User {
		final String id, email, password;
		String gender; // as the last registration gave it

		User(String id, String email, String password) {
			this.id = id;
			this.email = email;
			this.password = password;
		}
	}

	private static final class Reply {
		final String userId, text;

		Reply(String userId, String text) {
			this.userId = userId;
			this.text = text;
		}
	}

	private static final class Joke {
		final String id, title, text, image; // image: a file name under /images/, or null
		final boolean nsfw, post; // post: an uploaded picture
		int likes;
		final Set<String> likedBy = new HashSet<>();
		final List<Reply> replies = new ArrayList<>();

		Joke(String id, String title, String text, String image, boolean nsfw, int likes, boolean post) {
			this.id = id;
			this.title = title;
			this.text = text;
			this.image = image;
			this.nsfw = nsfw;
			this.likes = likes;
			this.post = post;
		}
	}

	/** Everything the server knows; every access holds its lock. */
	private static final class Store {
		final Map<String, User> usersById = new HashMap<>();
		final Map<String, User> usersByEmail = new HashMap<>(); // key: trimmed, lower-case email
		final List<Joke> jokes = new ArrayList<>(); // oldest first
		final Map<String, Joke> jokesById = new HashMap<>();
		final List<Joke> randomOrder = new ArrayList<>(); // shuffled at start, uploads appended
		final List<String> reports = new ArrayList<>(); // "userId:jokeId"
		final Map<String, byte[]> uploads = new HashMap<>(); // stored name -> picture bytes
		int postCount;
	}

	private static final class Part {
		final String filename;
		final byte[] data;

		Part(String filename, byte[] data) {
			this.filename = filename;
			this.data = data;
		}
	}

	private final Store store = new Store();
	private final HttpServer server;
	private final ExecutorService executor;

	private JokeoStubServer(HttpServer server, ExecutorService executor, List<Joke> jokes) {
		this.server = server;
		this.executor = executor;
		for (Joke joke : jokes) {
			store.jokes.add(joke);
			store.jokesById.put(joke.id, joke);
		}
		store.randomOrder.addAll(jokes);
		Collections.shuffle(store.randomOrder);
	}

	/** Loads stubs/jokeo/jokes.json and serves on 127.0.0.1 at the port (0: a free one). */
	public static JokeoStubServer start(int port) throws IOException {
		List<Joke> jokes = loadJokes(DATA_DIR.resolve("jokes.json"));
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "jokeo-stub");
			thread.setDaemon(true);
			return thread;
		});
		JokeoStubServer stub = new JokeoStubServer(http, executor, jokes);
		http.createContext("/", stub::handle);
		http.setExecutor(executor);
		http.start();
		return stub;
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** Registers an email user directly and returns its id; the email must be new. */
	public String addUser(String email, String password) {
		synchronized (store) {
			if (store.usersByEmail.containsKey(emailKey(email))) {
				throw new IllegalArgumentException("Already registered: " + email);
			}
			return newUser(email, password).id;
		}
	}

	/** The reports recorded so far, each as "userId:jokeId". */
	public List<String> reports() {
		synchronized (store) {
			return new ArrayList<>(store.reports);
		}
	}

	/** The gender that the user's last registration gave, or null. */
	public String gender(String userId) {
		synchronized (store) {
			return store.usersById.get(userId).gender;
		}
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		JokeoStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Jokeo stand-in at " + stub.url());
		Thread.currentThread().join(); // serve until the process is ended
	}

	// ---- HTTP ----

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = parseUrlEncoded(exchange.getRequestURI().getRawQuery());
			if (path.startsWith("/images/")) {
				expect(method, "GET");
				serveImage(exchange, path.substring("/images/".length()));
			} else if (path.startsWith("/jokes/") && path.indexOf('/', "/jokes/".length()) < 0) {
				expect(method, "GET");
				send(exchange, 200, jokes(path.substring("/jokes/".length()), page(query)));
			} else {
				send(exchange, 200, route(exchange, method, path, query));
			}
		} catch (Refusal refusal) {
			send(exchange, refusal.status, message(refusal.getMessage()));
		} catch (RuntimeException e) {
			send(exchange, 500, message("Stand-in error: " + e));
		} finally {
			exchange.close();
		}
	}

	private JsonElement route(HttpExchange exchange, String method, String path, Map<String, String> query)
			throws IOException, Refusal {
		Map<String, String> form;
		switch (path) {
		case "/search":
			expect(method, "GET");
			return search(query.get("q"), page(query));
		case "/joke":
			expect(method, "GET");
			return readJoke(query.get("id"));
		case "/upload":
			expect(method, "POST");
			return upload(exchange.getRequestHeaders().getFirst("Content-Type"), readBody(exchange));
		case "/user/register":
			return register(form(exchange).get("id"));
		case "/user/login":
			form = form(exchange);
			return login(form.get("email"), form.get("password"));
		case "/user/forgot":
			return forgot(form(exchange).get("email"));
		case "/like":
			form = form(exchange);
			return like(form.get("userId"), form.get("jokeId"));
		case "/report":
			form = form(exchange);
			return report(form.get("userId"), form.get("jokeId"));
		case "/reply":
			form = form(exchange);
			return reply(form.get("userId"), form.get("jokeId"), form.get("text"));
		default:
			throw new Refusal(404, "Not found.");
		}
	}

	/** The fields of a form POST. */
	private static Map<String, String> form(HttpExchange exchange) throws IOException, Refusal {
		expect(exchange.getRequestMethod(), "POST");
		return parseUrlEncoded(new String(readBody(exchange), StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
		byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
	}

	private static void expect(String method, String wanted) throws Refusal {
		if (!wanted.equals(method)) {
			throw new Refusal(405, "Use " + wanted + " here.");
		}
	}

	private static byte[] readBody(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** Parses a query string or form body (UTF-8); a missing one is empty. */
	private static Map<String, String> parseUrlEncoded(String raw) throws Refusal {
		Map<String, String> fields = new HashMap<>();
		if (raw == null || raw.isEmpty()) {
			return fields;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			try {
				fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			} catch (UnsupportedEncodingException | IllegalArgumentException e) {
				throw new Refusal(400, "Malformed form data.");
			}
		}
		return fields;
	}

	private static int page(Map<String, String> query) {
		try {
			return Math.max(1, Integer.parseInt(query.get("page")));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	private static JsonObject message(String message) {
		JsonObject object = new JsonObject();
		object.addProperty("message", message);
		return object;
	}

	private static JsonObject response(String message, String userId) {
		JsonObject object = message(message);
		object.addProperty("userId", userId);
		return object;
	}

	// ---- Users ----

	private JsonElement register(String id) throws Refusal {
		JsonObject fields = decodeId(id);
		String email = string(fields, "email");
		String password = string(fields, "password");
		String type = string(fields, "type");
		if (isBlank(email)) {
			throw new Refusal(400, "An email is required.");
		}
		synchronized (store) {
			User user = store.usersByEmail.get(emailKey(email));
			if ("EMAIL".equals(type)) {
				if (user != null) {
					throw new Refusal(409, "This email is already registered.");
				}
				if (isBlank(password)) {
					throw new Refusal(400, "A password is required.");
				}
				user = newUser(email, password);
			} else if ("GP".equals(type) || "FB".equals(type)) {
				if (user == null) {
					user = newUser(email, null);
				}
			} else {
				throw new Refusal(400, "Unknown account type.");
			}
			user.gender = string(fields, "gender");
			return response("Registered", user.id);
		}
	}

	private JsonElement login(String email, String password) throws Refusal {
		synchronized (store) {
			User user = email == null ? null : store.usersByEmail.get(emailKey(email));
			if (user == null || user.password == null || !user.password.equals(password)) {
				throw new Refusal(403, "Wrong email or password.");
			}
			return response("Logged in", user.id);
		}
	}

	private JsonElement forgot(String email) throws Refusal {
		synchronized (store) {
			User user = email == null ? null : store.usersByEmail.get(emailKey(email));
			if (user == null) {
				throw new Refusal(404, "No account for that email.");
			}
			return message("Password reset instructions were sent to " + user.email + ".");
		}
	}

	/** Adds a user; the caller holds the store's lock and has checked that the email is new. */
	private User newUser(String email, String password) {
		User user = new User("u" + (store.usersById.size() + 1), email.trim(), password);
		store.usersById.put(user.id, user);
		store.usersByEmail.put(emailKey(email), user);
		return user;
	}

	private static String emailKey(String email) {
		return email.trim().toLowerCase(Locale.ROOT);
	}

	// ---- Jokes ----

	private JsonElement jokes(String category, int page) throws Refusal {
		synchronized (store) {
			List<Joke> newest = newestFirst();
			switch (category) {
			case "latest":
				return page(newest, page);
			case "text":
				return page(filter(newest, joke -> joke.image == null), page);
			case "popular":
				Collections.sort(newest, (a, b) -> Integer.compare(b.likes, a.likes)); // stable: ties stay newest first
				return page(newest, page);
			case "random":
				return page(store.randomOrder, page);
			case "gif":
				return page(filter(newest, joke -> joke.image != null && joke.image.toLowerCase(Locale.ROOT).endsWith(".gif")), page);
			case "nsfw":
				return page(filter(newest, joke -> joke.nsfw), page);
			case "posts":
				return page(filter(newest, joke -> joke.post), page);
			default:
				throw new Refusal(404, "No such category.");
			}
		}
	}

	private JsonElement search(String query, int page) {
		if (isBlank(query)) {
			return new JsonArray();
		}
		String needle = query.trim().toLowerCase(Locale.ROOT);
		synchronized (store) {
			return page(filter(newestFirst(), joke -> joke.title.toLowerCase(Locale.ROOT).contains(needle)
					|| joke.text.toLowerCase(Locale.ROOT).contains(needle)), page);
		}
	}

	private JsonElement readJoke(String encId) throws Refusal {
		JsonObject fields = decodeId(encId);
		synchronized (store) {
			requireUser(string(fields, "userId"));
			return toJson(requireJoke(string(fields, "refid")));
		}
	}

	private JsonElement like(String userId, String jokeId) throws Refusal {
		synchronized (store) {
			User user = requireUser(userId);
			Joke joke = requireJoke(jokeId);
			if (!joke.likedBy.add(user.id)) {
				throw new Refusal(409, "You already liked this joke.");
			}
			joke.likes++;
			return toJson(joke);
		}
	}

	private JsonElement report(String userId, String jokeId) throws Refusal {
		synchronized (store) {
			User user = requireUser(userId);
			Joke joke = requireJoke(jokeId);
			store.reports.add(user.id + ":" + joke.id);
			return message("Report received.");
		}
	}

	private JsonElement reply(String userId, String jokeId, String text) throws Refusal {
		synchronized (store) {
			User user = requireUser(userId);
			Joke joke = requireJoke(jokeId);
			if (isBlank(text)) {
				throw new Refusal(400, "A reply needs some text.");
			}
			joke.replies.add(new Reply(user.id, text));
			return toJson(joke);
		}
	}

	private User requireUser(String userId) throws Refusal {
		User user = userId == null ? null : store.usersById.get(userId);
		if (user == null) {
			throw new Refusal(403, "Unknown user.");
		}
		return user;
	}

	private Joke requireJoke(String jokeId) throws Refusal {
		Joke joke = jokeId == null ? null : store.jokesById.get(jokeId);
		if (joke == null) {
			throw new Refusal(404, "No such joke.");
		}
		return joke;
	}

	private List<Joke> newestFirst() {
		List<Joke> jokes = new ArrayList<>(store.jokes);
		Collections.reverse(jokes);
		return jokes;
	}

	private static List<Joke> filter(List<Joke> jokes, Predicate<Joke> test) {
		List<Joke> kept = new ArrayList<>();
		for (Joke joke : jokes) {
			if (test.test(joke)) {
				kept.add(joke);
			}
		}
		return kept;
	}

	/** Page n (from 1) of ten; past the end it is empty. */
	private JsonArray page(List<Joke> jokes, int page) {
		JsonArray array = new JsonArray();
		long from = (page - 1L) * PAGE_SIZE;
		for (long i = from; i < Math.min(jokes.size(), from + PAGE_SIZE); i++) {
			array.add(toJson(jokes.get((int) i)));
		}
		return array;
	}

	private JsonObject toJson(Joke joke) {
		JsonObject object = new JsonObject();
		object.addProperty("id", joke.id);
		object.addProperty("title", joke.title);
		object.addProperty("text", joke.text);
		if (joke.image != null) {
			object.addProperty("imageUrl", url() + "/images/" + joke.image);
		}
		object.addProperty("likes", joke.likes);
		object.addProperty("replies", joke.replies.size());
		object.addProperty("nsfw", joke.nsfw);
		return object;
	}

	// ---- Pictures ----

	private JsonElement upload(String contentType, byte[] body) throws Refusal {
		Map<String, Part> parts = parseMultipart(contentType, body);
		String title = text(parts.get("title"));
		Part pic = parts.get("pic");
		synchronized (store) {
			User user = requireUser(text(parts.get("userId")));
			if (isBlank(title)) {
				throw new Refusal(400, "A title is required.");
			}
			if (pic == null || pic.data.length == 0) {
				throw new Refusal(400, "A picture is required.");
			}
			String id;
			do {
				id = "p" + ++store.postCount;
			} while (store.jokesById.containsKey(id));
			String name = id + extension(pic.filename);
			store.uploads.put(name, pic.data);
			Joke post = new Joke(id, title, "", name, "1".equals(orEmpty(text(parts.get("nsfw"))).trim()), 0, true);
			store.jokes.add(post);
			store.jokesById.put(id, post);
			store.randomOrder.add(post);
			return response("Your picture was uploaded.", user.id);
		}
	}

	private void serveImage(HttpExchange exchange, String name) throws IOException, Refusal {
		byte[] bytes;
		synchronized (store) {
			bytes = store.uploads.get(name);
		}
		if (bytes == null && name.matches("[A-Za-z0-9][A-Za-z0-9._-]*")) {
			Path file = DATA_DIR.resolve("images").resolve(name);
			if (Files.isRegularFile(file)) {
				bytes = Files.readAllBytes(file);
			}
		}
		if (bytes == null) {
			throw new Refusal(404, "No such image.");
		}
		String lower = name.toLowerCase(Locale.ROOT);
		String type = lower.endsWith(".gif") ? "image/gif" : lower.endsWith(".png") ? "image/png"
				: lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
	}

	/** The parts of a multipart/form-data body by name. */
	private static Map<String, Part> parseMultipart(String contentType, byte[] body) throws Refusal {
		String boundary = contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")
				? null : headerParam(contentType, "boundary");
		if (isBlank(boundary)) {
			throw new Refusal(400, "Expected a multipart/form-data upload.");
		}
		// With a CRLF in front of the body, every delimiter reads "\r\n--boundary".
		byte[] data = new byte[body.length + 2];
		data[0] = '\r';
		data[1] = '\n';
		System.arraycopy(body, 0, data, 2, body.length);
		byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headersEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		Map<String, Part> parts = new HashMap<>();
		int at = indexOf(data, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length;
			if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
				break; // the closing delimiter
			}
			int headerEnd = indexOf(data, headersEnd, start);
			int next = headerEnd < 0 ? -1 : indexOf(data, delimiter, headerEnd + 4);
			if (next < 0) {
				break;
			}
			String disposition = null;
			for (String line : new String(data, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
				if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
					disposition = line;
				}
			}
			String name = disposition == null ? null : headerParam(disposition, "name");
			if (name != null) {
				parts.put(name, new Part(headerParam(disposition, "filename"), Arrays.copyOfRange(data, headerEnd + 4, next)));
			}
			at = next;
		}
		return parts;
	}

	/** A parameter of a header value, such as name="pic" or boundary=abc; null if absent. */
	private static String headerParam(String header, String param) {
		Matcher matcher = Pattern.compile("(?:^|;)\\s*" + param + "\\s*=\\s*(?:\"([^\"]*)\"|([^;\\s]*))",
				Pattern.CASE_INSENSITIVE).matcher(header);
		return !matcher.find() ? null : matcher.group(1) != null ? matcher.group(1) : matcher.group(2);
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static String text(Part part) {
		return part == null ? null : new String(part.data, StandardCharsets.UTF_8);
	}

	/** The file name's extension, dot included, if it is a plain one; else "". */
	private static String extension(String filename) {
		int dot = filename == null ? -1 : filename.lastIndexOf('.');
		String extension = dot < 0 ? "" : filename.substring(dot);
		return extension.matches("\\.[A-Za-z0-9]{1,5}") ? extension : "";
	}

	// ---- Data ----

	private static List<Joke> loadJokes(Path file) throws IOException {
		List<Joke> jokes = new ArrayList<>();
		try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			for (JsonElement element : new JsonParser().parse(reader).getAsJsonArray()) {
				JsonObject object = element.getAsJsonObject();
				String id = string(object, "id");
				if (id == null) {
					throw new IOException(file + ": a joke without an id");
				}
				JsonElement nsfw = object.get("nsfw");
				JsonElement likes = object.get("likes");
				jokes.add(new Joke(id, orEmpty(string(object, "title")), orEmpty(string(object, "text")),
						string(object, "image"), nsfw != null && nsfw.getAsBoolean(), likes == null ? 0 : likes.getAsInt(), false));
			}
		} catch (RuntimeException e) {
			throw new IOException(file + ": " + e.getMessage(), e);
		}
		return jokes;
	}

	/** The JSON object that a URL-safe Base64 id (padding optional) encodes. */
	private static JsonObject decodeId(String id) throws Refusal {
		if (id != null) {
			try {
				JsonElement element = new JsonParser().parse(new String(Base64.getUrlDecoder().decode(id.trim()), StandardCharsets.UTF_8));
				if (element.isJsonObject()) {
					return element.getAsJsonObject();
				}
			} catch (RuntimeException e) {
				// Not Base64 or not JSON: refused below.
			}
		}
		throw new Refusal(400, "The id could not be read.");
	}

	/** A string field of a JSON object; null when absent, null or not a plain value. */
	private static String string(JsonObject object, String field) {
		JsonElement element = object.get(field);
		return element == null || !element.isJsonPrimitive() ? null : element.getAsString();
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().isEmpty();
	}
}
