/*
 * Encrypts the request payloads that the web service reads. The key is the first 16 bytes of the
 * SHA-256 digest of the key text (UTF-8); each call uses AES/CBC/PKCS5Padding with a fresh random
 * 16-byte IV, which is put before the cipher text. The result is URL-safe Base64 without padding
 * or line breaks, so it can go into a query parameter as it is.
 */
package com.dallerel.kannada.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Encryptor {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final int KEY_LENGTH = 16;
	private static final int IV_LENGTH = 16;

	private static final SecureRandom RANDOM = new SecureRandom();

	private final SecretKeySpec secretKey;

	/**
	 * @param key
	 *            the key text, one of the string resources the callers pass.
	 * @param context
	 *            the caller's context; the key text is already resolved, so nothing else is read
	 *            from it.
	 */
	public Encryptor(String key, Context context) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		secretKey = new SecretKeySpec(Arrays.copyOf(digest, KEY_LENGTH), "AES");
	}

	/**
	 * Encrypts the UTF-8 bytes of the text and returns IV + cipher text as URL-safe Base64 with
	 * no padding and no wrapping.
	 */
	public String encryptURLSafe(String text) throws GeneralSecurityException {
		byte[] iv = new byte[IV_LENGTH];
		RANDOM.nextBytes(iv);

		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
		byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));

		byte[] output = new byte[iv.length + encrypted.length];
		System.arraycopy(iv, 0, output, 0, iv.length);
		System.arraycopy(encrypted, 0, output, iv.length, encrypted.length);

		return Base64.encodeToString(output, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}
}
