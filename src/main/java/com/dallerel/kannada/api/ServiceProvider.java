/*
 * Builds the Retrofit client for JokeoService on the first call and returns that same instance
 * afterwards; the endpoint comes from the jokeo.endpoint system property, read only at that first
 * call, or else the built-in URL.
 */
package com.dallerel.kannada.api;

import com.dallerel.kannada.service.JokeoService;
import com.dallerel.kannada.service.ResponseStringConverter;

import retrofit.RestAdapter;

public final class ServiceProvider {

	private static JokeoService service;

	private static final String ENDPOINT_URL = "https://service.example/rJokeoAppService";

	public static JokeoService getJokeoService() {

		if (service == null) {

			service = new RestAdapter.Builder().setEndpoint(System.getProperty("jokeo.endpoint", ENDPOINT_URL)).setConverter(new ResponseStringConverter())
					.build().create(JokeoService.class);
		}

		return service;
	}
}
