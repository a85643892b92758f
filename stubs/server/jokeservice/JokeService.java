/*
 * Stand-in for the app's web service: a small working replacement on the JDK's HTTP server with
 * in-memory state, seeded from stubs/server/seed.tsv and the pictures in stubs/server/images/
 * (paths relative to the working directory, the project root). It answers the calls of
 * com.dallerel.kannada.service.JokeoService under <endpoint()>/<path> (see shared/CONTRACT.md)
 * and serves every stored picture at /<folder>/<file> and /<folder>/f/<file> whatever the host,
 * so the app's image URLs reach it through the JVM's proxy settings.
 *
 * Tests and the start use shared() (one running instance per JVM on a free loopback port),
 * endpoint(), port(), reset() and the state accessors; main(port) runs it alone.
 */
package jokeservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class JokeService {

	/** The path under which the app's calls arrive; endpoint() ends with it. */
	public static final String BASE_PATH = "/rJokeoAppService";
	/** The app always sends this language code. */
	public static final String LANGUAGE = "100008";

	static final String LOOPBACK = "127.0.0.1";
	static final Path DATA_DIR = Path.of("stubs", "server");
	static final Path SEED_FILE = DATA_DIR.resolve("seed.tsv");
	static final Path IMAGES_DIR = DATA_DIR.resolve("images");

	/** Host and folder of the URLs given to uploaded profile pictures. */
	static final String PICTURE_URL = "http://content.example/images2/";
	/** Shown in a notification when the user who acted has no picture. */
	static final String DEFAULT_USER_PICTURE = "user.png";

	// ---------------------------------------------------------------- state records

	/** A device as registered by registerDevice (decrypted fields) and its GCM id. */
	public static final class Device {
		public final String id;
		public final String hardwareId;
		public final String country;
		public final String emulator;
		public final String timeZone;
		public final String model;
		public final String androidVersion;
		public final String emails;
		public final String androidId;
		public final String accounts;
		public final String language;
		public String gcmId;

		Device(String id, String[] fields, String hardwareId) {
			this.id = id;
			this.hardwareId = hardwareId;
			country = fields[1];
			emulator = fields[2];
			timeZone = fields[3];
			model = fields[4];
			androidVersion = fields[5];
			emails = fields[6];
			androidId = fields[7];
			accounts = fields[8];
			language = fields[9];
		}
	}

	/**
	 * A user as registered (decrypted fields as sent; "non" where the app sent none), with the
	 * settings and notification settings the app can change and the profile picture.
	 */
	public static final class User {
		public final String id;
		public final String email;
		public final String password;
		public final String regType;
		public final String timeZone;
		public final String referrer;
		public final String about;
		public final String firstName;
		public final String lastName;
		public final String birthday;
		/** The gender text sent at registration ("M", "F", ... or "-1"). */
		public final String genderText;
		public final String socialId;
		/** The server device id sent at registration. */
		public final String deviceId;
		public String name;
		/** The picture URL ("non" = none): sent at registration or set by a picture upload. */
		public String link;
		/** The uploaded profile picture, null when there is none. */
		public Upload picture;
		/** getSettings' showNSFW: 0 shows NSFW, 1 hides it. */
		public int showNsfw = 1;
		/** 0 none, 1 female, 2 male, 3 other. */
		public int gender;
		/** A code of util/CountryCodes, 0 for none. */
		public int country;
		public String notifyLikes = "1";
		public String notifyComments = "1";
		public String products = "1";

		User(String id, String email, String password, String regType, String timeZone, String referrer, String about,
				String firstName, String lastName, String birthday, String genderText, String socialId, String deviceId,
				String name, String link) {
			this.id = id;
			this.email = email;
			this.password = password;
			this.regType = regType;
			this.timeZone = timeZone;
			this.referrer = referrer;
			this.about = about;
			this.firstName = firstName;
			this.lastName = lastName;
			this.birthday = birthday;
			this.genderText = genderText;
			this.socialId = socialId;
			this.deviceId = deviceId;
			this.name = name;
			this.link = link;
		}
	}

	/** A joke: kind "text", "image" (still) or "gif"; image jokes have a file in a folder (mark). */
	public static final class Joke {
		public final int id;
		public final String authorId;
		public final String kind;
		public final boolean nsfw;
		public final String title;
		public final String text;
		public final String file;
		public final String mark;
		public final String language;
		public final long created;
		public int likes;
		/** Replies made directly to the joke. */
		public int replies;

		Joke(int id, String authorId, String kind, boolean nsfw, String title, String text, String file, String mark,
				String language, long created, int likes) {
			this.id = id;
			this.authorId = authorId;
			this.kind = kind;
			this.nsfw = nsfw;
			this.title = title;
			this.text = text;
			this.file = file;
			this.mark = mark;
			this.language = language;
			this.created = created;
			this.likes = likes;
		}
	}

	/** A user's like of a joke. */
	public static final class Like {
		public final String userId;
		public final int jokeId;

		Like(String userId, int jokeId) {
			this.userId = userId;
			this.jokeId = jokeId;
		}
	}

	/** A reply: type 0 to a joke, 1 to another reply (refId is the joke or reply id). */
	public static final class Reply {
		public final int id;
		public final int type;
		public final int refId;
		/** The joke the thread belongs to. */
		public final int jokeId;
		public final String authorId;
		public final String text;
		public final long created;
		public int likes;
		/** Replies made directly to this reply. */
		public int replies;

		Reply(int id, int type, int refId, int jokeId, String authorId, String text, long created) {
			this.id = id;
			this.type = type;
			this.refId = refId;
			this.jokeId = jokeId;
			this.authorId = authorId;
			this.text = text;
			this.created = created;
		}
	}

	/** A user's like of a reply. */
	public static final class ReplyLike {
		public final String userId;
		public final int replyId;

		ReplyLike(String userId, int replyId) {
			this.userId = userId;
			this.replyId = replyId;
		}
	}

	/** A report about a joke, as sent. */
	public static final class Report {
		public final String userId;
		public final String type;
		public final String text;
		public final String ip;
		public final String rojr;
		public final String jokeId;

		Report(String userId, String type, String text, String ip, String rojr, String jokeId) {
			this.userId = userId;
			this.type = type;
			this.text = text;
			this.ip = ip;
			this.rojr = rojr;
			this.jokeId = jokeId;
		}
	}

	/** Feedback as sent; file is the picture of feedback4mRating, else null. */
	public static final class Feedback {
		public final String userId;
		public final String type;
		public final String text;
		public final String email;
		public final String ip;
		public final Upload file;

		Feedback(String userId, String type, String text, String email, String ip, Upload file) {
			this.userId = userId;
			this.type = type;
			this.text = text;
			this.email = email;
			this.ip = ip;
			this.file = file;
		}
	}

	/** An alert for a user; replyType/refId say what JokeView opens (0: the joke refId). */
	public static final class Notification {
		public final int id;
		public final String userId;
		public final String actorId;
		public final String text;
		public final String replyType;
		public final String refId;
		public final long created;
		public boolean read;

		Notification(int id, String userId, String actorId, String text, String replyType, String refId, long created) {
			this.id = id;
			this.userId = userId;
			this.actorId = actorId;
			this.text = text;
			this.replyType = replyType;
			this.refId = refId;
			this.created = created;
		}
	}

	/** A pingServer call. */
	public static final class Ping {
		public final String userId;
		public final String deviceId;
		public final long time;

		Ping(String userId, String deviceId, long time) {
			this.userId = userId;
			this.deviceId = deviceId;
			this.time = time;
		}
	}

	/** A stored file: a seeded picture or an upload (its name as sent in originalName). */
	public static final class Upload {
		public final String name;
		public final String originalName;
		public final String contentType;
		public final byte[] data;

		Upload(String name, String originalName, String contentType, byte[] data) {
			this.name = name;
			this.originalName = originalName;
			this.contentType = contentType;
			this.data = data;
		}
	}

	// ---------------------------------------------------------------- instance

	private static JokeService shared;

	private final HttpServer server;
	private final Keys keys;

	private final Map<String, Device> devices = new LinkedHashMap<String, Device>();
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<Integer, Joke> jokes = new LinkedHashMap<Integer, Joke>();
	private final List<Like> likes = new ArrayList<Like>();
	private final Map<Integer, Reply> replies = new LinkedHashMap<Integer, Reply>();
	private final List<ReplyLike> replyLikes = new ArrayList<ReplyLike>();
	private final List<Report> reports = new ArrayList<Report>();
	private final List<Feedback> feedback = new ArrayList<Feedback>();
	private final List<Notification> notifications = new ArrayList<Notification>();
	private final List<Ping> pings = new ArrayList<Ping>();
	private final List<String> passwordMails = new ArrayList<String>();
	private final Map<String, Upload> files = new ConcurrentHashMap<String, Upload>();

	private int nextDeviceId;
	private int nextUserId;
	private int nextJokeId;
	private int nextReplyId;
	private int nextNotificationId;
	private int nextUploadId;

	private JokeService(InetSocketAddress address) throws IOException {
		keys = new Keys(Keys.STRINGS_XML);
		seed();
		server = HttpServer.create(address, 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "jokeservice");
			thread.setDaemon(true);
			return thread;
		}));
		server.start();
	}

	/** The one running instance of this JVM, started on a free loopback port at the first call. */
	public static synchronized JokeService shared() {
		if (shared == null) {
			try {
				shared = new JokeService(new InetSocketAddress(LOOPBACK, 0));
			} catch (IOException e) {
				throw new IllegalStateException("jokeservice: cannot start: " + e, e);
			}
		}
		return shared;
	}

	/** Runs the service alone on 127.0.0.1 and the port given (default 8080). */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		JokeService service = new JokeService(new InetSocketAddress(LOOPBACK, port));
		System.out.println("jokeservice: " + service.endpoint() + " (pictures through the proxy 127.0.0.1:" + service.port() + ")");
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** http://127.0.0.1:PORT/rJokeoAppService, the base the app's paths come after. */
	public String endpoint() {
		return "http://127.0.0.1:" + port() + BASE_PATH;
	}

	/** Drops all state and seeds it again from the data file and the pictures. */
	public synchronized void reset() {
		seed();
	}

	// ---------------------------------------------------------------- state for tests

	public synchronized List<Device> devices() {
		return new ArrayList<Device>(devices.values());
	}

	public synchronized Device device(String id) {
		return devices.get(id);
	}

	public synchronized List<User> users() {
		return new ArrayList<User>(users.values());
	}

	/** The user with that id (the one token the app sends as user id and encrypted user id). */
	public synchronized User user(String id) {
		return id == null ? null : users.get(id);
	}

	public synchronized User userByEmail(String email) {
		for (User user : users.values()) {
			if (user.email.equalsIgnoreCase(email)) {
				return user;
			}
		}
		return null;
	}

	/** All jokes, oldest first (seeded ones, then the ones the app sent). */
	public synchronized List<Joke> jokes() {
		return new ArrayList<Joke>(jokes.values());
	}

	public synchronized Joke joke(int id) {
		return jokes.get(id);
	}

	public synchronized List<Like> likes() {
		return new ArrayList<Like>(likes);
	}

	public synchronized boolean likes(String userId, int jokeId) {
		return findLike(userId, jokeId) != null;
	}

	/** All replies, oldest first. */
	public synchronized List<Reply> replies() {
		return new ArrayList<Reply>(replies.values());
	}

	public synchronized Reply reply(int id) {
		return replies.get(id);
	}

	public synchronized List<ReplyLike> replyLikes() {
		return new ArrayList<ReplyLike>(replyLikes);
	}

	public synchronized List<Report> reports() {
		return new ArrayList<Report>(reports);
	}

	public synchronized List<Feedback> feedback() {
		return new ArrayList<Feedback>(feedback);
	}

	/** All notifications, oldest first. */
	public synchronized List<Notification> notifications() {
		return new ArrayList<Notification>(notifications);
	}

	public synchronized List<Notification> notifications(String userId) {
		List<Notification> list = new ArrayList<Notification>();
		for (Notification notification : notifications) {
			if (notification.userId.equals(userId)) {
				list.add(notification);
			}
		}
		return list;
	}

	public synchronized List<Ping> pings() {
		return new ArrayList<Ping>(pings);
	}

	/** The emails a forgotten password was sent to. */
	public synchronized List<String> passwordMails() {
		return new ArrayList<String>(passwordMails);
	}

	/** A stored picture by file name (seeded or uploaded), or null. */
	public Upload file(String name) {
		return files.get(name);
	}

	// ---------------------------------------------------------------- seeding

	private void seed() {
		devices.clear();
		users.clear();
		jokes.clear();
		likes.clear();
		replies.clear();
		replyLikes.clear();
		reports.clear();
		feedback.clear();
		notifications.clear();
		pings.clear();
		passwordMails.clear();
		files.clear();
		nextDeviceId = 5001;
		nextUserId = 1;
		nextJokeId = 1;
		nextReplyId = 1;
		nextNotificationId = 1;
		nextUploadId = 1;

		if (!Files.isDirectory(IMAGES_DIR) || !Files.isRegularFile(SEED_FILE)) {
			throw new IllegalStateException("jokeservice: the seed data " + SEED_FILE.toAbsolutePath() + " and "
					+ IMAGES_DIR.toAbsolutePath() + " are missing; start the server from the project root");
		}
		try (DirectoryStream<Path> images = Files.newDirectoryStream(IMAGES_DIR)) {
			for (Path image : images) {
				String name = image.getFileName().toString();
				byte[] data = Files.readAllBytes(image);
				files.put(name, new Upload(name, name, contentType(data, name), data));
			}
			List<String> lines = Files.readAllLines(SEED_FILE, StandardCharsets.UTF_8);
			List<String[]> jokeRows = new ArrayList<String[]>();
			List<String[]> actions = new ArrayList<String[]>();
			for (String line : lines) {
				if (line.isBlank() || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\t", -1);
				for (int i = 0; i < f.length; i++) {
					if ("-".equals(f[i])) {
						f[i] = "";
					}
				}
				switch (f[0]) {
				case "user":
					seedUser(f);
					break;
				case "joke":
					jokeRows.add(f);
					break;
				default:
					actions.add(f);
				}
			}
			// seeded jokes were posted an hour apart, the highest id last
			int newest = 0;
			for (String[] f : jokeRows) {
				newest = Math.max(newest, Integer.parseInt(f[1]));
			}
			long now = System.currentTimeMillis();
			for (String[] f : jokeRows) {
				int id = Integer.parseInt(f[1]);
				String file = null;
				String mark = null;
				if (!f[8].isEmpty()) {
					mark = f[8].substring(0, f[8].indexOf('/'));
					file = f[8].substring(f[8].indexOf('/') + 1);
				}
				jokes.put(id, new Joke(id, f[2], f[3], "1".equals(f[4]), f[6], f[7].replace("\\n", "\n"), file, mark, LANGUAGE,
						now - (newest - id + 1) * 3600000L, Integer.parseInt(f[5])));
				nextJokeId = Math.max(nextJokeId, id + 1);
			}
			for (String[] f : actions) {
				switch (f[0]) {
				case "like":
					like(users.get(f[1]), jokes.get(Integer.parseInt(f[2])));
					break;
				case "reply":
					nextReplyId = Integer.parseInt(f[1]);
					addReply(users.get(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4]), f[5]);
					break;
				default:
					throw new IllegalStateException("jokeservice: unknown line in " + SEED_FILE + ": " + String.join(" ", f));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("jokeservice: cannot read the seed data: " + e, e);
		}
	}

	private void seedUser(String[] f) {
		// user id email password name gender country showNsfw
		User user = new User(f[1], f[2], f[3], "seed", "non", "non", "non", "non", "non", "non", "-1", "non", "non", f[4], "non");
		user.gender = Integer.parseInt(f[5]);
		user.country = Integer.parseInt(f[6]);
		user.showNsfw = Integer.parseInt(f[7]);
		users.put(user.id, user);
		nextUserId = Math.max(nextUserId, Integer.parseInt(user.id) + 1);
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = exchange.getRequestBody().readAllBytes();
			if (path != null && path.startsWith(BASE_PATH + "/")) {
				Map<String, String> params = Forms.urlEncoded(exchange.getRequestURI().getRawQuery());
				Map<String, Forms.Part> parts = new LinkedHashMap<String, Forms.Part>();
				String type = exchange.getRequestHeaders().getFirst("Content-Type");
				String lowerType = type == null ? "" : type.toLowerCase(Locale.ROOT);
				if (lowerType.startsWith("multipart/form-data")) {
					parts = Forms.multipart(body, type);
					for (Forms.Part part : parts.values()) {
						if (part.fileName == null) {
							params.put(part.name, part.text());
						}
					}
				} else if (lowerType.startsWith("application/x-www-form-urlencoded")) {
					params.putAll(Forms.urlEncoded(new String(body, StandardCharsets.ISO_8859_1)));
				}
				Object answer;
				synchronized (this) {
					answer = answer(path.substring(BASE_PATH.length() + 1), params, parts);
				}
				if (answer == null) {
					send(exchange, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, 200, "application/json; charset=UTF-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
				}
			} else {
				Upload picture = picture(path);
				if (picture == null) {
					send(exchange, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, 200, picture.contentType, picture.data);
				}
			}
		} catch (RuntimeException e) {
			send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}

	/** /<folder>/<file> or /<folder>/f/<file> of a stored picture, else null. */
	private Upload picture(String path) {
		if (path == null) {
			return null;
		}
		String[] segments = path.substring(1).split("/", -1);
		if (segments.length == 2 && !segments[0].isEmpty()
				|| segments.length == 3 && !segments[0].isEmpty() && "f".equals(segments[1])) {
			return files.get(segments[segments.length - 1]);
		}
		return null;
	}

	/** The JSON answer of a call, or null for a path the app does not call. */
	private Object answer(String call, Map<String, String> p, Map<String, Forms.Part> parts) {
		switch (call) {
		case "registerrrrdevice":
			return registerDevice(p);
		case "registerrrr_userr":
			return registerUser(p);
		case "login__user_service":
			return login(p);
		case "forgotpassword":
			return forgotPassword(p);
		case "p_service":
			pings.add(new Ping(p.get("id"), p.get("d_id"), System.currentTimeMillis()));
			return Json.object("sc", "Y");
		case "g__u_l_n_a":
			return Json.object("non", "N", "adsList", adsList());
		case "updateGCM":
			return storeGcmId(p);
		case "read__joke_4lang_n_type_service":
			return readJokesForLanguageAndType(p);
		case "read__joke_service_f_s":
			return readJokesForRandom(p);
		case "read__joke_p_u_service1":
			return readJokesPostedByUser(p);
		case "read_ul_joke_service1":
			return readJokesLikedByUser(p);
		case "read__joke_4search_string_b_service":
			return readJokesForSearch(p);
		case "get__joke_d_service":
			return readJoke(p);
		case "user___liked__joke":
			return success(like(user(p.get("usr")), joke(p.get("jid"))));
		case "user___un___liked__joke":
			return success(unlike(user(p.get("usr")), joke(p.get("jid"))));
		case "read__reply_service":
			return readReplies(p);
		case "save_r__serv":
			return saveComment(p);
		case "user___removed__reply":
			return success(deleteReply(user(p.get("usr")), reply(p.get("rid"))));
		case "user___liked__reply":
			return success(likeReply(user(p.get("usr")), reply(p.get("rid"))));
		case "user___un__liked__reply":
			return success(unlikeReply(user(p.get("usr")), reply(p.get("rid"))));
		case "rrrree_port_":
			reports.add(new Report(p.get("id"), p.get("rtype"), p.get("text"), p.get("ip"), p.get("rojr"), p.get("roi")));
			return Json.object("sc", "Y");
		case "ffeedback__bback___":
			return feedback(p, null);
		case "ffeedback__bback__4m_r":
			return feedback(p, upload(parts.get("ffile"), "feedback-" + nextUploadId++));
		case "get_ua_c_service1":
			return alertsCount(p);
		case "read__a_service1":
			return readNotifications(p);
		case "get_up_c_service_f_l":
			return profileCounts(p);
		case "write__ul_file__service":
			return uploadProfilePic(p, parts);
		case "remove_profile_pic":
			return removeProfilePic(p);
		case "get_settings":
			return getSettings(p);
		case "update_settings":
			return changeSettings(p);
		case "notification___new_notification":
			return stopNotifications(p);
		case "write__joke_service":
			return sendTextJoke(p);
		case "write__joke_file__service":
			return uploadFunnyPic(p, parts);
		default:
			return null;
		}
	}

	// ---------------------------------------------------------------- devices, users

	private Object registerDevice(Map<String, String> p) {
		String[] f = keys.fields("registration_empty_password", p.get("id"), 10);
		String hardwareId = f == null ? null : keys.decrypt("registration_invalid_user_name", f[0]);
		if (hardwareId == null) {
			return Json.object("error", "Device registration failed.");
		}
		Device device = new Device(String.valueOf(nextDeviceId++), f, hardwareId);
		devices.put(device.id, device);
		return Json.object("deviceId", device.id);
	}

	private Object storeGcmId(Map<String, String> p) {
		Device device = devices.get(p.get("id"));
		String gcmId = p.get("gcmid");
		if (device == null || gcmId == null || gcmId.isEmpty()) {
			return Json.object("updated", "N");
		}
		device.gcmId = gcmId;
		return Json.object("updated", "Y");
	}

	private Object registerUser(Map<String, String> p) {
		// timeZone, E(password), userName, E(email), referrer, regType, about, first name, last name,
		// birthday, gender, social id, server device id, link
		String[] f = keys.fields("registration_empty_password", p.get("id"), 14);
		String password = f == null ? null : keys.decrypt("registration_inavalid_password", f[1]);
		String email = f == null ? null : keys.decrypt("registration_invalid_email", f[3]);
		if (password == null || email == null) {
			return Json.object("error", "Registration failed.");
		}
		email = email.trim().toLowerCase(Locale.ROOT);
		if (email.isEmpty() || "non".equals(email) || "null".equals(email)) {
			return Json.object("error", "Invalid email.");
		}
		User user = userByEmail(email);
		if (user != null) {
			if (!user.password.equals(password)) {
				return Json.object("error", "This email is already registered.");
			}
		} else {
			user = new User(String.valueOf(nextUserId++), email, password, f[5], f[0], f[4], f[6], f[7], f[8], f[9], f[10],
					f[11], f[12], f[2], f[13]);
			user.gender = genderCode(f[10]);
			users.put(user.id, user);
		}
		Map<String, Object> answer = Json.object("userId", user.id, "adsList", adsList());
		answer.putAll(notifySettings(user));
		return answer;
	}

	private Object login(Map<String, String> p) {
		// email, password, registration payload, login type
		String[] f = keys.fields("invalid_login_msg", p.get("encId"), 4);
		User user = f == null ? null : userByEmail(f[0].trim());
		if (user == null || !user.password.equals(f[1])) {
			return Json.object("invalid", "Y");
		}
		Map<String, Object> answer = Json.object("id", user.id, "userId", user.id, "name", user.name, "link", user.link);
		answer.putAll(notifySettings(user));
		answer.put("adsList", adsList());
		return answer;
	}

	private Object forgotPassword(Map<String, String> p) {
		String email = p.get("email");
		if (email == null || userByEmail(email.trim()) == null) {
			return Json.object("invalid.email", true);
		}
		passwordMails.add(userByEmail(email.trim()).email);
		return Json.object("sent", true);
	}

	private Map<String, Object> notifySettings(User user) {
		return Json.object("notify_likes", user.notifyLikes, "notify_comments", user.notifyComments, "dallerel_products",
				user.products, "show_nsfw", String.valueOf(user.showNsfw));
	}

	/** [[key, unit], ...]: the ad keys are the texts of the app's doj_* strings. */
	private List<Object> adsList() {
		List<Object> list = new ArrayList<Object>();
		List<String> adKeys = keys.adKeys();
		for (int i = 0; i < adKeys.size(); i++) {
			list.add(new Object[] { adKeys.get(i), String.format("ca-app-pub-0000000000000000/%010d", i + 1) });
		}
		return list;
	}

	private static int genderCode(String text) {
		String gender = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
		// Facebook sign-ups send M or F; Google+ ones the Person.getGender() code (0 male, 1 female, 2 other)
		if ("m".equals(gender) || "male".equals(gender) || "0".equals(gender)) {
			return 2;
		}
		if ("f".equals(gender) || "female".equals(gender) || "1".equals(gender)) {
			return 1;
		}
		return gender.isEmpty() || "-1".equals(gender) || "non".equals(gender) || "null".equals(gender) ? 0 : 3;
	}

	private Object getSettings(Map<String, String> p) {
		User user = user(p.get("id"));
		if (user == null) {
			return Json.object("error", "Invalid user.");
		}
		return Json.object("showNSFW", user.showNsfw, "name", displayable(user.name) ? user.name : null, "gender",
				user.gender, "country", user.country);
	}

	private Object changeSettings(Map<String, String> p) {
		// user id, showNsfw, name, gender, country
		String[] f = keys.fields("invalid_settings", p.get("id"), 5);
		User user = f == null ? null : user(f[0]);
		if (user == null) {
			return Json.object("updated", "N");
		}
		try {
			int showNsfw = Integer.parseInt(f[1].trim());
			int gender = Integer.parseInt(f[3].trim());
			int country = Integer.parseInt(f[4].trim());
			user.showNsfw = showNsfw;
			user.name = f[2].trim();
			user.gender = gender;
			user.country = country;
		} catch (NumberFormatException e) {
			return Json.object("updated", "N");
		}
		return Json.object("updated", "Y");
	}

	private Object stopNotifications(Map<String, String> p) {
		// user id, notify likes, notify comments, products, showNsfw
		String[] f = keys.fields("invalid_settings", p.get("id"), 5);
		User user = f == null ? null : user(f[0]);
		if (user == null) {
			return Json.object("sc", "N");
		}
		user.notifyLikes = f[1];
		user.notifyComments = f[2];
		user.products = f[3];
		try {
			user.showNsfw = Integer.parseInt(f[4].trim());
		} catch (NumberFormatException e) {
			// the NSFW setting stays as it is
		}
		return Json.object("sc", "Y");
	}

	private Object uploadProfilePic(Map<String, String> p, Map<String, Forms.Part> parts) {
		User user = user(p.get("userid")) != null ? user(p.get("userid")) : user(p.get("id"));
		Forms.Part part = parts.get("ufile");
		if (user == null || part == null || part.data.length == 0) {
			return Json.object("write", "F");
		}
		if (user.picture != null) {
			files.remove(user.picture.name);
		}
		user.picture = upload(part, "u" + user.id + "-" + nextUploadId++);
		files.put(user.picture.name, user.picture);
		user.link = PICTURE_URL + user.picture.name;
		return Json.object("write", "S", "lurl", user.link);
	}

	private Object removeProfilePic(Map<String, String> p) {
		User user = user(p.get("id"));
		if (user == null) {
			return Json.object("sc", "N");
		}
		if (user.picture != null) {
			files.remove(user.picture.name);
		}
		user.picture = null;
		user.link = "non";
		return Json.object("sc", "Y");
	}

	private Object feedback(Map<String, String> p, Upload file) {
		if (user(p.get("id")) == null) {
			return Json.object("user", "invalid");
		}
		feedback.add(new Feedback(p.get("id"), p.get("feedType"), p.get("text"), p.get("email"), p.get("ip"), file));
		return Json.object("sc", "Y");
	}

	private Object profileCounts(Map<String, String> p) {
		User user = user(p.get("id"));
		int posts = 0;
		int favorites = 0;
		if (user != null) {
			for (Joke joke : jokes.values()) {
				if (joke.authorId.equals(user.id)) {
					posts++;
				}
			}
			for (Like like : likes) {
				if (like.userId.equals(user.id)) {
					favorites++;
				}
			}
		}
		return Json.object("posts", posts, "favorites", favorites);
	}

	// ---------------------------------------------------------------- jokes

	private Object readJokesForLanguageAndType(Map<String, String> p) {
		// user id, language, encrypted user id, from, to, tab type, joke type, nsfw
		String[] f = keys.fields("jokes_type", p.get("encId"), 8);
		if (f == null) {
			return non();
		}
		String tabType = f[5].trim();
		String jokeType = f[6].trim();
		boolean nsfw = "1".equals(f[7].trim());
		List<Joke> list = new ArrayList<Joke>();
		for (Joke joke : jokes.values()) {
			if (joke.nsfw == nsfw && ("0".equals(jokeType) ? "text".equals(joke.kind)
					: "1".equals(jokeType) ? "gif".equals(joke.kind) : true)) {
				list.add(joke);
			}
		}
		list.sort(newestFirst());
		if ("1".equals(tabType)) {
			list.sort(Comparator.comparingInt((Joke joke) -> joke.likes).reversed().thenComparing(newestFirst()));
		}
		return page(list, f[3], f[4], viewer(f[0], f[2]));
	}

	private Object readJokesForRandom(Map<String, String> p) {
		// user id, language, encrypted user id, from, to, t
		String[] f = keys.fields("please_wait_1", p.get("encId"), 6);
		if (f == null) {
			return non();
		}
		User viewer = viewer(f[0], f[2]);
		List<Joke> list = new ArrayList<Joke>(jokes.values());
		// one order per user, so the pages follow on
		Collections.shuffle(list, new Random(viewer == null ? 0 : viewer.id.hashCode()));
		return page(list, f[3], f[4], viewer);
	}

	private Object readJokesPostedByUser(Map<String, String> p) {
		String[] f = keys.fields("loading_jokes", p.get("encId"), 6);
		User viewer = f == null ? null : viewer(f[0], f[2]);
		if (viewer == null) {
			return non();
		}
		List<Joke> list = new ArrayList<Joke>();
		for (Joke joke : jokes.values()) {
			if (joke.authorId.equals(viewer.id)) {
				list.add(joke);
			}
		}
		list.sort(newestFirst());
		return page(list, f[3], f[4], viewer);
	}

	private Object readJokesLikedByUser(Map<String, String> p) {
		String[] f = keys.fields("please_wait_1_error", p.get("encId"), 6);
		User viewer = f == null ? null : viewer(f[0], f[2]);
		if (viewer == null) {
			return non();
		}
		List<Joke> list = new ArrayList<Joke>();
		for (int i = likes.size() - 1; i >= 0; i--) {
			if (likes.get(i).userId.equals(viewer.id) && jokes.containsKey(likes.get(i).jokeId)) {
				list.add(jokes.get(likes.get(i).jokeId));
			}
		}
		return page(list, f[3], f[4], viewer);
	}

	private Object readJokesForSearch(Map<String, String> p) {
		// user id, language, encrypted user id, from, to, 0, query
		String[] f = keys.fields("search_hint", p.get("encId"), 7);
		String query = f == null ? "" : f[6].trim().toLowerCase(Locale.ROOT);
		if (query.isEmpty()) {
			return non();
		}
		List<Joke> list = new ArrayList<Joke>();
		for (Joke joke : jokes.values()) {
			if (joke.title.toLowerCase(Locale.ROOT).contains(query) || joke.text.toLowerCase(Locale.ROOT).contains(query)) {
				list.add(joke);
			}
		}
		list.sort(newestFirst());
		return page(list, f[3], f[4], viewer(f[0], f[2]));
	}

	private Object readJoke(Map<String, String> p) {
		// user id, reference id, reply type (0: a joke id, 1: a reply id)
		String[] f = keys.fields("search_hint", p.get("encId"), 3);
		if (f == null) {
			return non();
		}
		Joke joke;
		if ("1".equals(f[2].trim())) {
			Reply reply = reply(f[1]);
			joke = reply == null ? null : jokes.get(reply.jokeId);
		} else {
			joke = joke(f[1]);
		}
		if (joke == null) {
			return non();
		}
		Object[] row = row(joke, user(f[0]));
		// JokeView tells a text joke ("0") from a picture by field 16 alone and shows any picture
		// from /<folder>/<file>, so a still picture is not "0" here
		if (joke.file != null) {
			row[16] = "1";
		}
		return Json.object("jokesList", Collections.singletonList((Object) row));
	}

	private Object sendTextJoke(Map<String, String> p) {
		User user = user(p.get("userid")) != null ? user(p.get("userid")) : user(p.get("id"));
		String text = p.get("jtext");
		if (user == null || text == null || text.isBlank()) {
			return Json.object("write", "F");
		}
		Joke joke = addJoke(user, "text", "1".equals(p.get("nsfw")), p.get("jtitle"), text, null, p.get("lang"));
		return Json.object("write", "S", "jokeId", String.valueOf(joke.id));
	}

	private Object uploadFunnyPic(Map<String, String> p, Map<String, Forms.Part> parts) {
		User user = user(p.get("userid")) != null ? user(p.get("userid")) : user(p.get("id"));
		Forms.Part part = parts.get("jfile");
		if (user == null || part == null || part.data.length == 0) {
			return Json.object("write", "F");
		}
		Upload file = upload(part, "j" + nextJokeId);
		files.put(file.name, file);
		Joke joke = addJoke(user, "image/gif".equals(file.contentType) ? "gif" : "image", "1".equals(p.get("nsfw")),
				p.get("jtitle"), "", file.name, p.get("lang"));
		return Json.object("write", "S", "jokeId", String.valueOf(joke.id));
	}

	private Joke addJoke(User user, String kind, boolean nsfw, String title, String text, String file, String language) {
		Joke joke = new Joke(nextJokeId++, user.id, kind, nsfw, title == null ? "" : title.trim(), text.trim(), file,
				file == null ? null : "uploads", language == null || language.isEmpty() ? LANGUAGE : language,
				System.currentTimeMillis(), 0);
		jokes.put(joke.id, joke);
		return joke;
	}

	private boolean like(User user, Joke joke) {
		if (user == null || joke == null || findLike(user.id, joke.id) != null) {
			return false;
		}
		likes.add(new Like(user.id, joke.id));
		joke.likes++;
		notify(joke.authorId, user, "<b>" + html(displayName(user)) + "</b> liked your joke", joke.id);
		return true;
	}

	private boolean unlike(User user, Joke joke) {
		Like like = user == null || joke == null ? null : findLike(user.id, joke.id);
		if (like == null) {
			return false;
		}
		likes.remove(like);
		joke.likes--;
		return true;
	}

	private Like findLike(String userId, int jokeId) {
		for (Like like : likes) {
			if (like.userId.equals(userId) && like.jokeId == jokeId) {
				return like;
			}
		}
		return null;
	}

	/** Rows from..to (1-based, inclusive) as jokesList, or non "Y" when there is none. */
	private Object page(List<Joke> list, String fromText, String toText, User viewer) {
		int from = number(fromText);
		int to = Math.min(number(toText), list.size());
		if (from < 1 || to < from) {
			return non();
		}
		List<Object> rows = new ArrayList<Object>();
		for (int i = from - 1; i < to; i++) {
			rows.add(row(list.get(i), viewer));
		}
		return Json.object("non", "N", "jokesList", rows);
	}

	/** The 30 fields of a joke row as model/JokeItem and the adapters read them. */
	private Object[] row(Joke joke, User viewer) {
		User author = users.get(joke.authorId);
		String text = html(joke.text.isEmpty() ? joke.title : joke.text);
		Object[] row = new Object[30];
		row[0] = joke.id;
		row[1] = joke.language;
		row[2] = text;
		row[3] = joke.authorId;
		row[4] = date(joke.created);
		row[5] = "0";
		row[6] = text;
		row[7] = joke.likes;
		row[8] = String.valueOf(joke.replies);
		row[9] = "0";
		row[10] = "0";
		row[11] = "1";
		row[12] = html(joke.title);
		row[13] = html(joke.title);
		row[14] = joke.kind;
		row[15] = joke.file;
		row[16] = "gif".equals(joke.kind) ? "1" : "0";
		row[17] = author == null ? "non" : html(displayName(author));
		row[18] = viewer != null && findLike(viewer.id, joke.id) != null ? "0" : "1";
		for (int i = 19; i <= 25; i++) {
			row[i] = "0";
		}
		row[26] = joke.mark;
		row[27] = "http://funpage.example/joke/" + joke.id;
		row[28] = "j" + Integer.toHexString(joke.id * 7919 + 104729);
		row[29] = joke.nsfw ? "1" : "0";
		return row;
	}

	// ---------------------------------------------------------------- replies

	private Object readReplies(Map<String, String> p) {
		User viewer = viewer(p.get("id"), p.get("userid"));
		int type = number(p.get("rtype"));
		int target = number(p.get("rfi"));
		List<Reply> list = new ArrayList<Reply>();
		for (Reply reply : replies.values()) {
			if (reply.type == type && reply.refId == target) {
				list.add(0, reply);
			}
		}
		int from = number(p.get("rfrom"));
		int to = Math.min(number(p.get("rto")), list.size());
		if (from < 1 || to < from) {
			return non();
		}
		List<Object> rows = new ArrayList<Object>();
		for (int i = from - 1; i < to; i++) {
			rows.add(replyRow(list.get(i), viewer, i + 1));
		}
		return Json.object("non", "N", "repliesList", rows, "end", to, "count", list.size());
	}

	private Object saveComment(Map<String, String> p) {
		String text = p.get("t");
		Reply reply = text == null || text.isBlank() ? null
				: addReply(user(p.get("id")), number(p.get("rt")), number(p.get("r_r_j_id")), text.trim());
		if (reply == null) {
			return non();
		}
		return Json.object("non", "N", "repliesList", Collections.singletonList((Object) replyRow(reply, users.get(reply.authorId), 1)));
	}

	/** A new reply by the user to joke (type 0) or reply (type 1) target; null when it cannot be. */
	private Reply addReply(User user, int type, int target, String text) {
		if (user == null || type == 0 && !jokes.containsKey(target) || type == 1 && !replies.containsKey(target)
				|| type != 0 && type != 1) {
			return null;
		}
		Reply parent = type == 1 ? replies.get(target) : null;
		Joke joke = jokes.get(type == 0 ? target : parent.jokeId);
		Reply reply = new Reply(nextReplyId++, type, target, joke.id, user.id, text, System.currentTimeMillis());
		replies.put(reply.id, reply);
		if (parent == null) {
			joke.replies++;
			notify(joke.authorId, user, "<b>" + html(displayName(user)) + "</b> commented on your joke", joke.id);
		} else {
			parent.replies++;
			notify(parent.authorId, user, "<b>" + html(displayName(user)) + "</b> replied to your comment", joke.id);
		}
		return reply;
	}

	private boolean deleteReply(User user, Reply reply) {
		if (user == null || reply == null || !reply.authorId.equals(user.id)) {
			return false;
		}
		replies.remove(reply.id);
		if (reply.type == 0 && jokes.containsKey(reply.refId)) {
			jokes.get(reply.refId).replies--;
		} else if (reply.type == 1 && replies.containsKey(reply.refId)) {
			replies.get(reply.refId).replies--;
		}
		return true;
	}

	private boolean likeReply(User user, Reply reply) {
		if (user == null || reply == null || findReplyLike(user.id, reply.id) != null) {
			return false;
		}
		replyLikes.add(new ReplyLike(user.id, reply.id));
		reply.likes++;
		return true;
	}

	private boolean unlikeReply(User user, Reply reply) {
		ReplyLike like = user == null || reply == null ? null : findReplyLike(user.id, reply.id);
		if (like == null) {
			return false;
		}
		replyLikes.remove(like);
		reply.likes--;
		return true;
	}

	private ReplyLike findReplyLike(String userId, int replyId) {
		for (ReplyLike like : replyLikes) {
			if (like.userId.equals(userId) && like.replyId == replyId) {
				return like;
			}
		}
		return null;
	}

	/** The 18 fields of a reply row as model/ReplyItem reads them. */
	private Object[] replyRow(Reply reply, User viewer, int rowNumber) {
		User author = users.get(reply.authorId);
		return new Object[] { reply.id, String.valueOf(reply.type), String.valueOf(reply.refId), reply.authorId,
				date(reply.created), "1", reply.text, "non", String.valueOf(reply.replies), "0", reply.likes,
				String.valueOf(rowNumber), viewer != null && viewer.id.equals(reply.authorId) ? "0" : "1",
				author == null ? "non" : html(displayName(author)),
				author == null || !displayable(author.link) ? "non" : author.link, "0", "0",
				viewer != null && findReplyLike(viewer.id, reply.id) != null ? "0" : "1" };
	}

	// ---------------------------------------------------------------- notifications

	private void notify(String userId, User actor, String text, int jokeId) {
		if (!actor.id.equals(userId) && users.containsKey(userId)) {
			notifications.add(new Notification(nextNotificationId++, userId, actor.id, text, "0", String.valueOf(jokeId),
					System.currentTimeMillis()));
		}
	}

	private Object alertsCount(Map<String, String> p) {
		int unread = 0;
		for (Notification notification : notifications) {
			if (notification.userId.equals(p.get("id")) && !notification.read) {
				unread++;
			}
		}
		return Json.object("alerts", unread);
	}

	private Object readNotifications(Map<String, String> p) {
		List<Notification> list = new ArrayList<Notification>();
		for (Notification notification : notifications) {
			if (notification.userId.equals(p.get("userid"))) {
				list.add(0, notification);
			}
		}
		// rows afrom..ato (1-based, inclusive); the first page asks from 0
		int from = Math.max(number(p.get("afrom")), 1);
		int to = Math.min(number(p.get("ato")), list.size());
		if (to < from) {
			return non();
		}
		List<Object> rows = new ArrayList<Object>();
		for (int i = from - 1; i < to; i++) {
			Notification notification = list.get(i);
			User actor = users.get(notification.actorId);
			rows.add(new Object[] { notification.id, notification.text, notification.replyType, notification.refId,
					notification.read ? "1" : "0", date(notification.created),
					actor != null && displayable(actor.link) ? actor.link : PICTURE_URL + DEFAULT_USER_PICTURE });
			notification.read = true;
		}
		return Json.object("non", "N", "jokesList", rows);
	}

	// ---------------------------------------------------------------- helpers

	private User viewer(String userId, String encUserId) {
		return user(userId) != null ? user(userId) : user(encUserId);
	}

	private Joke joke(String id) {
		return jokes.get(number(id));
	}

	private Reply reply(String id) {
		return replies.get(number(id));
	}

	private static Map<String, Object> non() {
		return Json.object("non", "Y");
	}

	private static Map<String, Object> success(boolean done) {
		return Json.object("success", done ? "Y" : "N");
	}

	private static Comparator<Joke> newestFirst() {
		return Comparator.comparingLong((Joke joke) -> joke.created).thenComparingInt(joke -> joke.id).reversed();
	}

	private static int number(String text) {
		try {
			return Integer.parseInt(text == null ? "" : text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static boolean displayable(String text) {
		return text != null && !text.isBlank() && !"non".equals(text) && !"null".equals(text);
	}

	private static String displayName(User user) {
		return displayable(user.name) ? user.name : "Someone";
	}

	private static String date(long time) {
		return new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH).format(new Date(time));
	}

	/** Plain text as HTML: the markup characters escaped, line breaks as <br/>. */
	private static String html(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r\n", "\n").replace("\n", "<br/>");
	}

	/** A stored file from an uploaded part, named base plus the extension of its kind. */
	private Upload upload(Forms.Part part, String base) {
		if (part == null || part.data.length == 0) {
			return null;
		}
		String type = contentType(part.data, part.fileName == null ? "" : part.fileName);
		String extension = "image/png".equals(type) ? ".png" : "image/gif".equals(type) ? ".gif" : ".jpg";
		return new Upload(base + extension, part.fileName, type, part.data);
	}

	/** The picture type by its first bytes, else by the file name. */
	private static String contentType(byte[] data, String name) {
		if (data.length >= 4 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
			return "image/png";
		}
		if (data.length >= 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
			return "image/gif";
		}
		if (data.length >= 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
			return "image/jpeg";
		}
		String lower = name.toLowerCase(Locale.ROOT);
		if (lower.endsWith(".png")) {
			return "image/png";
		}
		if (lower.endsWith(".gif")) {
			return "image/gif";
		}
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
	}
}
