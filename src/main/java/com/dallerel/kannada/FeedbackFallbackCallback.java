/*
 * Receives the fallback feedback request that FileUploadCallback sends after a failed image
 * upload. Both success and failure do nothing, so the user never sees that request's outcome.
 */
package com.dallerel.kannada;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

final class FeedbackFallbackCallback implements Callback {
	final FileUploadCallback uploadCallback;

	FeedbackFallbackCallback(FileUploadCallback fileUploadCallback) {
		uploadCallback = fileUploadCallback;
	}

	@Override
	public final void failure(RetrofitError error) {
		
	}
	
	@Override
	public final void success(Object str, Response response) {
	}

	public final void success(String str, Response response) {
	}

}
