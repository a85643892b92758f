/*
 * Stand-in for the app's web service (part of stubs/server): reads the parameters of a request,
 * from the query string, an application/x-www-form-urlencoded body or a multipart/form-data body
 * (the parts Retrofit writes: Content-Disposition with a name and, for a file, a filename).
 */
package jokeservice;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Forms {

	/** One part of a multipart body. */
	static final class Part {
		final String name;
		final String fileName;
		final String contentType;
		final byte[] data;

		Part(String name, String fileName, String contentType, byte[] data) {
			this.name = name;
			this.fileName = fileName;
			this.contentType = contentType;
			this.data = data;
		}

		String text() {
			return new String(data, StandardCharsets.UTF_8);
		}
	}

	private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"?)([^\";]+)\\1");
	private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
	private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

	private Forms() {
	}

	/** The fields of a query string or url-encoded body (raw, still percent-encoded). */
	static Map<String, String> urlEncoded(String raw) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		if (raw == null || raw.isEmpty()) {
			return fields;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(decode(name), decode(value));
		}
		return fields;
	}

	/** The parts of a multipart/form-data body, by name; an empty map when it is not one. */
	static Map<String, Part> multipart(byte[] body, String contentType) {
		Map<String, Part> parts = new LinkedHashMap<String, Part>();
		Matcher boundaryMatcher = BOUNDARY.matcher(contentType == null ? "" : contentType);
		if (!boundaryMatcher.find()) {
			return parts;
		}
		byte[] delimiter = ("--" + boundaryMatcher.group(2)).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headersStart = start + delimiter.length;
			if (headersStart + 1 < body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
				break;
			}
			headersStart = skipLineEnd(body, headersStart);
			int next = indexOf(body, delimiter, headersStart);
			if (next < 0) {
				break;
			}
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			if (headersEnd < 0 || headersEnd > next) {
				break;
			}
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
			int dataStart = headersEnd + 4;
			int dataEnd = next;
			if (dataEnd >= 2 && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') {
				dataEnd -= 2;
			}
			String name = null;
			String fileName = null;
			String type = null;
			for (String header : headers.split("\r\n")) {
				String lower = header.toLowerCase(Locale.ROOT);
				if (lower.startsWith("content-disposition:")) {
					Matcher nameMatcher = NAME.matcher(header);
					name = nameMatcher.find() ? nameMatcher.group(1) : null;
					Matcher fileMatcher = FILE_NAME.matcher(header);
					fileName = fileMatcher.find() ? fileMatcher.group(1) : null;
				} else if (lower.startsWith("content-type:")) {
					type = header.substring("content-type:".length()).trim();
				}
			}
			if (name != null) {
				parts.put(name, new Part(name, fileName, type, Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd))));
			}
			start = next;
		}
		return parts;
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	private static int skipLineEnd(byte[] data, int from) {
		if (from + 1 < data.length && data[from] == '\r' && data[from + 1] == '\n') {
			return from + 2;
		}
		return from;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
