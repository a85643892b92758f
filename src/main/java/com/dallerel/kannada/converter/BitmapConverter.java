/*
 * Retrofit converter that decodes a response body into an Android Bitmap; toBody returns null for
 * every object.
 */
package com.dallerel.kannada.converter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public final class BitmapConverter implements Converter {

	@Override
	public final Object fromBody(TypedInput body, Type type) {

		Bitmap result = null;
		InputStream is = null;

		try {

			is = body.in();

			// decodeStream gives null for data it cannot decode, and any exception is swallowed,
			// so callers get null rather than an error.
			result = BitmapFactory.decodeStream(is);

		} catch (Exception e) {

		} finally {

			try {

				if (is != null) {

					is.close();

					is = null;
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
