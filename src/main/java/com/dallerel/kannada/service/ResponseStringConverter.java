/*
 * Retrofit converter that reads every response body into a single String, ignoring the requested
 * type, and returns null from toBody, so it produces no request bodies.
 */
package com.dallerel.kannada.service;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

public final class ResponseStringConverter implements Converter {
    @Override
    public final Object fromBody(TypedInput body, Type type) {
        InputStreamReader in = null;
        BufferedReader reader = null;
        String result = null;
        try {
            in = new InputStreamReader(body.in());
            reader = new BufferedReader(in);
            StringBuffer str = new StringBuffer("");

            String line;

            // readLine drops line terminators, so a body of "a\nb" comes back as "ab"; characters
            // are decoded with the platform default charset.
            while ((line = reader.readLine()) != null) {
                str.append(line);
            }

            result = str.toString();

        } catch (Exception e) {
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
            try {
                reader.close();
            } catch (Exception e) {
            }
        }
        // Any failure while reading is swallowed and leaves result null, so the converted value is
        // null rather than an error being raised.
        return result;
    }

    @Override
    public final TypedOutput toBody(Object o) {
        return null;
    }
}
