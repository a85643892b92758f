/*
 * Retrofit converter that reads a response body as text and returns it as a single String; toBody
 * returns null for every object.
 */
package com.dallerel.kannada.converter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public final class StringConverter implements Converter {

	@Override
	public final Object fromBody(TypedInput body, Type type) {

		String result = null;

		InputStreamReader is = null;
		BufferedReader br = null;

		try {

			is = new InputStreamReader(body.in());

			br = new BufferedReader(is);

			StringBuffer sb = new StringBuffer("");

			String line = "";

			// readLine drops line terminators, so a body "a\nb" becomes "ab"; an empty body gives
			// "", while an exception before this loop ends leaves result null.
			while ((line = br.readLine()) != null) {

				sb.append(line);
			}

			result = sb.toString();

		} catch (Exception e) {

		} finally {

			try {

				if (is != null) {

					is.close();

					is = null;
				}

			} catch (Exception e) {

			}

			try {

				if (br != null) {

					br.close();

					br = null;
				}

			} catch (Exception e) {

			}

		}

		return result;
	}

	@Override
	public final TypedOutput toBody(Object object) {

		return null;
	}

}
