/*
 * Stand-in for the app's web service (part of stubs/server): the key texts of the request
 * encryption. They are the app's own string resources, read by name from
 * src/main/res/values/strings.xml (relative to the working directory, the project root). A payload
 * is URL-safe Base64 without padding of a 16-byte IV followed by the AES/CBC/PKCS5Padding cipher
 * text; the AES key is the first 16 bytes of the SHA-256 digest of the key text (UTF-8). The
 * fields of a payload are joined with "$ #".
 */
package jokeservice;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class Keys {

	static final Path STRINGS_XML = Path.of("src", "main", "res", "values", "strings.xml");

	/** The string names whose texts the app passes to its Encryptor for the calls answered here. */
	static final String[] NAMES = {
		"registration_empty_password", "registration_invalid_user_name", "registration_inavalid_password",
		"registration_invalid_email", "invalid_login_msg", "jokes_type", "please_wait_1", "please_wait_1_error",
		"loading_jokes", "search_hint", "invalid_settings"
	};

	private static final String SEPARATOR = "$ #";

	private final Map<String, SecretKeySpec> keys = new LinkedHashMap<String, SecretKeySpec>();
	private final List<String> adKeys = new ArrayList<String>();

	Keys(Path stringsXml) {
		if (!Files.isRegularFile(stringsXml)) {
			throw new IllegalStateException("jokeservice: the app's key texts are read from " + stringsXml.toAbsolutePath()
					+ ", which does not exist; start the server from the project root");
		}
		Map<String, String> texts = new LinkedHashMap<String, String>();
		try {
			NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stringsXml.toFile())
					.getElementsByTagName("string");
			for (int i = 0; i < strings.getLength(); i++) {
				Element string = (Element) strings.item(i);
				// aapt trims the text and folds runs of white space into one space
				texts.put(string.getAttribute("name"), string.getTextContent().trim().replaceAll("\\s+", " "));
			}
		} catch (Exception e) {
			throw new IllegalStateException("jokeservice: cannot read " + stringsXml.toAbsolutePath() + ": " + e, e);
		}
		for (String name : NAMES) {
			String text = texts.get(name);
			if (text == null) {
				throw new IllegalStateException("jokeservice: " + stringsXml.toAbsolutePath() + " has no string named " + name);
			}
			keys.put(name, key(text));
		}
		for (Map.Entry<String, String> entry : texts.entrySet()) {
			if (entry.getKey().startsWith("doj_")) {
				adKeys.add(entry.getValue());
			}
		}
	}

	/** The texts of the doj_* strings: the keys the app looks its ad units up by. */
	List<String> adKeys() {
		return adKeys;
	}

	/** The decrypted text, or null when the payload does not decrypt with that key. */
	String decrypt(String name, String payload) {
		if (payload == null) {
			return null;
		}
		try {
			byte[] data = Base64.getUrlDecoder().decode(payload);
			if (data.length <= 16) {
				return null;
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keys.get(name), new IvParameterSpec(data, 0, 16));
			return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The count fields of the payload (the last one takes any further separators), or null when
	 * it does not decrypt or has fewer fields.
	 */
	String[] fields(String name, String payload, int count) {
		String text = decrypt(name, payload);
		if (text == null) {
			return null;
		}
		String[] fields = text.split(Pattern.quote(SEPARATOR), count);
		return fields.length == count ? fields : null;
	}

	private static SecretKeySpec key(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
			return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
